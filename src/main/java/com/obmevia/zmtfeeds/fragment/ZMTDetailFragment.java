/*
 * Shows one feed item in a WebView and logs ad clicks. newInstance puts the item bean in the
 * arguments; onCreateView inflates the layout and, on first build, runs lazyLoad, which calls init
 * to bind views, configure the WebView and load the URL chosen by the bean's type. Link taps
 * either reload in place or open a new detail screen carrying a rewritten bean. Each finished page
 * may log one ad click on a background task and passes a title to the host through the changeTitle
 * callback. Download requests go to an outside viewer and make the next title "下载安装".
 */
package com.obmevia.zmtfeeds.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.util.DbUtil;
import com.obmevia.zmtfeeds.util.DownloadUtil;
import com.obmevia.zmtfeeds.util.NetworkUtil;
import com.obmevia.zmtfeeds.util.ThemUtil;

@SuppressLint("ValidFragment")
public class ZMTDetailFragment extends ZMTBaseFragment {
    private String TAG = "ZMTDetailFragment";
    private ZMTItemProBean zmtItemBean;
    private ProgressBar zmt_ProgressBar;
    private WebView zmt_webView;

    /**
     * Clip drawable in the theme's detail bar color, built in initView.
     */
    ClipDrawable drawable;
    /**
     * 下载用的工具类
     */
    DownloadUtil downloadUtil;

    /**
     * Set by the download listener and cleared by the next onPageFinished, which then shows the
     * download title instead of the page title.
     */
    private boolean isDownload = false;

    /**
     * Keeps the click log to one insert for the life of this fragment.
     */
    private boolean isClickLogged = false;

    /**
     * 改变ActionBar的接口
     */
    public interface changeTitle {
        /**
         * 设置 Title
         */
        void title(String title);
    }

    /**
     * Host-supplied title callback; when it is null, onPageFinished skips the title update.
     */
    public changeTitle getOnChangeTitle() {
        return onChangeTitle;
    }

    public void setOnChangeTitle(changeTitle onChangeTitle) {
        this.onChangeTitle = onChangeTitle;
    }

    private changeTitle onChangeTitle;

    public ZMTItemProBean getZmtItemBean() {
        return zmtItemBean;
    }

    public void setZmtItemBean(ZMTItemProBean zmtItemBean) {
        this.zmtItemBean = zmtItemBean;
    }

