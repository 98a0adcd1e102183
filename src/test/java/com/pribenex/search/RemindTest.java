package com.pribenex.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.pribenex.R;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.user.fragment.FragmentRemind;

import org.junit.Test;

/**
 * Reminders: the programme list (FragmentRemind from the live pages) shows the upcoming
 * lives of the backend with their subscriber counts; a signed-in user's tap on "remind" subscribes
 * the programme at the backend and the row counts one more. A signed-out tap subscribes nothing
 * and asks to sign in.
 */
public class RemindTest extends SearchTestCase {

    private static final String EPG = "[{\"live_room_id\": \"8\", \"live_source_epg_id\": \"501\", \"title\": \"黄山日出直播\","
            + " \"start_time_stamp\": \"2036-01-01 06:00:00\", \"subscribe_num\": 12, \"is_subscribe\": false}]";

    @Test
    public void signedInUserSubscribesAProgramme() throws Exception {
        backend.put("v5/content/live/epg/list/get", EPG);
        home();
        signIn("13800138000");

        FragmentRemind.start(MainActivity.getBaseFragment(), false);
        assertNotNull(screen(), waitFor(FragmentRemind.class));
        assertNotNull(screen(), waitForText("黄山日出直播"));
        assertNotNull(findViewByText("12"));

        View row = rowOf("黄山日出直播");
        tap(row, R.id.bt_remind);
        assertTrue(screen(), idleUntil(() -> "预约成功".equals(lastToast()), 5000));
        JsonElement posted = backend.get("v5/content/live/epg/subscribe");
        assertNotNull("the backend got the subscription", posted);
        JsonArray items = posted.getAsJsonArray();
        assertEquals(1, items.size());
        assertEquals(501, items.get(0).getAsJsonObject().get("live_source_epd_id").getAsInt());
        assertNotNull("one subscriber more\n" + screen(), waitForText("13"));
    }

    @Test
    public void signedOutTapSubscribesNothing() throws Exception {
        backend.put("v5/content/live/epg/list/get", EPG);
        home();
        FragmentRemind.start(MainActivity.getBaseFragment(), false);
        assertNotNull(screen(), waitForText("黄山日出直播"));
        JsonElement before = backend.get("v5/content/live/epg/subscribe");

        tap(rowOf("黄山日出直播"), R.id.bt_remind);
        idleFor(500);
        assertEquals("no subscription sent", String.valueOf(before), String.valueOf(backend.get("v5/content/live/epg/subscribe")));
        assertNotNull("sign-in is asked for\n" + screen(), findFragment(main, "FragmentNewLogin"));
    }

    /** The list row that shows the text. */
    private static View rowOf(String text) {
        View v = findViewByText(text);
        while (v.getParent() instanceof View && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
