package com.pribenex.search;

import static org.junit.Assert.assertNotNull;

import org.junit.Test;

/**
 * Messages, the empty branch: with no system message the head of the messages page says
 * so, and the comments and likes are still listed.
 */
public class NoSystemMessageTest extends SearchTestCase {

    @Test
    public void noSystemMessageSaysSo() throws Exception {
        backend.put("v5/message/list", "{\"unread\": 0, \"un_exposure\": 0, \"docs\": ["
                + "{\"msg_id\": 2, \"msg_type\": 20, \"behavior\": 30, \"title\": \"赞了你的作品\", \"content\": \"日落\","
                + " \"user_id\": \"7\", \"user_name\": \"林间小鹿\"}]}");
        MessagesTest.openMessages(this);
        assertNotNull(screen(), waitForText("暂无系统消息"));
        assertNotNull(findViewByText("赞了你的作品"));
    }
}
