/*
 * Checks the explore tab against JSON replies planted in the backend. Each test puts the replies
 * it needs, starts the app, idles, and then finds views by type or text. Tabs are looked up inside
 * the MagicIndicator under home_explore. Pages are looked up through the two static helpers at the
 * end, which read FragmentHomeFirst's static pager and ask its FragmentAdapter for the fragment at
 * the current index. In this file those helpers are called only after startApp and some idling.
 */
package com.pribenex.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pribenex.base.view.activity.fragment.FragmentAdapter;
import com.pribenex.mvp.model.entity.ExploreColumnEntity;
import com.pribenex.mvp.view.main.fragment.FragmentExploreSecond;
import com.pribenex.mvp.view.main.fragment.FragmentHomeFirst;
import com.pribenex.widget.MyCustomPagerTitleView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/**
 * The explore tab: the home columns of the server (all but the first two) become the tabs
 * over the explore pages, the live column is selected first, and tapping a tab shows its page; the
 * short-video page has a tab for each of the server's video columns; a
 * second-level explore screen shows its column's header and the column's entries; the live page's
 * "全部" lists the recommended rooms after the home live tab has read that feed; a column pulled
 * down asks whether the followed have news, and the follow tab's red dot shows at its title when
 * they have; each column's first item starts high on the first screen with its title in view, and
 * 百科's three covers each take a third of the row.
 */
public class ExploreTabTest extends HomeScreenCase {

    /**
     * Eight home columns. The tests expect the first two, 地球 and 热门, to get no tab, which leaves
     * six tabs from 关注 to 百科.
     */
    static final String COLUMNS = "[{\"column_name\": \"地球\", \"column_type\": 0}, {\"column_name\": \"热门\", \"column_type\": 0},"
            + " {\"column_name\": \"关注\", \"column_type\": 64}, {\"column_name\": \"推荐\", \"column_type\": 99},"
            + " {\"column_name\": \"正在直播\", \"column_type\": 1}, {\"column_name\": \"短视频\", \"column_type\": 8},"
            + " {\"column_name\": \"卫星TV\", \"column_type\": 16}, {\"column_name\": \"百科\", \"column_type\": 4}]";

    @Test
    public void columnsBecomeTabsThatSwitchThePages() throws Exception {
        backend.put("v5/content/columns/get/home/column", COLUMNS);
        Activity main = startApp();
        idleFor(1500);

        // The first MagicIndicator found under the explore container is used as the tab strip, and
        // every tab title below is searched inside it.
        View tabs = findAll(main.findViewById(com.pribenex.R.id.home_explore), MagicIndicator.class).get(0);
        for (String title : new String[]{"关注", "推荐", "正在直播", "短视频", "卫星TV", "百科"}) {
            assertTrue("tab " + title + "\n" + screen(main), shows(tabs, title));
        }
        assertFalse("the first two columns get no tab", shows(tabs, "热门"));
        assertEquals("the live column opens first", "FragmentHomeFirstLive", currentPage());

        // currentPage reports the class name of the fragment now shown, so a title wired to the
        // wrong page fails here.
        tap(findViewByText(tabs, "短视频"));
        assertEquals("FragmentHomeFirstVideo", currentPage());
        tap(findViewByText(tabs, "百科"));
        assertEquals("FragmentHomeFirstNews", currentPage());
    }

    @Test
    public void theServerVideoColumnsBecomeTabsOfTheVideoPage() throws Exception {
        backend.put("v5/content/columns/get/home/column", COLUMNS);
        // The reply holds 全部 (id -100) and one real column, 旅拍 (id 21). The video page's pager
        // must therefore hold exactly 2 pages.
        backend.put("v5/content/columns/list/get", "{\"video\": [{\"id\": -100, \"column_ch\": \"全部\"}, {\"id\": 21, \"column_ch\": \"旅拍\"}]}");
        Activity main = startApp();
        idleFor(1500);
        tap(findViewByText(findAll(main.findViewById(com.pribenex.R.id.home_explore), MagicIndicator.class).get(0), "短视频"));
        View video = currentPageView();
        assertTrue("the video column is a tab\n" + screen(main), shows(video.findViewById(com.pribenex.R.id.indicator), "旅拍"));
        assertEquals("全部 and the one column", 2, ((ViewPager) video.findViewById(com.pribenex.R.id.view_home_second_video_vp)).getAdapter().getCount());
    }

