/*
 * Seeds a collect list with one live-room entry (collect_type 1) and one footprint entry
 * (collect_type 2), then opens the collection from the more menu. It checks that all five tab
 * labels appear and that only the live room reaches the first tab.
 */
package com.pribenex.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.pribenex.R;

import org.junit.Test;

/**
 * My collection: "collect" in the own page's menu opens the collection with its five tabs;
 * the live tab lists the user's collected live rooms from the backend (collect type 1 only).
 */
public class CollectionTest extends AccountTestCase {

    @Test
    public void collectionListsCollectedLiveRooms() throws Exception {
        putUser("13800138061", "61", "收藏家", 10, "");
        backend.put("v5/content/sidebar/collect/get", "[{\"room_id\": \"301\", \"room_name\": \"黄山日出\", \"collect_type\": 1},"
                + " {\"id\": 7, \"title\": \"西湖足迹\", \"room_name\": \"西湖足迹\", \"collect_type\": 2}]");
        Activity main = startSignedIn("13800138061");
        openFromMoreMenu(main, R.id.collect);
        // The collection fills in after the menu tap, so the looper runs for a second before any
        // view is searched.
        idleFor(1000);

        View page = findFragment(main, "FragmentMyCollectionEntrance").getView();
        assertNotNull(describeScreen(main), page);
        for (String tab : new String[]{"直播", "视频", "MAP", "景区", "百科"}) {
            assertNotNull("tab " + tab + "\n" + describeScreen(main), findViewByText(page, tab));
        }
        ViewPager pager = page.findViewById(R.id.view_pager);
        assertEquals(0, pager.getCurrentItem());
        // The live tab's fragment is looked up only once the pager has added a child; with none,
        // live stays null and the next assertion fails.
        View live = pager.getChildCount() > 0 ? findFragment(main, "FragmentMyCollectionNavigation").getView() : null;
        assertNotNull(live);
        assertNotNull("the collected live room is listed\n" + describeScreen(main), findViewByText(page, "黄山日出"));
        // The search runs in the live tab's own view, not in the whole page, so this check
        // concerns that tab alone.
        assertNull("a collected footprint is not in the live tab", findViewByText(live, "西湖足迹"));
    }
}
