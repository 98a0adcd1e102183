/*
 * Fills a map or scenery card from a StoryDetail and routes clicks on it. The adapter creates each
 * holder with a layout id and a scene. dealItemView draws the item, choosing between the staggered
 * scenery fields and the regular map fields by that layout id, and tags the clickable views with
 * the value it received. Clicks arrive in onClick, which passes that tag to the item listener as
 * the position. The static dealOnViewItemClickListener is the shared handler such a listener can
 * call: it looks up the entity at that position and, depending on which view was clicked,
 * collects, likes, shares, opens the author's page or opens the map detail.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.permission.RxPermissionUtils;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShenCeMaiDianUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.AntiShake.AntiShakeUtil;
import com.pribenex.utils.commonDialog.ShareFootPop;
import com.pribenex.widget.ScaleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;
import java.util.Objects;

public class MapListViewHolder extends RxDataListAdapter.ViewHolder {
    public static final int LAYOUT_ITEM = R.layout.item_map_list;
    public static final int LAYOUT_ITEM_STAGGERED = R.layout.item_map_list_staggered;
    private Context mContext;
    /**
     * May be null; in that case clicks are only reported to analytics.
     */
    private OnViewItemClickListener mListener;
    /**
     * Layout this holder's view was inflated from. It must equal the id the adapter inflated,
     * because dealItemView branches on it.
     */
    private int layoutId;
    /**
     * Scene number from the adapter. It controls the spacers, the review badge and which analytics
     * events fire.
     */
    private int scene;

    View cell;
    ImageView iv_bg;

    ImageView iv_remen;
    TextView tvTitle;
    ImageView ivUserAvatar;
    TextView tvUserName;
    TextView tvCoverStart;
    TextView tvNoPass;

    View btAvatar;

    //-----------------地图列表------------------
    TextView tvCoverEnd;
    ImageView view_cover_link;
    TextView tvCoverNumNation;
    TextView tvCoverNumCity;
    TextView tvCoverNumMedia;
    TextView tvCoverNumName;
    View bt_collect;
    ImageView iv_collect;
    View bt_share;
    TextView tv_tag;
    View tv_tag_line;

    //-----------------景点列表------------------
    ScaleLayout scale_layout;
    ImageView ivPraise;
    TextView tvPraise;
    View llPraise;
    View space_start;
    View space_end;

    MapListViewHolder(View itemView, Context context, OnViewItemClickListener listener, int layoutId, int scene) {
        super(itemView);
        // Binding runs before the other fields are set and fills the view fields from itemView by
        // resource id.
        ButterKnife.bind(this, itemView);
        mContext = context;
        this.mListener = listener;
        this.layoutId = layoutId;
        this.scene = scene;
    }

    /**
     * Reads the position that dealItemView stored in the view's tag, so dealItemView must have run
     * for this holder before any click.
     */
    public void onClick(View v) {
        if (mListener != null) {
            mListener.onItemClick(v, (Integer) v.getTag(), null);
        }
        // Reported to the Sensors analytics SDK even when no listener is set.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * viewType is stored in the click tags and later read back as the list position, so callers
     * must pass the item's index here. A null item returns early and leaves the previous contents
     * of a recycled view on screen.
     */
    void dealItemView(StoryDetail mItem, int viewType) {
        if (mItem == null) {
            return;
        }
        if (CommonAdapterUtil.is_mixture_type_daka_picture(scene)) {
            if (space_start != null) {
                // Even values show the leading spacer and odd values the trailing one. So 0 pads
                // the start, 1 pads the end and 2 pads the start again, alternating down the list.
                if (viewType % 2 == 0) {
                    space_start.setVisibility(View.VISIBLE);
                    space_end.setVisibility(View.GONE);
                } else {
                    space_start.setVisibility(View.GONE);
                    space_end.setVisibility(View.VISIBLE);
                }
            }
        }
        RxImageUtils.loadImage(mContext, mItem.getMapCoverUrl(), iv_bg, R.mipmap.ic_default, true);
        int recommend_type = mItem.recommend_type;
        // Example: recommend_type 10 shows the remen icon and 20 the jingxuan icon. Any other
        // value, including 0, yields 0 and hides the badge.
        int ivRemenId = recommend_type == 10 ? R.mipmap.icon_tu_remen : recommend_type == 20 ? R.mipmap.icon_tu_jingxuan : 0;
        if (ivRemenId != 0) {
            iv_remen.setVisibility(View.VISIBLE);
            iv_remen.setImageResource(ivRemenId);
        } else {
            iv_remen.setVisibility(View.GONE);
        }
        tvTitle.setText(mItem.title);
        RxImageUtils.loadImage(mContext, mItem.user_avatar, ivUserAvatar, R.mipmap.avatar_default, true);
        tvUserName.setText(mItem.user_name);
        tvCoverStart.setText(mItem.start_pos);


        ////////景点独有
        if (layoutId == LAYOUT_ITEM_STAGGERED) {
            // Numbers are concatenated into strings because TextView.setText(int) would treat an
            // int as a string resource id.
            tvPraise.setText("" + mItem.like_num);
            ivPraise.setImageResource(mItem.is_like ? R.mipmap.user_parise_red : R.mipmap.user_parise_gray);
            scale_layout.setScale(mItem.getMapCoverScale());
            // Objects.equals also treats two null positions as equal, so a card with neither start
            // nor end takes the same-place branch with the small icon.
            if (Objects.equals(mItem.start_pos, mItem.end_pos)) {
                tvCoverEnd.setVisibility(View.GONE);
                view_cover_link.setImageResource(R.mipmap.icon_map_start_end_small);
            } else {
                tvCoverEnd.setVisibility(View.VISIBLE);
                tvCoverEnd.setText(mItem.end_pos);
                view_cover_link.setImageResource(R.mipmap.icon_map_start_end_big);
            }

        } else {

            // Unlike the staggered card, the regular card hides the link icon entirely when start
            // and end match, rather than swapping its image.
            if (Objects.equals(mItem.start_pos, mItem.end_pos)) {
                tvCoverEnd.setVisibility(View.GONE);
                view_cover_link.setVisibility(View.GONE);
            } else {
                tvCoverEnd.setVisibility(View.VISIBLE);
                view_cover_link.setVisibility(View.VISIBLE);
                tvCoverEnd.setText(mItem.end_pos);
            }

            ///////////////地图独有/////////////////////////
            iv_collect.setImageResource(mItem.is_collect ? R.mipmap.icon_colloet_normal_yes : R.mipmap.icon_colloet_normal_no);
            tvCoverNumNation.setText("" + mItem.nation_count);
            tvCoverNumCity.setText("" + mItem.city_count);
            // Example: picture_count 0 with video_count 3 shows "3" under the video label.
            // picture_count 4 shows "4" under the photo label, whatever the video count is.
            if (mItem.picture_count == 0) {
                tvCoverNumMedia.setText("" + mItem.video_count);
                tvCoverNumName.setText("视频");
            } else {
                tvCoverNumMedia.setText("" + mItem.picture_count);
                tvCoverNumName.setText("照片");
            }

            if (!TextUtils.isEmpty(mItem.first_tag_name)) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag_line.setVisibility(View.VISIBLE);
                tv_tag.setText("#" + mItem.first_tag_name);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space, so cards with and without a
                // tag keep the same layout.
                tv_tag.setVisibility(View.INVISIBLE);
                tv_tag_line.setVisibility(View.INVISIBLE);
            }

            // The review badge is handled only in user-page scenes; elsewhere tvNoPass is never
            // touched. State 60 shows the red not-approved badge, and every other state, including
            // 10 and 20, hides it.
            if (CommonAdapterUtil.is_user_page_or_me(scene)) {
                if (mItem.state == 60) {
                    tvNoPass.setVisibility(View.VISIBLE);
                    tvNoPass.setText("审核未通过");
                    tvNoPass.setBackgroundResource(R.drawable.shape_solid_redff48_r2);
                } else if (mItem.state == 10 || mItem.state == 20) {
                    tvNoPass.setVisibility(View.GONE);
                } else {
                    tvNoPass.setVisibility(View.GONE);
                }
            }
        }

        // 点击时由 onClick 从 tag 中取出位置
        cell.setTag(viewType);
        btAvatar.setTag(viewType);
        // Collect, share and praise controls may be null, so they are tagged only when bound.
        // Clicks on untagged views would reach onClick without a position.
        if (bt_collect != null) {
            bt_collect.setTag(viewType);
        }
        if (bt_share != null) {
            bt_share.setTag(viewType);
        }
        if (llPraise != null) {
            llPraise.setTag(viewType);
        }
    }


