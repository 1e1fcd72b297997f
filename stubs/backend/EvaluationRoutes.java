/*
 * Part of the backend gateway stand-in (see BackendServer): the questionnaire paths. The
 * questionnaires (questions, options, score intervals, suggestions), member types and the seeded
 * "self" member come from backend/seed-evaluation.json; members, orders, answers and results are
 * kept per user in memory. A questionnaire counts as bought only through a paid order: a free one
 * gets a paid zero-price order when asked for, a VIP-exclusive one when the user's VIP runs; an
 * order created for payment stays unpaid (no payment reaches this stand-in). Results are computed from the
 * answers saved: the sum of the chosen options' scores, banded by the score intervals.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

/**
 * Answers can be saved, and results computed, only under the paid order's number for that user and
 * questionnaire; a paid order is never taken back, even after the user's VIP ends.
 */
final class EvaluationRoutes implements BackendServer.Routes {
    private final JsonObject seed;
    private final BiFunction<Integer, Integer, JsonObject> vipOf;
    private final Map<Integer, List<JsonObject>> members = new HashMap<>();
    /** "user/psyId" to {orderNo, paid, vip}. */
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** "user/psyId/member" to questionId to the chosen option ids ("3,7"). */
    private final Map<String, Map<Integer, String>> answers = new HashMap<>();
    /** "user/psyId/member" to the score of the last finished answer set. */
    private final Map<String, Integer> results = new HashMap<>();
    private int nextMemberId = 1;
    private int nextOrder = 1;

