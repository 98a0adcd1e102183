package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.GoodstEntity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.activity.ShopListActivity;

import com.pribenex.mvp.view.youzan.ActivityYouzanBrowser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The live room's shop: the room opens the shop list with the goods it shows; the page
 * heads with that goods' title and prices and lists the room's goods from the server; a Youzan
 * goods (its own row or the page's "buy") opens in the Youzan browser at its address. A Taobao
 * goods opens in the in-app browser, from a row or the page's own "buy", when the Taobao app is
 * missing. Taobao and Pinduoduo goods open in their own apps when these are installed.
 */
public class LiveShopTest extends AppTestCase {

    private static final String ROOM_GOODS = "[{\"goods_id\": \"12\", \"goods_title\": \"竹叶青\", \"goods_price\": \"66\","
            + " \"goods_platform\": 10, \"detail_url\": \"https://shop.example/12\", \"live_room_id\": \"7\"},"
            + " {\"goods_id\": \"13\", \"goods_title\": \"蒙顶甘露\", \"goods_price\": \"58\","
            + " \"goods_platform\": 20, \"detail_url\": \"https://shop.example/13\", \"live_room_id\": \"7\"},"
            + " {\"goods_id\": \"14\", \"goods_title\": \"别的直播间\", \"goods_price\": \"1\","
            + " \"goods_platform\": 10, \"detail_url\": \"https://shop.example/14\", \"live_room_id\": \"8\"}]";

    private Activity openShop(int platform) throws Exception {
        backend.put("rest/api/v5/content/live/goods/list/get", ROOM_GOODS);
        GoodstEntity goods = new Gson().fromJson("{\"goods_id\": \"11\", \"goods_title\": \"峨眉雪芽\", \"goods_price\": \"88\","
                + " \"origin_price\": \"99\", \"goods_platform\": " + platform + ", \"detail_url\": \"https://shop.example/11\","
                + " \"item_images\": []}", GoodstEntity.class);
        Activity main = startApp();
        ShopListActivity.start(MainActivity.getInstance(), goods, new ArrayList<>(), "7", "11");
        Activity shop = followStartedActivity(main);
        idleFor(1000);
        return shop;
    }

    @Test
    public void shopListShowsTheRoomsGoodsAndOpensYouzan() throws Exception {
        Activity shop = openShop(10);
        String screen = describeScreen(shop);
        for (String text : new String[]{"峨眉雪芽", "88", "￥99", "竹叶青", "蒙顶甘露"}) {
            assertNotNull(text + " shown\n" + screen, findViewByText(text));
        }
        assertNull("goods of another room are not listed\n" + screen, findViewByText("别的直播间"));

        tapRow("竹叶青");
        assertYouzanOpened(shop, "https://shop.example/12");
        ActivityYouzanBrowser browser = buyInTheYouzanPage(shop);
        assertFalse("the Youzan page stays open\n" + describeScreen(browser), browser.isFinishing());
    }

    @Test
    public void signingInFromTheYouzanPageKeepsItOpen() throws Exception {
        Activity shop = openShop(10);
        ActivityYouzanBrowser browser = buyInTheYouzanPage(shop);
        // the sign-in the page asked for (request code 17) comes back done
        browser.onActivityResult(17, Activity.RESULT_OK, new Intent());
        idleFor(500);
        assertFalse("the Youzan page stays open\n" + describeScreen(browser), browser.isFinishing());
    }

    @Test
    public void taobaoGoodsWithoutTheAppOpenInApp() throws Exception {
        Activity shop = openShop(20);
        shop.findViewById(R.id.tv_go_buy).performClick();
        assertYouzanOpened(shop, "https://shop.example/11");

        tapRow("蒙顶甘露");
        assertYouzanOpened(shop, "https://shop.example/13");
    }

    @Test
    public void taobaoAndPinduoduoGoodsWithTheAppOpenInTheApp() throws Exception {
        String[][] apps = {{"20", "com.taobao.taobao", "taobao"}, {"30", "com.xunmeng.pinduoduo", "pinduoduo"}};
        for (String[] app : apps) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = app[1];
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
            Activity shop = openShop(Integer.parseInt(app[0]));
            shop.findViewById(R.id.tv_go_buy).performClick();
            idleFor(100);
            Intent next = shadowOf(shop).getNextStartedActivity();
            assertNotNull("the " + app[2] + " app opens", next);
            assertEquals(app[2] + "://shop.example/11", next.getDataString());
        }
    }

    /** Taps the shop's buy button and opens the Youzan page it asks for, at the shop's first goods. */
    private ActivityYouzanBrowser buyInTheYouzanPage(Activity shop) {
        shop.findViewById(R.id.tv_go_buy).performClick();
        ActivityYouzanBrowser browser = start(ActivityYouzanBrowser.class, assertYouzanOpened(shop, "https://shop.example/11"));
        idleFor(500);
        return browser;
    }

    private static Intent assertYouzanOpened(Activity from, String url) {
        idleFor(100);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a page opens for " + url, next);
        assertEquals("com.pribenex.mvp.view.youzan.ActivityYouzanBrowser", next.getComponent().getClassName());
        assertEquals(url, next.getStringExtra("detail_url"));
        return next;
    }

    /** Taps the list row that shows the text (its cell, as a user does). */
    static void tapRow(String text) {
        View view = findViewByText(text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.findViewById(R.id.cell).performClick();
        idleFor(100);
    }
}
