package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.utils.Utils;


/**
 * Helpers of the account group: the sign-in the way a user does it (avatar on the home page →
 * sign-in page → phone sign-in screen → code from the backend → log in) and taps by view id.
 */
public abstract class AccountTestCase extends AppTestCase {

    /** Taps the avatar on the home page: the profile when signed in, else the sign-in page. */
    protected void tapAvatar(Activity main) {
        View tab = findViewByText(main.findViewById(R.id.bottom_bar), "直播");
        assertNotNull("the live tab of the bottom bar", tab);
        tab.performClick();
        idleFor(300);
        // the finger lands on the user's picture; the avatar button around it takes the tap
        View picture = main.findViewById(R.id.fragment_home_main_view).findViewById(R.id.iv_avatar);
        assertTrue(((View) picture.getParent()).performClick());
        idleFor(300);
    }

    /**
     * From the home page of a fresh start, signs in with the phone number and the code the backend
     * sends, as a user does; returns the sign-in screen (finished). While that screen is in front
     * the main screen is stopped (its state saved); it comes back when the sign-in screen closes.
     */
    protected Activity signIn(Activity main, String phone) throws Exception {
        tapAvatar(main);
        assertNotNull("the avatar opens the sign-in page\n" + describeScreen(main),
                findFragment(main, "FragmentNewLogin"));
        tap(main, R.id.fragment_new_login_phone_login_tv);
        Activity login = followStartedActivity(main);
        assertNotNull("phone sign-in opens the sign-in screen", login);
        assertEquals("com.pribenex.mvp.view.user.activity.LoginActivity", login.getClass().getName());
        controller.pause().stop();

        type(login, R.id.et_phone_number, phone);
        tap(login, R.id.bt_get_code);
        assertTrue("the backend issued a code\n" + describeScreen(login),
                idleUntil(() -> backend.captchaFor(phone) != null, 5000));
        type(login, R.id.et_code, backend.captchaFor(phone));
        tap(login, R.id.iv_agree);
        tap(login, R.id.cv_login);
        idleUntil(() -> Utils.checkLogin(), 5000);
        if (login.isFinishing()) {
            controller.restart().resume();
            idleFor(300);
        }
        return login;
    }

    /**
     * Puts the backend's users: the account of a phone (the user record login answers with and
     * the profile the user detail call reads; extra is more JSON fields, e.g. "\"fans_num\": 3"),
     * then the others given as JSON records.
     */
    protected static void putUser(String phone, String userId, String name, int state, String extra, String... others) {
        String user = "{\"user_id\": \"" + userId + "\", \"phone_number\": \"" + phone + "\", \"user_name\": \""
                + name + "\", \"user_state\": " + state + (extra.isEmpty() ? "" : ", " + extra) + "}";
        backend.put("_users", "[" + user + (others.length == 0 ? "" : ", " + String.join(", ", others)) + "]");
    }

    /** Starts the app and signs in (the user record of that phone is put first by the caller). */
    protected Activity startSignedIn(String phone) throws Exception {
        Activity main = startApp();
        Activity login = signIn(main, phone);
        assertTrue("signed in\n" + describeScreen(login), Utils.checkLogin());
        return main;
    }

    /**
     * Opens the signed-in user's own page (avatar) and picks an item of its "more" menu; returns
     * the activity the item started, if any (started as the system would).
     */
    protected Activity openFromMoreMenu(Activity main, int itemId) throws Exception {
        tapAvatar(main);
        View page = findFragment(main, "FragmentUserDetail").getView();
        assertNotNull("the own page\n" + describeScreen(main), page);
        tap(page, R.id.lr_more);
        com.google.android.material.navigation.NavigationView menu = page.findViewById(R.id.nav_menu_right);
        assertTrue(menu.getMenu().performIdentifierAction(itemId, 0));
        idleFor(500);
        return followStartedActivity(main);
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.getWindow().getDecorView(), id);
    }

    protected static void tap(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("view " + root.getResources().getResourceEntryName(id), v);
        // a finger's tap reaches only an enabled, clickable view
        if (v.isEnabled() && v.isClickable()) {
            assertTrue(v.performClick());
        }
        idleFor(300);
    }

    protected static void type(Activity activity, int id, String text) {
        EditText e = activity.findViewById(id);
        assertNotNull(activity.getResources().getResourceEntryName(id), e);
        e.setText(text);
        idleFor(50);
    }

    /** Starts an activity as the app's own start method would have asked (the intent given). */
    protected static Activity startActivity(Intent intent) {
        Activity a = start(asActivityClass(intent), intent);
        idleFor(300);
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> asActivityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The activity the given one asked for last, without starting it. */
    protected static Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static MainActivity mainActivity() {
        return MainActivity.getInstance();
    }
}
