/*
 * Shows one channel's feed of news and ad items in a RecyclerView, loaded page by page through
 * ZMTFeedsModel. The single channel id in ids comes from newInstance or, after recreation, from
 * the "catId" argument, and is sent with every request. Pull-to-refresh sets page to 1 and puts
 * results on top; load more raises page and appends them. Each success caches up to 100 raw items
 * as JSON under a key of the server list path plus the channel id, and Refresh reads that key to
 * choose between a first load and an automatic refresh. Network results are posted through a
 * Handler, dropped once the fragment has no context, and cleared in onDestroy; clicks go to an
 * outside listener if one is set, otherwise to a detail screen or an ad download prompt.
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.adapter.ZMTItemAdapter;
import com.obmevia.zmtfeeds.listen.OnNewsMoveDetailListener;
import com.obmevia.zmtfeeds.model.ZMTBaseModelImpl;
import com.obmevia.zmtfeeds.model.ZMTCatListItemInfo;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTDataListItemInfo;
import com.obmevia.zmtfeeds.model.ZMTFeedsModel;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.AlertDialog;
import com.obmevia.zmtfeeds.util.CodeUtil;
import com.obmevia.zmtfeeds.util.DbUtil;
import com.obmevia.zmtfeeds.util.DownloadUtil;
import com.obmevia.zmtfeeds.util.NetworkUtil;
import com.obmevia.zmtfeeds.util.RecycleViewDivider;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.view.loading.ZMTLoadingView;
import com.obmevia.zmtfeeds.view.refresh.CustomLinearLayoutManager;
import com.obmevia.zmtfeeds.view.refresh.OnAutoRefreshListener;
import com.obmevia.zmtfeeds.view.refresh.OnLoadListener;
import com.obmevia.zmtfeeds.view.refresh.RefreshLayout;

import java.util.ArrayList;
import java.util.Timer;

/**
 * Lint's fragment construction check is silenced; the class has only the implicit no-argument
 * constructor, so newInstance sets the channel and init restores it from the arguments.
 */
@SuppressLint("ValidFragment")
public class ZMTNewsItemFragment extends ZMTBaseFragment {

    private RecyclerView mRecyclerView;
    private LinearLayout load;
    private RefreshLayout refresh;
    /**
     * One-based page number. Refresh resets it to 1, load more raises it before the request, and
     * the offline path and onFailure lower it again so the same page is asked for next time.
     */
    private int page = 1;
    /**
     * The adapter's backing list, passed to ZMTItemAdapter once and never reassigned, so every
     * update changes it in place and then calls notifyDataSetChanged.
     */
    private ArrayList<ZMTItemProBean> list = new ArrayList<>();
    /**
     * Raw items kept in the same order as list; the cache written after each success is taken from
     * this list.
     */
    private ArrayList<ZMTDataListItemInfo> zmtDataList = new ArrayList<>();
    /**
     * Holds the channel id as its only entry; getData and Refresh read ids.get(0), so it must not
     * be empty once loading starts.
     */
    private ArrayList<String> ids = new ArrayList<>();
    private ZMTItemAdapter zmtItemAdapter;
    private ZMTLoadingView zmt_loading_view;
    private Timer timer;
    private DbUtil dbUtil;
    private String TAG = "ZMTNewsItemFragment";
    private ZMTFeedsModel zmtFeedsModel;
    private OnNewsMoveDetailListener onNewsMoveDetailListener;
    private ArrayList<String> sourceImageList = new ArrayList<>();
    /**
     * Builds the fragment for one channel; catListItemInfo must not be null, because its id is
     * read straight away.
     */
    public static ZMTNewsItemFragment newInstance(ZMTCatListItemInfo catListItemInfo) {
        ZMTNewsItemFragment zmtNewsItemFragment = new ZMTNewsItemFragment();
        zmtNewsItemFragment.addId(catListItemInfo.getId());
        // Kept in the arguments too, so a fragment that the system recreates keeps its channel.
        Bundle args = new Bundle();
        args.putString("catId", catListItemInfo.getId());
        zmtNewsItemFragment.setArguments(args);
        return zmtNewsItemFragment;
    }

    /**
     * Clears before adding, so ids holds exactly one id after each call, and that list is what
     * netDataList receives.
     */
    public void addId(String id) {
        ids.clear();
        ids.add(id);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class's setContentView supplies main; if neither of its isViewShown and isBuild
        // flags is set, lazyLoad runs here instead of waiting for the fragment to become visible.
        setContentView(inflater, R.layout.fragment_zmt_item);
        if (!isViewShown && !isBuild) {
            lazyLoad();
        }
        return main;
    }


