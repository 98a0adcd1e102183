/* Stand-in for RxPermissions (library not served): checks permissions with ContextCompat and asks the
 * activity for the missing ones through a headless RxPermissionsFragment; the answers come back as
 * Observables. Granted permissions (e.g. granted through Robolectric's ShadowApplication) answer at once. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.AsyncSubject;
import io.reactivex.subjects.Subject;

public class RxPermissions {
    static final String TAG = RxPermissions.class.getSimpleName();

    private final FragmentActivity mActivity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        if (activity == null) throw new NullPointerException("activity == null");
        mActivity = activity;
    }

    public boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** One answer for all: true only if every permission is granted. Asks when subscribed. */
    public Observable<Boolean> request(final String... permissions) {
        if (permissions == null || permissions.length == 0) return Observable.just(true);
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(answers -> {
                    for (Permission p : answers) {
                        if (!p.granted) return false;
                    }
                    return true;
                });
    }

    /** One Permission per requested name, in the order given, then completes. Asks when subscribed. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.defer(() -> requestImplementation(permissions));
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> answers = new ArrayList<>(permissions.length);
        List<String> toRequest = new ArrayList<>();
        RxPermissionsFragment fragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                answers.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (fragment == null) fragment = getFragment();
            Subject<Permission> subject = fragment.getSubject(permission);
            if (subject == null) {
                // AsyncSubject keeps the answer for a subscriber that concat reaches later.
                subject = AsyncSubject.create();
                fragment.setSubject(permission, subject);
                toRequest.add(permission);
            }
            answers.add(subject);
        }
        if (!toRequest.isEmpty()) {
            fragment.requestPermissions(toRequest.toArray(new String[0]));
        }
        return Observable.concat(answers);
    }

    private RxPermissionsFragment getFragment() {
        FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }
}
