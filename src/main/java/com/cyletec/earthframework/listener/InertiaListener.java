/*
 * Turns the end of a drag into a single delayed "stopped" signal. On finger release it schedules
 * onInertiaStop after mInertiaTime milliseconds (default 1000). If onMapStop arrives first, the
 * pending task is taken out and run at once instead of waiting for the delay.
 */
package com.cyletec.earthframework.listener;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.pribenex.base.utilbox.SingleTaskHandler;
import com.cyletec.earthframework.utils.EarthUtils;

public abstract class InertiaListener extends EarthViewListener {

    /**
     * Tasks posted through this handler run on the main thread.
     */
    private SingleTaskHandler mHandler = new SingleTaskHandler(Looper.getMainLooper());
    private long mInertiaTime = 1000;

    public InertiaListener() {
        super();
    }

    public InertiaListener(long mInertiaTime) {
        this.mInertiaTime = mInertiaTime;
    }

    @Override
    public void onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            mHandler.postDelayedTask(() -> {
                EarthUtils.logD("_Inertia_ run");
                onInertiaStop();
            }, mInertiaTime);
        }
    }

    @Override
    public void onMapStop() {
        final Runnable task = mHandler.removeTask();
        EarthUtils.logD("_Inertia_ onMapStop run:" + (task != null));
        // Null means nothing is pending or the delayed run already happened. A task found here
        // runs directly on the caller's thread, not through the handler.
        if (task != null) task.run();
    }

    protected abstract void onInertiaStop();
}
