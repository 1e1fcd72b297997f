/*
 * Part of the backend stand-in (see BackendServer): the paths of the address, profile, settings,
 * feedback and complaint screens. Addresses and complaint reasons are seeded from
 * backend/seed-mine.json; profiles are the server's users. SMS codes are made per send and kept
 * per phone; uploads, feedback and complaints are kept as they come.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

final class MineRoutes implements BackendServer.Routes {
    private final JsonObject users;
    private final String baseUrl;
    private final JsonArray addresses;
    private final JsonArray problems;
    private final JsonArray complaints = new JsonArray();
    private final JsonArray feedback = new JsonArray();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Random random = new Random();
    private int nextAddressId;
    private int uploads;

    MineRoutes(JsonObject users, String baseUrl) throws IOException {
        this.users = users;
        this.baseUrl = baseUrl;
        JsonObject seed;
        try (InputStream in = MineRoutes.class.getResourceAsStream("/backend/seed-mine.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        addresses = seed.getAsJsonArray("addresses");
        problems = seed.getAsJsonArray("problems");
        for (JsonElement a : addresses) nextAddressId = Math.max(nextAddressId, a.getAsJsonObject().get("id").getAsInt());
    }

    @Override
    public JsonElement route(String path, Map<String, String> p, String body, int userId) {
        switch (path.replace("/userApi/fl/", "/userApi/api/")) {
            case "/miniMall/api/userAddress/getList":
                return addresses(userId);
            case "/miniMall/api/userAddress/save": {
                JsonObject address = JsonParser.parseString(body).getAsJsonObject();
                address.addProperty("id", ++nextAddressId);
                keepDefault(address);
                addresses.add(address);
                return address;
            }
            case "/miniMall/api/userAddress/modify": {
                JsonObject changed = JsonParser.parseString(body).getAsJsonObject();
                JsonObject address = address(changed.get("id").getAsInt(), userId);
                if (address == null) return null;
                changed.entrySet().forEach(e -> address.add(e.getKey(), e.getValue()));
                keepDefault(address);
                return address;
            }
            case "/miniMall/api/userAddress/del": {
                JsonObject address = address(Integer.parseInt(p.get("id")), userId);
                if (address == null) return null;
                addresses.remove(address);
                return address;
            }
            case "/small/problem/list":
                return problems;
            case "/small/problem/save":
                complaints.add(JsonParser.parseString(body));
                return new JsonPrimitive(true);
            case "/stApi/sartreApp/freeBack/recordFreeBack":
                feedback.add(p.get("content"));
                return new JsonPrimitive(String.valueOf(feedback.size()));
            case "/userApi/api/bfUser/login/sendVverifyCode": {
                // No text message is sent: the four-digit code is only kept for this phone and
                // handed back in the answer, which the profile path later checks.
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(p.get("nationalCode") + p.get("phone"), code);
                return new JsonPrimitive(code);
            }
            case "/userApi/api/bfUser/uploadImage":
                // The uploaded image is not read or stored; each call only yields a new numbered
                // link under static/upload.
                return JsonParser.parseString("{\"linkUrl\":\"" + baseUrl + "static/upload/avatar_" + (++uploads)
                        + ".jpg\",\"linkType\":\"image\"}");
            default:
                return profile(path, p, userId);
        }
    }

    /** The paths that read or change the user's own profile; null for a user the server lacks. */
    private JsonElement profile(String path, Map<String, String> p, int userId) {
        JsonObject user = users.getAsJsonObject(String.valueOf(userId));
        switch (path.replace("/userApi/fl/", "/userApi/api/")) {
            case "/userApi/api/bfUser/update":
            case "/userApi/uc/bfUser/login/updateUserExtendInfo":
                if (user == null) return null;
                for (String key : new String[] {"nickName", "gender", "headImgUrl", "birthday"}) {
                    if (p.containsKey(key)) user.addProperty(key, p.get(key));
                }
                return new JsonPrimitive(true);
            case "/mobile_um/userManage/userInfoManage.action":
                if (user == null) return null;
                user.addProperty("signature", p.get("signature"));
                return new JsonPrimitive(true);
            case "/userApi/api/bfUser/perfect/userInfo":
                if (user == null) return null;
                if (p.containsKey("code")) {
                    user.addProperty("wechatBindStatus", true);
                } else {
                    String phone = p.get("nationalCode") + p.get("phone");
                    if (!p.getOrDefault("verifyCode", "").equals(smsCodes.remove(phone))) return null;
                    user.addProperty("phone", p.get("phone"));
                    user.addProperty("nationalCode", p.get("nationalCode"));
                }
                return user;
            case "/userApi/api/bfUser/login/userLogOff":
                return users.remove(String.valueOf(userId)) == null ? null : new JsonPrimitive(true);
            default:
                return null;
        }
    }

    /** The user's address book, which the checkout's paths (OrderRoutes) read too. */
    JsonArray addresses(int userId) {
        JsonArray list = new JsonArray();
        for (JsonElement a : addresses) {
            if (a.getAsJsonObject().get("userId").getAsInt() == userId) list.add(a);
        }
        return list;
    }

    /** The user's address with this id. */
    private JsonObject address(int id, int userId) {
        for (JsonElement a : addresses) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("id").getAsInt() == id && o.get("userId").getAsInt() == userId) return o;
        }
        return null;
    }

    /** A new default address makes the user's others not default. */
    private void keepDefault(JsonObject address) {
        if (address.get("isDefault").getAsInt() != 1) return;
        for (JsonElement a : addresses) {
            JsonObject o = a.getAsJsonObject();
            if (o != address && o.get("userId").equals(address.get("userId"))) o.addProperty("isDefault", 0);
        }
    }
}
