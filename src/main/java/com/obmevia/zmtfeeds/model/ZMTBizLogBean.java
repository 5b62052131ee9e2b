package com.obmevia.zmtfeeds.model;

/**
 * 配置中的日志部分
 */
public class ZMTBizLogBean {

	private int uploadTimer;
	private long maxKeepInterval;
	private int maxRetryTimes;
	private boolean shouldUploadDevice;
	private boolean shouldUploadNetwork;
	private boolean shouldUploadGps;
	private boolean shouldUploadAppList;

	public int getUploadTimer() {
		return uploadTimer;
	}

	public long getMaxKeepInterval() {
		return maxKeepInterval;
	}

	public int getMaxRetryTimes() {
		return maxRetryTimes;
	}

	public boolean getShouldUploadDevice() {
		return shouldUploadDevice;
	}

	public boolean getShouldUploadNetwork() {
		return shouldUploadNetwork;
	}

	public boolean getShouldUploadGps() {
		return shouldUploadGps;
	}

	public boolean getShouldUploadAppList() {
		return shouldUploadAppList;
	}
}
