/*
 * Exercises the user-detail page both for the reader's own page and for other users. It is opened
 * either by the avatar or directly through FragmentUserDetail.start on the base fragment. Follows
 * are made with the page's follow button and, for other accounts, by posting to the backend with
 * tokens fetched by the token helper, so several users' relations live in one backend at once.
 * After each action the test goes back and reopens pages, so counts and follow state are read
 * afresh instead of from the current view. ownFollows and openUser bundle the navigation and null
 * checks the tests repeat.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The user home: the avatar opens the signed-in user's own page with the profile from the
 * backend; its fans counter opens the fans list; other users' pages show each their own profile
 * and offer to follow (a follow back to one who followed the reader); a follow puts the user, with the user's counts, into the own follow list and
 * raises both users' counts, and the user's page shows the follow when opened again, the follow
 * page the user's rooms; each user's follow list holds only their own follows; an unfollow takes
 * both back.
 */
public class ProfileTest extends AccountTestCase {

    @Test
    public void ownPageShowsTheProfileAndItsFans() throws Exception {
        putUser("13800138001", "1", "山海旅人", 10, "\"user_desc\": \"走遍山河\", \"fans_num\": 12, \"follow_num\": 3, \"by_like_num\": 45");
        // Two relation entries are seeded, of types 10 and 20; only the type-10 entry, the fan,
        // may appear in the fans list opened from the fans counter.
        backend.put("v5/user/behaviour/list/get", "[{\"user_id\": \"21\", \"user_name\": \"粉丝甲\", \"relation_type\": 10},"
                + " {\"user_id\": \"22\", \"user_name\": \"关注乙\", \"relation_type\": 20}]");
        Activity main = startSignedIn("13800138001");

        tapAvatar(main);
        View page = findFragment(main, "FragmentUserDetail").getView();
        assertNotNull("the avatar opens the own page\n" + describeScreen(main), page);
        assertEquals("山海旅人", text(page, R.id.tv_UserName));
        assertEquals("走遍山河", text(page, R.id.introduce));
        // tvbean shows fans_num, tvattention shows follow_num and tvlike shows by_like_num, as
        // seeded above.
        assertEquals("12", text(page, R.id.tvbean));
        assertEquals("3", text(page, R.id.tvattention));
        assertEquals("45", text(page, R.id.tvlike));
        assertNotNull("the fans count is labelled", findViewByText(page.findViewById(R.id.beanView), "粉丝"));
        // getGlobalVisibleRect returns true only when some part of the view is visible on screen,
        // so the avatar must be neither hidden nor clipped away.
        assertTrue("the avatar is on screen", page.findViewById(R.id.useravatar).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals("no follow button on the own page", View.GONE, page.findViewById(R.id.unattention).getVisibility());

        tap(page, R.id.beanView);
        idleFor(500);
        View fans = findFragment(main, "FragmentMyFollowAndFans").getView();
        assertNotNull("the fans counter opens the fans list\n" + describeScreen(main), fans);
        assertNotNull("the fans list shows the fan\n" + describeScreen(main), findViewByText(fans, "粉丝甲"));
        assertNull("only fans are listed", findViewByText(fans, "关注乙"));
    }

    @Test
    public void ownPageRefreshesOnReturn() throws Exception {
        // The format slot fills the video column's count, and the page shows the column as its
        // name followed by the count: a count of 1 gives 视频1.
        String columns = "\"column\": [{\"name\": \"视频\", \"col_type\": 10, \"count\": %d}, {\"name\": \"地图\", \"col_type\": 20, \"count\": 0}]";
        putUser("13800138007", "7", "山海旅人", 10, String.format(columns, 1));
        backend.put("v5/user/behaviour/list/get", "[]");
        Activity main = startSignedIn("13800138007");
        tapAvatar(main);
        View page = findFragment(main, "FragmentUserDetail").getView();
        assertNotNull("the own page lists its videos\n" + describeScreen(main), findViewByText(page, "视频1"));

        // The backend's profile is replaced with a count of 2 while the page stays open. Leaving
        // for the fans list and coming back must make the page fetch the profile again.
        putUser("13800138007", "7", "山海旅人", 10, String.format(columns, 2));
        tap(page, R.id.beanView);
        idleFor(500);
        main.onBackPressed();
        idleFor(1000);
        // The search runs in the page view held from before, so the new count must appear in that
        // same page on return.
        assertNotNull("back on the own page, the refreshed count shows\n" + describeScreen(main), findViewByText(page, "视频2"));
    }

    @Test
    public void otherUsersPagesFollow() throws Exception {
        // Two more users follow the own one. User 9 has a phone, so a token can be fetched for it;
        // user 7 has none and is only followed.
        putUser("13800138002", "2", "本人", 10, "",
                "{\"user_id\": \"9\", \"phone_number\": \"13800138009\", \"user_name\": \"远方来客\", \"user_state\": 10}",
                "{\"user_id\": \"7\", \"user_name\": \"山那边\", \"user_state\": 10, \"user_desc\": \"看山\"}");
        backend.put("v5/user/behaviour/list/get", "[]");
        // User 9 follows the reader (id 2) before the app starts, which is why user 9's page
        // offers a follow back.
        post("v5/user/fans/behaviour", "{\"be_follow_id\": \"2\", \"action\": 10}", token("13800138009"));
        Activity main = startSignedIn("13800138002");

        View page = openUser(main, "9");
        assertEquals("远方来客", text(page, R.id.tv_UserName));
        // User 9 has no user_desc, so the page shows its default introduction.
        assertEquals("这个家伙有点懒~", text(page, R.id.introduce));
        assertEquals("a user who followed me is offered a follow back", "+ 回粉", text(page, R.id.unattention));
        assertEquals("no menu on another user's page", View.GONE, page.findViewById(R.id.lr_more).getVisibility());
        tap(page, R.id.unattention);
        idleFor(1000);
        assertEquals("关注成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // After the follow, the followed-state button is shown.
        assertEquals(View.VISIBLE, page.findViewById(R.id.attentionBt).getVisibility());

        main.onBackPressed();
        idleFor(500);
        page = openUser(main, "7");
        assertEquals("each user's page shows that user", "山那边", text(page, R.id.tv_UserName));
        assertEquals("看山", text(page, R.id.introduce));
        tap(page, R.id.unattention);
        idleFor(1000);
        main.onBackPressed();
        idleFor(500);
        page = openUser(main, "7");
        // User 7 had no fans seeded, so one follow raises the count to 1.
        assertEquals("the followed user's fans went up", "1", text(page, R.id.tvbean));
        assertEquals("the reopened page shows the follow", View.VISIBLE, page.findViewById(R.id.attentionBt).getVisibility());
        main.onBackPressed();
        idleFor(500);

        // The reader has followed two users at this point, so the own page's follow count must
        // read 2.
        View follows = ownFollows(main, "2");
        assertNotNull("the followed users are in the follow list\n" + describeScreen(main), findViewByText(follows, "远方来客"));
        assertNotNull(findViewByText(follows, "山那边"));
        // A follow-list row shows the user's fans as the count, a space, then 粉丝.
        assertNotNull("each shows the user's fans\n" + describeScreen(main), findViewByText(follows, "1 粉丝"));
    }

    @Test
    public void followListHoldsOnlyTheReadersFollows() throws Exception {
        // The own user 6 plus three others; users 8 and 9 have phones, so tokens can be fetched
        // for them.
        putUser("13800138006", "6", "本人", 10, "", "{\"user_id\": \"8\", \"phone_number\": \"13800138008\", \"user_state\": 10}",
                "{\"user_id\": \"7\", \"user_name\": \"山那边\", \"user_state\": 10}",
                "{\"user_id\": \"9\", \"phone_number\": \"13800138009\", \"user_name\": \"远方来客\", \"user_state\": 10}");
        backend.put("v5/user/behaviour/list/get", "[]");
        String other = token("13800138008");
        // User 8 follows user 9 through the backend, a relation that does not involve the reader.
        post("v5/user/fans/behaviour", "{\"be_follow_id\": \"9\", \"action\": 10}", other);
        Activity main = startSignedIn("13800138006");
        tap(openUser(main, "7"), R.id.unattention);
        idleFor(1000);
        main.onBackPressed();
        idleFor(500);

        // The reader followed only user 7, so the count reads 1 even though user 8 also follows
        // someone.
        View follows = ownFollows(main, "1");
        assertNotNull("the own follow is listed\n" + describeScreen(main), findViewByText(follows, "山那边"));
        assertNull("another user's follow is not", findViewByText(follows, "远方来客"));
        // Queried directly with user 8's token. relation_type 20 lists the users that user 8
        // follows, and that list must hold user 9 alone.
        JsonArray others = post("v5/user/behaviour/list/get?relation_type=20", "{}", other).getAsJsonArray("data");
        assertEquals("the other user's list holds only theirs", 1, others.size());
        assertEquals("9", others.get(0).getAsJsonObject().get("user_id").getAsString());
        String nine = token("13800138009");
        // User 9 follows user 8 back, so in user 9's fans list (type 10) user 8 carries both
        // is_follow and is_follow_me.
        post("v5/user/fans/behaviour", "{\"be_follow_id\": \"8\", \"action\": 10}", nine);
        JsonObject fan = post("v5/user/behaviour/list/get?relation_type=10", "{}", nine).getAsJsonArray("data").get(0).getAsJsonObject();
        assertTrue("a fan followed back reads as 互粉", fan.get("is_follow").getAsBoolean() && fan.get("is_follow_me").getAsBoolean());
    }

    /** Another phone's sign-in token, as the backend answers its login with the code it sent. */
    private static String token(String phone) throws Exception {
        // Asks for a code first, so that captchaFor has one to hand to the login below.
        post("v5/user/captcha/get", "{\"phone_number\": \"" + phone + "\"}", null);
        // Returns the token from the data object of the login answer. No token is sent with the
        // request, since this phone is not yet signed in.
        return post("v5/user/login", "{\"phone_number\": \"" + phone + "\", \"captcha\": \"" + backend.captchaFor(phone) + "\"}", null)
                .getAsJsonObject("data").get("token").getAsString();
    }

    @Test
    public void followPageListsTheFollowedUsersRooms() throws Exception {
        putUser("13800138005", "5", "本人", 10, "", "{\"user_id\": \"7\", \"user_name\": \"山那边\", \"user_state\": 10}");
        backend.put("v5/user/behaviour/list/get", "[]");
        // Two live rooms are seeded, owned by users 8 and 7; the follow page must show only the
        // room of user 7, the followed user.
        backend.put("v5/content/live/attention/list/get", "{\"total\": 0, \"live\": ["
                + "{\"room_id\": \"81\", \"room_name\": \"别人的海\", \"user_id\": \"8\"},"
                + " {\"room_id\": \"71\", \"room_name\": \"山那边的日出\", \"user_id\": \"7\"}]}");
        Activity main = startSignedIn("13800138005");
        tap(openUser(main, "7"), R.id.unattention);
        // Goes back right after the tap with no idle in between; the idle that follows lets both
        // the follow and the return settle.
        main.onBackPressed();
        idleFor(500);

        // Goes to the explore tab in the bottom bar and then to its follow tab, with an idle after
        // each switch.
        findViewByText(main.findViewById(R.id.bottom_bar), "探索").performClick();
        idleFor(300);
        findViewByText("关注").performClick();
        idleFor(1000);
        assertNotNull("the follow page lists the followed user's room\n" + describeScreen(main), findViewByText("山那边的日出"));
        assertNull("and no other's", findViewByText("别人的海"));
    }

    @Test
    public void unfollowTakesTheFollowBack() throws Exception {
        // The reader starts with one follow and user 9 with one fan, and the seeded relation list
        // holds user 9 as a follow (type 20).
        putUser("13800138004", "4", "本人", 10, "\"follow_num\": 1",
                "{\"user_id\": \"9\", \"user_name\": \"远方来客\", \"user_state\": 10, \"is_follow\": true, \"fans_num\": 1}");
        backend.put("v5/user/behaviour/list/get", "[{\"user_id\": \"9\", \"user_name\": \"远方来客\", \"relation_type\": 20}]");
        Activity main = startSignedIn("13800138004");

        // On a followed user's page, the followed-state button is the one that unfollows.
        tap(openUser(main, "9"), R.id.attentionBt);
        idleFor(1000);
        main.onBackPressed();
        idleFor(500);
        assertEquals("the user's fans went down", "0", text(openUser(main, "9"), R.id.tvbean));
        main.onBackPressed();
        idleFor(500);

        // The follow count is back to zero after the unfollow.
        View follows = ownFollows(main, "0");
        assertNull("the user left the follow list\n" + describeScreen(main), findViewByText(follows, "远方来客"));
    }

    @Test
    public void unregisteredUsersPageCloses() throws Exception {
        // User 8 is in state 40; opening that user's page shows a toast and then closes the page.
        putUser("13800138003", "3", "本人", 10, "", "{\"user_id\": \"8\", \"user_name\": \"已走\", \"user_state\": 40}");
        Activity main = startSignedIn("13800138003");

        FragmentUserDetail.start(MainActivity.getBaseFragment(), "8");
        idleFor(300);
        assertEquals("此用户已注销", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Waits up to three seconds for the fragment to be gone instead of checking once, so a
        // close that comes later still passes.
        assertTrue("the page of an unregistered user closes\n" + describeScreen(main),
                waitReal(() -> findFragment(main, "FragmentUserDetail") == null, 3000));
    }

    /** Opens the own page, whose follow count is the one given, and from it the follow list; its view. */
    private View ownFollows(Activity main, String followCount) {
        tapAvatar(main);
        View own = findFragment(main, "FragmentUserDetail").getView();
        assertEquals("the follow count", followCount, text(own, R.id.tvattention));
        tap(own, R.id.attentionView);
        idleFor(500);
        View follows = findFragment(main, "FragmentMyFollowAndFans").getView();
        assertNotNull(describeScreen(main), follows);
        return follows;
    }

    /** Opens another user's page, as a tap on their name or avatar does; its view. */
    private static View openUser(Activity main, String userId) {
        FragmentUserDetail.start(MainActivity.getBaseFragment(), userId);
        idleFor(1000);
        View page = findFragment(main, "FragmentUserDetail").getView();
        assertNotNull(describeScreen(main), page);
        return page;
    }
}
