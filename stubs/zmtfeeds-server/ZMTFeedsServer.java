/*
 * Stand-in for the feed service that the feeds SDK (ZMTFeedsModelImpl) calls: a small HTTP server
 * with only the endpoints the SDK uses, app/config, cat/list, data/list and log/return (type
 * particular or general), and the win-notice URLs that its own ad items carry. It answers from its
 * data file (feeds.json beside it), checks each request's appid and signature
 * md5(appid + secret + timestamp), pages data/list by the request's content parameters, answers
 * 599 past the last page, and keeps the log records and win-notice hits it receives.
 *
 * Start: java -cp <gson-2.8.5.jar> stubs/zmtfeeds-server/ZMTFeedsServer.java [port] [data file]
 */

package feedservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ZMTFeedsServer {

    private final JsonObject data;
    private final HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private final List<JsonObject> particularLogs = Collections.synchronizedList(new ArrayList<>());
    private final List<JsonObject> generalLogs = Collections.synchronizedList(new ArrayList<>());
    private final List<String> winHits = Collections.synchronizedList(new ArrayList<>());

    public ZMTFeedsServer(Path dataFile, int port) throws IOException {
        data = new JsonParser().parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/zmtfeeds/v1/", this::api);
        server.createContext("/win/", exchange -> {
            winHits.add(exchange.getRequestURI().toString());
            answer(exchange, 200, "");
        });
        server.start();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
        Path file = Paths.get(args.length > 1 ? args[1] : "stubs/zmtfeeds-server/feeds.json");
        ZMTFeedsServer server = new ZMTFeedsServer(file, port);
        System.out.println("zmtfeeds stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The log/return bodies' data parts received so far, for type particular or general. */
    public List<JsonObject> logs(String type) {
        return new ArrayList<>("general".equals(type) ? generalLogs : particularLogs);
    }

    /** Paths and queries of the win-notice URLs requested so far. */
    public List<String> winHits() {
        return new ArrayList<>(winHits);
    }

    private void api(HttpExchange exchange) throws IOException {
        JsonObject body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new JsonParser().parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            answer(exchange, 400, response(400, "请求格式错误").toString());
            return;
        }
        if (!signed(body)) {
            answer(exchange, 403, response(403, "appid或签名错误").toString());
            return;
        }
        String path = exchange.getRequestURI().getPath().substring("/zmtfeeds/v1/".length());
        JsonObject answer = response(200, "ok");
        switch (path) {
            case "app/config":
                answer.add("config", data.get("config"));
                break;
            case "cat/list":
                answer.add("items", data.get("channels"));
                break;
            case "data/list":
                JsonObject params = body.getAsJsonObject("data").getAsJsonObject("contentParams");
                JsonArray page = page(params);
                if (page.size() == 0) {
                    answer = response(599, "没有更多数据");
                    break;
                }
                answer.addProperty("requestId", "req-" + requests.incrementAndGet());
                answer.add("items", page);
                break;
            case "log/return":
                String query = exchange.getRequestURI().getQuery();
                ("type=general".equals(query) ? generalLogs : particularLogs).add(body.getAsJsonObject("data"));
                break;
            default:
                answer = response(404, "无此接口");
        }
        answer(exchange, answer.getAsJsonObject("baseResponse").get("code").getAsInt(), answer.toString());
    }

    /** The items of the first channel in catIds, page by page; the data parts go out as strings. */
    private JsonArray page(JsonObject params) {
        int count = params.get("count").getAsInt();
        int page = params.get("page").getAsInt();
        JsonArray catIds = params.getAsJsonArray("catIds");
        JsonArray all = catIds == null || catIds.size() == 0 ? null
                : data.getAsJsonObject("items").getAsJsonArray(catIds.get(0).getAsString());
        JsonArray result = new JsonArray();
        for (int i = (page - 1) * count; all != null && count > 0 && i >= 0 && i < Math.min(all.size(), page * count); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("data", item.get("data").toString().replace("{server}", url()));
            result.add(item);
        }
        return result;
    }

    private boolean signed(JsonObject body) {
        JsonElement appid = body.get("appid");
        if (!body.has("timestamp")) {
            return false;
        }
        for (JsonElement app : data.getAsJsonArray("apps")) {
            JsonObject entry = app.getAsJsonObject();
            if (appid != null && entry.get("appid").getAsString().equals(appid.getAsString())) {
                String expected = md5(appid.getAsString() + entry.get("secret").getAsString() + body.get("timestamp").getAsLong());
                return expected.equals(body.has("signature") ? body.get("signature").getAsString() : "");
            }
        }
        return false;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject response(int code, String msg) {
        JsonObject base = new JsonObject();
        base.addProperty("code", code);
        base.addProperty("msg", msg);
        JsonObject answer = new JsonObject();
        answer.add("baseResponse", base);
        return answer;
    }

    private static void answer(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
