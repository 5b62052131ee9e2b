/*
 * Checks the SDK's public calls against a feeds server started through StandIn. Building the SDK
 * stores the service config in ZMTUserDAO, and loading channels or news delivers results into a
 * StandIn.Result. Attaching or clicking an ad makes the server record win hits and "particular"
 * logs. The build helper starts the default server only when none is running. A test that edits
 * the server data must therefore start its own server before it calls build. tearDown stops
 * whichever server the test used.
 */
package com.obmevia.zmtfeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import feedservice.ZMTFeedsServer;

@RunWith(RobolectricTestRunner.class)
public class ZMTNewsFeedsSDKTest {

    /**
     * Application context from Robolectric. Both the SDK builder and ZMTUserDAO.getInstance
     * receive it.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Set either lazily by build or by a test before build; tearDown calls stop on it
     * unconditionally.
     */
    private ZMTFeedsServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Building twice in one test reuses the running server, so a second SDK with another secret
     * talks to the same data.
     */
    private ZMTNewsFeedsSDK build(String secret) throws Exception {
        if (server == null) {
            server = StandIn.start(StandIn.DATA);
        }
        // Only the secret varies. A mismatching one is how the refusal case is provoked.
        return new ZMTNewsFeedsSDK.Builder().setContext(context).setAppKey("YOUR_APP_KEY").setAppSecret(secret).build();
    }

    /**
     * Loads one page of a channel and returns the news types in list order, so paging can be
     * compared as plain integer lists.
     */
    private List<Integer> types(ZMTNewsFeedsSDK sdk, String channelId, int pageSize, int page) throws Exception {
        ZMTNFChannelInfo channel = new ZMTNFChannelInfo();
        channel.setChannelID(channelId);
        StandIn.Result<ArrayList<ZMTNFNews>> result = new StandIn.Result<>();
        sdk.loadNewsWithChannel(channel, pageSize, page, result);
        List<Integer> types = new ArrayList<>();
        for (ZMTNFNews news : result.await().value) {
            types.add(news.getNewsType());
        }
        return types;
    }

    /**
     * Sorts in place and returns the same list. This lets hits whose arrival order the test does
     * not fix be compared to a fixed list.
     */
    private static List<String> sorted(List<String> list) {
        java.util.Collections.sort(list);
        return list;
    }

    @Test
    public void buildStoresTheServiceConfig() throws Exception {
        build("YOUR_APP_SECRET");
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        // The config is not stored by the time build returns. The test waits on one value, then
        // reads the rest, which must already be stored with it.
        StandIn.until(() -> userDAO.getTimeoutInterval() == 15);
        assertEquals(120, userDAO.getUploadTimer());
        assertEquals(172800, userDAO.getMaxKeepInterval());
        assertEquals(2, userDAO.getMaxRetryTimes());
        assertEquals(600, userDAO.getAdBigImageWidthMin());
        assertEquals(60, userDAO.getRefreshInterval());
        assertTrue(userDAO.getShouldUploadAppList() && userDAO.getCalcAdSizeByRealImage());
    }

    @Test
    public void buildKeepsDefaultsForValuesOutOfRange() throws Exception {
        // Each edited value lies just outside what the DAO accepts, except refreshInterval 5,
        // which it takes. The asserts below show the rejected ones keep defaults: uploadTimer 3601
        // gives 60, maxKeepInterval 86399 gives 604800, maxRetryTimes 0 gives 3, timeoutInterval
        // 61 gives 30.
        server = StandIn.start(data -> {
            JsonObject config = data.getAsJsonObject("config");
            JsonObject bizLog = config.getAsJsonObject("bizLog");
            bizLog.addProperty("uploadTimer", 3601);
            bizLog.addProperty("maxKeepInterval", 86399);
            bizLog.addProperty("maxRetryTimes", 0);
            config.getAsJsonObject("network").addProperty("timeoutInterval", 61);
            config.getAsJsonObject("ui").addProperty("refreshInterval", 5);
        });

        build("YOUR_APP_SECRET");
        ZMTUserDAO userDAO = ZMTUserDAO.getInstance(context);
        // Waiting on the accepted refreshInterval of 5 marks that this config has been applied
        // before the rejected fields are checked.
        StandIn.until(() -> userDAO.getRefreshInterval() == 5);
        assertEquals(60, userDAO.getUploadTimer());
        assertEquals(604800, userDAO.getMaxKeepInterval());
        assertEquals(3, userDAO.getMaxRetryTimes());
        assertEquals(30, userDAO.getTimeoutInterval());
    }

