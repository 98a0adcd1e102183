/*
 * Persists the configs of all downloads held in DownloadUIManager.mDownloadBeanList as one JSON
 * list under a single cache key, and restarts each of them from that list on restore. Saves run on
 * a single background thread, so they execute one at a time in the order queued. A low-priority
 * save is dropped if any save was requested less than 3000 ms earlier. restore needs Cache to be
 * initialised and returns without doing anything otherwise.
 */
package com.selbeto.xsdk.downloadmanager.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selbeto.xsdk.downloadmanager.beans.DownloadBean;
import com.cyletec.libutils.Cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载进度缓存，可实现当再次进入App时可恢复下载
 */
public class DownloadCache {
    private final static String TAG = DownloadCache.class.getSimpleName();
    private final static String CACHE_KEY = "downloadStatus";
    private static DownloadCache instance;
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();
    /**
     * Time in milliseconds of the last requested save; it is set when the save is queued, not when
     * it finishes.
     */
    private long saveTime;

    public static DownloadCache getInstance() {
        if (instance == null) {
            instance = new DownloadCache();
        }
        return instance;
    }

    /**
     * Only the map's values are written, keys dropped; an empty map writes an empty JSON array,
     * replacing any earlier list.
     */
    private void saveStatus() {
        List<DownloadConfig> configList = new ArrayList<>();
        for (Map.Entry<Integer, DownloadBean> entry :
                DownloadUIManager.mDownloadBeanList.entrySet()) {
            configList.add(entry.getValue().getDownloadConfig());
        }
        Gson gson = new Gson();
        String json = gson.toJson(configList);
        Cache.writeString(CACHE_KEY, json);
        Log.d(TAG, "saveStatus:" + json);
    }

    public void saveForHighPriority() {
        saveTime = System.currentTimeMillis();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                saveStatus();
            }
        });
    }

    public void saveForLowPriority() {
        // Example: after a save at t=10000 ms, a low-priority call at t=12500 is dropped, while
        // one at t=13000 or later is queued.
        if (System.currentTimeMillis() - saveTime < 3000) {
            return;
        }
        saveForHighPriority();
    }

    public void restore(Context context) {
        Log.d(TAG, "restore:" + Cache.hasInit());
        if (!Cache.hasInit()) {
            return;
        }
        String json = Cache.readString(CACHE_KEY, null);
        Log.d(TAG, "restore json:" + json);
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            Gson gson = new Gson();
            List<DownloadConfig> configList = gson.fromJson(json, new TypeToken<List<DownloadConfig>>() {
            }.getType());
            // Each saved config is given the context, created and started with a
            // BaseDownloadListener, whatever status it was stored with.
            for (DownloadConfig obj : configList) {
                obj.context(context).create().start(new BaseDownloadListener(context));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