    /**
     * The bean goes into the arguments under "ZMTItemProBean", the key showUrl reads back, so it
     * must be Serializable.
     */
    public static ZMTDetailFragment newInstance(ZMTItemProBean zmtItemBean) {
        Bundle args = new Bundle();
        args.putSerializable("ZMTItemProBean", zmtItemBean);
        ZMTDetailFragment fragment = new ZMTDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        setContentView(inflater, R.layout.fragment_zmt_detail);
        // Init runs only when no view-backed visibility hint has been seen and the fragment was
        // never built. A second onCreateView on the same instance returns the cached root without
        // running init again.
        if (!isViewShown && !isBuild) {
            lazyLoad();
        }
        return main;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void init() {
        initView(main);
        initUI();
        showUrl();
    }

    private void initView(View view) {
        zmt_webView = view.findViewById(R.id.zmt_webView);
        zmt_ProgressBar = view.findViewById(R.id.zmt_ProgressBar);

        // The theme color is stored without a leading '#', so one is prepended; for example
        // "3F51B5" becomes "#3F51B5" for Color.parseColor, which throws on text it cannot parse.
        drawable = new ClipDrawable(new ColorDrawable(Color.parseColor("#" + ThemUtil.getInstance().getThemBean
                ().getDetailBarColor())), Gravity.START, ClipDrawable.HORIZONTAL);
    }

    private void initUI() {
        initWebView();
    }

    /**
     * 展示链接
     */
    public void showUrl() {
        // Any bean stored in the arguments replaces the one passed to setZmtItemBean on every
        // call.
        Bundle bundle = getArguments();
        if (bundle != null) {
            zmtItemBean = (ZMTItemProBean) bundle.getSerializable("ZMTItemProBean");
        }
        // Before initView has run, or after onDestroy, the WebView is null and nothing loads. A
        // type outside the four cases also loads nothing.
        if (zmt_webView != null && zmtItemBean != null) {
            switch (zmtItemBean.getType()) {
                // Each type reads its URL from a different nested bean: news uses the detail URL,
                // ad the click URL, and video and image their own beans' detail URLs.
                case "news":
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    } else {
                        zmt_webView.loadUrl(zmtItemBean.getZmtItemBean().getDetailUrl());
                    }
                    break;
                case "ad":
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    } else {
                        String clickUrl = zmtItemBean.getZmtItemBean().getClickUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    }
                    break;
                case "video":
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    } else {
                        String clickUrl = zmtItemBean.getZmtVideoItemBean().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    }
                    break;
                case "image":
                    if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                        Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                    } else {
                        String clickUrl = zmtItemBean.getZmtImageItemBean().getDetailUrl();
                        Log.d(TAG, "clickUrl = " + clickUrl);
                        zmt_webView.loadUrl(clickUrl);
                    }
                    break;
            }
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        zmt_webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        zmt_webView.getSettings().setJavaScriptEnabled(true);
        zmt_webView.setWebViewClient(new ZMTWebViewClient());
        zmt_webView.setWebChromeClient(new ZMTWebChromeClient());
        zmt_webView.setDownloadListener(new MyWebViewDownLoadListener());
        // The DownloadUtil is created here, but downloads are handled by
        // MyWebViewDownLoadListener.
        downloadUtil = new DownloadUtil(getActivity());
    }

    private class ZMTWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden. Any lower value shows the bar again if it was gone and
            // sets its level, so 40 leaves the bar visible at 40.
            if (newProgress == 100) {
                zmt_ProgressBar.setVisibility(View.GONE);
            } else {
                if (View.GONE == zmt_ProgressBar.getVisibility()) {
                    zmt_ProgressBar.setVisibility(View.VISIBLE);
                }
                zmt_ProgressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

    private class ZMTWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                Log.d(TAG, "url = " + url);
                // "http" also matches "https". Other schemes get no handling but still return
                // true, so the WebView does not open them.
                if (url != null && url.startsWith("http")) {
                    // An empty title means the current page has not produced one yet, as during
                    // redirects on first load, so the link loads in this same WebView.
                    if (TextUtils.isEmpty(view.getTitle())) {
                        if (!NetworkUtil.isNetworkAvailable(getActivity())) {
                            Toast.makeText(getActivity(), "当前网络不可用，请稍后再试。", Toast.LENGTH_SHORT).show();
                        } else {
                            zmt_webView.loadUrl(url);
                        }
                    } else {
                        // 页面已有标题时，在新的详情页中打开链接
                        Intent intent = new Intent(getActivity(), ZMTDetailActivity.class);
                        // The fragment's own bean is changed in place and then sent, so after this
                        // its title is empty and it holds the tapped URL.
                        switch (zmtItemBean.getType()) {
                            case "news":
                                zmtItemBean.getZmtItemBean().setTitle("");
                                zmtItemBean.getZmtItemBean().setDetailUrl(url);
                                break;
                            case "ad":
                                zmtItemBean.getZmtItemBean().setTitle("");
                                zmtItemBean.getZmtItemBean().setClickUrl(url);
                                break;
                            case "video":
                                zmtItemBean.getZmtVideoItemBean().setTitle("");
                                zmtItemBean.getZmtVideoItemBean().setDetailUrl(url);
                                break;
                            case "image":
                                zmtItemBean.getZmtImageItemBean().setTitle("");
                                zmtItemBean.getZmtImageItemBean().setDetailUrl(url);
                                break;
                        }
                        intent.putExtra("ZMTItemProBean", zmtItemBean);
                        startActivity(intent);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "链接打开失败: " + url, e);
            }
            // Returning true stops the WebView from loading the URL itself; every load goes
            // through the explicit loadUrl calls above.
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only beans with a non-empty title reach the click log, and ZMTWebFinished() also
            // requires type "ad". Beans forwarded from a link carry an empty title and are not
            // logged. The click is logged once, however many pages the ad goes through.
            if (!isClickLogged && zmtItemBean.getZmtItemBean() != null && !TextUtils.isEmpty(zmtItemBean.getZmtItemBean().getTitle())) {
                isClickLogged = true;
                ZMTWebFinished();
            }
            if (getOnChangeTitle() != null) {
                // The download flag is used once: one finished page shows the download title, and
                // later pages show their own titles.
                if (isDownload) {
                    getOnChangeTitle().title("下载安装");
                    isDownload = false;
                } else {
                    getOnChangeTitle().title(view.getTitle());
                }
            }
        }
    }

    public void ZMTWebFinished() {
        // Only ad items are logged; news, video and image items reach this check and do nothing.
        if (zmtItemBean.getType().equals("ad")) {
            Log.d(TAG, "开始记点击广告日志");
            // Uses the shared thread pool rather than the default serial executor, so this insert
            // does not queue behind other AsyncTasks.
            new StartInsertLog().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private class StartInsertLog extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... params) {
            // Runs off the main thread with the bean as it is when the task runs.
            new DbUtil().insertClickAd(getContext(), zmtItemBean);
            return "";
        }

        @Override
        protected void onPostExecute(String result) {

        }
    }

    private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                    String mimetype, long contentLength) {
            // The download is passed to any app that handles ACTION_VIEW for the URL, and the
            // WebView does not fetch the file.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
            isDownload = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        zmt_webView.onPause();
        // pauseTimers pauses JavaScript timers for every WebView in the process, not only this
        // one; onResume undoes both steps in reverse order.
        zmt_webView.pauseTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        zmt_webView.resumeTimers();
        zmt_webView.onResume();
    }

    @Override
    public void onDestroy() {
        zmt_webView.destroy();
        // Clearing the field makes later showUrl calls skip loading, as they check for a null
        // WebView.
        zmt_webView = null;
        super.onDestroy();
    }
}
