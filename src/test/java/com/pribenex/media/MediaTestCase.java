package com.pribenex.media;

import android.view.View;

import com.pribenex.AppTestCase;

import java.util.ArrayList;
import java.util.List;

/**
 * The media group's base: the harness plus a signed-in user (what the login stores) and a tap.
 */
public abstract class MediaTestCase extends AppTestCase {

    static final String USER_ID = "501";
    static final String USER_NAME = "旅行者小林";
    static final String PHONE = "13800000501";

    /** Signs the user in at the backend as the sign-in screen does (AppTestCase.signInAs). */
    protected static void signIn() throws Exception {
        signInAs(USER_ID, USER_NAME, PHONE);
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
