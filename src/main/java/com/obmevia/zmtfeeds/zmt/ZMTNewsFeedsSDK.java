/*
 * Provides a singleton entry point for a news feed SDK. A Builder saves the app key and secret in
 * ZMTUserDAO, records a shared static Context and then fetches a remote app configuration, whose
 * values are range-checked before they are stored. The built instance loads channel lists and
 * paged news lists through ZMTFeedsModelImpl and passes the results to caller listeners. Ads are
 * reported through attachAd, which starts one background task per win-notice URL and logs each
 * outcome, and through clickAd, which sends a click log. Every network call reads the static
 * context, so build() with a non-null context has to run first.
 */
package com.obmevia.zmtfeeds.zmt;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.dao.WinnoticeEntity;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTAppConfigInfo;
import com.obmevia.zmtfeeds.model.ZMTBizLogBean;
import com.obmevia.zmtfeeds.model.ZMTCatListInfo;
import com.obmevia.zmtfeeds.model.ZMTCatListItemInfo;
import com.obmevia.zmtfeeds.model.ZMTFeedsModel;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.service.ZMTService;
import com.obmevia.zmtfeeds.util.ThemUtil;

import java.util.ArrayList;

/**
 *
 * 掌媒通Android SDK使用类
 * 在接入的Activity或者AppApplication 中进行配置注册
 * 通过Builder来配置AppKey以及AppSecret
 */
public class ZMTNewsFeedsSDK {

    /**
     * Shared by every instance and task. It is set only in build(), and every model call reads it.
     */
    private static Context context = null;
	private static volatile ZMTNewsFeedsSDK instance = null;
	private static String TAG = "ZMTNewsFeedsSDK";
	/**
	 * Holds the most recently attached ad. It is static, so PostWinUrlTask reads it when each task
	 * is constructed.
	 */
	private static ZMTNFAdInfo zmtnfAdInfo;
    /**
     * Holds one key per reported ad, made as searchKey + ":" + clickUrl. It is the only guard
     * against reporting the same win notice twice.
     */
    private ArrayList<String> adIds = new ArrayList<>();

    /**
     * The builder is ignored here; its settings go to static state and ZMTUserDAO inside build()
     * instead.
     */
    private ZMTNewsFeedsSDK(Builder builder) {
	}

	/**
	 * When no instance exists yet, this builds one with empty key and secret. If the context is
	 * also null, build() returns null, instance stays null and null is returned.
	 */
	public static ZMTNewsFeedsSDK getInstance(Context context) {

		if (instance == null) {
			Log.e(TAG, "请检查是都配置了AppKey和AppSecret");
			instance = new Builder().setContext(context).setAppKey("")
					.setAppSecret("").build();
		}
		return instance;
	}

	public static final class Builder {
		private String app_key;
		private String app_secret;
		private Context context;

		public Builder() {

			// The builder keeps its own context; build() hands it to the SDK, so a builder made
			// only for the colours leaves the SDK's context as it was.
			context = null;
			app_key = null;
			app_secret = null;
		}

        /**
         * 必须设置
         * @param context
         * @return
         */
		public Builder setContext(Context context) {
			this.context = context;
			return this;
		}

        /**
         * 必须设置
         * @param app_key
         * @return
         */
		public Builder setAppKey(String app_key) {
			this.app_key = app_key;
			return this;
		}

        /**
         * 必须设置
         * @param app_secret
         * @return
         */
		public Builder setAppSecret(String app_secret) {
			this.app_secret = app_secret;
			return this;
		}

        /**
         * @param local FFFFFF
         * @param channel 000000
         * @param navigation_bg 00B6FA
         * @param navigation_text 00B6FA
         * @param tabBar_bg FFFFFF
         * @param tabBar_text_normal 000000
         * @param tabBar_text_highlighted A4A7B0
         * @param tabBar_indicator_bg f1f1f5
         * @return
         */
		public Builder setFeedsColors(String local, String channel, String navigation_bg, String navigation_text, String tabBar_bg, String tabBar_text_normal, String tabBar_text_highlighted, String tabBar_indicator_bg) {
			// Colours go straight to the ThemUtil singleton when this is called, not at build(),
			// so they apply even if build() is never called.
			ThemUtil.getInstance().build(local, channel, navigation_bg, navigation_text, tabBar_bg, tabBar_text_normal, tabBar_text_highlighted, tabBar_indicator_bg);
			return this;
		}

        /**
         *恢复颜色为默认值
         * @return
         */
        public Builder revertToDefaultColors() {
            // These are the same eight defaults listed in setFeedsColors' parameter docs, in the
            // same order.
            ThemUtil.getInstance().build("FFFFFF", "000000", "00B6FA", "00B6FA", "FFFFFF", "000000", "A4A7B0", "f1f1f5");
            return this;
        }

