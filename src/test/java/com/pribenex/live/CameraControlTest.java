package com.pribenex.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.pribenex.AppTestCase;
import com.pribenex.widget.CameraControlView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Job 45, the remote camera control of a landscape live room (FragmentLiveFull adds a
 * CameraControlView over the player): its buttons and the zoom range bar reach the control
 * callback, the record countdown counts from the given total, and the finish popup shows the
 * clip's length, stays up through a turn of the phone and passes the user's choice on.
 */
public class CameraControlTest extends AppTestCase {

    @Test
    public void controlsReachTheCallbackAndFinishPopupOffersTheChoices() throws Exception {
        Activity main = startApp();
        CameraControlView view = new CameraControlView(main);
        List<String> calls = new ArrayList<>();
        view.setControlCallback(new Recorder(calls));
        ((ViewGroup) main.getWindow().getDecorView()).addView(view);
        idleFor(100);

        view.binding.volume.performClick();
        view.binding.photograph.performClick();
        view.binding.rest.performClick();
        view.binding.seekBar.setProgress(50f);
        assertEquals("4x", view.binding.seekBar.getLeftSeekBar().getThumbTxt());
        view.binding.seekBar.setProgress(10f);
        assertEquals("0x", view.binding.seekBar.getLeftSeekBar().getThumbTxt());

        view.startCountdown(60);
        assertTrue("the countdown starts at the total", idleUntil(() -> "倒计时: 60s".contentEquals(view.binding.countdown.getText()), 2000));
        view.binding.finish.performClick();
        assertEquals("[volume, photograph, rest, focalLength 4, focalLength 0, stop 0]", calls.toString());

        HashMap<String, Object> info = new HashMap<>();
        info.put("firstFrame", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        info.put("duration", 15);
        view.showFinishPopup(info);
        idleFor(500);
        assertNotNull("the popup shows the clip length\n" + describeScreen(main), findViewByText("15s"));
        RuntimeEnvironment.setQualifiers("+land");
        controller.configurationChange();
        idleFor(500);
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();
        idleFor(500);
        assertNotNull("the popup stays up through a turn of the phone", findViewByText("15s"));
        findViewByText("继续排队").performClick();
        idleFor(500);
        assertEquals("keepQueuing", calls.get(calls.size() - 1));
    }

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
