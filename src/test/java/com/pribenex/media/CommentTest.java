/*
 * Walks one article's comments through posting, replying and deleting, and separately checks the
 * signed-out path. Every post is checked twice: once in what the backend holds for the list path,
 * and once on screen. The two helpers cooperate. scrollLists binds the rows that are scrolled
 * away, so that findViewByText can reach them. row climbs from a found text to the RecyclerView
 * row holding it, and assertions then read the sibling views of that row.
 */
package com.pribenex.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pribenex.R;
import com.pribenex.mvp.view.article.fragment.FragmentArticleDetail;
import com.pribenex.mvp.view.main.activity.MainActivity;

import org.junit.Test;

/**
 * Comments: on an article the comment button opens the comment list of that article;
 * posting a comment stores it at the backend and the list then shows it with the poster's name and
 * the time; a reply to a comment shows under that comment; the own comment can be deleted. Commenting needs a signed-in user:
 * without one the button opens the sign-in page instead.
 */
public class CommentTest extends MediaTestCase {

    @Test
    public void postedCommentAndReplyAreStoredAndListed() throws Exception {
        backend.put("v5/content/encyclopedia/detail/get", ArticleDetailTest.ARTICLE);
        // One existing comment by user 8, which is later answered; it also shows that the list of
        // article 41 is what opens.
        backend.put("v5/comment/list", "{\"total\": 1, \"docs\": [{\"comment_id\": 1, \"article_id\": 41,"
                + " \"article_type\": 10, \"user_id\": \"8\", \"user_name\": \"湖畔\", \"comment\": \"水真蓝\"}]}");
        signIn();
        Activity main = startApp();
        FragmentArticleDetail.start(MainActivity.getBaseFragment(), 41L);
        idleFor(1000);

        tap(R.id.earth_article_detail_bt_commit);
        assertNotNull("the article's comments are listed\n" + describeScreen(main), findViewByText("水真蓝"));

        // Opens the input box that et_input and bt_send_comment belong to.
        tap(R.id.bt_comment_tv);
        ((EditText) shown(R.id.et_input)).setText("冬天也想去");
        tap(R.id.bt_send_comment);
        idleFor(1000);

        // The stubbed comment is docs[0], so the newly posted one is expected appended as docs[1].
        JsonObject stored = backend.get("v5/comment/list").getAsJsonObject().getAsJsonArray("docs").get(1).getAsJsonObject();
        assertEquals("冬天也想去", stored.get("comment").getAsString());
        assertEquals(41, stored.get("article_id").getAsInt());
        // The new comment can land past the visible rows, so every list is scrolled to its end
        // before the search.
        scrollLists(shown(R.id.data_list), true);
        View row = row(findViewByText("冬天也想去"));
        assertNotNull("the list shows the new comment\n" + describeScreen(main), row);
        // USER_NAME is the name signIn registered.
        assertEquals("with the poster's name", USER_NAME, text(row, R.id.tv_username));
        // A relative time passes; a date such as 2024-01-01 would match \d{4}-.* and fail.
        assertFalse("with the time posted (minutes ago, not a date)", text(row, R.id.tv_time).matches("\\d{4}-.*"));

        // Back to the top so that the stubbed comment's row is bound and can be tapped.
        scrollLists(shown(R.id.data_list), false);
        findViewByText("水真蓝").performClick();
        idleFor(500);
        assertEquals("the reply box names the commenter answered", "回复湖畔",
                String.valueOf(((EditText) shown(R.id.et_input)).getHint()));
        ((EditText) shown(R.id.et_input)).setText("同感");
        tap(R.id.bt_send_comment);
        idleFor(1000);
        View reply = findViewByText("同感");
        assertNotNull("the reply is listed\n" + describeScreen(main), reply);
        // row(reply) is the reply's row in the nested list. Its parent is that inner RecyclerView,
        // and row of the parent is the outer comment row, whose tv_content must be the answered
        // comment.
        assertEquals("under its comment", "水真蓝", text(row((View) row(reply).getParent()), R.id.tv_content));
        assertEquals(USER_NAME, text(row(reply), R.id.tv_user_name_second));

        scrollLists(shown(R.id.data_list), true);
        // A long press on the own comment brings up bt_delete.
        findViewByText("冬天也想去").performLongClick();
        idleFor(500);
        tap(R.id.bt_delete);
        idleFor(1000);
        scrollLists(shown(R.id.data_list), true);
        assertNull("the own comment, deleted, is gone from the list\n" + describeScreen(main), findViewByText("冬天也想去"));
        // Only the own comment goes; the other user's comment stays.
        assertNotNull(findViewByText("水真蓝"));
    }

    /** The list row (a RecyclerView's child) that holds the view. */
    private static View row(View view) {
        // Stops at the first ancestor whose parent is a RecyclerView; given null, it returns null.
        while (view != null && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    @Test
    public void commentAsksForSignInFirst() throws Exception {
        backend.put("v5/content/encyclopedia/detail/get", ArticleDetailTest.ARTICLE);
        Activity main = startApp();
        FragmentArticleDetail.start(MainActivity.getBaseFragment(), 41L);
        idleFor(1000);

        tap(R.id.earth_article_detail_bt_commit);

        // Without signIn, the comment button leads to the login fragment.
        assertNotNull("the sign-in page opens\n" + describeScreen(main), findFragment(main, "FragmentNewLogin"));
        assertNull("no comment list without sign-in", shown(R.id.bt_comment_tv));
    }

    /** Scrolls every list under the view to its last row or its first (the user scrolls the comments). */
    private static void scrollLists(android.view.View view, boolean toEnd) {
        // Lists without an adapter have no item count and are skipped.
        if (view instanceof androidx.recyclerview.widget.RecyclerView
                && ((androidx.recyclerview.widget.RecyclerView) view).getAdapter() != null) {
            androidx.recyclerview.widget.RecyclerView list = (androidx.recyclerview.widget.RecyclerView) view;
            // With toEnd, the position is the count minus one; for example, 3 rows give position
            // 2.
            list.scrollToPosition(toEnd ? list.getAdapter().getItemCount() - 1 : 0);
            // Lets the scrolled rows be laid out before their children are searched.
            idleFor(300);
        }
        // The recursion also enters RecyclerViews, so nested reply lists inside rows are scrolled
        // too.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                scrollLists(group.getChildAt(i), toEnd);
            }
        }
    }
}
