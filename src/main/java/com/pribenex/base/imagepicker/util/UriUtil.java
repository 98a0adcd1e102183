package com.pribenex.base.imagepicker.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class UriUtil {
    private UriUtil() {
    }

    /**
     * A path with a scheme (content://, file://, http://) is parsed as is; a plain file path
     * becomes a file:// Uri.
     */
    public static Uri toUri(String path) {
        if (TextUtils.isEmpty(path)) return Uri.EMPTY;
        if (path.contains("://")) return Uri.parse(path);
        return Uri.fromFile(new File(path));
    }
}
