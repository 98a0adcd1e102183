package com.pribenex.base.utilbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;
import java.security.SecureRandom;
import java.util.UUID;

/**
 * Device identity and storage information.
 */
public class DeviceUtils {

    private static final String PREFS = "device_utils";
    private static final String KEY_DEVICE_ID = "common_device_id";
    /**
     * The ANDROID_ID many early devices share, which identifies nothing.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";
    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    private static String sDeviceId;

    private DeviceUtils() {
    }

    /**
     * A stable id for this installation: ANDROID_ID when usable, otherwise a random UUID. It is
     * stored on first use so later calls return the same value.
     */
    public static synchronized String getCommonDeviceId(Context context) {
        if (!TextUtils.isEmpty(sDeviceId)) return sDeviceId;
        Context c = context != null ? context.getApplicationContext() : Utils.getApp();
        SharedPreferences sp = c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, null);
        if (TextUtils.isEmpty(id)) {
            id = getAndroidId(c);
            if (TextUtils.isEmpty(id) || BROKEN_ANDROID_ID.equals(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
            }
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        sDeviceId = id;
        return id;
    }

    /**
     * The phone's IMEI where the platform still hands it out, otherwise the common device id.
     */
    public static String getIMEINew(Context context) {
        String imei = ApplicationUtils.getIMEI(context);
        return TextUtils.isEmpty(imei) ? getCommonDeviceId(context) : imei;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * length random letters and digits.
     */
    public static String getRandomString(int length) {
        StringBuilder sb = new StringBuilder(Math.max(length, 0));
        for (int i = 0; i < length; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * Storage where downloads go, as {total bytes, available bytes}; {0, 0} when unreadable.
     */
    public static long[] getMemoryInfo() {
        File dir = null;
        try {
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                dir = Environment.getExternalStorageDirectory();
            }
        } catch (Exception ignore) {
        }
        if (dir == null || !dir.exists()) {
            dir = Environment.getDataDirectory();
        }
        try {
            StatFs statFs = new StatFs(dir.getPath());
            long blockSize = statFs.getBlockSizeLong();
            return new long[]{statFs.getBlockCountLong() * blockSize, statFs.getAvailableBlocksLong() * blockSize};
        } catch (Exception e) {
            return new long[]{0, 0};
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
