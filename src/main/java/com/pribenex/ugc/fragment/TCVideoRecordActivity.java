/*
 * Records a camera video between a minimum and a maximum length with the Tencent UGC recorder and
 * hands it on to the video edit fragment. initData reads and clamps the extras, builds the page
 * and gets the recorder; a null recorder means the SDK can't be used, and the camera actions check
 * for it. The preview runs from onResume to onStop and is tracked by mPreviewing. Recording moves
 * through mRecordState (READY, RECORDING, STOP), driven by the button and by SDK callbacks that
 * each hop to the UI thread. When a take completes, its length is checked, a MediaInfo is built
 * (with fallback values if the file can't be read), UgcVideoEditFragment is started on the main
 * activity's fragment, and the screen finishes.
 */
package com.pribenex.ugc.fragment;

import static com.pribenex.lib_txvideoedit.VideoPageBuilder.formatTime;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.lib_txvideoedit.VideoPageBuilder;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.ugc.model.RecordState;
import com.pribenex.ugc.utils.VideoInfoUtils;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;
import com.tencent.ugc.TXUGCRecord;

import java.util.Locale;

/**
 * 录制视频：用腾讯短视频SDK拍摄，录完进入视频编辑页。
 * <p>
 * Camera recorder of the short-video flow (opened from the video picker). Shows the camera
 * (TXUGCRecord simple preview) with a record button, the recorded time against the limit, a
 * camera switch and the torch. Recording stops by the button or at the maximum length; a video
 * of at least the minimum length goes on to {@link UgcVideoEditFragment} and this screen closes.
 * <p>
 * Extras (ms / flags): record_config_min_duration, record_config_max_duration,
 * record_config_recommend_quality (TXRecordCommon.VIDEO_QUALITY_*), record_config_home_orientation
 * (0 right, 1 down = portrait, ...), record_config_touch_focus. Where the SDK's native code can't
 * run the screen still opens and says the camera is unavailable.
 */
public class TCVideoRecordActivity extends BaseActivity implements TXRecordCommon.ITXVideoRecordListener {

    private static final String TAG = "TCVideoRecordActivity";

    /**
     * Extra keys read in initData; durations are in ms.
     */
    public static final String KEY_MIN_DURATION = "record_config_min_duration";
    public static final String KEY_MAX_DURATION = "record_config_max_duration";
    public static final String KEY_QUALITY = "record_config_recommend_quality";
    public static final String KEY_HOME_ORIENTATION = "record_config_home_orientation";
    public static final String KEY_TOUCH_FOCUS = "record_config_touch_focus";

    private int mMinDuration = 10 * 1000;
    private int mMaxDuration = 5 * 60 * 1000;
    private int mQuality = TXRecordCommon.VIDEO_QUALITY_MEDIUM;
    /**
     * 1 is portrait according to the class comment; passed straight to the recorder.
     */
    private int mHomeOrientation = 1;
    private boolean mTouchFocus;

    /**
     * Null when the SDK failed to load, and again after onDestroy.
     */
    private TXUGCRecord mTXCameraRecord;
    /**
     * STOP lasts from a stop request until the result callback sets READY.
     */
    private RecordState mRecordState = RecordState.READY;
    /**
     * Starts on the front camera, which has no torch.
     */
    private boolean mFrontCamera = true;
    private boolean mTorchOn;
    /**
     * Keeps start and stop of the preview from running twice across onResume and onStop.
     */
    private boolean mPreviewing;
    /**
     * Last progress reported by the SDK, shown against the maximum and checked against the
     * minimum.
     */
    private long mRecordedMs;

