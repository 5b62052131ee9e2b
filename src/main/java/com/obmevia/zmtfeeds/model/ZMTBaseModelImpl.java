package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.gson.Gson;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.dao.WinnoticeEntity;
import com.obmevia.zmtfeeds.model.request.ZMTApplicationInfoRequest;
import com.obmevia.zmtfeeds.model.request.ZMTAppsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTConfigDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTConfigRequest;
import com.obmevia.zmtfeeds.model.request.ZMTContentParamsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTDataListDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTDataListRequest;
import com.obmevia.zmtfeeds.model.request.ZMTDeviceRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogDetailPageRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogListPageRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGeneralLogRequest;
import com.obmevia.zmtfeeds.model.request.ZMTGpsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTLogReturnDataRequest;
import com.obmevia.zmtfeeds.model.request.ZMTLogReturnLogRequest;
import com.obmevia.zmtfeeds.model.request.ZMTLogReturnRequest;
import com.obmevia.zmtfeeds.model.request.ZMTNetworkRequest;
import com.obmevia.zmtfeeds.model.request.ZMTPackageInfoRequest;
import com.obmevia.zmtfeeds.model.request.ZMTUdidRequest;
import com.obmevia.zmtfeeds.model.request.ZMTUsageStatsRequest;
import com.obmevia.zmtfeeds.model.request.ZMTWifiApsRequest;
import com.obmevia.zmtfeeds.util.DbUtil;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Map;

/**
 * 请求体的组装. Every body carries appid (the app key), a timestamp in seconds and the signature
 * md5(appKey + appSecret + timestamp); device, network, gps and the app list go along only where
 * the config's ShouldUpload flags ask for them.
 */
public class ZMTBaseModelImpl {

    /**
     * 信息流服务地址, set by the system property zmtfeeds.server or by assigning it before a call.
     */
    public static String SERVER = System.getProperty("zmtfeeds.server", "http://203.0.113.10:8086");

    protected String getVersion() {
        return "1.0.0";
    }

    protected String getConfigCommonBody(Context context) {
        return getCommonBody(context, ZMTUserDAO.getInstance(context).getShouldUploadAppList() ? getApps(context) : null);
    }

    protected String getCommonBody(Context context) {
        return getCommonBody(context, null);
    }

