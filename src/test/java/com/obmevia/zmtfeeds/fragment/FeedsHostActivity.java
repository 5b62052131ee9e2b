/*
 * Host activity that builds the SDK in onCreate and places ZMTNewsFragment as its whole content,
 * passing itself as the ad callback. Each callback outcome is kept in the public result field for
 * tests to read.
 */
package com.obmevia.zmtfeeds.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import callback.ZMTFeedsCallback;

/** The README's example: a host activity builds the SDK and shows the feed screen. */
public class FeedsHostActivity extends AppCompatActivity implements ZMTFeedsCallback {

    /**
     * Null until a callback runs. It then holds "success" or the failure message.
     */
    public String result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppCompatActivity needs an AppCompat theme set before super.onCreate builds the window
        // decor.
        setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        new ZMTNewsFeedsSDK.Builder().setContext(this)
                .setAppKey("YOUR_APP_KEY").setAppSecret("YOUR_APP_SECRET").build();
        // The fragment is the only one in the manager, which is why tests fetch it at index 0.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, ZMTNewsFragment.newInstance(this, null)).commit();
    }

    @Override
    public void getAdSuccess() {
        result = "success";
    }

    @Override
    public void getAdFail(String message) {
        Log.e("FeedsHostActivity", message);
        result = message;
    }
}
