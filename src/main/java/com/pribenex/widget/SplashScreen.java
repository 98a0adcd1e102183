/*
 * Shows a full-screen, non-cancelable splash Dialog over an activity and queues work to run once
 * it ends. All state is static: the dialog, a weak reference to the last activity, a completion
 * flag and a list of pending Runnables. show builds the dialog on the UI thread; for a positive
 * endTime it also schedules hide after endTime ms and a drain of the pending tasks at half that
 * time. hide dismisses the dialog on the UI thread, notifies splashListener, marks completion and
 * drains the list. postOnComplete either posts a task to the main thread or queues it for the next
 * drain.
 */
package com.pribenex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.pribenex.R;
import com.pribenex.base.utilbox.ArrayUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SplashScreen
{
    private static boolean mHasComplete;
    private static Dialog mSplashDialog;
    private static WeakReference<Activity> mActivity;
    private static final List<Runnable> mTasksAfterComplete = new ArrayList<>();

    public static void show(final Activity activity, long endTime)
    {
        show(activity, R.style.Theme_AppTheme, endTime);
    }

    public static void show(final Activity activity, final int themeResId, long endTime)
    {
        if (activity == null)
        {
            return;
        }
        // Held weakly so hide(null) can find this activity without keeping it alive after it is
        // destroyed.
        mActivity = new WeakReference<>(activity);
        activity.runOnUiThread(() -> {
            // For a finishing activity no dialog is built, and mSplashDialog keeps its previous
            // value.
            if (!activity.isFinishing())
            {
                mSplashDialog = new Dialog(activity, themeResId);
                mSplashDialog.getWindow().getDecorView()
                        .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                mSplashDialog.setContentView(R.layout.launch_screen);
                mSplashDialog.setCancelable(false);
                if (!mSplashDialog.isShowing())
                {
                    mSplashDialog.show();
                }
            }
        });
        // With endTime 0 or less nothing is scheduled, and the splash stays until hide is called.
        // Example: endTime 2000 drains the tasks at 1000 ms and hides at 2000 ms.
        if (endTime > 0)
        {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                mHasComplete = true;
                hide(activity);
            }, endTime);

            new Handler(Looper.getMainLooper()).postDelayed(() -> runTasks(), endTime / 2);
        }
    }

    /**
     * Hide Splash Dialogue
     *
     * @param activity the activity showing the dialog, or null to use the last one passed to show
     */
    public static void hide(Activity activity)
    {
        if (activity == null)
        {
            if (mActivity == null)
            {
                return;
            }
            activity = mActivity.get();
        }
        if (activity == null)
        {
            return;
        }
        final Activity targetActivity = activity;
        targetActivity.runOnUiThread(() -> {
            if (mSplashDialog != null && mSplashDialog.isShowing())
            {
                // A finishing or destroyed activity skips the dismiss and the listener, but the
                // state below is still reset.
                boolean windowDismiss = targetActivity.isDestroyed();
                if (!targetActivity.isFinishing() && !windowDismiss)
                {
                    mSplashDialog.dismiss();
                    if (splashListener != null)
                    {
                        splashListener.onSplashDialogDismiss();
                    }
                }
            }
            mSplashDialog = null;
            mHasComplete = true;
            runTasks();
        });

    }

    /**
     * 执行完成之后需要做的任务
     */
    private static void runTasks()
    {
        // Called only from main-thread runnables, so the tasks run in list order on the UI thread
        // before the list is cleared.
        if (!ArrayUtils.isEmpty(mTasksAfterComplete))
        {
            for (Runnable runnable : mTasksAfterComplete)
            {
                runnable.run();
            }
            mTasksAfterComplete.clear();
        }
    }

    public static void postOnComplete(Runnable event)
    {
        // A task runs at once, posted to the main thread, only after hide (timed or called) has
        // run and cleared the dialog; otherwise it waits in the list.
        if (mHasComplete && mSplashDialog == null)
        {
            new Handler(Looper.getMainLooper()).post(event);
        }
        else
        {
            mTasksAfterComplete.add(event);
        }
    }


    ///////////////////////////////////////////////
    ///////////// Interface  //////////////////////
    ///////////////////////////////////////////////
    public interface SplashListener
    {
        void onSplashDialogDismiss();
    }

    /**
     * Static hook that hide calls after a successful dismiss; it stays null unless assigned.
     */
    public static SplashListener splashListener;
}
