/*
 * Checks the two edge cases of a topic's detail, which is reached by tapping a topic icon on the
 * live tab: theme 21 has exactly one stubbed classification and theme 22 has none. Back is pressed
 * between the two checks so that the second icon is found on the feed.
 */
package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pribenex.R;

import org.junit.Test;

/**
 * Rules of a topic's detail: one classification is shown alone without the tab strip; a topic
 * without classifications shows the empty view.
 */
public class TopicDetailRulesTest extends HomeScreenCase {

    @Test
    public void singleClassificationHasNoTabsAndNoneShowsEmpty() throws Exception {
        backend.put("v5/content/theme/list/get", "{\"layout_type\": 10, \"docs\": ["
                + "{\"theme_id\": 21, \"theme_name\": \"沙漠\"}, {\"theme_id\": 22, \"theme_name\": \"草原\"}]}");
        // The single classification belongs to theme 21 alone, so 草原 opens with an empty
        // classification list.
        backend.put("v5/content/theme/classification/list/get", "{\"docs\": ["
                + "{\"theme_id\": 21, \"classification_id\": 211, \"classification_name\": \"鸣沙山\"}]}");
        backend.put("v5/content/theme/classification/live_room/list", "{\"docs\": ["
                + "{\"room_id\": \"81\", \"classification_id\": 211, \"room_name\": \"月牙泉\"}]}");
        Activity main = startApp();
        tapTab(main, "直播");
        idleFor(1000);

        tapText(main, "沙漠");
        idleFor(1500);
        View detail = detailView(main);
        assertEquals("one classification: no tab strip", View.GONE, detail.findViewById(R.id.indicator).getVisibility());
        assertNotNull("its rooms are shown\n" + screen(main), findViewByText(detail, "月牙泉"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_empty).getVisibility());
        main.onBackPressed();
        idleFor(1000);

        tapText(main, "草原");
        idleFor(1500);
        assertEquals("no classification: the empty view", View.VISIBLE, detailView(main).findViewById(R.id.ll_empty).getVisibility());
    }

    /**
     * Finds the open detail fragment by name and returns its root view. The assertion fails with
     * the screen dump when the detail did not open, before any lookup inside it.
     */
    private static View detailView(Activity main) {
        Fragment detail = findFragment(main, "FragmentHomeZhutiDetail");
        assertNotNull(screen(main), detail);
        return detail.getView();
    }
}
