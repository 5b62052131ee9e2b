package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 设备标识
 */
public class ZMTUdidRequest implements Serializable {

    private String androidId;

    public ZMTUdidRequest(String androidId) {
        this.androidId = androidId;
    }
}
