/*
 * Shows a full-screen preview of one local image or video file, lets the user add it to or drop it
 * from a selection list, and passes that selection on to UgcClockInPublishFragment. start() packs
 * the bean and the list into Serializable arguments; initData reads them back, shows either the
 * PhotoView or a ViewMediaPlayer, and sets the counter, check icon and next button. Player
 * callbacks keep isPlaying, videoDuration, the time labels and the 0–100 seek bar in step, and
 * releasing the seek bar maps its percent back to a play position. The static selectMaxNum must be
 * set before the views are initialised; a value of 1 switches the screen to single-select mode.
 */
package com.pribenex.ugc.clockin;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.app.CustomApplication;
import com.pribenex.base.imageviewer.viewer.scimgv.PhotoView;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.ugc.model.MediaNativeBean;
import com.pribenex.ugc.utils.ThreadUtils;
import com.pribenex.ugc.view.ViewMediaPlayer;
import com.pribenex.utils.cgyutils.DateUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UgcClockInMediaPreviewFragment extends BaseFragment<CommonPresenter> implements CommonContract.View, ViewMediaPlayer.SimplePlayerListener, SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.fragment_ugc_preview_next_btn)
    Button nextBtn;
    @BindView(R.id.fragment_ugc_preview_selected_num)
    TextView selectedNum;
    @BindView(R.id.fragment_ugc_preview_selected_iv)
    ImageView selectedIv;
    @BindView(R.id.fragment_ugc_preview_photo)
    PhotoView previewPhotoView;
    @BindView(R.id.fragment_ugc_preview_video)
    View previewVideoView;
    @BindView(R.id.fragment_ugc_preview_video_play_layout)
    FrameLayout playLayout;
    @BindView(R.id.fragment_ugc_preview_video_play_iv)
    ImageView playIv;
    @BindView(R.id.fragment_ugc_preview_video_current_tv)
    TextView currentTv;
    @BindView(R.id.fragment_ugc_preview_video_total_tv)
    TextView totalTv;
    @BindView(R.id.fragment_ugc_preview_video_progress)
    SeekBar videoSeekBar;

    /**
     * Static, so every instance shares it; initData and onClickView both read it, so callers set
     * it before opening the screen.
     */
    public static int selectMaxNum = 0;// 最多选择的数量，默认为0
    /**
     * Replaced in initData by the list from the arguments; the check icon adds and removes
     * mediaBean here, and in multi-select mode the next button passes this whole list on.
     */
    private List<MediaNativeBean> selectedMediaList = new ArrayList<>();
    private MediaNativeBean mediaBean;
    /**
     * Set true only in onPlayStart and false only in pausePlayer; the play icon click uses it to
     * choose between pausing and starting.
     */
    private boolean isPlaying;//播放状态
    private ViewMediaPlayer viewMediaPlayer;
    /**
     * Set in onPlayStart and zero before then; it is divided by 1000 for the label, so it is
     * treated as milliseconds, and onStopTrackingTouch scales seek bar percents by it.
     */
    private int videoDuration;

    /**
     * The list cast to Serializable must hold at runtime, which an ArrayList does. The fragment is
     * pushed through the caller's start() and also returned, so the caller can still adjust it,
     * for example with setSimplePreviewModel.
     */
    public static UgcClockInMediaPreviewFragment start(BaseFragment mBaseFragment, MediaNativeBean mediaNativeBean, List<MediaNativeBean> selectedMediaList) {
        UgcClockInMediaPreviewFragment fragment = new UgcClockInMediaPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaBean", mediaNativeBean);
        bundle.putSerializable("selectedMediaList", (Serializable) selectedMediaList);
        fragment.setArguments(bundle);
        mBaseFragment.start(fragment);
        return fragment;
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_preview;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    /**
     * Any failure here, such as missing arguments, is only logged, which leaves the screen partly
     * set up.
     */
    @Override
    protected void initData() {
        try {
            mediaBean = (MediaNativeBean) getArguments().getSerializable("mediaBean");
            selectedMediaList = (List<MediaNativeBean>) getArguments().getSerializable("selectedMediaList");
            // Only the view for the bean's type is made visible; a bean of any other type shows
            // neither.
            if (mediaBean.getMediaType() == MediaNativeBean.TYPE_IMAGE) {// 图片
                previewPhotoView.setVisibility(View.VISIBLE);

                previewPhotoView.setImageURI(Uri.fromFile(new File(mediaBean.getPath())));

            } else if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {// 视频
                previewVideoView.setVisibility(View.VISIBLE);
                initVideoPlayer();

            }
            // 总文件数量
            selectedNum.setText("已选择(" + selectedMediaList.size() + "/" + selectMaxNum + ")");
            selectedIv.setImageResource(mediaBean.getSelectStatus() == 1 ? R.mipmap.icon_select_true_while : R.mipmap.icon_select_un_while);
            // The blue background marks that at least one item is selected and next can proceed.
            nextBtn.setBackgroundResource(selectedMediaList.size() >= 1 ? R.drawable.round_blue_corner_22 : R.drawable.selector_button_style1);
            // In single-select mode the next button always sends the current item, so it is shown
            // as active whatever the selection.
            if (selectMaxNum == 1) { // 设置预览界面单选模式，单选之隐藏备选数量和选择按钮
                selectedNum.setVisibility(View.INVISIBLE);
                selectedIv.setVisibility(View.GONE);
                nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    @OnClick({
            R.id.fragment_ugc_preview_close_iv,
            R.id.fragment_ugc_preview_next_btn,
            R.id.fragment_ugc_preview_selected_iv,
            R.id.fragment_ugc_preview_video_play_iv})
    void onClickView(View view) {
        // Local copy of the list size, adjusted by the check-icon branch so the label can be
        // updated without reading the size again.
        int count = selectedMediaList.size();
        switch (view.getId()) {
            case R.id.fragment_ugc_preview_close_iv:
                pop();
                break;
            case R.id.fragment_ugc_preview_next_btn:
                // Single-select sends a one-element list holding just the current bean, whether or
                // not it is marked selected; video is paused first so it does not keep playing
                // behind the publish screen.
                if (selectMaxNum == 1) {
                    if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && viewMediaPlayer != null) {
                        pausePlayer();
                    }
                    List<MediaNativeBean> list = new ArrayList<>();
                    list.add(mediaBean);
                    UgcClockInPublishFragment.start(this, list);
                } else if (count >= 1) {
                    // With selectMaxNum 3 and 4 items selected, a toast is shown and the publish
                    // screen is not opened.
                    if (count > selectMaxNum) {
                        ToastMaster.showToast(mContext, "最多选择" + selectMaxNum + "个内容哦");
                    } else {
                        UgcClockInPublishFragment.start(this, selectedMediaList);
                        if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && viewMediaPlayer != null) {
                            pausePlayer();
                        }
                    }
                } else {

                    ToastMaster.showToast(CustomApplication.getInstance(), "请选择内容");
                }

                break;
            case R.id.fragment_ugc_preview_selected_iv:
                // Adding is blocked once the list is full, but deselecting is still allowed; with
                // selectMaxNum 3, count 3 and an unselected bean, the toast reads "最多选择3个内容哦".
                if (count == selectMaxNum && mediaBean.getSelectStatus() == 0) {
                    ToastMaster.showToast(mContext, "最多选择" + count + "个内容哦");
                } else {
                    if (mediaBean.getSelectStatus() == 0) {
                        mediaBean.setSelectStatus(1);
                        count++;
                        selectedMediaList.add(mediaBean);
                    } else {
                        count--;
                        mediaBean.setSelectStatus(0);
                        selectedMediaList.remove(mediaBean);
                    }
                    selectedIv.setImageResource(mediaBean.getSelectStatus() == 1 ? R.mipmap.icon_select_true_while : R.mipmap.icon_select_un_while);
                    selectedNum.setText("已选择(" + count + "/" + selectMaxNum + ")");
                    nextBtn.setBackgroundResource(selectedMediaList.size() >= 1 ? R.drawable.round_blue_corner_22 : R.drawable.selector_button_style1);
                }

                break;
            case R.id.fragment_ugc_preview_video_play_iv:
                // Starting does not set isPlaying here; that waits for the onPlayStart callback.
                if (isPlaying) {
                    pausePlayer();
                } else {
                    viewMediaPlayer.startVideoPlay();
                }
                break;
        }
    }

    // 构建viewMediaPlayer
    private void initVideoPlayer() {
        Uri path = Uri.fromFile(new File(mediaBean.getPath()));
        viewMediaPlayer = new ViewMediaPlayer(mContext, null, path);
        playLayout.addView(viewMediaPlayer);
        viewMediaPlayer.setPlayerListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
    }

    // 播放开始回调
    @Override
    public void onPlayStart() {
        isPlaying = true;
        videoDuration = viewMediaPlayer.getPlayVideoDuration();
        totalTv.setText(DateUtil.formattedTime(videoDuration / 1000));
        playIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stop));
    }

    // 播放完成回调
    @Override
    public void onPlayCompletion() {
        viewMediaPlayer.seekTo(0);
        viewMediaPlayer.startVideoPlay();
    }

    // 播放进度回调
    @Override
    public void onPlayerProgressUpdate(int progress, int videoDuration) {
        // Switches to the UI thread before touching views; the null checks skip updates after
        // unbind has cleared the fields. With progress 30000 of 120000, the label gets
        // formattedTime(30) and the seek bar 25. Any exception is swallowed.
        ThreadUtils.runOnUiThread(() -> {
            try {
                if (currentTv != null && videoSeekBar != null) { //view被销毁时不执行
                    currentTv.setText(DateUtil.formattedTime(progress / 1000));
                    videoSeekBar.setProgress(progress * 100 / videoDuration);
                }
            } catch (Exception ignored) {
            }
        });
    }

    // 播放器准备就绪，获取视频宽高
    @Override
    public void onPlayerPrepared() {
        // Stores the video's pixel height and width on the bean, read directly from the player's
        // mMediaPlayer on the UI thread.
        ThreadUtils.runOnUiThread(() -> {
            int videoHeight = viewMediaPlayer.mMediaPlayer.getVideoHeight();
            int videoWidth = viewMediaPlayer.mMediaPlayer.getVideoWidth();
            mediaBean.setHeight(videoHeight);
            mediaBean.setWidth(videoWidth);
        });
    }

    // 视频拖拽逻辑
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    // 进度条开始拖动回调
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    //进度条停止拖动回调
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The player is paused while seeking and then restarted; progress 25 with videoDuration
        // 120000 gives round(0.25 × 120000) = 30000.
        viewMediaPlayer.pausePlayer();
        int progress = seekBar.getProgress();
        int positionTime = Math.round(progress / 100f * videoDuration);
        viewMediaPlayer.seekTo(positionTime);
        viewMediaPlayer.startVideoPlay();
        // Reports the release to Sensors Data analytics as a click on the seek bar.
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    //视频暂停
    private void pausePlayer() {
        try {
            viewMediaPlayer.pausePlayer();
            isPlaying = false;
            playIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_play));
        } catch (Resources.NotFoundException e) {
            MSLog.e("", e);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video whenever the fragment pauses, for example when the publish screen
        // covers it.
        if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
            pausePlayer();
        }
    }

    @Override
    protected void resume() {
        super.resume();
        try {
            // When the bean reports isCrop and a player exists, the old player is stopped and
            // detached and a fresh one is built from the bean's current path; any exception is
            // ignored.
            if (mediaBean.isCrop() && viewMediaPlayer != null) {
                viewMediaPlayer.stopPlay();
                playLayout.removeView(viewMediaPlayer);
                initVideoPlayer();
            }
        } catch (Exception e) {

        }
    }

    public void setSimplePreviewModel() {
        // The null check covers calls made before the views are bound or after unbind.
        if (nextBtn != null) {
            nextBtn.setVisibility(View.GONE);
        }
    }
}
