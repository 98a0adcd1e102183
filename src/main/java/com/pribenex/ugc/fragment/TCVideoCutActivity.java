/*
 * Lets the user keep one part of a long video, 10 seconds to 5 minutes, and writes that part out
 * as a new file. initData reads the extras and builds the page. It then reads duration, size,
 * rotation and location from the file's metadata and seeds the kept window in mPreview's cutStart
 * and cutEnd, in milliseconds. The range bar listener, the range text, startCut and createCutBean
 * all read or write that shared window. startCut checks the window and hands it to the SDK editer;
 * progress and completion come back on the UI thread to onCutComplete, which opens the editor or
 * posts the bean and closes. The preview's generating flag blocks a second start and tells back
 * and destroy whether to cancel.
 */
package com.pribenex.ugc.fragment;

import static com.pribenex.lib_txvideoedit.VideoPageBuilder.formatTime;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyletec.librxutils.entity.BaseResponse;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.utilbox.Utils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.lib_txvideoedit.EditerPreview;
import com.pribenex.lib_txvideoedit.TCVideoEditerActivity;
import com.pribenex.lib_txvideoedit.VideoPageBuilder;
import com.pribenex.lib_txvideoedit.basic.JumpActivityMgr;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.widget.rangeseekbar.OnRangeChangedListener;
import com.pribenex.widget.rangeseekbar.RangeSeekBar;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.Locale;

/**
 * 视频裁剪：超过5分钟的视频先截取一段（10秒到5分钟）再用。
 * <p>
 * Opened by the map-story picker for a video longer than five minutes. Shows the video (Tencent
 * UGC editor preview) with a range bar to pick the part to keep (10 s to 5 min), then writes that
 * part with TXVideoEditer. When done: if {@link JumpActivityMgr#getEditFlagFromCut()} is set the
 * new video goes on to the editor; otherwise it goes back to the picker as a selected
 * {@link MediaNativeBean} (EventBus BaseResponse code 39) and this screen closes.
 * <p>
 * Extras: key_video_editer_path (the source video), resolution (a
 * TXVideoEditConstants.VIDEO_COMPRESSED_* value), record_config_bite_rate (kbps, 0 for the SDK's
 * choice). Where the SDK's native code can't run the screen still opens and says so.
 */
public class TCVideoCutActivity extends BaseActivity {

    private static final String TAG = "TCVideoCutActivity";

    /**
     * Extra keys read in initData; callers must put their values under these same strings.
     */
    public static final String KEY_VIDEO_PATH = "key_video_editer_path";
    public static final String KEY_RESOLUTION = "resolution";
    public static final String KEY_BITRATE = "record_config_bite_rate";

    /** Event code the pickers take a returned MediaNativeBean from. */
    public static final int EVENT_MEDIA_BACK = 39;

    /** Longest part that may be kept: 5 minutes. */
    public static final long MAX_CUT_DURATION = 5 * 60 * 1000;
    /** Shortest part that may be kept: 10 seconds. */
    public static final long MIN_CUT_DURATION = 10 * 1000;

    private String mVideoPath;
    /**
     * Replaced only by an extra lying between the 360P and 1080P constants inclusive, so a missing
     * extra (read as -1) keeps 720P.
     */
    private int mResolution = TXVideoEditConstants.VIDEO_COMPRESSED_720P;
    /**
     * Passed unchanged to the preview's open call; 0 when the extra is absent.
     */
    private int mBitrate;
    /**
     * Length of the source in ms from metadata, 0 when it can't be read.
     */
    private long mDuration;
    /**
     * Display width and height after the rotation swap; 0 when unreadable, in which case
     * createCutBean falls back to 1280x720.
     */
    private int mVideoWidth;
    private int mVideoHeight;
    /**
     * Recorded location from the metadata, left at 0 when absent or unparsable.
     */
    private double mLat;
    private double mLon;
    /**
     * Set by startCut just before generating; onCutComplete and createCutBean read it afterwards.
     */
    private String mOutputPath;

