/*
 * Builds the sliding detail panel for a map story. The constructor inflates view_map_panel into
 * this layout, binds its views, and then sets up the panel, the cover pager, the comment area, the
 * related lists and the like and comment counts, in that order. mStoryDetail is shared state: the
 * like handler and the comment refresh both change it in place and then redraw from it. The cover
 * pager reports each selected group to the outer pager manager, and showSiteByIndex moves the
 * other way, from a group to a cover page. Callers should call destroy when they drop the view so
 * the open comment popup is released.
 */
package com.pribenex.mvp.view.story.component;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.activity.fragment.ViewPagerAdapter;
import com.pribenex.mvp.model.entity.CommentEntity;
import com.pribenex.mvp.model.entity.RelatedOtherBeanForView;
import com.pribenex.mvp.model.entity.VideoBeanSame;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.model.entity.user.SearchUserEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.RelatedMapAdapter;
import com.pribenex.mvp.view.main.adapter.RelatedOtherAdapter;
import com.pribenex.mvp.view.main.component.MyPanelLayout;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.story.adapter.UserLikeAdapter;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetailShow;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.JustOnPageSelectedListener;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.Utils;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.CommentOnePop;
import com.pribenex.utils.commonDialog.CommentOneView;
import com.pribenex.utils.commonDialog.ShareFootPop;
import com.pribenex.widget.PointRecycleViewForVp;
import com.pribenex.widget.ScaleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 地图详情面板
 */
public class MapPanelView extends FrameLayout {

    protected Context mContext;
    /**
     * Supplies the footprint_like and comment_list observables that the click and refresh handlers
     * subscribe to.
     */
    private CommonPresenter mPresenter;
    protected Lifecycleable lifecycleable;
    protected FragmentManager fragmentManager;
    /**
     * Told whether the panel is expanded on every state change; may be null, so each use is
     * guarded.
     */
    private MapDetailEarthHelper mapDetailEarthHelper;

    /**
     * Changed in place by the like handler (is_like, like_num) and by the comment refresh
     * (reply_num).
     */
    private StoryDetail mStoryDetail;
    /**
     * Gallery grouped by site; one group maps to one page of the outer pager, and its children are
     * flattened into the cover pages.
     */
    private List<StoryDetail.MapGalleryEntity> mapGalleryEntities;
    /**
     * Outer pager that is kept at the group of the selected cover page.
     */
    private MyViewPagerLayoutManager mPagerManager;

    /**
     * Holds one page per flattened foot item; it stays null until initCover runs, which
     * showSiteByIndex checks.
     */
    private ViewPagerAdapter coverPagerAdapter;
    private ViewGroup rootView;
    /**
     * Newest liker first. It is seeded from like_user_list and then edited locally on each like
     * toggle, so it is not refetched.
     */
    private List<SearchUserEntity> userLikeList = new ArrayList<>();

    //==========控件================
    @BindView(R.id.panel_layout)
    MyPanelLayout mPanelLayout;
    @BindView(R.id.sl_cover)
    ScaleLayout sl_cover;
    @BindView(R.id.vp_cover)
    ViewPager vp_cover;
    @BindView(R.id.rv_vp_point)
    PointRecycleViewForVp rv_vp_point;
    @BindView(R.id.tv_site_desc)
    TextView tv_site_desc;
    @BindView(R.id.iv_like)
    ImageView iv_like;

    @BindView(R.id.tv_like_num)
    TextView tv_like_num;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;//最近点赞用户

    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;

    @BindView(R.id.rv_related_map)
    RecyclerView rv_related_map;
    @BindView(R.id.rv_related_video)
    RecyclerView rv_related_video;
    @BindView(R.id.tv_related_tag)
    View tv_related_tag;

    @BindView(R.id.iv_like_top)
    ImageView iv_like_top;
    @BindView(R.id.tv_like_num_top)
    TextView tv_like_num_top;

    @BindView(R.id.iv_comment_my_avatar_top)
    ImageView iv_comment_my_avatar_top;

