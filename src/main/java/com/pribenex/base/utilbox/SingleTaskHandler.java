package com.pribenex.base.utilbox;

import android.os.Handler;
import android.os.Looper;

/**
 * A Handler that keeps at most one pending "task": posting a new task through
 * {@link #postDelayedTask} cancels the one still waiting, and {@link #removeTask} takes it back
 * out. Plain post/postDelayed work as on any Handler.
 */
public class SingleTaskHandler extends Handler {

    private Runnable mTask;
    private Runnable mWrapper;

    public SingleTaskHandler() {
        super(Looper.getMainLooper());
    }

    public SingleTaskHandler(Looper looper) {
        super(looper);
    }

    /**
     * Replaces any pending task with this one, run after delayMillis.
     */
    public synchronized void postDelayedTask(final Runnable task, long delayMillis) {
        removeTask();
        if (task == null) return;
        mTask = task;
        mWrapper = new Runnable() {
            @Override
            public void run() {
                synchronized (SingleTaskHandler.this) {
                    if (mWrapper != this) return;
                    mTask = null;
                    mWrapper = null;
                }
                task.run();
            }
        };
        postDelayed(mWrapper, delayMillis);
    }

    public void postTask(Runnable task) {
        postDelayedTask(task, 0);
    }

    /**
     * Cancels the pending task and returns it, or null when nothing was waiting.
     */
    public synchronized Runnable removeTask() {
        Runnable task = mTask;
        if (mWrapper != null) {
            removeCallbacks(mWrapper);
        }
        mTask = null;
        mWrapper = null;
        return task;
    }

    public synchronized boolean hasTask() {
        return mTask != null;
    }
}
