/*
 * Requests Android runtime permissions through RxPermissions after narrowing the input to those
 * not yet granted. A shared static list holds permissions the user declined in this class's own
 * dialog. That list is loaded lazily from SPUtils as JSON and saved back on each refusal. If every
 * ungranted permission is already in it, the user only gets a toast. Otherwise a confirmation
 * dialog comes before the system prompt, and the grouped results are sorted into denied and
 * never-ask-again lists that drive the RequestPermission callbacks.
 */
package com.pribenex.base.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.utilbox.SPUtils;
import com.pribenex.base.view.ToastMaster;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

class PermissionUtils {
    public static final String TAG = "Permission";
    /**
     * Permissions declined in the dialog, shared across calls and stored under the
     * "permission_refuse" preference key. Once the list holds anything, the stored copy is not
     * read again.
     */
    public static List<String> refusePermissionList = new ArrayList<>();

    private PermissionUtils() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void requestPermission(
            Context context,
            String permissionName,
            final RequestPermission requestPermission,
            RxPermissions rxPermissions,
            RxErrorHandler errorHandler,
            String... permissions
    ) {
        // A null or empty permission array returns at once, and no callback fires.
        if (permissions == null || permissions.length == 0) return;
        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }
        // Restores refusals saved by an earlier process. Reloading only while the list is empty
        // keeps this step from overwriting refusals added in memory.
        if (CollectionUtils.isEmpty(refusePermissionList)) {
            String perSP = SPUtils.getInstance().getString("permission_refuse", "");
            if (!TextUtils.isEmpty(perSP)) {
                refusePermissionList = new Gson().fromJson(perSP, new TypeToken<List<String>>() {
                }.getType());
            }
        }
        // Example: needRequest = [CAMERA] and the refuse list = [CAMERA, RECORD_AUDIO].
        // containsAll is true, so the user sees a toast pointing to system settings and no
        // callback fires. The emptiness check is needed because containsAll of an empty list is
        // always true, which would otherwise block the all-granted path.
        if (!needRequest.isEmpty() && refusePermissionList.containsAll(needRequest)) {
            ToastMaster.showToast(context, "需要" + permissionName + "权限, 请到系统设置中开启");
            return;
        }
        // Everything is already granted, so success is reported at once and no dialog is shown.
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
        } else {
            // This dialog comes before the system prompt, and the system request runs only from
            // its positive button.
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage("需要向您申请如下权限：\n" + permissionName);
            builder.setPositiveButton(
                    "确定",
                    (dialog, which) -> {
                        // Runs when the confirm button of the dialog is clicked.
                        rxPermissions
                                .requestEach(needRequest.toArray(new String[]{}))
                                .buffer(permissions.length)
                                .subscribe(
                                        results -> {
                                            // Each ungranted result goes into one of two lists. It
                                            // is denied when a rationale can still be shown, and
                                            // "remind" when the system will no longer show its own
                                            // prompt.
                                            List<String> deniedPermissions = new ArrayList<>();
                                            List<String> remindPermissions = new ArrayList<>();
                                            for (Permission permission : results) {
                                                if (!permission.granted) {
                                                    // A denial whose
                                                    // shouldShowRequestPermissionRationale is false
                                                    // means the system will not ask again, so the
                                                    // permission goes to the never-ask-again callback.
                                                    if (permission.shouldShowRequestPermissionRationale) {
                                                        deniedPermissions.add(permission.name);
                                                    } else {
                                                        remindPermissions.add(permission.name);
                                                    }
                                                }
                                            }
                                            // Both error callbacks can fire for one request when
                                            // the results mix the two kinds. Success fires only
                                            // when both lists are empty.
                                            if (deniedPermissions.size() > 0) {
                                                Log.d(TAG, "Request permissions error");
                                                requestPermission.onRequestPermissionError(deniedPermissions);
                                            }
                                            if (remindPermissions.size() > 0) {
                                                Log.d(TAG, "Request permissions error with ask never again");
                                                requestPermission.onRequestPermissionErrorWithAskNeverAgain(remindPermissions);
                                            }
                                            if (deniedPermissions.size() == 0 && remindPermissions.size() == 0) {
                                                Log.d(TAG, "Request permissions success");
                                                requestPermission.onRequestPermissionSuccess();
                                            }
                                        });
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
            );
            // Declining records these permissions, so a later call for the same set skips the
            // dialog and shows only the toast. The whole list is saved as JSON each time, and
            // repeated names are simply appended, which containsAll tolerates.
            builder.setNegativeButton("拒绝", (dialog, which) -> {
                refusePermissionList.addAll(needRequest);
                SPUtils.getInstance().put("permission_refuse", new Gson().toJson(refusePermissionList));
                requestPermission.onRequestPermissionError(needRequest);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            });
            builder.create().show();
        }
    }

    public interface RequestPermission {
        void onRequestPermissionSuccess();

        void onRequestPermissionError(List<String> permissions);

        void onRequestPermissionErrorWithAskNeverAgain(List<String> permissions);
    }
}
