package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.cyletec.earthframework.EarthView;
import com.cyletec.earthui.gallery.ui.AutoTextView;
import com.cyletec.earthframework.MarkerPoint;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.pribenex.R;
import com.pribenex.mvp.view.main.fragment.HomeEarthView;
import com.pribenex.widget.guideview.GuideView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The earth tab: the story points of EarthService stand as markers on the globe; tapping a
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
        View home = main.findViewById(R.id.home_earth);
        assertFalse("no card buttons before a marker is tapped", home.findViewById(R.id.btCardFlyTo).isShown());
        tapMarker(earth, home, 2, 91.1, 29.6);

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

    /** A gallery title cleared before its shortening ran stays empty, and does not get the old title back. */
    @Test
    public void galleryTitleClearedBeforeItIsShortenedStaysEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AutoTextView title = new AutoTextView(activity);
        title.setMaxLines(1);
        activity.setContentView(title, new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        idleFor(100);
        title.setAutoText("布达拉宫日落 布达拉宫日落 布达拉宫日落");
        title.setAutoText("");
        idleFor(100);
        assertEquals("", title.getText().toString());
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

    /**
     * A live point's card opens its room (the panel's room row) over the globe: the player is
     * see-through, so the globe the room flew to is drawn around its picture (16:9, in the middle of
     * the page) and the room's white title stands on it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roomOpenedFromTheGlobeStandsOverTheGlobe() throws Exception {
        Activity main = openRoomFromMarkerCard();
        View decor = main.getWindow().getDecorView();
        EarthView earth = findAll(decor, EarthView.class).get(0);
        TextView title = findViewByText("拉萨 · 布达拉宫广场");
        Bitmap screen = drawWindow(decor);
        Bitmap globe = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        earth.getSceneView().draw(new Canvas(globe));
        View player = findFragment(main, "FragmentHomeLive").getView().findViewById(R.id.video_view);
        int[] at = new int[2];
        player.getLocationOnScreen(at);
        int width = player.getWidth(), picture = width * 9 / 16, middle = at[1] + player.getHeight() / 2;
        // bands as tall as half the picture right above and below it
        for (int top : new int[]{middle - picture, middle + picture / 2}) {
            int points = 0, globeShown = 0;
            for (int y = top; y < top + picture / 2; y += 30) {
                for (int x = 0; x < width; x += 30, points++) {
                    if (screen.getPixel(x, y) == globe.getPixel(x, y)) globeShown++;
                }
            }
            assertTrue("the globe shows " + (top < middle ? "above" : "below") + " the picture: " + globeShown + " of " + points + " points",
                    globeShown > points * 9 / 10);
        }
        title.getLocationOnScreen(at);
        int letters = 0, globeBehind = 0;
        for (int y = at[1]; y < at[1] + title.getHeight(); y += 3) {
            for (int x = at[0]; x < at[0] + title.getWidth(); x += 3) {
                int pixel = screen.getPixel(x, y);
                if (pixel == title.getCurrentTextColor()) letters++;
                else if (pixel == globe.getPixel(x, y)) globeBehind++;
            }
        }
        assertTrue("the title's letters (" + letters + " points) stand on the globe (" + globeBehind + ")",
                letters > 0 && globeBehind > letters);
    }

    /**
     * The card stays open under a room opened from it, so the globe stays lifted 100 dp: the room's
     * bottom band (the chat's last line and the like count, white words) reads on what is drawn there.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void roomOpenedFromTheGlobeReadsAtItsBottom() throws Exception {
        Activity main = openRoomFromMarkerCard();
        View room = findFragment(main, "FragmentHomeLive").getView();
        ViewGroup chat = room.findViewById(R.id.rv_chat_room);
        TextView lastLine = chat.getChildAt(chat.getChildCount() - 1).findViewById(R.id.tv_name_and_text);
        assertTrue("the chat's last line: " + lastLine.getText(), lastLine.getText().toString().startsWith("系统提示"));
        Bitmap screen = drawWindow(main.getWindow().getDecorView());
        for (TextView words : new TextView[]{lastLine, room.findViewById(R.id.tv_love_live)}) {
            int[] at = new int[2];
            words.getLocationOnScreen(at);
            int letters = 0, readable = 0;
            for (int y = at[1]; y < at[1] + words.getHeight(); y += 3) {
                for (int x = at[0]; x < at[0] + words.getWidth(); x += 3) {
                    int pixel = screen.getPixel(x, y);
                    if (pixel == words.getCurrentTextColor()) letters++;
                    else if (ColorUtils.calculateContrast(words.getCurrentTextColor(), pixel) >= 4.5) readable++;
                }
            }
            assertTrue("\"" + words.getText() + "\" (" + letters + " points of its colour) reads on what is under it ("
                    + readable + " points at 4.5:1 or more)", letters > 0 && readable > letters);
        }
    }

    /**
     * Opens the room of a live point from its marker's card (the panel's room row) and waits for the
     * globe to fly to the room.
     */
    private Activity openRoomFromMarkerCard() throws Exception {
        backend.put("v5/content/earth/point/filter/get", "[{\"id\": 301, \"title\": \"布达拉宫广场\", \"content_type\": 1,"
                + " \"position\": {\"lon\": \"91.1172\", \"lat\": \"29.6578\", \"show_address\": \"西藏拉萨市城关区\"}}]");
        Activity main = startApp();
        tapTab(main, "地球");
        View decor = main.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) { // the earth tab's guides, closed as a user does
            for (GuideView guide : GuidesTest.shownGuides(decor)) {
                View close = guide.findViewById(R.id.iv_cancel);
                tap(close != null ? close : guide);
            }
        }
        EarthView earth = findAll(decor, EarthView.class).get(0);
        View home = main.findViewById(R.id.home_earth);
        tapMarker(earth, home, 1, 91.1172, 29.6578);
        tap(home.findViewById(R.id.site_earth_panel_cell));
        // the globe flies to the room (about 9 s)
        idleUntil(() -> Math.abs(earth.getSceneView().getCurrentViewpointCamera().getLocation().getY() - 29.6578) < 1e-6, 12000);
        assertNotNull("the room opens\n" + screen(main), findViewByText("拉萨 · 布达拉宫广场"));
        return main;
    }

    /** The window as drawn on the screen. */
    private static Bitmap drawWindow(View decor) {
        drawFrames(decor, 500);
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screen));
        return screen;
    }

    /** Comes closer (from the start height the globe is a few markers wide) and taps the marker on lon/lat. */
    private static void tapMarker(EarthView earth, View home, int points, double lon, double lat) {
        home.findViewById(R.id.btZoomIn).performClick();
        idleFor(1500);
        home.findViewById(R.id.btZoomIn).performClick();
        idleFor(1500);
        assertTrue("the points stand as markers: " + earth.getMarkerLayout().getShownPoints()
                        + " camera " + earth.getSceneView().getCurrentViewpointCamera().getLocation(),
                idleUntil(() -> earth.getMarkerLayout().getShownPoints().size() == points, 5000));
        // its view's bottom centre is on the point
        View marker = markerAt(earth, lon, lat);
        assertNotNull("a marker stands on " + lon + ", " + lat, marker);
        tapAt(earth, marker.getTranslationX() + marker.getLayoutParams().width / 2f,
                marker.getTranslationY() + marker.getLayoutParams().height / 2f);
        idleFor(1000);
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
