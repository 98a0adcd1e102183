/*
 * Binds one TopicsBean into a row whose look depends on the layout resource given to the
 * constructor, and sends clicks on such rows onward. The constructor binds views through
 * ButterKnife and precomputes a width for the room and search-total layouts. Most view fields are
 * optional because each layout holds only some of them. dealItemView picks a branch by layoutId,
 * fills text and images, and stores the adapter position as the tag of cell, and of tv_column_more
 * in the home recommend layout. onClick hands that tag to the OnViewItemClickListener. The static
 * dealOnViewItemClickListener takes such a view and position, resolves the item in a list, logs
 * events and opens the topic detail.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.LiveEntity;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.pribenex.mvp.model.entity.TopicsBean;
import com.pribenex.mvp.model.entity.VideoEntity;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.mvp.presenter.CommonPresenter;
import com.pribenex.mvp.view.main.activity.MainActivity;
import com.pribenex.mvp.view.main.fragment.FragmentLiveDetail;
import com.pribenex.mvp.view.main.fragment.FragmentTopicDetail;
import com.pribenex.mvp.view.main.fragment.FragmentVideoDetailRecommend;
import com.pribenex.mvp.view.search.fragment.FragmentSearchEntrance;
import com.pribenex.mvp.view.story.fragment.FragmentMapDetail;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.utils.cgyutils.CMobclickAgentUtils;
import com.pribenex.utils.ShuJuMaiDianUtils;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class TopicListViewHolder extends RxDataListAdapter.ViewHolder {
    /**
     * The layout ids double as the mode switch for dealItemView. LAYOUT_SEARCH_RECOMMEND shares
     * item_search_topic with LAYOUT_SEARCH_TOPIC, and LAYOUT_VIDEO_ROOM shares a layout with
     * LAYOUT_LIVE_ROOM, so each pair always takes the same branch.
     */
    public static final int LAYOUT_SEARCH_TOPIC = R.layout.item_search_topic;
    public static final int LAYOUT_SEARCH_RECOMMEND = R.layout.item_search_topic;
    public static final int LAYOUT_SEARCH_TOTAL = R.layout.item_topic_search_total;
    public static final int LAYOUT_VIDEO_ROOM = R.layout.item_topic_live_and_video_room;
    public static final int LAYOUT_LIVE_ROOM = R.layout.item_topic_live_and_video_room;
    public static final int LAYOUT_CREATE = R.layout.item_topic_for_create;
    public static final int LAYOUT_SQUARE = R.layout.item_topic_square;
    public static final int LAYOUT_HOME_FIRST = R.layout.item_topic_home_first;
    public static final int LAYOUT_HOME_FIRST_RECOMMEND = R.layout.item_topic_home_first_recommend;
    @BindView(R.id.cell)
    View cell;
    @BindView(R.id.tv_topic_name)
    TextView tv_topic_name;
    @Nullable
    @BindView(R.id.iv_big)
    ImageView iv_big;
    @Nullable
    @BindView(R.id.container_small)
    View container_small;
    @Nullable
    @BindView(R.id.iv_small0)
    ImageView iv_small0;
    @Nullable
    @BindView(R.id.iv_small1)
    ImageView iv_small1;
    @Nullable
    @BindView(R.id.iv_small2)
    ImageView iv_small2;
    @Nullable
    @BindView(R.id.iv_small3)
    ImageView iv_small3;
    @Nullable
    @BindView(R.id.iv_topic_tuijian)
    View iv_topic_tuijian;
    @Nullable
    @BindView(R.id.tv_topic_new)
    View tv_topic_new;
    @Nullable
    @BindView(R.id.tv_topic_num)
    TextView tv_topic_num;
    @Nullable
    @BindView(R.id.tv_tag_name)
    TextView tv_tag_name;
    @Nullable
    @BindView(R.id.rv_recommend_list)
    RecyclerView rv_recommend_list;
    @Nullable
    @BindView(R.id.iv_head0)
    ImageView iv_head0;
    @Nullable
    @BindView(R.id.iv_head1)
    ImageView iv_head1;
    @Nullable
    @BindView(R.id.iv_head2)
    ImageView iv_head2;
    @Nullable
    @BindView(R.id.tv_column_more)
    View tv_column_more;
    /**
     * 话题总结果item，一行最多2个
     */
    @Nullable
    @BindView(R.id.cell_nested)
    View cell_nested;
    private OnViewItemClickListener mListener;
    private Context mContext;
    /**
     * Cell width for LAYOUT_SEARCH_TOTAL, set only by the constructor for that layout and 0
     * otherwise.
     */
    private int widthForSearchTotal;
    /**
     * Maximum width of the topic name in the live and video room layouts; 0 for every other
     * layout.
     */
    private int maxWidthForLiveRoom;
    /**
     * Layout resource this holder was created for, compared with the LAYOUT_ constants on every
     * bind.
     */
    private int layoutId;

    TopicListViewHolder(View itemView, Context context, OnViewItemClickListener mListener, int layoutId) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.mContext = context;
        this.mListener = mListener;
        this.layoutId = layoutId;
        // Example: on a 1080 px wide screen where dp2px(55) gives 165, the result is (1080 - 165)
        // / 2 = 457, with integer division dropping the half pixel.
        if (layoutId == LAYOUT_VIDEO_ROOM || layoutId == LAYOUT_LIVE_ROOM) {
            maxWidthForLiveRoom = (ScreenUtils.getWidth(context) - StrNumUtil.dp2px(context, 55)) / 2;
        } else if (layoutId == LAYOUT_SEARCH_TOTAL) {
            // Same formula with a 40 dp inset: if dp2px(40) gives 120 on a 1080 px screen, each
            // search-total cell is (1080 - 120) / 2 = 480 px wide.
            widthForSearchTotal = (ScreenUtils.getWidth(context) - StrNumUtil.dp2px(context, 40)) / 2;
        }
    }

    /**
     * Fills the holder for one topic, with the branch chosen only by layoutId. The position passed
     * in must be the row's index in the owner's data list, because onClick forwards the tag set
     * here as that index.
     */
    void dealItemView(TopicsBean mItem, int position) {
        if (layoutId == LAYOUT_CREATE) {
            tv_topic_name.setText(mItem.getTopic_name());
            // Visibility is set both ways, not only shown, because a recycled holder may still
            // carry the flags of a previous topic.
            iv_topic_tuijian.setVisibility(mItem.isIs_recommend() ? View.VISIBLE : View.GONE);
            tv_topic_new.setVisibility(mItem.isIs_new() ? View.VISIBLE : View.GONE);
        } else if (layoutId == LAYOUT_LIVE_ROOM || layoutId == LAYOUT_VIDEO_ROOM) {
            tv_topic_name.setText("#" + mItem.getTopic_name());
            // Caps the name at the width the constructor computed for room layouts.
            tv_topic_name.setMaxWidth(maxWidthForLiveRoom);
        } else if (layoutId == LAYOUT_SQUARE || layoutId == LAYOUT_HOME_FIRST || layoutId == LAYOUT_SEARCH_TOTAL) {
            tv_topic_name.setText(mItem.getTopic_name());
            tv_tag_name.setText(StrNumUtil.StringList2String(mItem.getKeywords(), "."));
            List<String> images = mItem.getImages();
            if (StrNumUtil.notEmptyList(images)) {
                // An empty image list resets iv_big to the placeholder.
                RxImageUtils.loadImage(mContext, images.get(0), iv_big,R.mipmap.ic_default, true);
            } else {
                iv_big.setImageResource(R.mipmap.ic_default);
            }
            /*
             * 搜索话题总结果item，一行最多2个
             */
            if (layoutId == LAYOUT_SEARCH_TOTAL) {
                // The width and margin are written into the existing LayoutParams object in place.
                // Only position 0 gets a 15 dp left margin and every other position gets 0, which
                // also clears a margin left over from a recycled first row.
                ViewGroup.LayoutParams layoutParams = cell_nested.getLayoutParams();
                if (layoutParams instanceof FrameLayout.LayoutParams) {
                    FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) layoutParams;
                    layoutParams1.width = widthForSearchTotal;
                    layoutParams1.leftMargin = StrNumUtil.dp2px(mContext, position == 0 ?
                                                                          15 : 0);
                }
            }
        } else if (layoutId == LAYOUT_HOME_FIRST_RECOMMEND) {
            tv_topic_name.setText(mItem.getTopic_name());
            tv_topic_num.setText(mContext.getString(R.string.rencanyu, mItem.getView_num()));
            tv_tag_name.setText(StrNumUtil.StringList2String(mItem.getKeywords(), "."));
            // All three avatars are hidden first so a recycled row keeps no heads from a previous
            // topic, and loadHeadImg shows each one again only when a URL exists for it. Example:
            // two avatars show iv_head0 and iv_head1 while iv_head2 stays hidden.
            iv_head0.setVisibility(View.GONE);
            iv_head1.setVisibility(View.GONE);
            iv_head2.setVisibility(View.GONE);
            List<String> avatars = mItem.getAvatars();
            if (StrNumUtil.notEmptyList(avatars)) {
                loadHeadImg(iv_head0, avatars.get(0));
                if (avatars.size() > 1) {
                    loadHeadImg(iv_head1, avatars.get(1));
                    if (avatars.size() > 2) {
                        loadHeadImg(iv_head2, avatars.get(2));
                    }
                }
            }
            //推荐到一组recyclerview，初始化adapter与item数据
            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            // A new layout manager and adapter are made on every bind, so the nested list always
            // shows this topic's recommend_content and never the data of a recycled row.
            rv_recommend_list.setLayoutManager(manager);
            TopicRecommendMixtureAdapter adapter = new TopicRecommendMixtureAdapter(mItem.getRecommend_content());
            // A click is resolved from the item alone. Items whose payload for their data_type is
            // null, or whose data_type is none of the three, do nothing.
            adapter.setOnItemClickListener((item, position1) -> {
                // 30：直播，80：视频，40：地图
                if (item.getData_type() == 30) {
                    LiveEntity live = item.getLive();
                    if (live != null) {
                        // The referrer is stored in the shared static field before the detail
                        // screen opens, then reused as the referrer argument of the content-click
                        // event.
                        ShuJuMaiDianUtils.videoLoadReferrer = "话题-" + mItem.getTopic_name();
                        FragmentLiveDetail.start(MainActivity.getBaseFragment(), live.getRoom_id());
                        ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer, ShuJuMaiDianUtils.maidianPageName, live.getRoom_id(), live.getRoom_name(), "直播");
                    }
                } else if (item.getData_type() == 80) {
                    VideoEntity video = item.getVideo();
                    if (video != null) {
                        ShuJuMaiDianUtils.videoLoadReferrer = "话题-" + mItem.getTopic_name();
                        FragmentVideoDetailRecommend.start(MainActivity.getBaseFragment(), video.getId());
                        ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.videoLoadReferrer, ShuJuMaiDianUtils.maidianPageName, String.valueOf(video.getId()), video.getVideo_name(), "视频");
                    }
                } else if (item.getData_type() == 40) {
                    StoryDetail footprint = item.getFootprint();
                    if (footprint != null) {
                        // Map items write mapLoadReferrer instead of videoLoadReferrer, and report
                        // the footprint id as a string with type "MAP".
                        ShuJuMaiDianUtils.mapLoadReferrer = "话题-" + mItem.getTopic_name();
                        FragmentMapDetail.start(MainActivity.getBaseFragment(), footprint.footprint_id, footprint.audit_opinion_descs);
                        ShuJuMaiDianUtils.onEventContentClick(ShuJuMaiDianUtils.mapLoadReferrer, ShuJuMaiDianUtils.maidianPageName, String.valueOf(footprint.footprint_id), footprint.title, "MAP");
                    }
                }
            });
            rv_recommend_list.setAdapter(adapter);
            //更多
            tv_column_more.setTag(position);
        } else if (layoutId == LAYOUT_SEARCH_TOPIC || layoutId == LAYOUT_SEARCH_RECOMMEND) {
            tv_topic_name.setText("#" + mItem.getTopic_name());
            tv_topic_num.setText(mContext.getString(R.string.rencanyu, mItem.getView_num()));
            List<String> images = mItem.getImages();
            if (StrNumUtil.notEmptyList(images)) {
                // Four or more images switch to the four small views, using only the first four;
                // one to three images show only the first in iv_big. Example: three images put
                // images.get(0) in iv_big and hide container_small.
                if (images.size() >= 4) {
                    iv_big.setVisibility(View.GONE);
                    container_small.setVisibility(View.VISIBLE);
                    RxImageUtils.loadImage(mContext, images.get(0), iv_small0,R.mipmap.ic_default, true);
                    RxImageUtils.loadImage(mContext, images.get(1), iv_small1,R.mipmap.ic_default, true);
                    RxImageUtils.loadImage(mContext, images.get(2), iv_small2,R.mipmap.ic_default, true);
                    RxImageUtils.loadImage(mContext, images.get(3), iv_small3,R.mipmap.ic_default, true);
                } else {
                    iv_big.setVisibility(View.VISIBLE);
                    container_small.setVisibility(View.GONE);
                    RxImageUtils.loadImage(mContext, images.get(0), iv_big,R.mipmap.ic_default, true);
                }
            } else {
                // With no images, iv_big is shown with the placeholder and the small views are
                // hidden, which undoes either state a recycled holder may hold.
                iv_big.setVisibility(View.VISIBLE);
                container_small.setVisibility(View.GONE);
                iv_big.setImageResource(R.mipmap.ic_default);
            }
        } else {
            // Any layoutId not matched above shows the footprint count with R.string.tiaozuji
            // instead of the view count.
            tv_topic_name.setText("#" + mItem.getTopic_name());
            tv_topic_num.setText(mContext.getString(R.string.tiaozuji, mItem.getFootprint_num()));
        }
        // Set on every bind, so a recycled holder's tag always matches its current position.
        cell.setTag(position);
    }

    /**
     * Makes the avatar view visible before loading, since dealItemView hid all three first;
     * ic_default is passed to the loader as its default image.
     */
    private void loadHeadImg(ImageView iv, String url) {
        iv.setVisibility(View.VISIBLE);
        RxImageUtils.loadImage(mContext, url, iv,R.mipmap.ic_default, true);
    }

    @Optional
    @OnClick({
            R.id.cell,
            R.id.tv_column_more
    })
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onItemClick(view, (Integer) view.getTag(), null);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Overload that passes -1 as the layout id. No layout resource has that value, so none of the
     * room or home-recommend events fire.
     */
    public static void dealOnViewItemClickListener(final Context mContext, final CommonPresenter mPresenter, final FragmentSearchEntrance.SearchListener searchListener, final List<?> dataList, final boolean isSearchTotal, final boolean isSearchRecommend, final View view, final int position) {
        dealOnViewItemClickListener(mContext, mPresenter, searchListener, dataList, isSearchTotal, isSearchRecommend, -1, view, position);
    }

    /**
     * Accepts either a TopicsBean or a MixtureEntity that wraps one. Any other element, or a
     * wrapper with no topic, ends the call with no effect. position must be a valid index into
     * dataList, because get runs before any check.
     */
    public static void dealOnViewItemClickListener(final Context mContext, final CommonPresenter mPresenter, final FragmentSearchEntrance.SearchListener searchListener, final List<?> dataList, final boolean isSearchTotal, final boolean isSearchRecommend, int layouttId, final View view, final int position) {
        Object object = dataList.get(position);
        TopicsBean item = null;
        if (object instanceof TopicsBean) {
            item = (TopicsBean)object;
        } else if (object instanceof MixtureEntity) {
            item = ((MixtureEntity)object).getTopic();
        }
        if (item == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.cell:
            case R.id.tv_column_more: {
                // Search history and its event are written only when both a search listener and a
                // presenter exist; the presenter supplies the keyword, and 60 is passed on
                // unchanged.
                if (searchListener != null && mPresenter != null) {
                    searchListener.onPutHistoryAndMob(mContext, mPresenter.getKeyword(), 60, isSearchTotal);
                }
                if (isSearchRecommend) {
                    CMobclickAgentUtils.onEvent(mContext,"ss-dianjihuatituijian");
                }
                if (layouttId == R.layout.item_topic_live_and_video_room){
                    CMobclickAgentUtils.onEvent(mContext,"zhiboxiangqing_dianjihuati","huatimingcheng", item.getTopic_name());
                }else if(layouttId == R.layout.item_topic_live_and_video_room) {
                    CMobclickAgentUtils.onEvent(mContext,"shipingxiangqing_dianjihuati","huatimingcheng", item.getTopic_name());
                }else if(layouttId == R.layout.item_topic_home_first_recommend) {
                    CMobclickAgentUtils.onEvent(mContext,"shouye_tuijian_dianjihuati","huatimingcheng", item.getTopic_name());
                }
                // The topic detail opens for every resolved topic, after all logging, whichever
                // events fired.
                FragmentTopicDetail.start(item);
                break;
            }
        }
    }
}
