package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 应用列表中一个应用的版本与安装时间
 */
public class ZMTPackageInfoRequest implements Serializable {

    private String versionName;
    private int versionCode;
    private long firstInstallTime;
    private long lastUpdateTime;

    public ZMTPackageInfoRequest(String versionName, int versionCode, long firstInstallTime, long lastUpdateTime) {
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.firstInstallTime = firstInstallTime;
        this.lastUpdateTime = lastUpdateTime;
    }
}
