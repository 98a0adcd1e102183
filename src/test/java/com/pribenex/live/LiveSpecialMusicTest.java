/*
 * Both tests queue canned JSON on the test backend for the server paths the screens read, start
 * the app, open a screen directly and idle so the reads finish before the texts on screen are
 * checked. The special test opens the special detail by id and checks its header and room list.
 * The music test opens the music screen with a current song and a music type, then registers a
 * Picks subscriber on the default EventBus only while a song is tapped and the screen is left, so
 * that only events from that span are counted.
 */
package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.mvp.model.entity.LiveSpecialEntity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveMusic;
import com.pribenex.mvp.view.main.fragment.FragmentLiveSpecialDetail;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Live specials and live music: a special (opened from a message or push by its id) shows
 * its title, viewer count, description and its live rooms; the music screen of a live room lists
 * "no music" and the server's songs of the room's music type, marks the room's current song, and
 * reports the song picked when the user leaves.
 */
public class LiveSpecialMusicTest extends AppTestCase {

    /**
     * The one live room nested in the special's live_rooms array; its room_name is the text that
     * proves the rooms are listed.
     */
    private static final String ROOM = "{\"room_id\": \"7\", \"room_name\": \"峨眉山金顶日出\", \"user_name\": \"主播A\", \"state\": 1}";

    @Test
    public void specialShowsItsHeaderAndLiveRooms() throws Exception {
        backend.put("v5/content/live/special/subject/detail/get", "{\"id\": \"5\", \"title\": \"春日直播专题\","
                + " \"special_subject_desc\": \"四川的春天\", \"view_num\": 321, \"live_rooms\": [" + ROOM + "]}");
        Activity main = startApp();
        FragmentLiveSpecialDetail.start(new LiveSpecialEntity("5"));
        idleFor(1500);

        String screen = describeScreen(main);
        assertNotNull(screen, findFragment(main, "FragmentLiveSpecialDetail"));
        for (String text : new String[]{"春日直播专题", "321", "四川的春天", "峨眉山金顶日出"}) {
            assertNotNull(text + " shown\n" + screen, findViewByText(text));
        }
        // The test never signs in, so the app runs as a guest.
        assertEquals("no user name row for a guest", View.GONE, main.findViewById(R.id.container_user_name).getVisibility());
    }

    @Test
    public void musicListsTheTypesSongsMarksTheCurrentAndReportsThePick() throws Exception {
        // Two songs have music type 1 and one has type 2; the screen is opened with type 1, so the
        // third song must be absent.
        backend.put("v5/content/live/music/list/get", "[{\"id\": \"1\", \"name\": \"高山流水\", \"url\": \"http://127.0.0.1/m1.mp3\", \"music_type_value\": 1},"
                + " {\"id\": \"2\", \"name\": \"春江花月夜\", \"url\": \"http://127.0.0.1/m2.mp3\", \"music_type_value\": 1},"
                + " {\"id\": \"3\", \"name\": \"摇滚\", \"url\": \"http://127.0.0.1/m3.mp3\", \"music_type_value\": 2}]");
        // Only the url is set, and it equals song 2's url, which is the song the test expects to
        // be marked.
        LiveMusicEntity current = new com.google.gson.Gson().fromJson("{\"url\": \"http://127.0.0.1/m2.mp3\"}", LiveMusicEntity.class);
        Activity main = startApp();
        FragmentLiveMusic.start("7", current, 1);
        idleFor(1500);

        String screen = describeScreen(main);
        for (String text : new String[]{"无音乐", "高山流水", "春江花月夜"}) {
            assertNotNull(text + " shown\n" + screen, findViewByText(text));
        }
        assertNull("songs of another music type are not listed\n" + screen, findViewByText("摇滚"));
        assertTrue("the room's current song is marked", findViewByText("春江花月夜").isSelected());

        Picks picks = new Picks();
        EventBus.getDefault().register(picks);
        // Unregistering in finally keeps the subscriber off the shared default bus even when an
        // assertion inside fails.
        try {
            rowOf("高山流水").findViewById(R.id.cell).performClick();
            idleFor(100);
            assertTrue("the tapped song is marked", findViewByText("高山流水").isSelected());
            main.findViewById(R.id.back).performClick();
            idleFor(500);
        } finally {
            EventBus.getDefault().unregister(picks);
        }
        assertNull("the screen closes", findFragment(main, "FragmentLiveMusic"));
        // Exactly one pick event arrives, although a song was tapped and then the screen was
        // closed.
        assertEquals(1, picks.list.size());
        assertEquals("7", picks.list.get(0).getLiveRoomId());
        assertEquals("高山流水", picks.list.get(0).getEntity().getName());
    }

    /**
     * Climbs from the view showing the text to the direct child of its RecyclerView, which is the
     * list row; fails if the text is not shown.
     */
    private static View rowOf(String text) {
        View view = findViewByText(text);
        assertNotNull(text, view);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * Collects the payload of each BaseResponse event whose errcode is 27 and ignores every other
     * BaseResponse on the bus.
     */
    public static class Picks {
        final List<EasyEventBusUtils.live_music_selectBean> list = new ArrayList<>();

        @Subscribe
        public void onEvent(BaseResponse<?> response) {
            if (response.getErrcode() == 27) {
                list.add((EasyEventBusUtils.live_music_selectBean) response.getData());
            }
        }
    }
}
