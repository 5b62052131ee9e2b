/*
 * Shows news as a row of channels, each with its own child list page. On init it asks for runtime
 * permissions, fetches the channel list through the feeds model and starts a repeating timer that
 * uploads pending action logs. Network results arrive off the main thread, so they are posted to a
 * main-thread Handler. That Handler fills three index-aligned lists, which feed the ViewPager
 * adapter and the tab strip. Resume and pause time each visit and add the seconds to a running
 * total, and destroy sends a general log, stops the timer and empties the Handler queue.
 */
package com.obmevia.zmtfeeds.fragment;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import callback.ZMTFeedsCallback;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.adapter.ZMTTableViewAdapter;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.listen.OnNewsMoveDetailListener;
import com.obmevia.zmtfeeds.model.ZMTCatListInfo;
import com.obmevia.zmtfeeds.model.ZMTCatListItemInfo;
import com.obmevia.zmtfeeds.model.ZMTFeedsModel;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.permission.AndPermission;
import com.obmevia.zmtfeeds.permission.PermissionListener;
import com.obmevia.zmtfeeds.service.ZMTService;
import com.obmevia.zmtfeeds.util.DbUtil;
import com.obmevia.zmtfeeds.util.NetworkUtil;
import com.obmevia.zmtfeeds.util.NoDoubleClickListener;
import com.obmevia.zmtfeeds.util.ThemUtil;
import com.obmevia.zmtfeeds.view.loading.ZMTLoadingHome;
import com.obmevia.zmtfeeds.view.tab.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 新闻列表
 */

public class ZMTNewsFragment extends ZMTBaseFragment {

    /**
     * Static, so every instance shares the callback last set through any of them; it is told
     * whether building the channel pages succeeded or failed.
     */
    private static ZMTFeedsCallback zmtFeedsCallback;
    private Object mExtraData;

    /**
     * Static, so the value set through setStyle is shared by all instances and persists after they
     * are gone.
     */
    public static int style = 0;

    /**
     * 设置列表样式
     */
    public void setStyle(int style) {
        ZMTNewsFragment.style = style;
    }


    /**
     * 父布局
     */
    private LinearLayout zmt_date_layout;//加载样式
    private LinearLayout zmt_ui_layout;//正常数据布局
    private ImageView zmt_hint_imageView;//提示图片
    private TextView zmt_hint_textView;//提示文字
    private TextView zmt_sing_title_textView;//频道标题
    /**
     * The task currently scheduled on timer, kept so it can be cancelled before a new one is
     * scheduled or when the screen is destroyed.
     */
    private MyTimerTask mTimerTask;
    private View divider; // 频道与数据中间的分割条
    private ZMTLoadingHome loading;//加载页面

    /**
     * 核心布局
     */
    private PagerSlidingTabStrip tabs;//频道标题
    private ViewPager ZMT_viewPager;//新闻可滑动布局

    /**
     * fragment集合
     */
    private ArrayList<ZMTBaseFragment> listZMTBaseFragment = new ArrayList<>();
    /**
     * Channel names, index-aligned with catIds and listZMTBaseFragment: entry i of each list comes
     * from the same channel item.
     */
    private ArrayList<String> ListZMTBaseName = new ArrayList<>();
    ArrayList<String> catIds = new ArrayList<>();
    /**
     * Filled on the timer thread and then read by the upload posted to the main thread.
     */
    private ArrayList<ActionsEntity> actionsWaiteEntities = new ArrayList<>();
    private String TAG = "ZMTNewsFragment";
    private ZMTFeedsModel zmtFeedsModel;
    /**
     * Epoch seconds, not milliseconds, so the difference taken in onPause is already in seconds.
     */
    private long startTime; // 本次列表页停留计时的开始时间（秒）。

    /**
     * Callback and extra data are set before the fragment is attached, so they are in place when
     * loading starts.
     */
    public static ZMTNewsFragment newInstance(ZMTFeedsCallback zmtFeedsCallback, Object extraData) {
        ZMTNewsFragment zmtNewsFragment = new ZMTNewsFragment();
        zmtNewsFragment.setZMTFeedsCallback(zmtFeedsCallback);
        zmtNewsFragment.setExtraData(extraData);
        return zmtNewsFragment;
    }

    public void setZMTFeedsCallback(ZMTFeedsCallback zmtFeedsCallback) {
        this.zmtFeedsCallback = zmtFeedsCallback;

    }

    private void setExtraData(Object extraData) {
        this.mExtraData = extraData;
    }

