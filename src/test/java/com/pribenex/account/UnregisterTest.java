/*
 * Drives the unregister flow through Robolectric activities. Each screen is reached by following
 * the intent that the previous screen started. Gating is proven by a null next intent after a
 * refused tap: first with the declaration unticked, then with a wrong or empty code. The backend's
 * recorded log-off request and the sign-in state are then read. PHONE links the seeded user, the
 * captcha lookup, the masked number and the fresh sign-in.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Account unregister: account &amp; security → step one (declaration, next only once it is
 * ticked) → step two (code sent to the user's phone, checked by the backend) → step three → step
 * four, whose confirmation logs the account off at the backend and signs the user out; the account
 * is gone, so the same phone signs in afresh as a new user.
 */
public class UnregisterTest extends AccountTestCase {

    /**
     * Last four digits 8041 appear twice: in the masked form 138****8041, which keeps the first
     * three and last four digits, and in the new user's name 用户8041.
     */
    static final String PHONE = "13800138041";

    @Test
    public void unregisterStepsOneToFour() throws Exception {
        putUser(PHONE, "41", "要走了", 10, "");
        Activity main = startSignedIn(PHONE);
        Activity settings = openFromMoreMenu(main, R.id.setting);
        tap(settings, R.id.account);
        Activity account = followStartedActivity(settings);
        android.view.View logout = account.findViewById(R.id.logout);
        assertTrue("注销账号 is on screen", onScreen(logout) && visibleTexts(logout).contains("注销账号"));
        tap(account, R.id.logout);

        Activity one = followStartedActivity(account);
        assertEquals("注销声明", title(one));
        tap(one, R.id.bt_next);
        // getNextStartedActivity is null only when no intent was started, so this shows that next
        // ignored the tap while the box was unticked.
        assertNull("next does nothing before the declaration is ticked", shadowOf(one).getNextStartedActivity());
        tap(one, R.id.iv_check);
        tap(one, R.id.bt_next);
        Activity two = followStartedActivity(one);
        assertTrue("step one closes", one.isFinishing());
        assertEquals("身份验证", title(two));
        assertEquals("向138****8041发送验证码", ((TextView) two.findViewById(R.id.tv_phone)).getText().toString());

        tap(two, R.id.tv_get_code);
        // The code arrives asynchronously, so the backend is polled for up to 3000 ms; read too
        // early, captchaFor could still be null.
        assertTrue(idleUntil(() -> backend.captchaFor(PHONE) != null, 3000));
        String code = backend.captchaFor(PHONE);
        // Types whichever of the two six-digit values differs from the sent code. If the sent code
        // is 000000, 111111 is typed; otherwise 000000 is typed. Either way the code is wrong.
        type(two, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(two, R.id.bt_next);
        idleFor(500);
        assertEquals("a wrong code is refused", "验证码错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(two).getNextStartedActivity());
        type(two, R.id.et_code, code);
        tap(two, R.id.bt_next);
        idleFor(500);
        Activity three = followStartedActivity(two);
        // On failure, the message describes step two's screen, showing where the flow stopped.
        assertNotNull(describeScreen(two), three);
        assertEquals("条件审核", title(three));

        tap(three, R.id.bt_next);
        Activity four = followStartedActivity(three);
        assertNotNull(four);
        tap(four, R.id.bt_ok);
        // The confirmation dialog is taken as the newest root view. The next assertion fails if
        // that root is step four's own window, meaning no dialog opened.
        java.util.List<android.view.View> roots = rootViews();
        android.view.View dialog = roots.get(roots.size() - 1);
        assertTrue("the confirmation dialog asks\n" + describeScreen(four), dialog != four.getWindow().getDecorView());
        dialog.findViewById(R.id.bt_ok).performClick();
        idleFor(1000);

        JsonArray logoff = backend.get("v5/user/logoff").getAsJsonArray();
        // The entries are read in order, so the last one is the request this confirmation
        // produced.
        JsonObject request = logoff.get(logoff.size() - 1).getAsJsonObject();
        assertEquals("41", request.get("user_id").getAsString());
        assertEquals("log off is action 20", 20, request.get("action").getAsInt());
        assertFalse("the user is signed out", Utils.checkLogin());
        assertTrue(four.isFinishing());

        closeApp();
        // The same phone signs in again. A user_id other than 41 shows that the old account was
        // not reused.
        signIn(startApp(), PHONE);
        assertTrue("the phone signs in again", Utils.checkLogin());
        assertNotEquals("as a new user", "41", Utils.getUserInfo().getUser_id());
        assertEquals("用户8041", Utils.getUserInfo().getUser_name());
    }

    @Test
    public void stepTwoNeedsACode() throws Exception {
        putUser(PHONE, "41", "要走了", 10, "");
        Activity main = startSignedIn(PHONE);
        Activity two = startActivity(new android.content.Intent(main,
                com.pribenex.mvp.view.user.activity.UnRegisterStepTwoActivity.class));
        // Nothing was typed, so next must be refused with a toast and start nothing.
        tap(two, R.id.bt_next);
        assertEquals("请输入验证码", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(two).getNextStartedActivity());
    }

    /**
     * Screens are identified by their activity title, compared as plain text.
     */
    static String title(Activity a) {
        return a.getTitle().toString();
    }
}
