package com.pribenex.story;

import android.app.Activity;

import com.pribenex.AppTestCase;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.main.activity.MainActivity;

import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Helpers of the story/UGC/topic/scenery tests: the home screen as the base of the fragment stack. */
public abstract class StoryTestCase extends AppTestCase {

    protected Activity main;

    /** Starts the app past the splash and the privacy consent; the home fragment the screens start from. */
    protected BaseFragment home() throws Exception {
        main = startApp();
        BaseFragment from = MainActivity.getBaseFragment();
        if (from == null) {
            throw new AssertionError("no base fragment\n" + describeScreen(main));
        }
        return from;
    }

    /** Runs the looper until a fragment of that class is on screen; the fragment or null. */
    protected <T> T waitFor(Class<T> cls) {
        idleUntil(() -> findFragment(main, cls.getSimpleName()) != null, 5000);
        idleFor(500);
        return cls.cast(findFragment(main, cls.getSimpleName()));
    }

    /** The visible texts of the whole screen (all windows). */
    protected String screen() {
        return describeScreen(main);
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /** The shown TextView under root whose text contains s; null if none. */
    protected static android.widget.TextView findViewContaining(android.view.View root, String s) {
        if (root instanceof android.widget.TextView && root.isShown()
                && ((android.widget.TextView) root).getText().toString().contains(s)) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView found = findViewContaining(g.getChildAt(i), s);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static boolean anyContains(List<String> texts, String s) {
        for (String t : texts) {
            if (t.contains(s)) return true;
        }
        return false;
    }
}
