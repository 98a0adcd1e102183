/*
 * Shows one photo or video picked from a media picker full screen, lets the user select or
 * unselect it against a cap of nine items, and hands the changed bean back to the caller. start
 * packs the bean and the caller's selected count into the arguments and opens this screen for a
 * result. initData reads them back, records the bean's starting select status, and either loads
 * the photo or builds a ViewMediaPlayer inside playLayout. The player callbacks drive isPlaying,
 * the time labels and the seek bar, and dragging the seek bar seeks back through videoDuration.
 * Confirming sends a result only when the select status differs from the starting one, while
 * onPause and resume pause the video or rebuild the player after a crop.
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

import java.io.File;

/**
 * The fragment registers itself as both the player listener and the seek bar listener, so playback
 * events and drag events both arrive at this class.
 */
public class UgcMediaSelectAddPreviewFragment extends BaseFragment<CommonPresenter> implements CommonContract.View, ViewMediaPlayer.SimplePlayerListener,
        SeekBar.OnSeekBarChangeListener{

    @BindView(R.id.fragment_ugc_preview_next_btn)
    Button nextBtn;
    @BindView(R.id.fragment_ugc_preview_selected_num)
    TextView selectedNumTv;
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
    @BindView(R.id.fragment_ugc_preview_video_edit_btn)
    Button videoEditBtn;

    /**
     * The bean is changed in place (select status, width, height) and the same object is put into
     * the result bundle on confirm.
     */
    private MediaNativeBean mediaBean;
    /**
     * The select status on entry; the confirm button compares against it to decide whether a
     * result is needed at all.
     */
    private int statusStart;
    /**
     * Starts at the caller's count and moves by one on each toggle, so it includes this item while
     * it is selected.
     */
    private int selectedNum;

    /**
     * 播放器相关
     */
    //当前是否正在播放
    private boolean isPlaying;
    //当前的播放器
    private ViewMediaPlayer viewMediaPlayer;
    //当前的总时长
    private int videoDuration;

    /**
     * Opens the preview for a result under requestCode; for example, with 3 items already chosen
     * the screen shows "(3/9)" and the caller gets the bean back on confirm.
     */
    public static void start(BaseFragment from, int selectedNum, MediaNativeBean mediaBean, int requestCode) {
        UgcMediaSelectAddPreviewFragment fragment = new UgcMediaSelectAddPreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("mediaBean", mediaBean);
        bundle.putInt("selectedNum", selectedNum);
        fragment.setArguments(bundle);
        from.startForResult(fragment, requestCode);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setStatusBarDarkTheme(getActivity(), false);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_ugc_preview;
    }

    @Override
    public void setupDaggerComponent(AppComponent appComponent) {
        DaggerCommonComponent.builder().appComponent(appComponent).view(this).build().inject(this);
    }

    @Override
    protected void initData() {
        try {
            // A missing argument or bean throws here, and the catch below logs it and skips the
            // rest of the setup, leaving both preview views hidden.
            mediaBean = (MediaNativeBean) getArguments().getSerializable("mediaBean");
            statusStart = mediaBean.getSelectStatus();
            selectedNum = getArguments().getInt("selectedNum");
            // Only these two media types get a preview; for any other type both views stay hidden
            // and no player is created.
            if (mediaBean.getMediaType() == MediaNativeBean.TYPE_IMAGE) {
                previewPhotoView.setVisibility(View.VISIBLE);
                previewPhotoView.setImageURI(Uri.fromFile(new File(mediaBean.getPath())));
            } else if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
                previewVideoView.setVisibility(View.VISIBLE);
                initVideoPlayer();
            }

            // The label shows the running count over the fixed cap, for example 4 gives "(4/9)".
            selectedNumTv.setText("已选择(" + selectedNum + "/9" + ")");
            selectedIv.setImageResource(mediaBean.getSelectStatus() == 1 ? R.mipmap.icon_select_true_while : R.mipmap.icon_select_un_while);
            nextBtn.setText("确定");
            nextBtn.setBackgroundResource(R.drawable.round_blue_corner_22);
        } catch (Exception e) {
            // Any failure during setup is only logged, so the screen stays open with whatever
            // parts were already set.
            MSLog.e("", e);
        }
    }

    @OnClick({R.id.fragment_ugc_preview_close_iv, R.id.fragment_ugc_preview_next_btn, R.id.fragment_ugc_preview_selected_iv,
            R.id.fragment_ugc_preview_video_play_iv, R.id.fragment_ugc_preview_video_edit_btn})
    void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fragment_ugc_preview_close_iv:
                pop();
                break;
            case R.id.fragment_ugc_preview_next_btn:
                // Only a count above nine blocks confirming; exactly nine is accepted.
                if (selectedNum > 9) {
                    ToastMaster.showToast(mContext, "最多选择9个内容哦");
                } else {
                    // Toggling twice brings the status back to statusStart, so no result is set
                    // and the caller sees the screen simply closed.
                    if (mediaBean.getSelectStatus() != statusStart) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("mediaBean", mediaBean);
                        setFragmentResult(RESULT_OK, bundle);
                        //暂停视频播放
                        if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO && viewMediaPlayer != null) {
                            pausePlayer();
                        }
                    }
                    pop();
                }
                break;
            case R.id.fragment_ugc_preview_selected_iv:
                // At nine items an unselected item would make ten, so selecting is refused;
                // unselecting is still allowed at any count.
                if (selectedNum == 9 && mediaBean.getSelectStatus() == 0) {
                    ToastMaster.showToast(mContext, "最多选择9个内容哦");
                } else {
                    if (mediaBean.getSelectStatus() == 0) {
                        mediaBean.setSelectStatus(1);
                        selectedNum++;
                    } else {
                        selectedNum--;
                        mediaBean.setSelectStatus(0);
                    }
                    selectedIv.setImageResource(mediaBean.getSelectStatus() == 1 ? R.mipmap.icon_select_true_while : R.mipmap.icon_select_un_while);
                    selectedNumTv.setText("已选择(" + selectedNum + "/9" + ")");
                }

                break;
            case R.id.fragment_ugc_preview_video_play_iv:
                if (isPlaying) {
                    pausePlayer();
                } else {
                    // isPlaying is not set here; it turns true only when the player calls
                    // onPlayStart, which is also where the stop icon is shown.
                    viewMediaPlayer.startVideoPlay();
                }
                break;
        }
    }

    /**
     * Each call makes a new player for the file at the bean's path and registers this fragment
     * again, which is why resume can discard the old player and call it a second time.
     */
    private void initVideoPlayer() {
        final Uri videoUri = Uri.fromFile(new File(mediaBean.getPath()));
        viewMediaPlayer = new ViewMediaPlayer(mContext, null, videoUri);
        playLayout.addView(viewMediaPlayer);
        viewMediaPlayer.setPlayerListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
    }


    @Override
    public void onPlayStart() {
        isPlaying = true;
        // The duration is in milliseconds, hence the division by 1000 for the label, and it is
        // kept for the seek bar's percentage math.
        videoDuration = viewMediaPlayer.getPlayVideoDuration();
        totalTv.setText(DateUtil.formattedTime(
                videoDuration / 1000
        ));
        playIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_stop));
    }

    @Override
    public void onPlayCompletion() {
        //播放结束后跳回开头重新播放
        viewMediaPlayer.seekTo(0);
        viewMediaPlayer.startVideoPlay();

    }

    @Override
    public void onPlayerProgressUpdate(int position, int duration) {
        // Progress can be reported off the main thread, so the view updates are posted to the UI
        // thread; the null checks cover views already cleared by unbinding.
        ThreadUtils.runOnUiThread(() -> {
            try {
                if (null != currentTv && null != videoSeekBar) {
                    currentTv.setText(DateUtil.formattedTime(
                            position / 1000
                    ));
                    // The seek bar runs from 0 to 100: position 15000 ms of 60000 ms gives 25. A
                    // duration of 0 throws on the division, and the empty catch drops that update.
                    videoSeekBar.setProgress(position * 100 / duration);
                }
            } catch (Exception e) {

            }

        });
    }

    @Override
    public void onPlayerPrepared() {
        ThreadUtils.runOnUiThread(() -> {
            // The real video size is copied into the bean, so the caller receives width and height
            // together with the result.
            final int height = viewMediaPlayer.mMediaPlayer.getVideoHeight();
            final int width = viewMediaPlayer.mMediaPlayer.getVideoWidth();
            mediaBean.setHeight(height);
            mediaBean.setWidth(width);
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The percentage is turned back into milliseconds: progress 25 with videoDuration 60000
        // seeks to 15000. Before onPlayStart has stored a duration, videoDuration is 0 and every
        // drag seeks to 0.
        viewMediaPlayer.pausePlayer();
        int progress = seekBar.getProgress();
        viewMediaPlayer.seekTo(Math.round((progress / 100f) * videoDuration));
        viewMediaPlayer.startVideoPlay();
    }

    /**
     * isPlaying and the play icon change only after the player pause call returns; a missing
     * drawable is caught and logged after isPlaying is already false.
     */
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
        //暂停视频播放
        if (mediaBean.getMediaType() == MediaNativeBean.TYPE_VIDEO) {
            pausePlayer();
        }
    }

    @Override
    protected void resume() {
        super.resume();
        try {
            // After a crop, the old player is stopped and removed and a new one is built from the
            // bean's path; failures here are ignored.
            if (mediaBean.isCrop()&&viewMediaPlayer!=null) {
                viewMediaPlayer.stopPlay();
                playLayout.removeView(viewMediaPlayer);
                initVideoPlayer();
            }
        } catch (Exception e) {

        }
    }


}
