package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 28, the user home: the avatar opens the signed-in user's own page with the profile from the
 * backend; its fans counter opens the fans list; other users' pages show each their own profile
 * and offer to follow, and each follow is stored at the backend.
 */
public class ProfileTest extends AccountTestCase {

    @Test
    public void ownPageShowsTheProfileAndItsFans() throws Exception {
        putUser("13800138001", "1", "山海旅人", 10, "\"user_desc\": \"走遍山河\", \"fans_num\": 12, \"follow_num\": 3, \"by_like_num\": 45");
        backend.put("v5/user/behaviour/list/get", "[{\"user_id\": \"21\", \"user_name\": \"粉丝甲\", \"relation_type\": 10},"
                + " {\"user_id\": \"22\", \"user_name\": \"关注乙\", \"relation_type\": 20}]");
        Activity main = startSignedIn("13800138001");

        tapAvatar(main);
        View page = findFragment(main, "FragmentUserDetail").getView();
        assertNotNull("the avatar opens the own page\n" + describeScreen(main), page);
        assertEquals("山海旅人", text(page, R.id.tv_UserName));
        assertEquals("走遍山河", text(page, R.id.introduce));
        assertEquals("12", text(page, R.id.tvbean));
        assertEquals("3", text(page, R.id.tvattention));
        assertEquals("45", text(page, R.id.tvlike));
        assertEquals("no follow button on the own page", View.GONE, page.findViewById(R.id.unattention).getVisibility());

        tap(page, R.id.beanView);
        idleFor(500);
        View fans = findFragment(main, "FragmentMyFollowAndFans").getView();
        assertNotNull("the fans counter opens the fans list\n" + describeScreen(main), fans);
        assertNotNull("the fans list shows the fan\n" + describeScreen(main), findViewByText(fans, "粉丝甲"));
        assertNull("only fans are listed", findViewByText(fans, "关注乙"));
    }

    @Test
    public void otherUsersPagesFollow() throws Exception {
        putUser("13800138002", "2", "本人", 10, "",
                "{\"user_id\": \"9\", \"user_name\": \"远方来客\", \"user_state\": 10, \"is_follow\": false, \"is_follow_me\": true}",
                "{\"user_id\": \"7\", \"user_name\": \"山那边\", \"user_state\": 10, \"user_desc\": \"看山\"}");
        Activity main = startSignedIn("13800138002");

        View page = openUser(main, "9");
        assertEquals("远方来客", text(page, R.id.tv_UserName));
        assertEquals("这个家伙有点懒~", text(page, R.id.introduce));
        assertEquals("a user who follows me is offered a follow back", "+ 回粉", text(page, R.id.unattention));
        assertEquals("no menu on another user's page", View.GONE, page.findViewById(R.id.lr_more).getVisibility());
        tap(page, R.id.unattention);
        idleFor(1000);
        assertEquals("关注成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.attentionBt).getVisibility());

        main.onBackPressed();
        idleFor(500);
        page = openUser(main, "7");
        assertEquals("each user's page shows that user", "山那边", text(page, R.id.tv_UserName));
        assertEquals("看山", text(page, R.id.introduce));
        tap(page, R.id.unattention);
        idleFor(1000);

        JsonArray posted = backend.get("v5/user/fans/behaviour").getAsJsonArray();
        assertEquals("both follows are stored", 2, posted.size());
        assertEquals("9", posted.get(0).getAsJsonObject().get("be_follow_id").getAsString());
        assertEquals("7", posted.get(1).getAsJsonObject().get("be_follow_id").getAsString());
        assertEquals("follow is action 10", 10, posted.get(1).getAsJsonObject().get("action").getAsInt());
    }

    @Test
    public void unregisteredUsersPageCloses() throws Exception {
        putUser("13800138003", "3", "本人", 10, "", "{\"user_id\": \"8\", \"user_name\": \"已走\", \"user_state\": 40}");
        Activity main = startSignedIn("13800138003");

        FragmentUserDetail.start(MainActivity.getBaseFragment(), "8");
        idleFor(300);
        assertEquals("此用户已注销", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertTrue("the page of an unregistered user closes\n" + describeScreen(main),
                waitReal(() -> findFragment(main, "FragmentUserDetail") == null, 3000));
    }

    /** Opens another user's page, as a tap on their name or avatar does; its view. */
    private static View openUser(Activity main, String userId) {
        FragmentUserDetail.start(MainActivity.getBaseFragment(), userId);
        idleFor(1000);
        View page = findFragment(main, "FragmentUserDetail").getView();
        assertNotNull(describeScreen(main), page);
        return page;
    }

    static String text(View root, int id) {
        return String.valueOf(((android.widget.TextView) root.findViewById(id)).getText());
    }
}