    @Override
    protected void init() {
        // A recreated instance starts with an empty ids list, so the channel id saved by
        // newInstance is read back before any request can use it.
        if (ids.isEmpty() && getArguments() != null) {
            addId(getArguments().getString("catId"));
        }
        // initView must run before initUI, which reads load, refresh and zmt_loading_view and uses
        // the model through later callbacks.
        initView(main);
        initUI();
    }

    /**
     * Shared by the RecyclerView and getData: scrolling is turned off while a request runs and
     * turned back on in both the success and the failure callback.
     */
    CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getActivity());

    /**
     * 初始化View
     *
     * @param view
     */
    private void initView(View view) {
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        load = view.findViewById(R.id.load);
        refresh = view.findViewById(R.id.refresh);
        zmtFeedsModel = new ZMTFeedsModelImpl();
        dbUtil = new DbUtil();
        zmt_loading_view = view.findViewById(R.id.zmt_loading_view);
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Theme values get a "#" prefix, so they must be bare hex colour digits; Color.parseColor
        // throws IllegalArgumentException on any other format.
        load.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowBGColor()));
        refresh.setColorSchemeColors(Color.parseColor("#000000"));
        zmt_loading_view.setLoadingColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getControlsColor()));
        zmtItemAdapter = new ZMTItemAdapter(getActivity(), list);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(zmtItemAdapter);
        // Rows are separated by a divider one dp high, converted to pixels, in the theme's row
        // separator colour.
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, CodeUtil.dip2px(getActivity(), 1.0F),
                Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowSeperatorColor())));
        linearLayoutManager.setScrollEnabled(true);
        zmtItemAdapter.setOnClickItem(new ZMTItemAdapter.onClickItem() {
            @Override
            public void onClick(final int position) {
                // A registered listener takes over every click, ads included, and none of the
                // logging or navigation below happens.
                if (getOnNewsMoveDetailListener() != null) {
                    getOnNewsMoveDetailListener().onMoveListener(list.get(position));
                } else {
                    // Only ads with interaction type 2 get a confirmation dialog; all other ads
                    // and all news items open ZMTDetailActivity with the item as the extra.
                    if ("ad".equals(list.get(position).getType())) {
                        //如果是广告
                        if (list.get(position).getZmtItemBean().getInteractionType() == 2) {
                            //如果是下载类广告
                            AlertDialog.newBuilder(getActivity())
                                    .setTitle("APP广告提示")
                                    .setMessage("确定下载App吗？")
                                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            // The detail page counter rises only when the download
                                            // is confirmed; cancelling only closes the dialog.
                                            ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
                                            zmtLogDAO.setDetail_page_pv(zmtLogDAO.getDetail_page_pv() + 1);
                                            new DownloadUtil(getActivity()).downloadAPK(list.get(position).getZmtItemBean().getClickUrl());
                                            dialogInterface.dismiss();
                                        }
                                    })
                                    .show();
                        } else {
                            //如果是打开类广告
                            ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
                            // Each path that leaves the list raises detail_page_pv by one, as a
                            // read followed by a write.
                            zmtLogDAO.setDetail_page_pv(zmtLogDAO.getDetail_page_pv() + 1);
                            Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
                            intent.putExtra("ZMTItemProBean", list.get(position));
                            startActivity(intent);
                        }
                    } else {
                        ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
                        zmtLogDAO.setDetail_page_pv(zmtLogDAO.getDetail_page_pv() + 1);
                        Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
                        intent.putExtra("ZMTItemProBean", list.get(position));
                        startActivity(intent);
                    }
                }
            }
        });
        refresh.setAutoRefreshListener(new OnAutoRefreshListener() {
            @Override
            public void refresh() {
                // Page 1 tells getData to put the results above the existing items.
                page = 1;
                getData();
            }
        });

        refresh.setOnLoadListener(new OnLoadListener() {
            @Override
            public void onLoad() {
                // The page is raised before the request; if the request fails or the device is
                // offline, getData or onFailure lowers it again.
                page++;
                getData();
            }
        });
        // Load more stays off until a request finishes; the success and failure callbacks set it
        // again.
        refresh.setCanLoadMore(false);
    }

    /**
     * 刷新数据，第一次进来时读取数据，后期直接看
     */
    public void Refresh() {
        // The cache key repeats the one getData writes: for channel id "7" it is SERVER +
        // "/zmtfeeds/v1/data/list7".
        if (ids.size() > 0) {
            String id = ids.get(0);
            id = ZMTBaseModelImpl.SERVER + "/zmtfeeds/v1/data/list" + id;
            String val = ZMTDataDAO.getInstance(getContext()).getObject(id);
            // With nothing cached, isFirst is cleared, so the fragment takes the network branch
            // below and auto-refreshes instead of doing a first load.
            if (CodeUtil.isEmpty(val)) {
                isFirst = false;
            }
        }
        // While isFirst is still set, getData runs even offline, since its offline check applies
        // only once isFirst is false.
        if (isFirst) {
            getData();
        } else {
            if (!NetworkUtil.isNetworkAvailable(getContext())) {
                Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                if (refresh != null) {
                    refresh.RefreshComplete();
                    refresh.LoadMoreComplete();
                }
                if (zmtItemAdapter != null) {
                    zmtItemAdapter.notifyDataSetChanged();
                }
            } else {
                if (refresh != null) {
                    // Auto-refresh starts only when nothing is shown; an existing list is kept as
                    // it is. The 100 ms delay is posted on the refresh view itself.
                    if (list.size() == 0) {
                        refresh.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                refresh.AutoRefresh();
                            }
                        }, 100);
                    }
                }
            }
        }
    }

    /**
     * 请求列表数据
     */
    private void getData() {
        // Offline after the first load: spinners stop, refresh and load more are enabled, and the
        // page is rolled back, so a load more that had raised page to 3 leaves it at 2.
        if (!NetworkUtil.isNetworkAvailable(getContext()) && !isFirst) {
            Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
            if (refresh != null) {
                refresh.RefreshComplete();
                refresh.LoadMoreComplete();
                refresh.setEnabled(true);
                refresh.setCanLoadMore(true);
            }
            if (zmtItemAdapter != null) {
                zmtItemAdapter.notifyDataSetChanged();
            }
            if (page > 1) {
                page--;
            }
            return;
        }
        linearLayoutManager.setScrollEnabled(false);
        // Asks for 10 items per page; the listener may be called off the fragment's thread, so
        // both callbacks post their work to the handler.
        zmtFeedsModel.netDataList(getActivity(), isFirst, 10, page, ids, new ZMTNetResponseListener<ArrayList<ZMTDataListItemInfo>>() {
            @Override
            public void onSuccess(final ArrayList<ZMTDataListItemInfo> zmtDataListItemInfos) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen is gone: nothing is left to show the result in.
                        if (getContext() == null) {
                            return;
                        }
                        if (page == 1) {
                            // When list has reached 2000 items, a refresh clears both lists first,
                            // which keeps the feed from growing without limit.
                            if (list.size() >= 2000) {
                                list.clear();
                                zmtDataList.clear();
                                zmtItemAdapter.notifyDataSetChanged();
                            }
                            // Walking the response backwards while inserting at index 0 keeps the
                            // server's order at the top: for [A, B, C] it inserts C, then B, then
                            // A, giving A, B, C above older items.
                            for (int i = zmtDataListItemInfos.size() - 1; i >= 0; i--) {
                                ZMTDataListItemInfo zmtDataListItemInfo = zmtDataListItemInfos.get(i);
                                ZMTItemProBean zmtItemProBean = new ZMTItemProBean();
                                zmtItemProBean.setZmtVideoItemBean(zmtDataListItemInfo.getZmtVideoItemBean());
                                zmtItemProBean.setZmtImageItemBean(zmtDataListItemInfo.getZMTImageItemBean());
                                zmtItemProBean.setZmtItemBean(zmtDataListItemInfo.getZmtItemBean());
                                zmtItemProBean.setType(zmtDataListItemInfo.getType());
                                zmtItemProBean.setCommentCounts(zmtDataListItemInfo.getCommentCounts());
                                zmtItemProBean.setData(zmtDataListItemInfo.getData());
                                zmtItemProBean.setRequestId(zmtDataListItemInfo.getRequestId());
                                zmtItemProBean.setTags(zmtDataListItemInfo.getTags());
                                zmtItemProBean.setViewCounts(zmtDataListItemInfo.getViewCounts());
                                // For every ad, each of its win notice URLs is reported once, with
                                // the request id and "searchKey:clickUrl" as the item identifier.
                                if (zmtDataListItemInfo.getType().equals("ad")) {
                                    ArrayList<String> winNoticeUrls = zmtDataListItemInfo.getZmtItemBean().getWinNoticeUrl();
                                    for (int j = 0; j < winNoticeUrls.size(); j++) {
                                        Log.d(TAG, "开始进行winNoticeUrl回调");
                                        String winNoticeUrl = winNoticeUrls.get(j);
                                        netPostWinNoticeUrl(winNoticeUrl, zmtDataListItemInfo.getRequestId(), zmtDataListItemInfo.getZmtItemBean().getSearchKey() + ":" + zmtDataListItemInfo.getZmtItemBean().getClickUrl());
                                    }
                                }
                                list.add(0, zmtItemProBean);
                                zmtDataList.add(0, zmtDataListItemInfo);
                            }
                            zmtItemAdapter.notifyDataSetChanged();
                        } else {
                            // Load more keeps the server's order and adds the items after the
                            // current ones.
                            for (int i = 0; i < zmtDataListItemInfos.size(); i++) {
                                ZMTDataListItemInfo zmtDataListItemInfo = zmtDataListItemInfos.get(i);
                                ZMTItemProBean zmtItemProBean = new ZMTItemProBean();
                                zmtItemProBean.setZmtVideoItemBean(zmtDataListItemInfo.getZmtVideoItemBean());
                                zmtItemProBean.setZmtImageItemBean(zmtDataListItemInfo.getZMTImageItemBean());
                                zmtItemProBean.setZmtItemBean(zmtDataListItemInfo.getZmtItemBean());
                                zmtItemProBean.setType(zmtDataListItemInfo.getType());
                                zmtItemProBean.setCommentCounts(zmtDataListItemInfo.getCommentCounts());
                                zmtItemProBean.setData(zmtDataListItemInfo.getData());
                                zmtItemProBean.setRequestId(zmtDataListItemInfo.getRequestId());
                                zmtItemProBean.setTags(zmtDataListItemInfo.getTags());
                                zmtItemProBean.setViewCounts(zmtDataListItemInfo.getViewCounts());
                                if (zmtDataListItemInfo.getType().equals("ad")) {
                                    ArrayList<String> winNoticeUrls = zmtDataListItemInfo.getZmtItemBean().getWinNoticeUrl();
                                    for (int j = 0; j < winNoticeUrls.size(); j++) {
                                        Log.d(TAG, "开始进行winNoticeUrl回调");
                                        String winNoticeUrl = winNoticeUrls.get(j);
                                        netPostWinNoticeUrl(winNoticeUrl, zmtDataListItemInfo.getRequestId(), zmtDataListItemInfo.getZmtItemBean().getSearchKey() + ":" + zmtDataListItemInfo.getZmtItemBean().getClickUrl());
                                    }
                                }
                                list.add(zmtItemProBean);
                                zmtDataList.add(zmtDataListItemInfo);
                            }
                            zmtItemAdapter.notifyDataSetChanged();
                        }
                        // The list page counter rises only for a response with items; an empty one
                        // shows "no news" on page 1 and "no more news" on later pages.
                        if (zmtDataListItemInfos != null && zmtDataListItemInfos.size() > 0) {
                            //代表成功请求
                            Log.d(TAG, "请求列表次数加一");
                            ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
                            zmtLogDAO.setList_page_pv(zmtLogDAO.getList_page_pv() + 1);
                        } else {
                            if (page == 1) {
                                Toast.makeText(getActivity(), "没有资讯", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "没有更多资讯", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // The page number is compared with the response size here, but the isFirst
                        // check a few lines below sets load more again and decides the final
                        // state.
                        if (zmtDataListItemInfos.size() < page) {
                            refresh.setCanLoadMore(false);
                        } else {
                            refresh.setCanLoadMore(true);
                        }
                        if (refresh != null) {
                            refresh.RefreshComplete();
                            refresh.LoadMoreComplete();
                        }
                        // After the first load, load more stays off; after any later success it is
                        // turned on.
                        if (isFirst) {
                            refresh.setCanLoadMore(false);
                        } else {
                            refresh.setCanLoadMore(true);
                        }
                        // This local list hides the field of the same name and holds at most the
                        // first 100 raw items, which after a refresh are the newest ones.
                        ArrayList<ZMTDataListItemInfo> list = new ArrayList<ZMTDataListItemInfo>();
                        int size = zmtDataList.size() > 100 ? 100 : zmtDataList.size();
                        for (int j = 0; j < size; j++) {
                            list.add(zmtDataList.get(j));
                        }
                        String catId = ids.get(0);
                        String id = ZMTBaseModelImpl.SERVER + "/zmtfeeds/v1/data/list" + catId;
                        // Written as JSON with a TypeToken so Gson keeps the generic element type,
                        // under the same key that Refresh checks.
                        ZMTDataDAO.getInstance(getContext()).setObject(id, new Gson().toJson(list, new TypeToken<ArrayList<ZMTDataListItemInfo>>() {
                        }.getType()));
                        //设置最近一次读取网络刷新时间
                        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(getActivity());
                        // On the first load, if an earlier fetch time is stored (non-zero) and
                        // more seconds have passed than the refresh interval, a refresh starts:
                        // fetched 600 s ago with an interval of 300 means it refreshes.
                        if (isFirst) {
                            long freshTime = userDAO.getFreshTime();
                            long second = (System.currentTimeMillis() - freshTime) / 1000;
                            long refreshInterval = userDAO.getRefreshInterval();
                            if (freshTime != 0) {
                                if (second > refreshInterval) {
                                    refresh.AutoRefresh();
                                }
                            }
                        }
                        // Stored only after the check above, so the check compares against the
                        // previous fetch and not this one.
                        userDAO.setFreshTime(System.currentTimeMillis());
                        // From now on getData applies its offline check, and Refresh takes the
                        // network branch.
                        isFirst = false;
                        if (linearLayoutManager != null) {
                            linearLayoutManager.setScrollEnabled(true);
                        }
                    }
                });
            }

            @Override
            public void onFailure(int code, final String msg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getContext() == null) {
                            return;
                        }
                        // The page that failed is asked for again by the next load more.
                        if (page > 1) {
                            page--;
                        }
                        // On failure, spinners stop and both refresh and load more are enabled so
                        // the user can retry; the server's message is shown as a toast.
                        if (refresh != null) {
                            refresh.RefreshComplete();
                            refresh.LoadMoreComplete();
                            refresh.setCanLoadMore(true);
                            refresh.setEnabled(true);
                        }
                        if (zmtItemAdapter != null) {
                            zmtItemAdapter.notifyDataSetChanged();
                        }
                        if (linearLayoutManager != null) {
                            linearLayoutManager.setScrollEnabled(true);
                        }
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Each notice runs in its own AsyncTask on the shared thread pool, so several notices for one
     * response can be sent at the same time.
     */
    private void netPostWinNoticeUrl(String postUrl, String requestId, String itemId) {
        PostWinUrlTask postWinUrlTask = new PostWinUrlTask();
        postWinUrlTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, postUrl, requestId, itemId);
    }

    private class PostWinUrlTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected void onPreExecute() {

        }

        @Override
        protected Integer doInBackground(String... params) {
            // Hands the URL, request id and item identifier to the model with the fragment's
            // context and dbUtil; the result listener ignores both outcomes and the task always
            // returns 0.
            zmtFeedsModel.netPostWinNoticeUrlOther(getContext(), params[0], params[1], params[2], dbUtil, new ZMTNetResponseListener<Integer>() {
                @Override
                public void onSuccess(Integer code) {

                }

                @Override
                public void onFailure(int code, String msg) {

                }
            });
            return 0;
        }

        @Override
        protected void onPostExecute(Integer integer) {
        }
    }

    /**
     * A non-null listener here takes every item click in place of the built-in navigation.
     */
    public OnNewsMoveDetailListener getOnNewsMoveDetailListener() {
        return onNewsMoveDetailListener;
    }

    public void setOnNewsMoveDetailListener(OnNewsMoveDetailListener onNewsMoveDetailListener) {
        this.onNewsMoveDetailListener = onNewsMoveDetailListener;
    }

    /**
     * True until the first successful response; it changes the offline check in getData, the load
     * more state and the refresh-interval check.
     */
    private boolean isFirst = true;//标记是否是第一次进来
    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * that is where every network result is handled.
     */
    private Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // removeCallbacksAndMessages(null) drops every pending post, so network results that
        // arrive after destruction never touch the views; any exception is ignored.
        if (handler != null) {
            try {
                handler.removeCallbacksAndMessages(null);
                handler.removeCallbacks(null);
            } catch (Exception e) {
            }
        }
    }

}
