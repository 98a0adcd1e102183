/*
 * A RecyclerView that scrolls itself by one fixed step every three seconds and pauses while the
 * user holds it. start() posts AutoPollTask after the interval, and the task scrolls and reposts
 * itself only while both running and canRun are true. stop() clears running and removes any
 * pending post. A touch down calls stop(), and lifting or cancelling the touch calls start() again
 * once canRun has been set.
 */
package com.pribenex.mvp.view.scenery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.mvp.view.main.activity.MainActivity;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {
    private boolean running; //正在自动轮播
    private boolean canRun; //可以自动轮播
    private static final long TIME_AUTO_POLL = 3000; // 这只滚动间隔
    AutoPollTask autoPollTask = new AutoPollTask(this);
    /**
     * Computed once, when the class first loads, from the context MainActivity.getInstance()
     * returns then; 28dp becomes 56px at density 2.
     */
    private static int scrollDistance = UIUtil.dip2px(MainActivity.getInstance(), 28.0);

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Removes the pending post first; otherwise two queued tasks would each repost themselves
        // and the scrolling would run twice as often.
        if (running) {
            stop();
        }
        canRun = true;
        running = true;
        postDelayed(autoPollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(autoPollTask);
    }

    static class AutoPollTask implements Runnable {
        /**
         * Held weakly so a post still queued on the view does not itself keep the view reachable.
         */
        private final WeakReference<AutoPollRecyclerView> mReference;

        public AutoPollTask(AutoPollRecyclerView reference) {
            this.mReference = new WeakReference<AutoPollRecyclerView>(reference);
        }

        @Override
        public void run() {
            AutoPollRecyclerView recyclerView = mReference.get();
            if (recyclerView != null && recyclerView.running && recyclerView.canRun) {
                // dx is 2px and dy is scrollDistance, so each step is mostly vertical.
                recyclerView.smoothScrollBy(2,scrollDistance);
                recyclerView.postDelayed(recyclerView.autoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (running) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                if (canRun) {
                    start();
                }
                break;
        }
        // The event still reaches RecyclerView, so manual dragging and flinging work while
        // auto-scroll is paused.
        return super.onTouchEvent(ev);
    }


}
