/*
 * Stand-in for the app's backend gateway, which can't be had here: a small HTTP server on
 * 127.0.0.1 (a free port) answering the paths the app calls, from in-memory state seeded by
 * backend/seed.json and from the request (secure requests are read as the app's interceptor
 * writes them: a multipart form with the AES-encrypted body). It checks the gateway signature (x-date, digest,
 * proxy-authorization HMAC-SHA256) when it is given the app key and secret. VIP state answers
 * unpaid until a caller sets it with setVip. Ads per template key and experience courses come from
 * the seed; ad clicks are counted per ad. It serves the files of backend/static under /static/
 * and answers 404 for a path it doesn't hold.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import app.network.security.AesCipher;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MultipartReader;
import okio.Buffer;

public final class BackendServer {
    /** One request as the server saw it. */
    public static final class Seen {
        public final String method;
        public final String path;
        public final Map<String, String> headers;
        public final String body;

        Seen(String method, String path, Map<String, String> headers, String body) {
            this.method = method;
            this.path = path;
            this.headers = headers;
            this.body = body;
        }
    }

    private static final Pattern SIGNATURE = Pattern.compile(
            "hmac username=\"([^\"]*)\", algorithm=\"hmac-sha256\", headers=\"([^\"]*)\", signature=\"([^\"]*)\"");

    private final HttpServer server;
    private final String appKey;
    private final String appSecret;
    private final JsonObject state;
    private final Map<Integer, Integer> mallUsers = new HashMap<>();
    private final Map<Integer, JsonObject> vips = new HashMap<>();
    private final Map<Long, Integer> updateClicks = new HashMap<>();
    private final List<Seen> seen = new ArrayList<>();
    private final Map<Integer, Integer> adClicks = new HashMap<>();
    private long clockOffset;
    /** The paths of the other parts, each in a file of its own beside this one. */
    private final List<Routes> parts = new ArrayList<>();

    /** One part's paths: the answer's data, or null for a path the part doesn't hold. */
    interface Routes {
        JsonElement route(String path, Map<String, String> p, String body, int userId);
    }

    /** Starts on a free port of 127.0.0.1; an empty key means signatures are not checked. */
    public static BackendServer start(String appKey, String appSecret) throws IOException {
        return new BackendServer(appKey, appSecret);
    }

    private BackendServer(String appKey, String appSecret) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String seed;
        try (InputStream in = BackendServer.class.getResourceAsStream("/backend/seed.json")) {
            seed = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        state = JsonParser.parseString(seed.replace("{base}", baseUrl())).getAsJsonObject();
        server.createContext("/", this::handle);
        MineRoutes mine = new MineRoutes(state.getAsJsonObject("users"), baseUrl());
        parts.add(new EvaluationRoutes(baseUrl(), this::vipOf));
        parts.add(new OrderRoutes(baseUrl(), mallId -> mine.addresses(userOfMall(mallId))));
        parts.add(mine);
        parts.add(new MuseRoutes(server, baseUrl()));
        parts.add(new VipRoutes(this));
        server.start();
    }

    /** The base URL the app's setting points at, ending in '/'. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized List<Seen> requests() {
        return new ArrayList<>(seen);
    }

    /** Sets a user's membership of sku (vipStatus 1 running, 2 expired). */
    public synchronized void setVip(int userId, int skuId, int vipStatus, String expireDate) {
        JsonObject vip = new JsonObject();
        vip.addProperty("vipStatus", vipStatus);
        vip.addProperty("skuId", skuId);
        vip.addProperty("expireDate", expireDate);
        vips.put(userId, vip);
    }

    /** Sets how far the server's clock runs ahead of this machine's, in milliseconds. */
    public synchronized void setClockOffset(long offset) {
        clockOffset = offset;
    }

    /** Sets how the latest version is to be taken (1 may, 2 must, 3 silently; 4 none). */
    public synchronized void setLatestUpdateType(int updateType) {
        state.getAsJsonObject("latestVersion").addProperty("updateType", updateType);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> headers = new HashMap<>();
        exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
        // Repeated slashes count as one, as at the gateway ("//joint/..." would read as a host).
        String path = exchange.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
        seen.add(new Seen(exchange.getRequestMethod(), path, headers, body));
        if (path.startsWith("/static/")) {
            serveFile(exchange, path.substring("/static/".length()));
            return;
        }
        JsonObject answer;
        int status = 200;
        String refused = checkSignature(exchange.getRequestMethod(), headers, body);
        if (refused != null) {
            status = 401;
            answer = envelope(40100, refused, JsonNull.INSTANCE);
        } else {
            String plain = headers.getOrDefault("content-type", "").startsWith("multipart/form-data")
                    ? secureData(body, headers.get("content-type")) : body;
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery(), plain, headers);
            JsonElement data = route(path, params, plain);
            if (data == null) status = 404;
            // The user centre (/userApi/...) answers success as 200, the other services as 20000.
            answer = data == null ? envelope(40400, "no such path: " + path, JsonNull.INSTANCE)
                    : envelope(path.startsWith("/userApi/") ? 200 : 20000, "ok", data);
        }
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** A file of backend/static (pictures, the APK), or 404 when it holds none by that name. */
    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("/backend/static/" + name);
        byte[] out = in == null ? new byte[0] : in.readAllBytes();
        if (in != null) in.close();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html; charset=utf-8"
                : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(in == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement route(String path, Map<String, String> p, String body) {
        int userId = intParam(p, "userId");
        switch (path) {
            case "/stApi/sartreApp/config/getBase": {
                JsonElement config = state.getAsJsonObject("config").get(p.get("keyName"));
                return config == null ? JsonNull.INSTANCE : config;
            }
            case "/joint/api/productItem/queryExBrandId": {
                JsonElement id = state.getAsJsonObject("exBrandIds").get(p.get("brandId"));
                return id == null ? JsonNull.INSTANCE : id;
            }
            case "/userApi/fl/bfUser/encrypt/getByFlUserV2": {
                JsonElement user = state.getAsJsonObject("users").get(String.valueOf(userId));
                return user == null ? JsonNull.INSTANCE : user;
            }
            case "/miniMall/api/external/user": {
                int sdkUserId = intParam(p, "sdkUserId");
                Integer mallId = mallUsers.get(sdkUserId);
                if (mallId == null) {
                    mallId = 50000 + mallUsers.size() + 1;
                    mallUsers.put(sdkUserId, mallId);
                }
                JsonObject mall = new JsonObject();
                mall.addProperty("userId", mallId);
                return mall;
            }
            case "/joint/itemOrder/getTypeByUserId": {
                JsonElement types = state.getAsJsonObject("permissions").get(String.valueOf(userId));
                return types == null ? new JsonArray() : types;
            }
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipByUsers": {
                JsonObject wrap = new JsonObject();
                wrap.add("memberSettings", state.get("memberSettings"));
                JsonArray vos = new JsonArray();
                for (JsonElement id : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("userIds")) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("userId", id.getAsInt());
                    JsonArray list = new JsonArray();
                    list.add(vipOf(id.getAsInt(), -2));
                    vo.add("vips", list);
                    vos.add(vo);
                }
                wrap.add("memberVipVos", vos);
                return wrap;
            }
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/isVipCurrency":
                return vipOf(userId, p.containsKey("skuId") ? intParam(p, "skuId") : -2);
            case "/joint/adv/android/enabled": {
                int brandId = intParam(p, "brandId");
                JsonObject enabled = new JsonObject();
                enabled.addProperty("enabled", brandId > 0 ? 1 : 0);
                return enabled;
            }
            case "/joint/app/api/appVersion/getLatestVersion": {
                JsonObject latest = state.getAsJsonObject("latestVersion").deepCopy();
                long current = p.containsKey("code") ? Long.parseLong(p.get("code")) : 0;
                if (latest.get("code").getAsLong() <= current) {
                    latest.addProperty("updateType", 4);
                }
                return latest;
            }
            case "/joint/app/api/ad/listExistNull": {
                JsonArray ads = state.getAsJsonObject("ads").getAsJsonArray(p.getOrDefault("templateKey", ""));
                return ads == null || ads.size() == 0 ? JsonNull.INSTANCE : ads;
            }
            case "/joint/app/api/ad/log/click": {
                int adId = intParam(p, "adId");
                adClicks.merge(adId, 1, Integer::sum);
                return new JsonPrimitive(String.valueOf(adClicks.get(adId)));
            }
            case "/joint/app/api/discoveryChannel/signExperienceCourse": {
                int courseId = intParam(p, "experienceCourseId");
                JsonObject course = state.getAsJsonObject("experienceCourses").getAsJsonObject(String.valueOf(courseId));
                if (course == null) return null;
                JsonObject sign = course.deepCopy();
                sign.addProperty("orderNo", "EXP" + courseId + "-" + intParam(p, "adId") + "-" + userId);
                return sign;
            }
            case "/pro2/api/config/getSystemTime":
                return new JsonPrimitive(System.currentTimeMillis() + clockOffset);
            case "/joint/app/api/appVersion/clickAdd": {
                long id = p.containsKey("id") ? Long.parseLong(p.get("id")) : 0;
                return new JsonPrimitive(updateClicks.merge(id, 1, Integer::sum));
            }
            default:
                for (Routes part : parts) {
                    JsonElement data = part.route(path, p, body, userId);
                    if (data != null) return data;
                }
                return null;
        }
    }

    /** The user whose mall user this is, 0 for none. */
    private int userOfMall(int mallId) {
        for (Map.Entry<Integer, Integer> e : mallUsers.entrySet()) {
            if (e.getValue() == mallId) return e.getKey();
        }
        return 0;
    }

    JsonObject vipOf(int userId, int skuId) {
        JsonObject vip = vips.get(userId);
        if (vip == null || vip.get("skuId").getAsInt() != skuId) {
            vip = new JsonObject();
            vip.addProperty("vipStatus", 0);
            vip.addProperty("skuId", skuId);
        }
        return vip;
    }

    /**
     * The body of the app's secure requests: a multipart form whose "data" part is the original
     * body, AES-encrypted with the app's request key when a "token" part (its MD5) comes with it.
     */
    private static String secureData(String body, String contentType) throws IOException {
        String boundary = contentType.substring(contentType.indexOf("boundary=") + 9);
        Map<String, String> parts = new HashMap<>();
        try (MultipartReader reader = new MultipartReader(
                new Buffer().writeUtf8(body), boundary)) {
            MultipartReader.Part part;
            while ((part = reader.nextPart()) != null) {
                String disposition = part.headers().get("Content-Disposition");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(disposition);
                if (name.find()) parts.put(name.group(1), part.body().readUtf8());
            }
        }
        String data = parts.getOrDefault("data", "");
        if (!parts.containsKey("token")) return data;
        try {
            return AesCipher.decrypt(data, AesCipher.aesKey);
        } catch (Exception e) {
            throw new IOException("undecryptable data", e);
        }
    }

    /** Query, then form or JSON body values, then the userId header. */
    private static Map<String, String> params(String query, String body, Map<String, String> headers) {
        Map<String, String> p = new HashMap<>();
        String type = headers.getOrDefault("content-type", "");
        addPairs(p, query);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            addPairs(p, body);
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) p.put(e.getKey(), e.getValue().getAsString());
            }
        }
        if (!p.containsKey("userId") && headers.containsKey("userid")) p.put("userId", headers.get("userid"));
        return p;
    }

    private static void addPairs(Map<String, String> p, String pairs) {
        if (pairs == null || pairs.isEmpty()) return;
        for (String pair : pairs.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Null when the request is signed right (or signatures are not checked), else why not. */
    private String checkSignature(String method, Map<String, String> headers, String body) {
        String auth = headers.get("proxy-authorization");
        if (appKey.isEmpty() || auth == null) return null;
        Matcher m = SIGNATURE.matcher(auth);
        if (!m.matches() || !m.group(1).equals(appKey)) return "unknown app key";
        if (headers.containsKey("digest") && !headers.get("digest").equals("SHA-256=" + base64(sha256(body)))) {
            return "digest mismatch";
        }
        StringBuilder signing = new StringBuilder();
        for (String name : m.group(2).split(" ")) {
            if (signing.length() > 0) signing.append('\n');
            signing.append(name).append(": ").append(headers.getOrDefault(name, ""));
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String expected = base64(mac.doFinal(signing.toString().getBytes(StandardCharsets.UTF_8)));
            return expected.equals(m.group(3)) ? null : "signature mismatch";
        } catch (Exception e) {
            return "signature check failed: " + e;
        }
    }

    private static byte[] sha256(String text) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String base64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    private static JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }
}
