package com.pribenex.story;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.pribenex.ugc.model.MediaNativeBean;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

/** Media on the "device" for the UGC tests: small real picture files, and the OSS upload signature. */
public final class UgcMedia {

    private UgcMedia() {
    }

    /** A 40x30 PNG file in the app's cache folder, as a picked image with those coordinates. */
    static MediaNativeBean image(int id, String name, double lat, double lon) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(20 * id, 100, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaNativeBean bean = new MediaNativeBean(id, MediaNativeBean.TYPE_IMAGE, file.getAbsolutePath(), 0,
                file.length(), name, 1_600_000_000_000L + id);
        bean.setWidth(40);
        bean.setHeight(30);
        bean.setLat(lat);
        bean.setLon(lon);
        return bean;
    }

    /**
     * The signature the app asks for before an upload: the backend stand-in is the OSS endpoint and
     * serves an uploaded file at its object key.
     */
    public static void putUploadSign(BackendServer backend) {
        String base = backend.baseUrl();
        backend.put("/v5/user/oss/aliyun/accesskey", "{\"access_key_id\":\"k\",\"access_key_secret\":\"s\","
                + "\"security_token\":\"t\",\"endpoint\":\"" + base.substring(0, base.length() - 1) + "\","
                + "\"bukect\":\"ugc\",\"path\":\"media/\",\"host\":\"" + base + "\"}");
    }
}
