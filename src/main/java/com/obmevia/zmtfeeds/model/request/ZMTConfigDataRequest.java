/*
 * Serves as the data payload of ZMTConfigRequest, bundling device, network and GPS request objects
 * with a list of per-app entries.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 请求参数的主体
 *
 */
public class ZMTConfigDataRequest implements Serializable {

    private ZMTDeviceRequest device; // 设备参数
    private ZMTNetworkRequest network; // 网络参数
    private ZMTGpsRequest gps; // gps参数
    private ArrayList<ZMTAppsRequest> apps; // 应用列表

    /**
     * Stores every argument by reference, nulls included; the apps list is the caller's own
     * object, so adding to it later also changes this request.
     */
    public ZMTConfigDataRequest(ZMTDeviceRequest device, ZMTNetworkRequest network, ZMTGpsRequest gps, ArrayList<ZMTAppsRequest> apps){
        this.device = device;
        this.network = network;
        this.gps = gps;
        this.apps = apps;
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

    /**
     * Replaces the whole list reference rather than merging entries into the current one.
     */
    public void setApps(ArrayList<ZMTAppsRequest> apps) {
        this.apps = apps;
    }

    public ArrayList<ZMTAppsRequest> getApps() {
        return apps;
    }
}
