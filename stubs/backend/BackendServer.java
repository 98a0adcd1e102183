/*
 * Stand-in for the app's own backend (the server behind ApiImp.getAppDomain() and the Retrofit
 * services in com.pribenex.mvp.model.api.service), which can't be had. A small HTTP server on a
 * localhost port, built on the JDK's com.sun.net.httpserver. It answers in the envelope the app
 * reads (com.cyletec.librxutils.entity.BaseResponse: errcode, errmsg, data) from records it is
 * given and from what clients post to it; nothing is canned.
 *
 * Records: a data folder whose file "v3/start.json" holds the data of the path "/v3/start" (an
 * object or an array), or what a caller puts with put(path, json). An optional "routes.json" in
 * the folder maps a write to the record it changes, e.g. {"POST /v3/comment/add": "/v3/comment/list"},
 * and may list "auth": ["/path", ...], the paths that need a logged-in user (header "token").
 *
 * Reads (GET, or a POST/PUT to a path that holds records): an array, or the first array field
 * (list/docs/result/…) of an object, is filtered by the request's query and body fields that its
 * items carry, then paged by page/page_size (or size/limit). A read of "/a/b/ID" with no record
 * there finds the item with that id in the records of "/a/b".
 * Writes (any other POST/PUT/DELETE): the posted fields become an item (with an id and a time)
 * appended to the target's array; posting to an object record merges the fields; DELETE removes the
 * items whose id matches.
 * Login: "…/captcha/get" issues a random code for a phone number (captchaFor() tells it to a test or
 * the console); "…/user/login" with that phone and code answers the user record of that phone with a
 * new token; a wrong or missing code gets errcode 1001. "…/captcha/check" answers {is_valid} for a
 * phone and code; "…/user/logout" ends the token's session.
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    private static final String[] LIST_FIELDS = {"list", "docs", "result", "records", "rows", "data"};
    private static final String[] PAGE_KEYS = {"page", "page_num", "pageNum", "page_index"};
    private static final String[] SIZE_KEYS = {"page_size", "pageSize", "size", "limit"};

    private final Map<String, JsonElement> records = new ConcurrentHashMap<>();
    private final Map<String, String> routes = new ConcurrentHashMap<>();
    private final Set<String> authPaths = ConcurrentHashMap.newKeySet();
    private final Map<String, String> captchas = new ConcurrentHashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private HttpServer server;

    /** Starts on 127.0.0.1 at the port (0: any free one), with the records of the folder if given. */
    public static BackendServer start(File dataDir, int port) throws IOException {
        BackendServer backend = new BackendServer();
        if (dataDir != null) {
            backend.load(dataDir);
        }
        backend.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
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
            } else if (f.getName().endsWith(".json") && !f.equals(new File(root, "routes.json"))) {
                String rel = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
                records.put(normalize(rel.substring(0, rel.length() - 5)), JsonParser.parseString(Files.readString(f.toPath())));
            }
        }
    }

    private static String normalize(String path) {
        String p = path.startsWith("/") ? path : "/" + path;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject reply;
        try {
            reply = answer(ex.getRequestMethod(), normalize(ex.getRequestURI().getPath()),
                    params(ex.getRequestURI().getRawQuery(), readBody(ex), ex.getRequestHeaders().getFirst("Content-Type")),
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

    private static String readBody(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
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
        JsonElement stored = records.get(path);
        if (route == null && (method.equals("GET") || (stored != null && !method.equals("DELETE")))) {
            return read(path, stored, p);
        }
        return write(method, route != null ? route : path, p);
    }

    private JsonObject login(JsonObject p) {
        String phone = str(p, "phone_number");
        String code = str(p, "captcha");
        if (phone.isEmpty() || code.isEmpty() || !code.equals(captchas.get(phone))) {
            return envelope(1001, "验证码错误", null);
        }
        captchas.remove(phone);
        JsonArray users = array("/_users");
        JsonObject user = null;
        for (JsonElement u : users) {
            if (phone.equals(str(u.getAsJsonObject(), "phone_number"))) user = u.getAsJsonObject();
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("user_id", String.valueOf(nextId(users)));
            user.addProperty("phone_number", phone);
            user.addProperty("user_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            users.add(user);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, str(user, "user_id"));
        JsonObject data = user.deepCopy();
        data.addProperty("token", token);
        return envelope(0, "ok", data);
    }

    private JsonObject read(String path, JsonElement stored, JsonObject p) {
        if (stored == null) {
            int slash = path.lastIndexOf('/');
            JsonElement parent = slash > 0 ? records.get(path.substring(0, slash)) : null;
            JsonArray items = parent == null ? null : listOf(parent);
            if (items != null) {
                String id = path.substring(slash + 1);
                for (JsonElement item : items) {
                    if (item.isJsonObject() && id.equals(str(item.getAsJsonObject(), "id"))) {
                        return envelope(0, "ok", item);
                    }
                }
            }
            return envelope(404, "no record for " + path, null);
        }
        JsonElement data = stored.deepCopy();
        JsonArray items = listOf(data);
        if (items != null) {
            JsonArray kept = new JsonArray();
            for (JsonElement item : items) {
                if (matches(item, p)) kept.add(item);
            }
            int size = intParam(p, SIZE_KEYS, kept.size());
            int page = intParam(p, PAGE_KEYS, 1);
            JsonArray pageItems = new JsonArray();
            for (int i = Math.max(0, (page - 1) * size); i < kept.size() && pageItems.size() < size; i++) {
                pageItems.add(kept.get(i));
            }
            if (data.isJsonArray()) {
                data = pageItems;
            } else {
                JsonObject o = data.getAsJsonObject();
                o.add(listField(o), pageItems);
                for (String count : new String[]{"total", "count"}) {
                    if (o.has(count)) o.addProperty(count, kept.size());
                }
            }
        }
        return envelope(0, "ok", data);
    }

    private JsonObject write(String method, String target, JsonObject p) {
        JsonElement stored = records.get(target);
        if (method.equals("DELETE")) {
            JsonArray items = stored == null ? null : listOf(stored);
            if (items != null) {
                String id = str(p, "id");
                for (int i = items.size() - 1; i >= 0; i--) {
                    if (items.get(i).isJsonObject() && id.equals(str(items.get(i).getAsJsonObject(), "id"))) items.remove(i);
                }
            }
            return envelope(0, "ok", null);
        }
        if (stored != null && stored.isJsonObject() && listOf(stored) == null) {
            for (Map.Entry<String, JsonElement> e : p.entrySet()) stored.getAsJsonObject().add(e.getKey(), e.getValue());
            return envelope(0, "ok", stored);
        }
        JsonArray items = stored == null ? array(target) : listOf(stored);
        JsonObject item = p.deepCopy();
        if (!item.has("id")) item.addProperty("id", nextId(items));
        item.addProperty("create_time", System.currentTimeMillis() / 1000);
        items.add(item);
        return envelope(0, "ok", item);
    }

    private static long nextId(JsonArray items) {
        long max = 0;
        for (JsonElement e : items) {
            if (e.isJsonObject()) {
                try {
                    max = Math.max(max, Long.parseLong(str(e.getAsJsonObject(), "id")));
                } catch (NumberFormatException ignored) {
                    // an id that is no number takes no part
                }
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

    /** An item matches when every request field that it also carries (paging aside) has the same value. */
    private static boolean matches(JsonElement item, JsonObject p) {
        if (!item.isJsonObject()) return true;
        Set<String> skip = new HashSet<>();
        for (String k : PAGE_KEYS) skip.add(k);
        for (String k : SIZE_KEYS) skip.add(k);
        JsonObject o = item.getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : p.entrySet()) {
            if (skip.contains(e.getKey()) || !o.has(e.getKey()) || !e.getValue().isJsonPrimitive()) continue;
            if (!o.get(e.getKey()).isJsonPrimitive()) continue;
            if (!o.get(e.getKey()).getAsString().equals(e.getValue().getAsString())) return false;
        }
        return true;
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

    private static String str(JsonObject o, String key) {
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
