/*
 * Shows a non-cancelable splash dialog over an activity, built from the launch layout, a caller's
 * view or a raw video, keeping all state in static fields, so a new show overwrites the previous
 * one's references. Each show variant records the activity weakly and builds the dialog on the UI
 * thread; hide dismisses it and drains the task queue. Runnables given to postOnComplete wait in
 * that queue until the splash is marked complete and the dialog field is cleared, and after that
 * they are posted straight to the main thread.
 */
package com.cyletec.libsplash;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.ViewUtils;
import com.yqritc.scalablevideoview.ScalableVideoView;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SplashScreen {

    /**
     * Current dialog, set by each show variant and nulled by hide; postOnComplete treats null plus
     * mHasComplete as finished.
     */
    private static Dialog mSplashDialog;

    /**
     * Held weakly so the static field does not keep a finished activity alive; hide falls back to
     * it when passed null.
     */
    private static WeakReference<Activity> mActivity;

    /**
     * Video of the current video splash, kept so hide can release its player; null otherwise.
     */
    private static ScalableVideoView mVideoView;
    /**
     * Runnables waiting for completion, run in insertion order by runTasks and then cleared.
     */
    private static List<Runnable> mTasksAfterComplete = new ArrayList<>();
    /**
     * Set by the timer, by video completion, by a video error or by hide. Nothing in this class
     * clears it.
     */
    private static boolean mHasComplete;

    public static void show(final Activity activity, long millisecondsToComplete) {
        show(activity, true, millisecondsToComplete);
    }

    public static void show(final Activity activity, boolean fullScreen, long millisecondsToComplete) {
        show(activity, fullScreen ? R.style.SplashScreen_Fullscreen : R.style.SplashScreen_SplashTheme, millisecondsToComplete);
    }

    /**
     * Shows the launch layout; the dialog is built on the UI thread, while the timers are posted
     * from the caller's thread to the main looper.
     */
    public static void show(final Activity activity, final int themeResId, long millisecondsToComplete) {

        if (activity == null) {
            return;
        }

        mActivity = new WeakReference<>(activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity gets no dialog, though the timers below are still
                // scheduled.
                if (!activity.isFinishing()) {
                    mSplashDialog = new Dialog(activity, themeResId);
                    mSplashDialog.setContentView(R.layout.launch_screen);
                    mSplashDialog.setCancelable(false);
                    if (!mSplashDialog.isShowing()) {
                        mSplashDialog.show();
                    }
                }
            }
        });

        // For 2000 ms, queued tasks run at 1000 ms while the splash is still up, and hide runs at
        // 2000 ms, running anything queued since; zero or less schedules nothing, so the splash
        // stays until hide is called.
        if (millisecondsToComplete > 0) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHasComplete = true;
                    hide(activity);
                }
            }, millisecondsToComplete);

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    runTasks();
                }
            }, millisecondsToComplete / 2);
        }
    }

    /**
     * Shows a caller's view with no timer; it stays until hide is called, and mHasComplete is left
     * as it was.
     */
    public static void show(final Activity activity, final View view, final boolean fullScreen) {
        if (activity == null) {
            return;
        }

        final int themeResId = fullScreen ? R.style.SplashScreen_Fullscreen
                : R.style.SplashScreen_SplashTheme;

        mActivity = new WeakReference<>(activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {
                    mSplashDialog = new Dialog(activity, themeResId);
                    mSplashDialog.setContentView(view);
                    mSplashDialog.setCancelable(false);
                    if (!mSplashDialog.isShowing()) {
                        if (fullScreen) {
                            // The window is unfocusable while it appears and while immersive flags
                            // are applied to its decor view, and becomes focusable again only
                            // afterwards.
                            mSplashDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                            mSplashDialog.show();
                            fullScreenImmersive(mSplashDialog.getWindow().getDecorView());
                            mSplashDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        } else {
                            mSplashDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the status and navigation bars in sticky immersive mode, where a swipe shows them
     * briefly; below API 19 nothing changes.
     */
    private static void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Plays the video full-screen and ends the splash on its own when playback finishes.
     */
    public static void showVideo(final Activity activity, final int rawData) {
        showVideo(activity, rawData, true, false);
    }

    public static void showVideo(final Activity activity,
                                 final int rawData, final boolean fullScreen, final boolean needClick) {
        showVideo(activity, rawData, fullScreen ? R.style.SplashScreen_Fullscreen
                : R.style.SplashScreen_SplashTheme, needClick);
    }

    /**
     * Plays a raw video resource in the dialog. With needClick false the splash ends when playback
     * completes or fails; with needClick true those events only mark it complete and a tap on the
     * video then ends it, so a tap before that does nothing.
     */
    public static void showVideo(final Activity activity,
                                 final int rawData,
                                 final int themeResId,
                                 final boolean needClick) {

        if (activity == null) {
            return;
        }

        mActivity = new WeakReference<>(activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!activity.isFinishing()) {

                    // The black mask covers the activity until the splash ends. The completion,
                    // click, error and load failure paths below remove it.
                    final View maskView = new View(activity);
                    maskView.setBackgroundColor(Color.BLACK);

                    ViewUtils.addTopView(activity, maskView);

                    mSplashDialog = new Dialog(activity, themeResId);

                    @SuppressLint("InflateParams") View contentView = activity.getLayoutInflater().inflate(R.layout.launch_screen_video, null);

                    // The local copy shadows the static field for the listeners; the static copy
                    // lets hide release the player.
                    final ScalableVideoView mVideoView = contentView.findViewById(R.id.video_view);
                    SplashScreen.mVideoView = mVideoView;

                    if (needClick) {
                        mVideoView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mHasComplete) {
                                    ViewUtils.removeView(maskView);
                                    hide(activity);
                                    runTasks();
                                }
                            }
                        });
                    }

                    try {

                        mVideoView.setRawData(rawData);

                        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mediaPlayer) {
                                mHasComplete = true;
                                if (!needClick) {
                                    ViewUtils.removeView(maskView);
                                    hide(activity);
                                    runTasks();
                                }
                            }
                        });

                        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                            @Override
                            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                                // Returning true marks the error as handled, so MediaPlayer does
                                // not also call the completion listener.
                                mHasComplete = true;
                                try {
                                    // Stop failures are only logged, so the steps below still run.
                                    mVideoView.stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (!needClick) {
                                    ViewUtils.removeView(maskView);
                                    hide(activity);
                                    runTasks();
                                }
                                return true;
                            }
                        });

                        // Playback starts only once the player reports it is prepared.
                        mVideoView.prepare(new MediaPlayer.OnPreparedListener() {
                            @Override
                            public void onPrepared(MediaPlayer mediaPlayer) {
                                mVideoView.start();
                            }
                        });

                    } catch (IOException e) {
                        // A failure to load or prepare ends the splash at once, and the dialog is
                        // not shown.
                        e.printStackTrace();
                        ViewUtils.removeView(maskView);
                        hide(activity);
                        runTasks();
                        return;
                    }

                    // Reached only when loading succeeded; the content is attached after all
                    // listeners are set.
                    mSplashDialog.setContentView(contentView);
                    mSplashDialog.setCancelable(false);
                    if (!mSplashDialog.isShowing()) {
                        mSplashDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Ends the splash: releases the video player at once on the calling thread, then on the UI
     * thread dismisses the dialog, clears it, marks completion and runs queued tasks.
     */
    public static void hide(Activity activity) {

        // A null argument falls back to the activity stored by the last show; if that was
        // collected, nothing happens, and queued tasks stay queued.
        if (activity == null) {
            if (mActivity == null) {
                return;
            }
            activity = mActivity.get();
        }

        if (activity == null) {
            return;
        }

        final Activity runActivity = activity;

        if (mVideoView != null) {
            mVideoView.release();
            mVideoView = null;
        }

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSplashDialog != null && mSplashDialog.isShowing()) {
                    boolean isDestroyed = false;

                    // isDestroyed exists only from API 17; older versions rely on isFinishing
                    // alone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed = runActivity.isDestroyed();
                    }
                    // Dismissing over a finishing or destroyed activity is skipped, but the dialog
                    // field is still cleared below.
                    if (!runActivity.isFinishing() && !isDestroyed) {
                        mSplashDialog.dismiss();
                    }
                }
                // From here on, postOnComplete posts new runnables directly instead of queueing
                // them.
                mSplashDialog = null;
                mHasComplete = true;
                runTasks();
            }
        });
    }

    /**
     * Runs each queued runnable on the current thread, then empties the queue, so a later call
     * such as the one inside hide after a completion path runs nothing twice.
     */
    private static void runTasks() {
        if (!ArrayUtils.isEmpty(mTasksAfterComplete)) {
            for (Runnable runnable : mTasksAfterComplete) {
                runnable.run();
            }
            mTasksAfterComplete.clear();
        }
    }

    public static void postOnComplete(Runnable runnable) {
        // Both conditions are needed: after hide, the flag is set and the dialog cleared, so the
        // runnable is posted to the main thread; while a splash is up, or before any has
        // completed, it waits in the queue.
        if (mHasComplete && mSplashDialog == null) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            mTasksAfterComplete.add(runnable);
        }
    }
}
