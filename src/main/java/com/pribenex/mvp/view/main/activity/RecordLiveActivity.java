/*
 * Plays a live stream full screen, starts recording on the first play event 2004, and passes the
 * finished clip to TCVideoEditerActivity. initData builds the TXLivePlayer and attaches two
 * listeners. The play listener starts the recording. The record listener shows elapsed seconds,
 * stops at MAX_DURATION and opens the editor on success. The close and complete buttons reach
 * click through the view binding, and the editor's result ends the activity. Lifecycle callbacks
 * pause, resume and stop the same player and switch the immersive system UI flags on and off.
 */
package com.pribenex.mvp.view.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pribenex.R;
import com.pribenex.base.utilbox.StatusBarUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.lib_txvideoedit.TCVideoEditerActivity;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.fragment.FragmentHomeLive;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXRecordCommon;

public class RecordLiveActivity extends BaseActivity {
    /**
     * Recording cap in whole seconds, compared against the truncated progress in onRecordProgress.
     */
    public static final int MAX_DURATION = 60;
    public TextView tv_record_time;
    public TXCloudVideoView video_view;
    private LiveEntity liveEntity;
    private String liveVideoUrl;
    /**
     * Last recorded length in seconds, updated by each progress callback and sent with the
     * analytics event when the editor returns RESULT_OK.
     */
    private float roomEditduration;
    private TXLivePlayer mLivePlayer;
    private boolean isFull;
    private String pathForDeleteAfterDownload;

    public static void start(Context context, boolean isFull, LiveEntity liveEntity, String liveVideoUrl) {
        // isFull only picks the target class, and RecordLiveFullActivity inherits all of this
        // behaviour; the liveEntity and liveVideoUrl keys must match the ones read in initData.
        Intent intent = new Intent(context, isFull ? RecordLiveFullActivity.class : RecordLiveActivity.class);
        intent.putExtra("liveEntity", liveEntity);
        intent.putExtra("liveVideoUrl", liveVideoUrl);
        intent.putExtra("isFull", isFull);
        context.startActivity(intent);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.setTranslucentStatus(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_record_live;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            liveEntity = (LiveEntity) getIntent().getSerializableExtra("liveEntity");
            liveVideoUrl = getIntent().getStringExtra("liveVideoUrl");
        }
        // Without an entity or a non-empty URL the activity leaves at once and mLivePlayer stays
        // null, which is why the lifecycle methods null-check it.
        if (liveEntity == null || TextUtils.isEmpty(liveVideoUrl)) {
            onTitleBack();
            return;
        }
        mLivePlayer = new TXLivePlayer(getActivity());
        mLivePlayer.setPlayerView(video_view);
        mLivePlayer.setRenderMode(1);
        mLivePlayer.startPlay(liveVideoUrl, 1);
        mLivePlayer.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle bundle) {
                if (event == 2004) {
                    // Mutes only when the home list's static mute flag is on and its stored room
                    // id equals this entity's room id; getRoom_id is dereferenced, so it must not
                    // be null here.
                    if (FragmentHomeLive.isVoiceless && liveEntity.getRoom_id().equals(FragmentHomeLive.voicelessRoomId)) {
                        mLivePlayer.setVolume(0);
                        mLivePlayer.setMute(true);
                    }
                    // The flag lets only the first event 2004 start a recording; any later event
                    // 2004 only reapplies the mute check.
                    if (!isRecordComplete) {
                        isRecordComplete = true;
                        mLivePlayer.startRecord(1);
                    }
                }

            }

            @Override
            public void onNetStatus(Bundle bundle) {
            }
        });

        mLivePlayer.setVideoRecordListener(new TXRecordCommon.ITXVideoRecordListener() {
            @Override
            public void onRecordEvent(int event, Bundle param) {
            }

            @Override
            public void onRecordProgress(long milliSecond) {

                // Example: 61500 ms stores 61.5 and shows 61s, which reaches MAX_DURATION, so
                // recording stops; 59999 ms shows 59s and recording continues.
                roomEditduration = (float) milliSecond / 1000;
                int second = (int) roomEditduration;
                // tv_record_time is null before binding or after unbind, and then both the text
                // update and the cap check are skipped.
                if (tv_record_time == null) {
                    return;
                }
                tv_record_time.setText(second + "s");
                if (second >= MAX_DURATION) {
                    mLivePlayer.stopRecord();
                }
            }

            @Override
            public void onRecordComplete(final TXRecordCommon.TXRecordResult result) {
                // On success playback is paused before the editor opens, and the editor's result
                // comes back in onActivityResult. On failure a toast shows the SDK message, or a
                // fixed fallback text when it is empty, and the activity stays open.
                if (result.retCode == 0) {
                    mLivePlayer.pause();
                    Intent intent = new Intent(RecordLiveActivity.this, TCVideoEditerActivity.class);
                    intent.putExtra("resolution", -1);
                    intent.putExtra("key_video_editer_path", result.videoPath);
                    startActivityForResult(intent, 16385);
                } else {
                    ToastMaster.showToast(RecordLiveActivity.this, StrNumUtil.getEmptyStr(result.descMsg, "未知错误"));
                }
            }
        });
    }

    private boolean isRecordComplete = false;

    /**
     * Both ids are wired here by the view binding; the complete button ends recording early with
     * the same stopRecord call the duration cap uses.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.view_close:
                onTitleBack();
                break;
            case R.id.tr_complete:
                mLivePlayer.stopRecord();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags are applied on create and again on every resume; onDestroy reverts
        // them with the visible flag.
        setSystemUiVisibility(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player follows the activity's pause and resume so the stream does not keep playing
        // while the screen is hidden.
        if (mLivePlayer != null) {
            mLivePlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSystemUiVisibility(true);
        if (mLivePlayer != null) {
            mLivePlayer.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (mLivePlayer != null) {
            // The player is stopped before its view is destroyed, and the system bars are restored
            // before the activity goes.
            mLivePlayer.stopPlay(true);
        }
        video_view.onDestroy();
        setSystemUiVisibility(false);
        super.onDestroy();

    }

    private void setSystemUiVisibility(boolean isFull) {
        if (isFull) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);// SYSTEM_UI_FLAG_IMMERSIVE_STICKY: keep the navigation bar hidden
        } else {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);  // revert to original
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code lands here. Only RESULT_OK reports the edit, using the length from the
        // last progress callback, and the activity finishes either way.
        if (RESULT_OK == resultCode) {
            ShenCeMaiDianUtils.RoomVideoEdit(roomEditduration, liveEntity);
        }
        finish();
    }
}