    @Test
    public void loadChannelsWithBlockAnswersTheChannelsOrTheRefusal() throws Exception {
        StandIn.Result<ArrayList<ZMTNFChannelInfo>> channels = new StandIn.Result<>();
        ZMTNewsFeedsSDK sdk = build("YOUR_APP_SECRET");
        new ZMTNewsFeedsSDK.Builder().revertToDefaultColors();
        sdk.loadChannelsWithBlock(channels);
        // The default data holds three channels, and the second has ID "102".
        assertEquals(3, channels.await().value.size());
        assertEquals("102", channels.value.get(1).getChannelID());

        StandIn.Result<ArrayList<ZMTNFChannelInfo>> refused = new StandIn.Result<>();
        // The same server answers an SDK built with another secret with 403, which arrives as the
        // result's code instead of a value.
        build("wrong secret").loadChannelsWithBlock(refused);
        assertEquals(403, (int) refused.await().code);
    }

    @Test
    public void loadNewsWithChannelPagesTheItemsOfEachType() throws Exception {
        ZMTNewsFeedsSDK sdk = build("YOUR_APP_SECRET");
        // Channel 101 holds six items. With page size 4, page 1 returns the first four types, page
        // 2 the remaining two, and page 3 nothing.
        assertEquals(List.of(1, 2, 1, 3), types(sdk, "101", 4, 1));
        assertEquals(List.of(2, 4), types(sdk, "101", 4, 2));
        assertEquals(List.of(), types(sdk, "101", 4, 3));
    }

    @Test
    public void loadNewsWithChannelClampsAZeroPageSizeAndANegativePage() throws Exception {
        ZMTNewsFeedsSDK sdk = build("YOUR_APP_SECRET");
        // A page size of 0 with page -3 still yields all six items of channel 101. Both values are
        // therefore replaced by ones that reach at least six items from the start.
        assertEquals(6, types(sdk, "101", 0, -3).size());
    }

    @Test
    public void attachAdPostsWinNoticesOnceAndReportsThemAndClickAdReportsAClick() throws Exception {
        ZMTNewsFeedsSDK sdk = build("YOUR_APP_SECRET");
        ZMTNFChannelInfo channel = new ZMTNFChannelInfo();
        channel.setChannelID("101");
        StandIn.Result<ArrayList<ZMTNFNews>> news = new StandIn.Result<>();
        // Page size 10 takes all six items. By the type order 1,2,1,3,2,4, index 1 and index 4 are
        // the two type-2 entries, read here as ads ad1 and ad2.
        sdk.loadNewsWithChannel(channel, 10, 1, news);
        ZMTNFNews ad = news.await().value.get(1);

        sdk.attachAd(ad.getZmtnfAdInfo());
        sdk.attachAd(news.value.get(4).getZmtnfAdInfo());
        // Three attach calls, two of them for ad1, end with exactly three win hits and three
        // particular logs. The click below adds a fourth log but no win hit.
        sdk.attachAd(ad.getZmtnfAdInfo());
        StandIn.until(() -> server.logs("particular").size() == 3);
        // Sorting removes the dependence on the order in which the server received the win
        // requests.
        assertEquals(List.of("/win/ad1?n=1", "/win/ad1?n=2", "/win/ad2?n=1"), sorted(server.winHits()));
        List<String> reported = new ArrayList<>();
        for (JsonObject each : server.logs("particular")) {
            // Each particular log holds a logs array. Its first entry's id is the search key, a
            // colon, and the ad's target: the landing page for ad1 and the app download for ad2.
            reported.add(each.getAsJsonArray("logs").get(0).getAsJsonObject().get("id").getAsString());
        }
        assertEquals(List.of("sk1:" + server.url() + "/page/ad1", "sk1:" + server.url() + "/page/ad1",
                "sk2:" + server.url() + "/download/app2.apk"), sorted(reported));
        // The entry carries action 1 for an attach report, the request id of the loaded news, and
        // the status the server gave each win notice.
        JsonObject log = server.logs("particular").get(0).getAsJsonArray("logs").get(0).getAsJsonObject();
        assertEquals(1, log.get("action").getAsInt());
        assertEquals(ad.getZmtnfAdInfo().getRequestId(), log.get("requestId").getAsString());
        assertEquals(200, log.getAsJsonArray("winnotice").get(0).getAsJsonObject().get("code").getAsInt());

        sdk.clickAd(ad.getZmtnfAdInfo());
        StandIn.until(() -> server.logs("particular").size() == 4);
        JsonObject click = server.logs("particular").get(3).getAsJsonArray("logs").get(0).getAsJsonObject();
        // A click is reported as action 2 with the same id form as the attach report.
        assertEquals(2, click.get("action").getAsInt());
        assertEquals("sk1:" + server.url() + "/page/ad1", click.get("id").getAsString());
        assertEquals(3, server.winHits().size());
    }
}
