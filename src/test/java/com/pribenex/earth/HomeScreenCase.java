package com.pribenex.earth;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pribenex.AppTestCase;
import com.pribenex.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the tests of the home tabs (earth, explore, live) and what they open: tapping the
 * bottom bar, finding views by class or text, tapping a point of a view.
 */
abstract class HomeScreenCase extends AppTestCase {

    /** Taps the bottom bar's tab with that label. */
    protected void tapTab(Activity main, String label) {
        View bar = main.findViewById(R.id.bottom_bar);
        TextView tab = findViewByText(bar, label);
        assertNotNull("bottom bar tab " + label, tab);
        tab.performClick();
        idleFor(500);
    }

    /** Taps the shown view whose text is exactly text (top window first). */
    protected void tapText(Activity activity, String text) {
        TextView view = findViewByText(text);
        assertNotNull("no shown text \"" + text + "\"\n" + screen(activity), view);
        tap(view);
    }

    /** Taps the view, or the nearest parent that handles taps (a label inside a tab or row). */
    protected static void tap(View view) {
        View target = view;
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
        idleFor(500);
    }

    /** What the screen shows, for failure messages (the texts alone when the fragments can't be named). */
    protected static String screen(Activity activity) {
        try {
            return describeScreen(activity);
        } catch (RuntimeException e) {
            StringBuilder sb = new StringBuilder("texts:\n");
            for (View root : rootViews()) {
                for (String t : visibleTexts(root)) {
                    sb.append("  ").append(t).append('\n');
                }
            }
            return sb.toString();
        }
    }

    /** Whether a shown view under root has exactly that text. */
    protected static boolean shows(View root, String text) {
        return findViewByText(root, text) != null;
    }

    /** The views of that class under root, in drawing order. */
    protected static <T extends View> List<T> findAll(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        collect(root, type, out);
        return out;
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), type, out);
            }
        }
    }

    /** A finger tap (down, then up at the same place) at x, y of the view. */
    protected static void tapAt(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
        e = MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }
}
