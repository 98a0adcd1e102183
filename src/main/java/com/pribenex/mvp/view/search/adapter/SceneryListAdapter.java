/*
 * Shows scenery rows with a single holder type. Every row uses the home layout when the scene
 * counts as home-first, and the plain list layout otherwise. convert passes each entry and its
 * position straight to the holder, which also handles null entries.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.SceneryEntity;
import com.cyletec.librxutils.RxDataListAdapter;

import java.util.List;

/**
 * @description: 关键字搜索->热门景区展示
 */
public class SceneryListAdapter extends RxDataListAdapter<SceneryEntity, SceneryListViewHolder> {

    private OnViewItemClickListener mListener;
    private int scene;

    /**
     * 创建adapter
     *
     * @param list
     */
    public SceneryListAdapter(List<SceneryEntity> list, int scene) {
        super();
        this.mList = list;
        this.scene = scene;
    }

    public void setOnViewItemClickListener(OnViewItemClickListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void convert(SceneryListViewHolder helper, int position, SceneryEntity item) {
        helper.dealItemView(item, position);
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return 0;
    }

    @Override
    public SceneryListViewHolder userSelfOnCreateViewHolderMethod(ViewGroup parent, int viewType) {
        // The scene is fixed, so all rows of one adapter share a layout. The chosen id is also
        // passed to the holder.
        int layout_id = CommonAdapterUtil.is_home_first(scene) ?
                SceneryListViewHolder.LAYOUT_ITEM_HOME : SceneryListViewHolder.LAYOUT_ITEM;
        View convertView = LayoutInflater.from(mContext).inflate(layout_id, parent, false);
        return new SceneryListViewHolder(convertView, mContext, mListener, layout_id, scene);
    }
}
