package com.pribenex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.pribenex.R;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * Search: the live tab's search button opens FragmentSearchEntrance, whose recommend pane
 * shows the backend's hot words and hot places; tapping a hot word fills the search box, the
 * combined tab (FragmentSearchTotal) shows the sections of the records that hold the word, and a
 * place opens its site detail. Then the rule of the combined tab: no results in any section shows
 * the empty state; its rows fit a phone, two MAP rows on the first screen.
 */
public class SearchTest extends SearchTestCase {

    /** What the backend can find: places, a topic and a user; a search lists those that hold its word. */
    static final String RECORDS = "{\"sites\": [{\"name\": \"西湖风景名胜区\", \"nation\": \"中国\", \"province\": \"浙江省\","
            + " \"city\": \"杭州市\", \"lon\": 120.14, \"lat\": 30.24}, {\"name\": \"八达岭长城\", \"nation\": \"中国\","
            + " \"province\": \"北京市\", \"city\": \"北京市\", \"lon\": 116.02, \"lat\": 40.36}],"
            + " \"topics\": [{\"topic_id\": \"3\", \"topic_name\": \"长城脚下\"}], \"users\": [{\"user_id\": \"4\", \"user_name\": \"西湖边\"}]}";

    @Test
    public void hotWordSearchShowsTheCombinedResults() throws Exception {
        backend.put("v5/content/search/main_page/5.2.4/get", "{\"hot_search_words\": [{\"word\": \"西湖\", \"is_hot\": 1},"
                + " {\"word\": \"长城\"}], \"hot_search_sites\": [{\"word\": \"故宫博物院\"}]}");
        backend.put("v5/content/search", RECORDS);
        openSearch();
        assertNotNull(screen(), waitForText("热门搜索"));
        assertNotNull(findViewByText("热门地点"));
        assertNotNull(findViewByText("故宫博物院"));

        tapRow("西湖");
        FragmentSearchEntrance entrance = (FragmentSearchEntrance) findFragment(main, "FragmentSearchEntrance");
        assertEquals("西湖", entrance.etInput.getText().toString());
        assertEquals(View.GONE, entrance.getView().findViewById(R.id.search_story_fl_recommend).getVisibility());
        assertNotNull(screen(), waitForText("相关地点"));
        assertNull("only the records that hold the word", findViewByText("八达岭长城"));
        assertNull("no section without results", findViewByText("相关话题"));
        assertNull("users are not part of the combined tab", findViewByText("相关用户"));

        tapRow("西湖风景名胜区");
        assertNotNull("the place opens its site detail\n" + screen(), waitFor(
                com.pribenex.mvp.view.main.fragment.FragmentSiteDetail.class));
        assertNotNull(screen(), waitForText("西湖风景名胜区"));
    }

    @Test
    public void searchWithoutResultsShowsTheEmptyState() throws Exception {
        backend.put("v5/content/search/main_page/5.2.4/get", "{\"hot_search_words\": [], \"hot_search_sites\": []}");
        backend.put("v5/content/search", RECORDS);
        openSearch();
        FragmentSearchEntrance entrance = waitFor(FragmentSearchEntrance.class);
        assertNull("no hot words, no hot column", findViewByText("热门搜索"));

        entrance.etInput.setText("无此地名");
        idleFor(1000);
        View total = findFragment(main, "FragmentSearchTotal").getView();
        assertEquals(screen(), View.VISIBLE, total.findViewById(R.id.empty_container).getVisibility());
        assertNull(findViewByText("相关地点"));
    }

    @Test
    public void aFailedSearchRunsAgainForTheSameWord() throws Exception {
        backend.put("v5/content/search/main_page/5.2.4/get", "{\"hot_search_words\": [], \"hot_search_sites\": []}");
        backend.put("v5/content/search", "null"); // the backend answers no results
        openSearch();
        FragmentSearchEntrance entrance = waitFor(FragmentSearchEntrance.class);
        entrance.etInput.setText("西湖");
        waitReal(() -> false, 4000); // the app asks three times, a second apart, then gives up
        backend.put("v5/content/search", RECORDS);
        entrance.etInput.setText("西湖");
        assertNotNull(screen(), waitForTextRealTime("相关地点"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone
    public void twoMapRowsFitTheFirstScreen() throws Exception {
        backend.put("v5/content/search/main_page/5.2.4/get", "{\"hot_search_words\": [], \"hot_search_sites\": []}");
        backend.put("v5/content/search", "{\"footprints\": [{\"footprint_id\": 1, \"title\": \"西湖一日\"},"
                + " {\"footprint_id\": 2, \"title\": \"西湖夜游\"}]}");
        openSearch();
        waitFor(FragmentSearchEntrance.class).etInput.setText("西湖");
        idleFor(1000);
        for (String title : new String[]{"西湖一日", "西湖夜游"}) {
            assertTrue(title + " on the first screen\n" + screen(), onScreen(waitForText(title)));
        }
    }

    /** Switches to the live tab and taps its search button. */
    private void openSearch() throws Exception {
        home();
        tapRow("直播");
        tap(main.findViewById(R.id.fragment_home_main_view), R.id.iv_search);
        idleFor(500);
    }
}
