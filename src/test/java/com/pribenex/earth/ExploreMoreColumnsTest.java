package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.pribenex.R;

import org.junit.Test;

/**
 * The explore tab's 更多 on the live column: the sheet lists 全部 and the server's live
 * columns, a tap on one switches the column pager to it and closes the sheet, and Close closes it.
 */
public class ExploreMoreColumnsTest extends HomeScreenCase {

    @Test
    public void moreListsTheLiveColumnsAndSwitchesToTheOneTapped() throws Exception {
        backend.put("v5/content/columns/list/get", "{\"live\": [{\"id\": -100, \"column_ch\": \"全部\"},"
                + " {\"id\": 11, \"column_ch\": \"风景\"}, {\"id\": 12, \"column_ch\": \"城市\"}]}");
        Activity main = startApp();
        idleFor(1500);
        assertEquals("FragmentHomeFirstLive", ExploreTabTest.currentPage());
        View live = ExploreTabTest.currentPageView();
        ViewPager columns = live.findViewById(R.id.view_home_second_video_vp);

        View sheet = openMore(main, live);
        for (String title : new String[]{"全部", "风景", "城市"}) {
            assertTrue("column " + title + "\n" + screen(main), shows(sheet, title));
        }
        tap(findViewByText(sheet, "城市"));
        assertEquals("the pager shows the tapped column", 2, columns.getCurrentItem());
        assertNull("the sheet closes", findFragment(main, "MoreTabSelectDialogFragment"));

        sheet = openMore(main, live);
        tap(sheet.findViewById(R.id.layout_fragment_more_tag_close));
        assertNull("Close closes the sheet", findFragment(main, "MoreTabSelectDialogFragment"));
        assertEquals(2, columns.getCurrentItem());
    }

    /** Taps 更多 on the live column and returns the sheet's view once its list is handed over. */
    private View openMore(Activity main, View live) throws InterruptedException {
        tap(live.findViewById(R.id.fragment_home_first_video_tag_more_btn));
        Thread.sleep(400); // the list is handed to the sheet by a 300 ms timer of real time
        idleFor(200);
        DialogFragment more = (DialogFragment) findFragment(main, "MoreTabSelectDialogFragment");
        assertNotNull(screen(main), more);
        return more.getView();
    }
}
