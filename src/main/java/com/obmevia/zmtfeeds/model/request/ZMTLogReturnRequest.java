/*
 * Envelope for a log upload: app id, timestamp and signature around a ZMTLogReturnDataRequest,
 * laid out like the other top-level request classes.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTLogReturnRequest implements Serializable {

    private String appid;
    private long timestamp;
    private String signature;
    private ZMTLogReturnDataRequest data;

    /**
     * Every value is stored as passed; nothing ties the signature to the payload, so replacing
     * data through setData leaves the old signature in place.
     */
    public ZMTLogReturnRequest(String appid, long timestamp, String signature, ZMTLogReturnDataRequest data) {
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

    public void setData(ZMTLogReturnDataRequest data) {
        this.data = data;
    }

    public ZMTLogReturnDataRequest getData() {
        return data;
    }
}
