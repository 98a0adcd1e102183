/*
 * Shows one MAP story. The static start methods fetch the story by id through StoryService and
 * report load time and outcome via ShuJuMaiDianUtils.mapLoad. They push a new instance carrying
 * the StoryDetail in its arguments only when the story has footprint items and its state is not
 * 90. initData builds a cover view and a panel container from that detail, and onDestroyView tears
 * the panel down. The owner can delete the story through onClickView.
 */
package com.pribenex.mvp.view.story.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.jess.arms.di.component.AppComponent;
import com.pribenex.R;
import com.pribenex.base.utilbox.ArrayUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.dialog.BaseDialog;
import com.pribenex.di.component.DaggerCommonComponent;
import com.pribenex.mvp.contract.CommonContract;
import com.pribenex.mvp.model.api.service.StoryService;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.pribenex.mvp.view.story.component.MapCoverView;
import com.pribenex.mvp.view.story.component.MapPanelViewContainer;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.DateUtil;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;

public class FragmentMapDetail extends BaseFragment<CommonPresenter> implements CommonContract.View {
    FrameLayout map_detail_cover_container;
    FrameLayout map_detail_panel_container;
    View iv_delete;


    private StoryDetail mStoryDetail;
    private MapPanelViewContainer mPanelViewContainer;

    //直接传一个MAP
    public static void start(BaseFragment from, long id) {
        // Same as the three-argument start, with no audit opinion text to fall back on.
        start(from, id, null);
    }

    public static void start(BaseFragment from, long id, String audit_opinion_desc) {
        Context context = from.getContext();
        // Without a context there is nowhere to show toasts or build the request, so nothing is
        // fetched.
        if (context == null) {
            return;
        }
        // The start time is taken before the request, so dur covers the whole fetch. For example,
        // a start at 1000 and an answer at 1350 give dur 350.
        final long start = DateUtil.getCurrentStampLong();
        RxUtils.observableData(((StoryService) RxUtils.retrofit(context, StoryService.class))
                .fetchStory(id)).subscribe(new HandleSubscriber<StoryDetail>() {
            public void onNext(final StoryDetail storyDetail) {
                long dur = DateUtil.getCurrentStampLong() - start;
                if (StrNumUtil.notEmptyList(storyDetail.footprint_items)) {
                    // The caller's audit opinion text is used only when the server sent none.
                    if (TextUtils.isEmpty(storyDetail.audit_opinion_descs)) {
                        storyDetail.audit_opinion_descs = audit_opinion_desc;
                    }
                    realStart(from, storyDetail, dur);
                } else {
                    //footprint_items为空，视为异常情况，不进入详情
                    ToastMaster.showToast(context, "MAP已被删除");
                    ShuJuMaiDianUtils.mapLoad(dur, false, "MAP已被删除", null);
                }
            }

            // Every fetch failure shows the user the same deleted message, while the reported
            // reason is derived from the exception message.
            public void onError(final Throwable e) {
                super.onError(e);
                ToastMaster.showToast(context, "MAP已被删除");
                long dur = DateUtil.getCurrentStampLong() - start;
                ShuJuMaiDianUtils.mapLoad(dur, false, ShuJuMaiDianUtils.getFailReason(e.getMessage()), null);
            }
        });
    }

    private static void realStart(BaseFragment from, StoryDetail storyDetail, long dur) {
        // If the items are empty here, the story is fetched again by its footprint_id, and the
        // failure is still reported.
        if (ArrayUtils.isEmpty(storyDetail.footprint_items)) {
            start(from, storyDetail.footprint_id, storyDetail.audit_opinion_descs);
            ShuJuMaiDianUtils.mapLoad(dur, false, "MAP已被删除", null);
        } else if (storyDetail.state == 90) {//state为90时不进入详情
            Context context = from.getContext();
            if (context == null) {
                return;
            }
            ToastMaster.showToast(context, "MAP已被删除");
            ShuJuMaiDianUtils.mapLoad(dur, false, "MAP已被删除", null);
        } else {
            // Only this branch reports success and opens the page. The StoryDetail travels as a
            // Serializable argument under the key storyDetail, which initData reads back.
            ShuJuMaiDianUtils.mapLoad(dur, true, "", storyDetail);
            FragmentMapDetail fragmentMapDetail = new FragmentMapDetail();
            Bundle bundle = new Bundle();
            bundle.putSerializable("storyDetail", storyDetail);
            fragmentMapDetail.setArguments(bundle);
            from.start(fragmentMapDetail);
        }
    }

    /**
     * True for every state except 30.
     */
    public static boolean isNoPass(int state) {
        return state != 30 ;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerCommonComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    protected int initView() {
        return R.layout.fragment_map_detail;
    }

    public void onClickView(View view) {
        if (view.getId() == R.id.iv_delete) {
            // The delete request is made from the dialog's callback, not as soon as the icon is
            // clicked.
            BaseDialog.show(mContext, "是否删除MAP", di -> {
                mPresenter.footprint_delete(mStoryDetail.footprint_id).subscribe(new HandleSubscriber<Boolean>() {
                    public void onNext(Boolean bl) {
                        ToastMaster.showToast(mContext, "已删除");
                        // Both steps wait 333 ms after the success toast, and the footprint_delete
                        // event is posted before the page pops. Only the success path is handled
                        // here; errors go to HandleSubscriber's defaults.
                        new Handler().postDelayed(() -> {
                            EasyEventBusUtils.footprint_delete();
                            pop();
                        }, 333);
                    }
                });
                return true;
            }, null);
        }
    }

    @Override
    protected boolean hasEarth() {
        return true;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mStoryDetail = (StoryDetail) bundle.getSerializable("storyDetail");
        }
        // Without a StoryDetail nothing can be built, so the page closes itself before touching
        // the containers.
        if (mStoryDetail == null) {
            pop();
            return;
        }

        MapCoverView mapCoverView = new MapCoverView(mContext, mStoryDetail, this);
        CommonViewUtil.homeSecondViewInjectToContainer(map_detail_cover_container, mapCoverView);
        // The panel takes the cover view, the presenter and the child fragment manager, so it is
        // built after the cover and is kept so it can be destroyed with this view.
        MapPanelViewContainer panelViewContainer = new MapPanelViewContainer(mContext, mPresenter, this, getChildFragmentManager(), mStoryDetail, mapCoverView);
        CommonViewUtil.homeSecondViewInjectToContainer(map_detail_panel_container, panelViewContainer);
        mPanelViewContainer = panelViewContainer;
        // The delete button is shown only when the signed-in user id equals the story's user_id.
        iv_delete.setVisibility(TextUtils.equals(Utils.getUserId(), mStoryDetail.user_id) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        // The map helper's route and listener sit on the shared globe, which outlives this page.
        if (mPanelViewContainer != null) {
            // The field is set to null after destroy, so a later onDestroyView does not destroy
            // the same container twice.
            mPanelViewContainer.destroy();
            mPanelViewContainer = null;
        }
        super.onDestroyView();
    }
}
