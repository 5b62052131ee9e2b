/*
 * Envelope for a data-list request: app id, timestamp and signature alongside a
 * ZMTDataListDataRequest payload, mirroring ZMTConfigRequest field for field except for the
 * payload type.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTDataListRequest implements Serializable {

    private String appid;
    private long timestamp;
    private String signature;
    private ZMTDataListDataRequest data;

    /**
     * Fields are kept exactly as given; the signature is stored as supplied and no field is
     * derived from another.
     */
    public ZMTDataListRequest(String appid, long timestamp, String signature, ZMTDataListDataRequest data) {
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

    /**
     * Changing the timestamp after construction leaves the signature as it was.
     */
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

    public void setData(ZMTDataListDataRequest data) {
        this.data = data;
    }

    public ZMTDataListDataRequest getData() {
        return data;
    }
}
