/*
 * Describes network state for the network part of ZMTConfigDataRequest and ZMTDataListDataRequest:
 * an IPv4 address, connection and operator type codes, a cell id, a cookie and Wi-Fi access
 * points.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTNetworkRequest implements Serializable {

    private String ipv4; // IPV4
    private int connectionType; // 连接类型
    private int operatorType; // 运营商
    private String cellularId; // 基站ID
    private String cookie; // cookie
    /**
     * A single ZMTWifiApsRequest object, stored by reference and possibly null.
     */
    private ZMTWifiApsRequest wifiAps; // WIFI热点

    /**
     * connectionType and operatorType are adjacent ints, and ipv4, cellularId and cookie are all
     * Strings, so arguments given in the wrong order compile and land in the wrong fields; no
     * value is checked.
     */
    public ZMTNetworkRequest(String ipv4, int connectionType, int operatorType, String cellularId, String cookie, ZMTWifiApsRequest wifiAps){
        this.ipv4 = ipv4;
        this.connectionType = connectionType;
        this.operatorType = operatorType;
        this.cellularId = cellularId;
        this.cookie = cookie;
        this.wifiAps = wifiAps;
    }

    public void setIpv4(String ipv4) {
        this.ipv4 = ipv4;
    }

    public String getIpv4() {
        return ipv4;
    }

    public void setConnectionType(int connectionType) {
        this.connectionType = connectionType;
    }

    public int getConnectionType() {
        return connectionType;
    }

    public void setOperatorType(int operatorType) {
        this.operatorType = operatorType;
    }

    public int getOperatorType() {
        return operatorType;
    }

    public void setCellularId(String cellularId) {
        this.cellularId = cellularId;
    }

    public String getCellularId() {
        return cellularId;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public String getCookie() {
        return cookie;
    }

    public void setWifiAps(ZMTWifiApsRequest wifiAps) {
        this.wifiAps = wifiAps;
    }

    public ZMTWifiApsRequest getWifiAps() {
        return wifiAps;
    }
}
