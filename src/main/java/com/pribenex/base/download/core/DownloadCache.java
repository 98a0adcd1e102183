/*
 * Saves the config of every bean in DownloadUIManager.mDownloadBeanList as one JSON list under a
 * single cache key. On restore it rebuilds and starts a download for each saved config. Saves run
 * on one background thread in the order they are submitted.
 */
package com.pribenex.base.download.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribenex.base.download.beans.DownloadBean;
import com.pribenex.base.utilbox.Cache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadCache {

    private static final String TAG = "DownloadCache";

    private static final String CACHE_KEY = "downloadStatus";

    private static DownloadCache instance;
    private long saveTime;
    /**
     * With a single worker thread, two saves never overlap, and a later snapshot is written after
     * an earlier one.
     */
    private ExecutorService mExecutorService = Executors.newSingleThreadExecutor();

    /**
     * Created on the first call and shared by every later call.
     */
    public static DownloadCache getInstance() {
        if (instance == null) instance = new DownloadCache();
        return instance;
    }

    private void saveStatus() {
        List<DownloadConfig> configList = new ArrayList<>();
        for (Map.Entry<Integer, DownloadBean> entry : DownloadUIManager.mDownloadBeanList.entrySet()) {
            configList.add(entry.getValue().getDownloadConfig());
        }
        String json = new Gson().toJson(configList);
        Cache.writeString(CACHE_KEY, json);

        Log.d(TAG, "saveStatus:" + json);
    }

    public void saveForHighPriority() {
        // Recorded when the save is scheduled, not when it finishes.
        saveTime = System.currentTimeMillis();
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                saveStatus();
            }
        });
    }

    public void saveForLowPriority() {
        // Skips the save if one was scheduled less than 3000 ms ago. With the last save at 10000,
        // a call at 12500 (gap 2500) returns, while a call at 13000 (gap 3000) saves.
        if (System.currentTimeMillis() - saveTime < 3000) return;
        saveForHighPriority();
    }

    public void restore(Context context) {
        Log.d(TAG, "restore:" + Cache.hasInit());
        if (!Cache.hasInit()) return;
        String json = Cache.readString(CACHE_KEY, null);

        Log.d(TAG, "restore json:" + json);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The whole loop sits inside the try, so bad JSON, or a failure while starting one
                // config, stops all configs after it from starting.
                List<DownloadConfig> configList = new Gson().fromJson(json, new TypeToken<List<DownloadConfig>>() {
                }.getType());
                for (DownloadConfig config : configList) {
                    config.context(context).create().start(new BaseDownloadListener(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
