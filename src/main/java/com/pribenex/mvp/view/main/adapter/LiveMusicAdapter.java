package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.LiveMusicEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * Background music list of a live room or a short video. Exactly one row is selected (row 0 at
 * first); a tap selects the row and reports its position. A row whose entity has no url is the
 * "no music" choice the screens put first.
 */
public class LiveMusicAdapter extends RecyclerView.Adapter<LiveMusicAdapter.ViewHolder> {

    private final Context mContext;
    private final List<LiveMusicEntity> mList;
    private final CommonAdapterListener.IntListener mListener;
    private int mSelectIndex;

    /**
     * The list is kept by reference; the screens refill it and notify.
     */
    public LiveMusicAdapter(Context context, List<LiveMusicEntity> list, CommonAdapterListener.IntListener listener) {
        this.mContext = context;
        this.mList = list;
        this.mListener = listener;
    }

    /**
     * Selects the row at index without reporting it; an index outside the list is ignored.
     */
    public void setSelect(int index) {
        if (mList == null || index < 0 || index >= mList.size()) {
            return;
        }
        int old = mSelectIndex;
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_live_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        LiveMusicEntity entity = mList.get(position);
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
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        View cell;
        ImageView iv_cover;
        TextView tv_name;
        TextView tv_type;
        ImageView iv_select;

        ViewHolder(View itemView) {
            super(itemView);
            cell = itemView.findViewById(R.id.cell);
            iv_cover = itemView.findViewById(R.id.iv_cover);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_type = itemView.findViewById(R.id.tv_type);
            iv_select = itemView.findViewById(R.id.iv_select);
            cell.setOnClickListener(v -> {
                if (v.getTag() instanceof Integer) {
                    int position = (Integer) v.getTag();
                    setSelect(position);
                    if (mListener != null) {
                        mListener.onClick(position);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
