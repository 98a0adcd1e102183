/*
 * Runs two flows in the signed-in app. First the editor is driven through a blank-name refusal and
 * then a save; afterwards the last body posted to the profile-update path, the stored user and the
 * reopened own page are each compared with the typed values. Then settings' account entry is
 * opened to read the masked phone and the binding text. The gender is never typed, so it must
 * reach the posted body unchanged from the seeded profile.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.utils.Utils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Edit account and account &amp; security: "modify info" in the own page's menu opens the
 * editor with the stored profile; saving posts it to the backend and keeps it, and the own page,
 * opened again, shows it from the backend; an empty name is refused. Settings' account entry shows
 * the masked phone and the WeChat binding.
 */
public class EditAccountTest extends AccountTestCase {

    @Test
    public void editedProfileIsSavedAtTheBackend() throws Exception {
        putUser("13800138011", "11", "旧名字", 10, "\"user_desc\": \"旧简介\", \"gender\": \"男\"");
        Activity main = startSignedIn("13800138011");

        Activity edit = openFromMoreMenu(main, R.id.modify_info);
        assertNotNull(describeScreen(main), edit);
        assertEquals("com.pribenex.mvp.view.user.activity.EditAccountActivity", edit.getClass().getName());
        assertEquals("旧名字", ((TextView) edit.findViewById(R.id.user_name)).getText().toString());
        assertEquals("旧简介", ((TextView) edit.findViewById(R.id.tv_profile)).getText().toString());

        // Two spaces rather than an empty string: the expected refusal toast means a
        // whitespace-only name counts as empty.
        type(edit, R.id.user_name, "  ");
        tap(edit, R.id.btn_change);
        assertEquals("用户名不能为空", String.valueOf(ShadowToast.getTextOfLatestToast()));

        type(edit, R.id.user_name, "新名字");
        type(edit, R.id.tv_profile, "看遍地球");
        tap(edit, R.id.btn_change);
        idleFor(1000);

        // The bodies posted to this path come back as an array; the last element belongs to this
        // save.
        JsonArray saved = backend.get("rest/api/v5/user/profile/update").getAsJsonArray();
        JsonObject update = saved.get(saved.size() - 1).getAsJsonObject();
        assertEquals("新名字", update.get("user_name").getAsString());
        assertEquals("看遍地球", update.get("user_desc").getAsString());
        // Gender was seeded as 男 and never edited, so it must be carried from the stored profile
        // into the update.
        assertEquals("男", update.get("gender").getAsString());
        assertEquals("the stored user takes the new name", "新名字", Utils.getUserInfo().getUser_name());
        assertEquals("看遍地球", Utils.getUserInfo().getUser_desc());

        // Going back on the main screen and tapping the avatar again reopen the own page, so its
        // fields are filled anew instead of read from the page that opened the editor.
        main.onBackPressed();
        idleFor(500);
        tapAvatar(main);
        android.view.View page = findFragment(main, "FragmentUserDetail").getView();
        assertEquals("the own page, opened again, shows the saved profile", "新名字", text(page, R.id.tv_UserName));
        assertEquals("看遍地球", text(page, R.id.introduce));
    }

    @Test
    public void accountAndSecurityShowsPhoneAndBinding() throws Exception {
        putUser("13800138012", "12", "安全", 10, "");
        Activity main = startSignedIn("13800138012");
        Activity settings = openFromMoreMenu(main, R.id.setting);
        tap(settings, R.id.account);
        Activity account = followStartedActivity(settings);
        assertNotNull(describeScreen(settings), account);
        assertEquals("账户安全", account.getTitle().toString());
        // The 11-digit phone 13800138012 keeps its first three and last four digits, with four
        // stars in between: 138****8012.
        assertEquals("138****8012", ((TextView) account.findViewById(R.id.bindphone)).getText().toString());
        assertEquals("未绑定", ((TextView) account.findViewById(R.id.bind)).getText().toString());
    }
}
