package com.obmevia.zmtfeeds.model;

import com.obmevia.zmtfeeds.model.request.ZMTNetwork;

/**
 * app/config 的返回
 */
public class ZMTAppConfigInfo {

	private ZMTBaseResponseInfo baseResponse;
	private Config config;

	public ZMTBaseResponseInfo getBaseResponse() {
		return baseResponse;
	}

	public Config getConfig() {
		return config;
	}

	public static class Config {
		private ZMTBizLogBean bizLog;
		private Ui ui;
		private ZMTNetwork network;

		public ZMTBizLogBean getBizLog() {
			return bizLog;
		}

		public Ui getUi() {
			return ui;
		}

		public ZMTNetwork getNetwork() {
			return network;
		}
	}

	public static class Ui {
		private int adBigImageWidthMin;
		private boolean calcAdSizeByRealImage;
		private long refreshInterval;

		public int getAdBigImageWidthMin() {
			return adBigImageWidthMin;
		}

		public boolean getCalcAdSizeByRealImage() {
			return calcAdSizeByRealImage;
		}

		public long getRefreshInterval() {
			return refreshInterval;
		}
	}
}
