package com.pribenex.base.download.core;

import android.os.Handler;
import android.os.Looper;

import com.pribenex.base.download.beans.DownloadBean;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The downloads the user can see (those shown with a dialog, a notification or messages), by
 * download id in start order, and the one screen listening to their changes. Changes to the list
 * and listener calls happen on the main thread.
 */
public class DownloadUIManager {

    public static final Map<Integer, DownloadBean> mDownloadBeanList =
            Collections.synchronizedMap(new LinkedHashMap<Integer, DownloadBean>());

    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static OnDownloadUpdateListener sOnDownloadUpdateListener;

    private DownloadUIManager() {
    }

    /**
     * Null stops updates (the download screen clears it when it closes).
     */
    public static void setOnDownloadUpdateListener(OnDownloadUpdateListener listener) {
        sOnDownloadUpdateListener = listener;
    }

    static void add(final DownloadBean bean) {
        runOnMain(() -> {
            mDownloadBeanList.put(bean.getDownloadConfig().id, bean);
            notifyUpdate(bean.getDownloadConfig().id);
        });
    }

    static void remove(final int id) {
        runOnMain(() -> {
            if (mDownloadBeanList.remove(id) != null) {
                notifyUpdate(id);
            }
        });
    }

    static void update(final int id) {
        runOnMain(() -> notifyUpdate(id));
    }

    static void updateProgress(final int id) {
        runOnMain(() -> {
            OnDownloadUpdateListener listener = sOnDownloadUpdateListener;
            if (listener != null) listener.updateProgress(id);
        });
    }

    private static void notifyUpdate(int id) {
        OnDownloadUpdateListener listener = sOnDownloadUpdateListener;
        if (listener != null) listener.update(id);
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }
}
