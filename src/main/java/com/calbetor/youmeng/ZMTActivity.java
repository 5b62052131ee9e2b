/*
 * Bridges JavaScript calls from a Cordova web view to the news-feed SDK. initialize builds the SDK
 * once with the activity context and the app key and secret. execute routes four action names to
 * handlers that read the first argument as a JSON object, check it and call the SDK through
 * getInstance(mContext). Channel and news requests are asynchronous, so their handlers return true
 * at once and later send the Gson-serialized list back through the CallbackContext on the UI
 * thread. The two ad handlers build the same ad object from identical fields, and each handler
 * that rejects its input sends an error and returns false.
 */
package com.calbetor.youmeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFChannelInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ZMTActivity extends CordovaPlugin {
    public final static String TAG = "com.calbetor.ZMTActivity";
    /**
     * Set in initialize and passed to every later SDK getInstance call, so no action should run
     * before initialize has run.
     */
    private Context mContext;
    private final static String APP_KEY = "YOUR_APP_KEY";
    private final static String APP_SECRET = "YOUR_APP_SECRET";

    private static final String actionClickAD = "clickAD";
    private static final String actionAttachAD = "attachAD";
    private static final String actionGetChannels = "getChannels";
    private static final String actionLoadNewsWithChannel = "loadNewsWithChannel";
    private static final String PARAM_ERROR = "param incorrect";
    /**
     * Prefix put in front of the SDK failure message when the channel request fails.
     */
    public static final String ERROR_INVALID_GET_CHANNELS = "获取频道失败:";

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        mContext = cordova.getActivity();
        // The object returned by build is not kept; the handlers reach the configured SDK later
        // through ZMTNewsFeedsSDK.getInstance(mContext).
        new ZMTNewsFeedsSDK.Builder()
                .setContext(mContext)
                .setAppKey(APP_KEY)
                .setAppSecret(APP_SECRET)
                .build();
        Log.d(TAG, "initialize");

    }

    @Override
    public boolean execute(String action, JSONArray args, final CallbackContext callbackContext)
            throws JSONException {

        Log.d(TAG, "execute action" + action);

        // Action names are compared case-sensitively against the constants above, and any other
        // name is passed to the base class.
        if (action.equals(actionGetChannels)) {
            return getChannels(callbackContext);
        } else if (action.equals(actionLoadNewsWithChannel)) {
            return loadNewsWithChannel(args, callbackContext);
        } else if (action.equals(actionAttachAD)) {
            return attachAd(args, callbackContext);
        } else if (action.equals(actionClickAD)) {
            return clickAd(args, callbackContext);
        }
        return super.execute(action, args, callbackContext);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Returns true right away to tell Cordova the action was taken; the channel list or the error
     * arrives later through callbackContext.
     */
    private boolean getChannels(final CallbackContext callbackContext) {
        // 刷新频道
        ZMTNewsFeedsSDK.getInstance(mContext).loadChannelsWithBlock(new ZMTNFTHttpRequestListener<ArrayList<ZMTNFChannelInfo>>() {
            @Override
            public void onSuccess(final ArrayList<ZMTNFChannelInfo> zmtnfChannelInfos) {
                // The serialized list is delivered on the UI thread, whereas onFailure reports its
                // error directly on whichever thread the listener calls it.
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        // Sent as a JSON string, so the JavaScript side receives text it must
                        // parse rather than an array.
                        String data = gson.toJson(zmtnfChannelInfos);
                        callbackContext.success(data);
                    }
                };
                ZMTActivity.this.cordova.getActivity().runOnUiThread(runnable);
            }

            @Override
            public void onFailure(int code, String msg) {
                callbackContext.error(ERROR_INVALID_GET_CHANNELS + msg);
            }
        });

        return true;
    }

    private boolean loadNewsWithChannel(JSONArray args,
                                        final CallbackContext callbackContext) throws JSONException {
        // Only the first argument is read; getJSONObject and the getInt and getString calls below
        // throw JSONException if the entry or a key is missing, and that exception leaves execute
        // through its throws clause.
        JSONObject argsJson = args.getJSONObject(0);
        if (!checkNecessaryArgs(argsJson, callbackContext)) {
            return false;
        }
        int pagesize = argsJson.getInt("pageSize");
        int page_num = argsJson.getInt("pageIndex");
        String channelId = argsJson.getString("channelID");

        // Both page numbers must be positive and the channel ID non-empty; for example, pageSize
        // 20 with pageIndex 0 is rejected before any SDK request is made.
        if (page_num <= 0 || pagesize <= 0 || channelId.isEmpty()) {
            callbackContext.error("某个参数错误,请按照文档检查");
            return false;
        }
        // The request needs only the channel ID, so a bare channel object carrying just that ID is
        // sent.
        ZMTNFChannelInfo channel = new ZMTNFChannelInfo();
        channel.setChannelID(channelId);
        ZMTNewsFeedsSDK.getInstance(mContext).loadNewsWithChannel(channel, pagesize, page_num, new ZMTNFTHttpRequestListener<ArrayList<ZMTNFNews>>() {
            @Override
            public void onSuccess(final ArrayList<ZMTNFNews> news) {
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        Gson gson = new Gson();
                        String data = gson.toJson(news);
                        callbackContext.success(data);
                    }
                };
                ZMTActivity.this.cordova.getActivity().runOnUiThread(runnable);
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, msg);
                callbackContext.error(msg);
            }
        });
        return true;
    }

    private boolean attachAd(JSONArray args,
                             final CallbackContext callbackContext) throws JSONException {
        JSONObject argsJson = args.getJSONObject(0);
        if (!checkNecessaryArgs(argsJson, callbackContext)) {
            return false;
        }
        String clickUrl = argsJson.getString("clickURL");
        String description = argsJson.getString("description");
        String imageSrc = argsJson.getString("imageSrc");
        int interactionType = argsJson.getInt("interactionType");
        String title = argsJson.getString("title");
        int width = argsJson.getInt("width");
        int height = argsJson.getInt("height");

        // An interaction type of 0 passes and only negative values fail; width and height must
        // both be at least 1.
        if (clickUrl.isEmpty() || description.isEmpty() || imageSrc.isEmpty() ||
                title.isEmpty() || width <= 0 || height <= 0 || interactionType < 0) {
            callbackContext.error("某个参数错误,请按照文档检查");
            return false;
        }
        ZMTNFAdInfo zmtnfAdInfo = new ZMTNFAdInfo();
        zmtnfAdInfo.setClickUrl(clickUrl);
        zmtnfAdInfo.setDescription(description);
        zmtnfAdInfo.setImageSrc(imageSrc);
        zmtnfAdInfo.setInteractionType(interactionType);
        zmtnfAdInfo.setTitle(title);
        ZMTNFAdInfo.Size size = zmtnfAdInfo.new Size();
        size.setWidth(width);
        size.setHeight(height);
        zmtnfAdInfo.setSize(size);
        // The ad object is handed to the SDK and success(1) is sent right after, without waiting
        // for any result from the SDK.
        ZMTNewsFeedsSDK.getInstance(mContext).attachAd(zmtnfAdInfo);
        callbackContext.success(1);
        return true;
    }

    private boolean clickAd(JSONArray args,
                            final CallbackContext callbackContext) throws JSONException {
        JSONObject argsJson = args.getJSONObject(0);
        if (!checkNecessaryArgs(argsJson, callbackContext)) {
            return false;
        }
        String clickUrl = argsJson.getString("clickURL");
        String description = argsJson.getString("description");
        String imageSrc = argsJson.getString("imageSrc");
        int interactionType = argsJson.getInt("interactionType");
        String title = argsJson.getString("title");
        int width = argsJson.getInt("width");
        int height = argsJson.getInt("height");

        // Same checks and object building as attachAd; only the SDK method called at the end
        // differs.
        if (clickUrl.isEmpty() || description.isEmpty() || imageSrc.isEmpty() ||
                title.isEmpty() || width <= 0 || height <= 0 || interactionType < 0) {
            callbackContext.error("某个参数错误,请按照文档检查");
            return false;
        }
        ZMTNFAdInfo zmtnfAdInfo = new ZMTNFAdInfo();
        zmtnfAdInfo.setClickUrl(clickUrl);
        zmtnfAdInfo.setDescription(description);
        zmtnfAdInfo.setImageSrc(imageSrc);
        zmtnfAdInfo.setInteractionType(interactionType);
        zmtnfAdInfo.setTitle(title);
        ZMTNFAdInfo.Size size = zmtnfAdInfo.new Size();
        size.setWidth(width);
        size.setHeight(height);
        zmtnfAdInfo.setSize(size);
        ZMTNewsFeedsSDK.getInstance(mContext).clickAd(zmtnfAdInfo);
        callbackContext.success(1);
        return true;
    }

    /**
     * Sends PARAM_ERROR and returns false for a null object or one with no keys; callers stop on
     * false without touching the callback again.
     */
    private boolean checkNecessaryArgs(JSONObject argsJson, final CallbackContext callbackContext) throws JSONException {
        if (argsJson == null || argsJson.length() == 0) {
            callbackContext.error(PARAM_ERROR);
            return false;
        }
        return true;
    }

    public static boolean isInteger(String input) {
        // Matches an optional leading plus or minus sign followed by digits, so "+12" and "-7"
        // match while "1.5" does not.
        Matcher matcher = Pattern.compile("^[-\\+]?[\\d]*$").matcher(input);
        return matcher.matches();
    }

}
