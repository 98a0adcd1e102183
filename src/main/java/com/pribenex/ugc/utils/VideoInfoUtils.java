/*
 * Static helpers that read metadata about a local video and grab frames from it as Bitmaps.
 * Metadata comes either from the MediaStore content provider, by matching the file path, or
 * directly from the file through MediaMetadataRetriever. getVideoInfo and getLocalMediaInfo both
 * build a MediaInfo with the same orientation rule: scaleType 0 for square, 1 for landscape and 2
 * for portrait. Retrievers are released through releaseRetriever and cursors are closed, both in
 * finally blocks.
 */
package com.pribenex.ugc.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.pribenex.ugc.model.MediaInfo;

public class VideoInfoUtils {

    //start 扫描后获取的信息

    public static String getLocalVideoThumb(Context context, String videoPath) {
        // Returns an empty string when no thumbnail row is found or any query step throws.
        // Exceptions are printed, not rethrown.
        String path = "";
        //视频其他信息的查询
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + "=?", new String[]{videoPath},
                MediaStore.Video.Media.TITLE);
        try {
            cursor.moveToFirst();
            // Walks every MediaStore row whose DATA column equals the path and looks up the
            // thumbnail table by that row's _ID. A later match overwrites the path from an earlier
            // one.
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                Cursor thumbCursor = context.getApplicationContext().getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, null,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=" + id, null, null);
                try {
                    if (thumbCursor.moveToFirst()) {
                        path = thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    if (thumbCursor != null) {
                        thumbCursor.close();
                    }
                }
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

    //end 扫描后获取的信息

    /**
     * 本地视频信息
     *
     * @param videoPath 视频地址
     */
    public static MediaInfo getVideoInfo(String videoPath) {
        // Unlike getLocalMediaInfo, this method does not catch failures. A bad path, or a missing
        // metadata value passed to Integer.valueOf, throws to the caller after the retriever is
        // released.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        int duration;
        int height;
        int width;
        try {
            mmr.setDataSource(videoPath);
            //初始化视频信息
            duration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        } finally {
            releaseRetriever(mmr);
        }
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.filePath = videoPath;
        mediaInfo.duration = duration;
        if (height == width) {
            mediaInfo.scaleType = 0;
        } else if (height > width) {
            //竖屏
            mediaInfo.scaleType = 2;
        } else {
            //横屏
            mediaInfo.scaleType = 1;
        }
        mediaInfo.width = width;
        mediaInfo.height = height;
        // The thumbnail path is set to the video path itself, not to an image file.
        mediaInfo.thumbnailPath = videoPath;
        return mediaInfo;
    }

    /**
     * 本地视频信息
     *
     * @param videoPath 视频地址
     */
    public static MediaInfo getLocalMediaInfo(Context context, String videoPath) {
        // Starts as a default MediaInfo, so a path with no MediaStore row, or a query that throws,
        // returns it unfilled.
        MediaInfo mediaInfo = new MediaInfo();
        //视频其他信息的查询
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media.DATA + "=?", new String[]{videoPath},
                MediaStore.Video.Media.TITLE);
        try {
            cursor.moveToFirst();

            // If several rows match the path, the values from the last row are kept.
            while (!cursor.isAfterLast()) {
                int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                int height = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.HEIGHT));
                int width = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.WIDTH));
                // thumbnailPath is read from the DATA column, which was matched against videoPath,
                // so it names the video file too.
                String thumb = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));

                mediaInfo.filePath = videoPath;
                mediaInfo.duration = duration;
                if (height == width) {
                    mediaInfo.scaleType = 0;
                } else if (height > width) {
                    //竖屏
                    mediaInfo.scaleType = 2;
                } else {
                    //横屏
                    mediaInfo.scaleType = 1;
                }
                mediaInfo.width = width;
                mediaInfo.height = height;
                mediaInfo.thumbnailPath = thumb;
                mediaInfo.id = id;
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return mediaInfo;
    }

    public static Bitmap getVideoCover(String videoPath){
        // Returns null when the platform cannot produce a thumbnail for the file.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return null;
        } else {
            return bitmap;
        }
    }

    /**
     * 获取视频在指定秒数处的画面
     * @param url 视频地址
     * @param timeSecond 秒数
     */
    public static Bitmap getVideoThumb(String url,long timeSecond){
        MediaMetadataRetriever media = null;
        Bitmap bmp = null;
        media = new MediaMetadataRetriever();
        try {
            media.setDataSource(url);
            // Seconds are converted to microseconds, so 3 becomes 3,000,000, and the product is a
            // long because timeSecond is long. OPTION_CLOSEST_SYNC returns the nearest sync frame,
            // which can differ from the exact requested time.
            bmp = media.getFrameAtTime(1000*1000*timeSecond, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            releaseRetriever(media);
        }
        return bmp;

    }

    /**
     * Swallows exceptions from release, so a failed release cannot hide the result or the
     * exception of the calling try block.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