    private final VideoPageBuilder mPage = new VideoPageBuilder(this);
    private TXCloudVideoView mVideoView;
    private TextView mTvTime;
    private View mRecordButton;
    private GradientDrawable mRecordButtonBg;
    private TextView mTvTorch;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            // The minimum and maximum are taken as given; only their order is corrected below.
            mMinDuration = intent.getIntExtra(KEY_MIN_DURATION, mMinDuration);
            mMaxDuration = intent.getIntExtra(KEY_MAX_DURATION, mMaxDuration);
            int quality = intent.getIntExtra(KEY_QUALITY, mQuality);
            // Quality is kept only when it lies between the LOW and HIGH constants.
            if (quality >= TXRecordCommon.VIDEO_QUALITY_LOW && quality <= TXRecordCommon.VIDEO_QUALITY_HIGH) {
                mQuality = quality;
            }
            mHomeOrientation = intent.getIntExtra(KEY_HOME_ORIENTATION, mHomeOrientation);
            mTouchFocus = intent.getBooleanExtra(KEY_TOUCH_FOCUS, false);
        }
        // For example, min 15000 with max 10000 raises the max to 15000.
        if (mMaxDuration < mMinDuration) {
            mMaxDuration = mMinDuration;
        }
        // The page must exist before updateTimeText, which writes to mTvTime.
        setContentView(buildContentView());
        updateTimeText();
        try {
            // Throwable also covers native-library errors, so the screen opens without a recorder.
            mTXCameraRecord = TXUGCRecord.getInstance(getApplicationContext());
            mTXCameraRecord.setVideoRecordListener(this);
            mTXCameraRecord.setHomeOrientation(mHomeOrientation);
        } catch (Throwable t) {
            // The SDK's native code is not available (e.g. on the JVM).
            MSLog.e(t, TAG + " TXUGCRecord unavailable");
            mTXCameraRecord = null;
            ToastMaster.showToast(this, "相机暂不可用");
        }
    }

    // region views

    private TextView textView(String text, int sizeSp) {
        TextView tv = mPage.textView(text, sizeSp);
        tv.setGravity(Gravity.CENTER);
        tv.setShadowLayer(2, 0, 1, Color.parseColor("#66000000"));
        return tv;
    }

    private View buildContentView() {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mVideoView = new TXCloudVideoView(this);
        root.addView(mVideoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout topBar = new LinearLayout(this);
        topBar.setGravity(Gravity.CENTER_VERTICAL);
        // Top padding adds the status bar height so the buttons sit below it.
        topBar.setPadding(mPage.dp(16), StatusBarUtils.getStatusBarHeight(this) + mPage.dp(8), mPage.dp(16), mPage.dp(8));
        TextView close = textView("关闭", 16);
        close.setOnClickListener(v -> onBackPressed());
        mTvTorch = textView("闪光灯", 14);
        mTvTorch.setOnClickListener(v -> toggleTorch());
        TextView switchCamera = textView("翻转", 14);
        switchCamera.setOnClickListener(v -> switchCamera());
        topBar.addView(close, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        LinearLayout.LayoutParams torchParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        torchParams.rightMargin = mPage.dp(20);
        topBar.addView(mTvTorch, torchParams);
        topBar.addView(switchCamera, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(topBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.VERTICAL);
        bottom.setGravity(Gravity.CENTER_HORIZONTAL);
        bottom.setPadding(0, 0, 0, mPage.dp(40));
        mTvTime = textView("", 14);
        bottom.addView(mTvTime, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mRecordButton = new View(this);
        mRecordButtonBg = new GradientDrawable();
        mRecordButtonBg.setShape(GradientDrawable.OVAL);
        mRecordButtonBg.setStroke(mPage.dp(5), Color.WHITE);
        mRecordButton.setBackground(mRecordButtonBg);
        mRecordButton.setContentDescription("录制");
        mRecordButton.setOnClickListener(v -> onRecordClick());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(mPage.dp(72), mPage.dp(72));
        buttonParams.topMargin = mPage.dp(16);
        bottom.addView(mRecordButton, buttonParams);
        // Integer division: min 10000 and max 300000 give "10秒至5分钟", and a max of 90000 shows as 1
        // minute.
        TextView tip = textView(String.format(Locale.CHINA, "点击拍摄，%d秒至%d分钟", mMinDuration / 1000, mMaxDuration / 60000), 12);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = mPage.dp(10);
        bottom.addView(tip, tipParams);
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        updateRecordButton();
        return root;
    }

    private void updateTimeText() {
        mTvTime.setText(String.format(Locale.CHINA, "%s / %s", formatTime(mRecordedMs), formatTime(mMaxDuration)));
    }

    private void updateRecordButton() {
        // Red while recording, translucent white otherwise.
        mRecordButtonBg.setColor(mRecordState == RecordState.RECORDING ? Color.parseColor("#FF3B30") : Color.parseColor("#33FFFFFF"));
    }

    // endregion

    // region camera

    private void startCameraPreview() {
        if (mTXCameraRecord == null || mPreviewing) {
            return;
        }
        TXRecordCommon.TXUGCSimpleConfig config = new TXRecordCommon.TXUGCSimpleConfig();
        config.videoQuality = mQuality;
        config.isFront = mFrontCamera;
        config.touchFocus = mTouchFocus;
        config.minDuration = mMinDuration;
        config.maxDuration = mMaxDuration;
        // needEdit is passed to the SDK as true.
        config.needEdit = true;
        try {
            mTXCameraRecord.startCameraSimplePreview(config, mVideoView);
            // Set only after a successful start, so the next onResume tries again after a failure.
            mPreviewing = true;
        } catch (Throwable t) {
            MSLog.e(t, TAG + " camera preview failed");
        }
    }

    private void stopCameraPreview() {
        if (mTXCameraRecord == null || !mPreviewing) {
            return;
        }
        try {
            mTXCameraRecord.stopCameraPreview();
        } catch (Throwable t) {
            MSLog.e(t, TAG + " stop preview failed");
        }
        mPreviewing = false;
        // The torch flag is cleared with the preview, so the next toggle asks for it to turn on.
        mTorchOn = false;
    }

    private void switchCamera() {
        // The camera can't be switched during a take.
        if (mRecordState == RecordState.RECORDING) {
            return;
        }
        // The flag flips even when the recorder is null or the switch throws.
        mFrontCamera = !mFrontCamera;
        if (mTXCameraRecord != null) {
            try {
                mTXCameraRecord.switchCamera(mFrontCamera);
            } catch (Throwable t) {
                MSLog.e(t, TAG + " switch camera failed");
            }
        }
        // The front camera has no torch, so the flag and the dimmed label are reset.
        if (mFrontCamera && mTorchOn) {
            mTorchOn = false;
            mTvTorch.setAlpha(0.7f);
        }
    }

    private void toggleTorch() {
        // The same toast also covers a missing recorder.
        if (mTXCameraRecord == null || mFrontCamera) {
            ToastMaster.showToast(this, "前置摄像头无法开启闪光灯");
            return;
        }
        try {
            // toggleTorch's boolean result decides whether the local state and label flip.
            if (mTXCameraRecord.toggleTorch(!mTorchOn)) {
                mTorchOn = !mTorchOn;
                mTvTorch.setAlpha(mTorchOn ? 1f : 0.7f);
            }
        } catch (Throwable t) {
            MSLog.e(t, TAG + " torch failed");
        }
    }

    private void onRecordClick() {
        if (mTXCameraRecord == null) {
            ToastMaster.showToast(this, "相机暂不可用");
            return;
        }
        if (mRecordState == RecordState.RECORDING) {
            stopRecord();
        } else {
            startRecord();
        }
    }

    private void startRecord() {
        String videoPath = Utils.generateVideoPath(this);
        // "x.mp4" gives "x_cover.jpg"; a path without the ".mp4" suffix just gets "_cover.jpg"
        // appended.
        String coverPath = videoPath.replaceAll("\\.mp4$", "") + "_cover.jpg";
        int result;
        try {
            result = mTXCameraRecord.startRecord(videoPath, coverPath);
        } catch (Throwable t) {
            MSLog.e(t, TAG + " start record failed");
            // An exception is mapped to the not-initialised code, so it falls into the generic
            // toast that shows the code.
            result = TXRecordCommon.START_RECORD_ERR_NOT_INIT;
        }
        if (result != TXRecordCommon.START_RECORD_OK) {
            if (result == TXRecordCommon.START_RECORD_ERR_LICENCE_VERIFICATION_FAILED) {
                ToastMaster.showToast(this, "录制失败，许可校验未通过");
            } else if (result == TXRecordCommon.START_RECORD_ERR_IS_IN_RECORDING) {
                ToastMaster.showToast(this, "正在录制中");
            } else {
                ToastMaster.showToast(this, "录制失败（" + result + "）");
            }
            return;
        }
        // The counter and state change only after the SDK accepted the start.
        mRecordedMs = 0;
        mRecordState = RecordState.RECORDING;
        updateRecordButton();
        updateTimeText();
    }

    private void stopRecord() {
        // Safe to call repeatedly from the button, the progress limit and onStop; only the first
        // call while recording does anything.
        if (mRecordState != RecordState.RECORDING) {
            return;
        }
        mRecordState = RecordState.STOP;
        updateRecordButton();
        try {
            mTXCameraRecord.stopRecord();
        } catch (Throwable t) {
            MSLog.e(t, TAG + " stop record failed");
        }
    }

    // endregion

    // region ITXVideoRecordListener

    @Override
    public void onRecordEvent(int event, Bundle param) {
        // Other events are ignored.
        if (event == TXRecordCommon.EVT_CAMERA_CANNOT_USE) {
            runOnUiThread(() -> ToastMaster.showToast(this, "摄像头打开失败，请检查权限"));
        } else if (event == TXRecordCommon.EVT_MIC_CANNOT_USE) {
            runOnUiThread(() -> ToastMaster.showToast(this, "麦克风打开失败，请检查权限"));
        }
    }

    @Override
    public void onRecordProgress(long milliSecond) {
        // With a 300000 ms maximum, progress 300120 stops the take; later progress calls find the
        // state is STOP and stopRecord returns at once.
        runOnUiThread(() -> {
            mRecordedMs = milliSecond;
            updateTimeText();
            if (milliSecond >= mMaxDuration) {
                stopRecord();
            }
        });
    }

    @Override
    public void onRecordComplete(final TXRecordCommon.TXRecordResult result) {
        runOnUiThread(() -> handleRecordResult(result));
    }

    // endregion

    private void handleRecordResult(TXRecordCommon.TXRecordResult result) {
        // READY is set first so the button works again whatever the result.
        mRecordState = RecordState.READY;
        updateRecordButton();
        // A negative retCode or a null result counts as failure and shows the SDK message when
        // there is one.
        if (result == null || result.retCode < 0) {
            ToastMaster.showToast(this, result == null || TextUtils.isEmpty(result.descMsg) ? "录制失败" : result.descMsg);
            return;
        }
        // Either the SDK's code or the local counter can reject a take. With a 10000 ms minimum, a
        // last progress of 8500 ms is refused and the counter reset.
        if (result.retCode == TXRecordCommon.RECORD_RESULT_OK_LESS_THAN_MINDURATION || mRecordedMs < mMinDuration) {
            ToastMaster.showToast(this, "视频时长要大于" + mMinDuration / 1000 + "秒钟哦");
            mRecordedMs = 0;
            updateTimeText();
            return;
        }
        MediaInfo mediaInfo;
        try {
            mediaInfo = VideoInfoUtils.getVideoInfo(result.videoPath);
        } catch (RuntimeException e) {
            MSLog.e(e, TAG + " read recorded video failed");
            // The fallback is a portrait 720x1280 entry with scale type 2, and the duration comes
            // from the local counter.
            mediaInfo = new MediaInfo();
            mediaInfo.filePath = result.videoPath;
            mediaInfo.duration = (int) mRecordedMs;
            mediaInfo.width = 720;
            mediaInfo.height = 1280;
            mediaInfo.scaleType = 2;
        }
        mediaInfo.mimeType = "video";
        // addTime is the current time in ms.
        mediaInfo.addTime = System.currentTimeMillis();
        // The SDK's cover is used as the thumbnail only when it returned a path.
        if (!TextUtils.isEmpty(result.coverPath)) {
            mediaInfo.thumbnailPath = result.coverPath;
        }
        // The editor opens on the main activity's base fragment, and this screen then closes.
        UgcVideoEditFragment.start(MainActivity.getBaseFragment(), mediaInfo);
        finish();
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        startCameraPreview();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A take running when the screen stops is ended normally, so its result still arrives; the
        // preview then stops and onResume restarts it.
        if (mRecordState == RecordState.RECORDING) {
            stopRecord();
        }
        stopCameraPreview();
    }

    @Override
    public void onBackPressed() {
        if (mRecordState == RecordState.RECORDING) {
            // Leaving while recording drops the take.
            mRecordState = RecordState.READY;
            if (mTXCameraRecord != null) {
                try {
                    mTXCameraRecord.setVideoRecordListener(null);
                    mTXCameraRecord.stopRecord();
                } catch (Throwable t) {
                    MSLog.e(t, TAG + " stop record failed");
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Teardown order: stop the preview, detach the listener, release the recorder, drop the
        // reference, then destroy the video view. Each step logs its own failure.
        stopCameraPreview();
        if (mTXCameraRecord != null) {
            try {
                mTXCameraRecord.setVideoRecordListener(null);
                mTXCameraRecord.release();
            } catch (Throwable t) {
                MSLog.e(t, TAG + " release failed");
            }
            mTXCameraRecord = null;
        }
        if (mVideoView != null) {
            try {
                mVideoView.onDestroy();
            } catch (Throwable t) {
                MSLog.e(t, TAG + " video view destroy failed");
            }
        }
        super.onDestroy();
    }
}
