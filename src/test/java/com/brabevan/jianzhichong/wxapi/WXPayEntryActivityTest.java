/*
 * Drives the pay-result entry activity the way the WeChat SDK would. A cancelled PayResp is
 * written to a bundle and sent with MMessageActV2.send, and the intent this starts is captured
 * from the Robolectric application shadow. The activity is then built on that intent. The test
 * checks that the activity finishes and that the first log line under the tag EntryActivity
 * carries the error code.
 */
package com.brabevan.jianzhichong.wxapi;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Test
    public void aPayResultGoesToTheSdkIsLoggedAndThePageCloses() {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        resp.prepayId = "wx-prepay-1";
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = bundle;
        // Sent as WeChat sends it.
        MMessageActV2.send(new ContextWrapper(app) {
            // Overriding only getPackageName makes the sender report the SDK's entry package,
            // while the activity start still goes through the test application.
            @Override
            public String getPackageName() {
                return MMessageActV2.MM_ENTRY_PACKAGE_NAME;
            }
        }, args);
        // getNextStartedActivity returns the intent that send started and takes it off the
        // shadow's queue.
        Intent intent = shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);

        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        // Only the first entry is checked, so the pay result must be the first thing logged under
        // that tag during the run.
        assertTrue(ShadowLog.getLogsForTag("EntryActivity").get(0).msg.contains("errCode = " + BaseResp.ErrCode.ERR_USER_CANCEL));
    }
}
