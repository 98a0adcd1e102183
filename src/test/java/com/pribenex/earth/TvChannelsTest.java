/*
 * Serves channel groups and channels for the explore tab's TV page, opens the page through the
 * 卫星TV tab, and checks which groups and channels each page state shows. The stubbed group list
 * starts with the all entry (id -100), which the page must drop, so the first shown group is 央视频道
 * (31).
 */
package com.pribenex.earth;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import com.pribenex.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;

/**
 * TV / satellite channels: the explore tab's TV page lists the channel groups the server
 * gives for the TV tag (not the "all" entry), shows the first group's channels, and a tap on another
 * group shows that group's channels.
 */
public class TvChannelsTest extends HomeScreenCase {

    static final String GROUPS = "[{\"id\": -100, \"column_ch\": \"全部频道\"}, {\"id\": 31, \"column_ch\": \"央视频道\"},"
            + " {\"id\": 32, \"column_ch\": \"地方卫视\"}]";
    /**
     * Each channel carries the column_id of one group: 901 belongs to 31 and 902 to 32, so each
     * group shows exactly one channel.
     */
    static final String CHANNELS = "[{\"room_id\": \"901\", \"column_id\": 31, \"room_name\": \"CCTV-1 综合\"},"
            + " {\"room_id\": \"902\", \"column_id\": 32, \"room_name\": \"湖南卫视\"}"
            + "]";

    @Test
    public void channelGroupsListTheirChannels() throws Exception {
        backend.put("v5/content/columns/get/home/column", ExploreTabTest.COLUMNS);
        backend.put("v5/content/columns/get/by/tag", GROUPS);
        backend.put("v5/content/live/column/list/get", CHANNELS);
        Activity main = startApp();
        idleFor(1500);

        // The first MagicIndicator under home_explore, in drawing order, is taken as the explore
        // tab strip; tap walks up from the label to the view that handles the click.
        View tabs = findAll(main.findViewById(R.id.home_explore), MagicIndicator.class).get(0);
        tap(findViewByText(tabs, "卫星TV"));
        idleFor(1000);
        View tvPage = ExploreTabTest.currentPageView();

        assertNotNull("channel groups\n" + screen(main), findViewByText(tvPage, "央视频道"));
        assertNotNull(findViewByText(tvPage, "地方卫视"));
        assertNull("the all entry is left out", findViewByText(tvPage, "全部频道"));
        assertNotNull("the first group's channels\n" + screen(main), findViewByText(tvPage, "CCTV-1 综合"));
        assertNull(findViewByText(tvPage, "湖南卫视"));

        tap(findViewByText(tvPage, "地方卫视"));
        idleFor(1000);
        assertNotNull("the tapped group's channels\n" + screen(main), findViewByText(tvPage, "湖南卫视"));
        assertNull(findViewByText(tvPage, "CCTV-1 综合"));
    }
}
