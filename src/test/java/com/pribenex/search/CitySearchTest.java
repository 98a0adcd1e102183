/*
 * A Picks subscriber is registered on the default EventBus before each test and removed after it,
 * so every pick the picker posts lands in picks.cities. Each test stubs the backend's picker main
 * page (and, for typing, the district search), opens the picker through openPicker, and then
 * checks the shown texts, the contents of each ViewPager page through page, and how many and which
 * cities were posted.
 */
package com.pribenex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.R;
import com.pribenex.mvp.model.DistrictListBean;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentSearchCityEntrance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * City search: the picker shows the backend's nearby shortcut and the districts of the
 * China page; typing a name asks the backend, and each page shows only its own kind (domestic /
 * foreign) of the answer; picking a city closes the picker and sends the city (event 20) to the
 * earth options that opened it. Leaving without a choice sends an empty name.
 */
public class CitySearchTest extends SearchTestCase {

    /** What the earth options menu receives: the events of code 20. */
    public static class Picks {
        /**
         * Holds the payloads in arrival order; each test expects exactly one, so a duplicate post
         * would fail it.
         */
        final List<Object> cities = new ArrayList<>();

        @Subscribe
        public void onEvent(Object event) {
            // Taking Object means every posted event reaches this method; only a BaseResponse with
            // errcode 20 counts, and its data is stored unchecked, to be cast to DistrictListBean
            // by the tests.
            if (event instanceof BaseResponse && ((BaseResponse) event).getErrcode() == 20) {
                cities.add(((BaseResponse) event).getData());
            }
        }
    }

    /** The picker's page with the nearby shortcut and no districts. */
    private static final String NO_CITIES = "{\"vicinity\": {\"text\": \"附近\", \"desc\": \"周边50公里\"}, \"china\": [], \"foreign\": []}";

    /**
     * JUnit makes a fresh instance per test, so the list starts empty in each.
     */
    private final Picks picks = new Picks();

    @Before
    public void listen() {
        EventBus.getDefault().register(picks);
    }

    @After
    public void stopListening() {
        // The default bus outlives the test; without this, earlier tests' Picks would go on
        // receiving events.
        EventBus.getDefault().unregister(picks);
    }

    @Test
    public void typedNameFindsTheCityAndPickingItSendsIt() throws Exception {
        backend.put("v5/content/search/district/main_page/get", "{\"vicinity\": {\"text\": \"附近\", \"desc\": \"周边50公里\"},"
                + " \"china\": [{\"districts\": [{\"name\": \"杭州\", \"lon\": 120.15, \"lat\": 30.28}]},"
                + " {\"districts\": [{\"name\": \"拉萨\", \"lon\": 91.11, \"lat\": 29.97}]}],"
                + " \"foreign\": [{\"districts\": [{\"name\": \"东京\", \"lon\": 139.69, \"lat\": 35.68}]}]}");
        // The stub answers the same three cities whatever is typed, flagging each with is_foreign;
        // 西安 holds no 成, so its absence below shows the picker filters the answer by the typed
        // text itself.
        backend.put("v5/content/search/district/get", "[{\"name\": \"成都\", \"lon\": 104.06, \"lat\": 30.57, \"is_foreign\": false},"
                + " {\"name\": \"成田\", \"lon\": 140.31, \"lat\": 35.77, \"is_foreign\": true},"
                + " {\"name\": \"西安\", \"lon\": 108.94, \"lat\": 34.34, \"is_foreign\": false}]");
        openPicker();
        assertNotNull(screen(), waitForText("周边50公里"));
        assertNotNull(screen(), findViewByText("杭州"));
        assertNotNull(findViewByText("拉萨"));

        EditText input = main.findViewById(R.id.et_input);
        input.setText("成");
        // Gives the typed text time to reach the backend and the answer time to be shown.
        idleFor(1000);
        assertNotNull(screen(), waitForText("成都"));
        View china = page(0);
        View foreign = page(1);
        assertNotNull(findViewByText(china, "成都"));
        // 成田 is flagged is_foreign true, so it belongs on page 1 only.
        assertNull("the China page shows no foreign city", findViewByText(china, "成田"));
        assertNull("the old list is gone", findViewByText(china, "杭州"));
        assertNull("only the cities whose name holds the typed text", findViewByText(china, "西安"));
        assertNotNull(findViewByText(foreign, "成田"));
        assertNull(findViewByText(foreign, "成都"));

        tapRow("成都");
        idleFor(500);
        assertNull("the picker closes\n" + screen(), findFragment(main, "FragmentSearchCityEntrance"));
        assertEquals(1, picks.cities.size());
        assertEquals("成都", ((DistrictListBean) picks.cities.get(0)).getName());
    }

    private void openPicker() throws Exception {
        home();
        FragmentSearchCityEntrance.start(MainActivity.getBaseFragment());
        assertNotNull(screen(), waitFor(FragmentSearchCityEntrance.class));
    }

    /** The view of the picker's page at that index (0: China, 1: foreign). */
    private View page(int index) {
        ViewPager pager = main.findViewById(R.id.view_pager_city);
        // Each page's view is searched on its own, so a city found on one page says nothing of the
        // other.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    @Test
    public void globalShortcutIsShownAndSendsGlobal() throws Exception {
        backend.put("v5/content/search/district/main_page/get", NO_CITIES);
        openPicker();
        // The stub has empty china and foreign lists, so 全球 cannot come from the backend data.
        assertTrue("全球 is on screen\n" + screen(), onScreen(waitForText("全球")));
        tapRow("全球");
        assertNull("the picker closes\n" + screen(), findFragment(main, "FragmentSearchCityEntrance"));
        assertEquals(1, picks.cities.size());
        assertEquals("全球", ((DistrictListBean) picks.cities.get(0)).getName());
    }

    @Test
    public void cancelSendsNoCity() throws Exception {
        backend.put("v5/content/search/district/main_page/get", NO_CITIES);
        openPicker();
        tap(main.getWindow().getDecorView(), R.id.bt_cancel);
        idleFor(500);
        assertNull(findFragment(main, "FragmentSearchCityEntrance"));
        // Cancelling still posts one event, its city carrying an empty name.
        assertEquals(1, picks.cities.size());
        assertEquals("", ((DistrictListBean) picks.cities.get(0)).getName());
    }
}
