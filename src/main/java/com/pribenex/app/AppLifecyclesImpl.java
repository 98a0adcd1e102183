package com.pribenex.app;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cyletec.earthui.tiles.GoogleLayerBuilder;
import com.jess.arms.base.delegate.AppLifecycles;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.logger.MSLogUtil;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.Cache;
import com.pribenex.base.utilbox.ResponseErrorListenerImpl;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.utils.ShenCeMaiDianUtils;

/**
 * The start-up work of the app's libraries, run by CustomApplication: the utilities' application
 * and cache, logging, the permission helper's error handling, the globe's tiles and the analytics
 * SDK (which stays off until the privacy policy has been accepted, see ShenCeMaiDianUtils.init).
 */
public class AppLifecyclesImpl implements AppLifecycles {

    /**
     * Name of the manifest meta-data that carries the distribution channel.
     */
    public static final String CHANNEL_META_KEY = "UMENG_CHANNEL";
    /**
     * Channel reported when the manifest names none.
     */
    public static final String DEFAULT_CHANNEL = "official";

    /**
     * The ArcGIS runtime licence of the globe: none is held here, so the runtime stays unlicensed.
     */
    private static final String ARCGIS_LICENSE_KEY = null;

    private static String sChannelName;

    @Override
    public void attachBaseContext(@NonNull Context base) {
    }

    @Override
    public void onCreate(@NonNull Application application) {
        // First, so the activity list of the utilities holds every activity from the launcher on.
        Utils.init(application);
        Cache.initialize(application, Cache.DEFAULT_DIR);
        MSLogUtil.initLogger();
        RxPermissionUtils.init(application, new ResponseErrorListenerImpl());
        try {
            ShenCeMaiDianUtils.init(application);
        } catch (Exception e) {
            // Analytics must never stop the app from starting.
            MSLog.e("AppLifecyclesImpl init analytics", e);
        }
        try {
            // The globe's tiles: their file area, the bundled low-zoom tiles and whether layers
            // that need a signed-in user may load.
            GoogleLayerBuilder.initialize(application, ARCGIS_LICENSE_KEY,
                    com.pribenex.utils.Utils::checkLogin);
        } catch (Exception e) {
            MSLog.e("AppLifecyclesImpl init globe tiles", e);
        }
        MSLog.d("app start, channel:" + getChannelName(application));
    }

    @Override
    public void onTerminate(@NonNull Application application) {
    }

    /**
     * The distribution channel of this build, read once from the manifest meta-data
     * UMENG_CHANNEL; DEFAULT_CHANNEL when there is none.
     */
    public static String getChannelName(Context context) {
        if (sChannelName != null) {
            return sChannelName;
        }
        String channel = null;
        if (context != null) {
            try {
                PackageManager packageManager = context.getPackageManager();
                ApplicationInfo info = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                if (metaData != null) {
                    Object value = metaData.get(CHANNEL_META_KEY);
                    if (value != null) {
                        channel = String.valueOf(value);
                    }
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        sChannelName = TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
        return sChannelName;
    }
}
