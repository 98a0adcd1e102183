/* Stand-in for DanmakuFlameMaster's DrawHandler (library not served): the play clock of a danmaku
 * view, run on the main looper. While started and not paused it ticks about 60 times a second,
 * but only while the view has danmakus to show; the time itself always follows the uptime clock. */
package master.flame.danmaku.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler extends Handler {

    public interface Callback {

        /** The view finished prepare(); start() may be called now. */
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        /** No danmaku is on screen or waiting any more. */
        void drawingFinished();
    }

    /** Something that draws one frame; returns true while it has more to draw. */
    public interface FrameDrawer {
        boolean onFrame(long currentMillis);
    }

    private static final int MSG_TICK = 1;
    private static final long FRAME_MILLIS = 16;

    private final DanmakuTimer timer = new DanmakuTimer();
    private final FrameDrawer drawer;
    private Callback callback;

    private boolean started;
    private boolean paused;
    private long baseUptime;
    private long pausedPosition;

    public DrawHandler(Looper looper, FrameDrawer drawer) {
        super(looper);
        this.drawer = drawer;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public DanmakuTimer getTimer() {
        timer.update(getCurrentTime());
        return timer;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isStop() {
        return !started;
    }

    public boolean isPaused() {
        return !started || paused;
    }

    public long getCurrentTime() {
        if (!started) {
            return 0;
        }
        if (paused) {
            return pausedPosition;
        }
        return SystemClock.uptimeMillis() - baseUptime;
    }

    public void start(long position) {
        started = true;
        paused = false;
        baseUptime = SystemClock.uptimeMillis() - Math.max(0, position);
        wake();
    }

    public void pause() {
        if (!started || paused) {
            return;
        }
        pausedPosition = getCurrentTime();
        paused = true;
        removeMessages(MSG_TICK);
    }

    public void resume() {
        if (!started) {
            start(0);
            return;
        }
        if (!paused) {
            return;
        }
        paused = false;
        baseUptime = SystemClock.uptimeMillis() - pausedPosition;
        wake();
    }

    public void seekTo(long ms) {
        if (paused) {
            pausedPosition = Math.max(0, ms);
        } else {
            baseUptime = SystemClock.uptimeMillis() - Math.max(0, ms);
        }
        wake();
    }

    public void quit() {
        started = false;
        paused = false;
        removeCallbacksAndMessages(null);
    }

    /** Starts ticking if it is not already. */
    public void wake() {
        if (started && !paused && !hasMessages(MSG_TICK)) {
            sendEmptyMessage(MSG_TICK);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != MSG_TICK || !started || paused) {
            return;
        }
        long now = getCurrentTime();
        timer.update(now);
        if (callback != null) {
            callback.updateTimer(timer);
        }
        boolean more = drawer.onFrame(now);
        if (more) {
            sendEmptyMessageDelayed(MSG_TICK, FRAME_MILLIS);
        }
    }
}
