package com.pribenex.story;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;

import org.junit.Test;

import java.util.List;

/**
 * Topics: FragmentTopicDetail.start opens the topic page, which loads the topic's details
 * from the backend (name, description, how many took part, on its first screen), its rooms and its content columns; a column with
 * no content shows the empty state.
 */
public class TopicDetailTest extends StoryTestCase {

    @Test
    public void showsTheTopicFromTheServer() throws Exception {
        backend.put("/v5/content/topic/details/info", "{\"topic_id\":\"1\",\"topic_name\":\"黄山日出\","
                + "\"topic_desc\":\"晒出你的黄山日出\",\"view_num\":58,\"keywords\":[\"日出\",\"山川\"]}");
        backend.put("/v5/content/topic/content/list", "[]");
        home();

        FragmentTopicDetail.start(new TopicsBean("1", "旧名"));
        FragmentTopicDetail detail = waitFor(FragmentTopicDetail.class);
        assertNotNull(screen(), detail);
        idleFor(1000);
        List<String> texts = visibleTexts(detail.getView());
        assertTrue(texts.toString(), texts.contains("黄山日出"));
        assertTrue(texts.toString(), texts.contains("晒出你的黄山日出"));
        assertTrue(texts.toString(), texts.contains("58人参与"));
        assertTrue(texts.toString(), texts.contains("暂无内容"));
        assertTrue("the topic's room is listed", texts.contains("光明顶"));
        assertFalse("no other room", texts.contains("拉萨 · 布达拉宫广场"));
        assertTrue("the description is on the first screen", onScreen(findViewByText(detail.getView(), "晒出你的黄山日出")));
        assertTrue(onScreen(findViewByText(detail.getView(), "58人参与")));
    }
}
