/*
 * Tests the ad action log kept by DbUtil and ActionsDao, and its upload through
 * ZMTFeedsModelImpl.netLogReturn to a ZMTFeedsServer started for each test. The tests expect three
 * things: sendLog hands out pending rows only once and deletes rows older than the keep interval;
 * a 200 upload deletes the batch; and a failed upload leaves the batch for retry up to the
 * configured maximum.
 */
package com.obmevia.zmtfeeds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.obmevia.zmtfeeds.dao.ActionsDao;
import com.obmevia.zmtfeeds.dao.ActionsEntity;
import com.obmevia.zmtfeeds.model.ZMTFeedsModelImpl;
import com.obmevia.zmtfeeds.model.ZMTItemBean;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.util.DbUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import feedservice.ZMTFeedsServer;

@RunWith(RobolectricTestRunner.class)
public class DbUtilTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final DbUtil dbUtil = new DbUtil();
    private ZMTFeedsServer server;
    private ZMTItemBean ad;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start(StandIn.DATA);
        ZMTUserDAO.getInstance(context).setAppKey("YOUR_APP_KEY");
        ZMTUserDAO.getInstance(context).setAppSecret("YOUR_APP_SECRET");
        ad = new Gson().fromJson("{\"searchKey\":\"sk1\",\"clickUrl\":\"http://ads/1\"}", ZMTItemBean.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Blocks until the Result listener gets either callback, so a failed upload also returns here
     * instead of timing out.
     */
    private void upload(ArrayList<ActionsEntity> batch) throws Exception {
        StandIn.Result<String> result = new StandIn.Result<>();
        new ZMTFeedsModelImpl().netLogReturn(context, batch, result);
        result.await();
    }

    @Test
    public void shownAdsAreUploadedWithTheirWinNoticesAndClearedOn200() throws Exception {
        dbUtil.insertShowAd(context, "req-9", ad);
        // Attaches a win notice with code 204 to the row matching request req-9 and the ad's
        // searchKey:clickUrl id.
        dbUtil.resetWinDb(context, "http://win/1", "req-9", "sk1:http://ads/1", 204);
        ArrayList<ActionsEntity> batch = dbUtil.sendLog(context);
        assertEquals(1, batch.size());
        // Rows handed out by sendLog are not handed out again, though they stay in the table until
        // an upload succeeds.
        assertEquals(0, dbUtil.sendLog(context).size());

        upload(batch);
        String log = server.logs("particular").get(0).toString();
        assertTrue(log, log.contains("\"requestId\":\"req-9\",\"type\":2,\"id\":\"sk1:http://ads/1\",\"action\":1"));
        assertTrue(log, log.contains("\"winnotice\":[{\"url\":\"http://win/1\",\"code\":204}]"));
        // All-null arguments read the whole table, which the successful upload has left empty.
        assertEquals(0, new ActionsDao(context).query(null, null, null, null).size());
    }

    @Test
    public void aFailedUploadKeepsTheBatchUntilMaxRetryTimes() throws Exception {
        ZMTUserDAO.getInstance(context).setMaxRetryTimes(2);
        dbUtil.insertShowAd(context, "req-9", ad);
        // With the server down, both uploads fail. After the first, the row comes back with log
        // status 1; after the second, at the maximum of 2, sendLog no longer returns it.
        server.stop();
        upload(dbUtil.sendLog(context));
        ArrayList<ActionsEntity> retry = dbUtil.sendLog(context);
        assertEquals(1, retry.get(0).getLogStatus());
        upload(retry);
        assertEquals(0, dbUtil.sendLog(context).size());
    }

    @Test
    public void theAdLogIsReadInTheOrderAsked() {
        dbUtil.insertShowAd(context, "req-1", ad);
        dbUtil.insertShowAd(context, "req-2", ad);
        // Ordering by requestId descending puts req-2 first.
        assertEquals("req-2", new ActionsDao(context).query(null, null, null, "requestId DESC").get(0).getRequestId());
    }

    @Test
    public void sendLogDropsRowsOlderThanMaxKeepInterval() {
        ActionsEntity old = new ActionsEntity();
        old.setRequestId("req-1");
        old.setItemId("sk0:x");
        // Action times are epoch seconds, and this one is 10 s past the keep interval, so sendLog
        // drops it.
        old.setActionTime(System.currentTimeMillis() / 1000 - ZMTUserDAO.getInstance(context).getMaxKeepInterval() - 10);
        new ActionsDao(context).insert(old);
        dbUtil.insertShowAd(context, "req-9", ad);
        assertEquals("req-9", dbUtil.sendLog(context).get(0).getRequestId());
        // Only the fresh row remains, so the expired row was deleted rather than just skipped.
        assertEquals(1, new ActionsDao(context).query(null, null, null, null).size());
    }
}
