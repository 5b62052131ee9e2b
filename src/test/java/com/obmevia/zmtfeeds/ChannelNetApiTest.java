/*
 * Tests ChannelNetApi.getTagList against a ZMTFeedsServer started for each test, collecting its
 * listener callbacks in the tags and failure fields. setUp resets the SDK singletons through
 * StandIn.start and stores an app key and secret before any request. With a network, the test
 * polls until tags arrive. Without one, the failure must already be set when getTagList returns.
 */
package com.obmevia.zmtfeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.obmevia.zmtfeeds.api.ChannelNetApi;
import com.obmevia.zmtfeeds.listen.OnTagListListener;
import com.obmevia.zmtfeeds.model.ZMTCatListInfo;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import feedservice.ZMTFeedsServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelNetApiTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private ZMTFeedsServer server;
    /**
     * volatile so that the polling in until sees a value written by a callback on another thread.
     */
    private volatile ZMTCatListInfo tags;
    private volatile String failure;

    private final OnTagListListener listener = new OnTagListListener() {
        @Override
        public void onSuccess(ZMTCatListInfo dataBean) {
            tags = dataBean;
        }

        @Override
        public void onFailure(String message) {
            failure = message;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(StandIn.DATA);
        ZMTUserDAO.getInstance(context).setAppKey("YOUR_APP_KEY");
        ZMTUserDAO.getInstance(context).setAppSecret("YOUR_APP_SECRET");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void getTagListAnswersTheChannels() throws Exception {
        ChannelNetApi.getChannelNetApi(context).getTagList(listener);
        StandIn.until(() -> tags != null);
        assertEquals("103", tags.getItems().get(2).getId());
    }

    @Test
    public void getTagListFailsAtOnceWithoutNetwork() {
        // A null active network selects the no-network branch. No wait follows, so the failure has
        // to be delivered during the getTagList call itself.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ChannelNetApi.getChannelNetApi(context).getTagList(listener);
        assertEquals("当前网络不可用，请稍后再试。", failure);
        assertNull(tags);
    }
}