    /**
     * Holds the SDK editer, the kept window, and the generating flag that this screen shares with
     * its callbacks.
     */
    private final EditerPreview mPreview = new EditerPreview(this);

    /**
     * Builds the page and exposes the panel, range text, preview container, action button and
     * progress text used below.
     */
    private final VideoPageBuilder mPage = new VideoPageBuilder(this);
    private RangeSeekBar mRangeSeekBar;

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(this, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mVideoPath = intent.getStringExtra(KEY_VIDEO_PATH);
            int resolution = intent.getIntExtra(KEY_RESOLUTION, -1);
            if (resolution >= TXVideoEditConstants.VIDEO_COMPRESSED_360P
                    && resolution <= TXVideoEditConstants.VIDEO_COMPRESSED_1080P) {
                mResolution = resolution;
            }
            mBitrate = intent.getIntExtra(KEY_BITRATE, 0);
        }
        // The page is built before the file check, and buildContentView creates mRangeSeekBar,
        // which initRangeBar needs.
        setContentView(buildContentView());
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).exists()) {
            ToastMaster.showToast(this, "视频文件不存在");
            finish();
            return;
        }
        // Must run before the window is set, since cutEnd and the range bar both depend on
        // mDuration.
        readVideoInfo(mVideoPath);
        mPreview.cutStart = 0;
        // A 12-minute video (720000 ms) starts with 0 to 300000 ms selected; a 3-minute one starts
        // with all 180000 ms.
        mPreview.cutEnd = Math.min(mDuration, MAX_CUT_DURATION);
        initRangeBar();
        initEditer();
        updateRangeText();
    }

    // region views

    private View buildContentView() {
        // The action button calls startCut.
        View root = mPage.editPage("截取视频", "下一步", v -> startCut(), 24);
        TextView tip = mPage.textView("拖动两端选择要保留的片段（10秒至5分钟）", 12);
        tip.setTextColor(Color.parseColor("#99FFFFFF"));
        mPage.panel.addView(tip);
        mRangeSeekBar = new RangeSeekBar(this);
        mRangeSeekBar.setSeekBarMode(RangeSeekBar.SEEKBAR_MODE_RANGE);
        LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mPage.dp(40));
        barParams.topMargin = mPage.dp(8);
        mPage.panel.addView(mRangeSeekBar, barParams);
        return root;
    }

    /**
     * The range bar works in seconds over the whole video; the kept part may be at most 5 minutes
     * and at least 10 seconds (or the whole video when it is shorter).
     */
    private void initRangeBar() {
        // Floored at 1 s so a duration of 0 still gives the bar a non-empty range.
        float totalSeconds = Math.max(1f, mDuration / 1000f);
        // The gap the bar keeps between its two ends: 10 s, or the whole length for a shorter
        // video. A 6 s video gets a gap of 6, so only the full video can be picked.
        float minInterval = Math.min(MIN_CUT_DURATION / 1000f, totalSeconds);
        mRangeSeekBar.setRange(0f, totalSeconds, minInterval);
        mRangeSeekBar.setProgress(0f, mPreview.cutEnd / 1000f);
        mRangeSeekBar.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {
                // Changes made in code, including the setProgress call below, are ignored so they
                // don't loop back into this handler.
                if (!isFromUser) {
                    return;
                }
                long start = (long) (leftValue * 1000);
                long end = (long) (rightValue * 1000);
                // Which end moved is found by comparing start with the stored cutStart. For
                // example, with 0–300 s kept and the right end dragged to 320 s, start still
                // equals cutStart, so start becomes 320000 − 300000 = 20000 and 20–320 s is kept.
                if (end - start > MAX_CUT_DURATION) {
                    // Keep the window at 5 minutes: the other end follows the dragged one.
                    if (start != mPreview.cutStart) {
                        end = start + MAX_CUT_DURATION;
                    } else {
                        start = end - MAX_CUT_DURATION;
                    }
                    view.setProgress(start / 1000f, end / 1000f);
                }
                mPreview.cutStart = start;
                // end can pass the video's length when the left end was dragged near the end and
                // the right end was pushed to start + 5 minutes, so cutEnd is clamped to
                // mDuration.
                mPreview.cutEnd = Math.min(end, mDuration);
                updateRangeText();
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // The preview is paused while a thumb is held and restarted on release.
                mPreview.pause();
            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                mPreview.start();
            }
        });
    }

    private void updateRangeText() {
        // For example, "已选取" with 45 s kept out of 0:30–1:15 of a 10-minute video shows the kept
        // length, both ends and the total, each through formatTime.
        mPage.range.setText(String.format(Locale.CHINA, "已选取 %s（%s - %s / %s）", formatTime(mPreview.cutEnd - mPreview.cutStart),
                formatTime(mPreview.cutStart), formatTime(mPreview.cutEnd), formatTime(mDuration)));
    }

    // endregion

    // region SDK

    /**
     * Duration, size and recorded location ("+lat+lon/" in the file's metadata).
     */
    private void readVideoInfo(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            mDuration = parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            mVideoWidth = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            mVideoHeight = (int) parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // Rotated videos get width and height swapped: 1920x1080 with rotation 90 is stored as
            // 1080x1920, so createCutBean sees it as portrait.
            if ("90".equals(rotation) || "270".equals(rotation)) {
                int w = mVideoWidth;
                mVideoWidth = mVideoHeight;
                mVideoHeight = w;
            }
            parseLocation(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION));
        } catch (RuntimeException e) {
            MSLog.e(e, TAG + " read video info failed");
        } finally {
            // The retriever is released whether or not reading succeeded.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Gives 0 for null, empty or non-numeric text, so missing metadata reads as 0.
     */
    private static long parseLong(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * ISO 6709, e.g. "+30.6586+104.0648/".
     */
    private void parseLocation(String location) {
        if (TextUtils.isEmpty(location)) {
            return;
        }
        // "+30.6586+104.0648/" loses its slash. The last '+' sits at index 8, so lat parses
        // "+30.6586" and lon parses "+104.0648".
        String value = location.endsWith("/") ? location.substring(0, location.length() - 1) : location;
        int split = Math.max(value.lastIndexOf('+'), value.lastIndexOf('-'));
        // A split of 0 or less means no sign after the first character, so only one number is
        // present and nothing is set.
        if (split <= 0) {
            return;
        }
        try {
            mLat = Double.parseDouble(value.substring(0, split));
            mLon = Double.parseDouble(value.substring(split));
        } catch (NumberFormatException e) {
            // A failed parse resets both values so a half-parsed pair is never kept.
            mLat = 0;
            mLon = 0;
        }
    }

    private void initEditer() {
        // A non-null return is an error message; it is only shown, and the screen stays open.
        String error = mPreview.open(mVideoPath, mPage.preview, mBitrate, "截取");
        if (error != null) {
            ToastMaster.showToast(this, error);
        }
    }

    private void startCut() {
        // Ignores taps while a cut is already running.
        if (mPreview.generating) {
            return;
        }
        if (mPreview.editer == null) {
            ToastMaster.showToast(this, "当前设备不支持视频截取");
            return;
        }
        long length = mPreview.cutEnd - mPreview.cutStart;
        if (length > MAX_CUT_DURATION) {
            ToastMaster.showToast(this, "截取的视频不能超过5分钟");
            return;
        }
        // The minimum is 10 s, or the whole video when shorter. For a 6000 ms video, a 6000 ms
        // window passes.
        if (length < Math.min(MIN_CUT_DURATION, mDuration)) {
            ToastMaster.showToast(this, "视频时长要大于10秒钟哦");
            return;
        }
        mPreview.stop();
        mOutputPath = Utils.generateVideoPath(this);
        // The flag and the disabled button are set before any SDK call, so every failure below can
        // reset them through onCutComplete.
        mPreview.generating = true;
        mPage.action.setEnabled(false);
        mPage.progress.setText("正在截取 0%");
        mPage.progress.setVisibility(View.VISIBLE);
        try {
            mPreview.editer.setCutFromTime(mPreview.cutStart, mPreview.cutEnd);
            mPreview.editer.setVideoGenerateListener(new TXVideoEditer.TXVideoGenerateListener() {
                @Override
                public void onGenerateProgress(final float progress) {
                    // progress runs from 0 to 1; 0.437 shows as 43%.
                    runOnUiThread(() -> mPage.progress.setText(String.format(Locale.CHINA, "正在截取 %d%%", (int) (progress * 100))));
                }

                @Override
                public void onGenerateComplete(final TXVideoEditConstants.TXGenerateResult result) {
                    // The result is moved onto the UI thread because onCutComplete changes views
                    // and may start an activity.
                    runOnUiThread(() -> onCutComplete(result.retCode, result.descMsg));
                }
            });
            mPreview.editer.generateVideo(mResolution, mOutputPath);
        } catch (Throwable t) {
            MSLog.e(t, TAG + " generate failed");
            onCutComplete(TXVideoEditConstants.GENERATE_RESULT_FAILED, "视频截取失败");
        }
    }

    // endregion

    private void onCutComplete(int retCode, String descMsg) {
        // Runs for both outcomes, so the action can be tapped again.
        mPreview.generating = false;
        mPage.action.setEnabled(true);
        mPage.progress.setVisibility(View.GONE);
        if (retCode != TXVideoEditConstants.GENERATE_RESULT_OK) {
            ToastMaster.showToast(this, TextUtils.isEmpty(descMsg) ? "视频截取失败" : descMsg);
            // On failure the preview resumes and the user can pick again.
            mPreview.start();
            return;
        }
        // The singleton's flag decides whether the cut goes on to the editor or back to the
        // picker.
        if (JumpActivityMgr.getInstance().getEditFlagFromCut()) {
            Intent intent = new Intent(this, TCVideoEditerActivity.class);
            intent.putExtra(TCVideoEditerActivity.KEY_VIDEO_EDITER_PATH, mOutputPath);
            intent.putExtra(TCVideoEditerActivity.KEY_RESOLUTION, mResolution);
            startActivity(intent);
        } else {
            // Posted with code 39 and an empty message; the screen then closes either way.
            EventBus.getDefault().post(new BaseResponse<>(EVENT_MEDIA_BACK, "", createCutBean()));
        }
        finish();
    }

    /**
     * The cut video as a picked, selected media item (crop set: its file is new).
     */
    private MediaNativeBean createCutBean() {
        File file = new File(mOutputPath);
        long now = System.currentTimeMillis();
        // The id is the low 31 bits of the current time in ms, so it is a non-negative int.
        // Duration is the kept length in ms, size is in KB (5242880 bytes gives 5120), and the
        // last argument is in seconds.
        MediaNativeBean bean = new MediaNativeBean((int) (now & 0x7FFFFFFF), MediaNativeBean.TYPE_VIDEO, mOutputPath,
                (int) (mPreview.cutEnd - mPreview.cutStart), file.length() / 1024, file.getName(), now / 1000);
        // Missing metadata falls back to 1280x720, which gives scale type 1.
        int width = mVideoWidth > 0 ? mVideoWidth : 1280;
        int height = mVideoHeight > 0 ? mVideoHeight : 720;
        // 0 means square, 2 means taller than wide and 1 means wider than tall; 1080x1920 gives 2.
        if (height == width) {
            bean.setScaleType(0);
        } else if (height > width) {
            bean.setScaleType(2);
        } else {
            bean.setScaleType(1);
        }
        bean.setWidth(width);
        bean.setHeight(height);
        bean.setAlbumPath(mOutputPath);
        bean.setLat(mLat);
        bean.setLon(mLon);
        bean.setCrop(true);
        bean.setSelectStatus(1);
        return bean;
    }

    @Override
    public void onBackPressed() {
        // The cut is cancelled and the flag cleared here, so onDestroy doesn't cancel a second
        // time.
        if (mPreview.generating && mPreview.editer != null) {
            mPreview.cancel();
            mPreview.generating = false;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (mPreview.generating && mPreview.editer != null) {
            mPreview.cancel();
        }
        // The preview is stopped before it is released.
        mPreview.stop();
        mPreview.release();
        super.onDestroy();
    }
}
