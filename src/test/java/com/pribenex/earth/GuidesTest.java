package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.widget.guideview.GuideView;
import com.pribenex.widget.rainview.RainView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/**
 * Guides and festive effects: the explore tab's publish guide shows on the first start;
 * the first visit of the earth tab shows the refresh guide, and closing it (its close image, in
 * view) shows the explore guide, once only; when the app config carries the festive
 * greeting, lanterns rain over the home screen a few seconds after the start.
 */
public class GuidesTest extends HomeScreenCase {

    @Test
    public void earthGuidesShowOnceInTurn() throws Exception {
        Activity main = startApp();
        View decor = main.getWindow().getDecorView();
        // The explore tab's publish guide comes first.
        List<GuideView> guides = shownGuides(decor);
        assertEquals("the publish guide\n" + screen(main), 1, guides.size());
        guides.get(0).performClick();
        idleFor(500);
        assertTrue(shownGuides(decor).isEmpty());

        tapTab(main, "地球");
        guides = shownGuides(decor);
        assertEquals("the refresh guide\n" + screen(main), 1, guides.size());
        GuideView refresh = guides.get(0);

        closeByItsImage(refresh);
        assertTrue(refresh.isDismissed());
        guides = shownGuides(decor);
        assertEquals("the explore guide follows", 1, guides.size());
        closeByItsImage(guides.get(0));
        assertTrue("no guide left", shownGuides(decor).isEmpty());

        tapTab(main, "探索");
        tapTab(main, "地球");
        assertTrue("the guides show once only", shownGuides(decor).isEmpty());
    }

    @Test
    public void festiveConfigMakesLanternsRain() throws Exception {
        backend.put("v5/content/app_config/get", "{\"new_version\": {\"version_name\": \"1.0.0\", \"update_logic\": 10},"
                + " \"other_activity\": {\"christmas_blessings\": {}}}");
        Activity main = startApp();
        RainView rain = main.findViewById(R.id.rain_view);
        assertTrue("the lanterns fall\n" + screen(main), idleUntil(rain::isRaining, 6000));
        assertEquals(View.VISIBLE, rain.getVisibility());
    }

    @Test
    public void noRainWithoutTheFestiveConfig() throws Exception {
        backend.put("v5/content/app_config/get", "{\"new_version\": {\"version_name\": \"1.0.0\", \"update_logic\": 10}}");
        Activity main = startApp();
        idleFor(6000);
        assertFalse(((RainView) main.findViewById(R.id.rain_view)).isRaining());
    }

    @Test
    public void rainStoppedBeforeItsFirstLayoutStaysOff() throws Exception {
        Activity main = startApp();
        RainView rain = new RainView(main);
        ((ViewGroup) main.findViewById(R.id.rain_view).getParent()).addView(rain);
        rain.start(true, Arrays.asList(R.mipmap.lantern_1));
        rain.stop();
        idleFor(500);
        assertFalse(rain.isRaining());
    }

    /** Taps the guide's close image, once the guide's bubble and the image are wholly in view. */
    private static void closeByItsImage(GuideView guide) {
        View close = guide.findViewById(R.id.iv_cancel);
        assertTrue("the guide's bubble is in view", onScreen((View) close.getParent()));
        assertTrue("its close image is in view", onScreen(close));
        close.performClick();
        idleFor(500);
    }

    static List<GuideView> shownGuides(View decor) {
        List<GuideView> guides = findAll(decor, GuideView.class);
        guides.removeIf(g -> g.isDismissed() || !g.isShown());
        return guides;
    }
}
