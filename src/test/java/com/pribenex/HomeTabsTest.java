package com.pribenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;

/**
 * The home shell: after the start the home page (FragmentHome) holds the bottom bar, and
 * shows the explore tab; tapping the bar's tabs shows the explore, earth and live tab views one at
 * a time, the live tab's page filling it down to the bar.
 */
public class HomeTabsTest extends AppTestCase {

    @Test
    public void bottomBarSwitchesTheThreeTabs() throws Exception {
        Activity main = startApp();
        assertNotNull(describeScreen(main), findFragment(main, "FragmentHome"));
        assertShown(main, R.id.home_explore);
        View bar = main.findViewById(R.id.bottom_bar);

        tap(bar, "地球");
        assertShown(main, R.id.home_earth);
        tap(bar, "直播");
        assertShown(main, R.id.fragment_home_main_view);
        View page = main.findViewById(R.id.home_main_view_fl_container);
        int[] pageAt = new int[2], barAt = new int[2];
        page.getLocationInWindow(pageAt);
        bar.getLocationInWindow(barAt);
        assertEquals("the live tab's page reaches down to the bottom bar", barAt[1], pageAt[1] + page.getHeight());
        tap(bar, "探索");
        assertShown(main, R.id.home_explore);
    }

    private void tap(View bar, String tab) {
        TextView view = findViewByText(bar, tab);
        assertNotNull("bottom bar tab " + tab, view);
        view.performClick();
        idleFor(300);
    }

    /** The tab view with that id is the one shown; the other two are gone. */
    private static void assertShown(Activity main, int shownId) {
        for (int id : new int[]{R.id.home_explore, R.id.home_earth, R.id.fragment_home_main_view}) {
            assertEquals(main.getResources().getResourceEntryName(id),
                    id == shownId ? View.VISIBLE : View.GONE, main.findViewById(id).getVisibility());
        }
    }
}