    /**
     * 主要函数
     **/
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // main is the root view that setContentView in the base class fills from this layout; when
        // neither base-class flag is set, lazyLoad runs at once.
        setContentView(inflater, R.layout.fragment_zmt_news);
        if (!isViewShown && !isBuild) {
            lazyLoad();
        }
        return main;
    }

    @Override
    protected void init() {
        // Views and the model must exist before getCatList runs, because its failure branches
        // write to the hint views and it calls zmtFeedsModel.
        initView(main);
        checkPermission(); //初始化申请权限
        getCatList();
        startTimer(); // 开启定时器，定时向服务器回传广告上报数据。
    }

    /**
     * 初始化申请权限
     */
    private void checkPermission() {
        // Request code 200 is the value onFailed checks, so the settings dialog appears only for
        // this request.
        AndPermission.with(getActivity()).requestCode(200).
                permission(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE).callback(new PermissionListener() {
            @Override
            public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
                // Successfully.
            }

            @Override
            public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
                // Failure.
                if (requestCode == 200) {
                    showAlertDialog("请前往 【权限】 将 【位置和存储以及电话】 的权限开关打开，以保证修复可以正常进行。",
                            "取消",
                            "手动授权",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {


                                    //跳转到当前app对应的详情页。
                                    Uri packageURI = Uri.parse("package:" + getActivity().getPackageName());
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI);
                                    startActivity(intent);

                                }
                            }
                    );
                }
            }

        }).start();
    }


    // 以下字段用于检测用户使用情况的权限。
    private boolean isCheckUserStatePermission = false;

    /**
     * 检测用户使用状态权限（level 19以上才开始生效）
     */
    private void checkUserStatePermission() {
        // Below KITKAT the usage check is skipped and the normal permission request runs at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), getActivity().getPackageName());
            // Only MODE_ALLOWED counts as granted; any other mode falls through to the dialog
            // below.
            boolean granted = mode == AppOpsManager.MODE_ALLOWED;
            if (granted) {
                // 代表已经打开。
                checkPermission();
                return;
            } else {
                // 代表没有打开。需要提示用户前往授权。
            }
        } else {
            checkPermission();
            return;
        }
        showAlertDialog("请前往 【有权查看使用情况的应用】 将权限开关打开",
                "取消",
                "手动授权",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Set when the user leaves for the usage-access settings screen, before
                        // the activity is started.
                        isCheckUserStatePermission = true;
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                        startActivity(intent);
                    }
                }
        );
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        divider = view.findViewById(R.id.divider);
        tabs = view.findViewById(R.id.tabs);
        ZMT_viewPager = view.findViewById(R.id.ZMT_viewPager);
        zmt_date_layout = view.findViewById(R.id.zmt_date_layout);
        zmt_ui_layout = view.findViewById(R.id.zmt_ui_layout);
        zmt_hint_imageView = view.findViewById(R.id.zmt_hint_imageView);
        zmt_hint_textView = view.findViewById(R.id.zmt_hint_textView);
        zmt_sing_title_textView = view.findViewById(R.id.zmt_sing_title_textView);
        // The hint layout starts hidden and the content layout visible; getCatList flips them when
        // the network is down or the request fails.
        zmt_date_layout.setVisibility(View.GONE);
        zmt_ui_layout.setVisibility(View.VISIBLE);
        zmtFeedsModel = new ZMTFeedsModelImpl();
        // Tapping the hint layout re-runs getCatList, which is how the user retries after a
        // network or server failure; the no-double-click wrapper keeps rapid taps from starting
        // overlapping requests.
        zmt_date_layout.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                getCatList();
            }
        });

    }

    /**
     * 初始化UI
     */
    private void initUI() {
        // Theming runs first because it picks the single-title view or the tab strip based on how
        // many channels were loaded.
        changeThem();
        ZMTTableViewAdapter zmtTableViewAdapter = new ZMTTableViewAdapter(getChildFragmentManager(), listZMTBaseFragment, ListZMTBaseName);
        ZMT_viewPager.setAdapter(zmtTableViewAdapter);
        tabs.setViewPager(ZMT_viewPager);
        tabs.setOnPageChangeListener(onPageChangeListener);
        if (listZMTBaseFragment.size() > 0) {
            // ViewPager does not call onPageSelected for the page it starts on, so the first
            // channel is refreshed by hand after 100 ms. The check is skipped if the user has
            // already moved to another page by then.
            ZMT_viewPager.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ZMT_viewPager.getCurrentItem() == 0) {
                        ((ZMTNewsItemFragment) listZMTBaseFragment.get(0)).Refresh();
                    }
                }
            }, 100);
        }
    }

    /**
     * 获取频道列表
     */
    private void getCatList() {
        // With no network the request is never sent; the hint layout shows the wifi image and the
        // retry text instead of the content.
        boolean networkAvailable = NetworkUtil.isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
            zmt_date_layout.setVisibility(View.VISIBLE);
            zmt_hint_imageView.setImageResource(R.mipmap.wifi);
            zmt_hint_textView.setText("网络开小差啦，点击屏幕刷新");
            zmt_ui_layout.setVisibility(View.GONE);
            return;
        }
        zmtFeedsModel.netCatList(getActivity(), new ZMTNetResponseListener<ZMTCatListInfo>() {
            @Override
            public void onSuccess(final ZMTCatListInfo data) {
                // 数据在子线程里返回。。
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The screen is gone: nothing is left to show the channels in.
                        if (getContext() == null) {
                            return;
                        }
                        Log.i(TAG, "获取字典列表成功");
                        zmt_date_layout.setVisibility(View.GONE);
                        zmt_ui_layout.setVisibility(View.VISIBLE);
                        try {
                            // catIds and the names are cleared before the loop so the parallel
                            // lists restart in step.
                            catIds.clear();
                            ListZMTBaseName.clear();
                            for (ZMTCatListItemInfo itemInfo : data.getItems()) {
                                // Line breaks in the form "\r\n" are removed from names before
                                // they become tab titles.
                                ListZMTBaseName.add(itemInfo.getName().replace("\r\n", ""));
                                catIds.add(itemInfo.getId());
                                ZMTNewsItemFragment itemFragment = ZMTNewsItemFragment.newInstance(itemInfo);
                                // The listener is passed on only when one was set, so a child
                                // never receives null.
                                if (getOnNewsMoveDetailListener() != null) {
                                    itemFragment.setOnNewsMoveDetailListener(getOnNewsMoveDetailListener());
                                }
                                listZMTBaseFragment.add(itemFragment);
                            }
                            // The adapter and tab strip are built only after every channel has
                            // been added, so they see the complete lists.
                            initUI();
                            if (zmtFeedsCallback != null) {
                                zmtFeedsCallback.getAdSuccess();
                            }
                        } catch (Exception e) {
                            if (zmtFeedsCallback != null) {
                                zmtFeedsCallback.getAdFail(e.toString());
                            }
                        }

                    }
                });

            }

            @Override
            public void onFailure(int errorCode, final String error) {
                // 数据在子线程里返回。。
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same guard as the success path: a detached fragment drops the result.
                        if (getContext() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
                        if (zmtFeedsCallback != null) {
                            zmtFeedsCallback.getAdFail(error);
                        }

                        // Failure swaps to the hint layout with the server image; a tap on it
                        // retries through getCatList.
                        zmt_date_layout.setVisibility(View.VISIBLE);
                        zmt_ui_layout.setVisibility(View.GONE);
                        zmt_hint_textView.setText("系统开小差啦，点击屏幕刷新");
                        zmt_hint_imageView.setImageResource(R.mipmap.server);
                    }
                });

            }
        });
    }


    /**
     * 交互事件
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            ((ZMTNewsItemFragment) listZMTBaseFragment.get(position)).Refresh();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
    /**
     * Created during field setup, so it posts to the looper of the thread that built the fragment,
     * which is the main thread when Android creates it.
     */
    private Handler handler = new Handler();

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "结束本次列表页停留时间计时");
        // Example: startTime 1000 and a pause at 1045 s give stayTime 45, added to the stored
        // total.
        long endTime = System.currentTimeMillis() / 1000;
        long stayTime = endTime - startTime;
        // The stay time is accumulated, so each visit between resume and pause adds to the
        // list_page_stay total rather than replacing it.
        ZMTLogDAO zmtLogDAO = ZMTLogDAO.getInstance(getContext());
        long list_page_stay = zmtLogDAO.getList_page_stay();
        zmtLogDAO.setList_page_stay(list_page_stay + stayTime);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "开始本次列表页停留时间计时");
        startTime = System.currentTimeMillis() / 1000;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "开始上传新闻日志");
        // Sent on destroy; success and failure are both ignored. With no init there is no model.
        if (zmtFeedsModel != null) {
            zmtFeedsModel.netGeneralLogReturn(getContext(), new ZMTNetResponseListener<String>() {
                @Override
                public void onSuccess(String responseData) {
                }

                @Override
                public void onFailure(int errorCode, String error) {

                }
            });
        }
        // The timer and its task are nulled after cancelling because a cancelled Timer cannot
        // schedule again; a later startTimer then builds a fresh one.
        if (null != timer) {
            if (null != mTimerTask) {
                mTimerTask.cancel();
            }
            timer.cancel();

            mTimerTask = null;
            timer = null;
        }
        if (null != handler) {
            try {
                // A null token removes every pending runnable and message; network results that
                // arrive later find no context and are dropped.
                handler.removeCallbacksAndMessages(null);
                // A null token removes every pending runnable and message; network results that
                // arrive later find no context and are dropped.
                handler.removeCallbacks(null);
            } catch (Exception e) {

            }

        }
    }

    public OnNewsMoveDetailListener getOnNewsMoveDetailListener() {
        return onNewsMoveDetailListener;
    }

    private OnNewsMoveDetailListener onNewsMoveDetailListener;

    /**
     * Dialog
     **/
    private void showAlertDialog(String message, String cancelText, String confirmText,
                                 final DialogInterface.OnClickListener confirmListener) {
        // The dialog is built on the current activity, so it must be called while the fragment is
        // attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("系统提示");
        builder.setMessage(message);
        // Only the confirm button is added; cancelText is not shown.
        builder.setPositiveButton(confirmText, confirmListener);
        builder.show();
    }

    public void setOnNewsMoveDetailListener(OnNewsMoveDetailListener onNewsMoveDetailListener) {
        this.onNewsMoveDetailListener = onNewsMoveDetailListener;
    }

    private void stopZMTService() {
        // Stops ZMTService by naming its class in an explicit intent.
        Intent intent = new Intent(getActivity(), ZMTService.class);
        getActivity().stopService(intent);
    }

    private Timer timer;

    private void startTimer() {
        // 执行回传广告日志。
        if (null == timer) {
            timer = new Timer();
        }
        if (null != timer) {
            //先取消当前已存在的定时器的任务
            if (mTimerTask != null) {
                // A TimerTask can be scheduled only once, so any earlier task is cancelled and a
                // new instance is made each time.
                mTimerTask.cancel();
            }
            mTimerTask = new MyTimerTask();
            // The stored interval is in seconds and Timer wants milliseconds: an interval of 30
            // gives 30000 ms. Timer.schedule rejects a period of zero or less with
            // IllegalArgumentException, so the value must be at least 1.
            int delay = ZMTUserDAO.getInstance(getContext()).getUploadTimer() * 1000;

            // The first run waits one full interval, then repeats at the same fixed delay.
            timer.schedule(mTimerTask, delay, delay);//按上报间隔进行日志上报
        }
    }

    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            Log.d(TAG, "开始执行回传广告日志");
            // Runs on the Timer's background thread, so the database read in sendLog stays off the
            // main thread.
            DbUtil dbUtil = new DbUtil();
            ArrayList<ActionsEntity> actionsWaiteList = dbUtil.sendLog(getContext());
            Log.d(TAG, "等待上传的日志 actionsWaiteList = " + actionsWaiteList);
            // Nothing is posted when the list is null or empty, so no empty upload is sent.
            if (null != actionsWaiteList && actionsWaiteList.size() > 0) {
                Log.d(TAG, "等待上传的日志 actionsWaiteList 的长度 = " + actionsWaiteList.size());
                actionsWaiteEntities.clear();
                actionsWaiteEntities.addAll(actionsWaiteList);
                // The network call is started from the main thread through the Handler, with a
                // fresh model instance for each upload.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ZMTFeedsModel zmtFeedsModel = new ZMTFeedsModelImpl();
                        zmtFeedsModel.netLogReturn(getContext(), actionsWaiteEntities, new ZMTNetResponseListener<String>() {
                            @Override
                            public void onSuccess(String responseData) {
                            }

                            @Override
                            public void onFailure(int errorCode, String error) {
                            }
                        });
                    }
                });

            }
        }

    }

    /**
     * 更换主题
     */
    private void changeThem() {
        // Exactly one channel shows a plain title in place of the tab strip; zero channels or two
        // or more take the tab branch.
        if (listZMTBaseFragment.size() == 1) {
            zmt_sing_title_textView.setText(ListZMTBaseName.get(0));
            zmt_sing_title_textView.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            // Theme colours are stored as hex without the leading '#', so it is added here;
            // Color.parseColor throws IllegalArgumentException if the string is not a valid
            // colour.
            zmt_sing_title_textView.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelBGColor()));
            zmt_sing_title_textView.setTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelNameSelectedColor()));
        } else {
            zmt_sing_title_textView.setVisibility(View.GONE);
            tabs.setVisibility(View.VISIBLE);
            tabs.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelBGColor()));
            // Eight zeros in ARGB form are fully transparent, so tabs draw no background of their
            // own.
            tabs.setTabBackground(Color.parseColor("#" + "00000000"));//去掉波纹
            tabs.setTabTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelNameCommonColor()));//标题默认颜色
            tabs.setSelectedTabTextColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelNameSelectedColor()));//标题选中颜色
            tabs.setUnderlineColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelBGColor()));
            tabs.setIndicatorColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getChannelBarSepratorColor()));
        }
        // The divider is themed in both branches, so it matches the row separator colour whether
        // the tabs or the single title is shown.
        divider.setBackgroundColor(Color.parseColor("#" + ThemUtil.getInstance().getThemBean().getRowSeperatorColor()));
    }
}
