/*
 * The backend stand-in's meditation and sound paths (part of BackendServer, the gateway stand-in):
 * categories, paged course lists and chapters from seed-muse.json, play records kept per user, and
 * the chapters' audio served from muse-audio.wav at each chapter's own URL.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class MuseRoutes implements BackendServer.Routes {
    private static final String AUDIO_PATH = "/muse-audio/";

    private final String baseUrl;
    private final JsonObject seed;
    /** One entry per play record: userId, courseId, courseDetailId. */
    private final List<int[]> plays = new ArrayList<>();

    MuseRoutes(HttpServer server, String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        try (InputStream in = MuseRoutes.class.getResourceAsStream("/backend/seed-muse.json")) {
            seed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server.createContext(AUDIO_PATH, this::serveAudio);
    }

    @Override
    public JsonElement route(String path, Map<String, String> p, String body, int userId) {
        switch (path) {
            case "/joint/sound/muse/category": {
                JsonArray list = new JsonArray();
                for (JsonElement c : seed.getAsJsonArray("categories")) {
                    if (c.getAsJsonObject().get("type").getAsString().equals(p.get("type"))) list.add(c);
                }
                return list;
            }
            case "/joint/sound/muse/pageCourseList":
                return page(p.getOrDefault("courseType", ""), intOf(p, "pageNum", 1), intOf(p, "pageSize", 10));
            case "/joint/sound/muse/getCourseChapterInfo": {
                JsonObject course = course(intOf(p, "courseId", 0));
                JsonArray chapters = new JsonArray();
                if (course == null) return chapters;
                for (JsonElement c : course.getAsJsonArray("chapters")) {
                    JsonObject chapter = c.getAsJsonObject().deepCopy();
                    chapter.addProperty("courseId", course.get("courseId").getAsInt());
                    chapter.addProperty("audioUrl", audioUrl(chapter.get("courseDetailId").getAsInt()));
                    chapter.addProperty("backgroundImg", imageUrl(course));
                    chapter.add("briefIntroduction", course.get("briefIntroduction"));
                    chapters.add(chapter);
                }
                return chapters;
            }
            case "/joint/sound/muse/addUserPlayRecord": {
                int courseDetailId = intOf(p, "courseDetailId", 0);
                JsonObject course = course(intOf(p, "courseId", 0));
                if (course == null || chapter(course, courseDetailId) == null) return null;
                synchronized (plays) {
                    plays.add(new int[] {userId, course.get("courseId").getAsInt(), courseDetailId});
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("playCount", playsOf(-1, courseDetailId));
                return answer;
            }
            default:
                return null;
        }
    }

    /** How many plays a user (-1: anyone) has recorded of a chapter (-1: of any chapter). */
    int playsOf(int userId, int courseDetailId) {
        synchronized (plays) {
            int n = 0;
            for (int[] play : plays) {
                if ((userId == -1 || play[0] == userId) && (courseDetailId == -1 || play[2] == courseDetailId)) n++;
            }
            return n;
        }
    }

    private JsonObject page(String courseType, int pageNum, int pageSize) {
        List<JsonObject> courses = new ArrayList<>();
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("courseType").getAsString().equals(courseType)) courses.add(c.getAsJsonObject());
        }
        int size = Math.max(pageSize, 1);
        int pages = (courses.size() + size - 1) / size;
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * size; i >= 0 && i < Math.min(pageNum * size, courses.size()); i++) {
            JsonObject course = courses.get(i);
            JsonObject item = new JsonObject();
            for (String key : new String[] {"courseId", "type", "title", "briefIntroduction"}) item.add(key, course.get(key));
            JsonArray chapters = course.getAsJsonArray("chapters");
            int seconds = 0;
            for (JsonElement c : chapters) seconds += c.getAsJsonObject().get("duration").getAsInt();
            item.addProperty("courseAmount", chapters.size());
            item.addProperty("totalDuration", String.valueOf(seconds));
            item.addProperty("backgroundImg", imageUrl(course));
            int played = 0;
            synchronized (plays) {
                for (int[] play : plays) if (play[1] == course.get("courseId").getAsInt()) played++;
            }
            item.addProperty("viewTotal", course.get("viewTotal").getAsInt() + played);
            list.add(item);
        }
        JsonObject answer = new JsonObject();
        answer.add("list", list);
        answer.addProperty("pageNum", pageNum);
        answer.addProperty("pageSize", size);
        answer.addProperty("pages", pages);
        answer.addProperty("isLastPage", pageNum >= pages);
        return answer;
    }

    private JsonObject course(int courseId) {
        for (JsonElement c : seed.getAsJsonArray("courses")) {
            if (c.getAsJsonObject().get("courseId").getAsInt() == courseId) return c.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject chapter(JsonObject course, int courseDetailId) {
        for (JsonElement c : course.getAsJsonArray("chapters")) {
            if (c.getAsJsonObject().get("courseDetailId").getAsInt() == courseDetailId) return c.getAsJsonObject();
        }
        return null;
    }

    private String audioUrl(int courseDetailId) {
        return baseUrl + AUDIO_PATH.substring(1) + courseDetailId + ".wav";
    }

    private String imageUrl(JsonObject course) {
        return baseUrl + "static/muse_" + course.get("courseId").getAsInt() + ".png";
    }

    /** The audio of a chapter that exists; 404 for any other name. */
    private void serveAudio(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(AUDIO_PATH.length());
        boolean known = false;
        if (name.endsWith(".wav")) {
            try {
                int courseDetailId = Integer.parseInt(name.substring(0, name.length() - 4));
                for (JsonElement c : seed.getAsJsonArray("courses")) {
                    known |= chapter(c.getAsJsonObject(), courseDetailId) != null;
                }
            } catch (NumberFormatException ignored) {
                // not a chapter's name
            }
        }
        byte[] out = new byte[0];
        if (known) {
            // Every chapter that exists gets the same bytes, those of muse-audio.wav, whatever its
            // duration in the seed says.
            try (InputStream in = MuseRoutes.class.getResourceAsStream("/backend/muse-audio.wav")) {
                out = in.readAllBytes();
            }
        }
        exchange.getResponseHeaders().add("Content-Type", "audio/wav");
        exchange.sendResponseHeaders(known ? 200 : 404, known ? out.length : -1);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static int intOf(Map<String, String> p, String name, int def) {
        try {
            return Integer.parseInt(p.getOrDefault(name, String.valueOf(def)));
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
