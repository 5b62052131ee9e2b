/*
 * Network layer of the feed SDK: it fetches app config, the channel list, the mixed data feed and
 * the news feed, reports logs, and sends win-notice GET pings. Each OkHttp method builds its own
 * client with timeouts from ZMTUserDAO, posts a JSON body from an inherited builder
 * (getConfigCommonBody, getCommonBody, getAdCommonBody, getLogCommonBody, getLogNewsBody,
 * getGeneralLogBody) to SERVER plus a path with an SDK-Version header, and enqueues the call. Each
 * response is parsed with Gson, and baseResponse code 200 is checked before the listener is
 * called. The two win-notice methods instead block on HttpURLConnection in the caller's thread.
 * Outcomes of log and win-notice sends are written back through DbUtil.
 */
package com.obmevia.zmtfeeds.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNewsType;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.dao.WinnoticeEntity;
import com.obmevia.zmtfeeds.model.request.ZMTImageItemBean;
import com.obmevia.zmtfeeds.model.request.ZMTVideoItemBean;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.DbUtil;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 交互model层实现
 */

public class ZMTFeedsModelImpl extends ZMTBaseModelImpl implements ZMTFeedsModel {

    //初始化
    @Override
    public void netAppConfig(final Context context, final ZMTNetResponseListener<ZMTAppConfigInfo> listListener) {

        // Connect, read and write timeouts all use the same getTimeoutInterval value, in seconds.
        // This method creates a new ZMTUserDAO, while the other methods here use
        // ZMTUserDAO.getInstance.
        ZMTUserDAO zmtUserDAO = new ZMTUserDAO(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();
        // Every request in this class declares UTF-8 JSON, so each body builder must return a JSON
        // string.
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        // Config uses its own body builder, getConfigCommonBody, while the channel list uses
        // getCommonBody. Changing either affects only that endpoint.
        String content = getConfigCommonBody(context);
        RequestBody body = RequestBody.create(mediaType, content);
        // Every request carries the SDK-Version header from the inherited getVersion, and SERVER
        // is the inherited base address.
        Request request = new Request.Builder()
                .addHeader("SDK-Version",getVersion())
                .url(SERVER + "/zmtfeeds/v1/app/config")
                .post(body)
                .build();
        Call call = client.newCall(request);
        // enqueue returns at once, so the method returns before any result exists. Both callbacks
        // run on an OkHttp worker thread, not the caller's thread, so a listener that touches UI
        // must switch threads itself.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Only transport-level failures reach here, such as no connection or a timeout.
                // They are reported as code -1 with a fixed message, and the log line is written
                // only when a listener exists.
                if (listListener != null) {
                    listListener.onFailure(-1, "网络请求失败,请重试!");
                    Log.e("ZMTFeedsSdk", "初始化错误: 0" + " - " + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    // The body stream can be read only once, so the JSON text is held in a local
                    // and parsed from there.
                    String json = response.body().string();
                    Type listType = new TypeToken<ZMTAppConfigInfo>() {
                    }.getType();
                    // If the body is empty, Gson returns null, and the getBaseResponse call below
                    // throws. A body without baseResponse also throws when getCode is called. Both
                    // cases fall into the catch block and end as onFailure(-1).
                    ZMTAppConfigInfo zmtAppConfigInfo = gson.fromJson(json, listType);

                    ZMTBaseResponseInfo baseResponseInfo = zmtAppConfigInfo.getBaseResponse();
                    // Only server code 200 counts as success. Any other code and its message go to
                    // onFailure unchanged, so callers see the server's own codes beside the local
                    // -1.
                    if (baseResponseInfo.getCode() == 200) {
                        if (listListener != null) {
                            listListener.onSuccess(zmtAppConfigInfo);
                        }
                    } else {
                        if (listListener != null) {
                            listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                        }
                        Log.e("ZMTFeedsSdk", "初始化错误: " + baseResponseInfo.getCode() + " - " + baseResponseInfo.getMsg());
                    }
                } catch (Exception e) {
                    // An exception thrown by the listener's onSuccess also lands in this catch, so
                    // the same listener can then get onFailure after onSuccess.
                    if (listListener != null) {
                        listListener.onFailure(-1, "网络请求失败,请重试!");
                    }
                    Log.e("ZMTFeedsSdk", "初始化错误: 0" + " - " + e.getMessage());
                }
            }
        });
    }

    //获取频道列表
    @Override
    public void netCatList(final Context context, final ZMTNetResponseListener<ZMTCatListInfo> listListener) {

        // The channel list follows the same request, parse and code-check steps as netAppConfig.
        // Only the body builder, the path and the result type differ.
        ZMTUserDAO zmtUserDAO = new ZMTUserDAO(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String content = getCommonBody(context);
        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .addHeader("SDK-Version",getVersion())
                .url(SERVER + "/zmtfeeds/v1/cat/list")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listListener != null) {
                    // Unlike netAppConfig, the failure is logged only when a listener was given.
                    Log.e("ZMTFeedsSdk", "获取频道列表失败：" + e.getMessage());
                    listListener.onFailure(-1, "网络请求失败,请重试!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    String json = response.body().string();
                    Type listType = new TypeToken<ZMTCatListInfo>() {
                    }.getType();
                    ZMTCatListInfo catListInfo = gson.fromJson(json, listType);
                    ZMTBaseResponseInfo baseResponseInfo = catListInfo.getBaseResponse();
                    // Code 200 hands the whole ZMTCatListInfo to the listener, with its
                    // baseResponse still attached.
                    if (baseResponseInfo.getCode() == 200) {
                        Log.i("ZMTFeedsSdk", "获取频道列表成功：" + baseResponseInfo.getCode());
                        if (listListener != null) {
                            listListener.onSuccess(catListInfo);
                        }
                    } else {
                        if (listListener != null) {
                            Log.e("ZMTFeedsSdk", "获取频道列表失败：" + baseResponseInfo.getCode() + "-" + baseResponseInfo.getMsg());
                            listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    if (listListener != null) {
                        Log.e("ZMTFeedsSdk", "获取频道列表失败：" + e.getMessage());
                        // A parse or runtime exception uses a different fixed message from the
                        // transport failure above, but both use code -1.
                        listListener.onFailure(-1, "系统异常，请稍后再试。");
                    }
                }
            }
        });
    }

    //获取信息流
    @Override
    public void netDataList(final Context context, final boolean hasCache, final int count, final int page, final ArrayList<String> labels, final ZMTNetResponseListener<ArrayList<ZMTDataListItemInfo>> listListener) {

        // The outer try covers the cache read and the request setup. A null or empty labels list
        // throws at labels.get(0), and that exception is turned into onFailure(-1) here rather
        // than reaching the caller.
        try {

            // The cache key is the data-list URL with the first label appended directly. For label
            // "tech" the key is SERVER + "/zmtfeeds/v1/data/list" + "tech". Later labels do not
            // affect the key, and the lookup runs even when hasCache is false.
            final String cacheResult = ZMTDataDAO.getInstance(context).getObject(SERVER + "/zmtfeeds/v1/data/list" + labels.get(0));
            // The cache is used only when the caller asks for it and a non-empty string is stored.
            // Otherwise the network path runs, even if a cached value exists.
            if (hasCache && !CodeUtil.isEmpty(cacheResult)) {
                Gson gson = new Gson();
                Type listType = new TypeToken<ArrayList<ZMTDataListItemInfo>>() {
                }.getType();
                // The cached string must be a JSON array of ZMTDataListItemInfo. In this path
                // onSuccess runs synchronously on the caller's thread and is not null-checked. A
                // null listener throws here, and the outer catch then skips the callback.
                ArrayList<ZMTDataListItemInfo> infos = gson.fromJson(cacheResult, listType);
                listListener.onSuccess(infos);
            } else {

                // This method uses the shared ZMTUserDAO instance, unlike netAppConfig and
                // netCatList.
                ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
                OkHttpClient client = new OkHttpClient().newBuilder()
                        .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                        .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                        .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                        .build();
                MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

                // count, page and labels go into the body through getAdCommonBody. Paging is
                // decided on the server, and this method only passes the values through.
                String content = getAdCommonBody(context, count, page, labels);
                RequestBody body = RequestBody.create(mediaType, content);
                Request request = new Request.Builder()
                        .addHeader("SDK-Version",getVersion())
                        .url(SERVER + "/zmtfeeds/v1/data/list")
                        .post(body)
                        .build();
                Call call = client.newCall(request);
                call.enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        if (listListener != null) {
                            listListener.onFailure(-1, "网络请求失败,请重试!");
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // A DbUtil is created for each response, and it is used only to record
                            // ad items below.
                            DbUtil dbUtil = new DbUtil();
                            Gson gson = new Gson();
                            String json = response.body().string();

                            Type listType = new TypeToken<ZMTDataListInfo>() {
                            }.getType();
                            ZMTDataListInfo zmtDataListInfo = gson.fromJson(json, listType);
                            ZMTBaseResponseInfo baseResponseInfo = zmtDataListInfo.getBaseResponse();
                            if (baseResponseInfo.getCode() == 200) {
                                // A missing items array becomes an empty list, so both the loop
                                // and the listener see an empty list rather than null.
                                if (zmtDataListInfo.getItems() == null) {
                                    zmtDataListInfo.setItems(new ArrayList<ZMTDataListItemInfo>());
                                }
                                Log.d("ZMTFeedsSdk", "获取信息流 zmtDataListInfo.getItems()：" + zmtDataListInfo.getItems());
                                for (int i = 0; i < zmtDataListInfo.getItems().size(); i++) {
                                    ZMTDataListItemInfo zmtDataListItemInfo = zmtDataListInfo.getItems().get(i);
                                    Log.d("ZMTFeedsSdk", "获取信息流 zmtDataListItemInfo.getData()：" + zmtDataListItemInfo.getData());
                                    // Each item receives the response-level requestId, so later
                                    // reporting can link an item to the request that returned it.
                                    zmtDataListItemInfo.setRequestId(zmtDataListInfo.getRequestId());
                                    // The item's data field is a JSON string that is parsed a
                                    // second time according to type. "video", "image", "news" and
                                    // "ad" each fill a different bean. Items with any other type
                                    // are still returned, but carry no parsed bean. A null type
                                    // throws, and the whole response then fails with -1.
                                    if (zmtDataListItemInfo.getType().equals("video")) {
                                        ZMTVideoItemBean videoItemBean = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTVideoItemBean>() {
                                        }.getType());
                                        zmtDataListItemInfo.setZmtVideoItemBean(videoItemBean);
                                    } else if (zmtDataListItemInfo.getType().equals("image")) {
                                        ZMTImageItemBean imageItemBean = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTImageItemBean>() {
                                        }.getType());
                                        zmtDataListItemInfo.setZMTImageItemBean(imageItemBean);
                                    } else if (zmtDataListItemInfo.getType().equals("news") || zmtDataListItemInfo.getType().equals("ad")) {
                                        ZMTItemBean itemBean = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTItemBean>() {
                                        }.getType());
                                        zmtDataListItemInfo.setZmtItemBean(itemBean);
                                        // Ad items are recorded through insertShowAd with the
                                        // request id before the listener receives the list. A
                                        // database exception here aborts the whole response into
                                        // onFailure.
                                        if (zmtDataListItemInfo.getType().equals("ad")) {
                                            dbUtil.insertShowAd(context, zmtDataListInfo.getRequestId(), itemBean);
                                        }
                                    }
                                }

                                Log.i("ZMTFeedsSdk", "获取信息流成功：" + baseResponseInfo.getCode());
                                if (listListener != null) {
                                    // The raw item list goes to the listener with its beans
                                    // attached. This network path does not write to the cache key
                                    // read above.
                                    listListener.onSuccess(zmtDataListInfo.getItems());
                                }
                            } else {
                                if (listListener != null) {
                                    Log.e("ZMTFeedsSdk", "获取信息流失败：" + baseResponseInfo.getMsg());
                                    listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                                }
                            }
                        } catch (Exception e) {
                            // The full exception is logged at debug level before the listener is
                            // told. The later error log holds only the message.
                            Log.d("ZMTFeedsSdk", "获取信息流解析失败：" + e);
                            if (listListener != null) {
                                Log.e("ZMTFeedsSdk", "获取信息流解析失败：" + e.getMessage());
                                listListener.onFailure(-1, "网络请求失败,请重试!");
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
            if (listListener != null) {
                listListener.onFailure(-1, "网络请求失败,请重试!");
            }
        }
    }

    //获取新闻信息流
    @Override
    public void netNewsList(final Context context, final int count, final int page, ZMTNFChannelInfo nfChannelInfo, final ZMTNetResponseListener<ArrayList<ZMTNFNews>> listListener) {
        // Unlike netDataList, this method never reads the cache, and it converts each item into
        // the public ZMTNFNews types. A null nfChannelInfo throws at getChannelID, and the outer
        // catch turns that into onFailure(-1).
        try {
            ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
            OkHttpClient client = new OkHttpClient().newBuilder()
                    .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                    .build();
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            // The channel id becomes the only label, so the request body has the same shape
            // netDataList sends for a single-label call.
            ArrayList<String> labels = new ArrayList<String>();
            labels.add(nfChannelInfo.getChannelID());
            String content = getAdCommonBody(context, count, page, labels);
            RequestBody body = RequestBody.create(mediaType, content);
            Request request = new Request.Builder()
                    .addHeader("SDK-Version",getVersion())
                    .url(SERVER + "/zmtfeeds/v1/data/list")
                    .post(body)
                    .build();
            Call call = client.newCall(request);
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    if (listListener != null) {
                        listListener.onFailure(-1, "网络请求失败，请重试！");
                    }
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        String json = response.body().string();
                        Type listType = new TypeToken<ZMTDataListInfo>() {
                        }.getType();
                        ZMTDataListInfo zmtDataListInfo = gson.fromJson(json, listType);
                        ZMTBaseResponseInfo baseResponseInfo = zmtDataListInfo.getBaseResponse();
                        if (baseResponseInfo.getCode() == 200) {
                            // A null items array is replaced with an empty list, so a 200 response
                            // with no items ends in onSuccess with an empty list.
                            if (zmtDataListInfo.getItems() == null) {
                                zmtDataListInfo.setItems(new ArrayList<ZMTDataListItemInfo>());
                            }
                            Log.d("ZMTFeedsSdk", "获取新闻列表 zmtDataListInfo.getItems()：" + zmtDataListInfo.getItems());
                            ArrayList<ZMTNFNews> zmtnfNewses = new ArrayList<ZMTNFNews>();
                            if (zmtDataListInfo.getItems()!=null) {
                                for (int i = 0; i < zmtDataListInfo.getItems().size(); i++) {
                                    ZMTDataListItemInfo zmtDataListItemInfo = zmtDataListInfo.getItems().get(i);
                                    Log.d("ZMTFeedsSdk", "获取新闻列表 zmtDataListItemInfo.getData()：" + zmtDataListItemInfo.getData());
                                    zmtDataListItemInfo.setRequestId(zmtDataListInfo.getRequestId());

                                    // One ZMTNFNews is created for each item, and exactly one of
                                    // its info fields is filled based on the type. An unknown type
                                    // still adds a ZMTNFNews with no info and no newsType set.
                                    ZMTNFNews nfNews = new ZMTNFNews();
                                    // News items take tags, view counts and comment counts from
                                    // the list item, and all other fields from the bean parsed
                                    // from data. Images are passed on as the bean holds them,
                                    // without the https fix applied to image items below.
                                    if (zmtDataListItemInfo.getType().equals("news")) {
                                        ZMTItemBean zmtItemBean = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTItemBean>() {
                                        }.getType());
                                        ZMTNFNewsInfo nfNewsInfo = new ZMTNFNewsInfo();
                                        ArrayList<String> tags = new ArrayList<String>();
                                        // A missing tag list gives an empty tags list rather than
                                        // null. Only each tag's label text is kept.
                                        if (zmtDataListItemInfo.getTags() != null) {
                                            for (int ii = 0; ii < zmtDataListItemInfo.getTags().size(); ii++) {
                                                tags.add(zmtDataListItemInfo.getTags().get(ii).getLabel());
                                            }
                                        }
                                        nfNewsInfo.setTags(tags);
                                        nfNewsInfo.setViewCount(zmtDataListItemInfo.getViewCounts());
                                        nfNewsInfo.setCommentCount(zmtDataListItemInfo.getCommentCounts());
                                        nfNewsInfo.setUpdateTime(zmtItemBean.getUpdateTime());
                                        nfNewsInfo.setId(zmtItemBean.getId());
                                        nfNewsInfo.setTitle(zmtItemBean.getTitle());
                                        nfNewsInfo.setDetailUrl(zmtItemBean.getDetailUrl());
                                        nfNewsInfo.setSource(zmtItemBean.getSource());
                                        nfNewsInfo.setImages(zmtItemBean.getImages());
                                        nfNewsInfo.setRequestId(zmtDataListItemInfo.getRequestId());
                                        nfNews.setZmtnfNewInfo(nfNewsInfo);
                                        nfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_News.value());
                                    } else if (zmtDataListItemInfo.getType().equals("ad")) {
                                        // Ad data is parsed straight into the public ZMTNFAdInfo
                                        // with no middle bean. Unlike netDataList, no insertShowAd
                                        // record is written for these ads.
                                        ZMTNFAdInfo zmtnfAdInfo = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTNFAdInfo>() {
                                        }.getType());
                                        zmtnfAdInfo.setRequestId(zmtDataListItemInfo.getRequestId());
                                        nfNews.setZmtnfAdInfo(zmtnfAdInfo);
                                        nfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Ad.value());
                                    } else if (zmtDataListItemInfo.getType().equals("image")) {
                                        ZMTImageItemBean zmtImageItemBean = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTImageItemBean>() {
                                        }.getType());
                                        // Image items are mapped field by field into
                                        // ZMTNFImageInfo. Source becomes a plain name string, and
                                        // the image lists are turned into URL strings.
                                        ZMTNFImageInfo nfImageInfo = new ZMTNFImageInfo();
                                        ArrayList<String> tags = new ArrayList<String>();
                                        if (zmtDataListItemInfo.getTags() != null) {
                                            for (int ii = 0; ii < zmtDataListItemInfo.getTags().size(); ii++) {
                                                tags.add(zmtDataListItemInfo.getTags().get(ii).getLabel());
                                            }
                                        }
                                        nfImageInfo.setTags(tags);
                                        nfImageInfo.setViewCount(zmtDataListItemInfo.getViewCounts());
                                        nfImageInfo.setCommentCount(zmtDataListItemInfo.getCommentCounts());
                                        nfImageInfo.setUpdateTime(zmtImageItemBean.getUpdateTime());
                                        nfImageInfo.setId(zmtImageItemBean.getId());
                                        nfImageInfo.setTitle(zmtImageItemBean.getTitle());
                                        nfImageInfo.setDetailUrl(zmtImageItemBean.getDetailUrl());
                                        // The source object must be present. A null source throws
                                        // here, and the whole response fails with -1 rather than
                                        // skipping only this item.
                                        nfImageInfo.setSource(zmtImageItemBean.getSource().getName());
                                        nfImageInfo.setColImageCount(zmtImageItemBean.getColImageCount());

                                        //不以http开头的地址补上"https:"
                                        ArrayList<String> mImageList = new ArrayList<String>();
                                        if (zmtImageItemBean.getImageList() != null) {
                                            for (int ii = 0; ii < zmtImageItemBean.getImageList().size(); ii++) {
                                                String url = zmtImageItemBean.getImageList().get(ii).getImageUrl();
                                                if (!url.startsWith("http")) {
                                                    url = ("https" + ":" + url).trim();
                                                }
                                                mImageList.add(url);
                                            }
                                        }
                                        nfImageInfo.setImageList(mImageList);

                                        ArrayList<String> zmtSmallImageList = new ArrayList<String>();
                                        // The small image list follows the same https rule as the
                                        // full list, and a missing list gives an empty one.
                                        if (zmtImageItemBean.getSmallImageList() != null) {
                                            for (int ii = 0; ii < zmtImageItemBean.getSmallImageList().size(); ii++) {
                                                String url = zmtImageItemBean.getSmallImageList().get(ii).getImageUrl();
                                                if (!url.startsWith("http")) {
                                                    url = ("https" + ":" + url).trim();
                                                }
                                                zmtSmallImageList.add(url);
                                            }
                                        }
                                        nfImageInfo.setSmallImageList(zmtSmallImageList);

                                        nfImageInfo.setRequestId(zmtDataListItemInfo.getRequestId());
                                        nfNews.setZmtnfImageInfo(nfImageInfo);
                                        nfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Image.value());
                                    } else if (zmtDataListItemInfo.getType().equals("video")) {
                                        // Video items are mapped into ZMTNFVideoInfo the same way
                                        // as images, with duration, thumbUrl and url read straight
                                        // from the bean's fields.
                                        ZMTVideoItemBean zmtVideoItemBean = gson.fromJson(zmtDataListItemInfo.getData(), new TypeToken<ZMTVideoItemBean>() {
                                        }.getType());
                                        ZMTNFVideoInfo nfvideoInfo = new ZMTNFVideoInfo();
                                        ArrayList<String> tags = new ArrayList<String>();
                                        if (zmtDataListItemInfo.getTags() != null) {
                                            for (int ii = 0; ii < zmtDataListItemInfo.getTags().size(); ii++) {
                                                tags.add(zmtDataListItemInfo.getTags().get(ii).getLabel());
                                            }
                                        }
                                        nfvideoInfo.setTags(tags);
                                        nfvideoInfo.setViewCount(zmtDataListItemInfo.getViewCounts());
                                        nfvideoInfo.setCommentCount(zmtDataListItemInfo.getCommentCounts());
                                        nfvideoInfo.setUpdateTime(zmtVideoItemBean.getUpdateTime());
                                        nfvideoInfo.setId(zmtVideoItemBean.getId());
                                        nfvideoInfo.setTitle(zmtVideoItemBean.getTitle());
                                        nfvideoInfo.setDetailUrl(zmtVideoItemBean.getDetailUrl());
                                        // As with image items, a null source object throws and
                                        // fails the whole response.
                                        nfvideoInfo.setSource(zmtVideoItemBean.getSource().getName());
                                        nfvideoInfo.setDuration(zmtVideoItemBean.duration);
                                        nfvideoInfo.setThumbUrl(zmtVideoItemBean.thumbUrl);
                                        nfvideoInfo.setUrl(zmtVideoItemBean.url);

                                        nfvideoInfo.setRequestId(zmtDataListItemInfo.getRequestId());
                                        nfNews.setZmtnfVideoInfo(nfvideoInfo);
                                        nfNews.setNewsType(ZMTNFNewsType.ZMTNFNewsType_Video.value());
                                    }
                                    // Items are added in server order, so the output list has the
                                    // same length and order as the items array.
                                    zmtnfNewses.add(nfNews);
                                }
                            }
                            Log.i("ZMTFeedsSdk", "获取信息流成功：" + baseResponseInfo.getCode());
                            if (listListener != null) {
                                listListener.onSuccess(zmtnfNewses);
                            }
                        } else if(baseResponseInfo.getCode() == 599){
                            //599 时返回空列表
                            if (listListener != null) {
                                // Unlike netDataList, which sends every non-200 code to onFailure,
                                // this method reports 599 as success.
                                listListener.onSuccess(new ArrayList<ZMTNFNews>());
                            }
                        } else {
                            if (listListener != null) {
                                Log.e("ZMTFeedsSdk", "获取信息流失败：" + baseResponseInfo.getCode() + "-" + baseResponseInfo.getMsg());
                                // Every other server code is passed through with its message, as
                                // in the other methods.
                                listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                            }
                        }
                    } catch (Exception e) {
                        Log.e("ZMTFeedsSdk", "获取信息流解析失败：" + e);
                        if (listListener != null) {
                            Log.e("ZMTFeedsSdk", "获取信息流解析失败：" + e.getMessage());
                            listListener.onFailure(-1, "网络请求失败,请重试!");
                        }
                    }
                }
            });
        } catch (Exception e) {
            if (listListener != null) {
                listListener.onFailure(-1, "网络请求失败,请重试!");
            }
        }
    }

    /**
     * Sends a batch of queued action records to the log endpoint and writes the result back to
     * each record through resetLogDb. When getLogCommonBody returns an empty string, the method
     * returns without sending and without calling the listener or DbUtil, so callers must not wait
     * for a callback in that case.
     */
    @Override
    public void netLogReturn(final Context context, final ArrayList<ActionsEntity> actionsWaiteEntities, final ZMTNetResponseListener<String> listListener) {

        ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();
        // DbUtil is final so the anonymous callback can use it after this method has returned.
        final DbUtil dbUtil = new DbUtil();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String content = getLogCommonBody(context, actionsWaiteEntities);
        // The whole log body is written to logcat at debug level before the empty check.
        Log.d("ZMTFeedsSdk", "content = " + content);

        if (CodeUtil.isEmpty(content)) {
            return;
        }

        RequestBody body = RequestBody.create(mediaType, content);
        // The query type=particular tells this batch endpoint apart from netGeneralLogReturn,
        // which posts to the same path with type=general.
        Request request = new Request.Builder()
                .addHeader("SDK-Version",getVersion())
                .url(SERVER + "/zmtfeeds/v1/log/return" + "?type=particular")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A transport failure passes the fixed status 401 to resetLogDb, the same value
                // netPostWinNoticeUrlOther records when its GET throws.
                dbUtil.resetLogDb(context, actionsWaiteEntities, 401);
                if (listListener != null) {
                    listListener.onFailure(-1, "网络请求失败,请重试!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    String json = response.body().string();
                    Type listType = new TypeToken<ZMTDataListInfo>() {
                    }.getType();
                    // Only baseResponse is used from the reply. It is parsed as ZMTDataListInfo
                    // because that type carries the baseResponse field.
                    ZMTDataListInfo zmtDataListInfo = gson.fromJson(json, listType);
                    ZMTBaseResponseInfo baseResponseInfo = zmtDataListInfo.getBaseResponse();
                    if (baseResponseInfo.getCode() == 200) {
                        dbUtil.resetLogDb(context, actionsWaiteEntities, baseResponseInfo.getCode());
                        if (listListener != null) {
                            listListener.onSuccess(baseResponseInfo.getMsg());
                        }
                    } else {
                        // Both branches pass the server code to resetLogDb, so the way each record
                        // is stored depends only on that code.
                        dbUtil.resetLogDb(context, actionsWaiteEntities, baseResponseInfo.getCode());
                        if (listListener != null) {
                            listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    // Parse or runtime exceptions reach the listener but not resetLogDb, so
                    // records are not updated in this path.
                    if (listListener != null) {
                        listListener.onFailure(-1, "网络请求失败,请重试!");
                    }
                }
            }
        });
    }

    /**
     * Reports a single ad action, built from nfAdInfo, action and winnoticeEntities, to the same
     * particular log endpoint. Unlike netLogReturn, it makes no DbUtil call on any path. An empty
     * body from getLogNewsBody ends the method silently with no callback.
     */
    @Override
    public void netNewsLogReturn(final Context context, ZMTNFAdInfo nfAdInfo, final int action, final ArrayList<WinnoticeEntity> winnoticeEntities, final ZMTNetResponseListener<String> listListener) {

        ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String content = getLogNewsBody(context, nfAdInfo, action, winnoticeEntities);
        Log.d("ZMTFeedsSdk", "content = " + content);

        // Returning here means the listener is never called for an empty body.
        if (CodeUtil.isEmpty(content)) {
            return;
        }

        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .addHeader("SDK-Version",getVersion())
                .url(SERVER + "/zmtfeeds/v1/log/return" + "?type=particular")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listListener != null) {
                    listListener.onFailure(-1, "网络请求失败,请重试!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    String json = response.body().string();
                    Type listType = new TypeToken<ZMTDataListInfo>() {
                    }.getType();
                    ZMTDataListInfo zmtDataListInfo = gson.fromJson(json, listType);
                    ZMTBaseResponseInfo baseResponseInfo = zmtDataListInfo.getBaseResponse();
                    // On 200 the server message, not the list data, is the success value.
                    if (baseResponseInfo.getCode() == 200) {
                        if (listListener != null) {
                            listListener.onSuccess(baseResponseInfo.getMsg());
                        }
                    } else {
                        if (listListener != null) {
                            listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    if (listListener != null) {
                        listListener.onFailure(-1, "网络请求失败,请重试!");
                    }
                }
            }
        });
    }


    /**
     * Posts the general log body from getGeneralLogBody to the log endpoint with type=general.
     * There is no empty-body check here, so the body is always sent. There is no database write,
     * and results reach the listener the same way as in netNewsLogReturn.
     */
    @Override
    public void netGeneralLogReturn(final Context context, final ZMTNetResponseListener<String> listListener) {

        ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
        OkHttpClient client = new OkHttpClient().newBuilder()
                .connectTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .readTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .writeTimeout(zmtUserDAO.getTimeoutInterval(), TimeUnit.SECONDS)
                .build();
        MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

        String content = getGeneralLogBody(context);
        RequestBody body = RequestBody.create(mediaType, content);
        Request request = new Request.Builder()
                .addHeader("SDK-Version",getVersion())
                .url(SERVER + "/zmtfeeds/v1/log/return" + "?type=general")
                .post(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listListener != null) {
                    listListener.onFailure(-1, "网络请求失败,请重试!");
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    String json = response.body().string();
                    Type listType = new TypeToken<ZMTDataListInfo>() {
                    }.getType();
                    ZMTDataListInfo zmtDataListInfo = gson.fromJson(json, listType);
                    ZMTBaseResponseInfo baseResponseInfo = zmtDataListInfo.getBaseResponse();
                    if (baseResponseInfo.getCode() == 200) {
                        if (listListener != null) {
                            listListener.onSuccess(baseResponseInfo.getMsg());
                        }
                    } else {
                        if (listListener != null) {
                            listListener.onFailure(baseResponseInfo.getCode(), baseResponseInfo.getMsg());
                        }
                    }
                } catch (Exception e) {
                    if (listListener != null) {
                        listListener.onFailure(-1, "网络请求失败,请重试!");
                    }
                }
            }
        });
    }

    /**
     * Fires a win-notice GET to postUrl synchronously on the caller's thread, so it must run off
     * the Android main thread. The outcome is recorded with resetWinDb for postUrl, requestId and
     * itemId. The listener only ever gets onSuccess with a status number: 200–599 from the server,
     * or 401 when an exception occurs. Codes outside 200–599, including -1 for a reply that is not
     * valid HTTP, make neither a database write nor a callback.
     */
    @Override
    public void netPostWinNoticeUrlOther(final Context context, final String postUrl, final String requestId, final String itemId, final DbUtil dbUtil, final ZMTNetResponseListener<Integer> listListener) {

        HttpURLConnection conn = null;
        ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
        try {
            URL url = new URL(postUrl);
            conn = (HttpURLConnection) url.openConnection();
            // getTimeoutInterval is in seconds and HttpURLConnection takes milliseconds, so a
            // value of 10 becomes 10000 ms.
            conn.setConnectTimeout(zmtUserDAO.getTimeoutInterval() * 1000);
            conn.setReadTimeout(zmtUserDAO.getTimeoutInterval() * 1000);
            conn.setRequestMethod("GET");
            // Redirects are not followed, so a 3xx reply is final and falls in the 200–399 range
            // handled below.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/x-protobuf");

            conn.connect();
            // Codes 200 to 399 are recorded and reported as they come. getResponseCode reads the
            // status once and returns that cached value on each later call.
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 400) {
                dbUtil.resetWinDb(context, postUrl, requestId, itemId, conn.getResponseCode());
                if (listListener != null) {
                    listListener.onSuccess(conn.getResponseCode());
                }
            }
            // Codes 400 to 599 are also recorded, and they also go to onSuccess. The caller must
            // check the number to tell success from rejection.
            if (conn.getResponseCode() >= 400 && conn.getResponseCode() < 600) {
                dbUtil.resetWinDb(context, postUrl, requestId, itemId, conn.getResponseCode());
                if (listListener != null) {
                    listListener.onSuccess(conn.getResponseCode());
                }
            }
        } catch (Exception e) {
            // Any exception records and reports 401. This includes a malformed postUrl, a URL
            // whose connection is not HTTP (which fails the cast), a timeout or a refused
            // connection.
            dbUtil.resetWinDb(context, postUrl, requestId, itemId, 401);
            if (listListener != null) {
                listListener.onSuccess(401);
            }
        } finally {
            // The connection is always released, and any error from disconnect is ignored so it
            // cannot replace the result already sent.
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Same synchronous GET as netPostWinNoticeUrlOther, with no database write. Exceptions report
     * -1 rather than 401, and codes outside 200–599 still give no callback.
     */
    @Override
    public void netPostWinNoticeUrlNews(Context context, String postUrl, ZMTNetResponseListener<Integer> listListener) {
        HttpURLConnection conn = null;
        ZMTUserDAO zmtUserDAO = ZMTUserDAO.getInstance(context);
        try {
            URL url = new URL(postUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(zmtUserDAO.getTimeoutInterval() * 1000);
            conn.setReadTimeout(zmtUserDAO.getTimeoutInterval() * 1000);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("Content-Type", "application/x-protobuf");

            conn.connect();
            // As in the other variant, 2xx and 3xx go to onSuccess with the real code.
            if (conn.getResponseCode() >= 200 && conn.getResponseCode() < 400) {
                if (listListener != null) {
                    listListener.onSuccess(conn.getResponseCode());
                }
            }
            // Client and server errors also arrive through onSuccess, so the Integer value is the
            // only signal of the outcome.
            if (conn.getResponseCode() >= 400 && conn.getResponseCode() < 600) {
                if (listListener != null) {
                    listListener.onSuccess(conn.getResponseCode());
                }
            }
        } catch (Exception e) {
            if (listListener != null) {
                listListener.onSuccess(-1);
            }
        } finally {
            if (conn != null) {
                try {
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }
    }
}
