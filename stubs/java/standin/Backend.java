// Stand-in server for the app's backend, for local runs and tests: routes computed from data.json and the request.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Route logic. All state (users, sessions, tokens) is guarded by this object's lock. */
final class Backend {
    record Reply(int status, String type, byte[] body) {
    }

    private static final String JSON = "application/json; charset=utf-8";
    private static final DateTimeFormatter XMLTV_OUT = DateTimeFormatter.ofPattern("uuuuMMddHHmmss Z").withZone(ZoneOffset.UTC);
    private static final DateTimeFormatter XMLTV_IN = DateTimeFormatter.ofPattern("uuuuMMddHHmmss");
    private static final Pattern XMLTV = Pattern.compile("(\\d{14})\\s*([+-]?)\\s*(\\d{4})?");
    private static final int LIVE_SEGMENTS = 6;
    private static final int MAX_VOD_SEGMENTS = 2000;

    /** Ends a request with a status and a {"detail"} body. */
    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String detail) {
            super(detail);
            this.status = status;
        }
    }

    private static final class Session {
        final JsonObject user;
        final String rtoken;
        boolean ended;

        Session(JsonObject user, String rtoken) {
            this.user = user;
            this.rtoken = rtoken;
        }
    }

    private record Access(Session session, long expireSeconds) {
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Access> tokens = new HashMap<>();

    Backend(String json) {
        this.data = JsonParser.parseString(json).getAsJsonObject();
    }

    synchronized Reply handle(String method, String path, Map<String, String> query, String body, String base) {
        try {
            Session session = query.containsKey("t") ? session(query.get("t")) : null;
            return route(method, path, query, body, base, session);
        } catch (Failure f) {
            return json(f.status, detail(f.getMessage()));
        } catch (RuntimeException e) {
            return json(400, detail("Bad request: " + e.getMessage()));
        }
    }

    private Reply route(String method, String path, Map<String, String> q, String body, String base, Session s) {
        boolean get = method.equals("GET");
        Matcher m;
        if (get && (m = match("/.*?([^/]*)_(50_50|640_360)", path)) != null) {
            boolean small = m.group(2).equals("50_50");
            return new Reply(200, "image/png", Media.png(m.group(1), small ? 50 : 640, small ? 50 : 360));
        }
        if (get && path.equals("/directory/providers")) {
            return json(200, data.get("providers"));
        }
        if (path.equals("/auth") && method.equals("POST")) {
            return json(200, login(JsonParser.parseString(body).getAsJsonObject()));
        }
        if (path.equals("/auth") && method.equals("PUT")) {
            Session ended = refreshSession(JsonParser.parseString(body).getAsJsonObject());
            ended.ended = true;
            tokens.values().removeIf(a -> a.session() == ended);
            return json(200, new JsonObject());
        }
        if (get && path.equals("/apks/update-stb.xml")) {
            return new Reply(200, "application/xml; charset=utf-8", updateXml(data.getAsJsonObject("update"), base).getBytes(StandardCharsets.UTF_8));
        }
        if (get && (m = match("/accounts/tvod/([^/]+)/([^/]+)", path)) != null) {
            // no token on this call: 200 when the account bought the title, 404 otherwise
            JsonObject user = find(data.getAsJsonArray("users"), "email", m.group(1));
            if (user == null || !user.getAsJsonArray("tvod").contains(new JsonPrimitive(m.group(2)))) {
                throw new Failure(404, "Not bought");
            }
            return json(200, new JsonObject());
        }
        if (s == null) {
            throw new Failure(isKnownRoute(path) ? 401 : 404, isKnownRoute(path) ? "Missing token" : "Not found");
        }
        String tokenQuery = "?t=" + URLEncoder.encode(q.get("t"), StandardCharsets.UTF_8);
        if (get && path.equals("/categories")) {
            return json(200, categories(base, tokenQuery));
        }
        if (get && (m = match("/channels/([^/]+)", path)) != null) {
            return json(200, channelJson(channel(m.group(1)), base, tokenQuery));
        }
        if (get && (m = match("/channels/([^/]+)/guide", path)) != null) {
            return json(200, guide(channel(m.group(1)), q.get("start"), q.get("stop")));
        }
        if (path.equals("/self/accounts") && get) {
            return json(200, account(s.user));
        }
        if (path.equals("/self/accounts") && method.equals("PUT")) {
            String parpass = text(JsonParser.parseString(body).getAsJsonObject(), "parpass");
            if (parpass == null || parpass.isEmpty()) {
                throw new Failure(400, "parpass is required");
            }
            // stored as the app compares it: the lowercase hex SHA-1 of the new parental password
            s.user.addProperty("parpass", sha1Hex(parpass));
            return json(200, new JsonObject());
        }
        if (path.equals("/email/confirmation") && method.equals("POST")) {
            if (!text(s.user, "email").equalsIgnoreCase(q.getOrDefault("email", ""))) {
                throw new Failure(400, "E-mail does not match the account");
            }
            s.user.addProperty("validated_email", true);
            return json(200, new JsonObject());
        }
        if (get && path.equals("/drm/licenses")) {
            return json(200, data.get("drm"));
        }
        if (get && (m = match("/live/([^/]+)/playlist\\.m3u8", path)) != null) {
            channel(m.group(1));
            long last = (long) (System.currentTimeMillis() / (Media.SEGMENT_SECONDS * 1000));
            return text(200, "application/vnd.apple.mpegurl", Media.playlist(last - LIVE_SEGMENTS + 1, LIVE_SEGMENTS, false, tokenQuery));
        }
        if (get && (m = match("/live/([^/]+)/seg_(\\d{1,15})\\.aac", path)) != null) {
            channel(m.group(1));
            return new Reply(200, "audio/aac", Media.segment(Long.parseLong(m.group(2))));
        }
        if (get && (m = match("/media/v/([^/]+)/a/playlist\\.m3u8", path)) != null) {
            return text(200, "application/vnd.apple.mpegurl", Media.playlist(0, vodSegments(m.group(1)), true, tokenQuery));
        }
        if (get && (m = match("/media/v/([^/]+)/a/seg_(\\d{1,15})\\.aac", path)) != null) {
            long n = Long.parseLong(m.group(2));
            if (n >= vodSegments(m.group(1))) {
                throw new Failure(404, "No such segment");
            }
            return new Reply(200, "audio/aac", Media.segment(n));
        }
        if (get && (m = match("/vod/categories/([^/]+)/1", path)) != null) {
            checkEmail(s, m.group(1));
            return json(200, vodCategories(base));
        }
        if (get && (m = match("/app/metadata/([^/]+)/1/([^/]+)", path)) != null) {
            checkEmail(s, m.group(1));
            JsonObject vod = find(data.getAsJsonArray("vods"), "name", m.group(2));
            if (vod == null) {
                // an episode's metadata is its series' (the player looks up the next episode in it)
                vod = seriesOf(m.group(2));
            }
            JsonObject out = vodJson(vod, base);
            JsonObject watching = s.user.getAsJsonObject("watching");
            out.addProperty("watching_time", watching == null || !watching.has(m.group(2)) ? 0 : watching.get(m.group(2)).getAsLong());
            return json(200, out);
        }
        if (method.equals("PUT") && (m = match("/profile-vod/([^/]+)/1/vod/watching/([^/]+)", path)) != null) {
            checkEmail(s, m.group(1));
            if (!s.user.has("watching")) {
                s.user.add("watching", new JsonObject());
            }
            s.user.getAsJsonObject("watching").addProperty(m.group(2), JsonParser.parseString(body).getAsJsonObject().get("time").getAsLong());
            return json(200, new JsonObject());
        }
        throw new Failure(404, "Not found");
    }

    private static boolean isKnownRoute(String path) {
        return path.matches("/(categories|channels/.+|self/accounts|email/confirmation|drm/licenses|live/.+|media/v/.+|vod/categories/.+|app/metadata/.+|profile-vod/.+)");
    }

    // ---- auth ----

    private Session session(String token) {
        Access access = tokens.get(token);
        if (access == null || access.session().ended || access.expireSeconds() <= Instant.now().getEpochSecond()) {
            throw new Failure(401, "Invalid or expired token");
        }
        return access.session();
    }

    private Session refreshSession(JsonObject body) {
        Session session = sessions.get(text(body, "rtoken"));
        if (session == null || session.ended) {
            throw new Failure(401, "Unknown or ended refresh token");
        }
        return session;
    }

    private JsonObject login(JsonObject body) {
        Session session;
        if (body.has("rtoken")) {
            session = refreshSession(body);
        } else {
            JsonObject user = find(data.getAsJsonArray("users"), "username", text(body, "username"));
            if (user == null || !text(user, "password").equals(text(body, "password"))) {
                throw new Failure(401, "Invalid username or password");
            }
            session = new Session(user, newToken());
            sessions.put(session.rtoken, session);
        }
        long now = Instant.now().getEpochSecond();
        tokens.values().removeIf(a -> a.expireSeconds() <= now);
        long lifetime = data.get("token_lifetime_seconds").getAsLong();
        String token = newToken();
        tokens.put(token, new Access(session, now + lifetime));
        JsonObject out = copy(session.user,
            "economic", "email", "name", "parental", "parpass", "rating", "svod", "username", "validated_email");
        out.addProperty("expire", now + lifetime);
        out.addProperty("lifetime", lifetime);
        out.addProperty("rtoken", session.rtoken);
        out.addProperty("token", token);
        return out;
    }

    private static String sha1Hex(String text) {
        try {
            return HexFormat.of().formatHex(java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.ISO_8859_1)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newToken() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    private static JsonObject account(JsonObject u) {
        return copy(u, "email", "name", "username", "parpass", "validated_email", "parental");
    }

    private static void checkEmail(Session s, String email) {
        if (!text(s.user, "email").equalsIgnoreCase(email)) {
            throw new Failure(403, "E-mail does not match the account");
        }
    }

    // ---- channels and guide ----

    private JsonObject channel(String idOrGuide) {
        for (JsonElement e : data.getAsJsonArray("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "id").equals(idOrGuide) || text(c, "guide").equals(idOrGuide)) {
                return c;
            }
        }
        throw new Failure(404, "Unknown channel");
    }

    private JsonArray categories(String base, String tokenQuery) {
        List<JsonObject> channels = new ArrayList<>();
        data.getAsJsonArray("channels").forEach(e -> channels.add(e.getAsJsonObject()));
        channels.sort(Comparator.comparingLong(c -> c.get("number").getAsLong()));
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonObject category = copy(c, "id", "name", "rating");
            category.addProperty("favicon", "favicon_" + text(c, "id"));
            JsonArray list = new JsonArray();
            for (JsonObject channel : channels) {
                if (channel.getAsJsonArray("categories").contains(c.get("id"))) {
                    list.add(channelJson(channel, base, tokenQuery));
                }
            }
            category.add("channels", list);
            out.add(category);
        }
        return out;
    }

    private static JsonObject channelJson(JsonObject c, String base, String tokenQuery) {
        String id = text(c, "id");
        JsonObject out = copy(c, "id", "gid", "uid", "name", "tvgid", "number", "guide", "rating", "aonly", "categories");
        out.addProperty("logo", "logo_" + id);
        out.addProperty("poster", "poster_" + id);
        out.addProperty("hls", base + "live/" + id + "/playlist.m3u8" + tokenQuery);
        out.addProperty("dash", "");
        return out;
    }

    /** Programmes generated by repeating the channel's schedule for guide_days from guide_start_days_ago, kept if they overlap [start, stop]. */
    private JsonArray guide(JsonObject channel, String start, String stop) {
        long from = start == null ? Long.MIN_VALUE : parseTime(start);
        long to = stop == null ? Long.MAX_VALUE : parseTime(stop);
        JsonArray schedule = data.getAsJsonObject("schedules").getAsJsonArray(text(channel, "schedule"));
        // guide_start_days_ago: the schedule starts that many days before today (UTC midnight), so "now" is always covered
        long today = System.currentTimeMillis() / 86_400_000L * 86_400_000L;
        long begin = today - data.get("guide_start_days_ago").getAsLong() * 86_400_000L;
        long end = begin + Math.min(31, data.get("guide_days").getAsLong()) * 86_400_000L;
        JsonArray out = new JsonArray();
        long t = begin;
        for (int i = 0; t < end; i++) {
            JsonObject item = schedule.get(i % schedule.size()).getAsJsonObject();
            long next = t + Math.max(1, item.get("minutes").getAsLong()) * 60_000L;
            if (t < to && next > from) {
                JsonObject p = copy(item, "title", "subtitle", "desc", "category", "rating");
                p.addProperty("start", XMLTV_OUT.format(Instant.ofEpochMilli(t)));
                p.addProperty("stop", XMLTV_OUT.format(Instant.ofEpochMilli(next)));
                out.add(p);
            }
            t = next;
        }
        return out;
    }

    /** Epoch millis from "yyyyMMddHHmmss Z" (zone optional, a lost '+' tolerated), epoch seconds or epoch millis. */
    static long parseTime(String value) {
        String v = value.trim();
        Matcher m = XMLTV.matcher(v);
        if (m.matches()) {
            String zone = m.group(3) == null ? "+0000" : (m.group(2).equals("-") ? "-" : "+") + m.group(3);
            return LocalDateTime.parse(m.group(1), XMLTV_IN).toInstant(ZoneOffset.of(zone)).toEpochMilli();
        }
        if (v.matches("\\d{1,13}")) {
            long n = Long.parseLong(v);
            return v.length() >= 12 ? n : n * 1000;
        }
        throw new Failure(400, "Bad time: " + value);
    }

    // ---- VOD ----

    /** Number of segments of a movie or episode, from its "seconds". */
    private long vodSegments(String name) {
        for (JsonElement e : data.getAsJsonArray("vods")) {
            JsonObject vod = e.getAsJsonObject();
            List<JsonObject> playable = new ArrayList<>(List.of(vod));
            vod.getAsJsonArray("seasons").forEach(season -> season.getAsJsonObject().getAsJsonArray("episodes")
                .forEach(ep -> playable.add(ep.getAsJsonObject())));
            for (JsonObject p : playable) {
                long seconds = p.get("seconds").getAsLong();
                if (text(p, "name").equals(name) && seconds > 0) {
                    return Math.min(MAX_VOD_SEGMENTS, (long) Math.ceil(seconds / Media.SEGMENT_SECONDS));
                }
            }
        }
        throw new Failure(404, "Unknown title");
    }

    private JsonArray vodCategories(String base) {
        JsonArray out = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("vod_categories")) {
            JsonObject c = e.getAsJsonObject();
            JsonArray vods = new JsonArray();
            for (JsonElement name : c.getAsJsonArray("vods")) {
                vods.add(vodJson(find(data.getAsJsonArray("vods"), "name", name.getAsString()), base));
            }
            JsonObject category = copy(c, "theme", "title");
            category.add("vods", vods);
            out.add(category);
        }
        return out;
    }

    /**
     * The one place that shapes a title's JSON, named as the app's DTOs read it: a catalogue entry
     * (VodDTO: name, portugueseTitle) and the full info alike (VODFullInfo: a movie's metadata and
     * video_duration in seconds; a series' seasons, season number -> episode number -> episode with
     * its metadata; selling for a paid title). Age ratings are digits, as the app parses them.
     */
    private static JsonObject vodJson(JsonObject v, String base) {
        JsonObject out = copy(v, "name", "year");
        out.add("portugueseTitle", v.get("title"));
        out.add("ageRating", v.get("rating"));
        out.add("synopsis", v.get("description"));
        out.add("synopsisSummary", v.get("description"));
        out.add("selling", v.get("paid"));
        JsonObject metadata = copy(v, "year");
        metadata.add("synopsis", v.get("description"));
        metadata.add("synopsisSummary", v.get("description"));
        metadata.add("ageRating", v.get("rating"));
        metadata.add("genres", v.get("genre"));
        out.add("metadata", metadata);
        JsonObject seasons = new JsonObject();
        for (JsonElement s : v.getAsJsonArray("seasons")) {
            JsonObject episodes = new JsonObject();
            for (JsonElement e : s.getAsJsonObject().getAsJsonArray("episodes")) {
                JsonObject episode = copy(e.getAsJsonObject(), "name");
                JsonObject episodeMetadata = metadata.deepCopy();
                episodeMetadata.add("synopsis", e.getAsJsonObject().get("title"));
                episode.add("metadata", episodeMetadata);
                episodes.add(text(e.getAsJsonObject(), "number"), episode);
            }
            seasons.add(text(s.getAsJsonObject(), "number"), episodes);
        }
        if (seasons.size() == 0) {
            out.addProperty("video_duration", v.get("seconds").getAsString());
            out.add("seasons", JsonNull.INSTANCE);
        } else {
            out.addProperty("seasonsCount", seasons.size());
            out.add("seasons", seasons);
        }
        return out;
    }

    private JsonObject seriesOf(String episode) {
        for (JsonElement e : data.getAsJsonArray("vods")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("seasons")) {
                if (find(s.getAsJsonObject().getAsJsonArray("episodes"), "name", episode) != null) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new Failure(404, "Unknown title");
    }

    /** The update description; element names are to be matched to the app's XML parser. */
    private static String updateXml(JsonObject update, String base) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n"
            + "  <version>" + text(update, "version") + "</version>\n"
            + "  <versionCode>" + text(update, "versionCode") + "</versionCode>\n"
            + "  <url>" + base + "apks/" + text(update, "apk") + "</url>\n"
            + "</update>\n";
    }

    // ---- helpers ----

    private static Matcher match(String regex, String path) {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** A new object with the named members copied as stored in data.json. */
    private static JsonObject copy(JsonObject from, String... keys) {
        JsonObject to = new JsonObject();
        for (String key : keys) {
            to.add(key, from.get(key));
        }
        return to;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (text(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject detail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("detail", message);
        return o;
    }

    private Reply json(int status, JsonElement body) {
        return text(status, JSON, gson.toJson(body));
    }

    private static Reply text(int status, String type, String body) {
        return new Reply(status, type, body.getBytes(StandardCharsets.UTF_8));
    }
}
