/*
 * Drives sign-in through the UI against the test backend. signIn walks the phone screen for a
 * given number, while the wrong-code and input-check tests step through that screen by hand so
 * they can stop at each refusal. Outcomes are read from Utils.checkLogin and the stored user, from
 * the sign-in activity's finishing state and result code, and from the latest toast. The input
 * checks are tapped in order, because each toast appears only once the earlier fields pass. The
 * one-click path is called on MainActivity directly and judged by the next activity it starts.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.pribenex.R;
import com.pribenex.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Login: the avatar on the home page asks a signed-out user to sign in; the phone sign-in
 * gets a code from the backend's captcha/get and logs in with it through user/login, after which
 * the app holds the user and its token; a phone without an account signs in as a new one. A wrong
 * code is refused; the one-click sign-in (no carrier check here) leads to the phone sign-in and
 * issues no token by itself.
 */
public class LoginTest extends AccountTestCase {

    @Test
    public void phoneAndCodeSignIn() throws Exception {
        putUser("13800138000", "1", "山海旅人", 10, "");
        Activity main = startApp();
        // Confirms the start is signed out, so the later true from checkLogin can only come from
        // this sign-in.
        assertFalse(Utils.checkLogin());

        Activity login = signIn(main, "13800138000");

        assertTrue("the sign-in screen closes with RESULT_OK\n" + describeScreen(login), login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertNull("the sign-in page closed\n" + describeScreen(main), findFragment(main, "FragmentNewLogin"));
        assertTrue(Utils.checkLogin());
        assertEquals("山海旅人", Utils.getUserInfo().getUser_name());
        assertNotNull("the login's token is kept", Utils.getUserInfo().getToken());
        assertFalse(Utils.getUserInfo().getToken().isEmpty());
    }

    @Test
    public void newPhoneSignsInAsANewAccount() throws Exception {
        // Only 13800138000 holds an account (id 1). Signing in with another number must create the
        // next account, id 2, named 用户3000 after the new phone's last four digits.
        putUser("13800138000", "1", "山海旅人", 10, "");
        Activity main = startApp();
        signIn(main, "13300133000");

        assertTrue("a phone without an account signs in\n" + describeScreen(main), Utils.checkLogin());
        assertEquals("a new account", "2", Utils.getUserInfo().getUser_id());
        assertEquals("用户3000", Utils.getUserInfo().getUser_name());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        Activity main = startApp();
        tapAvatar(main);
        tap(main, R.id.fragment_new_login_phone_login_tv);
        Activity login = followStartedActivity(main);

        type(login, R.id.et_phone_number, "13900139000");
        tap(login, R.id.bt_get_code);
        // Waits, for up to five seconds, until the backend holds a code for this phone instead of
        // idling for a fixed time. The code is then read back so that a different one can be
        // typed.
        assertTrue(idleUntil(() -> backend.captchaFor("13900139000") != null, 5000));
        assertEquals("验证码发送成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        String code = backend.captchaFor("13900139000");
        // Whichever of 000000 and 111111 differs from the issued code is typed, so the entry is
        // wrong in every case.
        type(login, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        // The agreement is ticked so that the refusal can only come from the code check.
        tap(login, R.id.iv_agree);
        tap(login, R.id.cv_login);
        idleFor(1000);

        assertFalse("a wrong code does not sign in", Utils.checkLogin());
        assertFalse("the sign-in screen stays", login.isFinishing());
        assertEquals("验证码错误", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void inputChecksComeFirst() throws Exception {
        Activity main = startApp();
        tapAvatar(main);
        tap(main, R.id.fragment_new_login_phone_login_tv);
        Activity login = followStartedActivity(main);

        // With no phone typed, asking for a code is refused before anything else.
        tap(login, R.id.bt_get_code);
        assertEquals("手机号输入为空", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Five digits fail the phone format check before the code field is looked at.
        type(login, R.id.et_phone_number, "12345");
        tap(login, R.id.cv_login);
        assertEquals("手机号输入有误", String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_phone_number, "13700137000");
        tap(login, R.id.cv_login);
        assertEquals("验证码输入为空", String.valueOf(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.et_code, "123456");
        tap(login, R.id.cv_login);
        assertEquals("the agreement must be ticked", "请阅读并勾选协议", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // None of the refused taps reached the backend, so no code was issued for the valid number
        // typed earlier.
        assertEquals("no code was asked for", null, backend.captchaFor("13700137000"));
    }

    @Test
    public void accountUnderLogoffReviewAsksFirst() throws Exception {
        // Seeded in state 30 with a logoff time; the sign-in stops at a dialog offering to cancel
        // the logoff and leaves the user signed out.
        putUser("13600136000", "6", "待注销", 30, "\"logoff_time\": \"2026-12-30\"");
        Activity main = startApp();
        Activity login = signIn(main, "13600136000");
        assertFalse("a user in logoff review is not signed in yet", Utils.checkLogin());
        assertNotNull("the logoff review dialog asks\n" + describeScreen(login), findViewByText("放弃注销"));

        // State 20 leads instead to a limited-login toast. The app is closed and started afresh so
        // that the earlier dialog and sign-in screen do not carry over.
        putUser("13500135000", "5", "受限", 20, "");
        login.finish();
        closeApp();
        main = startApp();
        signIn(main, "13500135000");
        assertFalse(Utils.checkLogin());
        assertEquals("登录受限，请稍后重试", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void oneClickSignInIssuesNoToken() throws Exception {
        Activity main = startApp();
        // Called on MainActivity directly because the test runs no carrier check; the next
        // activity started shows where the call leads.
        mainActivity().requestOneClickLogin(false);
        idleFor(300);
        assertEquals("one-click falls back to the phone sign-in screen",
                "com.pribenex.mvp.view.user.activity.LoginActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse("no token without the phone sign-in", Utils.checkLogin());
    }
}
