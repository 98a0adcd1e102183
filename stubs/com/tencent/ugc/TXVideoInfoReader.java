/*
 * Plain stand-in for Tencent LiteAV's TXVideoInfoReader (LiteAV is a native player/recorder, not
 * rebuilt here): without the native demuxer it reads, of a file that exists, what needs no
 * decoding: the duration MediaMetadataRetriever gives, or for a clip the stand-in recorders wrote,
 * the length they recorded (0 when neither is known). A missing file is answered with null.
 */
package com.tencent.ugc;

import android.content.Context;
import android.media.MediaMetadataRetriever;

import java.io.File;

public class TXVideoInfoReader {

    private static TXVideoInfoReader instance;

    private TXVideoInfoReader() {
    }

    public static synchronized TXVideoInfoReader getInstance(Context context) {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    /** The file's facts, null when there is no such file. */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        info.duration = StandInClips.length(path);
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) {
                info.duration = Long.parseLong(duration);
            }
        } catch (RuntimeException ignored) {
            // not a video MediaMetadataRetriever can read
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return info;
    }
}
