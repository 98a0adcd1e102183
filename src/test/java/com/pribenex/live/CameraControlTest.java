/*
 * Drives CameraControlView, the remote camera control, in two ways: standing alone over the
 * started app's decor view with a Recorder as its callback, and inside a landscape live room's
 * full screen. The Recorder writes every callback as a string into one shared list, so each test
 * checks the order and arguments of all calls with a single comparison. The first tests press
 * buttons, set the zoom bar and dispatch touch events directly on the view. The last one opens a
 * stubbed live room, switches it to control mode by reflection, turns the phone and compares the
 * buttons' on-screen rectangles.
 */
package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.AppTestCase;
import com.pribenex.R;
import com.pribenex.widget.CameraControlView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The remote camera control of a landscape live room (FragmentLiveFull adds a
 * CameraControlView over the player): its buttons and the zoom range bar reach the control
 * callback, the record countdown counts from the given total, and the finish popup shows the
 * clip's length, stays up through a turn of the phone and passes the user's choice on; over the
 * landscape room, 结束 and the volume stand clear of the room's own 分享 and cast buttons.
 */
public class CameraControlTest extends AppTestCase {

    @Test
    public void controlsReachTheCallbackAndFinishPopupOffersTheChoices() throws Exception {
        List<String> calls = new ArrayList<>();
        CameraControlView view = controlViewOverTheApp(calls);

        view.binding.volume.performClick();
        view.binding.photograph.performClick();
        view.binding.rest.performClick();
        // The zoom bar maps progress 50 to a thumb text of 4x and progress 10 to 0x. The callback
        // receives the same numbers, seen as focalLength 4 and focalLength 0 in the list checked
        // below.
        view.binding.seekBar.setProgress(50f);
        assertEquals("4x", view.binding.seekBar.getLeftSeekBar().getThumbTxt());
        view.binding.seekBar.setProgress(10f);
        assertEquals("0x", view.binding.seekBar.getLeftSeekBar().getThumbTxt());

        view.startCountdown(60);
        assertTrue("the countdown starts at the total", idleUntil(() -> "倒计时: 60s".contentEquals(view.binding.countdown.getText()), 2000));
        // Tapped right after the 60 s countdown starts, finish is recorded as stop 0 rather than
        // as finish.
        view.binding.finish.performClick();
        assertEquals("[volume, photograph, rest, focalLength 4, focalLength 0, stop 0]", calls.toString());

        HashMap<String, Object> info = new HashMap<>();
        info.put("firstFrame", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // A duration of 15 should appear in the popup as the text 15s, which is what the lookups
        // search for.
        info.put("duration", 15);
        view.showFinishPopup(info);
        idleFor(500);
        assertNotNull("the popup shows the clip length\n" + describeScreen((Activity) view.getContext()), findViewByText("15s"));
        // Turning to landscape and back to portrait makes two configuration changes; the same 15s
        // text must still be found after both.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idleFor(500);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        idleFor(500);
        assertNotNull("the popup stays up through a turn of the phone", findViewByText("15s"));
        // Choosing 继续排队 in the popup must reach keepQueuing as the last recorded call.
        findViewByText("继续排队").performClick();
        idleFor(500);
        assertEquals("keepQueuing", calls.get(calls.size() - 1));
    }

    @Test
    public void aPressJustOverTheLongPressTimeStartsThenEndsTheMoveAndACancelIsNoClick() throws Exception {
        List<String> calls = new ArrayList<>();
        CameraControlView view = controlViewOverTheApp(calls);

        // released 310 ms after the press by event time, before the looper has run the long press
        long down = SystemClock.uptimeMillis();
        // Both events carry the same down time; only the up event's event time is 310 ms later.
        // The expected list shows that this press counts as a long press: move LEFT false when the
        // move starts, then move LEFT true when it ends.
        view.binding.shiftLeft.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.binding.shiftLeft.dispatchTouchEvent(MotionEvent.obtain(down, down + 310, MotionEvent.ACTION_UP, 10, 10, 0));
        idleFor(500);
        // a press the system cancels after 100 ms
        down = SystemClock.uptimeMillis();
        // The cancelled press adds nothing to the list: neither a move nor a click.
        view.binding.shiftLeft.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.binding.shiftLeft.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        idleFor(500);
        assertEquals("[move LEFT false, move LEFT true]", calls.toString());
    }

    @Test
    public void controlButtonsStandClearOfTheRoomsShareAndCast() throws Exception {
        backend.put("v5/content/recommend/user/recommend/live", "{\"page\": 2, \"content\": [{\"data_type\": 30, \"live\": {\"room_id\": \"81\","
                + " \"room_name\": \"洱海日出\", \"state\": 1, \"screen_type\": 10, \"birds_view\": 20, \"is_share_screen\": true,"
                + " \"play_urls\": [{\"url\": \"rtmp://127.0.0.1/live/81\"}]}}]}");
        backend.put("v5/content/columns/list/get", "{\"live\": []}");
        Activity main = startApp();
        LiveShopTest.tapRow("洱海日出");
        idleFor(2000);
        // the user's turn at the camera (the queue socket's WillBegin, not served here): the room opens its full screen
        // in control mode, and the phone turns
        ReflectionHelpers.callInstanceMethod(findFragment(main, "FragmentHomeLive"), "enterFullModel", ClassParameter.from(boolean.class, true));
        // The landscape qualifier plus the configuration change lays the full screen out in
        // landscape, where the four buttons are compared.
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idleFor(2000);
        View full = findFragment(main, "FragmentLiveFull").getView();
        View[] buttons = {full.findViewById(R.id.finish), full.findViewById(R.id.volume), full.findViewById(R.id.bt_share_live),
                full.findViewById(R.id.fragment_live_detail_full_cast_iv)};
        Rect[] rects = new Rect[buttons.length];
        // Each button must be on screen, and then its visible rectangle is tested against every
        // earlier one, so all six pairs of the four buttons are checked once.
        for (int i = 0; i < buttons.length; i++) {
            assertTrue(buttons[i] + " on screen\n" + describeScreen(main), onScreen(buttons[i]));
            buttons[i].getGlobalVisibleRect(rects[i] = new Rect());
            for (int j = 0; j < i; j++) {
                assertFalse(buttons[i] + " clear of " + buttons[j], Rect.intersects(rects[i], rects[j]));
            }
        }
    }

    /**
     * Starts the app and adds a fresh control view with a Recorder to the decor view, so that it
     * is attached before the caller touches it.
     */
    private CameraControlView controlViewOverTheApp(List<String> calls) throws Exception {
        Activity main = startApp();
        CameraControlView view = new CameraControlView(main);
        view.setControlCallback(new Recorder(calls));
        ((ViewGroup) main.getWindow().getDecorView()).addView(view);
        idleFor(100);
        return view;
    }

    /**
     * The two overloads of move and of scale stay apart in the text: the form with cancel appends
     * true or false, so the presses above can tell a start from an end.
     */
    private static class Recorder implements CameraControlView.ControlCallback {
        private final List<String> calls;

        Recorder(List<String> calls) {
            this.calls = calls;
        }

        @Override public void record() { calls.add("record"); }
        @Override public void stop(long duration) { calls.add("stop " + duration); }
        @Override public void editVideo() { calls.add("editVideo"); }
        @Override public void saveAlbum(Bitmap shotBitmap) { calls.add("saveAlbum"); }
        @Override public void sendBarrage(Bitmap shotBitmap) { calls.add("sendBarrage"); }
        @Override public void keepQueuing() { calls.add("keepQueuing"); }
        @Override public void focalLength(int size) { calls.add("focalLength " + size); }
        @Override public void move(CameraControlView.MoveState state) { calls.add("move " + state); }
        @Override public void move(CameraControlView.MoveState state, boolean cancel) { calls.add("move " + state + " " + cancel); }
        @Override public void scale(CameraControlView.ScaleState state) { calls.add("scale " + state); }
        @Override public void scale(CameraControlView.ScaleState state, boolean cancel) { calls.add("scale " + state + " " + cancel); }
        @Override public void rest() { calls.add("rest"); }
        @Override public void finish() { calls.add("finish"); }
        @Override public void volume() { calls.add("volume"); }
        @Override public void photograph() { calls.add("photograph"); }
    }
}
