package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyletec.earthframework.EarthView;
import com.cyletec.earthframework.MarkerPoint;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Job 4, the earth tab: the story points of EarthService stand as markers on the globe; tapping a
 * marker opens its gallery card (address and detail panel), and the card's fly-to button brings
 * the camera down onto the point; refresh shows the points again.
 */
public class EarthGlobeTest extends HomeScreenCase {

    static final String POINTS = "[{\"id\": 501, \"title\": \"广州塔夜景\", \"content_type\": 8, \"cover_url\": \"\","
            + " \"position\": {\"lon\": \"113.3\", \"lat\": \"23.1\", \"city\": \"广州市\", \"show_address\": \"广东广州市\"}},"
            + " {\"id\": 502, \"title\": \"布达拉宫日落\", \"content_type\": 8, \"cover_url\": \"\","
            + " \"position\": {\"lon\": \"91.1\", \"lat\": \"29.6\", \"city\": \"拉萨市\", \"show_address\": \"西藏拉萨市\"}}]";

    @Test
    public void markersOpenTheirGalleryAndFlyToMovesTheCamera() throws Exception {
        backend.put("v5/content/earth/point/filter/get", POINTS);
        Activity main = startApp();
        tapTab(main, "地球");

        EarthView earth = findAll(main.getWindow().getDecorView(), EarthView.class).get(0);
        // From the start height the whole globe is a few markers wide: come closer first.
        View home = main.findViewById(R.id.home_earth);
        home.findViewById(R.id.btZoomIn).performClick();
        idleFor(1500);
        home.findViewById(R.id.btZoomIn).performClick();
        idleFor(1500);
        assertTrue("both points stand as markers: " + earth.getMarkerLayout().getShownPoints()
                        + " camera " + earth.getSceneView().getCurrentViewpointCamera().getLocation(),
                idleUntil(() -> earth.getMarkerLayout().getShownPoints().size() == 2, 5000));

        assertFalse("no card buttons before a marker is tapped", home.findViewById(R.id.btCardFlyTo).isShown());
        // Tap the marker standing on Lhasa (its view's bottom centre is on the point).
        View marker = markerAt(earth, 91.1, 29.6);
        assertNotNull("a marker stands on Lhasa", marker);
        tapAt(earth, marker.getTranslationX() + marker.getLayoutParams().width / 2f,
                marker.getTranslationY() + marker.getLayoutParams().height / 2f);
        idleFor(1000);

        TextView address = home.findViewById(R.id.markerAddressTv);
        assertEquals("the tapped point's card opens\n" + screen(main), "西藏拉萨市", address.getText().toString());
        ViewGroup panel = home.findViewById(R.id.sitePanelViewContainer);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertTrue("the detail panel is built", panel.getChildCount() > 0);
        assertTrue("the panel is in view", onScreen(panel));
        assertTrue("the panel opens with its title and 关闭 in view", onScreen(panel.findViewById(R.id.site_earth_panel_tv_title))
                && onScreen(findViewByText(panel, "关闭")));

        assertTrue(home.findViewById(R.id.btCardFlyTo).isShown());
        home.findViewById(R.id.btCardFlyTo).performClick();
        // The flight takes 6 to 10 s.
        idleUntil(() -> earth.getSceneView().getCurrentViewpointCamera().getLocation().getZ() < 1501, 12000);
        idleFor(500);
        Point camera = earth.getSceneView().getCurrentViewpointCamera().getLocation();
        assertEquals(91.1, camera.getX(), 0.01);
        assertEquals(29.6, camera.getY(), 0.01);
        assertEquals("the camera comes down to the point", 1500, camera.getZ(), 1);

        // Refresh (its handler) goes back up and loads the first page again.
        ((HomeEarthView) home).onRefresh();
        assertTrue("refresh shows the points again", idleUntil(() -> earth.getMarkerLayout().getAdapter().getCount() == 2, 12000));
    }

    /** A city picked under 内容 stays in view (the globe's auto-rotation does not take it back); the weather button opens the weather. */
    @Test
    public void pickedCityStaysInViewAndWeatherOpens() throws Exception {
        backend.put("v5/content/search/district/main_page/get",
                "{\"vicinity\": {\"text\": \"附近\"}, \"china\": [{\"districts\": [{\"name\": \"杭州\", \"lon\": 120.15, \"lat\": 30.28, \"fly_to_height\": 20000}]}]}");
        Activity main = startApp();
        tapTab(main, "地球");
        EarthView earth = findAll(main.getWindow().getDecorView(), EarthView.class).get(0);
        idleFor(6000); // the globe starts turning
        View home = main.findViewById(R.id.home_earth);
        tap(ReflectionHelpers.getField(home, "contentView"));
        tapText(main, "选择城市");
        tapText(main, "杭州");
        tap(findViewByText("确定"));
        assertTrue("the camera comes down to the city", idleUntil(() -> earth.getAltitude() < 20001, 12000));
        idleFor(3000);
        Point camera = earth.getSceneView().getCurrentViewpointCamera().getLocation();
        assertEquals(120.15, camera.getX(), 0.01);
        assertEquals(30.28, camera.getY(), 0.01);

        tap(ReflectionHelpers.getField(home, "weatherView"));
        idleFor(1000);
        assertNotNull("the weather opens\n" + screen(main), findFragment(main, "FragmentWeather"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.site_detail_view_fl_container_weather).getVisibility());
    }

    /** The marker view whose bottom centre stands on lon/lat, or null. */
    static View markerAt(EarthView earth, double lon, double lat) {
        android.graphics.Point screen = earth.getSceneView()
                .locationToScreen(new Point(lon, lat, SpatialReferences.getWgs84())).getScreenPoint();
        ViewGroup layout = earth.getMarkerLayout();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            float centreX = v.getTranslationX() + lp.width / 2f;
            float bottom = v.getTranslationY() + lp.height;
            if (v.getVisibility() == View.VISIBLE && Math.abs(centreX - screen.x) <= lp.width / 2f
                    && Math.abs(bottom - screen.y) <= lp.height) {
                return v;
            }
        }
        return null;
    }
}
