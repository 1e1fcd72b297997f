/*
 * Stand-in for the backend's membership paths (the app's VipApi): the VIP page of a member sku
 * (products, service images, the user's expiry), member benefits and their claiming, the teacher
 * contact, the member order with its WeChat or Alipay parameters, its pay status, and the pay
 * types of a purchase. Seeded from backend/seed-vip.json. Membership comes only from the server's
 * VIP state (BackendServer.setVip, a test's own call): an order counts as paid only once the
 * user's membership of its sku runs, so everything starts unpaid; benefits are claimed by members only.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

final class VipRoutes implements BackendServer.Routes {
    private final BackendServer server;
    private final JsonObject seed;
    /** orderNo: {userId, skuId, productSkuId, payType, amount} */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** "userId:benefitId" of each claimed benefit */
    private final Set<String> claimed = new HashSet<>();

    VipRoutes(BackendServer server) throws IOException {
        this.server = server;
        try (InputStream in = VipRoutes.class.getResourceAsStream("/backend/seed-vip.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("{base}", server.baseUrl())).getAsJsonObject();
        }
    }

    @Override
    public JsonElement route(String path, Map<String, String> p, String body, int userId) {
        switch (path) {
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/vipProductList":
                return vipInfo(userId, intOf(p.get("skuId")));
            case "/miniMallFreeStudy/miniMallFreeStudy/memberBenefit/list": {
                JsonObject wrap = new JsonObject();
                wrap.addProperty("userId", userId);
                wrap.add("signCoin", seed.get("signCoin"));
                wrap.addProperty("systemTime", System.currentTimeMillis());
                JsonArray list = new JsonArray();
                for (JsonElement b : seed.getAsJsonArray("benefits")) {
                    JsonObject benefit = b.getAsJsonObject().deepCopy();
                    benefit.addProperty("userReceive",
                            claimed.contains(userId + ":" + benefit.get("benefitId").getAsInt()) ? 1 : 0);
                    list.add(benefit);
                }
                wrap.add("benefitList", list);
                return wrap;
            }
            case "/miniMallFreeStudy/miniMallFreeStudy/memberBenefit/take": {
                int benefitId = intOf(p.get("benefitId"));
                boolean known = false;
                for (JsonElement b : seed.getAsJsonArray("benefits")) {
                    known |= b.getAsJsonObject().get("benefitId").getAsInt() == benefitId;
                }
                // Only a running member may claim; anything else is refused (no data).
                if (!known || !isMember(userId, -2)) return null;
                claimed.add(userId + ":" + benefitId);
                return new JsonPrimitive(true);
            }
            case "/miniMallFreeStudy/miniMallFreeStudy/memberInfo/linkTeacher": {
                JsonElement teacher = seed.getAsJsonObject("teachers").get(p.getOrDefault("type", ""));
                return teacher == null ? JsonNull.INSTANCE : teacher;
            }
            case "/miniMallFreeStudy/miniMallFreeStudy/memberOrder/buyWithCoupon":
                return createOrder(JsonParser.parseString(body).getAsJsonObject());
            case "/miniMallFreeStudy/miniMallFreeStudy/memberOrder/payStatus": {
                JsonObject order = orders.get(p.getOrDefault("orderNo", ""));
                if (order == null) return null;
                return new JsonPrimitive(isMember(order.get("userId").getAsInt(), order.get("skuId").getAsInt()));
            }
            case "/stApi/sartreApp/config/payTypeList": {
                JsonElement types = seed.getAsJsonObject("payTypes").get(p.getOrDefault("keyName", ""));
                return types == null ? new JsonArray() : types;
            }
            default:
                return null;
        }
    }

    private boolean isMember(int userId, int skuId) {
        return server.vipOf(userId, skuId).get("vipStatus").getAsInt() == 1;
    }

    private JsonElement vipInfo(int userId, int skuId) {
        JsonObject member = seed.getAsJsonObject("members").getAsJsonObject(String.valueOf(skuId));
        if (member == null) return JsonNull.INSTANCE;
        JsonObject info = new JsonObject();
        JsonObject vip = server.vipOf(userId, skuId);
        if (vip.get("vipStatus").getAsInt() == 1) info.add("expireDate", vip.get("expireDate"));
        info.add("memberName", member.get("memberName"));
        JsonArray list = new JsonArray();
        for (JsonElement e : member.getAsJsonArray("vipList")) {
            JsonObject prod = e.getAsJsonObject().deepCopy();
            if (prod.has("couponId")) {
                prod.addProperty("couponUserId", userId * 1000 + prod.get("couponId").getAsInt());
                prod.addProperty("paidAmount", price(prod));
            }
            list.add(prod);
        }
        info.add("vipList", list);
        info.add("vipService", member.get("vipService"));
        return info;
    }

    /** What the user pays for a product: its sale price less its coupon. */
    private static double price(JsonObject prod) {
        double coupon = prod.has("couponAmount") ? prod.get("couponAmount").getAsDouble() : 0;
        return Math.max(0, prod.get("salePrice").getAsDouble() - coupon);
    }

    private JsonElement createOrder(JsonObject req) {
        String payType = req.has("payType") ? req.get("payType").getAsString() : "";
        JsonArray productList = req.getAsJsonArray("productList");
        if (!payType.equals("WX_PAY") && !payType.equals("ALI_PAY") || productList == null || productList.size() == 0) {
            return null;
        }
        int productId = productList.get(0).getAsJsonObject().get("productId").getAsInt();
        for (Map.Entry<String, JsonElement> m : seed.getAsJsonObject("members").entrySet()) {
            for (JsonElement e : m.getValue().getAsJsonObject().getAsJsonArray("vipList")) {
                JsonObject prod = e.getAsJsonObject();
                if (prod.get("productSkuId").getAsInt() != productId) continue;
                boolean useCoupon = req.has("couponId") && prod.has("couponId")
                        && req.get("couponId").getAsInt() == prod.get("couponId").getAsInt();
                double amount = useCoupon ? price(prod) : prod.get("salePrice").getAsDouble();
                String orderNo = "VIP" + (100001 + orders.size());
                JsonObject order = new JsonObject();
                order.addProperty("userId", intOf(req.has("userId") ? req.get("userId").getAsString() : null));
                order.addProperty("skuId", Integer.parseInt(m.getKey()));
                order.addProperty("productSkuId", productId);
                order.addProperty("payType", payType);
                order.addProperty("amount", amount);
                orders.put(orderNo, order);
                return payParams(orderNo, payType, amount, prod.get("vipName").getAsString(),
                        req.has("appId") ? req.get("appId").getAsString() : "");
            }
        }
        return null;
    }

    private JsonObject payParams(String orderNo, String payType, double amount, String subject, String appId) {
        JsonObject info = new JsonObject();
        info.addProperty("orderNo", orderNo);
        info.addProperty("payType", payType);
        if (payType.equals("ALI_PAY")) {
            JsonObject ali = new JsonObject();
            // The Alipay order string here holds only the trade number, amount and subject, with
            // no app id, method or sign. The orderString an Alipay app payment takes is a signed
            // parameter string.
            ali.addProperty("orderString", String.format("out_trade_no=%s&total_amount=%.2f&subject=%s",
                    orderNo, amount, subject));
            info.add("aliPayResponse", ali);
        } else {
            JsonObject wx = new JsonObject();
            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
            String nonce = sha256(orderNo + timeStamp).substring(0, 16);
            wx.addProperty("appId", appId);
            wx.addProperty("partnerId", seed.get("wxMerchant").getAsString());
            wx.addProperty("prepayId", "wx" + timeStamp + orderNo);
            wx.addProperty("packageValue", "Sign=WXPay");
            wx.addProperty("nonceStr", nonce);
            wx.addProperty("timeStamp", timeStamp);
            // The sign is a SHA-256 of the app id, order number, nonce and time stamp, computed
            // without any merchant key. WeChat Pay signs the pay parameters with the merchant's
            // key, so this value is not a WeChat signature.
            wx.addProperty("sign", sha256(appId + orderNo + nonce + timeStamp).toUpperCase());
            info.add("wxPayResponse", wx);
        }
        return info;
    }

    private static int intOf(String s) {
        try {
            return s == null ? 0 : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
