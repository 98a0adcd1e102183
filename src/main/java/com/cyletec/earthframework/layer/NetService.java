/*
 * Downloads a URL's full response body into memory over a blocking HttpURLConnection, copying
 * 1024-byte chunks until the stream ends. Any exception is printed, and the method then returns
 * null, so callers must treat null as failure. The finally block closes the stream and disconnects
 * on both paths. GetServerHeader just returns a fixed string.
 */
package com.cyletec.earthframework.layer;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class NetService {

    public static byte[] GetByteFromUrl(String sUrl) {
        HttpURLConnection httpUrlConnection = null;
        BufferedInputStream buffIs = null;
        try {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            URL infoUrl = new URL(sUrl);
            byte[] cache = new byte[1024];
            httpUrlConnection = (HttpURLConnection) infoUrl.openConnection();
            httpUrlConnection.connect();
            buffIs = new BufferedInputStream(httpUrlConnection.getInputStream());
            int size;
            // read returns -1 at end of stream, so the loop stops there; a 2500-byte body arrives
            // as 1024, 1024 and 452.
            while ((size = buffIs.read(cache)) > 0) {
                outStream.write(cache, 0, size);
            }
            buffIs.close();
            httpUrlConnection.disconnect();
            return outStream.toByteArray();
        } catch (Exception e) {
            // After printing, control falls to cleanup and then to the null return below.
            e.printStackTrace();
        } finally {
            if (buffIs != null) {
                try {
                    buffIs.close();
                } catch (Exception ignored) {
                }
            }
            if (httpUrlConnection != null) {
                httpUrlConnection.disconnect();
            }
        }
        return null;
    }

    public static String GetServerHeader() {
        return "xxx";
    }
}