		public ZMTNewsFeedsSDK build() {
			// Returning here leaves the DAO credentials and the static context untouched.
			if (context == null) {
				Log.e(TAG, "Context cannot be null!");
				return null;
			}

			Log.e(TAG, "build success");
			ZMTNewsFeedsSDK.context = context;
			// Each build() drops the last attached ad; win-notice tasks keep the ad they were
			// started for.
			zmtnfAdInfo = null;
			// The key and secret are written on every build(), so a later build replaces the
			// credentials while the singleton stays the same object.
			ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
			userDAO.setAppKey(app_key);
			userDAO.setAppSecret(app_secret);

			// This is double-checked locking on the volatile field, so only one instance is ever
			// assigned.
			if (instance == null) {
				synchronized (ZMTNewsFeedsSDK.class) {
					if (instance == null) {
						instance = new ZMTNewsFeedsSDK(this);
					}
				}
			}
			// The instance is already set at this point, so getInstance just returns it. Each
			// build() triggers a fresh configuration fetch.
			ZMTNewsFeedsSDK.getInstance(context).getConfig();

			return instance;
		}
	}

	private void startZMTService() {
		Intent intent = new Intent(context, ZMTService.class);
		context.startService(intent);
	}

	private void getConfig() {

		// 获取到网络配置
		ZMTFeedsModelImpl zmtFeedsModel = new ZMTFeedsModelImpl();
		zmtFeedsModel.netAppConfig(context,
				new ZMTNetResponseListener<ZMTAppConfigInfo>() {

					// A failed fetch leaves the previously stored DAO values in place.
					@Override
					public void onFailure(int code, String errString) {
					}

					@Override
					public void onSuccess(ZMTAppConfigInfo appConfigInfo) {

						if (appConfigInfo.getConfig() == null) {
							return;
						}

						Log.i(TAG, "获取配置成功");

						ZMTUserDAO usrDAO = ZMTUserDAO.getInstance(context);
						if (appConfigInfo.getConfig().getBizLog() != null) {
							ZMTBizLogBean zmtBizLogBean = appConfigInfo
									.getConfig().getBizLog();
							int uploadTimer = zmtBizLogBean.getUploadTimer();
							// Values outside a range are dropped and the stored value is kept. For
							// example, an uploadTimer of 20 is ignored and 60 is saved; the same
							// applies to the interval, retry and timeout checks below.
							if (uploadTimer >= 30 && uploadTimer <= 3600) {
								usrDAO.setUploadTimer(uploadTimer);
							}

							long maxKeepInterval = zmtBizLogBean
									.getMaxKeepInterval();
							if (maxKeepInterval >= 86400
									&& maxKeepInterval <= 2592000) {
								usrDAO.setMaxKeepInterval(maxKeepInterval);
							}

							int maxRetryTimes = zmtBizLogBean
									.getMaxRetryTimes();
							if (maxRetryTimes >= 1 && maxRetryTimes <= 5) {
								usrDAO.setMaxRetryTimes(maxRetryTimes);
							}

							// The four upload flags are copied without any check.
							usrDAO.setShouldUploadDevice(zmtBizLogBean
									.getShouldUploadDevice());
							usrDAO.setShouldUploadNetwork(zmtBizLogBean
									.getShouldUploadNetwork());
							usrDAO.setShouldUploadGps(zmtBizLogBean
									.getShouldUploadGps());
							usrDAO.setShouldUploadAppList(zmtBizLogBean
									.getShouldUploadAppList());
						}

						if (appConfigInfo.getConfig().getUi() != null) {
							usrDAO.setAdBigImageWidthMin(appConfigInfo
									.getConfig().getUi().getAdBigImageWidthMin());
							usrDAO.setCalcAdSizeByRealImage(appConfigInfo
									.getConfig().getUi()
									.getCalcAdSizeByRealImage());
							usrDAO.setRefreshInterval(appConfigInfo
									.getConfig().getUi().getRefreshInterval());
						}

						if (appConfigInfo.getConfig().getNetwork() != null) {
							int timeoutInterval = appConfigInfo.getConfig()
									.getNetwork().getTimeoutInterval();
							if (timeoutInterval >= 10 && timeoutInterval <= 60) {
								usrDAO.setTimeoutInterval(timeoutInterval);
							}
						}

					}
				});
	}

	public void loadChannelsWithBlock(
			final ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>> listener) {

		if (listener == null) {
			Log.e(TAG, "listener不能为null");
			return;
		}

		ZMTFeedsModelImpl zmtFeedsModel = new ZMTFeedsModelImpl();
		zmtFeedsModel.netCatList(context,
				new ZMTNetResponseListener<ZMTCatListInfo>() {

					@Override
					public void onFailure(int code, String errString) {
						listener.onFailure(code, errString);
					}

					@Override
					public void onSuccess(ZMTCatListInfo catListInfo) {

						ArrayList<ZMTNFChannelInfo> channelInfos = new ArrayList<ZMTNFChannelInfo>();

						// A null response still calls onSuccess, with an empty list.
						if (catListInfo != null) {
							for (int i = 0; i < catListInfo.getItems().size(); i++) {
								ZMTCatListItemInfo item = catListInfo.getItems()
										.get(i);
								ZMTNFChannelInfo channelInfo = new ZMTNFChannelInfo();
								channelInfo.setChannelID(item.getId());
								channelInfo.setChannelName(item.getName());
								channelInfos.add(channelInfo);
							}
						}

						listener.onSuccess(channelInfos);

					}
				});
	}

