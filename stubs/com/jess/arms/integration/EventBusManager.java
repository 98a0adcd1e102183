/* Stand-in for MVPArms' EventBusManager (library not served): registers subscribers with the served
 * greenrobot EventBus (the default bus the project also posts to). Objects without any @Subscribe
 * method are skipped, as are repeated registrations, so callers may register any view. */
package com.jess.arms.integration;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

public final class EventBusManager {
    private static volatile EventBusManager sInstance;

    private EventBusManager() {
    }

    public static EventBusManager getInstance() {
        if (sInstance == null) {
            synchronized (EventBusManager.class) {
                if (sInstance == null) sInstance = new EventBusManager();
            }
        }
        return sInstance;
    }

    public void register(Object subscriber) {
        if (subscriber == null || !hasSubscriberMethod(subscriber.getClass())) return;
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(subscriber)) bus.register(subscriber);
    }

    public void unregister(Object subscriber) {
        if (subscriber == null) return;
        EventBus bus = EventBus.getDefault();
        if (bus.isRegistered(subscriber)) bus.unregister(subscriber);
    }

    public void post(Object event) {
        EventBus.getDefault().post(event);
    }

    /** Same walk as EventBus: the class and its superclasses, stopping at platform classes. */
    private static boolean hasSubscriberMethod(Class<?> clazz) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            String name = c.getName();
            if (name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                    || name.startsWith("androidx.")) {
                break;
            }
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) return true;
            }
        }
        return false;
    }
}
