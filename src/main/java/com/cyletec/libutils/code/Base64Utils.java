/*
 * Converts strings and bitmaps to and from Android Base64 text. The string pair uses
 * Base64.DEFAULT with a substitution: encode swaps "/" for "_a" and decode swaps it back before
 * decoding. Bitmaps are compressed to JPEG and then encoded, and the reverse decodes the bytes
 * into a Bitmap.
 */
package com.cyletec.libutils.code;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class Base64Utils {

    /**
     * 使用Base64加密
     * 
     * @param str
     * @return
     */
    public static String encode(String str) {
        String encodeBeforeStr = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
        // trim drops the trailing line break that Base64.DEFAULT appends; line breaks inside long
        // output stay.
        return encodeBeforeStr.replace("/", "_a").trim();
    }

    /**
     * 使用Base64解密
     * 
     * @param str
     * @return
     */
    public static String decode(String str) {
        str = str.replace("_a", "/");
        // Both getBytes and new String use the platform default charset.
        String decodeAfterStr = new String(Base64.decode(str.getBytes(), Base64.DEFAULT));
        return decodeAfterStr.trim();
    }

    /**
     * 图片转Base64
     * 
     * @param bitmap
     * @return
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        // Stays null when bitmap is null or compression throws IOException.
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Base64转图片
     * 
     * @param string
     * @return
     */
    public static Bitmap base64ToBitmap(String string) {
        byte[] bitmapArray;
        bitmapArray = Base64.decode(string, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
    }
}
