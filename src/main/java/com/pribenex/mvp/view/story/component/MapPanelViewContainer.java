/*
 * Builds the lower panel of a story's map screen. It binds its views through ButterKnife, fills
 * the author header from the StoryDetail and sets up a horizontal gallery paged by
 * MyViewPagerLayoutManager. Selecting a page marks that one entry as selected and tells
 * MapDetailEarthHelper which address to focus. Tapping a gallery item creates a MapPanelView
 * inside the inner container on first use and shows that site. A rightward fling while the gallery
 * rests on its first item slides the MapCoverView back in from the left, and destroy releases the
 * detail panel and the map helper.
 */
package com.pribenex.mvp.view.story.component;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.utilbox.RxUtils;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.api.service.CommonBody;
import com.pribenex.mvp.model.api.service.CommonService;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.story.adapter.MapGalleryAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.CommonLiveUtil;
import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class MapPanelViewContainer extends FrameLayout {
    @BindView(R.id.rv_gallery)
    RecyclerView rv_gallery;
    @BindView(R.id.map_panel_view_container)
    FrameLayout map_panel_view_container;
    @BindView(R.id.iv_avatar_anchor)
    public ImageView iv_avatar_anchor;//头像
    @BindView(R.id.tv_anchor_name)
    public TextView tv_anchor_name;//主播昵称
    @BindView(R.id.tv_anchor_kanguo)
    public TextView tv_anchor_kanguo;//人看过
    @BindView(R.id.bt_anchor_attention)
    public View bt_anchor_attention;//关注
    @BindView(R.id.tv_examine_state)
    public TextView tvExamineState;//审核状态

    private CommonPresenter mPresenter;
    protected FragmentMapDetail fragmentMapDetail;
    protected FragmentManager fragmentManager;

    /**
     * Gallery entries built once from the StoryDetail and handed as the same reference to the
     * adapter, MapPanelView and MapDetailEarthHelper; the page listener flips isSelect on these
     * entries before asking the adapter to redraw.
     */
    private List<StoryDetail.MapGalleryEntity> mapGalleryEntityList;
    /**
     * Horizontal pager layout shared by the gallery, MapPanelView and MapDetailEarthHelper; its
     * onPageSelected callback drives gallery selection.
     */
    private MyViewPagerLayoutManager mVpLm;
    private MapGalleryAdapter mapGalleryAdapter;
    private Context mContext;
    private StoryDetail mStoryDetail;
    /**
     * Stays null until the first gallery tap creates it, then is reused for later taps; destroy
     * checks it for that reason.
     */
    private MapPanelView mapPanelView;
    private MapCoverView mapCoverView;
    private MapDetailEarthHelper mapDetailEarthHelper;


    public MapPanelViewContainer(@NonNull Context context, CommonPresenter mPresenter, FragmentMapDetail fragmentMapDetail,
                                 FragmentManager fragmentManager, StoryDetail storyDetail, MapCoverView mapCoverView) {
        // Passes no attribute set and style 0, so this view is only built from code with the
        // collaborators supplied here.
        super(context, null, 0);
        this.mContext = context;
        this.fragmentMapDetail = fragmentMapDetail;
        this.fragmentManager = fragmentManager;
        this.mPresenter = mPresenter;
        this.mStoryDetail = storyDetail;
        this.mapCoverView = mapCoverView;

        ((FragmentActivity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Inflating with this as root attaches the layout to this FrameLayout, so binding against
        // the result finds its children; the keep-screen-on step just above casts the context, so
        // it must be a FragmentActivity.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_map_panel_container, this);
        ButterKnife.bind(this, view);
        // Runs after binding because initUserInfo and the gallery setup write into bound views.
        initData();
    }

    @OnClick({R.id.bt_anchor_attention, R.id.bt_avatar_anchor, R.id.back})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Back closes the map detail fragment.
                fragmentMapDetail.pop();
                break;
            case R.id.bt_avatar_anchor: {
                // Opens the author's profile on the main activity's base fragment, keyed by the
                // story's user_id.
                FragmentUserDetail.start(MainActivity.getBaseFragment(), mStoryDetail.user_id);
            }
            break;
            case R.id.bt_anchor_attention: {
                // Without a login nothing is sent and no tracking event is recorded.
                if (!BaseActivity.checkLogin()) return;
                CommonBody.fans_behaviour_Body body = new CommonBody.fans_behaviour_Body(mStoryDetail.user_id, CommonBody.doOrNotDo10(true));
                // The request is passed through RxUtils together with the fragment, and
                // getBaseExceptionFunction maps the response before the subscriber receives a
                // Boolean.
                RxUtils.observable(fragmentMapDetail, RxUtils.retrofit(mContext, CommonService.class).fans_behaviour(body))
                        .map(RxUtils.getBaseExceptionFunction())
                        .subscribe(new HandleSubscriber<Boolean>() {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Only on success: the local story is marked as followed so later
                                // checks see it, and the button is hidden.
                                mStoryDetail.is_follow = true;
                                ToastMaster.showToast(mContext, "关注成功");
                                bt_anchor_attention.setVisibility(View.GONE);
                            }
                        });
                // Sent right after subscribing, before any response, so the tap is tracked whether
                // or not the follow succeeds.
                ShuJuMaiDianUtils.mapClick(mStoryDetail.user_name, mStoryDetail.footprint_id + "", "关注");
            }
            break;
            default:
                break;
        }
    }

    private void initData() {
        // With no story nothing below is set up: no gallery, no gesture handling and no map
        // helper.
        if (null == mStoryDetail) return;
        mapGalleryEntityList = mStoryDetail.toMapGalleryEntityList();
        // Created before initGalleryRv and the helper, since both take this manager.
        mVpLm = new MyViewPagerLayoutManager(mContext, RecyclerView.HORIZONTAL);
        initUserInfo();
        initGalleryRv();
        initGesture();
        // Built last, so it is still null while the gallery is being wired; the page listener
        // checks for null for that reason.
        mapDetailEarthHelper = new MapDetailEarthHelper(mContext, mapGalleryEntityList, mVpLm, mStoryDetail);
    }

    private void initUserInfo() {
        RxImageUtils.loadImage(mContext, mStoryDetail.user_avatar, iv_avatar_anchor, R.mipmap.avatar_default, true);
        bt_anchor_attention.setVisibility(CommonLiveUtil.judgeIsShowAttention(mStoryDetail));
        tv_anchor_name.setText(StrNumUtil.getEmptyStr(mStoryDetail.user_name, ""));
        // For example a view_num of 12 shows "12人看过".
        tv_anchor_kanguo.setText(String.format("%s人看过", mStoryDetail.view_num));


        // States 60 and 70 show the rejection label; an empty audit_opinion_descs shows only
        // "审核未通过", otherwise the reason follows a colon, and every other state hides the label.
        if (mStoryDetail.state == 60 || mStoryDetail.state == 70) {
            tvExamineState.setVisibility(VISIBLE);
            if (TextUtils.isEmpty(mStoryDetail.audit_opinion_descs)) {
                tvExamineState.setText("审核未通过");
            } else {
                tvExamineState.setText("审核未通过:" + mStoryDetail.audit_opinion_descs);
            }
        } else {
            tvExamineState.setVisibility(GONE);
        }

    }

    /**
     * True when the first fully visible gallery item is position 0 once scrolling stops; starts
     * true because the gallery opens at its first item, and gates the fling gesture.
     */
    private boolean isRvFirst = true;

    private void initGalleryRv() {
        mVpLm.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.e("setOnViewPagerListener", "选中位置:" + position + "  是否是滑动到底部:" + isBottom);
                // Clearing every flag and then setting one leaves exactly one entry selected;
                // position must be a valid index into the list.
                for (StoryDetail.MapGalleryEntity mapGalleryEntity : mapGalleryEntityList) {
                    mapGalleryEntity.isSelect = false;
                }
                mapGalleryEntityList.get(position).isSelect = true;
                mapGalleryAdapter.notifyDataSetChanged();

                if (null != mapDetailEarthHelper) {
                    mapDetailEarthHelper.onAddressSelected(position);
                }
            }
        });
        rv_gallery.setLayoutManager(mVpLm);
        // The tap callback receives the tapped index; the first tap creates the panel and injects
        // it into the inner container, and later taps reuse it.
        mapGalleryAdapter = new MapGalleryAdapter(mContext, mapGalleryEntityList, index -> {
            if (mapPanelView == null) {
                mapPanelView = new MapPanelView(mContext, mPresenter, fragmentMapDetail,
                        fragmentManager, mStoryDetail, mapGalleryEntityList, mVpLm, mapDetailEarthHelper);
                CommonViewUtil.homeSecondViewInjectToContainer(
                        map_panel_view_container, mapPanelView);
            }
            mapPanelView.showSiteByIndex(index);
        });
        rv_gallery.setAdapter(mapGalleryAdapter);

        rv_gallery.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Updated only when scrolling settles, so intermediate positions during a drag
                // never toggle the flag.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 获取第一个完全可见的条目的位置
                    RecyclerView.LayoutManager layoutManager = rv_gallery.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        // Returns -1 (NO_POSITION) when no item is fully visible, which sets the
                        // flag to false just like any position above 0.
                        int firstPosition = ((LinearLayoutManager) layoutManager).findFirstCompletelyVisibleItemPosition();
                        if (firstPosition == 0) {
                            isRvFirst = true;
                        } else {
                            isRvFirst = false;
                        }
                    }
                }
            }
        });
    }

    private GestureDetector mGestureDetector;
    private float screenWidth;

    private void initGesture() {
        // Width used as the cover's starting offset, so it begins exactly one screen to the left.
        screenWidth = ScreenUtils.getWidth(mContext);
        mGestureDetector = new GestureDetector(mContext, new GestureDetector.SimpleOnGestureListener() {
            //手指在屏幕滑动且抬起时触发
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a rightward fling faster than 200 pixels per second counts; the cover's
                // translationX animates from -screenWidth to 0 over 444 ms, and returning false
                // leaves the event unconsumed.
                if (velocityX > 200f) {
                    ObjectAnimator.ofFloat(mapCoverView, "translationX", -screenWidth, 0f)
                            .setDuration(444)
                            .start();
                }
                return false;
            }
        });
        // Long press is disabled so holding a finger on the gallery produces no long-press
        // handling in the detector.
        mGestureDetector.setIsLongpressEnabled(false);
        // The detector only sees touches while the gallery is on its first item and a cover
        // exists; returning false lets the RecyclerView scroll normally either way.
        rv_gallery.setOnTouchListener((view, motionEvent) -> {
            if (isRvFirst) {
                if (null != mapCoverView) {
                    if (null != mGestureDetector) {
                        mGestureDetector.onTouchEvent(motionEvent);
                    }
                }
            }
            return false;
        });
    }

    /**
     * Forwards to the MapPanelView only if a gallery tap ever created it, and releases the map
     * helper's route and globe listener.
     */
    public void destroy() {
        if (mapPanelView != null) mapPanelView.destroy();
        if (mapDetailEarthHelper != null) mapDetailEarthHelper.onDestroy();
    }

}
