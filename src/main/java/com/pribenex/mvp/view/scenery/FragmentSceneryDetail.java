/*
 * Hosts a scenery's detail screen. It holds a sliding panel with the scenery's info, a floating
 * voice-player control, and a second-level container where pictures, travel tips, the description
 * or the live list slide in. start(from, id) fetches the entity over Retrofit and then pushes this
 * fragment with the entity in its arguments. Panel clicks replace the second-level child and
 * record it in level2Fragment. hideLevel2Fragment hides and clears that child, and both the Back
 * key and the children's title-bar back call it. Voice playback is paused in pause and stopped in
 * onDestroy.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.logger.MSLog;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.scenery.view.FloatVoicePlayView;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.widget.manager.VoicePlayerManager;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class FragmentSceneryDetail extends BaseFragment<CommonPresenter>
        implements CommonContract.View, SceneryPanelView.SceneryPanelClickListener {

    FrameLayout scenery_detail_panel_container;
    FloatVoicePlayView floatVoicePlayView;
    private SceneryEntity mSceneryEntity;
    /**
     * The second-level child currently shown, or null when none is shown. The Back key listener
     * checks it to decide whether Back closes that child or falls through.
     */
    private BaseFragment level2Fragment;
    private SceneryPanelViewContainer sceneryPanelViewContainer;

    /**
     * Loads the scenery by id and then opens the detail screen from `from`. It returns at once
     * when `from` has no context. Only onNext is overridden here, so a successful response is the
     * only path that opens the screen.
     */
    public static void start(final BaseFragment from, int guide_get_id) {
        Context context = from.getContext();
        if (context == null) {
            return;
        }
        RxUtils.observableData(RxUtils.retrofit(context, CommonService.class)
                .guide_get(new CommonBody.just_has_id_Body(guide_get_id)))
                .subscribe(new HandleSubscriber<SceneryEntity>() {
                    @Override
                    public void onNext(SceneryEntity sceneryEntity) {
                        FragmentSceneryDetail.start(from, sceneryEntity);
                    }
                });
    }

    /**
     * Wraps the entity under the "sceneryEntity" key that initData reads, and pushes the new
     * fragment onto `from`'s stack.
     */
    private static void start(final BaseFragment from, SceneryEntity sceneryEntity) {
        FragmentSceneryDetail fragmentListDetail = new FragmentSceneryDetail();
        Bundle bundle = new Bundle();
        bundle.putSerializable("sceneryEntity", sceneryEntity);
        fragmentListDetail.setArguments(bundle);
        from.start(fragmentListDetail);
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Building the component and calling inject sets mPresenter, which initData hands to the
        // panel container.
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_scenery_detail;
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSceneryEntity = (SceneryEntity) (arguments.getSerializable("sceneryEntity"));
        }
        // This covers both missing arguments and a missing value. Without an entity the panel
        // cannot be built, so the fragment pops itself and leaves sceneryPanelViewContainer null.
        if (mSceneryEntity == null) {
            pop();
            return;
        }
        // The container receives this fragment and the presenter. Its panel view then gets this
        // fragment as click listener, which routes the on*Click callbacks below.
        sceneryPanelViewContainer = new SceneryPanelViewContainer(mContext, this, mPresenter, mSceneryEntity);
        CommonViewUtil.homeSecondViewInjectToContainer(scenery_detail_panel_container, sceneryPanelViewContainer);
        sceneryPanelViewContainer.getSceneryPanelView().setSceneryPanelClickListener(this);
    }

    @Override
    public void onDestroy() {
        // VoicePlayerManager is a shared singleton, so playback is stopped here explicitly before
        // the panel container is released.
        VoicePlayerManager.getInstance().onStop();
        if (sceneryPanelViewContainer != null) {
            sceneryPanelViewContainer.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void resume() {
        super.resume();
        // The check sits inside try because sceneryPanelViewContainer stays null when initData
        // popped early. Any exception is logged and the rest of resume still runs. For example, a
        // nonzero player status with the panel ANCHORED shows the float view.
        try {
            if (VoicePlayerManager.getInstance().getStatus() != 0 &&
                    sceneryPanelViewContainer.getSceneryPanelView().getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                showFloatPView();
            }
        } catch (Exception e) {
            MSLog.e("", e);
        }
        // The root view must be focusable and focused for its key listener to receive Back. The
        // listener is installed again on every resume.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down of Back is consumed, and only while a second-level child is open.
            // Otherwise the listener returns false, so the event continues to normal handling.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (level2Fragment != null) {
                        hideLevel2Fragment();
                        return true;
                    }
                }
            }
            return false;
        });
    }

    @Override
    protected void pause() {
        super.pause();
        // Pauses only while the player is actually playing, and leaves a stopped or already paused
        // player alone.
        if (VoicePlayerManager.getInstance().isMusicPlaying()) {
            VoicePlayerManager.getInstance().onPause();
        }
    }

    /**
     * Hides the child rather than removing it, using the slide-out animation, and then clears
     * level2Fragment. commitAllowingStateLoss lets the commit go through even after state is
     * saved. If any step throws, the exception is logged and level2Fragment keeps its value.
     */
    public void hideLevel2Fragment() {
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
            fragmentTransaction.hide(level2Fragment);
            fragmentTransaction.commitAllowingStateLoss();
            level2Fragment = null;
        } catch (Exception e) {
            MSLog.e("", e);
        }
    }

    /**
     * Refreshes the float view's play state first. It then shows the view for a nonzero player
     * status and hides it otherwise. It does nothing while the view is not bound.
     */
    public void showFloatPView() {
        if (floatVoicePlayView != null) {
            floatVoicePlayView.setPlayStatus();
            if (VoicePlayerManager.getInstance().getStatus() != 0) {
                floatVoicePlayView.setVisibility(View.VISIBLE);
            } else {
                floatVoicePlayView.setVisibility(View.GONE);
            }
        }
    }

    public void hideFloatPView() {
        if (floatVoicePlayView != null) {
            floatVoicePlayView.setPlayStatus();
            floatVoicePlayView.setVisibility(View.GONE);
        }
    }

    /**
     * All four click handlers follow one pattern. Each replaces whatever occupies
     * scenery_detail_container_level2 with a new child built from mSceneryEntity, animates it in
     * from the right, and stores it in level2Fragment so that Back can hide it.
     */
    @Override
    public void onPicNumClick() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FragmentSceneryPic fragmentSceneryPic = FragmentSceneryPic.newInstance(mSceneryEntity.id);
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.scenery_detail_container_level2, fragmentSceneryPic,
                "FragmentSceneryPic");
        fragmentTransaction.commitAllowingStateLoss();
        level2Fragment = fragmentSceneryPic;
    }

    @Override
    public void onTravelTipsClick() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Travel tips receive the entity's tips field, not its id.
        FragmentTravelTip fragmentTravelTip = FragmentTravelTip.newInstance(mSceneryEntity.tips);
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.scenery_detail_container_level2, fragmentTravelTip,
                "FragmentTravelTips");
        fragmentTransaction.commitAllowingStateLoss();
        level2Fragment = fragmentTravelTip;
    }

    @Override
    public void onSceneryDescClick() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // The description child receives the whole entity, because it reads three of its text
        // fields.
        FragmentSceneryDesc fragmentSceneryDesc = FragmentSceneryDesc.newInstance(mSceneryEntity);
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.scenery_detail_container_level2, fragmentSceneryDesc,
                "FragmentSceneryDesc");
        fragmentTransaction.commitAllowingStateLoss();
        level2Fragment = fragmentSceneryDesc;
    }

    @Override
    public void onSceneryLivesClick() {
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        FragmentSceneryLive fragmentSceneryLive = FragmentSceneryLive.newInstance(mSceneryEntity.id);
        fragmentTransaction.setCustomAnimations(R.anim.right_in, R.anim.right_out);
        fragmentTransaction.replace(R.id.scenery_detail_container_level2, fragmentSceneryLive,
                "FragmentSceneryLive");
        fragmentTransaction.commitAllowingStateLoss();
        level2Fragment = fragmentSceneryLive;
    }
}
