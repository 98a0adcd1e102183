/*
 * Plain stand-in for Tencent LiteAV's TXVideoEditConstants (LiteAV is a native player/recorder, not
 * rebuilt here): the editor's codes (the two source errors carry the numbers the app's publisher
 * tests, -100003 and -1004), its preview settings, its result and the video info.
 */
package com.tencent.ugc;

import android.widget.FrameLayout;

public class TXVideoEditConstants {

    public static final int VIDEO_COMPRESSED_360P = 0;
    public static final int VIDEO_COMPRESSED_480P = 1;
    public static final int VIDEO_COMPRESSED_540P = 2;
    public static final int VIDEO_COMPRESSED_720P = 3;
    public static final int VIDEO_COMPRESSED_1080P = 4;

    public static final int ERR_SOURCE_NO_TRACK = -100003;
    public static final int ERR_UNSUPPORT_AUDIO_FORMAT = -1004;

    public static final int GENERATE_RESULT_OK = 0;
    public static final int GENERATE_RESULT_FAILED = -1;

    public static final int PREVIEW_RENDER_MODE_FILL_SCREEN = 1;
    public static final int PREVIEW_RENDER_MODE_FILL_EDGE = 2;

    private TXVideoEditConstants() {
    }

    /** Where and how the editor previews. */
    public static class TXPreviewParam {
        public FrameLayout videoView;
        public int renderMode = PREVIEW_RENDER_MODE_FILL_EDGE;
    }

    /** What a generation ended with. */
    public static class TXGenerateResult {
        public int retCode;
        public String descMsg;
    }

    /** A video file's facts; duration in milliseconds. */
    public static class TXVideoInfo {
        public long duration;
    }
}
