package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 当前连接的WIFI热点
 */
public class ZMTWifiApsRequest implements Serializable {

    private String bssid;
    private String ssid;
    private int rssi;

    public ZMTWifiApsRequest(String bssid, String ssid, int rssi) {
        this.bssid = bssid;
        this.ssid = ssid;
        this.rssi = rssi;
    }
}
