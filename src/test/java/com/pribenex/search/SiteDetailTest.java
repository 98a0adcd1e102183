/*
 * Both tests put a weather list and an empty nearby list on the fake backend, start the app with
 * home(), and then open FragmentSiteDetail straight away with a Position that Gson builds from
 * JSON, passing true to ask for the weather. The test then reads visibility flags and texts inside
 * two containers: the weather container and the site panel. The first test also uses the weather
 * summary above the panel, which links the two containers through close and reopen taps. The
 * second test checks that a position without a type stays on its panel, even though the backend
 * would still answer weather.
 */
package com.pribenex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.Gson;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.position.Position;
import com.pribenex.mvp.view.main.fragment.FragmentSiteDetail;

import org.junit.Test;

/**
 * Site detail and weather: a place whose position carries weather (position_type 20),
 * opened with the weather asked for, shows the weather of the backend for its coordinates (today,
 * tomorrow, the forecast count, its days side by side in view) over the site panel; closing the
 * weather shows the panel with the place's name. A place without weather opens on its panel and
 * offers no weather.
 */
public class SiteDetailTest extends SearchTestCase {

    /**
     * The first entry is today, and its tem and wea fill the summary ("21", "晴"). Each day shows
     * its range as min_tem/max_tem, so 18 and 26 give "18/26". Three entries give "3天预报". The
     * later days leave fields out; the third has no tem, air or wind.
     */
    private static final String WEATHER = "{\"weather_list\": ["
            + "{\"date\": \"2026-12-17\", \"week\": \"星期四\", \"tem\": \"21\", \"wea\": \"晴\", \"min_tem\": \"18\","
            + " \"max_tem\": \"26\", \"air\": \"35\", \"air_level\": \"优\", \"win_name\": \"东风\", \"win_speed\": \"2级\", \"humidity\": \"40%\"},"
            + "{\"date\": \"2026-12-18\", \"week\": \"星期五\", \"tem\": \"17\", \"wea\": \"小雨\", \"min_tem\": \"12\","
            + " \"max_tem\": \"19\", \"air\": \"50\", \"air_level\": \"良\"},"
            + "{\"date\": \"2026-12-19\", \"week\": \"星期六\", \"wea\": \"阴\", \"min_tem\": \"10\", \"max_tem\": \"15\", \"air_level\": \"优\"}]}";

    @Test
    public void weatherOfThePlaceShowsOverItsPanel() throws Exception {
        backend.put("v5/content/weather/list/get", WEATHER);
        backend.put("v5/content/recommend/nearby/get", "{\"total\": 0, \"docs\": []}");
        home();

        // Type 20 marks a place that carries weather, and true asks for it. The panel should show
        // address, not show_address, and city is the name the weather shows.
        FragmentSiteDetail.start(position("{\"position_type\": 20, \"lon\": \"104.06\", \"lat\": \"30.57\","
                + " \"city\": \"成都市\", \"show_address\": \"成都市\", \"address\": \"四川省成都市\"}"), true);
        FragmentSiteDetail detail = waitFor(FragmentSiteDetail.class);
        assertNotNull(screen(), detail);
        View weather = detail.getView().findViewById(R.id.site_detail_view_fl_container_weather);
        assertEquals(View.VISIBLE, weather.getVisibility());
        assertNotNull(screen(), waitForText("3天预报"));
        // A visible flag alone passes before layout; a positive height proves the weather was
        // measured and laid out.
        assertTrue("the weather is laid out on the screen, " + weather.getHeight() + " px high", weather.getHeight() > 0);
        assertNotNull(findViewByText(weather, "18/26"));
        assertNotNull(findViewByText(weather, "12/19"));
        View thirdDay = findViewByText(weather, "星期六");
        // getGlobalVisibleRect returns false for a view clipped out of its parents, so the third
        // day must fit beside the first two.
        assertTrue("the third day of the forecast is in view", thirdDay != null && thirdDay.getGlobalVisibleRect(new android.graphics.Rect()));
        assertNotNull(findViewByText(weather, "成都市"));

        View panel = detail.getView().findViewById(R.id.site_panel_view_container);
        // While the weather is open, the panel is INVISIBLE rather than GONE, so it keeps its
        // place in the layout.
        assertEquals(View.INVISIBLE, panel.getVisibility());

        tap(weather, R.id.bt_close);
        assertEquals(View.INVISIBLE, weather.getVisibility());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(screen(), findViewByText(panel, "四川省成都市"));
        View summary = detail.getView().findViewById(R.id.container_top_weather);
        assertEquals("today's weather sums up above the panel", View.VISIBLE, summary.getVisibility());
        // The summary shows today's temperature and weather from the first entry of WEATHER.
        assertNotNull(findViewByText(summary, "21"));
        assertNotNull(findViewByText(summary, "晴"));

        // The summary container takes the tap itself; the 300 ms idle lets the weather view come
        // back.
        summary.performClick();
        idleFor(300);
        assertEquals("tapping the summary opens the weather again", View.VISIBLE, weather.getVisibility());
    }

    @Test
    public void placeWithoutWeatherOpensOnItsPanel() throws Exception {
        backend.put("v5/content/weather/list/get", WEATHER);
        backend.put("v5/content/recommend/nearby/get", "{\"total\": 0, \"docs\": []}");
        home();

        // There is no position_type here, so no weather shows, even with true passed and WEATHER
        // still on the backend.
        FragmentSiteDetail.start(position("{\"lon\": \"104.06\", \"lat\": \"30.57\", \"address\": \"宽窄巷子\"}"), true);
        FragmentSiteDetail detail = waitFor(FragmentSiteDetail.class);
        assertNotNull(screen(), findViewByText("宽窄巷子"));
        assertEquals(View.INVISIBLE, detail.getView().findViewById(R.id.site_detail_view_fl_container_weather).getVisibility());
        // Without weather, the big container is only INVISIBLE, while the summary is GONE.
        assertEquals(View.GONE, detail.getView().findViewById(R.id.container_top_weather).getVisibility());
        assertNull("no weather page", findFragment(main, "FragmentWeather"));
    }

    /**
     * Parses the JSON the way a backend answer would be parsed; fields missing from the JSON keep
     * Gson's defaults.
     */
    private static Position position(String json) {
        return new Gson().fromJson(json, Position.class);
    }
}