    @Test
    public void eachColumnShowsItsFirstItemOnTheFirstScreen() throws Exception {
        // One live entry with data_type 30 feeds the follow, recommend and live replies, so 洱海日出
        // is the expected first item of three columns.
        String live = "[{\"data_type\": 30, \"live\": {\"room_id\": \"81\", \"room_name\": \"洱海日出\"}}]";
        backend.put("v5/content/columns/get/home/column", COLUMNS);
        backend.put("v5/content/live/attention/mixture/list/get", live);
        backend.put("v5/content/recommend/user/recommend/new/home", "{\"content\": " + live + "}");
        backend.put("v5/content/recommend/user/recommend/live", "{\"content\": " + live + "}");
        backend.put("v5/content/recommend/user/recommend/video", "{\"content\": [{\"data_type\": 80, \"video\": {\"id\": 5, \"video_name\": \"雪山短片\"}}]}");
        backend.put("v5/content/columns/get/by/tag", TvChannelsTest.GROUPS);
        backend.put("v5/content/live/column/list/get", TvChannelsTest.CHANNELS);
        backend.put("v5/content/recommend/user/recommend/news", "{\"content\": [{\"data_type\": 71, \"encyclopedia\": {\"id\": 1, \"title\": \"周庄的石桥\", \"list_layout\": 40, \"detail_layout\": 20, \"cover_url\": [\"a\", \"b\", \"c\"]}}]}");
        signInAs("3", "看客", "13800138003");
        Activity main = startApp();
        idleFor(1500);

        View tabs = findAll(main.findViewById(com.pribenex.R.id.home_explore), MagicIndicator.class).get(0);
        // Each pair is a tab title and the text expected in that column's first row. 卫星TV's
        // channel name comes from TvChannelsTest's channel data.
        String[][] firsts = {{"关注", "洱海日出"}, {"推荐", "洱海日出"}, {"正在直播", "洱海日出"}, {"卫星TV", "CCTV-1 综合"}, {"百科", "周庄的石桥"}, {"短视频", "雪山短片"}};
        for (String[] column : firsts) {
            tap(findViewByText(tabs, column[0]));
            drawFrames(tabs, 1000);
            View title = findViewByText(currentPageView(), column[1]), row = title;
            assertNotNull(column[0] + " lists its first item\n" + screen(main), title);
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            int[] at = new int[2];
            row.getLocationOnScreen(at);
            // The row's top must fall in the upper half of the display. On a display 1920 pixels
            // high, at[1] must be from 0 up to 959.
            assertTrue(column[0] + ": the first row starts high on the first screen, at " + at[1], at[1] >= 0 && at[1] < row.getResources().getDisplayMetrics().heightPixels / 2);
            assertTrue(column[0] + ": its title is on the first screen", onScreen(title));
            if (column[0].equals("百科")) {
                RecyclerView three = row.findViewById(com.pribenex.R.id.rv_three);
                for (int i = 0; i < 3; i++) {
                    // Each cover's first child must be a third of rv_three's width, within 1 px.
                    // For example, with rv_three 900 px wide, each must be about 300 px.
                    assertEquals("百科: each of the three covers is a third of the row wide", three.getWidth() / 3f,
                            ((ViewGroup) three.getChildAt(i)).getChildAt(0).getWidth(), 1);
                }
            }
        }
    }

