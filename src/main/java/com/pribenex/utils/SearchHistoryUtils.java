/*
 * Keeps the latest search terms, newest first and without duplicates, as a JSON array in a
 * key-value store; each write reads the list, edits it and saves it back whole.
 */
package com.pribenex.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryUtils {
    private static final String KEY_SEARCH_HISTORY = "KEY_SEARCH_HISTORY";
    private static final int MAX_LENGTH = 10;

    public static void clearSearchHistory() {
        com.pribenex.base.utilbox.Utils.getSpUtils4Utils().put(KEY_SEARCH_HISTORY, "");
    }

    public static void putSearchHistory(String value) {
        if (TextUtils.isEmpty(value)) return;
        List<String> history = getSearchHistory();
        if (history.contains(value)) {
            history.remove(value);
        }
        // Drops the oldest entry to stay within MAX_LENGTH; if value was already saved, its
        // removal above made room, so with 10 saved and a repeated term nothing else is lost.
        if (history.size() >= MAX_LENGTH) {
            history.remove(history.size() - 1);
        }
        history.add(0, value);
        String json = new Gson().toJson(history);
        com.pribenex.base.utilbox.Utils.getSpUtils4Utils().put(KEY_SEARCH_HISTORY, json);
    }

    public static List<String> getSearchHistory() {
        // Saved entries are copied into a new ArrayList, so putSearchHistory can remove from it
        // and insert into it.
        List<String> result = new ArrayList<>();
        String json = com.pribenex.base.utilbox.Utils.getSpUtils4Utils().getString(KEY_SEARCH_HISTORY);
        List<String> saved = new Gson().fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        if (!StrNumUtil.isEmptyList(saved)) {
            result.addAll(saved);
        }
        return result;
    }
}
