/*
 * Checks and requests Android runtime permissions and reports the result through
 * OnPermissionListener. init stores an RxErrorHandler in a static field, and requestPermissions
 * passes that handler to PermissionUtils.requestPermission together with a fresh RxPermissions for
 * the activity. Calling requestPermissions before init passes a null handler.
 * RequestPermissionListener turns the three PermissionUtils outcomes into one boolean and, on a
 * permanent denial, also offers a dialog leading to the app's permission settings. The preset
 * methods request fixed permission groups with a display name for that dialog, while the check
 * methods only read the current state.
 */
package com.cyletec.librxpermission;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ParseException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.pribenex.base.view.dialog.BaseDialog;
import com.cyletec.libutils.PermissionPageUtils;
import com.pribenex.base.view.ToastMaster;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

/**
 * 6.0 以上动态申请必要权限模块
 */
public class RxPermissionUtils {

    /**
     * Shared by every request; each init call replaces it, so the last call wins.
     */
    private static RxErrorHandler mErrorHandler;

    public static void init(Context context) {
        mErrorHandler = RxErrorHandler
                .builder()
                .with(context)
                .responseErrorListener(new ResponseErrorListener() {
                    @Override
                    public void handleResponseError(Context context, Throwable t) {
                        // String.valueOf keeps a null message from failing the log call and logs
                        // "null" instead.
                        Log.d("Permission", String.valueOf(t.getMessage()));

                        // The toast text is chosen by exception type: unknown host, socket
                        // timeout, parse or JSON errors, and anything else each get their own
                        // message.
                        String msg;
                        if (t instanceof UnknownHostException) {
                            msg = "网络不可用";
                        } else if (t instanceof SocketTimeoutException) {
                            msg = "请求网络超时";
                        } else if (t instanceof ParseException || t instanceof JSONException) {
                            msg = "数据解析错误";
                        } else {
                            msg = "网络异常";
                        }
                        ToastMaster.showToast(context, msg);
                    }
                })
                .build();
    }

    /**
     * Like the other init, but the caller's listener replaces the default logging and toast
     * handling.
     */
    public static void init(Context context, ResponseErrorListener errorListener) {
        mErrorHandler = RxErrorHandler
                .builder()
                .with(context)
                .responseErrorListener(errorListener)
                .build();
    }


    /**
     * 判断多个权限是否都已授权
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted. An empty argument list skips the loop
        // and returns true.
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkExternalStorage(Context context) {
        // Both read and write storage must be granted; either one alone gives false.
        return checkPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }


    public static boolean checkLocation(Context context) {
        // Needs both coarse and fine location, so a grant of coarse only returns false.
        return checkPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);

    }


    /**
     * Adapts PermissionUtils callbacks to OnPermissionListener. The context is needed to build the
     * settings dialog, and permissionName is shown inside its message.
     */
    public static class RequestPermissionListener implements PermissionUtils.RequestPermission {
        private OnPermissionListener mListener;
        private Context context;
        private String permissionName;

        public RequestPermissionListener(Context context, String permissionName, OnPermissionListener listener) {
            this.context = context;
            this.permissionName = permissionName;
            this.mListener = listener;
        }

        @Override
        public void onRequestPermissionSuccess() {
            // The listener may be null, in which case the result is simply dropped.
            if (mListener != null) {
                mListener.onRequestPermission(true);
            }
        }

        @Override
        public void onRequestPermissionError(List<String> permissions) {
            if (mListener != null) {
                mListener.onRequestPermission(false);
            }
        }


        /**
         * The dialog is only shown here; the false result below is reported at once, without
         * waiting for the user's choice.
         */
        @Override
        public void onRequestPermissionErrorWithAskNeverAgain(List<String> permissions) {
            new BaseDialog.Builder(context)
                    .setMessage("请到应用设置页授予" + (TextUtils.isEmpty(permissionName) ? "" : permissionName) + "权限")
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Closes the dialog before leaving for settings. Any exception from
                            // opening the settings page is printed and otherwise ignored.
                            dialog.cancel();
                            try {
                                PermissionPageUtils permissionPageUtils = new PermissionPageUtils(context);
                                permissionPageUtils.jumpPermissionPage();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create().show();
            if (mListener != null) {
                mListener.onRequestPermission(false);
            }
        }
    }

    // *******begin request to the permission you need
    public static void requestPermissions(final FragmentActivity activity,
                                          String permissionName,
                                          OnPermissionListener listener, String... permissions) {
        //调用申请权限第三方库申请权限
        RxPermissions rxPermissions = new RxPermissions(activity);
        // If PermissionUtils throws synchronously, the caller still receives false. An exception
        // thrown by the listener itself is caught as well, so it does not escape.
        try {
            PermissionUtils.requestPermission(
                    new RequestPermissionListener(activity, permissionName, listener),
                    rxPermissions, mErrorHandler, permissions);
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                try {
                    listener.onRequestPermission(false);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }


    /**
     * 判断定位服务是否开启
     *
     * @param context context
     * @return true 表示定位服务已开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider being enabled is enough; the method returns false only when GPS and
        // network are both off.
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (gps || network) {
            return true;
        }

        return false;
    }


    // *******begin request to camera
    public static void cameraAndLocationAndStorage(final FragmentActivity activity, OnPermissionListener listener) {
        // Asks for camera, both location permissions and both storage permissions in one request,
        // with one combined name for the settings dialog.
        requestPermissions(activity, "「相机、位置信息、存储」", listener,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
    }


    public static void cameraAndStorage(final FragmentActivity activity, OnPermissionListener listener) {
        // Requests camera plus read and write storage.
        requestPermissions(activity, "「相机、存储」", listener,
                new String[]{
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });
    }

    /**
     * Read and write storage only.
     */
    public static void storage(final FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「存储」", listener,
                new String[]{

                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                });
    }

    /**
     * A single camera permission; a permanent denial names only the camera in the dialog.
     */
    public static void camera(final FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机」", listener,
                new String[]{
                        Manifest.permission.CAMERA
                });
    }

    /**
     * Requests coarse and fine location together, matching what checkLocation requires.
     */
    public static void location(final FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「位置信息」", listener,
                new String[]{
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION
                });
    }


    /**
     * Requests the same permissions as cameraAndStorage; only the display name shown in the dialog
     * differs.
     */
    public static void cameraStorage(final FragmentActivity activity, OnPermissionListener listener) {
        requestPermissions(activity, "「相机、储存」", listener,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}
        );
    }


    /**
     * 权限申请回调
     */
    public interface OnPermissionListener {

        /**
         * 权限申请成功回调
         *
         * @param hasPermission true == granted
         */
        void onRequestPermission(boolean hasPermission);
    }


}
