/*
 * Stores the SDK's credentials and runtime settings in the private preferences file zmtfeedssdk,
 * which is separate from the file ZMTDataDAO uses. Each setting has a getter that falls back to a
 * fixed default when nothing is stored. Each also has a setter that writes through one shared
 * editor and commits synchronously. Callers reach the object through getInstance, which builds it
 * once and returns that same object afterwards.
 */
package com.obmevia.zmtfeeds.model;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class ZMTUserDAO {
	/**
	 * Holds the object getInstance hands out; calling the public constructor directly gives a
	 * second object over the same file.
	 */
	private static ZMTUserDAO mInstance = null;

	private SharedPreferences preference;
	/**
	 * Created once in the constructor and reused by every setter, so each put is written out by
	 * the commit that follows it.
	 */
	private SharedPreferences.Editor editor;

	/* 验证信息 */
	private String AppKey = "AppKey";
	/**
	 * Like AppKey above, each key field holds the same text as its own name, so changing a field's
	 * value changes the stored key and leaves values saved under the old key unread.
	 */
	private String AppSecret = "AppSecret";
	/* 程序相关 */
	private String UploadTimer = "UploadTimer";
	private String MaxRetryTimes = "MaxRetryTimes";
	/**
	 * MaxKeepInterval, FreshTime and RefreshInterval are stored with putLong and read with
	 * getLong; the rest use int or boolean, and a getter whose type differs from what was stored
	 * under that key throws ClassCastException.
	 */
	private String MaxKeepInterval = "MaxKeepInterval";
	private String AdBigImageWidthMin = "AdBigImageWidthMin";
	private String CalcAdSizeByRealImage = "CalcAdSizeByRealImage";
	private String FreshTime = "FreshTime";
	private String RefreshInterval = "RefreshInterval";
	private String ShouldUploadDevice = "ShouldUploadDevice";
	private String ShouldUploadNetwork = "ShouldUploadNetwork";
	private String ShouldUploadGps = "ShouldUploadGps";
	private String ShouldUploadAppList = "ShouldUploadAppList";
	private String TimeoutInterval = "TimeoutInterval";

	@SuppressLint("CommitPrefEdits")
	public ZMTUserDAO(Context context) {
		preference = context.getSharedPreferences("zmtfeedssdk",
				Context.MODE_PRIVATE);
		editor = preference.edit();
	}

	/**
	 * Later calls ignore their Context argument and return the first instance unchanged.
	 */
	public static ZMTUserDAO getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ZMTUserDAO(context);
		}
		return mInstance;
	}

	// appKey
	public String getAppKey() {
		// An empty string comes back when no key has been set yet.
		return preference.getString(AppKey, "");
	}

	public void setAppKey(String appkey) {
		editor.putString(AppKey, appkey);
		// commit writes the change synchronously, on the calling thread, before this method
		// returns.
		editor.commit();
	}

	// appSecret
	public String getAppSecret() {
		return preference.getString(AppSecret, "");
	}

	public void setAppSecret(String appSecret) {
		editor.putString(AppSecret, appSecret);
		editor.commit();
	}

	// UploadTimer
	public int getUploadTimer() {
		return preference.getInt(UploadTimer, 60);// 默认60
	}

	public void setUploadTimer(int uploadTimer) {
		editor.putInt(UploadTimer, uploadTimer);
		editor.commit();
	}

	// MaxRetryTimes
	public int getMaxRetryTimes() {
		return preference.getInt(MaxRetryTimes, 3);// 默认为3
	}

	public void setMaxRetryTimes(int maxRetryTimes) {
		editor.putInt(MaxRetryTimes, maxRetryTimes);
		editor.commit();
	}

	// MaxKeepInterval
	public long getMaxKeepInterval() {
		return preference.getLong(MaxKeepInterval, 604800);// 默认为604800
	}

	public void setMaxKeepInterval(long maxKeepInterval) {
		editor.putLong(MaxKeepInterval, maxKeepInterval);
		editor.commit();
	}

	// AdBigImageWidthMin
	public int getAdBigImageWidthMin() {
		return preference.getInt(AdBigImageWidthMin, 450);// 默认为 450
	}

	public void setAdBigImageWidthMin(int adBigImageWidthMin) {
		editor.putInt(AdBigImageWidthMin, adBigImageWidthMin);
		editor.commit();
	}

	// CalcAdSizeByRealImage
	public boolean getCalcAdSizeByRealImage() {
		return preference.getBoolean(CalcAdSizeByRealImage, false);// 默认为false
	}

	public void setCalcAdSizeByRealImage(boolean calcAdSizeByRealImage) {
		editor.putBoolean(CalcAdSizeByRealImage, calcAdSizeByRealImage);
		editor.commit();
	}

	// FreshTime
	public long getFreshTime() {
		// FreshTime defaults to zero, so a reader sees zero until setFreshTime has been called
		// once.
		return preference.getLong(FreshTime, 0);// 默认为0
	}

	public void setFreshTime(long freshTime) {
		editor.putLong(FreshTime, freshTime);
		editor.commit();
	}

	// RefreshInterval
	public long getRefreshInterval() {
		return preference.getLong(RefreshInterval, 20);// 默认为20
	}

	public void setRefreshInterval(long refreshInterval) {
		editor.putLong(RefreshInterval, refreshInterval);
		editor.commit();
	}

	// ShouldUploadDevice
	public boolean getShouldUploadDevice() {
		return preference.getBoolean(ShouldUploadDevice, false);// 默认 false
	}

	public void setShouldUploadDevice(boolean shouldUploadDevice) {
		editor.putBoolean(ShouldUploadDevice, shouldUploadDevice);
		editor.commit();
	}

	// ShouldUploadNetwork
	public boolean getShouldUploadNetwork() {
		return preference.getBoolean(ShouldUploadNetwork, false);// 默认 false
	}

	public void setShouldUploadNetwork(boolean shouldUploadNetwork) {
		editor.putBoolean(ShouldUploadNetwork, shouldUploadNetwork);
		editor.commit();
	}

	// ShouldUploadGps
	public boolean getShouldUploadGps() {
		return preference.getBoolean(ShouldUploadGps, false);// 默认 false
	}

	public void setShouldUploadGps(boolean shouldUploadGps) {
		editor.putBoolean(ShouldUploadGps, shouldUploadGps);
		editor.commit();
	}

	// ShouldUploadAppList
	public boolean getShouldUploadAppList() {
		return preference.getBoolean(ShouldUploadAppList, false);// 默认 false
	}

	public void setShouldUploadAppList(boolean shouldUploadAppList) {
		editor.putBoolean(ShouldUploadAppList, shouldUploadAppList);
		editor.commit();
	}

	// TimeoutInterval
	public int getTimeoutInterval() {
		return preference.getInt(TimeoutInterval, 30);// 默认为 30
	}

	public void setTimeoutInterval(int timeoutInterval) {
		editor.putInt(TimeoutInterval, timeoutInterval);
		editor.commit();
	}

}
