/*
 * Runs the live tab of the started app against stubbed backend answers and checks what its scenery
 * feed opens. The first test walks one path: the feed's topic icons and hot scenery card, then the
 * weather strip, a topic's detail and the hot scenery list. It presses back after each screen so
 * that the next lookup starts from the feed again. The second test pulls the feed down to refresh
 * it and counts the scenery pager pages left among the feed's child fragments.
 */
package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.FragmentHomeSceneryForVp;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * The live (main) tab: its scenery feed shows the topic icons and the hot scenery; a topic
 * opens its detail with the topic's classifications and their live rooms; "more" of the hot
 * scenery opens the hot scenery list; a refresh leaves only the shown scenery pager's pages.
 */
public class MainTabTest extends HomeScreenCase {

    @Test
    public void topicsAndHotSceneryOpenTheirScreens() throws Exception {
        backend.put("v5/content/theme/list/get", "{\"layout_type\": 10, \"docs\": ["
                + "{\"theme_id\": 11, \"theme_name\": \"雪山\"}, {\"theme_id\": 12, \"theme_name\": \"湖泊\"}]}");
        // Topic 12 also has a classification here, so seeing 纳木错 in topic 11's detail would mean
        // the classifications were not filtered by theme_id.
        backend.put("v5/content/theme/classification/list/get", "{\"docs\": ["
                + "{\"theme_id\": 11, \"classification_id\": 111, \"classification_name\": \"梅里雪山\"},"
                + " {\"theme_id\": 11, \"classification_id\": 112, \"classification_name\": \"玉龙雪山\"},"
                + " {\"theme_id\": 12, \"classification_id\": 121, \"classification_name\": \"纳木错\"}]}");
        // Rooms exist for classifications 111 and 112; the detail is expected to show 飞来寺观景台, the
        // room of 111, which is its first classification.
        backend.put("v5/content/theme/classification/live_room/list", "{\"docs\": ["
                + "{\"room_id\": \"71\", \"classification_id\": 111, \"room_name\": \"飞来寺观景台\"},"
                + " {\"room_id\": \"72\", \"classification_id\": 112, \"room_name\": \"蓝月谷\"}]}");
        // The card is expected to show view_num 300 as the text 300人去过, which is checked below.
        backend.put("v5/guide/hot/landscape", "[{\"id\": 41, \"landscape_name\": \"九寨沟\", \"view_num\": 300},"
                + " {\"id\": 42, \"landscape_name\": \"张家界\", \"view_num\": 200}]");
        backend.put("v5/content/live/collection/room/get", "[]");
        Activity main = startApp();
        tapTab(main, "直播");
        idleFor(1000);

        assertNotNull("topic icons\n" + screen(main), findViewByText("雪山"));
        assertNotNull(findViewByText("湖泊"));
        assertNotNull("hot scenery\n" + screen(main), findViewByText("九寨沟"));
        // bar and at receive screen x, y. A text passes only if its bottom edge, at[1] plus its
        // height, lies at or above the bottom bar's top, bar[1], so a card cut off behind the bar
        // fails.
        int[] bar = new int[2], at = new int[2];
        main.findViewById(R.id.bottom_bar).getLocationOnScreen(bar);
        for (String shown : new String[]{"九寨沟", "300人去过"}) {
            View text = findViewByText(shown);
            text.getLocationOnScreen(at);
            assertTrue("the scenery card's " + shown + " is whole above the bottom bar\n" + screen(main),
                    onScreen(text) && at[1] + text.getHeight() <= bar[1]);
        }

        main.findViewById(R.id.container_top_site_weather).performClick();
        idleFor(1000);
        assertNotNull("the weather strip opens the weather\n" + screen(main), findFragment(main, "FragmentWeather"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.site_detail_view_fl_container_weather).getVisibility());
        // Back leaves the weather screen; tapText searches the top window first, so without it the
        // topic icon tap would look on the weather screen.
        main.onBackPressed();
        idleFor(1000);

        tapText(main, "雪山");
        idleFor(1500);
        assertNotNull(screen(main), findFragment(main, "FragmentHomeZhutiDetail"));
        assertNotNull("the topic's classifications\n" + screen(main), findViewByText("梅里雪山"));
        assertNotNull(findViewByText("玉龙雪山"));
        assertNull("classifications of other topics are not shown", findViewByText("纳木错"));
        assertNotNull("the first classification's rooms\n" + screen(main), findViewByText("飞来寺观景台"));
        main.onBackPressed();
        idleFor(1000);

        main.findViewById(R.id.tv_scenery_more).performClick();
        idleFor(1500);
        assertNotNull(screen(main), findFragment(main, "FragmentHotScenery"));
        assertNotNull("the hot scenery list\n" + screen(main), findViewByText("张家界"));
    }

    @Test
    public void aRefreshKeepsOnlyTheShownSceneryPages() throws Exception {
        backend.put("v5/guide/hot/landscape", "[{\"id\": 41, \"landscape_name\": \"九寨沟\"}, {\"id\": 42, \"landscape_name\": \"张家界\"},"
                + " {\"id\": 43, \"landscape_name\": \"黄山\"}, {\"id\": 44, \"landscape_name\": \"峨眉山\"}]");
        backend.put("v5/content/live/collection/room/get", "[]");
        Activity main = startApp();
        tapTab(main, "直播");
        idleFor(1000);
        Fragment feed = findFragment(main, "FragmentHomeFirstScenery");
        // Pulling the feed's recycler view down triggers the refresh whose leftover pages are
        // counted below.
        pullDown(feed.getView().findViewById(R.id.recycler_view), 10);
        idleFor(1000);

        List<Fragment> pages = new ArrayList<>();
        // Only FragmentHomeSceneryForVp pages count; pages kept from before the refresh would
        // raise the count above the two the assertion expects.
        for (Fragment f : feed.getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentHomeSceneryForVp) pages.add(f);
        }
        assertEquals("after the refresh only the two pages of the shown scenery pager are kept\n" + screen(main), 2, pages.size());
        assertNotNull("the refreshed pager shows its scenery\n" + screen(main), findViewByText("九寨沟"));
    }
}
