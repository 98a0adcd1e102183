/*
 * Runs one editing session over a clip. onCreate reads the extras, builds the page with
 * VideoPageBuilder, reads the clip's length and opens the shared EditerPreview. From then on, that
 * preview's lifecycle observer plays the kept range on resume and pauses it on pause. The two seek
 * bars write cutStart and cutEnd directly into the preview, so the loop, the range text and the
 * generation all read one range. 完成 hands that range to VideoGenerateKit, which drives
 * TXVideoEditer and relays progress, result and cancel back through OnUpdateUIListener. The
 * preview's generating flag blocks a second run and stops the lifecycle from restarting playback
 * mid-write.
 */
package com.pribenex.lib_txvideoedit;

import static com.pribenex.lib_txvideoedit.VideoPageBuilder.formatTime;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.pribenex.lib_txvideoedit.basic.BaseGenerateKit;
import com.pribenex.lib_txvideoedit.basic.OnUpdateUIListener;
import com.pribenex.lib_txvideoedit.basic.UGCKitResult;
import com.pribenex.lib_txvideoedit.utils.ToastUtil;
import com.tencent.ugc.TXVideoEditConstants;
import com.tencent.ugc.TXVideoEditer;
import com.tencent.ugc.TXVideoInfoReader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The video editor the live rooms open on a recorded clip: it previews the clip, lets the user
 * trim its start and end, and writes the trimmed video with the Tencent UGC editor
 * (TXVideoEditer). When the video is written it posts a {@link UGCKitResult} on the EventBus
 * (the live room offers it for sharing), returns RESULT_OK with the new path under
 * {@link #KEY_VIDEO_EDITER_PATH} and closes. Back or 取消 closes with RESULT_CANCELED.
 * <p>
 * Extras: {@link #KEY_VIDEO_EDITER_PATH} the clip; {@link #KEY_RESOLUTION} a
 * TXVideoEditConstants.VIDEO_COMPRESSED_* value, -1 (or absent) for 720p.
 * <p>
 * The SDK works in native code; where it can't be loaded the screen still opens, shows the
 * clip's length and reports that editing is unavailable.
 */
public class TCVideoEditerActivity extends AppCompatActivity implements OnUpdateUIListener {

    private static final String TAG = "TCVideoEditerActivity";

    public static final String KEY_VIDEO_EDITER_PATH = "key_video_editer_path";
    public static final String KEY_RESOLUTION = "resolution";

    /** Shortest clip that can be kept, in ms. */
    private static final long MIN_DURATION_MS = 1000;

    private String mVideoPath;
    private int mResolution = TXVideoEditConstants.VIDEO_COMPRESSED_720P;
    private long mDuration;
    private String mOutputPath;

    /**
     * Constructed with the activity, so it is already a lifecycle observer before onCreate runs.
     * ON_RESUME then starts the loop with no explicit call from this class.
     */
    private final EditerPreview mPreview = new EditerPreview(this);
    /**
     * Null when the editor could not be opened; startGenerate then reports that editing is
     * unsupported instead of generating.
     */
    private VideoGenerateKit mGenerateKit;

    private final VideoPageBuilder mPage = new VideoPageBuilder(this);
    private SeekBar mStartBar;
    private SeekBar mEndBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mVideoPath = intent.getStringExtra(KEY_VIDEO_EDITER_PATH);
            int resolution = intent.getIntExtra(KEY_RESOLUTION, -1);
            // Only values between the 360P and 1080P constants are taken; -1 or any other value
            // keeps the 720P default.
            if (resolution >= TXVideoEditConstants.VIDEO_COMPRESSED_360P
                    && resolution <= TXVideoEditConstants.VIDEO_COMPRESSED_1080P) {
                mResolution = resolution;
            }
        }
        setContentView(buildContentView());
        // An empty path or a file that doesn't exist closes the screen at once with
        // RESULT_CANCELED, before any range or editor is set up.
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).exists()) {
            ToastUtil.toastShortMessage("视频文件不存在");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mDuration = readDuration(mVideoPath);
        // The kept range starts as the whole clip. It must be set before the first ON_RESUME,
        // which plays from cutStart to cutEnd.
        mPreview.cutStart = 0;
        mPreview.cutEnd = mDuration;
        initRangeBars();
        initEditer();
        updateRangeText();
    }

    // region views

    private View buildContentView() {
        View root = mPage.editPage("剪辑", "完成", v -> startGenerate(), 20);
        mPage.panel.addView(mPage.textView("开始", 13));
        mStartBar = new SeekBar(this);
        mPage.panel.addView(mStartBar);
        mPage.panel.addView(mPage.textView("结束", 13));
        mEndBar = new SeekBar(this);
        mPage.panel.addView(mEndBar);
        return root;
    }

    /**
     * Two bars in ms over the clip: the start and the end of the part kept, at least
     * MIN_DURATION_MS apart.
     */
    private void initRangeBars() {
        // A negative duration is clamped to 0. With a 0 duration both bars have max 0 and the
        // range stays empty, so 完成 is refused later.
        int max = (int) Math.max(mDuration, 0);
        mStartBar.setMax(max);
        mEndBar.setMax(max);
        mStartBar.setProgress(0);
        mEndBar.setProgress(max);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress below re-enters this listener with fromUser false; returning here
                // keeps that snap-back from being processed a second time.
                if (!fromUser) {
                    return;
                }
                // The gap is capped by the clip length so a short clip can still be kept whole.
                // Example: duration 10000, end 10000, start dragged to 9500 gives min(9500, 9000)
                // = 9000, and the bar snaps back to 9000. A 600 ms clip uses a 600 ms gap.
                long minGap = Math.min(MIN_DURATION_MS, mDuration);
                if (seekBar == mStartBar) {
                    mPreview.cutStart = Math.min(progress, mPreview.cutEnd - minGap);
                    if (mPreview.cutStart < 0) mPreview.cutStart = 0;
                    if (mPreview.cutStart != progress) seekBar.setProgress((int) mPreview.cutStart);
                } else {
                    mPreview.cutEnd = Math.max(progress, mPreview.cutStart + minGap);
                    if (mPreview.cutEnd > mDuration) mPreview.cutEnd = mDuration;
                    if (mPreview.cutEnd != progress) seekBar.setProgress((int) mPreview.cutEnd);
                }
                updateRangeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Pausing while the thumb moves and restarting on release makes the loop replay
                // from the new range.
                mPreview.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mPreview.start();
            }
        };
        mStartBar.setOnSeekBarChangeListener(listener);
        mEndBar.setOnSeekBarChangeListener(listener);
    }

    private void updateRangeText() {
        mPage.range.setText(String.format(Locale.CHINA, "已选取 %s（%s - %s）", formatTime(mPreview.cutEnd - mPreview.cutStart),
                formatTime(mPreview.cutStart), formatTime(mPreview.cutEnd)));
    }

    // endregion

    // region SDK

    private long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The value is in ms as a decimal string. When it is missing or the retriever throws,
            // the SDK's reader is tried next, and 0 is returned when both fail.
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (!TextUtils.isEmpty(value)) {
                return Long.parseLong(value);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "duration from MediaMetadataRetriever failed", e);
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        try {
            TXVideoEditConstants.TXVideoInfo info = TXVideoInfoReader.getInstance(this).getVideoFileInfo(path);
            if (info != null) {
                return info.duration;
            }
        } catch (Throwable t) {
            Log.w(TAG, "TXVideoInfoReader unavailable", t);
        }
        return 0;
    }

    private void initEditer() {
        // Bitrate 0 leaves the SDK's own choice. A refused clip shows its message and leaves
        // mGenerateKit null. An SDK that can't load leaves editer null with no message, which also
        // leaves mGenerateKit null.
        String error = mPreview.open(mVideoPath, mPage.preview, 0, "编辑");
        if (error != null) {
            ToastUtil.toastShortMessage(error);
        } else if (mPreview.editer != null) {
            mGenerateKit = new VideoGenerateKit(mPreview.editer);
            mGenerateKit.setOnUpdateUIListener(this);
        }
    }

    private void releaseEditer() {
        mPreview.release();
        mGenerateKit = null;
    }

    private void startGenerate() {
        if (mPreview.generating) {
            return;
        }
        if (mGenerateKit == null) {
            ToastUtil.toastShortMessage("当前设备不支持视频编辑");
            return;
        }
        // Catches the empty range, as with a 0 ms clip where both ends are 0.
        if (mPreview.cutEnd - mPreview.cutStart <= 0) {
            ToastUtil.toastShortMessage("请选择要保留的片段");
            return;
        }
        // Playback is stopped and generating is set before the SDK call, so a resume during
        // generation doesn't restart the preview (EditerPreview.start checks the flag).
        mPreview.stop();
        mOutputPath = generateOutputPath();
        mPreview.generating = true;
        mPage.action.setEnabled(false);
        mPage.progress.setText("正在生成 0%");
        mPage.progress.setVisibility(View.VISIBLE);
        mGenerateKit.generate(mPreview.cutStart, mPreview.cutEnd, mResolution, mOutputPath);
    }

    private String generateOutputPath() {
        // Uses app-specific external storage, falling back to internal files when it is
        // unavailable. The timestamp in the name keeps each output distinct.
        File dir = getExternalFilesDir("TXUGC");
        if (dir == null) {
            dir = new File(getFilesDir(), "TXUGC");
        }
        if (!dir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            dir.mkdirs();
        }
        return new File(dir, "TXVideo_" + System.currentTimeMillis() + ".mp4").getAbsolutePath();
    }

    // endregion

    // region OnUpdateUIListener (from the generate kit, possibly off the main thread)

    @Override
    public void onUIProgress(final float progress) {
        // The SDK reports 0 to 1; 0.375 shows as 正在生成 37% because the cast truncates.
        runOnUiThread(() -> mPage.progress.setText(String.format(Locale.CHINA, "正在生成 %d%%", (int) (progress * 100))));
    }

    @Override
    public void onUIComplete(final int retCode, final String descMsg) {
        // Callbacks may arrive off the main thread, so the flag and views are changed on the UI
        // thread.
        runOnUiThread(() -> {
            mPreview.generating = false;
            mPage.action.setEnabled(true);
            mPage.progress.setVisibility(View.GONE);
            if (retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                onVideoGenerated();
            } else {
                ToastUtil.toastShortMessage(TextUtils.isEmpty(descMsg) ? "视频生成失败" : descMsg);
                // Only a failure restarts the loop; a success closes the screen instead.
                mPreview.start();
            }
        });
    }

    @Override
    public void onUICancel() {
        // Unlike a failure, a cancel does not restart the preview.
        runOnUiThread(() -> {
            mPreview.generating = false;
            mPage.action.setEnabled(true);
            mPage.progress.setVisibility(View.GONE);
        });
    }

    // endregion

    private void onVideoGenerated() {
        UGCKitResult result = new UGCKitResult(0, "");
        result.outputPath = mOutputPath;
        result.originalPath = mVideoPath;
        // The cover is written before the post, so both EventBus listeners and the returned Intent
        // get its path, or "" when no frame was read.
        result.coverPath = saveCover(mOutputPath);
        EventBus.getDefault().post(result);
        Intent data = new Intent();
        data.putExtra(KEY_VIDEO_EDITER_PATH, mOutputPath);
        data.putExtra("cover_path", result.coverPath);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * The first frame of the video as a JPEG beside it; "" when no frame can be read.
     */
    private static String saveCover(String videoPath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return "";
            }
            // Only a trailing .mp4 is removed: /x/TXVideo_5.mp4 gives /x/TXVideo_5_cover.jpg, and
            // any other name simply gains the suffix.
            String coverPath = videoPath.replaceAll("\\.mp4$", "") + "_cover.jpg";
            try (FileOutputStream out = new FileOutputStream(coverPath)) {
                // Uses JPEG quality 90; try-with-resources closes the stream even when compress
                // throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return coverPath;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cover failed", e);
            return "";
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onBackPressed() {
        // A running generation is cancelled first; the kit then calls onUICancel.
        if (mPreview.generating && mGenerateKit != null) {
            mGenerateKit.cancel();
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mPreview.generating && mGenerateKit != null) {
            mGenerateKit.cancel();
        }
        // Playback is stopped before release, and release clears both SDK listeners before freeing
        // the editor.
        mPreview.stop();
        releaseEditer();
        super.onDestroy();
    }

    /**
     * Writes the kept part of the clip with the editor and reports progress to the mPage.
     */
    static class VideoGenerateKit extends BaseGenerateKit implements TXVideoEditer.TXVideoGenerateListener {
        private final TXVideoEditer editer;

        VideoGenerateKit(TXVideoEditer editer) {
            this.editer = editer;
        }

        /**
         * The cut range is set before generateVideo so only cutStart..cutEnd is written, and the
         * listener is registered on each run. Any throw becomes the same onUIComplete failure as
         * an SDK error, so the page resets and the preview restarts.
         */
        void generate(long startMs, long endMs, int resolution, String outputPath) {
            try {
                editer.setCutFromTime(startMs, endMs);
                editer.setVideoGenerateListener(this);
                editer.generateVideo(resolution, outputPath);
            } catch (Throwable t) {
                Log.w(TAG, "generate failed", t);
                if (mOnUpdateUIListener != null) {
                    mOnUpdateUIListener.onUIComplete(TXVideoEditConstants.GENERATE_RESULT_FAILED, "视频生成失败");
                }
            }
        }

        /**
         * onUICancel is sent even when the SDK's cancel throws, so the page leaves its generating
         * state either way.
         */
        void cancel() {
            try {
                editer.cancel();
            } catch (Throwable t) {
                Log.w(TAG, "cancel failed", t);
            }
            if (mOnUpdateUIListener != null) {
                mOnUpdateUIListener.onUICancel();
            }
        }

        @Override
        public void onGenerateProgress(float progress) {
            if (mOnUpdateUIListener != null) {
                mOnUpdateUIListener.onUIProgress(progress);
            }
        }

        @Override
        public void onGenerateComplete(TXVideoEditConstants.TXGenerateResult result) {
            if (mOnUpdateUIListener != null) {
                // retCode is compared with GENERATE_RESULT_OK in onUIComplete, and descMsg is
                // shown when a failure carries one.
                mOnUpdateUIListener.onUIComplete(result.retCode, result.descMsg);
            }
        }
    }
}