    private String getCommonBody(Context context, ArrayList<ZMTAppsRequest> apps) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        long timestamp = timestamp();
        return new Gson().toJson(new ZMTConfigRequest(userDAO.getAppKey(), timestamp, sign(userDAO, timestamp),
                new ZMTConfigDataRequest(getDevice(context), getNetwork(context), getGps(context), apps)));
    }

    protected String getAdCommonBody(Context context, int count, int page, ArrayList<String> labels) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        long timestamp = timestamp();
        return new Gson().toJson(new ZMTDataListRequest(userDAO.getAppKey(), timestamp, sign(userDAO, timestamp),
                new ZMTDataListDataRequest(new ZMTContentParamsRequest(count, page, labels),
                        getDevice(context), getNetwork(context), getGps(context))));
    }

    /**
     * 广告日志的上传体, 一行一条; an empty batch gives "" and nothing is sent.
     */
    protected String getLogCommonBody(Context context, ArrayList<ActionsEntity> entities) {
        if (entities == null || entities.isEmpty()) {
            return "";
        }
        ArrayList<ZMTLogReturnLogRequest> logs = new ArrayList<ZMTLogReturnLogRequest>();
        for (ActionsEntity entity : entities) {
            logs.add(new ZMTLogReturnLogRequest(entity.getRequestId(), entity.getItemType(), entity.getItemId(),
                    entity.getAction(), entity.getActionTime(), DbUtil.parseWinnotice(entity.getWinnotice())));
        }
        return getLogBody(context, logs);
    }

    /**
     * 宿主上报的广告日志: action 1 带 win notice 结果, action 2 为点击; no ad gives "".
     */
    protected String getLogNewsBody(Context context, ZMTNFAdInfo adInfo, int action, ArrayList<WinnoticeEntity> winnotices) {
        if (adInfo == null) {
            return "";
        }
        ArrayList<ZMTLogReturnLogRequest> logs = new ArrayList<ZMTLogReturnLogRequest>();
        logs.add(new ZMTLogReturnLogRequest(adInfo.getRequestId(), ZMTNFNewsType.ZMTNFNewsType_Ad.value(),
                adInfo.getSearchKey() + ":" + adInfo.getClickUrl(), action, timestamp(), winnotices));
        return getLogBody(context, logs);
    }

    protected String getGeneralLogBody(Context context) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        ZMTLogDAO logDAO = ZMTLogDAO.getInstance(context);
        long timestamp = timestamp();
        return new Gson().toJson(new ZMTGeneralLogRequest(userDAO.getAppKey(), timestamp, sign(userDAO, timestamp),
                new ZMTGeneralLogDataRequest(getUdid(context),
                        new ZMTGeneralLogListPageRequest(logDAO.getList_page_pv(), logDAO.getList_page_stay()),
                        new ZMTGeneralLogDetailPageRequest(logDAO.getDetail_page_pv(), logDAO.getDetail_page_stay()))));
    }

    private String getLogBody(Context context, ArrayList<ZMTLogReturnLogRequest> logs) {
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        long timestamp = timestamp();
        return new Gson().toJson(new ZMTLogReturnRequest(userDAO.getAppKey(), timestamp, sign(userDAO, timestamp),
                new ZMTLogReturnDataRequest(getUdid(context), logs)));
    }

    private long timestamp() {
        return System.currentTimeMillis() / 1000;
    }

    private String sign(ZMTUserDAO userDAO, long timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((userDAO.getAppKey() + userDAO.getAppSecret() + timestamp).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    private ZMTUdidRequest getUdid(Context context) {
        return new ZMTUdidRequest(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private ZMTDeviceRequest getDevice(Context context) {
        if (!ZMTUserDAO.getInstance(context).getShouldUploadDevice()) {
            return null;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new ZMTDeviceRequest(getUdid(context), Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
                metrics.widthPixels, metrics.heightPixels);
    }

    @SuppressLint("MissingPermission")
    private ZMTNetworkRequest getNetwork(Context context) {
        if (!ZMTUserDAO.getInstance(context).getShouldUploadNetwork()) {
            return null;
        }
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        int connectionType = active == null ? 0 : active.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? "" : telephony.getNetworkOperator();
        int operatorType = operator != null && operator.matches("\\d+") ? Integer.parseInt(operator) : 0;
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ipv4 = "";
        ZMTWifiApsRequest wifiAps = null;
        if (info != null) {
            int ip = info.getIpAddress();
            ipv4 = (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
            wifiAps = new ZMTWifiApsRequest(info.getBSSID(), info.getSSID(), info.getRssi());
        }
        return new ZMTNetworkRequest(ipv4, connectionType, operatorType, "", "", wifiAps);
    }

    @SuppressLint("MissingPermission")
    private ZMTGpsRequest getGps(Context context) {
        if (!ZMTUserDAO.getInstance(context).getShouldUploadGps()) {
            return null;
        }
        try {
            LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location == null) {
                location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            // 1: WGS84
            return location == null ? null : new ZMTGpsRequest(1, location.getLongitude(), location.getLatitude(),
                    location.getTime() / 1000);
        } catch (SecurityException e) {
            return null;
        }
    }

    private ArrayList<ZMTAppsRequest> getApps(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Map<String, UsageStats> usage = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager manager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long now = System.currentTimeMillis();
            usage = manager == null ? null : manager.queryAndAggregateUsageStats(now - 7 * 24 * 3600 * 1000L, now);
        }
        ArrayList<ZMTAppsRequest> apps = new ArrayList<ZMTAppsRequest>();
        for (PackageInfo info : packageManager.getInstalledPackages(0)) {
            UsageStats stats = usage == null ? null : usage.get(info.packageName);
            apps.add(new ZMTAppsRequest(
                    new ZMTApplicationInfoRequest(info.packageName,
                            info.applicationInfo == null ? "" : String.valueOf(info.applicationInfo.loadLabel(packageManager))),
                    new ZMTPackageInfoRequest(info.versionName, info.versionCode, info.firstInstallTime, info.lastUpdateTime),
                    stats == null ? null : new ZMTUsageStatsRequest(stats.getLastTimeUsed(), stats.getTotalTimeInForeground())));
        }
        return apps;
    }
}
