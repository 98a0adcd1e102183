package com.pribenex.media;

import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pribenex.AppTestCase;
import com.pribenex.base.utilbox.Cache;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.List;

/**
 * The media group's base: the harness plus a signed-in user (what the login stores) and a tap.
 */
public abstract class MediaTestCase extends AppTestCase {

    static final String USER_ID = "501";
    static final String USER_NAME = "旅行者小林";
    static final String PHONE = "13800000501";

    /**
     * Signs the user in at the backend as the sign-in screen does (captcha/get, then user/login
     * with the code) and stores the answer, token included, the way the login does
     * (Utils.saveUserInfo writes "userInfo").
     */
    protected static void signIn() throws Exception {
        backend.put("_users", "[{\"user_id\": \"" + USER_ID + "\", \"phone_number\": \"" + PHONE + "\", \"user_name\": \""
                + USER_NAME + "\", \"user_state\": 10}]");
        post("v5/user/captcha/get", "{\"phone_number\": \"" + PHONE + "\"}");
        JsonObject login = post("v5/user/login", "{\"phone_number\": \"" + PHONE + "\", \"captcha\": \"" + backend.captchaFor(PHONE) + "\"}");
        Cache.writeString("userInfo", login.get("data").toString());
    }

    private static JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setRequestProperty("Content-Type", "application/json");
        c.setDoOutput(true);
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Taps the shown view with that id, searched from the top window down. */
    protected static void tap(int id) {
        View view = shown(id);
        if (view == null) {
            throw new AssertionError("no shown view " + id);
        }
        view.performClick();
        idleFor(500);
    }

    /** The shown view with that id, searched from the top window down; null if none. */
    protected static View shown(int id) {
        List<View> roots = rootViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), id, found);
            for (View v : found) {
                if (v.isShown()) {
                    return v;
                }
            }
        }
        return null;
    }

    private static void collect(View view, int id, List<View> out) {
        if (view.getId() == id) {
            out.add(view);
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, out);
            }
        }
    }
}