    //footer部分
    @BindView(R.id.view_comment_one_container)
    FrameLayout view_comment_one_container;
    /**
     * Filled from mStoryDetail in initComment and passed to both the inline comment view and the
     * comment popup, so both target the same thread.
     */
    private String article_id;
    private String author_id;
    private int article_type;
    private CommentOneView commentOneView;
    /**
     * Refetches the comment list to update reply_num and the count text, then refreshes the inline
     * comment view.
     */
    private CommonAdapterListener.VoidListener commentRefreshListener;

    //滑动控制
    @BindView(R.id.my_panel_event_view)
    View my_panel_event_view;


    /**
     * The context is cast to FragmentActivity here and to Activity later, so it must be a
     * FragmentActivity. The story and a non-empty gallery are needed before the init steps run.
     */
    public MapPanelView(Context context, CommonPresenter mPresenter, Lifecycleable lifecycleable, FragmentManager fragmentManager,
                        StoryDetail mStoryDetail, List<StoryDetail.MapGalleryEntity> mapGalleryEntities, MyViewPagerLayoutManager mVpLm, MapDetailEarthHelper mapDetailEarthHelper) {
        super(context, null, 0);
        mContext = context;
        this.lifecycleable = lifecycleable;
        this.fragmentManager = fragmentManager;
        this.mPresenter = mPresenter;

        this.mStoryDetail = mStoryDetail;
        this.mapGalleryEntities = mapGalleryEntities;
        this.mPagerManager = mVpLm;
        this.mapDetailEarthHelper = mapDetailEarthHelper;

        ((FragmentActivity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        // Passing this as the parent attaches the layout to this view directly; ButterKnife binds
        // against the returned root, so binding must come before any init step.
        rootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_map_panel, this);
        ButterKnife.bind(this, rootView);

        initPanel();

        initCover();

        initComment();

        initRelated();//相关推荐

        initSimple();//点赞和评论（数字）

    }

    /**
     * At most one popup is kept; each showCommentOnePop destroys the previous one before creating
     * a new one.
     */
    private CommentOnePop mCommentOnePop;

    //点击处理
    @OnClick({R.id.bt_share, R.id.bt_like, R.id.bt_comment_tv, R.id.bt_comment_iv, R.id.bt_like_top, R.id.bt_comment_tv_top})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_share:
                // Each action first requires login and stops here otherwise.
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (mStoryDetail != null) {
                    // Stories that fail FragmentMapDetail.isNoPass on their state only get a toast
                    // instead of sharing.
                    if (FragmentMapDetail.isNoPass(mStoryDetail.state)) {//是否通过了审核
                        ToastMaster.showToast(mContext, "未通过审核的作品不能分享");
                        return;
                    }

                    // The share popup opens only if storage permission is granted; on denial
                    // nothing happens.
                    RxPermissionUtils.storage((FragmentActivity) mContext, aBoolean -> {
                        if (aBoolean) {
                            ShareFootPop.showPopSingle(mContext,
                                    lifecycleable,
                                    mStoryDetail,
                                    mStoryDetail.nation_count + "",
                                    mStoryDetail.city_count + "",
                                    mStoryDetail.getSiteCount(), null);

                            ShuJuMaiDianUtils.mapClick(mStoryDetail.user_name, mStoryDetail.footprint_id + "", "分享");
                        }
                    });
                }
                break;

            case R.id.bt_like:
            case R.id.bt_like_top:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                if (mStoryDetail != null) {
                    // The target state is fixed before the request, so onNext applies the state
                    // that was asked for even if is_like changes meanwhile.
                    final boolean doLike = !mStoryDetail.is_like;
                    mPresenter.footprint_like(mStoryDetail.footprint_id, doLike)
                            .subscribe(new HandleSubscriber<Boolean>() {
                                @Override
                                public void onNext(Boolean aBoolean) {
                                    mStoryDetail.is_like = doLike;
                                    // For example, like_num 5 with a like becomes 6, which is
                                    // above 5, so dealLikeShow then shows the "等6个赞" label.
                                    mStoryDetail.like_num = mStoryDetail.like_num + (doLike ? 1 : -1);

                                    //更新用户最近点赞列表
                                    if (mStoryDetail.is_like) {
                                        // The current user is put at the head so they appear first
                                        // among the five avatars shown.
                                        userLikeList.add(0, new SearchUserEntity(Utils.getUserId(), Utils.getUserName(), Utils.getUserAvatar()));
                                    } else {
                                        if (StrNumUtil.notEmptyList(userLikeList)) {
                                            int removeIdx = -1;
                                            // Only the first five entries are searched. If the
                                            // current user sits at index 5 or later, nothing is
                                            // removed, so only visible avatars are affected.
                                            List<SearchUserEntity> show5 = StrNumUtil.safeSublist(userLikeList, 5);
                                            for (int i = 0; i < show5.size(); i++) {
                                                if (Objects.equals(Utils.getUserId(), show5.get(i).getUser_id())) {
                                                    removeIdx = i;
                                                    break;
                                                }
                                            }
                                            if (removeIdx != -1) {
                                                userLikeList.remove(removeIdx);
                                            }
                                        }
                                    }

                                    // Redraws the icons, counts and avatar row from the updated
                                    // story and list.
                                    dealLikeShow();

                                    ShuJuMaiDianUtils.mapClick(mStoryDetail.user_name, mStoryDetail.footprint_id + "", "点赞");
                                }
                            });
                }
                break;

            case R.id.bt_comment_iv:
            case R.id.bt_comment_tv:
            case R.id.bt_comment_tv_top:
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // The text buttons open the popup with the soft keyboard; the icon button opens it
                // without the keyboard.
                showCommentOnePop(v.getId() != R.id.bt_comment_iv);
                ShuJuMaiDianUtils.mapClick(mStoryDetail.user_name, mStoryDetail.footprint_id + "", "评论");
                break;
        }
    }

    /*评论展示*/
    private void showCommentOnePop(boolean showSoftInputOnStart) {
        if (mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
        mCommentOnePop = new CommentOnePop((Activity) mContext, mPresenter, article_id, author_id, article_type, commentRefreshListener);
        // Background color 0 leaves the popup background transparent, and it is anchored at the
        // bottom.
        mCommentOnePop.setBackgroundColor(0)
                .setPopupGravity(Gravity.BOTTOM);
        mCommentOnePop.showPopup(showSoftInputOnStart, true);
    }

    /*销毁评论弹窗*/
    public void destroy() {
        // Releases only the popup; the inline comment view is left attached.
        if (mCommentOnePop != null) {
            mCommentOnePop.destroy();
        }
    }

    /*面板控制*/
    private void initPanel() {
        MyPanelLayout panelLayout = mPanelLayout;
        // Sets my_panel_event_view as the panel layout's event view.
        panelLayout.setEventView(my_panel_event_view);
        panelLayout.setFadeOnClickListener(v -> {
            // Tapping the faded area collapses the panel, and the tap is reported to the analytics
            // helper.
            mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        panelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (mapDetailEarthHelper != null) {
                    // Any state other than COLLAPSED, including ANCHORED, counts as expanded.
                    mapDetailEarthHelper.setPanelIsExpand(newState != SlidingUpPanelLayout.PanelState.COLLAPSED);
                }

                if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    // The collapse is reported through mapClick each time the panel reaches
                    // COLLAPSED, whatever the previous state was.
                    ShuJuMaiDianUtils.mapClick(mStoryDetail.user_name, mStoryDetail.footprint_id + "", "页面下拉");
                }
            }
        });
    }

    /*初始化轮播内容*/
    private void initCover() {
        // The cover frame takes the story's cover scale before any page is added.
        sl_cover.setScale(mStoryDetail.getCoverScale());

        /*查看大图*/
        ArrayList<StoryDetail.FootItem> footItems = StoryDetail.toFootItemListForShow(mapGalleryEntities);

        // One page is built per flattened item, so page index and footItems index stay equal.
        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < footItems.size(); i++) {
            StoryDetail.FootItem footItem = footItems.get(i);

            View v = LayoutInflater.from(mContext).inflate(R.layout.item_vp_map_cover, null);

            View ivVideo = v.findViewById(R.id.iv_video);
            // The iv_video badge shows only for items whose media_type equals 20.
            ivVideo.setVisibility(footItem.media_type == 20 ? VISIBLE : GONE);

            ScaleLayout sl = v.findViewById(R.id.sl);
            sl.setVisibility(VISIBLE);
            sl.setScale(footItem.getCoverScale());

            ImageView iv = v.findViewById(R.id.iv);
            // ic_default is the placeholder while the thumbnail loads.
            RxImageUtils.loadImage(mContext, footItem.getCoverThumb(), iv, R.mipmap.ic_default);

            // The lambda needs an effectively final copy of the loop index.
            final int finalI = i;
            iv.setOnClickListener(view -> {
                // Opens the full viewer over the whole flattened list, starting at the tapped
                // item.
                FragmentMapDetailShow.start(footItems, finalI);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });

            viewList.add(v);
        }
        coverPagerAdapter = new ViewPagerAdapter(viewList);

        vp_cover.addOnPageChangeListener(new JustOnPageSelectedListener() {
            @Override
            public void onPageSelected(int position) {
                // position is the flat page index, so it indexes footItems directly.
                StoryDetail.FootItem tmpFootItem = footItems.get(position);
                tv_site_desc.setText(tmpFootItem.media_desc);

                // Converts the flat position into a group count, a child index and a group index
                // within mapGalleryEntities.
                ThreeIntBean indexGroup = StoryDetail.findGroupChildIndexInList(mapGalleryEntities, position);
                rv_vp_point.setIndex(indexGroup.groupCount, indexGroup.childIndex);//显示当前页及分组情况

                // Keeps the outer pager on the group that owns the shown cover.
                mPagerManager.setPagerPosition(indexGroup.groupIndex);//同步外层RV页面位置
            }
        });
        // ViewPager does not call onPageSelected for the first page on setAdapter, so page 0 is
        // set up by hand below.
        vp_cover.setAdapter(coverPagerAdapter);

        //第一张图初始化
        StoryDetail.MapGalleryEntity firstMapEntity = mapGalleryEntities.get(0);
        // Reads index 0, so an empty gallery would throw here. The dots start at child 0 of the
        // first group's size.
        tv_site_desc.setText(firstMapEntity.get_media_desc());
        rv_vp_point.setIndex(firstMapEntity.list.size(), 0);
    }

    //定位轨迹点
    public void showSiteByIndex(int groupIndex) {
        // Does nothing if called before initCover has built the pager.
        if (vp_cover != null && coverPagerAdapter != null) {
            // The bound is checked against the page count, which counts flattened items, not
            // groups.
            if (groupIndex < coverPagerAdapter.getCount()) {
                // Anchors the panel so the cover is visible, then turns the group index into its
                // flat page index.
                mPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                vp_cover.setCurrentItem(StoryDetail.findVpIndexByGroupId(mapGalleryEntities, groupIndex));
            }
        }
    }

    //评论区处理
    public void initComment() {
        article_id = mStoryDetail.footprint_id + "";
        author_id = mStoryDetail.user_id;
        // The same article id, author and type 20 are used for the refresh and for both comment
        // views.
        article_type = 20;

        // The list is fetched only to read its total; the comment views reload their own data
        // through listRefresh.
        commentRefreshListener = () -> mPresenter.comment_list(article_id, article_type, 0L, 1, 20)
                .subscribe(new HandleSubscriber<CommentEntity>() {
                    @Override
                    public void onNext(CommentEntity commentEntity) {
                        mStoryDetail.reply_num = commentEntity.getTotal();
                        tv_comment_num.setText(mStoryDetail.reply_num + "");
                        // Guarded because commentOneView is assigned only after this listener is
                        // created.
                        if (commentOneView != null) {
                            commentOneView.listRefresh();
                        }
                    }
                });

        commentOneView = new CommentOneView((Activity) mContext, mPresenter, article_id, author_id, article_type, rootView, commentRefreshListener, null, true, new CommentOneView.OutCallback() {
            @Override
            public void inOutViewClickAllAction() {
                // The inline view's show-all action opens the popup without the keyboard.
                showCommentOnePop(false);//跳出评论page
            }

            @Override
            public void intOutViewShowTab(boolean firstShow) {
            }
        });
        FrameLayout frameLayout = rootView.findViewById(R.id.view_comment_one_container);
        frameLayout.addView(commentOneView);
        // Loading starts only after the view is added to its container.
        commentOneView.initData();
    }

    /*相关推荐展示处理*/
    private void initRelated() {
        // Stays true only if both related lists are empty, and then the section tag is hidden.
        boolean notShowRelated = true;
        List<StoryDetail> stories = mStoryDetail.same_map_list;
        if (StrNumUtil.notEmptyList(stories)) {
            rv_related_map.setVisibility(VISIBLE);
            notShowRelated = false;

            rv_related_map.setLayoutManager(new LinearLayoutManager(mContext));
            rv_related_map.setAdapter(new RelatedMapAdapter(mContext, stories, pos -> {
                // The referrer is set before navigating, so the opened detail reads it.
                ShuJuMaiDianUtils.mapLoadReferrer = "相关推荐";
                FragmentMapDetail.start(MainActivity.getBaseFragment(), stories.get(pos).footprint_id);
            }));
        } else {
            rv_related_map.setVisibility(GONE);
        }

        List<VideoBeanSame> same_video_list = mStoryDetail.same_video_list;
        if (StrNumUtil.notEmptyList(same_video_list)) {
            rv_related_video.setVisibility(VISIBLE);
            notShowRelated = false;

            // Video items are converted into RelatedOtherBeanForView for the shared related-list
            // adapter.
            List<RelatedOtherBeanForView> stories2 = new ArrayList<>();
            for (VideoBeanSame videoBeanSame : same_video_list) {
                RelatedOtherBeanForView s2 = new RelatedOtherBeanForView(videoBeanSame.getId(), videoBeanSame.getVideo_name(), videoBeanSame.getCover_url(), videoBeanSame.getVideo_duration(),
                        videoBeanSame.getView_num() + "", videoBeanSame.getShowPosition(), videoBeanSame.first_tag_name, videoBeanSame.getDistance(), videoBeanSame.getVideo_type());
                stories2.add(s2);
            }
            RelatedOtherAdapter adapter = new RelatedOtherAdapter(mContext, stories2, -1);
            adapter.setListener(pos -> {
                // Uses a different referrer value from the map list so the two sources can be told
                // apart.
                ShuJuMaiDianUtils.videoLoadReferrer = "MAP-相关推荐";
                FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), stories2.get(pos).getId());
            });

            rv_related_video.setAdapter(adapter);
        } else {
            rv_related_video.setVisibility(GONE);
        }

        // The tag shows if at least one related list is visible.
        tv_related_tag.setVisibility(notShowRelated ? GONE : VISIBLE);
    }

    /*显示点赞数、评论数等简单内容*/
    private void initSimple() {
        rv_like.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        if (StrNumUtil.notEmptyList(mStoryDetail.like_user_list)) {
            // Copies the server list; later like toggles edit only this local copy.
            userLikeList.addAll(mStoryDetail.like_user_list);
        }

        RxImageUtils.loadImage(mContext, Utils.getUserAvatar(), iv_comment_my_avatar_top, R.mipmap.avatar_default, true);

        // Starts from the server count; the comment refresh overwrites it later.
        tv_comment_num.setText(mStoryDetail.reply_num + "");

        //处理点赞状态、数量
        dealLikeShow();
    }

    /**
     * Runs at init and after every like toggle. Each call builds a new adapter from a fresh
     * five-item slice instead of updating the old one.
     */
    private void dealLikeShow() {
        iv_like_top.setImageResource(mStoryDetail.is_like ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);
        iv_like.setImageResource(mStoryDetail.is_like ? R.mipmap.icon_video_like_yes : R.mipmap.icon_video_like_no);

        // For example, like_num 5 hides the label, while 6 shows it as "等6个赞"; tv_like_num always
        // shows the plain number.
        tv_like_num_top.setVisibility(mStoryDetail.like_num > 5 ? VISIBLE : GONE);//点赞数大于5时显示
        tv_like_num_top.setText("等" + mStoryDetail.like_num + "个赞");
        tv_like_num.setText(mStoryDetail.like_num + "");
        // The click lambda reads from this slice, so a position always matches the avatars the
        // adapter was given.
        List<SearchUserEntity> show5 = StrNumUtil.safeSublist(userLikeList, 5);//只取最近5个
        rv_like.setAdapter(new UserLikeAdapter(mContext, show5, pos -> {
            FragmentUserDetail.start(MainActivity.getBaseFragment(), show5.get(pos).getUser_id());
        }));
    }
}
