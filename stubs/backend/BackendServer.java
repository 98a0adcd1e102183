/*
 * Stand-in for the app's own backend (the server behind ApiImp.getAppDomain() and the Retrofit
 * services in com.pribenex.mvp.model.api.service), which can't be had. A small HTTP server on a
 * localhost port, built on the JDK's com.sun.net.httpserver. It answers in the envelope the app
 * reads (com.cyletec.librxutils.entity.BaseResponse: errcode, errmsg, data) from records it is
 * given and from what clients post to it; nothing is canned.
 *
 * Records: a data folder whose file "v3/start.json" holds the data of the path "/v3/start" (an
 * object or an array), or what a caller puts with put(path, json); "${backend}" in a record of the
 * folder stands for the server's own address (http://127.0.0.1:PORT), e.g. as the endpoint of the
 * upload signature or in a picture's address. Any other file of the folder (a picture) is served as
 * it is at its path. An optional "routes.json" in
 * the folder holds the routes:
 * - "METHOD /path": "/other" sends a request to the records of another path, e.g.
 *   {"POST /v3/comment/add": "/v3/comment/list"};
 * - "keys": {"/path": "comment_id"}: the id field of the items of a path ("id" when not named; a
 *   dotted key, "video.id", names a field of a nested object); a list (["id", "video_id"]) gives a
 *   new item its key under each name, the first being the one looked up;
 * - "one": {"/path": "video_id"}: the read answers the one item whose key equals that request field;
 * - "about": {"/path": ["clocking_id"]}: request fields that name the item a list (nearby, related)
 *   is asked about, so they don't narrow it;
 * - "replies": {"/path": "reply"}: a posted item whose "parent_<key>" names an item is kept in
 *   that item's list of this name; a list asked for with "parent_id" answers those replies;
 * - "self": {"/path": "whether_self"}: a read sets this field of its items and their replies to
 *   whether the signed-in reader posted them;
 * - "updates" / "deletes": {"/path": {"/records": "field"}}: a write to the path also merges its
 *   fields into (or removes) the item of those records, or of their replies, whose key equals the
 *   written item's field (a profile save changes the user, a comment delete removes the comment);
 *   with "when": {fields}, only a write whose fields equal those (a logoff with action 20 removes
 *   the user, so that phone signs in afresh as a new one);
 * - "copies": {"/list": {"/other": {fields}}}: an item added to the list is also added to the other
 *   list; where that list's key is dotted, nested under its first part beside the fields and the
 *   poster's user fields (a published video goes into the user's videos as {"video": ...});
 * - "renames": {"/path": {"field": "other"}}: a write to the path takes these fields, at any depth,
 *   under the other name, or under each of a list of names; a dotted name nests the value
 *   ("cover_url": ["cover_url.url", "cover_url.thumb"]);
 * - "tallies": {"/path": {"items": {"count": {fields} or "field"}}}: a write to the path sets each
 *   count from its posted items: how many have those fields ({"media_type": 10}), or how many
 *   distinct values the field has ("city");
 * - "follows": {"/path": {"user", "when", "list", "as", "by", "fans", "counts"}}: a signed-in user's write
 *   to the path whose fields equal "when" puts the user its field "user" names (user_id, user_name,
 *   user_avatar and the user's "fields", after the counts moved), with the fields of "as" and the
 *   follower's user_id under "by", into "list", once, and the follower (the same fields) with the
 *   fields of "fans" and the followed user's id under "by"; any other write takes both out again; a
 *   read of "list" answers only the items whose "by" is the reader's (or absent: put by a caller);
 *   each change moves the follower's and the followed user's "counts" fields ({"follower's":
 *   "followed's"}) by one; a read named in its "marks" ({"/read": "is_follow"}) sets that field of
 *   its user, or of each item of its list, to whether the reader's list holds that user (an entry
 *   with no follower counts as the reader's), and its "back" field ("is_follow_me") to whether that
 *   user's list holds the reader; a read of a list in its "lists" ({"/list": "user_id"})
 *   answers only the items whose user (that field) the reader's list holds (the followed users'
 *   rooms);
 * - "feeds": {"/path": "page"}: a read of the path asked for a page past its end answers the first,
 *   and sets this field to the page after it (after the last, the first again);
 * - "auth": ["/path", ...]: the paths that need a logged-in user (header "token").
 *
 * Reads (GET, or a POST/PUT to a path with a "get" or "list" part): an array, or the first array
 * field (list/docs/result/...) of an object, else each array field of the object, is narrowed by
 * the request's fields that its items carry (equal values; "text" by the items' names and titles
 * that hold it; places, "id" and "about" fields aside), then paged by page/page_size (or
 * size/limit); an object's "total" or "count" becomes the number of items kept. A read that names points ("lon_lat": [[lon, lat], ...]) answers for each point the
 * item nearest to it. A read of "/a/b/ID" with no record there finds the item with that key in "/a/b".
 * Writes (any other POST/PUT/DELETE): the posted fields, with the poster's user_id, user_name and
 * user_avatar, become an item (with a new key where the key is absent or 0, above every key given
 * since the records were put, create_time and, for a key "x_id", x_time, in milliseconds) appended
 * to the target's array; posting to an object record
 * merges the fields; DELETE removes the items (and replies) whose key matches.
 * Files: a PUT of a body that is no JSON nor form by its type (an upload, as the OSS client puts
 * it to the endpoint) is kept as the file of its path ("//media/a.jpg" and "/media/a.jpg" are one);
 * a GET of a path that holds a file answers that file with its type.
 * Login: "…/captcha/get" issues a random code for a phone number (captchaFor() tells it to a test or
 * the console); "…/user/login" with that phone and code answers the user record of that phone (a
 * new phone gets a new user, in good standing: user_state 10) with a new token; a wrong or missing
 * code gets errcode 1001. "…/captcha/check" answers {is_valid} for a phone and code;
 * "…/user/logout" ends the token's session.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private static final String[] LIST_FIELDS = {"list", "docs", "result", "records", "rows", "data"};
    private static final String[] PAGE_KEYS = {"page", "page_num", "pageNum", "page_index"};
    private static final String[] SIZE_KEYS = {"page_size", "pageSize", "size", "limit"};
    private static final String[] USER_FIELDS = {"user_id", "user_name", "user_avatar"};

    private final Map<String, JsonElement> records = new ConcurrentHashMap<>();
    private final Map<String, String> routes = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> keyNames = new ConcurrentHashMap<>();
    private final Map<String, Long> issued = new ConcurrentHashMap<>();
    private final Map<String, String> one = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> about = new ConcurrentHashMap<>();
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final Map<String, String> self = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> updates = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> deletes = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> copies = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> renames = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> tallies = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> follows = new ConcurrentHashMap<>();
    private final Map<String, String> feeds = new ConcurrentHashMap<>();
    private final Set<String> authPaths = ConcurrentHashMap.newKeySet();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> fileTypes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts on 127.0.0.1 at the port (0: any free one), with the records of the folder if given. */
    public static BackendServer start(File dataDir, int port) throws IOException {
        BackendServer backend = new BackendServer();
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        if (dataDir != null) {
            backend.load(dataDir);
        }
        backend.server.createContext("/", backend::handle);
        backend.server.start();
        return backend;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public void put(String path, String json) {
        records.put(normalize(path), JsonParser.parseString(json));
        issued.remove(normalize(path));
    }

    public JsonElement get(String path) {
        return records.get(normalize(path));
    }

    public String captchaFor(String phone) {
        return captchas.get(phone);
    }

    private void load(File dir) throws IOException {
        File routeFile = new File(dir, "routes.json");
        if (routeFile.isFile()) {
            JsonObject r = JsonParser.parseString(Files.readString(routeFile.toPath())).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                if (e.getKey().equals("auth")) {
                    e.getValue().getAsJsonArray().forEach(p -> authPaths.add(normalize(p.getAsString())));
                } else if (e.getValue().isJsonObject()) {
                    for (Map.Entry<String, JsonElement> f : e.getValue().getAsJsonObject().entrySet()) {
                        String path = normalize(f.getKey());
                        switch (e.getKey()) {
                            case "keys":
                                JsonArray names = new JsonArray();
                                if (f.getValue().isJsonArray()) names.addAll(f.getValue().getAsJsonArray());
                                else names.add(f.getValue());
                                keyNames.put(path, names);
                                break;
                            case "one": one.put(path, f.getValue().getAsString()); break;
                            case "replies": replies.put(path, f.getValue().getAsString()); break;
                            case "self": self.put(path, f.getValue().getAsString()); break;
                            case "updates": updates.put(path, f.getValue().getAsJsonObject()); break;
                            case "deletes": deletes.put(path, f.getValue().getAsJsonObject()); break;
                            case "copies": copies.put(path, f.getValue().getAsJsonObject()); break;
                            case "renames": renames.put(path, f.getValue().getAsJsonObject()); break;
                            case "tallies": tallies.put(path, f.getValue().getAsJsonObject()); break;
                            case "follows": follows.put(path, f.getValue().getAsJsonObject()); break;
                            case "feeds": feeds.put(path, f.getValue().getAsString()); break;
                            case "about":
                                Set<String> fields = new HashSet<>();
                                f.getValue().getAsJsonArray().forEach(k -> fields.add(k.getAsString()));
                                about.put(path, fields);
                                break;
                            default: throw new IllegalArgumentException("unknown routes entry " + e.getKey());
                        }
                    }
                } else {
                    routes.put(e.getKey(), normalize(e.getValue().getAsString()));
                }
            }
        }
        loadTree(dir, dir);
    }

    private void loadTree(File root, File dir) throws IOException {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) {
                loadTree(root, f);
            } else if (!f.equals(new File(root, "routes.json"))) {
                String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
                if (f.getName().endsWith(".json")) {
                    String own = baseUrl().substring(0, baseUrl().length() - 1);
                    records.put(normalize(rel.substring(0, rel.length() - 5)), JsonParser.parseString(Files.readString(f.toPath()).replace("${backend}", own)));
                } else {
                    putFile(normalize(rel), Files.readAllBytes(f.toPath()), URLConnection.guessContentTypeFromName(f.getName()));
                }
            }
        }
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void putFile(String path, byte[] body, String type) {
        files.put(path, body);
        fileTypes.put(path, type == null ? "application/octet-stream" : type);
    }

    private void handle(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        // the path as sent: the OSS client puts to "//key", which a URI takes for a host
        String raw = ex.getRequestURI().toString().replaceFirst("[?#].*", "");
        String file = normalize(URLDecoder.decode(raw, StandardCharsets.UTF_8).replaceAll("/+", "/"));
        if (ex.getRequestMethod().equals("PUT") && (type == null || !(type.contains("json") || type.contains("form")))) {
            putFile(file, body, type);
            ex.sendResponseHeaders(200, -1);
            ex.close();
            return;
        }
        if (ex.getRequestMethod().equals("GET") && files.containsKey(file)) {
            ex.getResponseHeaders().set("Content-Type", fileTypes.get(file));
            ex.sendResponseHeaders(200, files.get(file).length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(files.get(file));
            }
            return;
        }
        JsonObject reply;
        try {
            reply = answer(ex.getRequestMethod(), normalize(ex.getRequestURI().getPath()),
                    params(ex.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8), type),
                    ex.getRequestHeaders().getFirst("token"));
        } catch (RuntimeException e) {
            reply = envelope(500, "bad request: " + e.getMessage(), null);
        }
        byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The query's fields, then the body's (a JSON object, with nested objects flattened, or a form). */
    private static JsonObject params(String query, String body, String contentType) {
        JsonObject p = new JsonObject();
        addForm(p, query);
        String b = body.trim();
        if (b.startsWith("{")) {
            flatten(p, JsonParser.parseString(b).getAsJsonObject());
        } else if (!b.isEmpty() && contentType != null && contentType.contains("form")) {
            addForm(p, b);
        }
        return p;
    }

    private static void addForm(JsonObject p, String form) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            p.addProperty(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    private static void flatten(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue());
            if (e.getValue().isJsonObject()) {
                for (Map.Entry<String, JsonElement> n : e.getValue().getAsJsonObject().entrySet()) {
                    if (!into.has(n.getKey())) into.add(n.getKey(), n.getValue());
                }
            }
        }
    }

    synchronized JsonObject answer(String method, String path, JsonObject p, String token) {
        if (path.endsWith("/captcha/get")) {
            String phone = str(p, "phone_number");
            if (phone.isEmpty()) return envelope(1002, "phone number missing", null);
            String code = String.format("%06d", random.nextInt(1_000_000));
            captchas.put(phone, code);
            System.out.println("backend: captcha for " + phone + " is " + code);
            return envelope(0, "ok", null);
        }
        if (path.endsWith("/user/login")) {
            return login(p);
        }
        if (path.endsWith("/user/logout")) {
            if (token != null) tokens.remove(token);
            return envelope(0, "ok", null);
        }
        if (path.endsWith("/captcha/check")) {
            String code = str(p, "captcha");
            JsonObject check = new JsonObject();
            check.addProperty("is_valid", !code.isEmpty() && code.equals(captchas.get(str(p, "phone_number"))));
            return envelope(0, "ok", check);
        }
        if (authPaths.contains(path) && (token == null || !tokens.containsKey(token))) {
            return envelope(401, "login required", null);
        }
        String route = routes.get(method + " " + path);
        String target = route != null ? route : path;
        if (isRead(method, path)) {
            return read(path, target, p, userOf(token));
        }
        return write(method, target, p, userOf(token));
    }

    /** A GET, or a POST/PUT to a path one of whose parts is "get" or "list", reads. */
    private static boolean isRead(String method, String path) {
        if (method.equals("GET")) return true;
        if (method.equals("DELETE")) return false;
        for (String part : path.split("/")) {
            if (part.equals("get") || part.equals("list")) return true;
        }
        return false;
    }

    /** The user record of a session's token; null when signed out. */
    private JsonObject userOf(String token) {
        String userId = token == null ? null : tokens.get(token);
        return userId == null ? null : find(array("/_users"), "user_id", userId);
    }

    private String keyOf(String target) {
        return keyNames.containsKey(target) ? keyNames.get(target).get(0).getAsString() : "id";
    }

    /** The item of the array whose field key has that value; null if none. */
    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            if (item.isJsonObject() && !value.isEmpty() && value.equals(str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject login(JsonObject p) {
        String phone = str(p, "phone_number");
        String code = str(p, "captcha");
        if (phone.isEmpty() || code.isEmpty() || !code.equals(captchas.get(phone))) {
            return envelope(1001, "验证码错误", null);
        }
        captchas.remove(phone);
        JsonArray users = array("/_users");
        JsonObject user = find(users, "phone_number", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(newId("/_users", users, "user_id")));
            user.addProperty("phone_number", phone);
            user.addProperty("user_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            user.addProperty("user_state", 10);
            users.add(user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "user_id"));
        JsonObject data = user.deepCopy();
        data.addProperty("token", token);
        return envelope(0, "ok", data);
    }

    private JsonObject read(String path, String target, JsonObject p, JsonObject reader) {
        JsonElement stored = records.get(target);
        String key = keyOf(target);
        if (stored == null) {
            int slash = target.lastIndexOf('/');
            JsonElement parent = slash > 0 ? records.get(target.substring(0, slash)) : null;
            JsonArray items = parent == null ? null : listOf(parent);
            JsonObject item = items == null ? null : find(items, keyOf(target.substring(0, slash)), target.substring(slash + 1));
            return item != null ? envelope(0, "ok", item) : envelope(404, "no record for " + path, null);
        }
        if (one.containsKey(path)) {
            JsonArray items = stored.isJsonArray() ? stored.getAsJsonArray() : new JsonArray();
            if (stored.isJsonObject()) items.add(stored);
            JsonObject item = find(items, key, str(p, one.get(path)));
            if (item != null) item = markFollowed(path, item.deepCopy(), reader == null ? "" : str(reader, "user_id"));
            return item != null ? envelope(0, "ok", item) : envelope(404, "no record for " + path + " " + p, null);
        }
        JsonElement data = stored.deepCopy();
        Set<String> skip = about.getOrDefault(path, Set.of());
        JsonArray items = listOf(data);
        String reply = replies.get(target);
        String parentId = str(p, "parent_id").isEmpty() ? str(p, "parent_" + key) : str(p, "parent_id");
        if (items != null && reply != null && !parentId.isEmpty() && !parentId.equals("0")) {
            JsonObject parent = find(items, key, parentId);
            items = new JsonArray();
            if (parent != null && parent.has(reply)) items.addAll(parent.getAsJsonArray(reply));
            data = withList(data, items);
        }
        if (items != null && p.has("lon_lat") && p.get("lon_lat").isJsonArray()) {
            items = nearest(items, p.getAsJsonArray("lon_lat"));
            data = withList(data, items);
        }
        if (feeds.containsKey(target)) p = turnPage(data, p, skip, feeds.get(target));
        int total = -1;
        List<JsonArray> answered = new ArrayList<>();
        if (items != null) {
            JsonArray kept = kept(followedOnly(target, items, reader), p, skip);
            answered.add(page(kept, p));
            data = withList(data, answered.get(0));
            total = kept.size();
        } else if (data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (!e.getValue().isJsonArray()) continue;
                JsonArray kept = kept(followedOnly(target, e.getValue().getAsJsonArray(), reader), p, skip);
                answered.add(page(kept, p));
                e.setValue(answered.get(answered.size() - 1));
                total = Math.max(total, 0) + kept.size();
            }
        }
        for (JsonArray list : answered) {
            list.forEach(i -> { if (i.isJsonObject()) markFollowed(path, i.getAsJsonObject(), reader == null ? "" : str(reader, "user_id")); });
        }
        if (data.isJsonObject() && total >= 0) {
            JsonObject o = data.getAsJsonObject();
            for (String count : new String[]{"total", "count"}) {
                if (o.has(count) && o.get(count).isJsonPrimitive()) o.addProperty(count, total);
            }
        }
        if (self.containsKey(target)) markSelf(data, self.get(target), reader == null ? "" : str(reader, "user_id"));
        return envelope(0, "ok", data);
    }

    /** Sets the field of each item (and reply) that has a user_id: whether the reader posted it. */
    private static void markSelf(JsonElement e, String field, String userId) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(i -> markSelf(i, field, userId));
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        if (o.has("user_id")) o.addProperty(field, !userId.isEmpty() && userId.equals(str(o, "user_id")));
        o.entrySet().forEach(f -> { if (f.getValue().isJsonArray()) markSelf(f.getValue(), field, userId); });
    }

    /** For each point ([lon, lat]), the item (with lon and lat) nearest to it. */
    private static JsonArray nearest(JsonArray items, JsonArray points) {
        JsonArray found = new JsonArray();
        for (JsonElement point : points) {
            double lon = point.getAsJsonArray().get(0).getAsDouble();
            double lat = point.getAsJsonArray().get(1).getAsDouble();
            JsonElement best = null;
            double bestDistance = Double.MAX_VALUE;
            for (JsonElement item : items) {
                JsonObject o = item.isJsonObject() ? item.getAsJsonObject() : null;
                if (o == null || str(o, "lon").isEmpty() || str(o, "lat").isEmpty()) continue;
                double d = Math.pow(o.get("lon").getAsDouble() - lon, 2) + Math.pow(o.get("lat").getAsDouble() - lat, 2);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = item;
                }
            }
            if (best != null) found.add(best);
        }
        return found;
    }

    /** The data with its list (the array itself, or the object's list field) replaced by the items. */
    private static JsonElement withList(JsonElement data, JsonArray items) {
        if (data.isJsonArray()) return items;
        data.getAsJsonObject().add(listField(data.getAsJsonObject()), items);
        return data;
    }

    /** The items that match the request. */
    private static JsonArray kept(JsonArray items, JsonObject p, Set<String> skip) {
        JsonArray kept = new JsonArray();
        for (JsonElement item : items) {
            if (matches(item, p, skip)) kept.add(item);
        }
        return kept;
    }

    /** The request with a page past the feed's end turned to the first; the data's field names the page after it. */
    private static JsonObject turnPage(JsonElement data, JsonObject p, Set<String> skip, String field) {
        JsonArray items = listOf(data);
        if (items == null && data.isJsonObject()) {
            items = data.getAsJsonObject().entrySet().stream().filter(e -> e.getValue().isJsonArray())
                    .map(e -> e.getValue().getAsJsonArray()).findFirst().orElse(new JsonArray());
        }
        int total = items == null ? 0 : kept(items, p, skip).size();
        int size = intParam(p, SIZE_KEYS, total);
        int page = intParam(p, PAGE_KEYS, 1);
        if ((page - 1) * size >= total) page = 1;
        JsonObject asked = p.deepCopy();
        for (String k : PAGE_KEYS) asked.remove(k);
        asked.addProperty(PAGE_KEYS[0], page);
        if (data.isJsonObject()) data.getAsJsonObject().addProperty(field, page * size < total ? page + 1 : 1);
        return asked;
    }

    /** The page of the items that the request asks for. */
    private static JsonArray page(JsonArray kept, JsonObject p) {
        int size = intParam(p, SIZE_KEYS, kept.size());
        int page = intParam(p, PAGE_KEYS, 1);
        JsonArray pageItems = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < kept.size() && pageItems.size() < size; i++) {
            pageItems.add(kept.get(i));
        }
        return pageItems;
    }

    private JsonObject write(String method, String target, JsonObject p, JsonObject poster) {
        JsonElement stored = records.get(target);
        String key = keyOf(target);
        if (renames.containsKey(target)) rename(p, renames.get(target));
        if (method.equals("DELETE")) {
            JsonArray items = stored == null ? null : listOf(stored);
            if (items != null) change(items, key, str(p, key), null);
            return envelope(0, "ok", null);
        }
        if (stored != null && stored.isJsonObject() && listOf(stored) == null) {
            for (Map.Entry<String, JsonElement> e : p.entrySet()) stored.getAsJsonObject().add(e.getKey(), e.getValue());
            return envelope(0, "ok", stored);
        }
        JsonArray items = stored == null ? array(target) : listOf(stored);
        JsonObject item = p.deepCopy();
        if (poster != null) {
            for (String f : USER_FIELDS) {
                if (!item.has(f) && poster.has(f)) item.add(f, poster.get(f));
            }
        }
        if (str(item, key).isEmpty() || str(item, key).equals("0")) item.addProperty(key, newId(target, items, key));
        for (JsonElement name : keyNames.getOrDefault(target, new JsonArray())) {
            if (str(item, name.getAsString()).isEmpty() || str(item, name.getAsString()).equals("0")) item.add(name.getAsString(), item.get(key));
        }
        for (Map.Entry<String, JsonElement> t : tallies.getOrDefault(target, new JsonObject()).entrySet()) {
            if (item.get(t.getKey()) instanceof JsonArray) tally(item, item.getAsJsonArray(t.getKey()), t.getValue().getAsJsonObject());
        }
        long now = System.currentTimeMillis();
        item.addProperty("create_time", now);
        if (key.endsWith("_id")) item.addProperty(key.substring(0, key.length() - 3) + "_time", now);
        String reply = replies.get(target);
        JsonObject parent = reply == null ? null : find(items, key, str(item, "parent_" + key));
        if (parent != null) {
            if (!parent.has(reply) || !parent.get(reply).isJsonArray()) parent.add(reply, new JsonArray());
            parent.getAsJsonArray(reply).add(item);
            parent.addProperty(reply + "_count", parent.getAsJsonArray(reply).size());
        } else {
            items.add(item);
        }
        for (Map.Entry<String, JsonElement> c : copies.getOrDefault(target, new JsonObject()).entrySet()) {
            String[] nested = keyOf(normalize(c.getKey())).split("\\.");
            JsonObject copy = nested.length > 1 ? c.getValue().getAsJsonObject().deepCopy() : item;
            if (nested.length > 1) {
                copy.add(nested[0], item);
                for (String f : USER_FIELDS) if (item.has(f)) copy.add(f, item.get(f));
            }
            JsonArray list = array(normalize(c.getKey()));
            if (list != null) list.add(copy);
        }
        for (Map<String, JsonObject> changes : List.of(updates, deletes)) {
            JsonObject named = changes.getOrDefault(target, new JsonObject());
            if (named.has("when") && !holds(item, named.getAsJsonObject("when"))) continue;
            for (Map.Entry<String, JsonElement> c : named.entrySet()) {
                if (c.getKey().equals("when")) continue;
                JsonArray list = records.containsKey(normalize(c.getKey())) ? listOf(records.get(normalize(c.getKey()))) : null;
                if (list != null) change(list, keyOf(normalize(c.getKey())), str(item, c.getValue().getAsString()), changes == updates ? p : null);
            }
        }
        if (follows.containsKey(target) && poster != null) follow(follows.get(target), item, poster);
        return envelope(0, "ok", item);
    }

    /** Puts the followed user into the follower's list (or takes it out), and moves both users' counts. */
    private void follow(JsonObject f, JsonObject written, JsonObject follower) {
        String id = str(written, f.get("user").getAsString());
        JsonObject followed = find(array("/_users"), "user_id", id);
        JsonObject entry = f.getAsJsonObject("as").deepCopy();
        entry.addProperty("user_id", id);
        entry.addProperty(f.get("by").getAsString(), str(follower, "user_id"));
        JsonObject fan = f.has("fans") ? f.getAsJsonObject("fans").deepCopy() : null;
        if (fan != null) {
            fan.addProperty("user_id", str(follower, "user_id"));
            fan.addProperty(f.get("by").getAsString(), id);
        }
        JsonArray list = array(normalize(f.get("list").getAsString()));
        JsonArray had = kept(list, entry, Set.of());
        boolean on = holds(written, f.getAsJsonObject("when"));
        if (on != had.isEmpty()) return;
        if (on) {
            list.add(entry);
            if (fan != null) list.add(fan);
        } else {
            had.forEach(list::remove);
            if (fan != null) kept(list, fan, Set.of()).forEach(list::remove);
        }
        for (Map.Entry<String, JsonElement> c : f.getAsJsonObject("counts").entrySet()) {
            count(follower, c.getKey(), on ? 1 : -1);
            if (followed != null) count(followed, c.getValue().getAsString(), on ? 1 : -1);
        }
        List<String> carried = new ArrayList<>(List.of(USER_FIELDS));
        if (f.has("fields")) f.getAsJsonArray("fields").forEach(u -> carried.add(u.getAsString()));
        for (String u : carried) {
            if (on && followed != null && followed.has(u)) entry.add(u, followed.get(u).deepCopy());
            if (on && fan != null && follower.has(u)) fan.add(u, follower.get(u).deepCopy());
        }
    }

    /** Whether the follow list of the follows entry holds the user as followed by the reader. */
    private boolean isFollowed(JsonObject f, String readerId, String userId) {
        JsonObject entry = f.getAsJsonObject("as").deepCopy();
        entry.addProperty("user_id", userId);
        entry.addProperty(f.get("by").getAsString(), readerId);
        JsonArray list = listOf(records.getOrDefault(normalize(f.get("list").getAsString()), new JsonArray()));
        return !readerId.isEmpty() && !userId.isEmpty() && !kept(list, entry, Set.of()).isEmpty();
    }

    /**
     * The items of a list that follows name in "lists" whose user (that field) the reader follows, and of
     * the follow list those of the reader (whose "by" is the reader's or absent); other lists' as they are.
     */
    private JsonArray followedOnly(String target, JsonArray items, JsonObject reader) {
        for (JsonObject f : follows.values()) {
            if (normalize(f.get("list").getAsString()).equals(target)) {
                JsonArray own = new JsonArray();
                String by = f.get("by").getAsString();
                for (JsonElement item : items) {
                    String owner = item.isJsonObject() ? str(item.getAsJsonObject(), by) : "";
                    if (owner.isEmpty() || reader != null && owner.equals(str(reader, "user_id"))) own.add(item);
                }
                items = own;
            }
            if (!f.has("lists") || !f.getAsJsonObject("lists").has(target)) continue;
            String field = f.getAsJsonObject("lists").get(target).getAsString();
            JsonArray followed = new JsonArray();
            for (JsonElement item : items) {
                if (item.isJsonObject() && isFollowed(f, reader == null ? "" : str(reader, "user_id"), str(item.getAsJsonObject(), field))) followed.add(item);
            }
            items = followed;
        }
        return items;
    }

    /** Sets the fields that follows mark on the path's reads: whether the reader's follow list holds the item's user, and back. */
    private JsonObject markFollowed(String path, JsonObject item, String readerId) {
        for (JsonObject f : follows.values()) {
            if (!f.has("marks") || !f.getAsJsonObject("marks").has(path)) continue;
            item.addProperty(f.getAsJsonObject("marks").get(path).getAsString(), isFollowed(f, readerId, str(item, "user_id")));
            if (f.has("back")) item.addProperty(f.get("back").getAsString(), isFollowed(f, str(item, "user_id"), readerId));
        }
        return item;
    }

    /** Whether the object's fields have the values of the given ones. */
    private static boolean holds(JsonObject o, JsonObject fields) {
        return fields.entrySet().stream().allMatch(e -> e.getValue().getAsString().equals(str(o, e.getKey())));
    }

    /**
     * Sets the item's count fields from the posted items: a field given fields ({"media_type": 10})
     * counts the items that have them, a field given a name ("city") the distinct values of it.
     */
    private static void tally(JsonObject item, JsonArray posted, JsonObject counts) {
        for (Map.Entry<String, JsonElement> c : counts.entrySet()) {
            Set<String> values = new HashSet<>();
            int n = 0;
            for (JsonElement e : posted) {
                if (!e.isJsonObject()) continue;
                if (c.getValue().isJsonObject() && holds(e.getAsJsonObject(), c.getValue().getAsJsonObject())) n++;
                if (c.getValue().isJsonPrimitive() && !str(e.getAsJsonObject(), c.getValue().getAsString()).isEmpty()) {
                    values.add(str(e.getAsJsonObject(), c.getValue().getAsString()));
                }
            }
            item.addProperty(c.getKey(), c.getValue().isJsonObject() ? n : values.size());
        }
    }

    private static void count(JsonObject o, String field, int step) {
        o.addProperty(field, Math.max(0, (str(o, field).isEmpty() ? 0 : o.get(field).getAsInt()) + step));
    }

    /** Merges the fields into the items (and replies) whose key has the id, or removes them when fields is null. */
    private static void change(JsonArray items, String key, String id, JsonObject fields) {
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject o = items.get(i).isJsonObject() ? items.get(i).getAsJsonObject() : null;
            if (o != null && !id.isEmpty() && id.equals(str(o, key))) {
                if (fields == null) items.remove(i);
                else fields.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
            } else if (o != null) {
                for (Map.Entry<String, JsonElement> f : o.entrySet()) {
                    if (!f.getValue().isJsonArray()) continue;
                    change(f.getValue().getAsJsonArray(), key, id, fields);
                    if (o.has(f.getKey() + "_count")) o.addProperty(f.getKey() + "_count", f.getValue().getAsJsonArray().size());
                }
            }
        }
    }

    /** Gives the fields of the object, and of the objects within it, the names (one or a list) the map gives them. */
    private static void rename(JsonElement e, JsonObject names) {
        if (e.isJsonArray()) e.getAsJsonArray().forEach(i -> rename(i, names));
        if (!e.isJsonObject()) return;
        JsonObject o = e.getAsJsonObject();
        for (String f : new HashSet<>(o.keySet())) {
            rename(o.get(f), names);
            if (!names.has(f)) continue;
            JsonElement v = o.remove(f);
            JsonArray targets = new JsonArray();
            if (names.get(f).isJsonArray()) targets.addAll(names.getAsJsonArray(f));
            else targets.add(names.get(f));
            for (JsonElement target : targets) {
                String[] to = target.getAsString().split("\\.");
                JsonObject at = o;
                for (int i = 0; i < to.length - 1; i++) {
                    if (!(at.get(to[i]) instanceof JsonObject)) at.add(to[i], new JsonObject());
                    at = at.getAsJsonObject(to[i]);
                }
                at.add(to[to.length - 1], v.deepCopy());
            }
        }
    }

    /** A new key for the path's items: above theirs and above every one given before (a removed item's key is not given again). */
    private long newId(String path, JsonArray items, String key) {
        long id = Math.max(nextId(items, key), issued.getOrDefault(path, 0L) + 1);
        issued.put(path, id);
        return id;
    }

    /** One more than the greatest numeric key of the items and their replies. */
    private static long nextId(JsonArray items, String key) {
        long max = 0;
        for (JsonElement e : items) {
            if (!e.isJsonObject()) continue;
            try {
                max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), key)));
            } catch (NumberFormatException ignored) {
                // a key that is no number takes no part
            }
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                if (f.getValue().isJsonArray()) max = Math.max(max, nextId(f.getValue().getAsJsonArray(), key) - 1);
            }
        }
        return max + 1;
    }

    private JsonArray array(String path) {
        JsonElement e = records.computeIfAbsent(path, k -> new JsonArray());
        return listOf(e);
    }

    /** The array of a record: the record itself, or its first array field among the list names. */
    private static JsonArray listOf(JsonElement e) {
        if (e.isJsonArray()) return e.getAsJsonArray();
        if (!e.isJsonObject()) return null;
        String f = listField(e.getAsJsonObject());
        return f == null ? null : e.getAsJsonObject().getAsJsonArray(f);
    }

    private static String listField(JsonObject o) {
        for (String f : LIST_FIELDS) {
            if (o.has(f) && o.get(f).isJsonArray()) return f;
        }
        return null;
    }

    /**
     * An item matches when every request field that it also carries has the same value, and holds
     * the request's "text" in a name or title. Paging, places ("lon", "lat", "x_lon", "x_lat"), "id"
     * (a list is never narrowed to one item by it) and the skipped fields take no part.
     */
    private static boolean matches(JsonElement item, JsonObject p, Set<String> skip) {
        if (!item.isJsonObject()) return true;
        JsonObject o = item.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            String k = e.getKey();
            if (!e.getValue().isJsonPrimitive() || skip.contains(k) || k.equals("id") || Arrays.asList(PAGE_KEYS).contains(k)
                    || Arrays.asList(SIZE_KEYS).contains(k) || k.equals("lon") || k.equals("lat") || k.endsWith("_lon") || k.endsWith("_lat")) {
                continue;
            }
            if (k.equals("text")) {
                if (!e.getValue().getAsString().isEmpty() && !holdsText(o, e.getValue().getAsString())) return false;
                continue;
            }
            if (!o.has(k) || !o.get(k).isJsonPrimitive()) continue;
            if (!o.get(k).getAsString().equals(e.getValue().getAsString())) return false;
        }
        return true;
    }

    /** Whether a name or title of the item ("name", "title", "x_name", "x_title") holds the text. */
    private static boolean holdsText(JsonObject o, String text) {
        for (Map.Entry<String, JsonElement> f : o.entrySet()) {
            String k = f.getKey();
            boolean named = k.equals("name") || k.equals("title") || k.endsWith("_name") || k.endsWith("_title");
            if (named && f.getValue().isJsonPrimitive() && f.getValue().getAsString().contains(text)) return true;
        }
        return false;
    }

    private static int intParam(JsonObject p, String[] keys, int fallback) {
        for (String k : keys) {
            if (p.has(k) && p.get(k).isJsonPrimitive()) {
                try {
                    int v = Integer.parseInt(p.get(k).getAsString());
                    if (v > 0) return v;
                } catch (NumberFormatException ignored) {
                    // not a number: the default holds
                }
            }
        }
        return fallback;
    }

    /** The field's text; a dotted key ("video.id") names a field of a nested object. */
    private static String str(JsonObject o, String key) {
        int dot = key.indexOf('.');
        if (dot > 0 && o.get(key.substring(0, dot)) instanceof JsonObject) {
            return str(o.getAsJsonObject(key.substring(0, dot)), key.substring(dot + 1));
        }
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject envelope(int errcode, String errmsg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", errcode);
        o.addProperty("errmsg", errmsg);
        o.add("data", data);
        return o;
    }

    /** Runs the server alone: args = data folder, port. */
    public static void main(String[] args) throws IOException {
        BackendServer b = start(args.length > 0 ? new File(args[0]) : null, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend at " + b.baseUrl());
    }
}
