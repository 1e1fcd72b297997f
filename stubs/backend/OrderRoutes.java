/*
 * Stand-in for the mini-mall's order gateway paths (part of the backend stand-in, BackendServer):
 * products, the users' coupons and credit and the orders, seeded by backend/seed-order.json and
 * kept in memory; a mall user's addresses are their user's one address book (MineRoutes). Quotes,
 * coupon lists and order states are computed from that state and the request. Paying only hands
 * out WeChat prepay parameters: an order stays unpaid, since nothing here takes money.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;

final class OrderRoutes implements BackendServer.Routes {
    /** How long an unpaid order waits for its payment. */
    static final long PAY_WINDOW_MS = 30 * 60 * 1000L;

    private final JsonObject seed;
    private final IntFunction<JsonArray> addressBook;
    private final List<JsonObject> orders = new ArrayList<>();
    private final Map<Integer, Integer> cartCounts = new LinkedHashMap<>();
    private int nextOrder = 1;

    OrderRoutes(String baseUrl, IntFunction<JsonArray> addressBook) throws IOException {
        this.addressBook = addressBook;
        String text;
        try (InputStream in = OrderRoutes.class.getResourceAsStream("/backend/seed-order.json")) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        long now = System.currentTimeMillis();
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            order.addProperty("createTime", now - order.remove("minutesAgo").getAsLong() * 60_000L);
            orders.add(order);
        }
    }

    @Override
    public JsonElement route(String path, Map<String, String> p, String body, int userId) {
        switch (path) {
            case "/miniMall/order_api/order/confirmWithSplit":
                return quote(json(body), userId);
            case "/miniMall/order_api/coupon/confirmWithSplit/list":
                return coupons(json(body), userId);
            case "/miniMall/order_api/order/addWithSplit":
                return addOrder(json(body), userId);
            case "/miniMall/order_api/pay/createOrderNew": {
                JsonObject order = order(p.get("orderNo"), userId);
                if (order == null || !"UNPAID".equals(order.get("orderStatus").getAsString())) return JsonNull.INSTANCE;
                JsonObject pay = new JsonObject();
                String orderNo = order.get("orderNo").getAsString();
                pay.addProperty("appId", p.getOrDefault("appId", ""));
                pay.addProperty("partnerId", seed.get("partnerId").getAsString());
                // The prepay id here is only "wx" plus the order number and is never obtained from
                // WeChat Pay's unified order API, so it names no real WeChat transaction.
                pay.addProperty("prepayId", "wx" + orderNo);
                pay.addProperty("packageValue", "Sign=WXPay");
                pay.addProperty("nonceStr", Integer.toHexString(orderNo.hashCode()));
                pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is only the hex of String.hashCode over the order number and user id. A
                // WeChat Pay signature is computed over the other pay parameters with the
                // merchant's key, so this value is not one.
                pay.addProperty("sign", Integer.toHexString((orderNo + userId).hashCode()));
                return pay;
            }
            case "/miniMall/order_api/order/detailWithSplit": {
                JsonObject order = order(p.get("orderNo"), userId);
                if (order == null) return JsonNull.INSTANCE;
                JsonObject detail = order.deepCopy();
                detail.addProperty("currentTime", System.currentTimeMillis());
                return detail;
            }
            case "/miniMall/order_api/order/revocation":
                return move(p.get("orderNo"), userId, "UNPAID", "CLOSED");
            case "/miniMall/order_api/order/confirmGoods": {
                JsonElement done = move(p.get("orderNo"), userId, "WAIT_RECEIVING", "COMPLETE");
                return done.isJsonNull() ? move(p.get("orderNo"), userId, "DELIVERED", "COMPLETE") : done;
            }
            case "/miniMall/order_api/order/getOrderList":
                return orderList(userId, p.getOrDefault("orderStatus", "ALL"));
            case "/miniMall/order_api/shoppingCar/addShop": {
                JsonObject count = new JsonObject();
                for (JsonElement e : JsonParser.parseString(body).getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    count.addProperty("count", cartCounts.merge(item.get("userId").getAsInt(),
                            item.get("productNum").getAsInt(), Integer::sum));
                }
                return count;
            }
            case "/miniMall/api/customer/info": {
                JsonElement info = seed.getAsJsonObject("customerInfo").get(p.get("brandId"));
                return info == null ? JsonNull.INSTANCE : info;
            }
            default:
                return null;
        }
    }

    /** The order as the client last quoted it: products in splits, coupon, credit, address. */
    private JsonObject quote(JsonObject req, int userId) {
        JsonObject products = seed.getAsJsonObject("products");
        Map<String, JsonObject> splits = new LinkedHashMap<>();
        JsonArray productIds = new JsonArray();
        double productAmount = 0;
        String rule = "NONE";
        for (JsonElement e : req.getAsJsonArray("productList")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = products.getAsJsonObject(line.get("productId").getAsString());
            if (product == null) continue;
            JsonObject item = product.deepCopy();
            int num = line.get("productNum").getAsInt();
            item.addProperty("productNum", num);
            productIds.add(item.get("productId"));
            double amount = item.get("itemPrice").getAsDouble() * num;
            productAmount += amount;
            String itemRule = item.remove("addressCheckRule").getAsString();
            if ("ALL".equals(itemRule) || ("PHONE".equals(itemRule) && "NONE".equals(rule))) rule = itemRule;
            JsonObject split = splits.computeIfAbsent(item.remove("split").getAsString(), k -> {
                JsonObject s = new JsonObject();
                s.addProperty("listAmount", 0.0);
                s.addProperty("expressFee", 0.0);
                s.add("productInfoList", new JsonArray());
                return s;
            });
            split.addProperty("listAmount", round(split.get("listAmount").getAsDouble() + amount));
            split.addProperty("expressFee", Math.max(split.get("expressFee").getAsDouble(),
                    item.remove("expressFee").getAsDouble()));
            split.getAsJsonArray("productInfoList").add(item);
        }
        double expressAmount = 0;
        JsonArray splitList = new JsonArray();
        for (JsonObject split : splits.values()) {
            expressAmount += split.get("expressFee").getAsDouble();
            splitList.add(split);
        }
        JsonObject coupon = null;
        if (bool(req, "useCoupon")) {
            String couponId = str(req, "couponId");
            for (JsonObject c : userCoupons(userId)) {
                if (!usable(c, productAmount, productIds)) continue;
                if (couponId.isEmpty() ? coupon == null || amount(c) > amount(coupon) : couponId.equals(str(c, "id"))) {
                    coupon = c;
                }
            }
        }
        double offer = coupon == null ? 0 : Math.min(amount(coupon), productAmount);
        int balance = seed.getAsJsonObject("credit").has(String.valueOf(userId))
                ? seed.getAsJsonObject("credit").get(String.valueOf(userId)).getAsInt() : 0;
        int perYuan = seed.get("creditPerYuan").getAsInt();
        double maxRate = seed.get("maxDiscountRate").getAsDouble();
        double deduction = Math.floor(Math.min((double) balance / perYuan, (productAmount - offer) * maxRate) * 100) / 100;
        double credit = bool(req, "useCredit") && balance > 0 ? deduction : 0;
        JsonObject q = new JsonObject();
        q.addProperty("productAmount", round(productAmount));
        q.addProperty("expressAmount", round(expressAmount));
        q.addProperty("totalAmount", round(productAmount + expressAmount));
        q.addProperty("maxDiscountRate", maxRate);
        q.addProperty("offerAmount", round(offer));
        q.addProperty("canUseCredit", balance > 0);
        q.addProperty("creditNum", (int) Math.round(deduction * perYuan));
        q.addProperty("creditDeductionAmount", deduction);
        q.addProperty("totalOfferAmount", round(offer + credit));
        q.addProperty("receivableAmount", round(productAmount + expressAmount - offer - credit));
        if (coupon != null) q.add("couponUser", couponBean(coupon, 1));
        q.addProperty("addressCheckRule", rule);
        if ("ALL".equals(rule)) {
            JsonObject address = address(userId, req.has("addressId") ? req.get("addressId").getAsInt() : 0);
            if (address != null) q.add("address", address);
        }
        q.add("splitProductList", splitList);
        return q;
    }

    private JsonArray coupons(JsonObject req, int userId) {
        double productAmount = req.has("productAmount") && !req.get("productAmount").isJsonNull()
                ? req.get("productAmount").getAsDouble() : 0;
        JsonArray list = new JsonArray();
        for (JsonObject c : userCoupons(userId)) {
            if (!c.has("used")) list.add(couponBean(c, usable(c, productAmount, req.getAsJsonArray("skuIds")) ? 1 : 0));
        }
        return list;
    }

    /** Creates the order from a fresh quote; it waits for its payment unless nothing is to pay. */
    private JsonElement addOrder(JsonObject req, int userId) {
        JsonObject q = quote(req, userId);
        if ("ALL".equals(str(q, "addressCheckRule")) && !q.has("address")) return JsonNull.INSTANCE;
        JsonObject order = q;
        order.addProperty("userId", userId);
        order.addProperty("orderNo", "MO" + (10000 + nextOrder++));
        boolean free = q.get("receivableAmount").getAsDouble() <= 0;
        order.addProperty("orderStatus", !free ? "UNPAID" : "ALL".equals(str(q, "addressCheckRule")) ? "WAIT_DELIVER" : "COMPLETE");
        long now = System.currentTimeMillis();
        order.addProperty("createTime", now);
        if (free) order.addProperty("paidTime", now);
        if (req.has("telNumber")) {
            JsonObject phone = new JsonObject();
            phone.add("telNumber", req.get("telNumber"));
            order.add("address", phone);
        }
        order.addProperty("orderMem", str(req, "orderMem"));
        order.addProperty("secChannelCode", str(req, "secChannelCode"));
        if (q.has("couponUser")) {
            for (JsonObject c : userCoupons(userId)) {
                if (str(c, "id").equals(str(q.getAsJsonObject("couponUser"), "id"))) c.addProperty("used", true);
            }
        }
        order.addProperty("creditUsed", bool(req, "useCredit") && q.get("canUseCredit").getAsBoolean()
                ? q.get("creditNum").getAsInt() : 0);
        changeCredit(userId, -order.get("creditUsed").getAsInt());
        orders.add(order);
        return order.get("orderNo");
    }

    private JsonElement move(String orderNo, int userId, String from, String to) {
        JsonObject order = order(orderNo, userId);
        if (order == null || !from.equals(order.get("orderStatus").getAsString())) return JsonNull.INSTANCE;
        order.addProperty("orderStatus", to);
        if ("CLOSED".equals(to)) release(order);
        return new JsonObject();
    }

    private JsonArray orderList(int userId, String status) {
        JsonArray list = new JsonArray();
        List<JsonObject> newestFirst = new ArrayList<>(orders);
        newestFirst.sort((a, b) -> Long.compare(b.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        for (JsonObject order : newestFirst) {
            if (order.get("userId").getAsInt() != userId) continue;
            expire(order);
            String s = order.get("orderStatus").getAsString();
            boolean match;
            switch (status) {
                case "UNPAID": match = s.equals("UNPAID"); break;
                case "WAIT_RECEIVING": match = s.equals("WAIT_RECEIVING") || s.equals("DELIVERED"); break;
                case "REFUND": match = s.equals("REFUND"); break;
                default: match = true;
            }
            if (!match) continue;
            JsonObject row = new JsonObject();
            for (String key : new String[]{"orderNo", "orderStatus", "createTime", "paidTime", "receivableAmount",
                    "totalAmount", "offerAmount", "totalOfferAmount", "expressAmount", "expiredTime"}) {
                if (order.has(key)) row.add(key, order.get(key));
            }
            JsonArray products = new JsonArray();
            for (JsonElement split : order.getAsJsonArray("splitProductList")) {
                products.addAll(split.getAsJsonObject().getAsJsonArray("productInfoList"));
            }
            row.add("productList", products);
            list.add(row);
        }
        return list;
    }

    private JsonObject order(String orderNo, int userId) {
        for (JsonObject order : orders) {
            if (order.get("orderNo").getAsString().equals(orderNo) && order.get("userId").getAsInt() == userId) {
                expire(order);
                return order;
            }
        }
        return null;
    }

    /** An unpaid order past its pay window is closed. */
    private void expire(JsonObject order) {
        long expired = order.get("createTime").getAsLong() + PAY_WINDOW_MS;
        if ("UNPAID".equals(order.get("orderStatus").getAsString())) {
            order.addProperty("expiredTime", expired);
            if (System.currentTimeMillis() >= expired) {
                order.addProperty("orderStatus", "CLOSED");
                release(order);
            }
        }
    }

    /** A closed order gives its coupon and credit back. */
    private void release(JsonObject order) {
        int userId = order.get("userId").getAsInt();
        if (order.has("couponUser")) {
            for (JsonObject c : userCoupons(userId)) {
                if (str(c, "id").equals(str(order.getAsJsonObject("couponUser"), "id"))) c.remove("used");
            }
        }
        changeCredit(userId, order.has("creditUsed") ? order.get("creditUsed").getAsInt() : 0);
        order.addProperty("creditUsed", 0);
    }

    private void changeCredit(int userId, int by) {
        JsonObject credit = seed.getAsJsonObject("credit");
        String key = String.valueOf(userId);
        credit.addProperty(key, (credit.has(key) ? credit.get(key).getAsInt() : 0) + by);
    }

    private List<JsonObject> userCoupons(int userId) {
        List<JsonObject> list = new ArrayList<>();
        JsonArray coupons = seed.getAsJsonObject("coupons").getAsJsonArray(String.valueOf(userId));
        if (coupons != null) coupons.forEach(c -> list.add(c.getAsJsonObject()));
        return list;
    }

    /** Unused, reached by the products' amount, and (for an SKU coupon) one of its products bought. */
    private static boolean usable(JsonObject c, double productAmount, JsonArray productIds) {
        if (c.has("used") || productAmount < c.get("threshold").getAsDouble()) return false;
        if (!"SKU".equals(str(c, "couponUsage"))) return true;
        for (JsonElement sku : c.getAsJsonArray("skuIds")) {
            if (productIds != null && productIds.contains(sku)) return true;
        }
        return false;
    }

    private static JsonObject couponBean(JsonObject c, int canUse) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "couponId", "couponName", "couponAmount", "couponUsage", "startTime", "endTime"}) {
            bean.add(key, c.get(key));
        }
        bean.add("couponValidStartTime", c.get("startTime"));
        bean.add("couponValidEndTime", c.get("endTime"));
        bean.addProperty("isCanUse", canUse);
        return bean;
    }

    /** The chosen address of the mall user, else their default one. */
    private JsonObject address(int userId, int addressId) {
        JsonObject fallback = null;
        for (JsonElement e : addressBook.apply(userId)) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("id").getAsInt() == addressId) return a.deepCopy();
            if (fallback == null && a.get("isDefault").getAsInt() == 1) fallback = a.deepCopy();
        }
        return fallback;
    }

    private static double amount(JsonObject coupon) {
        return Double.parseDouble(str(coupon, "couponAmount"));
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
