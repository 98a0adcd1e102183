package com.pribenex.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.TextView;

import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.utils.Utils;

import org.robolectric.shadows.ShadowToast;

/**
 * Helpers of the search / place / message group: the home screen, taps on list rows by their
 * text, and the sign-in the way a user does it.
 */
public abstract class SearchTestCase extends AppTestCase {

    protected Activity main;

    protected Activity home() throws Exception {
        main = startApp();
        return main;
    }

    /** Runs the looper until a fragment of that class is on screen; the fragment or null. */
    protected <T> T waitFor(Class<T> cls) {
        idleUntil(() -> findFragment(main, cls.getSimpleName()) != null, 5000);
        idleFor(500);
        return cls.cast(findFragment(main, cls.getSimpleName()));
    }

    protected String screen() {
        return describeScreen(main);
    }

    /** Waits until a view shows exactly that text; the view or null. */
    protected static TextView waitForText(String text) {
        idleUntil(() -> findViewByText(text) != null, 5000);
        return findViewByText(text);
    }

    /**
     * Waits until a view shows exactly that text, letting real time pass too (at most 10 s): for
     * what the app delays on a real-time timer (RxJava's computation scheduler).
     */
    protected static TextView waitForTextRealTime(String text) throws InterruptedException {
        waitReal(() -> findViewByText(text) != null, 10000);
        return findViewByText(text);
    }

    /** Taps the row that shows the text: the nearest view from the text up that handles taps. */
    protected void tapRow(String text) {
        View v = waitForText(text);
        assertNotNull("a row shows " + text + "\n" + screen(), v);
        while (v != null && !v.hasOnClickListeners()) {
            ViewParent p = v.getParent();
            v = p instanceof View ? (View) p : null;
        }
        assertNotNull("the row of " + text + " takes taps", v);
        v.performClick();
        idleFor(500);
    }

    protected static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), v);
        assertTrue(v.performClick());
        idleFor(300);
    }

    protected static String lastToast() {
        CharSequence t = ShadowToast.getTextOfLatestToast();
        return t == null ? null : t.toString();
    }

    /**
     * From the home page, signs in with the phone number and the code the backend sends, as a user
     * does (avatar → sign-in page → phone sign-in → code → log in), then comes back home.
     */
    protected void signIn(String phone) throws Exception {
        // the backend's user of that phone, in good standing (user_state 10)
        backend.put("_users", "[{\"user_id\": \"1\", \"phone_number\": \"" + phone + "\", \"user_name\": \"山海旅人\","
                + " \"user_state\": 10}]");
        tapRow("直播");
        tap(main.findViewById(R.id.fragment_home_main_view), R.id.bt_avatar);
        assertNotNull("the avatar opens the sign-in page\n" + screen(), findFragment(main, "FragmentNewLogin"));
        tap(main.getWindow().getDecorView(), R.id.fragment_new_login_phone_login_tv);
        Activity login = followStartedActivity(main);
        assertNotNull("phone sign-in opens the sign-in screen", login);
        type(login, R.id.et_phone_number, phone);
        tap(login.getWindow().getDecorView(), R.id.bt_get_code);
        assertTrue("the backend issued a code", idleUntil(() -> backend.captchaFor(phone) != null, 5000));
        type(login, R.id.et_code, backend.captchaFor(phone));
        tap(login.getWindow().getDecorView(), R.id.iv_agree);
        tap(login.getWindow().getDecorView(), R.id.cv_login);
        assertTrue("signed in\n" + describeScreen(login), idleUntil(Utils::checkLogin, 5000));
        idleUntil(() -> findFragment(main, "FragmentNewLogin") == null, 3000);
    }

    private static void type(Activity activity, int id, String text) {
        EditText e = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), e);
        e.setText(text);
        idleFor(50);
    }
}