    @Test
    public void secondLevelExploreShowsItsColumnEntries() throws Exception {
        // Column 7 holds ids 1 and 3 and column 8 holds id 2. The screen opened for column 7 must
        // list 周庄的石桥 and 乌镇的水巷 but not 珠峰大本营.
        backend.put("v5/content/encyclopedia/list/get", "[{\"id\": 1, \"column_id\": 7, \"title\": \"周庄的石桥\", \"list_layout\": 6003},"
                + " {\"id\": 2, \"column_id\": 8, \"title\": \"珠峰大本营\", \"list_layout\": 6003},"
                + " {\"id\": 3, \"column_id\": 7, \"title\": \"乌镇的水巷\", \"list_layout\": 6003}]");
        Activity main = startApp();

        // The screen is opened through the static start with a hand-built column. The name and
        // description set here are the header texts asserted below.
        ExploreColumnEntity column = new ExploreColumnEntity();
        column.column_id = 7;
        column.column_name = "古镇探秘";
        column.column_desc = "江南水乡的古镇";
        FragmentExploreSecond.start(column);
        idleFor(2000);

        assertNotNull(screen(main), findFragment(main, "FragmentExploreSecond"));
        assertNotNull(screen(main), findViewByText("古镇探秘"));
        assertNotNull(findViewByText("江南水乡的古镇"));
        assertNotNull("the column's entries are listed\n" + screen(main), findViewByText("周庄的石桥"));
        assertNotNull(findViewByText("乌镇的水巷"));
        assertEquals("entries of other columns are not", null, findViewByText("珠峰大本营"));
        // isShown is false when the view or any ancestor is not visible, so a hidden container
        // also passes.
        assertFalse("no marker card buttons before a marker is tapped", main.findViewById(com.pribenex.R.id.bt_card_fly_to).isShown());
    }

    @Test
    public void collapsedPanelShowsItsBarAndATapOnItOpensThePanel() throws Exception {
        backend.put("v5/content/encyclopedia/list/get", "[{\"id\": 1, \"column_id\": 7, \"title\": \"周庄的石桥\", \"list_layout\": 6003}]");
        Activity main = startApp();
        ExploreColumnEntity column = new ExploreColumnEntity();
        column.column_id = 7;
        column.column_name = "古镇探秘";
        FragmentExploreSecond.start(column);
        idleFor(2000);
        SlidingUpPanelLayout panel = findFragment(main, "FragmentExploreSecond").getView().findViewById(com.pribenex.R.id.sliding_layout);

        // The state is set directly, not by a gesture. The frames drawn after it let the collapse
        // settle before the bar is looked up.
        panel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED); // as a drag down does
        drawFrames(panel, 1000);
        // The bar text is 展开, then the column name, then 列表; for 古镇探秘 that gives 展开古镇探秘列表.
        View bar = findViewByText("展开古镇探秘列表");
        assertTrue("the collapsed panel shows its bar\n" + screen(main), bar != null && onScreen(bar));

