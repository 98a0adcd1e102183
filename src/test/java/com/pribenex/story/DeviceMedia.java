/*
 * A content provider registered under the "media" authority answers media queries from two static
 * lists of rows. Tests call install() first, which empties both lists and registers the provider,
 * and then add rows with addVideo or addImage. The lists are static, so every instance of the
 * provider sees them, and they last until the next install(). Each query builds a new MatrixCursor
 * over COLUMNS from the video or image list; the write methods change nothing.
 */
package com.pribenex.story;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store ("media" provider) for the picker screens: the videos and images a
 * test puts on the "device", listed the way MediaStore lists them.
 */
public class DeviceMedia extends ContentProvider {

    /**
     * Every row array must follow this order; query reads index 8 as the mime type.
     */
    static final String[] COLUMNS = {"_id", "_data", "duration", "_size", "_display_name", "date_modified",
            "height", "width", "mime_type", "latitude", "longitude"};
    static final List<Object[]> VIDEOS = new ArrayList<>();
    static final List<Object[]> IMAGES = new ArrayList<>();

    /** Registers the provider with no media on it. */
    static void install() {
        VIDEOS.clear();
        IMAGES.clear();
        Robolectric.setupContentProvider(DeviceMedia.class, "media");
    }

    static void addVideo(int id, String path, int durationMs, int width, int height) {
        // Size is fixed at 2048 and the display name is the file name of the path. date_modified
        // grows with id, so a higher id is newer. Videos carry no location (0.0, 0.0).
        VIDEOS.add(new Object[]{id, path, durationMs, 2048L, new java.io.File(path).getName(), 1_600_000_000L + id,
                height, width, "video/mp4", 0.0, 0.0});
    }

    static void addImage(int id, String path, int width, int height, double lat, double lon) {
        // Images have a duration of 0 and carry the given latitude and longitude.
        IMAGES.add(new Object[]{id, path, 0, 2048L, new java.io.File(path).getName(), 1_600_000_000L + id,
                height, width, "image/png", lat, lon});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        // A path such as ".../video/media" selects the videos; any other path, or none, lists the
        // images.
        boolean video = uri.getPath() != null && uri.getPath().contains("/video/");
        for (Object[] row : video ? VIDEOS : IMAGES) {
            // Rows are filtered only when the selection mentions mime_type and has exactly one
            // argument. For example, "image/png" keeps only rows whose index 8 equals it. Any
            // other selection, the projection and the sort order are ignored, so rows come back in
            // the order they were added.
            if (selectionArgs != null && selectionArgs.length == 1 && selection != null && selection.contains("mime_type")
                    && !selectionArgs[0].equals(row[8])) {
                continue;
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
