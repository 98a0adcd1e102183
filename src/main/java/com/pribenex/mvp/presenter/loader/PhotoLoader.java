/*
 * Loads images from the device's external media store through a CursorLoader, giving each row's
 * id, display name, file path, date taken and coordinates, newest date taken first. Callers use
 * newInstance, which builds a size filter, adds a bucket test for a specific album, and passes
 * both to the private constructor.
 */
package com.pribenex.mvp.presenter.loader;

import android.content.Context;
import android.content.CursorLoader;
import android.net.Uri;
import android.provider.MediaStore;

import com.pribenex.mvp.model.entity.story.Album;

public class PhotoLoader extends CursorLoader {

    private static final String[] PROJECTION = {
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DATE_TAKEN,
            MediaStore.Images.Media.LATITUDE,
            MediaStore.Images.Media.LONGITUDE,
    };

    private static final String ORDER_BY = MediaStore.Images.Media.DATE_TAKEN + " DESC";

    /**
     * Rows whose size is null also pass, so images with no recorded size are still listed.
     */
    private static final String SELECTION_SIZE = MediaStore.MediaColumns.SIZE + " > ? or " +
            MediaStore.MediaColumns.SIZE + " is null";


    private PhotoLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    public static CursorLoader newInstance(Context context, Album album) {
        return newInstance(context, album, 0);
    }

    public static CursorLoader newInstance(Context context, Album album, long minFileSize) {
        String selection;
        String[] selectionArgs;
        // A null album or one whose isAll is true searches every bucket. The parentheses keep the
        // "or" inside the size test, since SQL binds "and" first. For an album with minFileSize 0
        // the args are {album id, "0"}.
        if (album == null || album.isAll()) {
            selection = SELECTION_SIZE;
            selectionArgs = new String[]{"" + minFileSize};
        } else {
            selection = MediaStore.Images.Media.BUCKET_ID + " = ? and (" + SELECTION_SIZE + ")";
            selectionArgs = new String[]{album.getId(), "" + minFileSize};
        }
        return new PhotoLoader(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                PROJECTION, selection, selectionArgs, ORDER_BY);
    }

}
