/*
 * Covers posts in a host's list and their replies. One test opens the list as a fragment, replies
 * to a post and checks both the stored reply and the listed one. Another shows the list as a
 * dialog on a plain FragmentActivity, then saves, destroys and rebuilds that activity from its
 * state. A third checks a post whose comment object has no comments array. The stubbed paths carry
 * a rest/api/ prefix, and the read-backs use the same strings.
 */
package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentHostList;
import com.pribenex.utils.commonDialog.AnchorDialogFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

/**
 * Host comments: the live room's host list (FragmentHostList, as the live pages open it)
 * shows the host's posts; reply opens the post's comment page, where a posted reply is stored at
 * the backend and then listed. The host list dialog comes back with the posts when the system
 * restores its screen.
 */
public class HostCommentsTest extends MediaTestCase {

    @Test
    public void hostPostReplyIsStoredAndListed() throws Exception {
        // A text-only post (media_type 10) with an empty reply list; comment_id "77" is the id the
        // reply is later stored against.
        backend.put("rest/api/v5/content/live/anchor/comment/get", "[{\"comment_id\": \"77\", \"type\": 20,"
                + " \"content\": \"今晚八点看极光\", \"media_type\": 10, \"create_time\": 1700000000,"
                + " \"anchor_id\": \"9\", \"live_room_id\": \"300\", \"comment\": {\"total\": 0, \"comments\": []}}]");
        // The list starts empty, so the posted reply becomes docs[0] below.
        backend.put("rest/api/v5/comment/list", "{\"total\": 0, \"docs\": []}");
        signIn();
        Activity main = startApp();

        FragmentHostList.start(MainActivity.getBaseFragment(), "9", "300", false);
        idleFor(1000);
        assertNotNull("the host's post is listed\n" + describeScreen(main), findViewByText("今晚八点看极光"));
        assertNull("a post of text only shows no player", shown(R.id.video_item_player));

        tap(R.id.tv_reply);
        assertNotNull(describeScreen(main), findFragment(main, "FragmentHostCommentDetail"));
        // The comment page labels the host's post with this text.
        assertNotNull(describeScreen(main), findViewByText("主持人"));

        ((EditText) shown(R.id.et_comment)).setText("已就位");
        tap(R.id.send_comment);
        idleFor(1000);

        JsonObject stored = backend.get("rest/api/v5/comment/list").getAsJsonObject().getAsJsonArray("docs").get(0).getAsJsonObject();
        assertEquals("已就位", stored.get("comment").getAsString());
        // The reply's article_id is the post's comment_id, given as the string "77" in the stub
        // and read here as an int.
        assertEquals(77, stored.get("article_id").getAsInt());
        assertNotNull("the reply is listed\n" + describeScreen(main), findViewByText("已就位"));
    }

    /**
     * The live room's host list dialog, on a screen the system destroys and restores, comes back
     * with the same host's posts, listed once.
     */
    @Test
    public void hostListDialogComesBackWhenItsScreenIsRestored() throws Exception {
        backend.put("rest/api/v5/content/live/anchor/comment/get", "[{\"comment_id\": \"79\", \"type\": 20,"
                + " \"content\": \"今晚看星空\", \"media_type\": 10, \"create_time\": 1700000000,"
                + " \"anchor_id\": \"9\", \"live_room_id\": \"300\", \"comment\": {\"total\": 0, \"comments\": []}}]");
        // startApp still runs for the app's setup, though the dialog is shown on its own activity.
        startApp();
        // A plain FragmentActivity hosts the dialog, so the restore depends only on the dialog
        // fragment itself.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        new AnchorDialogFragment("9", "300").show(screen.get().getSupportFragmentManager());
        idleFor(1000);
        assertNotNull(describeScreen(screen.get()), findViewByText("今晚看星空"));

        Bundle state = new Bundle();
        // The saved Bundle carries the fragment manager's state; setup(state) rebuilds the
        // activity from it, which recreates the dialog fragment.
        screen.saveInstanceState(state).pause().stop().destroy();
        screen = Robolectric.buildActivity(FragmentActivity.class).setup(state);
        idleFor(1000);
        Fragment dialog = findFragment(screen.get(), "AnchorDialogFragment");
        assertNotNull(describeScreen(screen.get()), dialog);
        // Texts are read from the dialog's own window, since the dialog is not part of the
        // activity's view tree.
        List<String> texts = visibleTexts(((DialogFragment) dialog).getDialog().getWindow().getDecorView());
        // Exactly one match: zero means the posts did not come back, and two means they were
        // listed again on top of the restored ones.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "今晚看星空"));
        // Tears down the rebuilt activity so that it does not outlive the test.
        screen.pause().stop().destroy();
    }

    @Test
    public void hostPostWithoutReplyListIsListed() throws Exception {
        backend.put("rest/api/v5/content/live/anchor/comment/get", "[{\"comment_id\": \"78\", \"type\": 20,"
                + " \"content\": \"明早看日出\", \"media_type\": 10, \"create_time\": 1700000000,"
                + " \"anchor_id\": \"9\", \"live_room_id\": \"300\", \"comment\": {\"total\": 0}}]");
        Activity main = startApp();

        FragmentHostList.start(MainActivity.getBaseFragment(), "9", "300", false);
        idleFor(1000);
        assertNotNull("a post whose reply list is left out is listed\n" + describeScreen(main), findViewByText("明早看日出"));
    }
}
