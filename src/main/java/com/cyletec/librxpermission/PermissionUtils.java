/*
 * Requests Android runtime permissions through RxPermissions and reports through a
 * RequestPermission callback. Permissions already granted are filtered out first, and the rest are
 * requested together. Their per-permission results are gathered into one list, so the outcome is
 * judged once. A denial for which a rationale may still be shown counts as plain denied; any other
 * denial counts as ask-never-again. Stream errors are printed and also passed to the
 * RxErrorHandler when one is given.
 */
package com.cyletec.librxpermission;

import android.util.Log;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Asks for the permissions that are not yet granted and reports one outcome: success when all
 * are granted, otherwise the denied ones, split into "denied" and "denied, don't ask again".
 */
public class PermissionUtils {
    public static final String TAG = "Permission";

    private PermissionUtils() {
        // Throwing here also stops instantiation through reflection, since the constructor still
        // runs.
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void requestPermission(final RequestPermission requestPermission, RxPermissions rxPermissions,
                                         final RxErrorHandler errorHandler, String... permissions) {
        // Null or empty input returns without calling any callback, so the caller hears nothing
        // back.
        if (permissions == null || permissions.length == 0) return;

        List<String> needRequest = new ArrayList<>();
        for (String permission : permissions) {
            if (!rxPermissions.isGranted(permission)) {
                needRequest.add(permission);
            }
        }

        // When everything is already granted, success fires synchronously before this method
        // returns, and no system dialog is shown.
        if (needRequest.isEmpty()) {
            requestPermission.onRequestPermissionSuccess();
            return;
        }

        // buffer(size) groups the per-permission results into one list, so onNext sees all of them
        // at once; e.g. three requested permissions arrive as one list of three.
        rxPermissions.requestEach(needRequest.toArray(new String[0]))
                .buffer(needRequest.size())
                .subscribe(new Observer<List<Permission>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<Permission> results) {
                        List<String> denied = new ArrayList<>();
                        List<String> askNeverAgain = new ArrayList<>();
                        for (Permission p : results) {
                            if (!p.granted) {
                                // A true flag means the app may still explain and ask again; a
                                // denial without it is filed as never-ask-again, the case only the
                                // settings page can undo.
                                if (p.shouldShowRequestPermissionRationale) {
                                    denied.add(p.name);
                                } else {
                                    askNeverAgain.add(p.name);
                                }
                            }
                        }
                        // Both error callbacks can fire for one request, e.g. one permission
                        // plainly denied and another denied with "don't ask again".
                        if (!denied.isEmpty()) {
                            Log.d(TAG, "Request permissions failure");
                            requestPermission.onRequestPermissionError(denied);
                        }
                        if (!askNeverAgain.isEmpty()) {
                            Log.d(TAG, "Request permissions failure with ask never again");
                            requestPermission.onRequestPermissionErrorWithAskNeverAgain(askNeverAgain);
                        }
                        // Success here needs every result granted, so it never fires together with
                        // either error callback.
                        if (denied.isEmpty() && askNeverAgain.isEmpty()) {
                            Log.d(TAG, "Request permissions success");
                            requestPermission.onRequestPermissionSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The stack trace prints either way; without a handler the error goes no
                        // further and no RequestPermission callback is made.
                        if (errorHandler != null) {
                            errorHandler.getHandlerFactory().handleError(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Outcome of one request: success, or one or both of the two error callbacks.
     */
    public interface RequestPermission {
        void onRequestPermissionSuccess();

        /**
         * Denied, but the app may ask again.
         */
        void onRequestPermissionError(List<String> permissions);

        /**
         * Denied with "don't ask again"; only the settings page can grant them now.
         */
        void onRequestPermissionErrorWithAskNeverAgain(List<String> permissions);
    }
}
