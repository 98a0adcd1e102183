/*
 * Plays one video URL, passed in the launch intent, inside a TXCloudVideoView through a
 * TXLivePlayer. When playback ends it shows a replay button. Pausing, resuming and destroying the
 * activity pause, resume and stop the player. The generated binding class fills video_view and
 * iv_play and routes their clicks to onClickView, so binding must happen before initData attaches
 * the player to video_view.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pribenex.R;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * IM视频预览
 */
public class ImVideoPreviewActivity extends BaseActivity {

    /**
     * Public so that ImVideoPreviewActivity_ViewBinding can assign it; it is null until binding
     * runs and again after unbind.
     */
    public TXCloudVideoView video_view;
    public View iv_play;

    private String liveVideoUrl;
    /**
     * Created in initData, so onPause, onResume, onDestroy and the replay click all assume
     * initData has already run.
     */
    private TXLivePlayer mLivePlayer;


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_im_video_preview;
    }

    /**
     * Stores the URL under the extra key "url", the same key initData reads back; a missing extra
     * makes liveVideoUrl null.
     */
    public static void start(Context context, String url) {
        Intent starter = new Intent(context, ImVideoPreviewActivity.class);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        liveVideoUrl = getIntent().getStringExtra("url");
        mLivePlayer = new TXLivePlayer(getActivity());
        mLivePlayer.setPlayerView(video_view);
        mLivePlayer.setRenderMode(1);
        // Playback starts here, and the listener is attached only after this call.
        mLivePlayer.startPlay(liveVideoUrl, 4);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {

                // 播放结束后显示重播按钮
                if (event == 2006) {
                    iv_play.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
    }

    /**
     * Both cases are wired by the binding class; replay hides the button first, then restarts the
     * same liveVideoUrl with the same second argument used in initData.
     */
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_play:
                iv_play.setVisibility(View.GONE);
                mLivePlayer.startPlay(liveVideoUrl, 4);
                break;
            case R.id.video_outside:
                onTitleBack();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Keeps playback in step with the activity: it pauses when the screen leaves the
        // foreground and resumes in onResume.
        mLivePlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mLivePlayer.resume();
    }

    @Override
    public void onDestroy() {
        // 强制销毁资源
        mLivePlayer.stopPlay(true);
        // The player is stopped before its view is destroyed, and both happen before
        // super.onDestroy.
        video_view.onDestroy();
        super.onDestroy();
    }
}
