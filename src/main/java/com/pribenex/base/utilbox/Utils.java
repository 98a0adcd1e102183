/*
 * sApplication, ACTIVITY_LIST and sStartedCount are static and are filled only by CALLBACKS once
 * init has registered them. getApp falls back to ActivityThread.currentApplication through
 * reflection and registers at that point. ACTIVITY_LIST keeps weak references ordered by the last
 * create, start or resume, so the newest live entry is the top. When no entry qualifies,
 * getTopActivity reads ActivityThread's activity records reflectively. sStartedCount counts starts
 * minus stops for the foreground check.
 */
package com.pribenex.base.utilbox;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

/**
 * Holds the Application and follows the activity stack through lifecycle callbacks, so library
 * code can reach a Context or the top Activity without one being passed in.
 * {@link #init(Application)} should run in Application.onCreate; otherwise the first call finds
 * the Application through ActivityThread and starts tracking from then on.
 */
public final class Utils {

    private static Application sApplication;
    /**
     * Oldest first, newest last, guarded by synchronizing on the list itself; weak references keep
     * the list from holding activities alive.
     */
    private static final LinkedList<WeakReference<Activity>> ACTIVITY_LIST = new LinkedList<>();
    /**
     * Activities between onStart and onStop; the guard in onActivityStopped keeps it from going
     * below 0.
     */
    private static int sStartedCount;

    private static final Application.ActivityLifecycleCallbacks CALLBACKS = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Create, start and resume all move the activity to the end of the list, so the last
            // one to get any of them is the top.
            setTopActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            sStartedCount++;
            setTopActivity(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            setTopActivity(activity);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            // An activity started before registration can still report a stop, which would
            // otherwise take the count negative.
            if (sStartedCount > 0) sStartedCount--;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            // Pause and stop leave entries in place; only destroy, or collection of the activity,
            // removes them.
            removeActivity(activity);
        }
    };

    private Utils() {
    }

    public static synchronized void init(Application application) {
        if (application == null) return;
        // The same instance again is a no-op, so callbacks are registered once; a different
        // Application first unregisters them from the old one.
        if (sApplication == application) return;
        if (sApplication != null) {
            sApplication.unregisterActivityLifecycleCallbacks(CALLBACKS);
        }
        sApplication = application;
        application.registerActivityLifecycleCallbacks(CALLBACKS);
    }

    public static void init(Context context) {
        if (context == null) return;
        init((Application) context.getApplicationContext());
    }

    public static Application getApp() {
        if (sApplication != null) return sApplication;
        // Used when init was never called: the reflected Application is registered as init would
        // do, so later calls return sApplication directly.
        Application app = getApplicationByReflect();
        if (app != null) {
            init(app);
            return app;
        }
        throw new NullPointerException("Utils is not initialized: call Utils.init(application)");
    }

    /**
     * The most recently created, started or resumed activity that is still alive, or null.
     */
    public static Activity getTopActivity() {
        synchronized (ACTIVITY_LIST) {
            // Walks from newest to oldest and skips collected or finishing entries, so while the
            // top activity finishes, the one below it is returned.
            for (int i = ACTIVITY_LIST.size() - 1; i >= 0; i--) {
                Activity activity = ACTIVITY_LIST.get(i).get();
                if (activity != null && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        // Also reached when the list is empty, for example before any lifecycle event was seen.
        return getTopActivityByReflect();
    }

    /**
     * The top activity when there is one, otherwise the Application.
     */
    public static Context getTopActivityOrApp() {
        Activity activity = getTopActivity();
        return activity != null ? activity : getApp();
    }

    /**
     * True while at least one activity of the app is started (visible).
     */
    public static boolean isAppForeground() {
        // getApp registers the callbacks if needed; activities started before that moment are not
        // counted.
        if (sApplication == null) getApp();
        return sStartedCount > 0;
    }

    /**
     * The SharedPreferences store shared by utility classes.
     */
    public static SPUtils getSpUtils4Utils() {
        return SPUtils.getInstance("Utils");
    }

    /**
     * A new .mp4 path for an edited/generated video in the app's movie directory.
     */
    public static String generateVideoPath(Context context) {
        return generateVideoPath(context, 0);
    }

    public static String generateVideoPath(Context context, int index) {
        Context c = context != null ? context : getApp();
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        File dir = c.getExternalFilesDir("video");
        if (dir == null) {
            dir = new File(c.getFilesDir(), "video");
        }
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        // The name joins the current millis and index, as in video_<millis>_2.mp4, so index
        // separates files created in the same millisecond.
        return new File(dir, "video_" + System.currentTimeMillis() + "_" + index + ".mp4").getAbsolutePath();
    }

    private static void setTopActivity(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            // Removing first keeps one entry per activity, moves it to the end and also drops
            // collected entries.
            removeActivityLocked(activity);
            ACTIVITY_LIST.addLast(new WeakReference<>(activity));
        }
    }

    private static void removeActivity(Activity activity) {
        synchronized (ACTIVITY_LIST) {
            removeActivityLocked(activity);
        }
    }

    private static void removeActivityLocked(Activity activity) {
        java.util.Iterator<WeakReference<Activity>> it = ACTIVITY_LIST.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Identity comparison removes the given activity and every cleared reference in one
            // pass.
            if (a == null || a == activity) it.remove();
        }
    }

    private static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Object app = activityThread.getMethod("currentApplication").invoke(null);
            // Any failure, including a missing class or method, gives null.
            return app instanceof Application ? (Application) app : null;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Fallback for activities created before tracking started: asks ActivityThread for its
     * activity records and returns the one that is not paused.
     */
    private static Activity getTopActivityByReflect() {
        try {
            Class<?> activityThreadClass = Class.forName("android.app.ActivityThread");
            Object thread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Object activities = activitiesField.get(thread);
            if (!(activities instanceof Map)) return null;
            // Returns the first record in the map's iteration order whose paused flag is false and
            // whose activity is live and not finishing; any missing field throws and ends in null.
            for (Object record : ((Map<?, ?>) activities).values()) {
                Class<?> recordClass = record.getClass();
                Field pausedField = recordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    Field activityField = recordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(record);
                    if (activity != null && !activity.isFinishing()) return activity;
                }
            }
        } catch (Throwable ignore) {
        }
        return null;
    }
}
