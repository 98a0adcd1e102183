/*
 * Part of the in-process stand-in for Tencent IM (a hosted chat service): copies a message's media
 * file from its address (a URL or a local path) to a local path on a worker thread, and answers
 * progress and the result on the main thread, as the service's file fetch does.
 */
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.conversation.ProgressInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

final class MediaFetch {

    /** The service's code for a failed local file operation. */
    static final int ERR_IO_OPERATION_FAILED = 6022;
    /** The service's code for an invalid argument. */
    static final int ERR_INVALID_PARAMETERS = 6017;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private MediaFetch() {
    }

    static void fail(TIMCallBack done, String desc) {
        if (done != null) {
            MAIN.post(() -> done.onError(ERR_INVALID_PARAMETERS, desc));
        }
    }

    static void fetch(String from, String path, TIMValueCallBack<ProgressInfo> progress, TIMCallBack done) {
        new Thread(() -> {
            try {
                long total;
                InputStream in;
                if (from.contains("://")) {
                    URLConnection connection = new java.net.URL(from).openConnection();
                    total = connection.getContentLengthLong();
                    in = connection.getInputStream();
                } else {
                    total = new java.io.File(from).length();
                    in = new FileInputStream(from);
                }
                long current = 0;
                try (InputStream src = in; OutputStream out = new FileOutputStream(path)) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = src.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        current += n;
                        if (progress != null) {
                            ProgressInfo info = new ProgressInfo(current, Math.max(total, current));
                            MAIN.post(() -> progress.onSuccess(info));
                        }
                    }
                }
                if (done != null) {
                    MAIN.post(done::onSuccess);
                }
            } catch (Exception e) {
                if (done != null) {
                    MAIN.post(() -> done.onError(ERR_IO_OPERATION_FAILED, String.valueOf(e)));
                }
            }
        }, "imsdk-fetch").start();
    }
}
