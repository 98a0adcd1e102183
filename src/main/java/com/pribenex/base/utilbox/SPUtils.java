/*
 * Keeps one SPUtils per preference file name in a static map, so each name always yields the same
 * object. Every put, remove and clear uses its own editor and apply(), so each is a separate
 * write. Utils.getApp() must be available before the first getInstance for a name.
 */
package com.pribenex.base.utilbox;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Key-value storage over SharedPreferences. getInstance() uses the default file; getInstance(name)
 * a named one. Writes are applied asynchronously.
 */
public class SPUtils {

    private static final String DEFAULT_NAME = "spUtils";
    /**
     * Only touched inside the synchronized getInstance; entries are never removed.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences mSp;

    private SPUtils(String name) {
        mSp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static synchronized SPUtils getInstance(String name) {
        // Null, empty and blank names all share the default file. Other names are not trimmed, so
        // " a" and "a" are separate files.
        if (name == null || name.trim().isEmpty()) name = DEFAULT_NAME;
        SPUtils sp = INSTANCES.get(name);
        if (sp == null) {
            sp = new SPUtils(name);
            INSTANCES.put(name, sp);
        }
        return sp;
    }

    public void put(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public void put(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        mSp.edit().putFloat(key, value).apply();
    }

    public void put(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public void put(String key, Set<String> values) {
        mSp.edit().putStringSet(key, values).apply();
    }

    public String getString(String key) {
        // Defaults to "" rather than null when the key is missing.
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return mSp.getString(key, defaultValue);
    }

    /**
     * If a value of another type is stored under the key, SharedPreferences throws
     * ClassCastException rather than returning the default.
     */
    public int getInt(String key, int defaultValue) {
        return mSp.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mSp.getLong(key, defaultValue);
    }

    public float getFloat(String key, float defaultValue) {
        return mSp.getFloat(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mSp.getBoolean(key, defaultValue);
    }

    public Set<String> getStringSet(String key) {
        // A missing key yields the immutable empty set, so callers must copy it before adding
        // entries.
        return mSp.getStringSet(key, Collections.<String>emptySet());
    }

    public boolean contains(String key) {
        return mSp.contains(key);
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}
