/* Stand-in for RxPermissions' Permission (library not served): the answer for one permission. */
package com.tbruyelle.rxpermissions2;

import androidx.annotation.NonNull;

public class Permission {
    public final String name;
    public final boolean granted;
    /** True when the user denied it but may still be asked again (Activity#shouldShowRequestPermissionRationale). */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }

    @NonNull
    @Override
    public String toString() {
        return "Permission{name='" + name + "', granted=" + granted
                + ", shouldShowRequestPermissionRationale=" + shouldShowRequestPermissionRationale + '}';
    }
}
