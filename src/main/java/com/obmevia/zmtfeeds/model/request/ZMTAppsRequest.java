/*
 * Groups an application-info, a package-info and a usage-stats request object for one app;
 * ZMTConfigDataRequest carries a list of these as its apps field.
 */
package com.obmevia.zmtfeeds.model.request;

import java.io.Serializable;

public class ZMTAppsRequest implements Serializable {

    private ZMTApplicationInfoRequest applicationInfo;
    private ZMTPackageInfoRequest packageInfo;
    private ZMTUsageStatsRequest usageStats;

    /**
     * All three parts are stored exactly as passed, with no null checks, so any of them may be
     * null; each setter replaces one part without touching the others.
     */
    public ZMTAppsRequest(ZMTApplicationInfoRequest applicationInfo, ZMTPackageInfoRequest packageInfo, ZMTUsageStatsRequest usageStats){
        this.applicationInfo = applicationInfo;
        this.packageInfo = packageInfo;
        this.usageStats = usageStats;
    }

    public void setApplicationInfo(ZMTApplicationInfoRequest applicationInfo) {
        this.applicationInfo = applicationInfo;
    }

    public ZMTApplicationInfoRequest getApplicationInfo() {
        return applicationInfo;
    }

    public void setPackageInfo(ZMTPackageInfoRequest packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ZMTPackageInfoRequest getPackageInfo() {
        return packageInfo;
    }

    public void setUsageStats(ZMTUsageStatsRequest usageStats) {
        this.usageStats = usageStats;
    }

    public ZMTUsageStatsRequest getUsageStats() {
        return usageStats;
    }
}
