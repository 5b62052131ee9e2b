/*
 * Keeps one shared instance that holds the Context from its first creation and one
 * ZMTFeedsModelImpl. Its request methods check connectivity first and then hand the request to
 * that model. The model's callbacks, which carry a numeric code and a message, are turned into
 * listener callbacks that get only the data or the message.
 */
package com.obmevia.zmtfeeds.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.obmevia.zmtfeeds.listen.OnChannelListListener;
import com.obmevia.zmtfeeds.listen.OnTagListListener;
import com.obmevia.zmtfeeds.model.ZMTCatListInfo;
import com.obmevia.zmtfeeds.model.ZMTDataListItemInfo;
import com.obmevia.zmtfeeds.model.ZMTFeedsModel;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.util.NetworkUtil;

import java.util.ArrayList;

public class ChannelNetApi {

    /**
     * The first Context passed is kept for the life of the process, and later calls with another
     * Context get this same instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static ChannelNetApi instance;
    private Context mContext;
    private ZMTFeedsModel zmtFeedsModel;

    /**
     * 获取单例
     *
     * @param context context
     * @return ChannelNetApi
     */
    public static ChannelNetApi getChannelNetApi(Context context) {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (ChannelNetApi.class) {
                if (instance == null) {
                    instance = new ChannelNetApi(context);
                }
            }
        }
        return instance;
    }

    private ChannelNetApi(Context context) {
        this.mContext = context;
        zmtFeedsModel = new ZMTFeedsModelImpl();
    }

    /**
     * 网络请求 标签列表 接口方法
     */
    public void getTagList(final OnTagListListener onTagListListener) {
        // With no network the listener is told at once, on the calling thread, and the model is
        // never asked.
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            onTagListListener.onFailure("当前网络不可用，请稍后再试。");
            return;
        }
        zmtFeedsModel.netCatList(mContext, new ZMTNetResponseListener<ZMTCatListInfo>() {
            @Override
            public void onSuccess(ZMTCatListInfo dataBean) {
                onTagListListener.onSuccess(dataBean);
            }

            @Override
            public void onFailure(int code, String mesg) {
                // The numeric code is dropped, so listeners can only tell failures apart by the
                // message text.
                onTagListListener.onFailure(mesg);
            }
        });
    }

    /**
     * 网络请求 频道列表 接口方法
     */
    private void getChannelList(int count, int page, ArrayList<String> catIdArray, final OnChannelListListener onChannelListListener){
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            onChannelListListener.onFailure("当前网络不可用，请稍后再试。");
            return;
        }
        // count, page and the category id list are passed to the model unchanged.
        zmtFeedsModel.netDataList(mContext, true, count, page, catIdArray, new ZMTNetResponseListener<ArrayList<ZMTDataListItemInfo>>() {
            @Override
            public void onSuccess(ArrayList<ZMTDataListItemInfo> dataBean) {
                onChannelListListener.onSuccess(dataBean);
            }

            @Override
            public void onFailure(int code, String mesg) {
                onChannelListListener.onFailure(mesg);
            }
        });
    }
}
