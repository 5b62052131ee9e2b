package com.obmevia.zmtfeeds.model;

import android.content.Context;

import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.dao.WinnoticeEntity;
import com.obmevia.zmtfeeds.util.DbUtil;

import java.util.ArrayList;

/**
 * Network operations of the feeds SDK. Every method returns void and reports its result only
 * through the listener. Only netPostWinNoticeUrlOther takes a request id, an item id and a DbUtil
 * along with the win-notice URL; the news variant takes just the URL.
 */
public interface ZMTFeedsModel {
	// 初始化配置
	public void netAppConfig(Context context,
			ZMTNetResponseListener<ZMTAppConfigInfo> listener);

	// 获取频道列表
	public void netCatList(Context context,
			ZMTNetResponseListener<ZMTCatListInfo> listener);

	// 获取频道下新闻列表
	public void netDataList(Context context, boolean hasCache,
			int count, int page, ArrayList<String> labels,
			ZMTNetResponseListener<ArrayList<ZMTDataListItemInfo>> listener);

	// 日志回传
	public void netLogReturn(Context context, ArrayList<ActionsEntity> list,
			ZMTNetResponseListener<String> listener);

	// 通用日志
	public void netGeneralLogReturn(Context context,
			ZMTNetResponseListener<String> listener);

	// 获取新闻列表
	public void netNewsList(Context context, int count, int page,
			ZMTNFChannelInfo channelInfo,
			ZMTNetResponseListener<ArrayList<ZMTNFNews>> listener);

	// 获取新闻回传
	public void netNewsLogReturn(Context context, final ZMTNFAdInfo info,
			int action, ArrayList<WinnoticeEntity> list,
			ZMTNetResponseListener<String> listener);

	// 新闻Post请求winnotice
	public void netPostWinNoticeUrlNews(Context context, String postUrl,
			final ZMTNetResponseListener<Integer> listener);

	// 非新闻Post请求winnotice
	public void netPostWinNoticeUrlOther(Context context, String postUrl,
			String requestId, String itemId, final DbUtil dbUtil,
			final ZMTNetResponseListener<Integer> listener);
}
