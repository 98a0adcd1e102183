/*
 * Plain stand-in for Tencent LiteAV's TXRecordCommon (LiteAV is a native player/recorder, not
 * rebuilt here): the recorder's constants, its simple-preview settings, its result and its
 * listener. Codes below 0 are failures, as the app's result handlers read them.
 */
package com.tencent.ugc;

import android.os.Bundle;

public class TXRecordCommon {

    public static final int VIDEO_QUALITY_LOW = 0;
    public static final int VIDEO_QUALITY_MEDIUM = 1;
    public static final int VIDEO_QUALITY_HIGH = 2;

    public static final int START_RECORD_OK = 0;
    public static final int START_RECORD_ERR_IS_IN_RECORDING = -1;
    public static final int START_RECORD_ERR_NOT_INIT = -2;
    public static final int START_RECORD_ERR_LICENCE_VERIFICATION_FAILED = -3;

    public static final int RECORD_RESULT_OK = 0;
    public static final int RECORD_RESULT_OK_LESS_THAN_MINDURATION = 1;
    public static final int RECORD_RESULT_FAILED = -1;

    public static final int EVT_CAMERA_CANNOT_USE = -1301;
    public static final int EVT_MIC_CANNOT_USE = -1302;

    private TXRecordCommon() {
    }

    /** Settings of the recorder's simple camera preview, kept as given. */
    public static class TXUGCSimpleConfig {
        public int videoQuality = VIDEO_QUALITY_MEDIUM;
        public boolean isFront = true;
        public boolean touchFocus;
        public int minDuration;
        public int maxDuration;
        public boolean needEdit;
    }

    /** What a recording ended with. */
    public static class TXRecordResult {
        public int retCode;
        public String descMsg;
        public String videoPath;
        public String coverPath;
    }

    public interface ITXVideoRecordListener {
        void onRecordEvent(int event, Bundle param);

        void onRecordProgress(long milliSecond);

        void onRecordComplete(TXRecordResult result);
    }
}