    EvaluationRoutes(String baseUrl, BiFunction<Integer, Integer, JsonObject> vipOf) throws IOException {
        try (InputStream in = EvaluationRoutes.class.getResourceAsStream("/backend/seed-evaluation.json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            seed = JsonParser.parseString(text.replace("{base}", baseUrl)).getAsJsonObject();
        }
        this.vipOf = vipOf;
    }

    @Override
    public synchronized JsonElement route(String path, Map<String, String> p, String body, int userId) {
        switch (path) {
            case "/miniMallFreeStudy/h5/psyEvaluation/queryEvaluateList":
            case "/miniMallFreeStudy/h5/psyEvaluation/queryRecommend":
                return page(path.endsWith("queryRecommend"), p, userId);
            case "/miniMallFreeStudy/h5/psyEval/myselfList": {
                JsonArray list = new JsonArray();
                for (JsonObject q : questionnaires(num(p, "questionType"))) {
                    JsonObject order = orders.get(userId + "/" + id(q));
                    if (order != null && order.get("paid").getAsBoolean()) list.add(item(q, userId));
                }
                return list;
            }
            case "/miniMallFreeStudy/h5/psyEvaluation/queryProductDetail": {
                JsonObject q = questionnaire(num(p, "psyId"));
                if (q == null) return JsonNull.INSTANCE;
                JsonObject order = orders.get(userId + "/" + id(q));
                if (order == null || !order.get("paid").getAsBoolean()) {
                    boolean vip = q.get("exclusiveVip").getAsInt() == 1
                            && vipOf.apply(userId, num(p, "vipProductSkuId")).get("vipStatus").getAsInt() == 1;
                    if (q.get("price").getAsDouble() > 0 && !vip) return new JsonPrimitive("");
                    order = order(userId, id(q));
                    order.addProperty("paid", true);
                    order.addProperty("vip", vip);
                }
                return order.get("orderNo");
            }
            case "/miniMallFreeStudy/h5/psyEvaluation/queryEvaluateDetail": {
                JsonObject q = questionnaire(num(p, "id"));
                if (q == null) return JsonNull.INSTANCE;
                JsonObject detail = item(q, userId);
                detail.add("introduce", q.get("introduce"));
                detail.add("crossPrice", q.get("marketPrice"));
                detail.addProperty("examSum", q.getAsJsonArray("questions").size());
                detail.add("evaluateStatus", detail.get("evalutionStatus"));
                return detail;
            }
            case "/miniMallFreeStudy/h5/psyEvaluation/queryGuidePage": {
                JsonObject q = questionnaire(num(p, "id"));
                return q == null ? JsonNull.INSTANCE : q.get("guide");
            }
            case "/miniMallFreeStudy/h5/psyEvaluation/fractionalInterval": {
                JsonObject q = questionnaire(num(p, "psyId"));
                if (q == null) return new JsonArray();
                JsonArray bands = new JsonArray();
                for (JsonElement band : q.getAsJsonArray("intervals")) {
                    JsonObject b = band.getAsJsonObject().deepCopy();
                    b.remove("suggestions");
                    bands.add(b);
                }
                return bands;
            }
            case "/miniMallFreeStudy/h5/psyEval/questionList":
                return questionList(p, userId);
            case "/miniMallFreeStudy/h5/psyEval/rtSaveQuestion":
                return save(JsonParser.parseString(body).getAsJsonObject(), userId);
            case "/miniMallFreeStudy/h5/psyEval/getEvaluationResult":
                return result(p, userId);
            case "/miniMallFreeStudy/h5/psyEvaluation/createOrder": {
                JsonObject q = questionnaire(num(p, "psyId"));
                if (q == null) return JsonNull.INSTANCE;
                JsonObject created = new JsonObject();
                created.add("orderNo", order(userId, id(q)).get("orderNo"));
                return created;
            }
            case "/miniMallFreeStudy/h5/psyEvaluation/orderPay": {
                for (JsonObject order : orders.values()) {
                    if (order.get("orderNo").getAsString().equals(p.get("orderNo"))) {
                        JsonObject pay = new JsonObject();
                        // The prepay fields are built from the order number with a fixed partnerId
                        // and the sign "unsigned", so they cannot start a real WeChat Pay request,
                        // and the order stays unpaid whatever the client does with them.
                        pay.addProperty("partnerId", "stand-in");
                        pay.addProperty("prepayId", "prepay-" + p.get("orderNo"));
                        pay.addProperty("packageValue", "Sign=WXPay");
                        pay.addProperty("nonceStr", "n" + p.get("orderNo"));
                        pay.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                        pay.addProperty("sign", "unsigned");
                        return pay;
                    }
                }
                return JsonNull.INSTANCE;
            }
            case "/miniMall/order_api/order/getOrderInfoExternal": {
                for (JsonElement e : seed.getAsJsonArray("questionnaires")) {
                    JsonObject order = orders.get(userId + "/" + id(e.getAsJsonObject()));
                    if (order != null && e.getAsJsonObject().get("productId").getAsInt() == num(p, "productSkuId")) {
                        JsonObject info = new JsonObject();
                        info.add("orderNo", order.get("orderNo"));
                        info.addProperty("payStatus", order.get("paid").getAsBoolean() ? 1 : 0);
                        return info;
                    }
                }
                return null;
            }
            case "/joint/social/dietitian/member/list": {
                JsonArray list = new JsonArray();
                for (JsonObject m : members(userId)) list.add(m);
                return list;
            }
            case "/joint/social/dietitian/member/typeList":
                return seed.get("memberTypes");
            case "/joint/social/dietitian/member/add": {
                JsonObject member = JsonParser.parseString(body).getAsJsonObject();
                List<JsonObject> list = members(userId);
                member.addProperty("id", nextMemberId++);
                member.addProperty("userId", String.valueOf(userId));
                member.add("updateBirthDay", member.remove("birth"));
                list.add(member);
                return member;
            }
            case "/joint/social/dietitian/member/update": {
                JsonObject change = JsonParser.parseString(body).getAsJsonObject();
                for (JsonObject m : members(userId)) {
                    if (m.get("id").getAsInt() == change.get("memberId").getAsInt()) {
                        for (Map.Entry<String, JsonElement> e : change.entrySet()) {
                            if (!e.getKey().equals("memberId")) m.add(e.getKey().equals("birth") ? "updateBirthDay" : e.getKey(), e.getValue());
                        }
                        return new JsonObject();
                    }
                }
                return JsonNull.INSTANCE;
            }
            default:
                return null;
        }
    }

    private JsonObject page(boolean recommend, Map<String, String> p, int userId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject q : questionnaires(num(p, "questionType"))) {
            if (recommend && id(q) == num(p, "id")) continue;
            all.add(q);
        }
        int size = Math.max(1, num(p, "pageSize"));
        int pageNum = Math.max(1, num(p, "pageNum"));
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i < Math.min(all.size(), pageNum * size); i++) {
            list.add(item(all.get(i), userId));
        }
        JsonObject page = new JsonObject();
        page.addProperty("isLastPage", pageNum * size >= all.size());
        page.addProperty("pageNum", pageNum);
        page.addProperty("pageSize", size);
        page.addProperty("total", all.size());
        page.add("list", list);
        return page;
    }

    /** One list row as the user sees it: bought state, order and answering state. */
    private JsonObject item(JsonObject q, int userId) {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"id", "title", "briefIntroduce", "coverUrl", "thumbnail", "price",
                "marketPrice", "productId", "exclusiveVip", "evaltionNum"}) {
            item.add(key, q.get(key));
        }
        JsonObject order = orders.get(userId + "/" + id(q));
        boolean paid = order != null && order.get("paid").getAsBoolean();
        item.addProperty("isBuy", paid ? (order.get("vip").getAsBoolean() ? 2 : 1) : 0);
        item.add("orderId", paid ? order.get("orderNo") : JsonNull.INSTANCE);
        JsonArray memberIds = new JsonArray();
        int status = 0;
        // Member 0 stands for answers given for no member (the mind questionnaires).
        List<Integer> memberKeys = new ArrayList<>(List.of(0));
        for (JsonObject m : members(userId)) memberKeys.add(m.get("id").getAsInt());
        for (int member : memberKeys) {
            String key = userId + "/" + id(q) + "/" + member;
            if (results.containsKey(key) || answers.containsKey(key)) {
                if (member != 0) memberIds.add(member);
                if (status == 0) status = results.containsKey(key) ? 1 : 2;
            }
        }
        item.add("familyMemberIds", memberIds);
        item.addProperty("evalutionStatus", status);
        item.addProperty("button", status == 1 ? "查看结果" : status == 2 ? "继续测评" : "立即测评");
        return item;
    }

    private JsonElement questionList(Map<String, String> p, int userId) {
        JsonObject q = questionnaire(num(p, "psyId"));
        JsonObject order = q == null ? null : orders.get(userId + "/" + id(q));
        // No questions without a paid order of this user under the number given.
        if (order == null || !order.get("paid").getAsBoolean()
                || !order.get("orderNo").getAsString().equals(p.get("orderNo"))) {
            return JsonNull.INSTANCE;
        }
        Map<Integer, String> saved = answers.getOrDefault(userId + "/" + id(q) + "/" + num(p, "familyMemberId"), Map.of());
        JsonArray list = new JsonArray();
        int sort = 1;
        for (JsonElement e : q.getAsJsonArray("questions")) {
            JsonObject src = e.getAsJsonObject();
            JsonObject question = new JsonObject();
            int questionId = src.get("questionId").getAsInt();
            question.addProperty("id", questionId);
            question.addProperty("questionId", questionId);
            question.addProperty("psyId", id(q));
            question.add("question", src.get("question"));
            question.add("type", src.get("type"));
            question.addProperty("sort", sort++);
            question.addProperty("answer", saved.get(questionId));
            question.addProperty("isAnswer", saved.containsKey(questionId));
            JsonArray options = new JsonArray();
            for (JsonElement o : src.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject().deepCopy();
                option.addProperty("questionId", questionId);
                options.add(option);
            }
            question.add("optionList", options);
            list.add(question);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("familyMemberId", num(p, "familyMemberId"));
        answer.add("introduce", q.get("introduce"));
        answer.addProperty("vipFailure", false);
        answer.add("list", list);
        return answer;
    }

    private JsonElement save(JsonObject body, int userId) {
        int psyId = body.get("psyId").getAsInt();
        JsonObject q = questionnaire(psyId);
        JsonObject order = orders.get(userId + "/" + psyId);
        if (q == null || order == null || !order.get("paid").getAsBoolean()
                || !order.get("orderNo").getAsString().equals(body.get("orderNo").getAsString())) {
            return JsonNull.INSTANCE;
        }
        String key = userId + "/" + psyId + "/" + body.get("familyMemberId").getAsInt();
        Map<Integer, String> saved = answers.computeIfAbsent(key, k -> new LinkedHashMap<>());
        Map<Integer, StringBuilder> chosen = new LinkedHashMap<>();
        for (JsonElement e : body.getAsJsonArray("list")) {
            JsonObject option = e.getAsJsonObject();
            StringBuilder ids = chosen.computeIfAbsent(option.get("questionId").getAsInt(), k -> new StringBuilder());
            if (ids.length() > 0) ids.append(',');
            ids.append(option.get("id").getAsInt());
        }
        chosen.forEach((questionId, ids) -> saved.put(questionId, ids.toString()));
        if (body.get("isEnd").getAsBoolean()) {
            if (saved.size() < q.getAsJsonArray("questions").size()) return JsonNull.INSTANCE;
            int score = 0;
            for (JsonElement e : q.getAsJsonArray("questions")) {
                JsonObject question = e.getAsJsonObject();
                List<String> ids = List.of(saved.get(question.get("questionId").getAsInt()).split(","));
                for (JsonElement o : question.getAsJsonArray("options")) {
                    if (ids.contains(o.getAsJsonObject().get("id").getAsString())) {
                        score += o.getAsJsonObject().get("score").getAsInt();
                    }
                }
            }
            results.put(key, score);
            answers.remove(key);
        }
        JsonObject ok = new JsonObject();
        ok.addProperty("saved", chosen.size());
        return ok;
    }

    private JsonElement result(Map<String, String> p, int userId) {
        JsonObject q = questionnaire(num(p, "psyId"));
        if (q == null) return JsonNull.INSTANCE;
        JsonObject order = orders.get(userId + "/" + id(q));
        Integer score = results.get(userId + "/" + id(q) + "/" + num(p, "familyMemberId"));
        JsonObject result = new JsonObject();
        result.addProperty("psyId", id(q));
        result.addProperty("userId", userId);
        result.add("title", q.get("title"));
        result.add("coverUrl", q.get("coverUrl"));
        result.add("briefIntroduce", q.get("briefIntroduce"));
        result.addProperty("examSum", q.getAsJsonArray("questions").size());
        result.addProperty("isBuy", order == null || !order.get("paid").getAsBoolean() ? 0
                : order.get("vip").getAsBoolean() ? 2 : 1);
        result.addProperty("evaluateStatus", score == null ? 0 : 1);
        if (score != null) {
            JsonObject band = band(q, score);
            result.addProperty("evaluateScore", score);
            result.add("evaluateContent", band.get("conclusion"));
            result.addProperty("appEvaluateContent", band.get("suggestions").toString());
        }
        return result;
    }

    /** The band the client paints: below the first end, up to the second end, else the third. */
    private static JsonObject band(JsonObject q, int score) {
        JsonArray bands = q.getAsJsonArray("intervals");
        int index = score < bands.get(0).getAsJsonObject().get("endNum").getAsInt() ? 0
                : score <= bands.get(1).getAsJsonObject().get("endNum").getAsInt() ? 1 : 2;
        return bands.get(index).getAsJsonObject();
    }

    private List<JsonObject> members(int userId) {
        return members.computeIfAbsent(userId, id -> {
            List<JsonObject> list = new ArrayList<>();
            JsonObject self = seed.getAsJsonObject("self").deepCopy();
            self.addProperty("id", nextMemberId++);
            self.addProperty("userId", String.valueOf(id));
            list.add(self);
            return list;
        });
    }

    private JsonObject order(int userId, int psyId) {
        return orders.computeIfAbsent(userId + "/" + psyId, k -> {
            JsonObject order = new JsonObject();
            order.addProperty("orderNo", "PSY" + psyId + "-" + userId + "-" + nextOrder++);
            order.addProperty("paid", false);
            order.addProperty("vip", false);
            return order;
        });
    }

    private List<JsonObject> questionnaires(int questionType) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("questionnaires")) {
            if (e.getAsJsonObject().get("questionType").getAsInt() == questionType) list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject questionnaire(int id) {
        for (JsonElement e : seed.getAsJsonArray("questionnaires")) {
            if (id(e.getAsJsonObject()) == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static int id(JsonObject q) {
        return q.get("id").getAsInt();
    }

    private static int num(Map<String, String> p, String name) {
        try {
            return (int) Double.parseDouble(p.getOrDefault(name, "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
