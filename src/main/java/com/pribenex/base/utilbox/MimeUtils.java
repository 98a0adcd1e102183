package com.pribenex.base.utilbox;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * MIME types from file extensions, with a built-in table used when the platform map has no entry.
 */
public class MimeUtils {

    /**
     * Returned for a null file, an empty URL, a name with no extension, and an extension neither
     * lookup knows; it never matches the prefix checks below.
     */
    private static final String DEFAULT_TYPE = "*/*";
    /**
     * Keys are lowercase with no dot, matching what getExtension returns; filled once by the
     * static block below.
     */
    private static final Map<String, String> TYPES = new HashMap<>();

    static {
        TYPES.put("apk", "application/vnd.android.package-archive");
        TYPES.put("txt", "text/plain");
        TYPES.put("htm", "text/html");
        TYPES.put("html", "text/html");
        TYPES.put("xml", "text/xml");
        TYPES.put("json", "application/json");
        TYPES.put("pdf", "application/pdf");
        TYPES.put("doc", "application/msword");
        TYPES.put("docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        TYPES.put("xls", "application/vnd.ms-excel");
        TYPES.put("xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
        TYPES.put("ppt", "application/vnd.ms-powerpoint");
        TYPES.put("pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
        TYPES.put("zip", "application/zip");
        TYPES.put("rar", "application/x-rar-compressed");
        TYPES.put("jpg", "image/jpeg");
        TYPES.put("jpeg", "image/jpeg");
        TYPES.put("png", "image/png");
        TYPES.put("gif", "image/gif");
        TYPES.put("bmp", "image/bmp");
        TYPES.put("webp", "image/webp");
        TYPES.put("heic", "image/heic");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("m4v", "video/mp4");
        TYPES.put("3gp", "video/3gpp");
        TYPES.put("mov", "video/quicktime");
        TYPES.put("avi", "video/x-msvideo");
        TYPES.put("mkv", "video/x-matroska");
        TYPES.put("flv", "video/x-flv");
        // This type does not start with "video/", which is why isVideo tests for it on its own.
        TYPES.put("m3u8", "application/vnd.apple.mpegurl");
        TYPES.put("ts", "video/mp2t");
        TYPES.put("webm", "video/webm");
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("aac", "audio/aac");
        TYPES.put("m4a", "audio/mp4");
        TYPES.put("wav", "audio/x-wav");
        TYPES.put("ogg", "audio/ogg");
    }

    private MimeUtils() {
    }

    public static String getMIMEType(File file) {
        return file == null ? DEFAULT_TYPE : getMIMETypeByName(file.getName());
    }

    /**
     * The type of the last path segment of a URL, ignoring query and fragment.
     */
    public static String getUrlMIMEType(String url) {
        if (TextUtils.isEmpty(url)) return DEFAULT_TYPE;
        String path = url;
        int cut = path.indexOf('#');
        if (cut >= 0) path = path.substring(0, cut);
        cut = path.indexOf('?');
        if (cut >= 0) path = path.substring(0, cut);
        // Without a slash the whole remaining string is treated as the name.
        int slash = path.lastIndexOf('/');
        return getMIMETypeByName(slash >= 0 ? path.substring(slash + 1) : path);
    }

    public static boolean isVideo(String url) {
        return getUrlMIMEType(url).startsWith("video/") || getUrlMIMEType(url).equals("application/vnd.apple.mpegurl");
    }

    public static boolean isImage(String url) {
        return getUrlMIMEType(url).startsWith("image/");
    }

    public static boolean isAudio(String url) {
        return getUrlMIMEType(url).startsWith("audio/");
    }

    public static String getExtension(String name) {
        if (TextUtils.isEmpty(name)) return "";
        int dot = name.lastIndexOf('.');
        // No dot or a trailing dot gives "". Only the last dot counts, so "a.tar.gz" gives "gz". A
        // leading dot counts too, so ".hidden" gives "hidden".
        if (dot < 0 || dot == name.length() - 1) return "";
        // Locale.ROOT keeps the lowercasing independent of the device language, so table keys
        // still match.
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    private static String getMIMETypeByName(String name) {
        String ext = getExtension(name);
        if (ext.isEmpty()) return DEFAULT_TYPE;
        // A table entry wins over the platform map for the same extension.
        String type = TYPES.get(ext);
        if (type != null) return type;
        // Any error from the platform lookup is treated like a missing entry and ends in
        // DEFAULT_TYPE.
        try {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        } catch (Throwable ignore) {
            type = null;
        }
        return TextUtils.isEmpty(type) ? DEFAULT_TYPE : type;
    }
}
