package com.pribenex;

import android.hardware.input.InputManagerGlobal;
import android.os.Handler;
import android.os.Looper;
import android.view.InputEvent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInputManagerGlobal;
import org.robolectric.shadows.ShadowUiAutomation;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

/**
 * The phone's input system for the events an app injects (Instrumentation.sendPointerSync ends in
 * InputManagerGlobal.injectInputEvent): Robolectric answers that call from an empty input service,
 * so such events reach no window. Here each goes to the window under it (as Robolectric's
 * UiAutomation injection routes it) on the main thread, and a sender on another thread waits until
 * the main looper has handled it; AppTestCase's looper lets the senders run (SENDERS).
 */
@Implements(value = InputManagerGlobal.class, isInAndroidSdk = false, minSdk = 34)
public class InjectedInput extends ShadowInputManagerGlobal {

    /** The threads that have sent input. */
    static final Set<Thread> SENDERS = ConcurrentHashMap.newKeySet();

    @Implementation
    protected boolean injectInputEvent(InputEvent event, int mode, int targetUid) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return ShadowUiAutomation.injectInputEvent(event);
        }
        SENDERS.add(Thread.currentThread());
        FutureTask<Boolean> handled = new FutureTask<>(() -> ShadowUiAutomation.injectInputEvent(event));
        new Handler(Looper.getMainLooper()).post(handled);
        return handled.get();
    }
}
