/*
 * Shows a list of mixed entities. Each entity's data_type serves as its view type, and the scene
 * fixed at construction decides which layout, if any, each type gets. Types without a layout in
 * the current scene are inflated as an empty nothing row. convert then casts the holder to the
 * class matching the type and passes the matching sub-entity to it.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.MixtureEntity;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

/**
 * @description: 综合->混合性数据类展示
 */
public class MixtureAdapter extends RxDataListAdapter<MixtureEntity, RxDataListAdapter.ViewHolder> {
    private OnViewItemClickListener mListener;
    /**
     * A CommonAdapterUtil scene constant, fixed for the adapter's life, so every create call picks
     * layouts the same way.
     */
    private int scene;

    /**
     * 创建adapter
     *
     * @param list
     */
    public MixtureAdapter(List<MixtureEntity> list, int scene) {
        super();
        // The caller's list is stored by reference, so later changes to it are what the adapter
        // reads.
        this.mList = list;
        this.scene = scene;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public int getItemViewType(int position) {
        MixtureEntity entity = mList.get(position);
        // A null entry gets view type -1, which matches no branch at creation and so becomes a
        // nothing row; convert also returns early for it.
        if (entity == null) return -1;
        return entity.getData_type();
    }

    @Override
    protected void convert(RxDataListAdapter.ViewHolder helper, int position, MixtureEntity item) {
        if (item == null) return;
        // This check must come before the casts. A type with no layout in this scene still reaches
        // convert with its data_type. For example, data_type 60 in mixture_type_first_follow has
        // topic_layout 0, so it gets a NothingViewHolder, and casting that to TopicListViewHolder
        // would throw ClassCastException.
        if (helper instanceof NothingViewHolder) return;
        // Every number here must match the viewType tested at creation, since each cast relies on
        // that pairing. An unknown type such as 50 gets a nothing row and matches no branch.
        if (item.getData_type() == 30) {
            ((LiveListViewHolder) helper).dealItemView(item.getLive(), position);
        }else if (item.getData_type() == 80) {
            ((VideoListViewHolder) helper).dealItemView(item.getVideo(), position);
        }else if (item.getData_type() == 40) {
            ((MapListViewHolder) helper).dealItemView(item.getFootprint(), position);
        }else if (item.getData_type() == 60) {
            ((TopicListViewHolder) helper).dealItemView(item.getTopic(), position);
        }else if (item.getData_type() == 71) {
            ((EncyclopediaListViewHolder) helper).dealItemView(item.getEncyclopedia(), position);
        }else if (item.getData_type() == 200) {
            ((MixedNewsViewHolder) helper).dealItemView(item.getMixed_news(), position);
        }else if (item.getData_type() == 110) {
            ((DaKaListViewHolder) helper).dealItemView(item.getClocking(), position);
        }
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public ViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        // a layout of 0 means the view type is not shown in this scene
        int topic_layout = 0, mixed_news_layout = 0, video_layout = 0, map_layout = 0, live_layout = 0, encyclopedia_layout = 0, daka_layout = 0;
        // Each of the seven types starts at 0. Only the layouts a scene sets become visible rows;
        // for instance, topic-detail scenes show only map and video entries.
        switch (scene) {
            case CommonAdapterUtil.mixture_type_first_follow:
            case CommonAdapterUtil.mixture_type_site_detail_panel:
            case CommonAdapterUtil.mixture_type_site_earth_panel:
                map_layout = R.layout.item_map_list;
                video_layout = R.layout.item_video_list;
                topic_layout = 0;
                encyclopedia_layout = R.layout.item_encyclopedia_list;
                daka_layout = 0;
                mixed_news_layout = 0;
                live_layout = R.layout.item_live_list;
                break;
            case CommonAdapterUtil.mixture_type_first_recommend:
                topic_layout = R.layout.item_topic_home_first_recommend;
                mixed_news_layout = R.layout.item_mixed_news;
                video_layout = R.layout.item_video_list;
                map_layout = R.layout.item_map_list;
                encyclopedia_layout = R.layout.item_encyclopedia_list;
                live_layout = R.layout.item_live_list;
                daka_layout = 0;
                break;
            case CommonAdapterUtil.mixture_type_topic_detail_hot:
            case CommonAdapterUtil.mixture_type_topic_detail_new:
                map_layout = R.layout.item_map_list;
                video_layout = R.layout.item_video_list;
                break;
            case CommonAdapterUtil.mixture_type_daka_scenery:
            case CommonAdapterUtil.mixture_type_daka_picture:
                map_layout = R.layout.item_map_list_staggered;
                daka_layout = R.layout.item_daka_list_staggered;
                break;
            case CommonAdapterUtil.mixture_type_user_video:
            case CommonAdapterUtil.mixture_type_user_video_me:
                video_layout = R.layout.item_video_list;
                daka_layout = R.layout.item_daka_list_video;
                break;
            default:
                // The other three layouts are already 0 from their initialisation, so an unknown
                // scene turns every entry into a nothing row.
                map_layout = video_layout = live_layout = encyclopedia_layout = 0;
                break;
        }
        View convertView;
        // For example, in mixture_type_daka_scenery, viewType 40 gets item_map_list_staggered and
        // a MapListViewHolder. viewType 80 finds video_layout 0 there and falls to the final else.
        if (viewType == 30 && live_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(live_layout, parent, false);
            return new LiveListViewHolder(convertView, mContext, mListener, live_layout,scene);
        }else if (viewType == 80 && video_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(video_layout, parent, false);
            return new VideoListViewHolder(convertView, mContext, mListener, video_layout,scene);
        }else if (viewType == 40 && map_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(map_layout, parent, false);
            return new MapListViewHolder(convertView, mContext, mListener, map_layout,scene);
        }else if (viewType == 60 && topic_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(topic_layout, parent, false);
            // Unlike the other holders, the topic holder takes no scene, and the mixed-news holder
            // takes neither layout nor scene.
            return new TopicListViewHolder(convertView, mContext, mListener, topic_layout);
        }else if (viewType == 71 && encyclopedia_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(encyclopedia_layout, parent, false);
            return new EncyclopediaListViewHolder(convertView, mContext, mListener, encyclopedia_layout,scene);
        }else if (viewType == 200 && mixed_news_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(mixed_news_layout, parent, false);
            return new MixedNewsViewHolder(convertView, mContext, mListener);
        }else if (viewType == 110 && daka_layout != 0) {
            convertView = LayoutInflater.from(mContext).inflate(daka_layout, parent, false);
            return new DaKaListViewHolder(convertView, mContext, mListener, daka_layout,scene);
        }else {
            // Fallback for a null entry, an unknown type, or a type this scene does not show.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_nothing_list, parent, false);
            return new NothingViewHolder(convertView);
        }
    }

    /**
     * Empty row holder, which convert recognises and skips.
     */
    class NothingViewHolder extends RxDataListAdapter.ViewHolder {

        NothingViewHolder(final View view) {
            super(view);
        }
    }
}