	public void loadNewsWithChannel(ZMTNFChannelInfo channelInfo,
			int pageSize, int page,
			final ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>> listener) {

		if (listener == null) {
			Log.e(TAG, "listener不能为null");
			return;
		}

        // The paging values are clamped before the request: pageSize 0 becomes 10, 250 becomes
        // 100, and page -3 becomes 1.
        if (pageSize <= 0) {
            pageSize = 10;
        }

        if (pageSize > 100) {
            pageSize = 100;
        }

        if (page <= 0) {
            page = 1;
        }

		ZMTFeedsModelImpl zmtFeedsModel = new ZMTFeedsModelImpl();
		// channelInfo is passed unchecked, and both callbacks simply forward to the caller's
		// listener.
		zmtFeedsModel.netNewsList(context, pageSize, page, channelInfo,
				new ZMTNetResponseListener<ArrayList<ZMTNFNews>>() {

					@Override
					public void onFailure(int code, String errString) {
						listener.onFailure(code, errString);
					}

					@Override
					public void onSuccess(ArrayList<ZMTNFNews> newsList) {
						listener.onSuccess(newsList);
					}
				});
	}

	public void attachAd(final ZMTNFAdInfo adInfo) {

		if (adInfo == null) {
			Log.e(TAG, "adInfo不能为null");
			return;
		}

        // The static field is overwritten on every attach, even for an ad already reported.
        // Each PostWinUrlTask takes it when it is created, so its log carries its own ad.
        ZMTNewsFeedsSDK.zmtnfAdInfo = adInfo;

        // 同一广告的 win notice 只上报一次
        if (!adIds.contains(zmtnfAdInfo.getSearchKey() + ":"
                + zmtnfAdInfo.getClickUrl())) {
            // The tasks run in parallel on the thread pool, one per win-notice URL. Each task
            // starts before the key is added, and the key goes in only after all of them are
            // dispatched.
            for (int i = 0; i < adInfo.getWinNoticeUrl().size(); i++) {

                new PostWinUrlTask()
                        .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, adInfo
                                .getWinNoticeUrl().get(i));
            }
            adIds.add(zmtnfAdInfo.getSearchKey() + ":"
                    + zmtnfAdInfo.getClickUrl());
        }
	}

	/**
	 * Sends a log with type 2 and no win-notice list. Win-notice logs use type 1. The outcome is
	 * discarded.
	 */
	public void clickAd(ZMTNFAdInfo adInfo) {

		if (adInfo == null) {
			Log.e(TAG, "adInfo不能为null");
			return;
		}
		ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
		zmtFeedsModel.netNewsLogReturn(context, adInfo, 2, null,
				new ZMTNetResponseListener<String>() {

					@Override
					public void onFailure(int code, String errString) {
					}

					@Override
					public void onSuccess(String newsLogReturn) {
					}
				});
	}

	/**
	 * Each task posts one win-notice URL in the background, then logs the result against the ad
	 * captured at construction.
	 */
	private class PostWinUrlTask extends AsyncTask<String, Void, Integer> {

		private ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
		/**
		 * Field initialisers run inside new PostWinUrlTask() in attachAd, right after the static
		 * field is set, so this is the ad being attached.
		 */
		private ZMTNFAdInfo adInfo = ZMTNewsFeedsSDK.zmtnfAdInfo;
		private int code = 0;
		private String url = "";

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected Integer doInBackground(String... params) {

			// The URL is kept for onPostExecute, which builds the log entry from it.
			url = params[0];

			zmtFeedsModel.netPostWinNoticeUrlNews(context, params[0],
					new ZMTNetResponseListener<Integer>() {

						@Override
						public void onFailure(int code, String errString) {
							PostWinUrlTask.this.code = code;
						}

						@Override
						public void onSuccess(Integer result) {
							PostWinUrlTask.this.code = result;
						}
					});

			// The returned code is whatever a listener stored before netPostWinNoticeUrlNews
			// returned. If neither listener has run by then, the initial 0 is returned.
			return code;
		}

		@Override
		protected void onPostExecute(Integer result) {

			// AsyncTask runs this on the main thread. It wraps the single URL and its result code
			// in a one-element list for the type 1 log.
			WinnoticeEntity winnoticeEntity = new WinnoticeEntity(url, result);
			ArrayList<WinnoticeEntity> list = new ArrayList<WinnoticeEntity>();
			list.add(winnoticeEntity);
			zmtFeedsModel.netNewsLogReturn(context,
					adInfo, 1, list,
					new ZMTNetResponseListener<String>() {

						@Override
						public void onFailure(int code, String errString) {
						}

						@Override
						public void onSuccess(String newsLogReturn) {
						}
					});

		}

	}
}
