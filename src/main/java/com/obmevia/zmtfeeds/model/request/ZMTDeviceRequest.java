package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 设备参数, sent when the config's shouldUploadDevice is on
 */
public class ZMTDeviceRequest implements Serializable {

    private ZMTUdidRequest udid;
    private String vendor;
    private String model;
    private String osVersion;
    private int screenWidth;
    private int screenHeight;

    public ZMTDeviceRequest(ZMTUdidRequest udid, String vendor, String model, String osVersion, int screenWidth, int screenHeight) {
        this.udid = udid;
        this.vendor = vendor;
        this.model = model;
        this.osVersion = osVersion;
        this.screenWidth = screenWidth;
        this.screenHeight = screenHeight;
    }
}
