/*
 * Wraps a ZMTConfigDataRequest with an app id, a timestamp and a signature. ZMTDataListRequest,
 * ZMTGeneralLogRequest and ZMTLogReturnRequest share this exact shape and differ only in the type
 * of data.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 请求参数
 *
 */
public class ZMTConfigRequest implements Serializable {

    private String appid;
    private long timestamp;
    private String signature;
    private ZMTConfigDataRequest data;

    /**
     * Nothing here computes the signature or checks it against the other fields; it keeps whatever
     * string the caller supplies.
     */
    public ZMTConfigRequest(String appid, long timestamp, String signature, ZMTConfigDataRequest data) {
        this.appid = appid;
        this.timestamp = timestamp;
        this.signature = signature;
        this.data = data;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppid() {
        return appid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }

    public void setData(ZMTConfigDataRequest data) {
        this.data = data;
    }

    public ZMTConfigDataRequest getData() {
        return data;
    }
}
