/*
 * Shows the progress and outcome of publishing a user's work as a floating card: a cover thumbnail
 * under a mask, a round progress bar, and then either a success state or a fail state. The child
 * views are bound by ButterKnife during construction. The view registers with EventBusManager when
 * built and unregisters when detached. Callers set the cover with setPublishInfo, push progress
 * through one of the setProgressInfo overloads, and finish with setPublishSuccess or
 * setPublishFail. Every exit path hides the card through
 * MainActivity.getInstance().hideUgcPublishFloatView().
 */
package com.pribenex.ugc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jess.arms.integration.EventBusManager;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.view.views.RoundProgressBar;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.ugc.model.MediaInfo;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class UgcPublishFloatView extends FrameLayout {
    @BindView(R.id.view_ugc_publish_float_root_layout)
    FrameLayout rootLayout;
    @BindView(R.id.view_ugc_publish_float_cover_iv)
    ImageView coverIv;
    @BindView(R.id.view_ugc_publish_float_progress)
    RoundProgressBar progressBar;
    @BindView(R.id.view_ugc_publish_float_cover_mask_iv)
    ImageView maskIv;
    @BindView(R.id.view_ugc_publish_float_desc_tv)
    TextView descTv;
    @BindView(R.id.view_ugc_publish_float_complete_iv)
    ImageView completeIv;
    @BindView(R.id.view_ugc_publish_float_fail_retry_btn)
    Button failRetryBtn;
    @BindView(R.id.view_ugc_publish_float_fail_close_iv)
    ImageView failCloseIv;

    private MediaInfo publishMediaInfo;
    /**
     * Static, so one high-water mark is shared by every instance; it is reset when a new instance
     * is created and otherwise only raised.
     */
    private static int progressPre;
    /**
     * Set when the success text is tapped, so the delayed auto-hide in setPublishSuccess does not
     * hide the card a second time.
     */
    private boolean isSuccessClick;

    public UgcPublishFloatView(Context context) {
        super(context);
        initLayout(context);
    }

    public UgcPublishFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public UgcPublishFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

    /**
     * Shared by all three constructors; inflating with this as the root attaches the layout's
     * children directly to this view, and ButterKnife.bind must run before any setter touches the
     * bound fields.
     */
    private void initLayout(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        View bindView = inflate.inflate(R.layout.view_ugc_publish_float, this);
        ButterKnife.bind(this, bindView);
        // Resets the shared high-water mark so a newly created card starts from zero progress.
        progressPre = 0;
        // Paired with the unregister in onDetachedFromWindow.
        EventBusManager.getInstance().register(this);
    }

    /**
     * mediaInfo must be non-null because its thumbnailPath is read directly; Glide loads it into
     * the cover and the mask is shown over it while publishing.
     */
    public void setPublishInfo(MediaInfo mediaInfo) {
        publishMediaInfo = mediaInfo;
        String thumbnailPath = mediaInfo.thumbnailPath;
        Glide.with(getContext()).load(thumbnailPath).into(coverIv);
        maskIv.setVisibility(View.VISIBLE);
    }

    public void setPublishInfo(String coverImgPath) {
        Glide.with(getContext()).load(coverImgPath).into(coverIv);
        maskIv.setVisibility(View.VISIBLE);
    }

    /**
     * Only moves forward: calls with 30, then 20, then 50 show 30, ignore 20 and then show 50.
     */
    public void setProgressInfo(int progress) {
        if (progress > progressPre) {
            progressPre = progress;
            progressBar.setProgress(progress);
        }
    }

    /**
     * Allocated on the first call of the four-argument overload as count rows of two slots; later
     * calls reuse it, so their count is not consulted.
     */
    private int[][] progressTotal = null;
    private int totalAllProgress;

    /**
     * 汇总所有作品各进度项的进度并更新进度条
     *
     * @param index    第几个作品
     * @param count    作品总数
     * @param workType 进度项，取值 0 或 1
     * @param progress 作品进度
     */
    public void setProgressInfo(int index, int count, int workType, int progress) {
        if (progressTotal == null) {
            progressTotal = new int[count][2];
            totalAllProgress = count * 100;
        }
        // index must be in [0, count) and workType 0 or 1, or the array write throws
        // ArrayIndexOutOfBoundsException.
        progressTotal[index][workType] = progress;

        int total = 0;
        for (int i = 0; i < progressTotal.length; ++i) {
            total += progressTotal[i][0];
            total += progressTotal[i][1];
        }
        // Integer division truncates: with count 2 and slots {40, 10} and {0, 0}, total is 50 and
        // 50 * 100 / 200 gives 25.
        int finalProgress = total * 100 / totalAllProgress;
        progressBar.setProgress(finalProgress);
    }

    /**
     * Switches the card to the success state by hiding the progress bar and mask, showing the
     * complete icon and making the text tappable.
     */
    public void setPublishSuccess(long feedId, int type) {
        rootLayout.setBackgroundResource(R.drawable.round_white_corner_15);
        progressBar.setVisibility(GONE);
        maskIv.setVisibility(GONE);
        completeIv.setImageResource(R.mipmap.icon_publish_complete);
        completeIv.setVisibility(VISIBLE);
        descTv.setText("你的作品发布成功！点击可查看");
        descTv.setClickable(true);
        // After 8000 ms the card hides itself, unless the text has been tapped first.
        descTv.postDelayed(() -> {
            if (!isSuccessClick) {
                MainActivity.getInstance().hideUgcPublishFloatView();
            }
        }, 8000);
        // A tap hides the card and opens the detail screen for feedId: type 0 opens video detail,
        // type 1 opens map detail, and any other type only hides the card.
        descTv.setOnClickListener(v -> {
            isSuccessClick = true;
            MainActivity.getInstance().hideUgcPublishFloatView();
            //按类型进入对应的详情界面
            if (type == 0) {
                ShuJuMaiDianUtils.videoLoadReferrer = "UGC发布";
                FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), feedId);
            } else if (type == 1) {
                ShuJuMaiDianUtils.mapLoadReferrer = "UGC发布";
                FragmentMapDetail.start(MainActivity.getBaseFragment(), feedId);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * runnable must be non-null by the time retry is tapped; retry hides the card, logs an event
     * and then runs the caller's runnable.
     */
    public void setPublishFail(Runnable runnable) {
        rootLayout.setBackgroundResource(R.drawable.round_white_corner_15);
        progressBar.setVisibility(GONE);
        maskIv.setVisibility(GONE);
        completeIv.setImageResource(R.mipmap.icon_publish_fail);
        completeIv.setVisibility(VISIBLE);;
        descTv.setText("你的作品发布失败！");
        failRetryBtn.setVisibility(VISIBLE);
        failRetryBtn.setOnClickListener(v -> {
            MainActivity.getInstance().hideUgcPublishFloatView();
            CMobclickAgentUtils.onEvent(MainActivity.getInstance(), "fabu_bianjiye_shezhifengmian");
            runnable.run();
            SensorsDataAutoTrackHelper.trackViewOnClick(v); });
        failCloseIv.setVisibility(VISIBLE);
        // Close clears the global UGC topic name and id before hiding, so the next publish starts
        // without them.
        failCloseIv.setOnClickListener(v -> {
            //关闭
            CustomApplication.GlobalInfo.ugcTopicName = "";
            CustomApplication.GlobalInfo.ugcTopicId = "";
            MainActivity.getInstance().hideUgcPublishFloatView();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.getInstance().unregister(this);
    }
}
