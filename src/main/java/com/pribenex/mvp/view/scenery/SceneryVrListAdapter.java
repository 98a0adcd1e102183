/*
 * Lists VR scenery entries with a cover image, name, address and distance, and hands the tapped
 * entity to a bean listener. Binding writes each row's position into the cell tag. The holder's
 * click handler uses that position to fetch the entity from the same list the adapter displays.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.SceneryVrEntity;
import com.pribenex.utils.cgyutils.CommonAdapterListener;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

public class SceneryVrListAdapter extends RecyclerView.Adapter<SceneryVrListAdapter.ViewHolder> {
    private Context mContext;
    /**
     * Shared by reference with the caller. The click handler indexes into it, so the list must
     * still contain the tagged position when a row is tapped.
     */
    private List<SceneryVrEntity> mList;
    private CommonAdapterListener.BeanListener<SceneryVrEntity> mListener;

    public SceneryVrListAdapter(Context context, List<SceneryVrEntity> dataList, CommonAdapterListener.BeanListener<SceneryVrEntity> mListener) {
        this.mContext = context;
        this.mList = dataList;
        this.mListener = mListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_scenery_vr_list, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Each text comes from the entity: name directly, and address and distance through its
        // getters. The cover URL falls back to ic_default.
        SceneryVrEntity item = mList.get(position);

        RxImageUtils.loadImage(mContext, item.cover, holder.iv, R.mipmap.ic_default, true);
        holder.tv_name.setText(item.name);
        holder.tv_position.setText(item.getShow_address());
        holder.tv_distance.setText(item.getPosition_distance());

        // The position is kept as an Integer tag and read back on click. A row bound at position 2
        // reports the entity at index 2.
        holder.cell.setTag(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cell)
        View cell;

        /**
         * cell_nested and item_more_view are bound but never set by this adapter.
         */
        @BindView(R.id.cell_nested)
        View cell_nested;

        @BindView(R.id.item_more_view)
        View item_more_view;

        @BindView(R.id.iv)
        RoundedImageView iv;

        @BindView(R.id.tv_name)
        TextView tv_name;

        @BindView(R.id.tv_position)
        TextView tv_position;

        @BindView(R.id.tv_distance)
        TextView tv_distance;

        ViewHolder(final View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.cell})
        void onClickView() {
            if (mListener != null) {
                mListener.onClick(mList.get((int) cell.getTag()));
            }
        }
    }
}
