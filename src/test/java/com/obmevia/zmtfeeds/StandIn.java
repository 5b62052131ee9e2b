package com.obmevia.zmtfeeds;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.obmevia.zmtfeeds.api.ChannelNetApi;
import com.obmevia.zmtfeeds.listen.ZMTNFTHttpRequestListener;
import com.obmevia.zmtfeeds.model.ZMTBaseModelImpl;
import com.obmevia.zmtfeeds.model.ZMTDataDAO;
import com.obmevia.zmtfeeds.model.ZMTLogDAO;
import com.obmevia.zmtfeeds.model.ZMTNetResponseListener;
import com.obmevia.zmtfeeds.model.ZMTUserDAO;
import com.obmevia.zmtfeeds.zmt.ZMTNewsFeedsSDK;

import feedservice.ZMTFeedsServer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/** Test helper: starts the feed-service stand-in, points the SDK at it, waits for callbacks. */
public final class StandIn {

    public static final String DATA = "stubs/zmtfeeds-server/feeds.json";

    public static ZMTFeedsServer start(String dataFile) throws Exception {
        // The SDK's singletons keep the context of the test that made them: drop them.
        for (Class<?> type : new Class<?>[]{ZMTUserDAO.class, ZMTDataDAO.class, ZMTLogDAO.class,
                ChannelNetApi.class, ZMTNewsFeedsSDK.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ZMTFeedsServer server = new ZMTFeedsServer(Paths.get(dataFile), 0);
        ZMTBaseModelImpl.SERVER = server.url();
        return server;
    }

    /** Starts the stand-in on a copy of its data file with a change made to it. */
    public static ZMTFeedsServer start(Consumer<JsonObject> change) throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(DATA)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        change.accept(data);
        File file = File.createTempFile("feeds", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        return start(file.getPath());
    }

    /** Runs the main looper, its clock too, until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Keeps what a listener was called with. */
    public static class Result<T> implements ZMTNFTHttpRequestListener<T>, ZMTNetResponseListener<T> {
        public volatile T value;
        public volatile Integer code;
        public volatile String message;

        @Override
        public void onSuccess(T t) {
            value = t;
            code = 200;
        }

        @Override
        public void onFailure(int code, String message) {
            this.message = message;
            this.code = code;
        }

        public Result<T> await() throws InterruptedException {
            until(() -> code != null);
            return this;
        }
    }
}
