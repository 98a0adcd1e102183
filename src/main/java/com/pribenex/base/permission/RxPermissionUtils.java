/*
 * Public entry point for permission work. It offers grant checks through ContextCompat, a check of
 * the system location providers, and named request helpers that all funnel into
 * PermissionUtils.requestPermission. A static RxErrorHandler comes from init, or is created lazily
 * on the first request. RequestPermissionListener folds the three PermissionUtils outcomes into
 * one boolean OnPermissionListener and shows a settings hint for never-ask-again denials. An
 * exception while setting up a request reaches the listener as false.
 */
package com.pribenex.base.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pribenex.base.logger.MSLog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

public class RxPermissionUtils {

    /**
     * Shared by every request. Either init overload sets it, and if it is still null when a
     * request starts, it is built from the requesting activity.
     */
    private static RxErrorHandler mErrorHandler;

    /**
     * Default handler, whose listener logs each throwable's message under the "Permission" tag.
     */
    public static void init(Context context) {
        mErrorHandler = RxErrorHandler.builder()
                .with(context)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        Log.d("Permission", t.getMessage());
                        if (t instanceof UnknownHostException) {

                        } else if (t instanceof SocketTimeoutException) {

                        } else if (t instanceof ParseException) {

                        } else if (t instanceof JSONException) {

                        }
                    }
                })
                .build();
    }

    /**
     * Lets callers supply their own ResponseErrorListener. Calling either init again replaces the
     * shared handler.
     */
    public static void init(Context context, ResponseErrorListener listener) {
        mErrorHandler = RxErrorHandler.builder()
                .with(context)
                .responseErrorListener(listener)
                .build();
    }

    /**
     * Returns true only when every listed permission is granted, and stops at the first one that
     * is not. With no arguments the loop is skipped and the result is true.
     */
    public static boolean checkPermissions(Context context, String... permission) {
        boolean isGrant = true;
        for (String s : permission) {
            if (ContextCompat.checkSelfPermission(context, s)
                    != PackageManager.PERMISSION_GRANTED) {
                isGrant = false;
                break;
            }
        }
        return isGrant;
    }

    /**
     * 检查是否有存储读写权限
     */
    public static boolean checkExternalStorage(Context context) {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String r_permission = Manifest.permission.READ_EXTERNAL_STORAGE;

        // Returns true only when both write and read storage are granted.
        return checkPermissions(context, permission, r_permission);
    }

    /**
     * 检查定位权限是否已经获取，仅仅代表应用内部是否获取授权，手机本身的定位权限未必开启
     */
    public static boolean checkLocation(Context context) {
        // Needs both coarse and fine location, so holding only coarse gives false.
        return checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 请求权限
     *
     * @param permissionName 需要获取的权限名
     */
    public static void requestPermissions(final FragmentActivity mActivity, String permissionName, final OnPermissionListener listener, String... permission) {
        // Exceptions thrown while setting up the request are turned into
        // onRequestPermission(false). Exceptions raised later, from the dialog buttons or the
        // permission results, happen outside this try.
        try {
            RxPermissions rxPermissions = new RxPermissions(mActivity);
            // If init was never called, the handler is tied to the first activity that requests.
            if (mErrorHandler == null) {
                init(mActivity);
            }
            // permissionName appears in the request dialog, the refusal toast and the
            // never-ask-again hint.
            PermissionUtils.requestPermission(mActivity, permissionName, new RequestPermissionListener(mActivity, permissionName, listener), rxPermissions, mErrorHandler, permission);
        } catch (Exception e) {
            e.printStackTrace();
            try {
                // A failure inside the listener is caught separately, so it cannot escape this
                // method.
                if (listener != null)
                    listener.onRequestPermission(false);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * 检查系统定位服务（GPS 或网络定位）是否开启
     */
    public static boolean isLocServiceEnable(Context context) {
        // Returns true if either the GPS or the network provider is enabled. This reflects the
        // device setting, not the app's grant.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    /**
     * Each helper passes a display label and its permission set to requestPermissions. Refusals
     * are stored per permission name, so refusing in one helper's dialog affects any other helper
     * asking for the same permissions.
     */
    public static void cameraAndLocationAndStorage(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机、位置信息、存储」", listener, Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void locationAndStorage(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「位置信息、存储」", listener, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void cameraAndStorage(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机、存储」", listener, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void storage(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「存储」", listener, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void camera(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机」", listener, Manifest.permission.CAMERA);
    }

    public static void location(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「位置信息」", listener, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void cameraStorage(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机、储存」", listener, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static void cameraAudioStorage(FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机、麦克风、储存」", listener, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Maps the three PermissionUtils outcomes to one boolean: true only on success, false on
     * either kind of error. It keeps the context so it can show the settings hint dialog later.
     */
    public static class RequestPermissionListener implements PermissionUtils.RequestPermission {
        private Context context;
        private OnPermissionListener mListener;
        private String permissionName;

        public RequestPermissionListener(Context context, String permissionName, OnPermissionListener listener) {
            this.context = context;
            this.permissionName = permissionName;
            mListener = listener;
        }

        /**
         * With a null listener, every outcome is silently dropped.
         */
        @Override
        public void onRequestPermissionSuccess() {
            if (mListener != null) {
                mListener.onRequestPermission(true);
            }
        }

        /**
         * Denials that can still be asked again only report false, and nothing is shown.
         */
        @Override
        public void onRequestPermissionError(List<String> permissions) {
            if (mListener != null)
                mListener.onRequestPermission(false);
        }

        /**
         * For never-ask-again denials, shows a dialog asking the user to grant the permission in
         * app settings. Its buttons only dismiss it and do not open settings. The listener is told
         * false right after the dialog is shown.
         */
        @Override
        public void onRequestPermissionErrorWithAskNeverAgain(List<String> permissions) {
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                // A null or empty label gives the message without a permission name.
                builder.setMessage("请到应用设置页授予" + (TextUtils.isEmpty(permissionName) ? "" : permissionName) + "权限");
                builder.setPositiveButton("确定", (d, a) -> {
                    d.cancel();
                    SensorsDataAutoTrackHelper.trackDialog(d, a);
                });
                // A null listener means this button only dismisses the dialog.
                builder.setNeutralButton("取消", null);
                builder.create().show();
                if (mListener != null)
                    mListener.onRequestPermission(false);
            } catch (Exception e) {
                // If building or showing the dialog throws, the exception is only logged and the
                // listener is skipped, so the caller gets no result.
                MSLog.e("", e);
            }
        }
    }

    /**
     * Single result callback: true when all requested permissions are granted, false otherwise. It
     * is not called when a request stops at the refusal toast or has no permissions.
     */
    public interface OnPermissionListener {
        void onRequestPermission(boolean isGrant);
    }
}
