/* Stand-in for RxPermissions' headless fragment (library not served): asks the hosting activity for
 * permissions with Fragment#requestPermissions and answers each waiting subject from
 * onRequestPermissionsResult. RxPermissions adds it to the activity once, without a view. */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.subjects.Subject;

public class RxPermissionsFragment extends Fragment {
    private static final int PERMISSIONS_REQUEST_CODE = 42;

    /** Pending answers by permission name; a name stays here until the system has answered it. */
    private final Map<String, Subject<Permission>> mSubjects = new HashMap<>();

    public RxPermissionsFragment() {
        setRetainInstance(true);
    }

    Subject<Permission> getSubject(String permission) {
        return mSubjects.get(permission);
    }

    void setSubject(String permission, Subject<Permission> subject) {
        mSubjects.put(permission, subject);
    }

    void requestPermissions(@NonNull String[] permissions) {
        requestPermissions(permissions, PERMISSIONS_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSIONS_REQUEST_CODE) return;
        if (permissions.length == 0) {
            // The request was interrupted: everything still waiting counts as denied.
            List<String> pending = new ArrayList<>(mSubjects.keySet());
            for (String permission : pending) {
                answer(permission, false);
            }
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            answer(permissions[i], granted);
        }
    }

    private void answer(String permission, boolean granted) {
        Subject<Permission> subject = mSubjects.remove(permission);
        if (subject == null) return;
        boolean rationale = !granted && isAdded() && shouldShowRequestPermissionRationale(permission);
        subject.onNext(new Permission(permission, granted, rationale));
        subject.onComplete();
    }
}
