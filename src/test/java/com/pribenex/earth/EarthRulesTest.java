package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.cyletec.earthframework.EarthView;
import com.pribenex.R;

import org.junit.Test;

/**
 * Rules of the earth tab: while a card is open only its point's marker stands; a tap on the bare
 * globe closes the card and every marker and the weather button come back; the zoom buttons halve and double the height, never above the start height (30,000 km)
 * and never down to 1 km.
 */
public class EarthRulesTest extends HomeScreenCase {

    @Test
    public void bareGlobeTapClosesTheCardAndBringsTheMarkersBack() throws Exception {
        backend.put("v5/content/earth/point/filter/get", EarthGlobeTest.POINTS);
        Activity main = startApp();
        tapTab(main, "地球");
        View home = main.findViewById(R.id.home_earth);
        EarthView earth = findAll(main.getWindow().getDecorView(), EarthView.class).get(0);
        zoomIn(home, 2);
        assertTrue(idleUntil(() -> earth.getMarkerLayout().getShownPoints().size() == 2, 5000));

        int markers = earth.getMarkerLayout().getAdapter().getCount();
        View marker = EarthGlobeTest.markerAt(earth, 91.1, 29.6);
        tapAt(earth, marker.getTranslationX() + marker.getLayoutParams().width / 2f,
                marker.getTranslationY() + marker.getLayoutParams().height / 2f);
        idleFor(1000);
        TextView address = home.findViewById(R.id.markerAddressTv);
        assertEquals("西藏拉萨市", address.getText().toString());
        assertEquals("only the open point's marker stands", 1, earth.getMarkerLayout().getAdapter().getCount());

        tapAt(earth, 2, 2);
        idleFor(1000);
        assertEquals("the card closes", "", address.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.sitePanelViewContainer).getVisibility());
        assertEquals("every marker comes back", markers, earth.getMarkerLayout().getAdapter().getCount());
        assertTrue("the weather button comes back, in view", onScreen(home.findViewById(R.id.weatherView)));
    }

    @Test
    public void zoomStaysBetweenOneKilometreAndTheStartHeight() throws Exception {
        Activity main = startApp();
        tapTab(main, "地球");
        View home = main.findViewById(R.id.home_earth);
        EarthView earth = findAll(main.getWindow().getDecorView(), EarthView.class).get(0);

        zoomIn(home, 2);
        assertEquals(7.5e6, altitude(earth), 1);
        home.findViewById(R.id.btZoomOut).performClick();
        idleFor(500);
        assertEquals(1.5e7, altitude(earth), 1);
        home.findViewById(R.id.btZoomOut).performClick();
        home.findViewById(R.id.btZoomOut).performClick();
        idleFor(500);
        assertEquals("never above the start height", 3e7, altitude(earth), 1);

        zoomIn(home, 20);
        // 30,000 km halved 14 times is 1,831 m; once more would be below 1 km.
        assertEquals(3e7 / (1 << 14), altitude(earth), 1);
    }

    private static void zoomIn(View home, int times) {
        for (int i = 0; i < times; i++) {
            home.findViewById(R.id.btZoomIn).performClick();
            idleFor(300);
        }
        idleFor(500);
    }

    private static double altitude(EarthView earth) {
        return earth.getSceneView().getCurrentViewpointCamera().getLocation().getZ();
    }
}