/////////////////////////////////通用//////////////////////////////////////////////////////
    public static void dealOnViewItemClickListener(Context mContext,int scene,
                                             CommonPresenter mPresenter,
                                             FragmentSearchEntrance.SearchListener searchListener,
                                             List<?> dataList, RxDataListAdapter mAdapter, View v, int position) {
        // An item may be a StoryDetail or a MixtureEntity wrapping one. Any other type, or a
        // wrapper with no footprint, yields null and the click is ignored. position must be a
        // valid index into dataList.
        Object o = dataList.get(position);
        StoryDetail entity = null;
        if (o instanceof StoryDetail) {
            entity = (StoryDetail) o;
        } else if (o instanceof MixtureEntity) {
            entity = ((MixtureEntity) o).getFootprint();
        }
        if (entity == null) return;
        switch (v.getId()) {
            //地图请求接口
            case R.id.bt_collect: {
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // The new state is computed before the request but applied to the entity only in
                // onNext. The card therefore changes only after the server call emits a result.
                final boolean doCollect = !entity.is_collect;
                StoryDetail finalEntity = entity;
                mPresenter.footprint_collect(entity.footprint_id, doCollect).subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        finalEntity.is_collect = doCollect;
                        ToastMaster.showToast(mContext, doCollect ? "收藏成功" : "取消收藏成功");
                        CommonAdapterUtil.listAndPagerNotify(mAdapter, null, v);
                    }
                });
            }
            break;
            case R.id.ll_praise: {
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                final boolean doLike = !entity.is_like;
                StoryDetail finalEntity = entity;
                mPresenter.footprint_like(entity.footprint_id, doLike).subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Example: like_num 5 with is_like false becomes 6 and liked. Tapping
                        // again sends doLike false and brings it back to 5.
                        finalEntity.like_num += (doLike ? 1 : -1);
                        finalEntity.is_like = doLike;
                        CommonAdapterUtil.listAndPagerNotify(mAdapter, null, v);
                    }
                });
            }
            break;
            case R.id.bt_share: {
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // Entities that FragmentMapDetail.isNoPass reports as not approved cannot be
                // shared. A toast explains this and nothing else happens.
                if (FragmentMapDetail.isNoPass(entity.state)){
                    ToastMaster.showToast(mContext,"未通过审核的作品不能分享");
                    return;
                }
                StoryDetail finalEntity1 = entity;
                // mContext is cast to FragmentActivity, so this handler must be given a context of
                // that type. Sharing starts only when the storage permission result is true.
                RxPermissionUtils.storage((FragmentActivity) mContext, aBoolean -> {
                    if (aBoolean) {
                        ShareFootPop.showPopSingle(
                                mContext,
                                mPresenter.getLifecycleable(),
                                finalEntity1,
                                finalEntity1.nation_count + "",
                                finalEntity1.city_count + "",
                                finalEntity1.getSiteCount(),
                                () -> {
                                    // This popup callback toggles is_collect, shows the toast and
                                    // refreshes the list the same way the collect button does,
                                    // keeping the card in step.
                                    finalEntity1.is_collect = !finalEntity1.is_collect;
                                    ToastMaster.showToast(mContext, finalEntity1.is_collect ? "收藏成功" : "取消收藏成功");
                                    CommonAdapterUtil.listAndPagerNotify(mAdapter, null, v);
                                });

                        ShuJuMaiDianUtils.mapClick(finalEntity1.user_name,finalEntity1.footprint_id+"","分享");
                    }
                });

            }
            break;
            //通用
            case R.id.bt_avatar: {
                // The author's page is opened on MainActivity's base fragment, whatever screen the
                // list is in.
                FragmentUserDetail.start(MainActivity.getBaseFragment(), entity.user_id);
            }
            break;
            case R.id.cell: {
                // When AntiShakeUtil.check returns true, the tap is dropped before any history,
                // analytics or navigation.
                if(AntiShakeUtil.check()){
                    return;
                }
                // The search keyword is saved to history only when both a search listener and a
                // presenter were supplied.
                if (searchListener != null && mPresenter != null) {
                    searchListener.onPutHistoryAndMob(
                            mContext, mPresenter.getKeyword(), 40, CommonAdapterUtil.is_search_total(scene));
                }
                //保存来源页面供埋点
                ShuJuMaiDianUtils.mapLoadReferrer =  ShuJuMaiDianUtils.scene2PageName(scene) ;
                //神策搜索结果内容点击
                if (scene == CommonAdapterUtil.search_total_rv || scene == CommonAdapterUtil.search_total_vp) {
                    // Combined-search scenes report the click with a related-MAP label, while
                    // normal search sends an empty label. Other scenes send no search-result
                    // event.
                    if (mPresenter != null) {
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(), "MAP", "相关MAP", entity.footprint_id + "", entity.title, "MAP");
                    }

                } else if (scene == CommonAdapterUtil.normal_search) {
                    if (mPresenter != null) {
                        ShenCeMaiDianUtils.SearchResultClick(mPresenter.getKeyword(), "MAP", "", entity.footprint_id + "", entity.title, "MAP");
                    }
                }
                // mapLoadReferrer was set above from the scene and is read again by
                // onEventContentClick below. It must be assigned before that call.
                FragmentMapDetail.start(MainActivity.getBaseFragment(), entity.footprint_id,entity.audit_opinion_descs);
                // Follow and recommend scenes log their own event names. Any other scene passes an
                // empty event id.
                CMobclickAgentUtils.onEvent(mContext, CommonAdapterUtil.is_foot_follow(scene) ? "zj-guanzhu-neirong" : (CommonAdapterUtil.is_foot_recommend(scene) ? "zj-tuijian-neirong" : ""));

                //公共埋点
                ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.mapLoadReferrer,ShuJuMaiDianUtils.maidianPageName,entity.room_id,
                        entity.title,"MAP");
            }
            break;
            default:
                break;

        }

    }
}
