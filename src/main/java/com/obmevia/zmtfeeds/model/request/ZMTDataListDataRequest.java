/*
 * Payload of ZMTDataListRequest: content parameters plus the same device, network and GPS objects
 * that ZMTConfigDataRequest carries, but with no app list.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTDataListDataRequest implements Serializable {

    private ZMTContentParamsRequest contentParams; // 请求内容参数信息
    private ZMTDeviceRequest device; // 设备参数
    private ZMTNetworkRequest network; // 网络参数
    private ZMTGpsRequest gps; // GPS参数

    /**
     * Content parameters come first, then device, network and GPS. Each is stored by reference and
     * none is checked for null, so a caller with no GPS object can pass null and the field simply
     * stays null.
     */
    public ZMTDataListDataRequest(ZMTContentParamsRequest contentParams, ZMTDeviceRequest device,
                                  ZMTNetworkRequest network, ZMTGpsRequest gps) {
        this.contentParams = contentParams;
        this.device = device;
        this.network = network;
        this.gps = gps;
    }

    public void setContentParams(ZMTContentParamsRequest contentParams) {
        this.contentParams = contentParams;
    }

    public ZMTContentParamsRequest getContentParams() {
        return contentParams;
    }

    public void setDevice(ZMTDeviceRequest device) {
        this.device = device;
    }

    public ZMTDeviceRequest getDevice() {
        return device;
    }

    public void setNetwork(ZMTNetworkRequest network) {
        this.network = network;
    }

    public ZMTNetworkRequest getNetwork() {
        return network;
    }

    public void setGps(ZMTGpsRequest gps) {
        this.gps = gps;
    }

    public ZMTGpsRequest getGps() {
        return gps;
    }
}
