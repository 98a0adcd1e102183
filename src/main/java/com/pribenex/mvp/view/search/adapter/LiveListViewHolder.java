/*
 * Binds one live-stream entity into a list row whose look depends on the layout id and the scene
 * code, and dispatches clicks on that row's views. dealItemView picks one of four paths: a
 * placeholder row collapsed to one pixel, a "more" row showing a total, the home-first scenery
 * card with alternating column margins, or the general card with live and replay badges, tag,
 * follow buttons and praise or collect state. Each clickable view is tagged with the adapter
 * position, and onClick hands the view and that tag to the listener. The static
 * dealOnViewItemClickListener takes a view and a position, reads the entity back from the backing
 * list, and opens a detail page or calls the presenter. On success it edits the entities in place
 * and notifies the list and pager adapters.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.adapter.EarthLivesAdapter;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.listener.NeedShowUpButtonListener;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.EasyEventBusUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.pribenex.utils.commonDialog.ShareLivePop;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class LiveListViewHolder extends RxDataListAdapter.ViewHolder {

    //直播相关的
    public static final int LAYOUT_ITEM 					= R.layout.item_live_list;
    public static final int LAYOUT_ITEM_HOME_FIRST_SCENERY 	= R.layout.item_live_list_home_first_scenery;

    /**
     * Of these ids, only STAGGERED and NO_FULL are compared with layoutId in dealItemView:
     * STAGGERED turns on the praise views, and NO_FULL turns on the card width and margin sizing.
     */
    public static final int LAYOUT_ITEM_STAGGERED           = R.layout.item_live_list_staggered;
    public static final int LAYOUT_ITEM_NO_FULL           	= R.layout.item_live_list_no_full;

    public static final int LAYOUT_ITEM_MORE_STREAM         = R.layout.item_live_list_more_stream;

    /**
     * Passed through to FragmentLiveDetail.realStart together with the list, so the detail screen
     * can ask for a further page through the adapter and page number.
     */
    public interface LoadMoreInDetailCallBackMoreLive { void onLoadMore(EarthLivesAdapter adapter, int page); }


    /**
     * Root clickable view; its height is set to one pixel for placeholder rows and set back to
     * cellHeight for real items.
     */
    @BindView(R.id.cell)                    	View cell;

    /**
     * Hidden for placeholder and "more" rows. In the scenery and NO_FULL paths its layout params
     * are treated as FrameLayout.LayoutParams, and the scenery path casts them without checking.
     */
    @BindView(R.id.cell_nested)                 View cell_nested;
    @BindView(R.id.iv_bg)                       ImageView iv_bg;
    @BindView(R.id.container_zhibozhong)        View container_zhibozhong;
    @BindView(R.id.lottie_zhibozhong)           LottieAnimationView lottie_zhibozhong;
    @BindView(R.id.tv_zhibozhong)               TextView tv_zhibozhong;
    @BindView(R.id.xiajiayTv)               	TextView xiajiayTv;
    @BindView(R.id.replayTv)               		TextView replayTv;

    /**
     * Present only in layouts with a "more" tile, hence the null checks before use.
     */
    @Nullable @BindView(R.id.moreView)          View moreView;
    @Nullable @BindView(R.id.moreNumTv)         TextView moreNumTv;

    //作品
    @Nullable @BindView(R.id.tv_distance)       TextView tv_distance;

    //通用
    @BindView(R.id.tv_title)               		TextView tv_title;
    @BindView(R.id.tv_num)                      TextView tv_num;

    //作品 | 直播详情
    @Nullable @BindView(R.id.tv_location)        TextView tv_location;   		//精选地址
    @Nullable @BindView(R.id.tv_tag)               		TextView tv_tag;      				//精选的小标题
    @Nullable @BindView(R.id.tv_tag_line)          View tv_tag_line;


    //作者、用户
    @Nullable @BindView(R.id.container_user)   View container_user;
    @Nullable @BindView(R.id.bt_avatar)        View bt_avatar;

    @Nullable @BindView(R.id.iv_avatar)        ImageView iv_avatar;
    @Nullable @BindView(R.id.tv_user_name)     TextView tv_user_name;
    @Nullable @BindView(R.id.bt_attention)     View bt_attention;

    @Nullable @BindView(R.id.bt_attention_cancel)     View bt_attention_cancel;


    //转发收藏
    @Nullable @BindView(R.id.bt_collect)        View bt_collect;
    @Nullable @BindView(R.id.iv_collect)        ImageView iv_collect;
    @Nullable @BindView(R.id.bt_share)          View bt_share;



    //点赞
    @Nullable @BindView(R.id.tv_praise)        TextView tv_praise;
    /**
     * Only touched when layoutId is LAYOUT_ITEM_STAGGERED.
     */
    @Nullable @BindView(R.id.iv_praise)        ImageView ivPraise;
    @Nullable @BindView(R.id.ll_praise)        View ll_praise;


    /**
     * The scenery path uses this view without a null check; the general path checks it first.
     */
    @Nullable @BindView(R.id.playingLottie)    LottieAnimationView playingLottie;

    private Context mContext;
    private OnViewItemClickListener mListener;

    private int layoutId;
    /**
     * Used only to decide NO_FULL card sizing: more than one element gives narrow carousel cards,
     * otherwise a full-width card.
     */
    private List<LiveEntity> mListForJudgeSizeOne;
    /**
     * Scene code tested through CommonAdapterUtil predicates to choose what the row shows.
     */
    private int scene;

    /**
     * Margins for the scenery two-column layout, converted from dp once per holder.
     */
    private int dp15, dp5;

    /**
     * Height of the cell as inflated, so a row shrunk for a placeholder can be restored.
     */
    private int cellHeight;

    /**
     * Passes a null list, so a NO_FULL row built this way always takes the full-width branch.
     */
    LiveListViewHolder(View itemView, Context context,
                       OnViewItemClickListener listener, int layoutId, int scene) {
        this(itemView, context, listener, layoutId, null, scene);
    }

    /**
     * ButterKnife must bind before cell is read below, or cell would still be null.
     */
    LiveListViewHolder(View itemView, Context context,
                       OnViewItemClickListener listener, int layoutId,
                       List<LiveEntity> listForJudgeSizeOne, int scene) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.mListener = listener;
        this.layoutId = layoutId;
        this.mListForJudgeSizeOne = listForJudgeSizeOne;
        this.scene = scene;

        dp5 = StrNumUtil.dp2px(context, 5);
        dp15 = StrNumUtil.dp2px(mContext, 15);

        ViewGroup.LayoutParams cellParams = cell.getLayoutParams();
        // With no layout params the stored value is WRAP_CONTENT, so a later restore makes the
        // cell wrap its content.
        cellHeight = cellParams != null ? cellParams.height : ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    



    //给item配置数据
    void dealItemView(final LiveEntity mItem,  int position) {
        // A null item returns early, leaving the views with whatever they showed at their previous
        // bind.
        if (mItem == null)
            return;

        // Placeholders collapse the cell to one pixel instead of removing the row; the height is
        // restored from cellHeight on a later bind with a real item.
        if (mItem.isPlaceHolder) {
            cell_nested.setVisibility(View.GONE);
            cell.getLayoutParams().height = 1;
            return;
        }

        // A "more" item hides the normal card and shows the total count in moreView; nothing else
        // is bound.
        if (mItem.isMore()) {
            if (cell_nested != null) {
                cell_nested.setVisibility(View.GONE);
                if (moreView != null){
                    moreView.setVisibility(View.VISIBLE);
                    if (moreNumTv != null)
                        moreNumTv.setText(String.valueOf(mItem.getTotal()));
                }
            }
            return;
        }

        // A recycled holder may have shown a placeholder or a "more" item before.
        cell.getLayoutParams().height = cellHeight;
        // Undo the hiding done by the placeholder and "more" paths, since holders are recycled.
        cell_nested.setVisibility(View.VISIBLE);
        if (moreView != null)
            moreView.setVisibility(View.GONE);

        //自然景色的首页“瀑布流”
        if (CommonAdapterUtil.is_home_first_scenery(scene)){
            // Column margins alternate by position parity. Position 0 gets 15dp left and 5dp
            // right, position 1 gets 5dp left and 15dp right, so the two columns have 15dp outer
            // edges and 10dp between them.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cell_nested.getLayoutParams();
            if (position % 2 == 0) {
                layoutParams.leftMargin = dp15;
                layoutParams.rightMargin = dp5;
            }else {
                layoutParams.leftMargin = dp5;
                layoutParams.rightMargin = dp15;
            }

            RxImageUtils.loadImage(mContext, mItem.getCoverUrl() , iv_bg, R.mipmap.ic_default, true);
            tv_title.setText(mItem.getRoom_name());
            tv_location.setText(mItem.getShowPosition());
            tv_num.setText("" + mItem.getLook_num());

            // The looping animation is restarted from frame 0 on every bind.
            playingLottie.setAnimation("earth/liveingnobg/data.json");
            playingLottie.setRepeatCount(Integer.MAX_VALUE);
            playingLottie.setProgress(0f);
            playingLottie.playAnimation();

            // This path returns after tagging only the cell, so follow, collect and share tags are
            // not set here.
            cell.setTag(position);

            return;
        }

        // source_type 20 shows the replay label. INVISIBLE rather than GONE keeps its space, so
        // the layout does not shift between rows.
        if (replayTv != null) {
            if (mItem.source_type == 20)
                replayTv.setVisibility(View.VISIBLE);
            else
                replayTv.setVisibility(View.INVISIBLE);
        }

        // This label is hidden on every general bind.
        if (xiajiayTv != null)
            xiajiayTv.setVisibility(View.INVISIBLE);

        // The live badge shows only when source_type is 10 and state is 20; every other
        // combination hides the whole container.
        if (container_zhibozhong != null) {
            if (mItem.source_type == 10) {
                if (mItem.getState() == 20) {
                    container_zhibozhong.setVisibility(View.VISIBLE);
                    lottie_zhibozhong.setAnimation("earth/liveing/data.json");
                    lottie_zhibozhong.setRepeatCount(Integer.MAX_VALUE);
                    lottie_zhibozhong.setProgress(0f);
                    lottie_zhibozhong.playAnimation();
                    tv_zhibozhong.setText("直播中");
                }else {
                    container_zhibozhong.setVisibility(View.GONE);
                }
            }
            else{
                container_zhibozhong.setVisibility(View.GONE);
            }
        }

        String iconURL = mItem.getCoverUrl();
        RxImageUtils.loadImage(mContext, iconURL , iv_bg, R.mipmap.ic_default, true);
        // The distance text is hidden on every general bind.
        tv_distance.setVisibility(View.GONE);
        tv_title.setText(mItem.getRoom_name());

        RxImageUtils.loadImage(mContext, mItem.getUser_avatar(), iv_avatar, R.mipmap.avatar_default, true);
        tv_user_name.setText(mItem.getUser_name());


        // The scenery detail scene drops location, viewer count and tag. Other scenes show them
        // and use only the first tag, so tags ["sea","sunset"] display as "#sea".
        if (CommonAdapterUtil.is_scenery_detail(scene)) {
            tv_location.setVisibility(View.GONE);
            tv_num.setVisibility(View.GONE);
            tv_tag.setVisibility(View.INVISIBLE);
            tv_tag_line.setVisibility(View.INVISIBLE);
        }else {
            tv_location.setVisibility(View.VISIBLE);
            tv_num.setVisibility(View.VISIBLE);
            tv_location.setText(mItem.getShowPosition());
            tv_num.setText("" + mItem.getLook_num());
            if(StrNumUtil.notEmptyList(mItem.getTags())){
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag_line.setVisibility(View.VISIBLE);
                tv_tag.setText("#" + mItem.getTags().get(0));
            }
            else {
                tv_tag.setVisibility(View.INVISIBLE);
                tv_tag_line.setVisibility(View.INVISIBLE);
            }
        }

        //关注按钮：是否已经关注
        if (CommonAdapterUtil.is_user_page_or_me(scene)){
            bt_attention.setVisibility(View.GONE);
            bt_attention_cancel.setVisibility(View.GONE);
        }else {
            // Exactly one of the follow and cancel buttons is visible, chosen by isIs_follow. On
            // the user page or "me" scenes, both are hidden.
            if (mItem.isIs_follow()){
                bt_attention.setVisibility(View.GONE);
                bt_attention_cancel.setVisibility(View.VISIBLE);
            }else {
                bt_attention.setVisibility(View.VISIBLE);
                bt_attention_cancel.setVisibility(View.GONE);
            }
        }

        // NO_FULL sizing: with more than one element each card is 300dp wide, the first has a 15dp
        // left margin and the rest 0, and all have 10dp on the right. Otherwise the card fills the
        // screen minus 15dp each side; for example, a 1080px screen at density 3 gives 1080 - 45*2
        // = 990px.
        if(layoutId == LAYOUT_ITEM_NO_FULL) {
            ViewGroup.LayoutParams layoutParams = cell_nested.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                if (StrNumUtil.notEmptyList(mListForJudgeSizeOne) && mListForJudgeSizeOne.size() > 1) {
                    params.width = StrNumUtil.dp2px(mContext, 300);
                    params.leftMargin =  StrNumUtil.dp2px(mContext, position == 0 ? 15 : 0);
                    params.rightMargin = StrNumUtil.dp2px(mContext, 10);
                }else{
                    params.width = ScreenUtils.getWidth(mContext) - StrNumUtil.dp2px(mContext, 15) * 2;
                    params.leftMargin = StrNumUtil.dp2px(mContext, 15);
                    params.rightMargin = StrNumUtil.dp2px(mContext, 15);
                }
            }
        }


        // Staggered rows show the like count and a red or gray icon, and tag ll_praise so its
        // click can find the position.
        if (layoutId == LAYOUT_ITEM_STAGGERED) {
            tv_praise.setText("" + mItem.getLike_num());
            ivPraise.setImageResource(mItem.isIs_like() ? R.mipmap.user_parise_red : R.mipmap.user_parise_gray);
            ll_praise.setTag(position);
        }


        // The more-stream scene hides the user block. This method never sets it back to visible,
        // so a holder reused outside that scene keeps it hidden.
        if (CommonAdapterUtil.is_more_stream(scene))
            container_user.setVisibility(View.GONE);

        if (iv_collect != null)
            iv_collect.setImageResource(mItem.is_collect ? R.mipmap.icon_colloet_normal_yes : R.mipmap.icon_colloet_normal_no);


        // Every view routed to onClick needs this position tag, because onClick casts the tag
        // straight to int.
        cell.setTag(position);

        bt_avatar.setTag(position);
        bt_attention.setTag(position);
        bt_attention_cancel.setTag(position);

        if (bt_collect != null)
            bt_collect.setTag(position);

        if (bt_share != null)
            bt_share.setTag(position);


        // Present only in some layouts; when present, it loops from frame 0 like the scenery
        // animation.
        if (playingLottie != null) {
            playingLottie.setAnimation("lottie/more/live_list/live_list.json");
            playingLottie.setRepeatCount(Integer.MAX_VALUE);
            playingLottie.setProgress(0f);
            playingLottie.playAnimation();
        }
    }



    /**
     * Passes the position from the clicked view's tag to the listener, then reports the click to
     * the Sensors analytics helper.
     */
    @Override
    public void onClick(final View v) {
        if (mListener != null)
            mListener.onItemClick(v, (int) v.getTag(), null);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * Handles a click on any tagged view of a live row, given the backing list and the position.
     * Only the view id is switched on; for an id not listed, nothing happens beyond resolving the
     * entity. mPresenter is used without a null check in the follow, praise, collect and share
     * cases.
     */
    public static void dealOnViewItemClickListener(Context mContext, final int scene,

                                                    final CommonPresenter mPresenter,
                                                    final FragmentSearchEntrance.SearchListener searchListener,
                                                    final List<?> dataList,
                                                    final RxDataListAdapter listAdapter,
                                                    final CommonPagerAdapter pagerAdapter,
                                                    final LoadMoreInDetailCallBackMoreLive loadMoreListener,
                                                    @Nullable NeedShowUpButtonListener needShowUpButtonListener,
                                                    final View v, int position) {
        //模型
        final Object obj = dataList.get(position);
        // Elements may be LiveEntity or MixtureEntity wrapping one. Anything else, or a mixture
        // without a live, ends the click with no effect.
        final LiveEntity entity;
        if(obj instanceof LiveEntity)
            entity = (LiveEntity) obj;
        else if (obj instanceof MixtureEntity)
            entity = ((MixtureEntity)obj).getLive();
        else
            entity = null;

        if (entity == null)
            return;

        final String user_id = entity.getUser_id();
        switch (v.getId()) {
            case R.id.cell:
                //隐藏“回到顶部”的按钮
                if (needShowUpButtonListener != null)
                    needShowUpButtonListener.onItemClickForDfDismiss();


                // Records search history and analytics only when a search listener and presenter
                // are both supplied.
                if (searchListener != null && mPresenter != null)
                    searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 30, CommonAdapterUtil.is_search_total(scene));

                //setLoadReferrerPageName
                ShuJuMaiDianUtils.videoLoadReferrer = ShuJuMaiDianUtils.scene2PageName(scene);
                // Search-result clicks are reported with a different tab label for the
                // combined-results scenes and the plain live search scene.
                if (scene == CommonAdapterUtil.search_total_rv || scene == CommonAdapterUtil.search_total_vp) {
                    if (mPresenter != null)
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(), "综合", "相关直播", entity.getRoom_id(), entity.getRoom_name(), "直播");
                }else if (scene == CommonAdapterUtil.normal_search) {
                    if (mPresenter != null)
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(), "直播", "", entity.getRoom_id(), entity.getRoom_name(), "直播");
                }


                // List mode opens the detail pager with up to 300 items; the other mode opens a
                // single room by id.
                if (CommonAdapterUtil.live_detail_is_list(scene)) {
                    int finalPage;
                    int dataSize1 = dataList.size();
                    int maxSize = 300;
                    List<Object> listAll = new ArrayList<>();
                    // Lists over 300 are cut to a sublist built from position. finalPage is
                    // position+300 minus the size when that passes the end, else 0. Size 350 at
                    // position 100 gives 400-350 = 50; position 20 gives 320, which is not over
                    // 350, so 0.
                    if (dataSize1 > maxSize) {
                        listAll.addAll(StrNumUtil.safeSublistBaseP(dataList, position, maxSize));
                        finalPage = position + maxSize;
                        finalPage = finalPage > dataSize1 ? finalPage - dataSize1 : 0;
                    }else {
                        // Short lists go through whole, and the starting index is simply the
                        // clicked position.
                        listAll.addAll(dataList);
                        finalPage = position;
                    }
                    FragmentLiveDetail.realStart(MainActivity.getBaseFragment(), 0, (ArrayList) listAll, finalPage, true, loadMoreListener);
                }
                else {
                    if (entity.getRoom_id() != null)
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), entity.getRoom_id());
                }

                // Analytics run after navigation inside a try, so an exception here is printed and
                // does not undo the page opened above.
                try {
                    String actionId = "";
                    // The first scene that matches picks the event id. If none matches, it stays
                    // empty and the event is still sent with it.
                    if (CommonAdapterUtil.is_home_first(scene))
                        actionId = "shouye_zhiboliu_dianjineirong";
                    else if (CommonAdapterUtil.is_more_stream(scene))
                        actionId = "zhiboxiangqing_gengduozhibo_dianjineirong";
                    else if (CommonAdapterUtil.is_live_special(scene))
                        actionId = "shouye_zhibo_zhuantiliebiao_dianjineirong";
                    else if (CommonAdapterUtil.is_topic_detail(scene))
                        actionId = "huatixiangqing_dianjizhibo";
                    else if (CommonAdapterUtil.is_mixture_type_first_follow(scene) || CommonAdapterUtil.is_mixture_type_first_recommend(scene))
                        actionId = "shouye_zhiboliu_dianjineirong";
                    else if (CommonAdapterUtil.is_scenery_detail(scene))
                        actionId = "JQshouye_LIVE";

                    CMobclickAgentUtils.onEvent(mContext, actionId, "zhiboid", entity.getLive_source_id(), "zhibobiaoti", entity.getRoom_name());

                    // Sent for every scene; its event name is empty unless the scene is home-first
                    // or home-first-follow-with-login.
                    CMobclickAgentUtils.onEvent(mContext, CommonAdapterUtil.is_home_first(scene) ? "shouye_zhibolanmu_quanbu_dianjineirong": CommonAdapterUtil.is_home_first_follow_haslogin(scene) ? "shouye_guanzhulanmu_dianjineirong" : "", "yijibiaoqian",
                            StrNumUtil.notEmptyList(entity.getTags()) ? entity.getTags().get(0) : "", "zhibobiaoti", entity.getRoom_name());
                    ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer, ShuJuMaiDianUtils.maidianPageName, entity.getRoom_id(), entity.getRoom_name(), "直播");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.bt_avatar:
                // Opening the user page needs no login check, unlike the actions below.
                FragmentUserDetail.start(MainActivity.getBaseFragment(), user_id);
                break;

            case R.id.bt_attention:
            case R.id.bt_attention_cancel:
                // The follow, praise, collect and share actions return early when checkLogin is
                // false.
                if (!BaseActivity.checkLogin())
                    return;

                // True means follow and false means unfollow, taken from which of the two buttons
                // was clicked.
                final boolean attention = v.getId() == R.id.bt_attention;

                if (CommonAdapterUtil.is_home_first(scene) && attention)
                    CMobclickAgentUtils.onEvent(mContext, "shouye_zhibo_guanzhu", "zhiboid", entity.getLive_source_id(), "zhibobiaoti", entity.getRoom_name());

                mPresenter.fans_behaviour(user_id, attention)
                        .subscribe(new HandleSubscriber<Boolean>(){
                            @Override
                            public void onNext(Boolean aBoolean) {
                                // Marks every item by the same user, not just the clicked one.
                                // Each element is cast to the type of the clicked element, so the
                                // list must hold only that one type.
                                final int listSize = dataList.size();
                                if (obj instanceof LiveEntity) {
                                    for (int i = 0; i < listSize; i++) {
                                        LiveEntity entity = (LiveEntity) dataList.get(i);
                                        if (Objects.equals(user_id, entity.getUser_id()))
                                            entity.setIs_follow(attention);
                                    }
                                }
                                else if (obj instanceof MixtureEntity) {
                                    for (int i = 0; i < listSize; i++) {
                                        LiveEntity liveEntity = ((MixtureEntity) dataList.get(i)).getLive();
                                        if (liveEntity != null && Objects.equals(user_id, liveEntity.getUser_id()))
                                            liveEntity.setIs_follow(attention);
                                    }
                                }

                                // Redraw after the entities change, so both follow buttons on all
                                // affected rows reflect the new state.
                                CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);

                                if (attention)
                                    ToastMaster.showToast(mContext, "关注成功");
                                else
                                    ToastMaster.showToast(mContext, "取消关注成功");

                                // Broadcasts the new follow state so other screens can update
                                // their buttons for this user.
                                EasyEventBusUtils.NotifyAttentionBtn(user_id, attention);

                            }
                        });
                break;


            case R.id.ll_praise:
                if (!BaseActivity.checkLogin())
                    return;

                // Toggles the like state. The count changes only after the call succeeds: 12 not
                // liked becomes 13 liked, and unliking subtracts 1.
                final boolean isIsLike= !entity.isIs_like();
                mPresenter.live_like(entity.getRoom_id(), isIsLike)
                        .subscribe(new HandleSubscriber<Boolean>(){
                            @Override
                            public void onNext(Boolean aBoolean) {
                                entity.setLike_num(entity.getLike_num() + (isIsLike? 1 : -1));
                                entity.setIs_like(isIsLike);
                                CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                            }
                        });
                break;

            case R.id.bt_collect:
                if (!BaseActivity.checkLogin())
                    return;

                // Requests the opposite of the current collect state, and the entity flag is set
                // only on success.
                final boolean doCollect = !entity.is_collect;
                mPresenter.live_collect(entity.getRoom_id(), doCollect)
                        .subscribe(new HandleSubscriber<Boolean>(){
                            @Override
                            public void onNext(Boolean aBoolean) {
                                entity.is_collect = doCollect;
                                ToastMaster.showToast(mContext, doCollect ? "收藏成功" : "取消收藏成功");

                                CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                            }
                        });

                // Logged right after subscribing, whether or not the collect call later succeeds.
                CMobclickAgentUtils.onEvent(mContext, "shouye_zhibolanmu_quanbu_dianjishoucang", "yijibiaoqian",
                        StrNumUtil.notEmptyList(entity.getTags()) ? entity.getTags().get(0) : "",
                        "zhibobiaoti", entity.getRoom_name());
                break;

            case R.id.bt_share:
                if (!BaseActivity.checkLogin())
                    return;

                CMobclickAgentUtils.onEvent(mContext, "zb-fenxiang");

                // The share popup's callback flips the collect flag locally, shows the matching
                // toast and refreshes the adapters.
                ShareLivePop.showSharePop(mContext, mPresenter.getLifecycleable(), entity, 100, null, () -> {
                    entity.is_collect = !entity.is_collect;
                    ToastMaster.showToast(mContext, entity.is_collect ? "收藏成功" : "取消收藏成功");
                    CommonAdapterUtil.listAndPagerNotify(listAdapter, pagerAdapter, v);
                });

                CMobclickAgentUtils.onEvent(mContext, "shouye_zhibolanmu_quanbu_dianjifenxiang", "yijibiaoqian",
                        StrNumUtil.notEmptyList(entity.getTags()) ? entity.getTags().get(0) : "",
                        "zhibobiaoti", entity.getRoom_name());
                break;
        }
    }







}
