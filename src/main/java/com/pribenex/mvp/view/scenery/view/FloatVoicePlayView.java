/*
 * A floating playback bar tied to the VoicePlayerManager singleton. Its buttons send play, pause,
 * resume, stop and navigation requests to the manager, and the manager's status and progress
 * callbacks redraw the bar through setPlayStatus and the progress ring. While audio plays, the
 * operation strip folds out of sight three seconds after the last status change or unfold. In the
 * folded state the close button shows a different icon and expands the strip instead of stopping.
 * The avatar spins while audio plays, pauses when playback is paused, and resets when playback
 * stops.
 */
package com.pribenex.mvp.view.scenery.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pribenex.R;
import com.pribenex.base.imagepicker.util.CollectionUtils;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.UIUtil;
import com.pribenex.base.view.views.RoundProgressBar;
import com.pribenex.mvp.view.scenery.FragmentSceneryPointDetail;
import com.pribenex.mvp.view.scenery.SceneryPointPlayListPop;
import com.pribenex.utils.rxjava.RxTimerUtil;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

/**
 * 浮层语音播放的view
 */
public class FloatVoicePlayView extends FrameLayout implements VoicePlayerManager.VoicePlayerListener {

    private ImageView avatarIv;
    private ImageView startIv;
    private ImageView menuIv;
    private ImageView closeIv;
    private View operateLayout;
    private View operateInLayout;

    private RoundProgressBar progressBar;

    /**
     * Null until playback first starts, and set back to null on stop, so the next play builds a
     * fresh animator.
     */
    private ObjectAnimator avatarAnimator;

    /**
     * Set only by toFold and toUnfold; it decides what the close button does.
     */
    private boolean isFold;

    public FloatVoicePlayView(Context context) {
        super(context);
        initView(context);
    }

    public FloatVoicePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatVoicePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        LayoutInflater mLayoutInflater = LayoutInflater.from(context);
        View mLayout = mLayoutInflater.inflate(R.layout.view_float_voice_play, this);

        avatarIv = mLayout.findViewById(R.id.view_float_voice_play_avatar_iv);
        startIv = mLayout.findViewById(R.id.view_float_voice_play_start_iv);
        menuIv = mLayout.findViewById(R.id.view_float_voice_play_menu_iv);
        closeIv = mLayout.findViewById(R.id.view_float_voice_play_close_iv);
        operateLayout = mLayout.findViewById(R.id.view_float_voice_play_operate_layout);
        operateInLayout = mLayout.findViewById(R.id.view_float_voice_play_operate_in_layout);

        progressBar = mLayout.findViewById(R.id.view_float_voice_play_avatar_progress);

