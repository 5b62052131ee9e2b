/*
 * Payload of ZMTLogReturnRequest: a ZMTUdidRequest plus the list of log entries to upload.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;
import java.util.ArrayList;

public class ZMTLogReturnDataRequest implements Serializable {

    private ZMTUdidRequest udid; // 设备参数
    private ArrayList<ZMTLogReturnLogRequest> logs;

    /**
     * The logs list is kept by reference, so entries added to the caller's list afterwards are
     * included too.
     */
    public ZMTLogReturnDataRequest(ZMTUdidRequest udid, ArrayList<ZMTLogReturnLogRequest> logs){
        this.udid = udid;
        this.logs = logs;
    }

    public void setUdid(ZMTUdidRequest udid) {
        this.udid = udid;
    }

    public ZMTUdidRequest getUdid() {
        return udid;
    }

    public void setLogs(ArrayList<ZMTLogReturnLogRequest> logs) {
        this.logs = logs;
    }

    public ArrayList<ZMTLogReturnLogRequest> getLogs() {
        return logs;
    }
}
