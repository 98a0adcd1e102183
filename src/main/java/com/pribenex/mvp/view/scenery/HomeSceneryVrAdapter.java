/*
 * Shows scenery VR entries in a list, where an entry flagged isMore is drawn as a "more" tile
 * instead of a content card. Both kinds use one layout and one view type, and each bind toggles
 * which of two child views is visible. A cell click looks up the entity at the tagged position and
 * hands it to the BeanListener from the constructor, and the more tile is handled the same way.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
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

public class HomeSceneryVrAdapter extends RecyclerView.Adapter<HomeSceneryVrAdapter.ViewHolder> {

    private Context mContext;
    private List<SceneryVrEntity> mList;
    private CommonAdapterListener.BeanListener<SceneryVrEntity> mListener;

    public HomeSceneryVrAdapter(Context mContext, List<SceneryVrEntity> mList, CommonAdapterListener.BeanListener<SceneryVrEntity> mListener) {
        this.mContext = mContext;
        this.mList = mList;
        this.mListener = mListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_scenery_vr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SceneryVrEntity entity = mList.get(position);
        // The more branch sets only visibility and the tag; image and texts keep what a previous
        // bind left, hidden inside cell_nested.
        if (entity.isMore) {
            holder.cell_nested.setVisibility(View.GONE);
            holder.item_more_view.setVisibility( View.VISIBLE);
            holder.cell.setTag( position);
        } else {
            // restore visibility of a holder recycled from the "more" item
            holder.cell_nested.setVisibility(View.VISIBLE);
            holder.item_more_view.setVisibility(View.GONE);
            RxImageUtils.loadImage(mContext, entity.cover, holder.iv, R.mipmap.ic_default, true);
            holder.tv_name.setText(entity.name);
            holder.tv_position.setText(entity.getShow_address());
            holder.tv_distance.setText(entity.getPosition_distance());
            // Every item stores its position here; onClickView uses this tag to look up
            // the entity.
            holder.cell.setTag( position);
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.cell) View cell;

        @BindView(R.id.cell_nested) View cell_nested;
        @BindView(R.id.item_more_view) View item_more_view;

        @BindView(R.id.iv) RoundedImageView iv;
        @BindView(R.id.tv_name) TextView tv_name;
        @BindView(R.id.tv_position) TextView tv_position;
        @BindView(R.id.tv_distance) TextView tv_distance;

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({ R.id.cell
        })
        void onClickView(){
            // The lookup happens at click time, so mList must still match the positions from the
            // last bind; with no listener the click is dropped.
            if (null != mListener)
                mListener.onClick(mList.get( (int)cell.getTag()));
        }
    }
}
