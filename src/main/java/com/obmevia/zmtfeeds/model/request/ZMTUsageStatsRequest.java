package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

/**
 * 应用列表中一个应用的使用情况(毫秒)
 */
public class ZMTUsageStatsRequest implements Serializable {

    private long lastTimeUsed;
    private long totalTimeInForeground;

    public ZMTUsageStatsRequest(long lastTimeUsed, long totalTimeInForeground) {
        this.lastTimeUsed = lastTimeUsed;
        this.totalTimeInForeground = totalTimeInForeground;
    }
}