        // A touch at the bar's centre goes through the panel, so the panel's own touch handling
        // decides the result, unlike performClick.
        fingerTap(panel, bar);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, panel.getPanelState());
        assertFalse("the bar goes with the collapse", bar.isShown());
        fingerTap(panel, findViewByText("周庄的石桥"));
        assertNotNull("the opened panel's list takes taps\n" + screen(main), findFragment(main, "FragmentArticleDetail"));
    }

    /** A finger tap on the middle of target, given to the layout within that holds it. */
    private static void fingerTap(View within, View target) {
        // Turns the target's screen centre into coordinates local to within. With within at (0,
        // 200) and a 100×40 target at (50, 600), the tap lands at (100, 420).
        int[] a = new int[2], b = new int[2];
        within.getLocationOnScreen(a);
        target.getLocationOnScreen(b);
        tapAt(within, b[0] - a[0] + target.getWidth() / 2f, b[1] - a[1] + target.getHeight() / 2f);
        drawFrames(within, 1000);
    }

    @Test
    public void liveAllListsTheRecommendedRoomsAfterTheHomeLiveTab() throws Exception {
        // One recommended room. Per the test's name, explore's live 全部 must list it after the home
        // live tab has read this feed.
        backend.put("v5/content/recommend/user/recommend/live", "{\"page\": 2, \"content\": ["
                + "{\"data_type\": 30, \"live\": {\"room_id\": \"81\", \"room_name\": \"洱海日出\"}}]}");
        backend.put("v5/content/columns/list/get", "{\"live\": []}");
        Activity main = startApp();
        tapTab(main, "直播");
        idleFor(1000);
        // the rooms follow the feed's header: the last row before the footer
        RecyclerView feed = findAll(findFragment(main, "FragmentHomeFirstScenery").getView(), RecyclerView.class).get(0);
        // With the rooms row just before the footer, a feed of 5 items scrolls to position 3.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 2);
        idleFor(300);
        assertNotNull("the home live tab shows the recommended room\n" + screen(main), findViewByText("洱海日出"));

        tapTab(main, "探索");
        idleFor(1000);
        // Switching to 探索 must show the live page first.
        assertEquals("FragmentHomeFirstLive", currentPage());
        assertNotNull("explore's live 全部 lists the recommended room\n" + screen(main), findViewByText(currentPageView(), "洱海日出"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as on a phone
    public void followDotShowsOnTheFollowTabWhenTheServerHasNews() throws Exception {
        // The has-new reply is true, so the refresh triggered below must reveal the dot.
        backend.put("v5/content/recommend/attention/has_new/get", "{\"has_new_attention_data\": true}");
        Activity main = startApp();
        View home = findFragment(main, "FragmentHomeFirst").getView(), dot = home.findViewById(com.pribenex.R.id.iv_point);
        // The dot must stay hidden until a refresh has asked the server.
        assertFalse("no dot before the server is asked", dot.isShown());

        // pulling a column down refreshes it, and the refresh asks whether the followed have news
        pullDown(currentPageView().findViewById(com.pribenex.R.id.swipe_layout), 10);
        assertTrue("the follow tab's red dot shows\n" + screen(main), onScreen(dot));
        View title = findViewByText(home.findViewById(com.pribenex.R.id.fragment_home_first_indicator), "关注"), tab = title;
        while (!(tab instanceof MyCustomPagerTitleView)) tab = (View) tab.getParent();
        Rect dotAt = new Rect(), tabAt = new Rect(), titleAt = new Rect();
        dot.getGlobalVisibleRect(dotAt);
        tab.getGlobalVisibleRect(tabAt);
        title.getGlobalVisibleRect(titleAt);
        // The dot must lie fully inside the tab and also overlap the title text. A dot beside the
        // title but still inside the tab passes this check and fails the next.
        assertTrue("the dot " + dotAt + " lies within the follow tab " + tabAt, tabAt.contains(dotAt));
        assertTrue("the dot " + dotAt + " is at the title " + titleAt, Rect.intersects(dotAt, titleAt));
    }

    /** The view of the explore page the pager shows. */
    static View currentPageView() {
        // The fragment at the pager's current index is fetched from the adapter. Its getView is
        // null until that fragment's view has been created.
        FragmentAdapter adapter = (FragmentAdapter) FragmentHomeFirst.mViewPager.getAdapter();
        return adapter.getItem(FragmentHomeFirst.mViewPager.getCurrentItem()).getView();
    }

    /** The class of the explore page the pager shows. */
    static String currentPage() {
        // Only the simple class name is returned, so callers compare against names such as
        // FragmentHomeFirstLive.
        FragmentAdapter adapter = (FragmentAdapter) FragmentHomeFirst.mViewPager.getAdapter();
        Fragment page = adapter.getItem(FragmentHomeFirst.mViewPager.getCurrentItem());
        return page.getClass().getSimpleName();
    }
}
