package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.pribenex.mvp.model.entity.SceneryPointListEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.scenery.view.FloatTransitionView;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.widget.TCPointSeekBar;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.cyletec.librxutils.RxImageUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole scenic spot page above the globe: the spot's panel (SceneryPanelView) and, when the
 * panel is pulled down to show the globe, the spot's name over its cover and the explanation
 * player (解说): the point being explained (cover, name, progress), play/pause, previous, next,
 * the list of all points, and a button bringing the panel back.
 * <p>
 * The explanation points come from the spot's explanation package; they are handed to the voice
 * player and put on the globe (SceneryDetailEarthHelper), where tapping a point plays it. While
 * the panel is up, an explanation that is playing goes on in the page's floating player.
 */
public class SceneryPanelViewContainer extends FrameLayout implements SceneryPanelView.SceneryPanelListener,
        VoicePlayerManager.VoicePlayerListener {

    // Bound in SceneryPanelViewContainer_ViewBinding
    FrameLayout scenery_panel_view_container;
    TextView tv_scenery_name_out;
    View container_scenery_bg_out;
    ImageView iv_scenery_bg_out;
    TextView tv_scenery_point_rate;
    TextView tv_scenery_point_duration;
    TCPointSeekBar progress_scenery_point;
    ImageView iv_scenery_point_avatar;
    TextView tv_scenery_point_name;
    ImageView iv_play_start;
    FloatTransitionView floatTView;
    ImageView playStartIv;

    private final Context mContext;
    private final FragmentSceneryDetail fragmentSceneryDetail;
    private final CommonPresenter mPresenter;
    private final SceneryEntity mSceneryEntity;
    private final SceneryPanelView sceneryPanelView;
    private final View pointPlayer;

    private final List<SceneryPointEntity> mPointList = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private SceneryDetailEarthHelper mEarthHelper;
    private SlidingUpPanelLayout.PanelState mPanelState = SlidingUpPanelLayout.PanelState.ANCHORED;
    /**
     * The point shown in the player; a listen is counted once each time a point starts playing.
     */
    private int mShownIndex = -1;
    private int mCountedIndex = -1;

    public SceneryPanelViewContainer(@NonNull Context context, FragmentSceneryDetail fragmentSceneryDetail,
                                     CommonPresenter presenter, SceneryEntity sceneryEntity) {
        super(context, null, 0);
        this.mContext = context;
        this.fragmentSceneryDetail = fragmentSceneryDetail;
        this.mPresenter = presenter;
        this.mSceneryEntity = sceneryEntity;

        LayoutInflater.from(context).inflate(R.layout.view_scenery_panel_container, this);
        ButterKnife.bind(this);
        pointPlayer = findViewById(R.id.ll_scenery_point_player);

        tv_scenery_name_out.setText(StrNumUtil.getEmptyStr(sceneryEntity.landscape_name, ""));
        RxImageUtils.loadImage(context, sceneryEntity.cover_url, iv_scenery_bg_out, R.mipmap.ic_default, true);

        sceneryPanelView = new SceneryPanelView(context, fragmentSceneryDetail, presenter, sceneryEntity, tv_scenery_name_out);
        scenery_panel_view_container.addView(sceneryPanelView,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        sceneryPanelView.setPanelListener(this);
        // No operation picture is configured for the spot page; the panel hides its slot.
        sceneryPanelView.setAdInfo(null);

        initPlayer();
        VoicePlayerManager.getInstance().addVoicePlayerListener(this);
        loadPoints();
        showOutside(false);
    }

    public SceneryPanelView getSceneryPanelView() {
        return sceneryPanelView;
    }

    private void initPlayer() {
        progress_scenery_point.setOnSeekBarChangeListener(new TCPointSeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(TCPointSeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(TCPointSeekBar seekBar) {
            }

            // Seeks once the drag ends.
            @Override
            public void onStopTrackingTouch(TCPointSeekBar seekBar) {
                VoicePlayerManager.getInstance().seekToPosition(seekBar.getProgress());
            }
        });
        floatTView.setVisibility(INVISIBLE);
        pointPlayer.setVisibility(GONE);
    }

    /**
     * Loads the explanation points of the spot's package, if it has one.
     */
    private void loadPoints() {
        if (mPresenter == null || !StrNumUtil.intToBoolean(mSceneryEntity.comment_pkg_switch)
                || mSceneryEntity.getCommentPkgId() == 0) {
            return;
        }
        mPresenter.guide_comment_pkg_viewpoint_list_get(mSceneryEntity.getCommentPkgId())
                .subscribe(new HandleSubscriber<SceneryPointListEntity>() {
                    @Override
                    public void onNext(SceneryPointListEntity entity) {
                        if (entity == null || StrNumUtil.isEmptyList(entity.docs)) {
                            return;
                        }
                        mPointList.clear();
                        mPointList.addAll(entity.docs);
                        VoicePlayerManager.getInstance().setDataList(mPointList);
                        try {
                            mEarthHelper = new SceneryDetailEarthHelper(mContext, mPointList, position -> onPointTapped(position));
                        } catch (Exception e) {
                            MSLog.e("SceneryPanelViewContainer", e);
                        }
                        showPoint(0);
                        showOutside(mPanelState == SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                });
    }

    /**
     * A point was tapped on the globe: it is played (unless it is the one playing).
     */
    private void onPointTapped(int position) {
        VoicePlayerManager player = VoicePlayerManager.getInstance();
        if (position != player.getCurrentPlayIndex() || player.getStatus() == 0) {
            player.onStop();
            player.playVoiceIndex(position);
        }
        showPoint(position);
    }

    /**
     * Shows the point at index in the player and selects it on the globe.
     */
    private void showPoint(int index) {
        if (index < 0 || index >= mPointList.size()) {
            return;
        }
        SceneryPointEntity point = mPointList.get(index);
        if (index != mShownIndex) {
            mShownIndex = index;
            tv_scenery_point_name.setText(StrNumUtil.getEmptyStr(point.getTitle(), ""));
            RxImageUtils.loadImage(mContext, point.get_cover_thumb(), iv_scenery_point_avatar, R.mipmap.avatar_default, true);
            tv_scenery_point_rate.setText(DateUtil.formattedTime(0));
            tv_scenery_point_duration.setText(StrNumUtil.getEmptyStr(point.getMedia_duration(), ""));
            progress_scenery_point.setProgress(0);
            if (mEarthHelper != null) {
                mEarthHelper.onAddressSelected(index);
            }
        }
        showPlayStatus();
    }

    private void showPlayStatus() {
        int status = VoicePlayerManager.getInstance().getStatus();
        playStartIv.setImageResource(status == 1 ? R.mipmap.icon_play_pause : R.mipmap.icon_play_start);
        // The play mark over the point's cover shows while its explanation is not playing.
        iv_play_start.setVisibility(status == 1 ? GONE : VISIBLE);
    }

    /**
     * The name over the cover and the explanation player show while the globe is uncovered.
     */
    private void showOutside(boolean show) {
        container_scenery_bg_out.setVisibility(show ? VISIBLE : GONE);
        pointPlayer.setVisibility(show && !mPointList.isEmpty() ? VISIBLE : GONE);
    }

    public void onClickView(View view) {
        VoicePlayerManager player = VoicePlayerManager.getInstance();
        switch (view.getId()) {
            case R.id.iv_scenery_point_avatar:
                if (!mPointList.isEmpty()) {
                    FragmentSceneryPointDetail.start(Math.max(mShownIndex, 0));
                }
                break;
            case R.id.iv_panel_expand:
                sceneryPanelView.showPanelLayout();
                break;
            case R.id.bt_play_start:
                if (mPointList.isEmpty()) {
                    return;
                }
                // player status: 0 stopped, 1 playing, 2 paused
                switch (player.getStatus()) {
                    case 0:
                        player.playVoiceIndex(Math.max(mShownIndex, 0));
                        break;
                    case 1:
                        player.onPause();
                        break;
                    case 2:
                        player.onResume();
                        break;
                    default:
                        break;
                }
                break;
            case R.id.bt_play_front:
                if (!mPointList.isEmpty()) {
                    player.onStop();
                    showPoint(player.playPrevVoice());
                }
                break;
            case R.id.bt_play_next:
                if (!mPointList.isEmpty()) {
                    player.onStop();
                    showPoint(player.playNextVoice());
                }
                break;
            case R.id.bt_play_menu:
                if (!mPointList.isEmpty()) {
                    new SceneryPointPlayListPop(mContext).show();
                }
                break;
            default:
                break;
        }
    }

    // region SceneryPanelView.SceneryPanelListener

    @Override
    public void onPanelStatusChanged(SlidingUpPanelLayout.PanelState panelState) {
        mPanelState = panelState;
        boolean globe = panelState == SlidingUpPanelLayout.PanelState.COLLAPSED;
        showOutside(globe);
        if (globe) {
            fragmentSceneryDetail.hideFloatPView();
        } else if (panelState == SlidingUpPanelLayout.PanelState.ANCHORED
                || panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            fragmentSceneryDetail.showFloatPView();
        }
    }

    /**
     * The panel's "start explanation" plays the first point and lowers the panel: the player
     * takes over, with the first point's cover dropping in as the transition.
     */
    @Override
    public void onExplainStart() {
        if (mPointList.isEmpty()) {
            return;
        }
        showPoint(0);
        SceneryPointEntity first = mPointList.get(0);
        if (!TextUtils.isEmpty(first.get_cover_thumb())) {
            floatTView.setData(first.get_cover_thumb());
            floatTView.setVisibility(VISIBLE);
            floatTView.toTransitionPoint();
            floatTView.postDelayed(() -> {
                if (floatTView != null) {
                    floatTView.clearAnimation();
                    floatTView.setVisibility(INVISIBLE);
                }
            }, 1500);
        }
    }

    // endregion

    // region VoicePlayerManager.VoicePlayerListener

    /**
     * The player may call from its own thread; the views are changed on the main thread.
     */
    private void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mMainHandler.post(task);
        }
    }

    @Override
    public void onVoicePlayProgress(int progress, long duration) {
        runOnMain(() -> showProgress(progress, duration));
    }

    private void showProgress(int progress, long duration) {
        if (progress_scenery_point == null) {
            return;
        }
        showPoint(VoicePlayerManager.getInstance().getCurrentPlayIndex());
        progress_scenery_point.setProgress(progress);
        if (progress > 0) {
            tv_scenery_point_rate.setText(DateUtil.formattedTime(progress * duration / 100 / 1000));
            tv_scenery_point_duration.setText(DateUtil.formattedTime(duration / 1000));
        }
    }

    @Override
    public void onVoicePlayStatusChanged(int status) {
        runOnMain(() -> showStatus(status));
    }

    private void showStatus(int status) {
        if (playStartIv == null) {
            return;
        }
        int index = VoicePlayerManager.getInstance().getCurrentPlayIndex();
        showPoint(index);
        showPlayStatus();
        if (status == 0) {
            mCountedIndex = -1;
        }
        if (status == 1 && index != mCountedIndex && index >= 0 && index < mPointList.size() && mPresenter != null) {
            // Each explanation started counts as one listen of the package.
            mCountedIndex = index;
            mPresenter.guide_listen_num_statistics(mSceneryEntity.getCommentPkgId(), mPointList.get(index).getComment_id())
                    .subscribe(new HandleSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                        }
                    });
        }
    }

    // endregion

    /**
     * Stops listening to the player and releases the panel and the globe's route.
     */
    public void destroy() {
        VoicePlayerManager.getInstance().removeVoicePlayerListener(this);
        mMainHandler.removeCallbacksAndMessages(null);
        sceneryPanelView.destroy();
        if (mEarthHelper != null) {
            mEarthHelper.onDestroy();
        }
    }
}
