/*
 * Runs the ZMTActivity Cordova plugin inside a MainActivity built by Robolectric, with the SDK
 * pointed at a ZMTFeedsServer that StandIn.start launches before each test and tearDown stops.
 * execute passes an action and a JSON argument string to the plugin, then waits while running the
 * main looper until the Answer callback holds a result. The tests compare status ordinals and
 * messages for channel and news lists, parameter errors, a network failure and an ad click that
 * reaches the server's particular log.
 */
package com.calbetor.youmeng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.brabevan.jzc.MainActivity;
import com.obmevia.zmtfeeds.StandIn;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.PluginResult;
import org.apache.cordova.engine.SystemWebView;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import feedservice.ZMTFeedsServer;

@RunWith(RobolectricTestRunner.class)
public class ZMTActivityTest {

    private ZMTFeedsServer server;
    private MainActivity activity;
    private ZMTActivity plugin;

    /** Keeps the plugin's answer. */
    private static class Answer extends CallbackContext {
        /**
         * volatile so that the polling loop in await sees a result written by another thread.
         */
        volatile PluginResult result;

        Answer() {
            super("test", null);
        }

        @Override
        public void sendPluginResult(PluginResult pluginResult) {
            result = pluginResult;
        }

        Answer await() throws InterruptedException {
            StandIn.until(() -> result != null);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(StandIn.DATA);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The id and the cast must match how MainActivity sets up its web view, or setUp fails
        // before any test runs.
        SystemWebView view = (SystemWebView) activity.findViewById(100);
        plugin = (ZMTActivity) view.getCordovaWebView().getPluginManager().getPlugin("ZMTActivity");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Answer execute(String action, String args) throws Exception {
        Answer answer = new Answer();
        plugin.execute(action, new JSONArray(args), answer);
        return answer.await();
    }

    /**
     * %d is filled with the ad height: 200 gives an ad that attachAD and clickAD accept, and 0
     * makes clickAD answer the parameter error.
     */
    private static final String AD = "{\"clickURL\":\"http://ads/1\",\"description\":\"d\",\"imageSrc\":\"http://img/1\","
            + "\"interactionType\":1,\"title\":\"t\",\"width\":300,\"height\":%d}";

    @Test
    public void theAppStartsOnItsLaunchPageWithThePluginLoaded() {
        assertEquals("file:///android_asset/www/index.html", shadowOf((WebView) activity.findViewById(100)).getLastLoadedUrl());
        assertTrue(plugin != null);
    }

    @Test
    public void getChannelsAnswersTheChannelsAsJson() throws Exception {
        Answer answer = execute("getChannels", "[]");
        assertEquals(PluginResult.Status.OK.ordinal(), answer.result.getStatus());
        // The message is a JSON string literal that wraps the array text. Putting it in brackets
        // and reading element 0 removes the quoting, and the result is parsed again as the channel
        // array.
        JSONArray channels = new JSONArray(new JSONArray("[" + answer.result.getMessage() + "]").getString(0));
        assertEquals("科技", channels.getJSONObject(1).getString("channelName"));
    }

    @Test
    public void loadNewsWithChannelAnswersTheItemsOrTheParameterError() throws Exception {
        // Requests the second page of two items in channel 101.
        Answer answer = execute("loadNewsWithChannel", "[{\"pageSize\":2,\"pageIndex\":2,\"channelID\":\"101\"}]");
        JSONArray news = new JSONArray(new JSONArray("[" + answer.result.getMessage() + "]").getString(0));
        assertEquals("三张图的新闻", news.getJSONObject(0).getJSONObject("zmtnfNewsInfo").getString("title"));
        assertEquals(3, news.getJSONObject(1).getInt("newsType"));

        // An empty channel ID and a page index of 0 each get the same error message, quotes
        // included, because the message is JSON-encoded.
        for (String args : new String[]{"{\"pageSize\":2,\"pageIndex\":1,\"channelID\":\"\"}",
                "{\"pageSize\":2,\"pageIndex\":0,\"channelID\":\"101\"}"}) {
            answer = execute("loadNewsWithChannel", "[" + args + "]");
            assertEquals(PluginResult.Status.ERROR.ordinal(), answer.result.getStatus());
            assertEquals("\"某个参数错误,请按照文档检查\"", answer.result.getMessage());
        }

        // Stopping the server makes the next request fail; tearDown then stops it a second time.
        server.stop();
        answer = execute("loadNewsWithChannel", "[{\"pageSize\":2,\"pageIndex\":1,\"channelID\":\"101\"}]");
        assertEquals(PluginResult.Status.ERROR.ordinal(), answer.result.getStatus());
    }

    @Test
    public void attachAdAndClickAdAnswerOneAndTheClickIsReported() throws Exception {
        assertEquals("1", execute("attachAD", "[" + String.format(AD, 200) + "]").result.getMessage());
        assertEquals("1", execute("clickAD", "[" + String.format(AD, 200) + "]").result.getMessage());
        // The click report arrives later, so the test waits for exactly one request on the
        // particular log.
        StandIn.until(() -> server.logs("particular").size() == 1);
        JSONObject log = new JSONObject(server.logs("particular").get(0).toString()).getJSONArray("logs").getJSONObject(0);
        assertEquals(2, log.getInt("action"));
        // The AD JSON has no searchKey field, and the reported id has null before the colon and
        // the click URL after it.
        assertEquals("null:http://ads/1", log.getString("id"));

        Answer answer = execute("clickAD", "[" + String.format(AD, 0) + "]");
        assertEquals("\"某个参数错误,请按照文档检查\"", answer.result.getMessage());
    }
}
