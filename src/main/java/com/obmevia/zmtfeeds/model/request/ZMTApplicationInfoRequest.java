package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 应用列表中一个应用的名称
 */
public class ZMTApplicationInfoRequest implements Serializable {

    private String packageName;
    private String appName;

    public ZMTApplicationInfoRequest(String packageName, String appName) {
        this.packageName = packageName;
        this.appName = appName;
    }
}
