/*
 * Opens a permission settings screen for this app, trying three choices in turn. The first is a
 * vendor-specific screen picked from the lowercased Build.MANUFACTURER, then the system details
 * page for this package, then the general settings screen. Every attempt goes through start, which
 * launches an intent only when it resolves to an activity. A missing vendor screen therefore falls
 * through to the next choice instead of throwing.
 */
package com.cyletec.libutils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.Locale;

/**
 * Opens the screen where the user can grant this app's permissions: the vendor's permission
 * manager on phones that have one, otherwise the system "App info" page.
 */
public class PermissionPageUtils {

    private final Context mContext;
    private final String mPackageName;

    public PermissionPageUtils(Context context) {
        mContext = context;
        // Read once here; every intent built later carries this package name.
        mPackageName = context.getPackageName();
    }

    public void jumpPermissionPage() {
        // A null manufacturer becomes empty and matches no brand, so the vendor step is skipped;
        // Locale.ROOT keeps lowercasing the same whatever the device language.
        String brand = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        Intent vendor = null;
        // Matching is by substring and the first matching branch wins, e.g. a manufacturer of
        // "HONOR" lowercases to "honor" and takes this branch.
        if (brand.contains("huawei") || brand.contains("honor")) {
            vendor = component("com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity");
        } else if (brand.contains("xiaomi") || brand.contains("redmi")) {
            vendor = new Intent("miui.intent.action.APP_PERM_EDITOR");
            vendor.putExtra("extra_pkgname", mPackageName);
        } else if (brand.contains("meizu")) {
            vendor = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            vendor.addCategory(Intent.CATEGORY_DEFAULT);
            vendor.putExtra("packageName", mPackageName);
        } else if (brand.contains("oppo")) {
            vendor = component("com.coloros.securitypermission",
                    "com.coloros.securitypermission.permission.PermissionAppAllPermissionActivity");
        } else if (brand.contains("vivo")) {
            vendor = component("com.vivo.permissionmanager",
                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
            vendor.putExtra("packagename", mPackageName);
        } else if (brand.contains("sony")) {
            vendor = component("com.sonymobile.cta", "com.sonymobile.cta.SomcCTAMainActivity");
        } else if (brand.contains("lg")) {
            vendor = component("com.android.settings",
                    "com.android.settings.Settings$AccessLockSummaryActivity");
        }
        // A vendor intent that does not resolve or fails to launch falls through to the app
        // details page.
        if (vendor != null && start(vendor)) {
            return;
        }
        // General settings is the last resort; its result is ignored, so if it fails too nothing
        // opens and no error is raised.
        if (!start(appDetailsIntent())) {
            start(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    private Intent component(String pkg, String cls) {
        Intent intent = new Intent();
        // Every intent built here carries the package under "packageName"; the vivo branch also
        // adds "packagename".
        intent.putExtra("packageName", mPackageName);
        intent.setComponent(new ComponentName(pkg, cls));
        return intent;
    }

    private Intent appDetailsIntent() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", mPackageName, null));
        return intent;
    }

    private boolean start(Intent intent) {
        try {
            // NEW_TASK lets a context that is not an Activity, such as the application context,
            // start the screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Returning false when no installed activity handles the intent lets the caller move
            // on to the next choice.
            if (intent.resolveActivity(mContext.getPackageManager()) == null) {
                return false;
            }
            mContext.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
