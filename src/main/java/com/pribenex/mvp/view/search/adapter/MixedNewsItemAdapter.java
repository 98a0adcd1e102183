/*
 * Supplies the holder, the binding and the tap handling for CellAdapter, handing it the list and
 * the item_home_zhuti layout. Each holder passes this adapter to CellHolder, and a tap arrives in
 * onCellClick as a position, which is mapped back to the item in mList.
 */
package com.pribenex.mvp.view.search.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.pribenex.R;
import com.pribenex.mvp.model.entity.EncyclopediasEntity;
import com.pribenex.mvp.view.main.adapter.CellAdapter;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The news cards of a mixed-news row, side by side: first cover and title. A tap hands the news
 * item and its position to the listener.
 */
public class MixedNewsItemAdapter extends CellAdapter<EncyclopediasEntity, MixedNewsItemAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(EncyclopediasEntity doc, int position);
    }

    /**
     * Null until set; taps are then ignored.
     */
    private OnItemClickListener mListener;

    /**
     * The docs list is kept by reference; a null list shows nothing.
     */
    public MixedNewsItemAdapter(List<EncyclopediasEntity> docs) {
        super(null, docs, R.layout.item_home_zhuti);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, EncyclopediasEntity doc, int position) {
        Context context = holder.itemView.getContext();
        // Only the first cover URL is used; a null or empty cover_url list passes a null URL to
        // the loader together with the ic_default placeholder.
        String cover = StrNumUtil.notEmptyList(doc.cover_url) ? doc.cover_url.get(0) : null;
        RxImageUtils.loadImage(context, cover, holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(doc.title);
    }

    @Override
    protected void onCellClick(int position) {
        if (mListener != null) {
            // mList is the list handed to CellAdapter, so the tapped position indexes the same
            // items that bind filled.
            mListener.onItemClick(mList.get(position), position);
        }
    }

    class ViewHolder extends CellHolder {
        ImageView iv;
        TextView tv_name;

        ViewHolder(View itemView) {
            // Passing the adapter links the holder to it, which is how a tap can reach
            // onCellClick.
            super(itemView, MixedNewsItemAdapter.this);
            iv = itemView.findViewById(R.id.iv);
            tv_name = itemView.findViewById(R.id.tv_name);
        }
    }
}
