/* Stand-in for GSYVideoPlayer's GSYVideoManager (library not served): the shared video manager and
 * the static calls screens make on it: pause/resume/release the playing video, and fullscreen
 * state and back-from-fullscreen for an activity. */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public class GSYVideoManager extends GSYVideoBaseManager {

    /** View id of a fullscreen player inside an activity's content view. */
    public static final int FULLSCREEN_ID = View.generateViewId();

    private static GSYVideoManager sInstance;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    /** Pauses the playing video, if any. */
    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoPause();
        }
    }

    public static void onResume() {
        onResume(true);
    }

    /** Resumes the paused video, if any. */
    public static void onResume(boolean seek) {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoResume(seek);
        }
    }

    /** Stops and releases whatever plays; its player returns to the normal state. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onCompletion();
        }
        instance().releaseMediaPlayer();
        instance().setListener(null);
        instance().setLastListener(null);
        instance().setPlayTag("");
        instance().setPlayPosition(-22);
    }

    /** True while a player is shown fullscreen in the activity. */
    public static boolean isFullState(Activity activity) {
        return findFullscreenView(activity) != null;
    }

    /** Leaves fullscreen if a player is shown fullscreen in the context's activity; true if so. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        View full = findFullscreenView(activity);
        if (full == null) {
            return false;
        }
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onBackFullscreen();
        }
        // the player may not have removed itself (e.g. no listener)
        View still = findFullscreenView(activity);
        if (still != null && still.getParent() instanceof ViewGroup) {
            ((ViewGroup) still.getParent()).removeView(still);
        }
        return true;
    }

    private static View findFullscreenView(Activity activity) {
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        return content == null ? null : content.findViewById(FULLSCREEN_ID);
    }

    public static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            } else {
                return null;
            }
        }
        return null;
    }
}
