/*
 * Drives ZMTDetailActivity in Robolectric, passing an item bean under the "ZMTItemProBean" extra.
 * The tests check that each item type shows its title and loads its page, that links open a new
 * screen, and that ad pages write a click row to ActionsDao. They also check that downloads go to
 * a view intent, that a recreated screen keeps one fragment, and that time on screen adds to the
 * detail stay in ZMTLogDAO. Items are parsed from JSON with Gson, so each type puts its fields in
 * the member the activity reads for it.
 */
package com.obmevia.zmtfeeds.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.StandIn;
import com.obmevia.zmtfeeds.dao.ActionsDao;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ZMTDetailActivityTest {

    /**
     * Builds type, a fixed requestId "req-1" and the bean under the given member name. Gson leaves
     * a member null when the name does not match a field of ZMTItemProBean.
     */
    private static ZMTItemProBean item(String type, String bean, String json) {
        return new Gson().fromJson("{\"type\":\"" + type + "\",\"requestId\":\"req-1\",\"" + bean + "\":" + json + "}",
                ZMTItemProBean.class);
    }

    private static ZMTItemProBean news() {
        return item("news", "zmtItemBean", "{\"title\":\"新闻\",\"detailUrl\":\"http://pages/n1\"}");
    }

    /**
     * An ad has a searchKey and a clickUrl but no detailUrl. The expected URLs below show that the
     * activity loads clickUrl for ads.
     */
    private static ZMTItemProBean ad() {
        return item("ad", "zmtItemBean", "{\"title\":\"广告\",\"searchKey\":\"sk1\",\"clickUrl\":\"http://pages/ad1\"}");
    }

    /**
     * setup runs create, start and resume, so the web view has been asked to load its page before
     * the test reads it.
     */
    private ActivityController<ZMTDetailActivity> open(ZMTItemProBean item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZMTDetailActivity.class).putExtra("ZMTItemProBean", item);
        return Robolectric.buildActivity(ZMTDetailActivity.class, intent).setup();
    }

    private static WebView webView(ZMTDetailActivity activity) {
        return (WebView) activity.findViewById(R.id.zmt_webView);
    }

    private static String title(ZMTDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.zmt_title_textView)).getText().toString();
    }

    @Test
    public void eachItemTypeShowsItsTitleAndLoadsItsPageAndBackCloses() {
        ZMTItemProBean[] items = {news(), ad(),
                item("video", "zmtVideoItemBean", "{\"title\":\"视频\",\"detailUrl\":\"http://pages/v1\"}"),
                item("image", "zmtImageItemBean", "{\"title\":\"图集\",\"detailUrl\":\"http://pages/i1\"}")};
        // Pairs of title and URL in item order. Only the ad's URL comes from clickUrl.
        String[][] expected = {{"新闻", "http://pages/n1"}, {"广告", "http://pages/ad1"}, {"视频", "http://pages/v1"},
                {"图集", "http://pages/i1"}};
        for (int i = 0; i < items.length; i++) {
            ZMTDetailActivity activity = open(items[i]).get();
            assertEquals(expected[i][0], title(activity));
            // The shadow records the last URL passed to loadUrl.
            assertEquals(expected[i][1], shadowOf(webView(activity)).getLastLoadedUrl());
            // The back image finishes the activity for every item type.
            activity.findViewById(R.id.zmt_back_imageView).performClick();
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void linksOpenANewScreenAdsRecordAClickAndDownloadsGoToTheViewer() throws Exception {
        ZMTDetailActivity activity = open(news()).get();
        WebView webView = webView(activity);
        // A link inside a news page does not load in place. It starts a new detail screen whose
        // bean holds the link as detailUrl, an empty title and no clickUrl.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "http://pages/n2");
        Intent next = shadowOf(activity).getNextStartedActivity();
        ZMTItemProBean linked = (ZMTItemProBean) next.getSerializableExtra("ZMTItemProBean");
        assertEquals("http://pages/n2", linked.getZmtItemBean().getDetailUrl());
        assertEquals("", linked.getZmtItemBean().getTitle());
        assertNull(linked.getZmtItemBean().getClickUrl());

        ZMTDetailActivity adActivity = open(ad()).get();
        WebView adView = webView(adActivity);
        // Finishing the ad's page writes one ActionsDao row with action 2, whose item id is
        // searchKey, a colon and clickUrl. The row need not exist when onPageFinished returns, so
        // the test waits for it.
        shadowOf(adView).getWebViewClient().onPageFinished(adView, "http://pages/ad1");
        StandIn.until(() -> new ActionsDao(adActivity).query(null, "action=?", new String[]{"2"}, null).size() == 1);
        assertEquals("sk1:http://pages/ad1", new ActionsDao(adActivity).getOne(null, null, null).getItemId());

        // A download start hands the URL to an ACTION_VIEW intent. The next page finish then shows
        // the fixed download title instead of the page's own.
        shadowOf(adView).getDownloadListener().onDownloadStart("http://pages/app.apk", "", "", "", 0);
        assertEquals(Intent.ACTION_VIEW, shadowOf(adActivity).getNextStartedActivity().getAction());
        shadowOf(adView).getWebViewClient().onPageFinished(adView, "http://pages/ad1");
        assertEquals("下载安装", title(adActivity));
    }

    @Test
    public void aRecreatedScreenKeepsItsOnePageAndItsTitleChanges() {
        // After recreation the fragment manager still holds a single fragment, so the page is not
        // added a second time.
        ZMTDetailActivity activity = open(news()).recreate().get();
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
        WebView webView = webView(activity);
        // The download and page-finish listeners still act on the recreated web view.
        shadowOf(webView).getDownloadListener().onDownloadStart("http://pages/app.apk", "", "", "", 0);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://pages/n1");
        assertEquals("下载安装", title(activity));
    }

    @Test
    public void timeOnTheScreenIsAddedToTheDetailStayAndNoNetworkLoadsNothing() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A null active network counts as offline. The activity then skips loadUrl and shows the
        // network toast.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ZMTLogDAO logDAO = ZMTLogDAO.getInstance(context);
        // Zeroing the counter makes the later assert measure this visit alone.
        logDAO.setDetail_page_stay(0);
        ActivityController<ZMTDetailActivity> controller = open(news());
        assertNull(shadowOf(webView(controller.get())).getLastLoadedUrl());
        assertEquals("当前网络不可用，请稍后再试。", ShadowToast.getTextOfLatestToast());

        // Waiting just over a second makes even a whole-second stay count reach 1 when pause
        // records it.
        Thread.sleep(1100);
        controller.pause();
        assertTrue(logDAO.getDetail_page_stay() >= 1);
    }
}
