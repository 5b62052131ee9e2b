/*
 * Tests ZMTNewsFragment inside FeedsHostActivity against a feeds server started per test through
 * StandIn, sometimes with its data edited by a lambda first. Helpers walk from the host to the
 * feed fragment, its ViewPager, one channel's page fragment and that page's RecyclerView. The
 * tests cover tabs, paging and refresh, stored lists, taps, ad win notices and the timed upload,
 * and page-view logs. They also cover offline and refused starts, denied permissions, and feed
 * colours. tearDown stops the server and resets colours, because colours set on one Builder reach
 * screens opened later.
 */
package com.obmevia.zmtfeeds.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.StandIn;
import com.obmevia.zmtfeeds.activity.ZMTDetailActivity;
import com.obmevia.zmtfeeds.dao.ActionsDao;
import com.obmevia.zmtfeeds.model.ZMTBaseModelImpl;
import com.obmevia.zmtfeeds.model.ZMTItemProBean;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.DbUtil;
import com.obmevia.zmtfeeds.view.refresh.RefreshLayout;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feedservice.ZMTFeedsServer;

@RunWith(RobolectricTestRunner.class)
public class ZMTNewsFragmentTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Every test assigns this before opening a screen, since tearDown stops it.
     */
    private ZMTFeedsServer server;

    @After
    public void tearDown() {
        server.stop();
        // Colours set through any Builder still apply to screens opened afterwards, as the colour
        // test shows. Resetting keeps them out of later tests.
        new ZMTNewsFeedsSDK.Builder().revertToDefaultColors();
    }

    private ActivityController<FeedsHostActivity> open() {
        return Robolectric.buildActivity(FeedsHostActivity.class).setup();
    }

    private static ZMTNewsFragment feed(FeedsHostActivity activity) {
        return (ZMTNewsFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    /** The list of the channel on a page, once it has rows. */
    private static RecyclerView list(FeedsHostActivity activity, int page) throws Exception {
        // Channels and rows arrive after setup returns. The test waits until the page's view
        // exists and its adapter holds at least one row.
        StandIn.until(() -> rows(activity, page) != null && rows(activity, page).getAdapter().getItemCount() > 0);
        return rows(activity, page);
    }

    private static RecyclerView rows(FeedsHostActivity activity, int page) {
        ViewPager pager = feed(activity).getView().findViewById(R.id.ZMT_viewPager);
        // The pager has no adapter until channels are loaded, and a page fragment has no view
        // until it is created.
        View view = pager.getAdapter() == null ? null : page(activity, page).getView();
        return view == null ? null : (RecyclerView) view.findViewById(R.id.mRecyclerView);
    }

    private static ZMTNewsItemFragment page(FeedsHostActivity activity, int page) {
        ViewPager pager = feed(activity).getView().findViewById(R.id.ZMT_viewPager);
        return (ZMTNewsItemFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
    }

    /**
     * Creates and binds a fresh holder for the position, then clicks it. This runs the adapter's
     * click handling without the row being laid out on screen.
     */
    private static void click(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        holder.itemView.performClick();
    }

    /**
     * Doubles channel 101 from six to twelve items. deepCopy gives the new items their own
     * objects.
     */
    private static void twelveItemsInTheFirstChannel(JsonObject data) {
        JsonArray items = data.getAsJsonObject("items").getAsJsonArray("101");
        items.addAll(items.deepCopy());
    }

    @Test
    public void theScreenShowsTheChannelsAsTabsAndEachChannelsList() throws Exception {
        server = StandIn.start(StandIn.DATA);
        FeedsHostActivity activity = open().get();
        // The default channel holds six items, and the host's result shows the success callback
        // ran.
        assertEquals(6, list(activity, 0).getAdapter().getItemCount());
        assertEquals("success", activity.result);
        // The tab strip's first child holds the tab views. Tapping the second switches to the next
        // channel, whose list has one item.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("推荐", ((TextView) tabs.getChildAt(0)).getText().toString());
        tabs.getChildAt(1).performClick();
        assertEquals(1, list(activity, 1).getAdapter().getItemCount());
    }

    @Test
    public void aSingleChannelShowsThePlainTitle() throws Exception {
        // Removing index 2 before index 1 keeps index 1 pointing at the second channel, leaving
        // only the first channel.
        server = StandIn.start(data -> {
            JsonArray channels = data.getAsJsonArray("channels");
            channels.remove(2);
            channels.remove(1);
        });
        FeedsHostActivity activity = open().get();
        list(activity, 0);
        TextView title = activity.findViewById(R.id.zmt_sing_title_textView);
        assertEquals("推荐", title.getText().toString());
        // With one channel, a plain title replaces the tab strip.
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tabs).getVisibility());
    }

    /** The requestId of the row that a tap hands to the detail screen. */
    private static String requestId(FeedsHostActivity activity, RecyclerView list, int position) {
        // A tap on a row starts the detail screen, and its bean carries the request id of the
        // response the row came from.
        click(list, position);
        return ((ZMTItemProBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ZMTItemProBean")).getRequestId();
    }

    @Test
    public void aPullReloadsPageOneLoadMoreAppendsAndAReopenedChannelShowsItsStoredListThenRefreshesWhenStale() throws Exception {
        server = StandIn.start(ZMTNewsFragmentTest::twelveItemsInTheFirstChannel);
        FeedsHostActivity activity = open().get();
        RecyclerView rows = list(activity, 0);
        // Twelve items with ten shown means a page holds ten rows.
        assertEquals(10, rows.getAdapter().getItemCount());

        ((RefreshLayout) activity.findViewById(R.id.refresh)).AutoRefresh();
        // The pull's page of ten is added beside the ten already shown, giving 20. Scrolling to
        // the end then loads the last two of the twelve, giving 22.
        StandIn.until(() -> rows.getAdapter().getItemCount() == 20);
        rows.scrollBy(0, 1000000);
        StandIn.until(() -> rows.getAdapter().getItemCount() == 22);

        FeedsHostActivity reopened = open().get();
        // A reopened screen shows all 22 stored rows rather than a fresh first page.
        assertEquals(22, list(reopened, 0).getAdapter().getItemCount());

        ZMTUserDAO user = ZMTUserDAO.getInstance(context);
        // freshTime is in milliseconds and the interval in seconds. Setting it one second past the
        // interval makes the stored list stale.
        user.setFreshTime(System.currentTimeMillis() - (user.getRefreshInterval() + 1) * 1000);
        FeedsHostActivity stale = open().get();
        RecyclerView staleRows = list(stale, 0);
        // Waits for the refresh to add rows, then checks the exact total: 22 plus a page of 10
        // gives 32.
        StandIn.until(() -> staleRows.getAdapter().getItemCount() > 22);
        assertEquals(32, staleRows.getAdapter().getItemCount());
        // Row 0 carries req-4, from the refresh on opening the stale screen, and row 10 carries
        // req-2, from the pull. Each refresh therefore places its page above the older rows.
        assertEquals("req-4", requestId(stale, staleRows, 0));
        assertEquals("req-2", requestId(stale, staleRows, 10));
    }

    @Test
    public void aTapOpensTheDetailOrTheHostsListenerAndADownloadAdAsksFirst() throws Exception {
        server = StandIn.start(StandIn.DATA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        FeedsHostActivity activity = open().get();
        // Row 0 is news n1, and a tap opens ZMTDetailActivity with its bean.
        click(list(activity, 0), 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZMTDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n1", ((ZMTItemProBean) detail.getSerializableExtra("ZMTItemProBean")).getZmtItemBean().getId());

        // Row 4 is a download ad. Its tap first asks for confirmation, and the positive button
        // queues a DownloadManager request for the ad's download URL.
        click(list(activity, 0), 4);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.url() + "/download/app2.apk", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());

        List<ZMTItemProBean> moved = new ArrayList<>();
        // With a listener set on the page, a tap on news n2 goes to the listener, and no activity
        // is started.
        page(activity, 0).setOnNewsMoveDetailListener(moved::add);
        click(list(activity, 0), 2);
        assertEquals("n2", moved.get(0).getZmtItemBean().getId());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aNewsWithNoImagesAndAnAdWithNoWidthStillShowAndOpen() throws Exception {
        // Removes the images of the first news and the width of the second ad's size. The rows
        // must still bind, open the detail and ask before downloading.
        server = StandIn.start(data -> {
            JsonArray items = data.getAsJsonObject("items").getAsJsonArray("101");
            items.get(0).getAsJsonObject().getAsJsonObject("data").remove("images");
            items.get(4).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("size").remove("width");
        });
        FeedsHostActivity activity = open().get();
        click(list(activity, 0), 0);
        assertEquals("n1", ((ZMTItemProBean) shadowOf(activity).getNextStartedActivity().getSerializableExtra("ZMTItemProBean")).getZmtItemBean().getId());
        click(list(activity, 0), 4);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("确定下载App吗？", message.getText().toString());
    }

    @Test
    public void aScreenLeftBeforeItIsBuiltOrBeforeItsListAnswersIsLeftQuietly() throws Exception {
        server = StandIn.start(StandIn.DATA);
        // create then destroy, without start or resume, leaves the screen before anything is
        // shown. Nothing in it may fail afterwards.
        Robolectric.buildActivity(FeedsHostActivity.class).create().destroy();

        ActivityController<FeedsHostActivity> controller = open();
        // Waiting for the pager adapter means the channels have arrived, so the next request made
        // is the list request.
        StandIn.until(() -> ((ViewPager) feed(controller.get()).getView().findViewById(R.id.ZMT_viewPager)).getAdapter() != null);
        // The list request goes to a server that holds it until the screen is gone.
        List<Socket> held = new CopyOnWriteArrayList<>();
        // A loopback socket on a free port that accepts connections but never answers, so the list
        // request stays open.
        try (ServerSocket hold = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            new Thread(() -> {
                try {
                    while (true) {
                        held.add(hold.accept());
                    }
                } catch (IOException closed) {
                }
            }).start();
            // Points the SDK's requests at that socket. Waiting for an accepted connection ensures
            // the request is in flight before the screen is destroyed.
            ZMTBaseModelImpl.SERVER = "http://127.0.0.1:" + hold.getLocalPort();
            StandIn.until(() -> !held.isEmpty());
            controller.pause().stop().destroy();
        }
        // Closing the held connections makes the request fail only after the screen is gone. The
        // sleep and the looper idle let that failure reach the main thread, and the absence of any
        // toast shows it was ignored.
        for (Socket socket : held) {
            socket.close();
        }
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getLatestToast());
    }

    @Test
    public void shownAdsAreStoredWithTheirWinNoticesAndTheTimerUploadsThem() throws Exception {
        server = StandIn.start(StandIn.DATA);
        FeedsHostActivity activity = open().get();
        list(activity, 0);
        ActionsDao actions = new ActionsDao(context);
        // Rows written for shown ads together list three win notices, which matches the three win
        // hits on the server.
        StandIn.until(() -> actions.query(null, null, null, null).stream()
                .mapToInt(row -> DbUtil.parseWinnotice(row.getWinnotice()).size()).sum() == 3);
        assertEquals(3, server.winHits().size());

        // Runs the upload task directly rather than waiting for its timer. The stored rows go out
        // as a particular log naming all three win URLs, and then the table is emptied.
        feed(activity).new MyTimerTask().run();
        StandIn.until(() -> server.logs("particular").size() > 0);
        String log = server.logs("particular").toString();
        assertTrue(log, log.contains("/win/ad1?n=1") && log.contains("/win/ad1?n=2") && log.contains("/win/ad2?n=1"));
        StandIn.until(() -> actions.query(null, null, null, null).isEmpty());
    }

    @Test
    public void theListsPvAndStayGoWithTheDetailCountersAsTheGeneralLogOnDestroy() throws Exception {
        server = StandIn.start(StandIn.DATA);
        ZMTLogDAO logDAO = ZMTLogDAO.getInstance(context);
        // A detail page-view count set before opening must reach the general log unchanged.
        logDAO.setDetail_page_pv(4);
        ActivityController<FeedsHostActivity> controller = open();
        list(controller.get(), 0);
        // One list view gives a list page-view count of 1, and the sleep below lets its stay reach
        // at least one second.
        assertEquals(1, logDAO.getList_page_pv());
        Thread.sleep(1100);
        // The general log is sent only as the screen is torn down.
        controller.pause().stop().destroy();
        StandIn.until(() -> server.logs("general").size() == 1);
        JsonObject general = server.logs("general").get(0);
        assertEquals(1, general.getAsJsonObject("listPage").get("pv").getAsInt());
        assertTrue(general.getAsJsonObject("listPage").get("stay").getAsLong() >= 1);
        assertEquals(4, general.getAsJsonObject("detailPage").get("pv").getAsInt());
    }

    @Test
    public void noNetworkShowsTheRetryLayoutThatRetriesAndARefusalTheServerPicture() throws Exception {
        server = StandIn.start(StandIn.DATA);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so it can be restored for the retry.
        android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        FeedsHostActivity activity = open().get();
        assertEquals("当前网络不可用，请稍后再试。", ShadowToast.getTextOfLatestToast());
        View retry = activity.findViewById(R.id.zmt_date_layout);
        assertEquals(View.VISIBLE, retry.getVisibility());
        ImageView hint = activity.findViewById(R.id.zmt_hint_imageView);
        // Offline, the hint shows the wifi picture inside the visible retry layout.
        assertEquals(R.mipmap.wifi, shadowOf(hint.getDrawable()).getCreatedFromResId());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Once the network is back, a tap on the retry layout loads the feed, the host gets
        // "success", and the layout hides.
        retry.performClick();
        StandIn.until(() -> "success".equals(activity.result));
        assertEquals(View.GONE, retry.getVisibility());

        server.stop();
        // A server holding another secret for the app refuses the start. Its message reaches the
        // host through getAdFail, and the hint switches to the server picture.
        server = StandIn.start(data -> data.getAsJsonArray("apps").get(0).getAsJsonObject().addProperty("secret", "other"));
        FeedsHostActivity refused = open().get();
        StandIn.until(() -> refused.result != null);
        assertEquals("appid或签名错误", refused.result);
        assertEquals(R.mipmap.server, shadowOf(((ImageView) refused.findViewById(R.id.zmt_hint_imageView)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deniedPermissionsShowTheDialogThatLeadsToTheAppSettings() throws Exception {
        server = StandIn.start(StandIn.DATA);
        FeedsHostActivity activity = open().get();
        // The screen asks for permissions on its own after opening. The test answers by denying
        // every requested one.
        StandIn.until(() -> shadowOf(activity).getLastRequestedPermission() != null);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // A permission request may be recorded as a started activity, so it is skipped to reach
        // the settings intent.
        if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(settings.getAction())) {
            settings = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The positive button opens this app's own details page in the system settings.
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
    }

    @Test
    public void feedsColorsChangeTheScreenAndRevertToDefaultColorsBringsTheDefaultsBack() throws Exception {
        server = StandIn.start(StandIn.DATA);
        // Of the eight colours, the fifth, 222222, is the one the tab strip's background uses, as
        // the assert below shows.
        new ZMTNewsFeedsSDK.Builder().setFeedsColors("FFFFFF", "000000", "00B6FA", "00B6FA", "222222", "000000", "A4A7B0", "f1f1f5");
        FeedsHostActivity activity = open().get();
        list(activity, 0);
        assertEquals(Color.parseColor("#222222"), ((ColorDrawable) activity.findViewById(R.id.tabs).getBackground()).getColor());

        new ZMTNewsFeedsSDK.Builder().revertToDefaultColors();
        FeedsHostActivity reverted = open().get();
        list(reverted, 0);
        // After revertToDefaultColors a newly opened screen's tabs are white again.
        assertEquals(Color.WHITE, ((ColorDrawable) reverted.findViewById(R.id.tabs).getBackground()).getColor());
    }
}
