package com.pribenex.lib_txvideoedit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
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
    private long mCutStart;
    private long mCutEnd;
    private String mOutputPath;

    private TXVideoEditer mEditer;
    private VideoGenerateKit mGenerateKit;
    private boolean mGenerating;
    private boolean mPreviewing;

    private FrameLayout mPreviewLayout;
    private TextView mTvRange;
    private TextView mTvProgress;
    private TextView mTvDone;
    private SeekBar mStartBar;
    private SeekBar mEndBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mVideoPath = intent.getStringExtra(KEY_VIDEO_EDITER_PATH);
            int resolution = intent.getIntExtra(KEY_RESOLUTION, -1);
            if (resolution >= TXVideoEditConstants.VIDEO_COMPRESSED_360P
                    && resolution <= TXVideoEditConstants.VIDEO_COMPRESSED_1080P) {
                mResolution = resolution;
            }
        }
        setContentView(buildContentView());
        if (TextUtils.isEmpty(mVideoPath) || !new File(mVideoPath).exists()) {
            ToastUtil.toastShortMessage("视频文件不存在");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mDuration = readDuration(mVideoPath);
        mCutStart = 0;
        mCutEnd = mDuration;
        initRangeBars();
        initEditer();
        updateRangeText();
    }

    // region views

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private TextView textView(String text, int sizeSp) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        return tv;
    }

    private View buildContentView() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);

        LinearLayout titleBar = new LinearLayout(this);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setPadding(dp(16), dp(12), dp(16), dp(12));
        TextView back = textView("取消", 16);
        back.setOnClickListener(v -> onBackPressed());
        TextView title = textView("剪辑", 17);
        title.setGravity(Gravity.CENTER);
        mTvDone = textView("完成", 16);
        mTvDone.setTextColor(Color.parseColor("#2257FF"));
        mTvDone.setOnClickListener(v -> startGenerate());
        titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(mTvDone, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout previewContainer = new FrameLayout(this);
        mPreviewLayout = new FrameLayout(this);
        previewContainer.addView(mPreviewLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTvProgress = textView("", 15);
        mTvProgress.setGravity(Gravity.CENTER);
        mTvProgress.setBackgroundColor(Color.parseColor("#99000000"));
        mTvProgress.setPadding(dp(16), dp(10), dp(16), dp(10));
        mTvProgress.setVisibility(View.GONE);
        previewContainer.addView(mTvProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        root.addView(previewContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout panel = new LinearLayout(this);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setPadding(dp(16), dp(12), dp(16), dp(20));
        mTvRange = textView("", 14);
        panel.addView(mTvRange);
        panel.addView(textView("开始", 13));
        mStartBar = new SeekBar(this);
        panel.addView(mStartBar);
        panel.addView(textView("结束", 13));
        mEndBar = new SeekBar(this);
        panel.addView(mEndBar);
        root.addView(panel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /**
     * Two bars in ms over the clip: the start and the end of the part kept, at least
     * MIN_DURATION_MS apart.
     */
    private void initRangeBars() {
        int max = (int) Math.max(mDuration, 0);
        mStartBar.setMax(max);
        mEndBar.setMax(max);
        mStartBar.setProgress(0);
        mEndBar.setProgress(max);
        SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (!fromUser) {
                    return;
                }
                long minGap = Math.min(MIN_DURATION_MS, mDuration);
                if (seekBar == mStartBar) {
                    mCutStart = Math.min(progress, mCutEnd - minGap);
                    if (mCutStart < 0) mCutStart = 0;
                    if (mCutStart != progress) seekBar.setProgress((int) mCutStart);
                } else {
                    mCutEnd = Math.max(progress, mCutStart + minGap);
                    if (mCutEnd > mDuration) mCutEnd = mDuration;
                    if (mCutEnd != progress) seekBar.setProgress((int) mCutEnd);
                }
                updateRangeText();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                pausePreview();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                startPreview();
            }
        };
        mStartBar.setOnSeekBarChangeListener(listener);
        mEndBar.setOnSeekBarChangeListener(listener);
    }

    private void updateRangeText() {
        mTvRange.setText(String.format(Locale.CHINA, "已选取 %s（%s - %s）", formatTime(mCutEnd - mCutStart),
                formatTime(mCutStart), formatTime(mCutEnd)));
    }

    private static String formatTime(long ms) {
        long seconds = Math.max(0, ms) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    // endregion

    // region SDK

    private long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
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
        try {
            mEditer = new TXVideoEditer(getApplicationContext());
            int ret = mEditer.setVideoPath(mVideoPath);
            if (ret != 0) {
                if (ret == TXVideoEditConstants.ERR_SOURCE_NO_TRACK) {
                    ToastUtil.toastShortMessage("资源无效");
                } else if (ret == TXVideoEditConstants.ERR_UNSUPPORT_AUDIO_FORMAT) {
                    ToastUtil.toastShortMessage("不支持格式");
                } else {
                    ToastUtil.toastShortMessage("视频无法编辑（" + ret + "）");
                }
                releaseEditer();
                return;
            }
            TXVideoEditConstants.TXPreviewParam param = new TXVideoEditConstants.TXPreviewParam();
            param.videoView = mPreviewLayout;
            param.renderMode = TXVideoEditConstants.PREVIEW_RENDER_MODE_FILL_EDGE;
            mEditer.initWithPreview(param);
            mEditer.setTXVideoPreviewListener(new TXVideoEditer.TXVideoPreviewListener() {
                @Override
                public void onPreviewProgress(int time) {
                }

                @Override
                public void onPreviewFinished() {
                    // Loop the kept part.
                    runOnUiThread(() -> {
                        if (mPreviewing && mEditer != null) {
                            mEditer.startPlayFromTime(mCutStart, mCutEnd);
                        }
                    });
                }
            });
            mGenerateKit = new VideoGenerateKit(mEditer);
            mGenerateKit.setOnUpdateUIListener(this);
        } catch (Throwable t) {
            // Native libraries missing (e.g. on the JVM): the screen stays open without preview.
            Log.w(TAG, "TXVideoEditer unavailable", t);
            mEditer = null;
            mGenerateKit = null;
        }
    }

    private void startPreview() {
        if (mEditer == null || mGenerating) {
            return;
        }
        try {
            mEditer.startPlayFromTime(mCutStart, mCutEnd);
            mPreviewing = true;
        } catch (Throwable t) {
            Log.w(TAG, "preview failed", t);
        }
    }

    private void pausePreview() {
        if (mEditer == null || !mPreviewing) {
            return;
        }
        try {
            mEditer.pausePlay();
        } catch (Throwable t) {
            Log.w(TAG, "pause failed", t);
        }
    }

    private void stopPreview() {
        if (mEditer == null) {
            return;
        }
        try {
            mEditer.stopPlay();
        } catch (Throwable t) {
            Log.w(TAG, "stop failed", t);
        }
        mPreviewing = false;
    }

    private void releaseEditer() {
        if (mEditer == null) {
            return;
        }
        try {
            mEditer.setTXVideoPreviewListener(null);
            mEditer.setVideoGenerateListener(null);
            mEditer.release();
        } catch (Throwable t) {
            Log.w(TAG, "release failed", t);
        }
        mEditer = null;
        mGenerateKit = null;
    }

    private void startGenerate() {
        if (mGenerating) {
            return;
        }
        if (mGenerateKit == null) {
            ToastUtil.toastShortMessage("当前设备不支持视频编辑");
            return;
        }
        if (mCutEnd - mCutStart <= 0) {
            ToastUtil.toastShortMessage("请选择要保留的片段");
            return;
        }
        stopPreview();
        mOutputPath = generateOutputPath();
        mGenerating = true;
        mTvDone.setEnabled(false);
        mTvProgress.setText("正在生成 0%");
        mTvProgress.setVisibility(View.VISIBLE);
        mGenerateKit.generate(mCutStart, mCutEnd, mResolution, mOutputPath);
    }

    private String generateOutputPath() {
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
        runOnUiThread(() -> mTvProgress.setText(String.format(Locale.CHINA, "正在生成 %d%%", (int) (progress * 100))));
    }

    @Override
    public void onUIComplete(final int retCode, final String descMsg) {
        runOnUiThread(() -> {
            mGenerating = false;
            mTvDone.setEnabled(true);
            mTvProgress.setVisibility(View.GONE);
            if (retCode == TXVideoEditConstants.GENERATE_RESULT_OK) {
                onVideoGenerated();
            } else {
                ToastUtil.toastShortMessage(TextUtils.isEmpty(descMsg) ? "视频生成失败" : descMsg);
                startPreview();
            }
        });
    }

    @Override
    public void onUICancel() {
        runOnUiThread(() -> {
            mGenerating = false;
            mTvDone.setEnabled(true);
            mTvProgress.setVisibility(View.GONE);
        });
    }

    // endregion

    private void onVideoGenerated() {
        UGCKitResult result = new UGCKitResult(0, "");
        result.outputPath = mOutputPath;
        result.originalPath = mVideoPath;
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
            String coverPath = videoPath.replaceAll("\\.mp4$", "") + "_cover.jpg";
            try (FileOutputStream out = new FileOutputStream(coverPath)) {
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
    protected void onResume() {
        super.onResume();
        startPreview();
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausePreview();
    }

    @Override
    public void onBackPressed() {
        if (mGenerating && mGenerateKit != null) {
            mGenerateKit.cancel();
        }
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        if (mGenerating && mGenerateKit != null) {
            mGenerateKit.cancel();
        }
        stopPreview();
        releaseEditer();
        super.onDestroy();
    }

    /**
     * Writes the kept part of the clip with the editor and reports progress to the page.
     */
    static class VideoGenerateKit extends BaseGenerateKit implements TXVideoEditer.TXVideoGenerateListener {
        private final TXVideoEditer editer;

        VideoGenerateKit(TXVideoEditer editer) {
            this.editer = editer;
        }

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
                mOnUpdateUIListener.onUIComplete(result.retCode, result.descMsg);
            }
        }
    }
}
