package com.pribenex.search;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSecondMsg;
import com.pribenex.mvp.view.message.fragment.FragmentSystemMessage;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;

import org.junit.Test;

/**
 * Messages: the live tab's message button opens the messages page (FragmentHomeSecondMsg
 * with HomeMessageView) for a signed-in user: the newest system message heads the page and the
 * comments and likes (message type 20) are listed with who sent them; a comment's row opens what
 * was commented; the system row opens the system messages (type 10). Signed out, the button asks to sign in instead.
 */
public class MessagesTest extends SearchTestCase {

    @Test
    public void messagesShowSystemNewsAndComments() throws Exception {
        backend.put("v5/message/list", "{\"unread\": 2, \"un_exposure\": 1, \"docs\": ["
                + "{\"msg_id\": 1, \"msg_type\": 10, \"title\": \"系统维护通知\", \"content\": \"今晚零点维护\", \"create_time\": 1765900000000},"
                + "{\"msg_id\": 2, \"msg_type\": 20, \"behavior\": 30, \"title\": \"评论了你的作品\", \"content\": \"拍得真好\","
                + " \"user_id\": \"7\", \"user_name\": \"林间小鹿\", \"article_id\": 9, \"article_type\": 20}]}");
        openMessages();
        assertNotNull(screen(), waitFor(FragmentHomeSecondMsg.class));
        assertNotNull(screen(), waitForText("系统维护通知"));
        assertNotNull(screen(), findViewByText("拍得真好"));
        assertNotNull(findViewByText("林间小鹿"));
        assertNotNull(findViewByText("评论了你的作品"));

        backend.put("v5/content/footprint/detail/get", "{\"footprint_id\": 9, \"title\": \"九寨秋色\", \"footprint_items\": [{\"area_id\": 1,"
                + " \"sort_id\": 1, \"media_type\": 10, \"lat\": \"33.2\", \"lon\": \"103.9\", \"media_url\": {\"url\": \"a.jpg\"}}]}");
        tapRow("拍得真好");
        assertNotNull("the comment's row opens the commented map\n" + screen(), waitFor(FragmentMapDetail.class));
        main.onBackPressed();
        assertNotNull("back on the messages\n" + screen(), waitForText("拍得真好"));

        tap(main.getWindow().getDecorView(), R.id.rl_system);
        assertNotNull(screen(), waitFor(FragmentSystemMessage.class));
        assertNotNull("the system list\n" + screen(), waitForText("今晚零点维护"));
        assertNull("comments are not system messages", findViewByText("拍得真好"));
    }

    @Test
    public void signedOutButtonAsksToSignIn() throws Exception {
        home();
        tapRow("直播");
        tap(main.findViewById(R.id.fragment_home_main_view), R.id.iv_xiaoxi);
        idleFor(500);
        assertNull(findFragment(main, "FragmentHomeSecondMsg"));
        assertNotNull(screen(), findFragment(main, "FragmentNewLogin"));
    }

    /** Starts the app, signs in and taps the live tab's message button. */
    static void openMessages(SearchTestCase test) throws Exception {
        test.home();
        test.signIn("13800138000");
        test.tapRow("直播");
        tap(test.main.findViewById(R.id.fragment_home_main_view), R.id.iv_xiaoxi);
        idleFor(500);
    }

    private void openMessages() throws Exception {
        openMessages(this);
    }
}
