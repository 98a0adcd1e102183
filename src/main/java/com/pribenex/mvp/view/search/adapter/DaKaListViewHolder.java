/*
 * Binds one DaKaEntity to an item view and handles taps on its cell, avatar and like control.
 * dealItemView fills the cover, location, title, user, tag, duration, view count and like state.
 * It skips widgets the current layout lacks and stores the item position as the tag of the
 * clickable views. onClick reads that tag and forwards it to the listener. The static
 * dealOnViewItemClickListener uses such a position to open a video or picture detail or a user
 * page, or to toggle the like through the presenter and refresh the list.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.utilbox.HandleSubscriber;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.DaKaEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.base.activity.BaseActivity;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.scenery.FragmentPictureDetail;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.user.fragment.FragmentUserDetail;
import com.pribenex.ugc.clockin.FragmentDouyinPlay;
import com.pribenex.utils.cgyutils.AntiShake.AntiShakeUtil;
import com.pribenex.widget.ScaleLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class DaKaListViewHolder extends RxDataListAdapter.ViewHolder {

    /**
     * Holders built with this layout id scale the cover to the item's own ratio; the video layout
     * does not.
     */
    public static final int LAYOUT_ITEM_STAGGERED = R.layout.item_daka_list_staggered;
    public static final int LAYOUT_ITEM_VIDEO = R.layout.item_daka_list_video;


    private Context mContext;

    private int layoutId;

    private OnViewItemClickListener mListener;

    /**
     * Bound by ButterKnife in the constructor. cell and btAvatar are used without null checks, so
     * every item layout must contain them; the other views are optional.
     */
    View cell;


    View llPraise;

    ImageView ivPraise;

    TextView tvPraise;

    TextView tv_location;

    ScaleLayout scale_layout;
    ImageView iv_bg;
    TextView tvTitle;




    TextView tv_tag;
    View tv_tag_line;



    View btAvatar;
    ImageView ivUserAvatar;
    TextView tvUserName;

    TextView tv_duration;
    TextView tv_num;
    View iv_video_flag;
    View space_start;
    View space_end;

    private int scene;

    /**
     * viewType is a layout id, compared with LAYOUT_ITEM_STAGGERED in dealItemView; scene selects
     * the scene-specific spacing and click behaviour.
     */
    DaKaListViewHolder(final View view, Context context, OnViewItemClickListener mListener, int viewType, int scene) {
        super(view);
        ButterKnife.bind(this, view);
        this.mContext = context;
        this.mListener = mListener;
        this.layoutId = viewType;
        this.scene = scene;
    }


    /**
     * The position tag comes from dealItemView, so only views tagged there should route to this
     * handler.
     */
    public void onClick(View p0) {
        if (mListener != null) {
            mListener.onItemClick(p0, (int) p0.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(p0);
    }


    void dealItemView(DaKaEntity mItem, int position) {
        if (mItem == null) {
            return;
        }

        // In the picture-mixture scene, even positions show the start spacer and odd positions the
        // end spacer (position 4 start, position 5 end). Only space_start is null-checked, so a
        // layout that has it must also have space_end.
        if (CommonAdapterUtil.is_mixture_type_daka_picture(scene) && space_start != null) {
            if (position % 2 == 0) {
                space_start.setVisibility(View.VISIBLE);
                space_end.setVisibility(View.GONE);
            } else {
                space_start.setVisibility(View.GONE);
                space_end.setVisibility(View.VISIBLE);
            }
        }

        RxImageUtils.loadImage(mContext, mItem.getCoverUrl(), iv_bg, R.mipmap.ic_default, true);
        if (layoutId == LAYOUT_ITEM_STAGGERED) {
            scale_layout.setScale(mItem.getCoverScale());
        }

        tv_location.setText(mItem.getShowPosition());

        tvTitle.setText(mItem.clocking_title);

        RxImageUtils.loadImage(mContext, mItem.user_avatar, ivUserAvatar, R.mipmap.avatar_default, true);
        tvUserName.setText(mItem.user_name);

        if (tv_tag_line != null && tv_tag != null) {

            // The tag is shown as "#" plus its name; without a tag the views turn INVISIBLE rather
            // than GONE, so the item keeps its height.
            if (mItem.first_tag != null) {
                tv_tag.setVisibility(View.VISIBLE);
                tv_tag_line.setVisibility(View.VISIBLE);
                tv_tag.setText(
                        "#" +
                                mItem.first_tag.tag_name
                );
            } else {
                tv_tag.setVisibility(View.INVISIBLE);
                tv_tag_line.setVisibility(View.INVISIBLE);
            }
        }

        if (tv_duration != null) {
            tv_duration.setText(mItem.video_duration);
        }
        if (tv_num != null) {
            tv_num.setText(mItem.view_num + "");
        }

        if (iv_video_flag != null) {
            // Media type 20, the video check-in type, shows the video flag.
            iv_video_flag.setVisibility(mItem.media_type == 20 ? View.VISIBLE : View.INVISIBLE);
        }
        // The count and icon views are assumed present whenever the like container exists; the
        // icon reflects is_like.
        if (llPraise != null) {
            tvPraise.setText(mItem.like_num + "");
            ivPraise.setImageResource(mItem.is_like ? R.mipmap.user_parise_red : R.mipmap.user_parise_gray);
            llPraise.setTag(position);
        }

        // These tags carry the position that onClick and dealOnViewItemClickListener use to find
        // the item.
        cell.setTag(position);
        btAvatar.setTag(position);

    }


    /**
     * The list may hold DaKaEntity items or MixtureEntity items, which are unwrapped through
     * getClocking. Any other element, or a null clocking, ends the handling with no action.
     */
    public static void dealOnViewItemClickListener(Context mContext, int scene, CommonPresenter mPresenter, FragmentSearchEntrance.SearchListener searchListener, List<?> data, RxDataListAdapter adapter, View v, int position) {

        Object object = data.get(position);
        DaKaEntity mItemm = null;
        if (object instanceof DaKaEntity) {
            mItemm = (DaKaEntity) object;
        } else if (object instanceof MixtureEntity) {
            MixtureEntity mixtureEntity = (MixtureEntity) object;
            mItemm = mixtureEntity.getClocking();
        }
        if (mItemm == null) {
            return;
        }
        DaKaEntity mItem = mItemm;

        switch (v.getId()) {
            case R.id.cell:

                // When AntiShakeUtil.check() returns true, the tap is ignored.
                if (AntiShakeUtil.check()) {
                    return;
                }


                // Search history is recorded only when both a search listener and a presenter are
                // given.
                if (searchListener != null && mPresenter != null) {
                    searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(),
                            110,
                            CommonAdapterUtil.is_search_total(scene));
                }
                // Type 20 opens the video player and type 10 the picture detail; any other type
                // opens nothing. The player's flag is false only in the two user-video scenes.
                if (mItem.media_type == 20) {
                    //视频打卡
                    FragmentDouyinPlay.start(
                            MainActivity.getBaseFragment(),

                            mItem.clocking_id,
                            !(scene == CommonAdapterUtil.mixture_type_user_video
                                    || scene == CommonAdapterUtil.mixture_type_user_video_me
                            )

                    );
                }
                else if (mItem.media_type == 10) {
                    //图片打卡
                    FragmentPictureDetail.start(
                            mItem.clocking_id
                    );
                }

                break;

            case R.id.bt_avatar:

                FragmentUserDetail.start(
                        MainActivity.getBaseFragment(),
                        mItem.user_id
                );
                break;

            case R.id.ll_praise:
                // Users who are not logged in are stopped here before any request is sent.
                if (!BaseActivity.checkLogin()) {
                    return;
                }
                // This branch needs a non-null presenter. The like count and is_like change only
                // when the request succeeds, by plus or minus one: a liked item with 5 likes
                // becomes 4 and not liked. The list or pager holding the view is then refreshed.
                boolean doLike = !mItem.is_like;
                DaKaEntity entity = mItem;
                mPresenter.clocking_like(
                        mItem.clocking_id,
                        doLike
                ).subscribe(new HandleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                        entity.like_num += doLike ?
                                1 : -1;
                        entity.is_like = doLike;
                        CommonAdapterUtil.listAndPagerNotify(adapter, null, v);
                    }
                });
                break;


        }
    }
}
