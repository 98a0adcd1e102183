/*
 * Shows StoryDetail.MapGalleryEntity items as cards with a cover thumbnail, a location name and a
 * selection marker, plus a start marker on the first card and an end block on the last. At bind
 * time each card stores its position in its tag. The holder's click handler reads that tag back
 * and reports it through the IntListener passed to the constructor.
 */
package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.StoryDetail;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class MapGalleryAdapter extends RecyclerView.Adapter<MapGalleryAdapter.ViewHolder> {

    private Context context;

    private List<StoryDetail.MapGalleryEntity> mList;
    /**
     * Called with no null check in onCell, so it must be non-null for clicks to work.
     */
    private CommonAdapterListener.IntListener mListener;

    public MapGalleryAdapter(Context context, List<StoryDetail.MapGalleryEntity> list, CommonAdapterListener.IntListener mListener) {
        this.context = context;
        this.mList = list;
        this.mListener = mListener;
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public MapGalleryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_map_gallery, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StoryDetail.MapGalleryEntity mapGallery = mList.get(position);
        // Shows the default mipmap until the cover thumbnail loads or when it fails.
        RxImageUtils.loadImage(context, mapGallery.get_cover_thumb(), holder.iv_cover, R.mipmap.ic_default, true);
        holder.tv_location.setText(mapGallery.get_position_name());
        // INVISIBLE keeps the marker's space, so selecting a card does not shift its layout.
        holder.view_select.setVisibility(mapGallery.isSelect ? View.VISIBLE : View.INVISIBLE);
        // Both edge markers are reset before the position checks because holders are recycled.
        // Without the reset, a holder first bound at position 0 would keep its start marker at
        // another position.
        holder.iv_start.setVisibility(View.GONE);
        holder.ll_end.setVisibility(View.GONE);
        if (position == 0) {
            holder.iv_start.setVisibility(View.VISIBLE);
        }
        // With a single item, position 0 is also the last one, so that card shows both the start
        // marker and the end block.
        if (position == getItemCount() - 1) {
            holder.ll_end.setVisibility(View.VISIBLE);
        }
        // Stores the bind-time index. If the list changes without a rebind, a click reports the
        // old index.
        holder.cell_card.setTag(position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cell_card)
        View cell_card;

        @BindView(R.id.tv_location)
        TextView tv_location;

        @BindView(R.id.iv_start)
        View iv_start;

        @BindView(R.id.view_select)
        View view_select;

        @BindView(R.id.iv_cover)
        ImageView iv_cover;

        @BindView(R.id.ll_end)
        View ll_end;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cell_card})
        public void onCell() {
            Integer position = (Integer) cell_card.getTag();
            // The tag is null only if the card was never bound. The check also drops negative
            // values.
            if (position != null && position >= 0) {
                mListener.onClick(position);
            }
        }

    }

}
