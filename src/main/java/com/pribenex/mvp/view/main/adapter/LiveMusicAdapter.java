package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Background music list of a live room or a short video. Exactly one row is selected (row 0 at
 * first); a tap selects the row and reports its position. A row whose entity has no url is the
 * "no music" choice the screens put first.
 */
public class LiveMusicAdapter extends CellAdapter<LiveMusicEntity, LiveMusicAdapter.ViewHolder> {

    private final CommonAdapterListener.IntListener mListener;
    private int mSelectIndex;

    /**
     * The list is kept by reference; the screens refill it and notify.
     */
    public LiveMusicAdapter(Context context, List<LiveMusicEntity> list, CommonAdapterListener.IntListener listener) {
        super(context, list, R.layout.item_live_music);
        this.mListener = listener;
    }

    /**
     * Selects the row at index without reporting it; an index outside the list is ignored.
     */
    public void setSelect(int index) {
        if (mList == null || index < 0 || index >= mList.size()) {
            return;
        }
        int old = getSelectIndex();
        mSelectIndex = index;
        notifyItemChanged(old);
        notifyItemChanged(index);
    }

    /**
     * The selected row, kept inside the list when the list shrank.
     */
    public int getSelectIndex() {
        if (mList == null || mList.isEmpty()) {
            return 0;
        }
        return Math.min(mSelectIndex, mList.size() - 1);
    }

    @Override
    protected ViewHolder createHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    protected void bind(ViewHolder holder, LiveMusicEntity entity, int position) {
        boolean isNone = TextUtils.isEmpty(entity.getUrl());
        if (isNone) {
            holder.tv_name.setText("无音乐");
            holder.tv_type.setVisibility(View.GONE);
            holder.iv_cover.setImageResource(R.mipmap.ic_default);
        } else {
            holder.tv_name.setText(entity.getName());
            if (TextUtils.isEmpty(entity.getMusic_type())) {
                holder.tv_type.setVisibility(View.GONE);
            } else {
                holder.tv_type.setVisibility(View.VISIBLE);
                holder.tv_type.setText(entity.getMusic_type());
            }
            RxImageUtils.loadImage(mContext, entity.getCover_url(), holder.iv_cover, R.mipmap.ic_default, true);
        }
        boolean selected = position == getSelectIndex();
        holder.cell.setSelected(selected);
        holder.tv_name.setSelected(selected);
        holder.iv_select.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected void onCellClick(int position) {
        setSelect(position);
        if (mListener != null) {
            mListener.onClick(position);
        }
    }

    class ViewHolder extends CellHolder {
        ImageView iv_cover;
        TextView tv_name;
        TextView tv_type;
        ImageView iv_select;

        ViewHolder(View itemView) {
            super(itemView, LiveMusicAdapter.this);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_select = itemView.findViewById(R.id.iv_select);
        }
    }
}