        closeIv.setOnClickListener((v)->{
            // When folded, the close button only expands the strip; playback is stopped and the
            // view hidden only when it is already expanded.
            if(isFold){
                toUnfold();
            }else{
                VoicePlayerManager.getInstance().onStop();
                setVisibility(GONE);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        startIv.setOnClickListener((v)->{
            // Status 1 means playing, 2 paused, 0 stopped; any other value is ignored. From
            // stopped, playback restarts at the first item.
            switch (VoicePlayerManager.getInstance().getStatus()){
                case 1: //播放中
                    VoicePlayerManager.getInstance().onPause();
                    break;
                case 2: //暂停
                    VoicePlayerManager.getInstance().onResume();
                    break;
                case 0: //停止
                    VoicePlayerManager.getInstance().playVoiceIndex(0);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        avatarIv.setOnClickListener((v)->{
            FragmentSceneryPointDetail.start(VoicePlayerManager.getInstance().getCurrentPlayIndex());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        menuIv.setOnClickListener((v)->{
            new SceneryPointPlayListPop(getContext()).show();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        // Registers with the player singleton. From here on its progress and status callbacks
        // drive this view, until it is detached.
        VoicePlayerManager.getInstance().addVoicePlayerListener(this);
    }

    /**
     * Unregisters to match the registration in initView, so the singleton stops calling back into
     * a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        VoicePlayerManager.getInstance().removeVoicePlayerListener(this);
    }

    public boolean isFold(){
        return isFold;
    }

    public void setPlayStatus(){
        // Status is read from the manager on every call rather than cached, so the icon shows
        // pause only while status is 1.
        startIv.setImageResource(VoicePlayerManager.getInstance().getStatus()==1
                ?R.mipmap.icon_play_pause:R.mipmap.icon_play_start);

        // The cover is reloaded only when the manager has a data list; with an empty list the
        // avatar keeps its previous image.
        if(!CollectionUtils.isEmpty(VoicePlayerManager.getInstance().getDataList())){
            // Assumes getCurrentPlayIndex() is inside the list.
            String url = VoicePlayerManager.getInstance().getDataList().get(VoicePlayerManager.getInstance().getCurrentPlayIndex()).get_cover_thumb();
            RxImageUtils.loadImage(getContext(),url,avatarIv,R.mipmap.avatar_default,true);
        }

        // Playing: resume the paused spin or start a new one, then restart the three-second timer
        // that folds the strip if it is still open.
        if(VoicePlayerManager.getInstance().getStatus()==1){
            if(avatarAnimator!=null){
                avatarAnimator.resume();
            }else{
                startPlayAnimation();
            }

            RxTimerUtil.cancel();
            RxTimerUtil.timer(3000, new RxTimerUtil.IRxNext() {
                @Override
                public void doNext(long number) {
                    if(!isFold){
                        toFold();
                    }
                }
            });
        }else if(VoicePlayerManager.getInstance().getStatus()==0){
            RxTimerUtil.cancel();

            if(avatarAnimator!=null){
                avatarAnimator.cancel();
                avatarIv.clearAnimation();
                avatarAnimator = null;
            }
        }else{
            // Any other status, such as paused, only pauses the spin, so resume() later continues
            // from the same angle.
            if(avatarAnimator!=null){
                avatarAnimator.pause();
            }
        }
    }

    /**
     * Slides the strip from 70dp left back to 0 over 200ms. The clear after 100ms removes the
     * zero-width scale that toFold left in place with fill-after, so the inner buttons reappear
     * partway through the slide.
     */
    public void toUnfold(){
        //展开操作条
        ObjectAnimator objAnn = ObjectAnimator.ofFloat(operateLayout,"translationX",-UIUtil.dip2px(getContext(),70),0);
        objAnn.setDuration(200);
        objAnn.start();
        //展开按钮
        operateInLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                operateInLayout.clearAnimation();
            }
        },100);
        //关闭按钮，开关状态icon变化
        closeIv.setImageResource(R.mipmap.dialog_close);

        isFold = false;

        RxTimerUtil.cancel();
        // Unlike the timer in setPlayStatus, this one always folds again after three seconds,
        // whatever the playback status.
        RxTimerUtil.timer(3000, new RxTimerUtil.IRxNext() {
            @Override
            public void doNext(long number) {
                toFold();
            }
        });
    }

    /**
     * Reverses toUnfold: the strip slides 70dp left and the inner buttons shrink to zero width in
     * 50ms. If anything throws, the error is only logged, and isFold stays unchanged when the
     * throw comes before it is set.
     */
    public void toFold(){
        try{
            RxTimerUtil.cancel();

            //收起操作条
            ObjectAnimator objAnn = ObjectAnimator.ofFloat(operateLayout,"translationX",0,-UIUtil.dip2px(getContext(),70));
            objAnn.setDuration(200);
            objAnn.start();

            //收起按钮
            ScaleAnimation sa = new ScaleAnimation(1.0f,0.0f,1.0f,1.0f);
            sa.setDuration(50);
            // Fill-after keeps the buttons at zero width until toUnfold clears the animation.
            sa.setFillAfter(true);
            operateInLayout.startAnimation(sa);

            //关闭按钮，icon变化
            closeIv.setImageResource(R.mipmap.icon_play_right);

            isFold = true;
        }catch (Exception e){
            MSLog.e("",e);
        }
    }

    @Override
    public void onVoicePlayProgress(int progress, long sum) {
        // Progress goes to the ring exactly as given; sum is not used here.
        progressBar.setProgress(progress);
    }

    @Override
    public void onVoicePlayStatusChanged(int status) {
        // Every status change redraws icon, cover, spin and fold timer from the manager's current
        // state.
        setPlayStatus();
    }

    private void startPlayAnimation() {
        avatarAnimator = ObjectAnimator.ofFloat(avatarIv, "rotation", 0f, 359f);
        // 359 degrees over 8000ms, linear, repeated without end: a steady turn of about 45 degrees
        // per second.
        avatarAnimator.setDuration(8000);
        avatarAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        avatarAnimator.setInterpolator(new LinearInterpolator());
        avatarAnimator.start();
    }
}
