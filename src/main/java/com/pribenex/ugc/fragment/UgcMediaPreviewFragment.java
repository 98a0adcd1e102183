/*
 * Full-screen preview of one local image or video picked for a post, where the user can toggle
 * that item in the selection list and go on to the publish screen. start packs the item and the
 * current list into the fragment's arguments. initData reads them back, shows either the photo or
 * an embedded ViewMediaPlayer, and draws the count label and the next-button state. onClickView
 * handles close, next, select and play taps, while the player callbacks keep isPlaying, the time
 * labels and the seek bar in step with playback. The static selectMaxNum sets the limit, and a
 * value of 1 switches to single-pick mode.
 */
package com.pribenex.ugc.fragment;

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

/**
 * @document: 媒体预览界面
 */
public class UgcMediaPreviewFragment extends BaseFragment<CommonPresenter> implements CommonContract.View,
        ViewMediaPlayer.SimplePlayerListener, SeekBar.OnSeekBarChangeListener {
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
     * Items chosen so far; initData replaces this with the list passed through arguments, and the
     * select toggle edits it in place.
     */
    private List<MediaNativeBean> selectedMediaList = new ArrayList<>();
    private MediaNativeBean mediaBean;
    /**
     * Shared by every instance and set by whoever opens this screen; 1 means tapping next
     * publishes this item alone.
     */
    public static int selectMaxNum;//选择个数
    private ViewMediaPlayer viewMediaPlayer; //视频播放器
    /**
     * Only onPlayStart sets this true and only pausePlayer sets it false; a tap on the play icon
     * reads it to choose between pause and start.
     */
    private boolean isPlaying;
    /**
     * Captured when playback starts and used to map the seek bar's percent back to a position.
     */
    private int videoDuration;


    public static void start(BaseFragment parentFragment, MediaNativeBean mediaBean, List<MediaNativeBean> selectedMediaList) {
        UgcMediaPreviewFragment fragment = new UgcMediaPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaBean", mediaBean);
        // The cast needs the list to be Serializable, otherwise it throws ClassCastException;
        // ArrayList qualifies.
        bundle.putSerializable("selectedMediaList", (Serializable) selectedMediaList);
        fragment.setArguments(bundle);
        parentFragment.start(fragment);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_preview;
    }

    @Override
    protected void initData() {
        // Any failure here, such as absent arguments, is only logged and leaves the views partly
        // set up.
        try {
            mediaBean = (MediaNativeBean) getArguments().getSerializable("mediaBean");
            selectedMediaList = (List<MediaNativeBean>) getArguments().getSerializable("selectedMediaList");
            // Only one of the two preview views becomes visible, and a video also gets a player
            // built from the same file path.
            if (mediaBean.getMediaType() == MediaNativeBean.TYPE_IMAGE) {//图片
                previewPhotoView.setVisibility(View.VISIBLE);
                previewPhotoView.setImageURI(Uri.fromFile(new File(mediaBean.getPath())));
            } else if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {//视频
                previewVideoView.setVisibility(View.VISIBLE);
                initVideoPlayer();
            }
            //显示已选择个数
            selectedNum.setText("已选择(" + selectedMediaList.size() + "/" + selectMaxNum + ")");
            // A select status of 1 marks the item as chosen; any other value shows the unselected
            // icon.
            selectedIv.setImageResource(mediaBean.getSelectStatus() == 1 ? R.mipmap.icon_select_true_while : R.mipmap.icon_select_un_while);
            // An empty list gets the selector style; otherwise the blue rounded style marks next
            // as ready.
            nextBtn.setBackgroundResource(selectedMediaList.size() < 1 ? R.drawable.selector_button_style1 : R.drawable.round_blue_corner_22);
            //当选择最大只能为1个时，选中按钮不显示，且按钮变成选中色
            if (selectMaxNum == 1) {
                selectedNum.setVisibility(View.INVISIBLE);
                selectedIv.setVisibility(View.GONE);
                nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }

    }

    @OnClick({R.id.fragment_ugc_preview_close_iv, R.id.fragment_ugc_preview_next_btn, R.id.fragment_ugc_preview_selected_iv, R.id.fragment_ugc_preview_video_play_iv})
    void onClickView(View view) {
        // Snapshot of the list size; the select branch updates this local along with the list so
        // the label shows the new count.
        int selectedCount = selectedMediaList.size();
        switch (view.getId()) {
            case R.id.fragment_ugc_preview_close_iv:
                pop();
                break;
            case R.id.fragment_ugc_preview_next_btn:
                //单选时选择一个直接点击下一步进行发布
                if (selectMaxNum == 1) {
                    //当选择最大个数只能是1个时调用，即选到某个内容后直接跳转发布页
                    //如果选择的是视频的话先停止播放
                    if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && viewMediaPlayer != null) {
                        pausePlayer();
                    }
                    // Single-pick mode ignores selectedMediaList and publishes a fresh one-item
                    // list holding just this bean, even if it was never toggled on.
                    List<MediaNativeBean> selectedMediaList = new ArrayList<>();
                    selectedMediaList.add(mediaBean);
                    UgcMapPublishFragment.start(UgcMediaPreviewFragment.this, selectedMediaList);
                } else {
                    // In multi-pick mode an empty list or an over-limit list is refused with a
                    // toast; with a limit of 9, counts from 1 through 9 go on to publish.
                    if (selectedCount < 1) {//未选择任何内容
                        ToastMaster.showToast(CustomApplication.getInstance(), "请选择内容");
                    } else if (selectedCount > selectMaxNum) {
                        ToastMaster.showToast(mContext, "最多选择" + selectMaxNum + "个内容哦");
                    } else {
                        // Here the publish screen starts before the video is paused, the reverse
                        // of the single-pick order.
                        UgcMapPublishFragment.start(this, selectedMediaList);
                        //如果选择的是视频的话先停止播放
                        if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && viewMediaPlayer != null) {
                            pausePlayer();
                        }
                    }
                }
                break;
            case R.id.fragment_ugc_preview_video_play_iv:
                // The choice depends on isPlaying, which becomes true only when the player reports
                // that playback has begun.
                if (isPlaying) {
                    pausePlayer();
                } else {
                    viewMediaPlayer.startVideoPlay();
                }
                break;
            case R.id.fragment_ugc_preview_selected_iv:
                //1.达到选择上限时直接返回提示，不能再选择了
                if (selectedCount == selectMaxNum && mediaBean.getSelectStatus() == 0) {
                    ToastMaster.showToast(mContext, "最多选择" + selectedCount + "个内容哦");
                } else {
                    //2.未达到上限时
                    // 2.1 如果未选中则添加到列表，选中状态则取消选中，从列表中删除
                    if (mediaBean.getSelectStatus() == 0) {
                        // The bean's status and its list membership change together; for example,
                        // a limit of 9 with 3 chosen becomes 4, and the label shows 4/9.
                        mediaBean.setSelectStatus(1);
                        selectedCount += 1;
                        selectedMediaList.add(mediaBean);
                    } else {
                        mediaBean.setSelectStatus(0);
                        selectedCount -= 1;
                        // remove finds the entry by MediaNativeBean equality.
                        selectedMediaList.remove(mediaBean);
                    }
                    selectedIv.setImageResource(mediaBean.getSelectStatus() == 1 ? R.mipmap.icon_select_true_while : R.mipmap.icon_select_un_while);
                    selectedNum.setText("已选择(" + selectedCount + "/" + selectMaxNum + ")");
                    nextBtn.setBackgroundResource(selectedMediaList.size() < 1 ? R.drawable.selector_button_style1 : R.drawable.round_blue_corner_22);
                }
                break;
        }
    }

    /**
     * 视频播放器控件
     */
    private void initVideoPlayer() {
        // Builds a new player for the bean's file, adds it to playLayout and registers this
        // fragment for playback and seek events; resume calls this again to rebuild the player.
        Uri videoUri = Uri.fromFile(new File(mediaBean.getPath()));
        viewMediaPlayer = new ViewMediaPlayer(mContext, null, videoUri);
        playLayout.addView(viewMediaPlayer);
        viewMediaPlayer.setPlayerListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onPlayStart() {
        isPlaying = true;
        // Read here so the seek handler can scale the bar's percent to a position; the total label
        // shows this value divided by 1000.
        videoDuration = viewMediaPlayer.getPlayVideoDuration();
        totalTv.setText(DateUtil.formattedTime(videoDuration / 1000));
        playIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stop));
    }

    @Override
    public void onPlayCompletion() {
        // Playback loops: on completion the player rewinds to 0 and starts again.
        viewMediaPlayer.seekTo(0);
        viewMediaPlayer.startVideoPlay();
    }

    @Override
    public void onPlayerProgressUpdate(int progress, int duration) {
        // Runs on the UI thread and is skipped once the bound views are cleared. Progress becomes
        // a percent, so 15000 of 60000 sets 25; a zero duration throws inside the try and the
        // update is dropped.
        ThreadUtils.runOnUiThread(() -> {
            try {
                if (currentTv!=null&&videoSeekBar!=null){
                    currentTv.setText(DateUtil.formattedTime(progress / 1000));
                    videoSeekBar.setProgress(progress * 100 / duration);
                }
            } catch (Exception e) {
            }
        });
    }

    @Override
    public void onPlayerPrepared() {
        ThreadUtils.runOnUiThread(() -> {
            // Reads the video's pixel size from the underlying MediaPlayer and records it on
            // mediaBean.
            int height = viewMediaPlayer.mMediaPlayer.getVideoHeight();
            int width = viewMediaPlayer.mMediaPlayer.getVideoWidth();
            mediaBean.setHeight(height);
            mediaBean.setWidth(width);
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Pause, seek, then restart: the bar's percent is scaled by videoDuration, so 25 with a
        // duration of 60000 seeks to 15000.
        viewMediaPlayer.pausePlayer();
        int progress = seekBar.getProgress();
        viewMediaPlayer.seekTo(Math.round(((float) progress / 100) * videoDuration));
        viewMediaPlayer.startVideoPlay();
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    private void pausePlayer() {
        // Only a missing drawable is caught, and by that point isPlaying is already false.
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
        // Videos are paused whenever the fragment pauses, so leaving the screen stops playback.
        if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
            pausePlayer();
        }
    }

    @Override
    protected void resume() {
        super.resume();
        try {
            // A bean flagged as cropped gets its player stopped, removed and rebuilt, so playback
            // reloads from the bean's current path; any error here is swallowed.
            if (mediaBean.isCrop()) {
                if (viewMediaPlayer != null) {
                    viewMediaPlayer.stopPlay();
                    playLayout.removeView(viewMediaPlayer);
                    initVideoPlayer();
                }
            }
        } catch (Exception e) {

        }

    }
}
