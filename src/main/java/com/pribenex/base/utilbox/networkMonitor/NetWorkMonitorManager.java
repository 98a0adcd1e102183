/*
 * Keeps one process-wide manager that maps subscriber objects to their annotated callback methods
 * and calls those methods on the main thread when connectivity changes. init hooks activity
 * lifecycle callbacks for automatic register and unregister, and a default network callback. Each
 * system callback reads the state again through getNetWorkState. checkAndPost passes that state to
 * the main handler, which drops it when it equals mLastState and otherwise fans it out through
 * post. The subscriber map is guarded by its own lock, and after init sets mLastState, it is read
 * and written only in runnables on the main looper.
 */
package com.pribenex.base.utilbox.networkMonitor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyletec.libutils.networkMonitor.NetWorkState;
import com.pribenex.base.utilbox.Utils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Watches connectivity and calls the {@link NetWorkMonitor} methods of registered objects on the
 * main thread whenever the network state (WIFI, GPRS for mobile data, NONE) changes.
 * After {@link #init(Application)} every Activity that declares such a method is registered when
 * it is created and unregistered when it is destroyed; other objects (fragments, views) call
 * register/unregister themselves.
 */
public class NetWorkMonitorManager {

    /**
     * volatile so the double-checked lock in getInstance never hands out a partly built instance.
     */
    private static volatile NetWorkMonitorManager sInstance;

    /**
     * LinkedHashMap makes post deliver in registration order. Registering the same object again
     * replaces its method list and keeps its place.
     */
    private final Map<Object, List<Method>> mSubscribers = new LinkedHashMap<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Application mApplication;
    private NetWorkState mLastState;
    private ConnectivityManager.NetworkCallback mNetworkCallback;

    private NetWorkMonitorManager() {
    }

    public static NetWorkMonitorManager getInstance() {
        if (sInstance == null) {
            synchronized (NetWorkMonitorManager.class) {
                if (sInstance == null) sInstance = new NetWorkMonitorManager();
            }
        }
        return sInstance;
    }

    /**
     * Starts listening to connectivity changes. register() calls this with Utils.getApp() when it
     * has not run yet.
     */
    public synchronized void init(Application application) {
        // A second call or a null application is ignored, so the callbacks are registered once.
        if (mApplication != null || application == null) return;
        mApplication = application;
        // Baseline state, so a first callback that reports the current state posts nothing.
        mLastState = getNetWorkState(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                if (hasMonitorMethod(activity.getClass())) register(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Called for every destroyed activity; removing an object that was never
                // registered changes nothing.
                unregister(activity);
            }
        });
        ConnectivityManager cm = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the lifecycle hooks stay in place, but no change events
        // ever arrive.
        if (cm == null) return;
        mNetworkCallback = new ConnectivityManager.NetworkCallback() {
            // These callbacks can fire several times for the same state; checkAndPost drops the
            // repeats.
            @Override
            public void onAvailable(Network network) {
                checkAndPost();
            }

            @Override
            public void onLost(Network network) {
                checkAndPost();
            }

            @Override
            public void onCapabilitiesChanged(Network network, android.net.NetworkCapabilities capabilities) {
                checkAndPost();
            }
        };
        try {
            cm.registerDefaultNetworkCallback(mNetworkCallback);
        } catch (Exception e) {
            e.printStackTrace();
            // A null mNetworkCallback means no connectivity events are being received.
            mNetworkCallback = null;
        }
    }

    public void register(Object subscriber) {
        if (subscriber == null) return;
        // Lazy set-up through the app context, so registering alone is enough to start listening.
        if (mApplication == null) init(Utils.getApp());
        List<Method> methods = findMonitorMethods(subscriber.getClass());
        synchronized (mSubscribers) {
            mSubscribers.put(subscriber, methods);
        }
    }

    private static List<Method> findMonitorMethods(Class<?> clazz) {
        List<Method> methods = new ArrayList<>();
        // getMethods returns only public methods, inherited ones included. Annotated methods with
        // any other parameter list are skipped without notice.
        for (Method method : clazz.getMethods()) {
            if (method.isAnnotationPresent(NetWorkMonitor.class)) {
                Class<?>[] params = method.getParameterTypes();
                if (params.length == 1 && params[0] == NetWorkState.class) {
                    methods.add(method);
                }
            }
        }
        return methods;
    }

    private static boolean hasMonitorMethod(Class<?> clazz) {
        return !findMonitorMethods(clazz).isEmpty();
    }

    public void unregister(Object subscriber) {
        synchronized (mSubscribers) {
            mSubscribers.remove(subscriber);
        }
    }

    public void unregisterAll() {
        synchronized (mSubscribers) {
            mSubscribers.clear();
        }
    }

    public NetWorkState getCurrentState() {
        // Works before init by falling back to the application from Utils.
        Context context = mApplication != null ? mApplication : Utils.getApp();
        return getNetWorkState(context);
    }

    private void checkAndPost() {
        // The state is read on the callback thread, but it is compared and stored on the main
        // thread, so updates to mLastState happen in order.
        final NetWorkState state = getNetWorkState(mApplication);
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Example: WIFI then WIFI posts nothing; WIFI then NONE stores NONE and posts it
                // once.
                if (state == mLastState) return;
                mLastState = state;
                post(state);
            }
        });
    }

    /**
     * Calls every registered monitor method whose filter includes the state.
     */
    void post(NetWorkState state) {
        List<Map.Entry<Object, List<Method>>> entries;
        synchronized (mSubscribers) {
            // A snapshot, so callbacks may register or unregister objects while delivery is
            // running without disturbing the loop.
            entries = new ArrayList<>(mSubscribers.entrySet());
        }
        for (Map.Entry<Object, List<Method>> entry : entries) {
            for (Method method : entry.getValue()) {
                NetWorkMonitor annotation = method.getAnnotation(NetWorkMonitor.class);
                // With monitorFilter {WIFI}, the GPRS and NONE changes skip this method.
                if (annotation != null && !Arrays.asList(annotation.monitorFilter()).contains(state)) {
                    continue;
                }
                try {
                    // A failure in one method, including an exception it throws, is printed and
                    // does not stop the other methods.
                    method.invoke(entry.getKey(), state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("deprecation")
    public static NetWorkState getNetWorkState(Context context) {
        if (context == null) return NetWorkState.NONE;
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // Any connected network whose type is not TYPE_WIFI, mobile data among them, is
            // reported as GPRS.
            if (info == null || !info.isConnected()) return NetWorkState.NONE;
            if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetWorkState.WIFI;
            return NetWorkState.GPRS;
        } catch (SecurityException e) {
            return NetWorkState.NONE;
        }
    }
}
