package com.pribenex.mvp.view.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The covers of a three-picture news row (list layout 40), at most three, one per grid cell. The
 * cells take no clicks, so a tap reaches the row underneath.
 */
public class EncyclopediaNewsThreeAdapter extends RecyclerView.Adapter<EncyclopediaNewsThreeAdapter.ViewHolder> {

    private static final int MAX_COUNT = 3;

    private final Context mContext;
    private final List<String> mList;

    /**
     * The cover list is kept by reference.
     */
    public EncyclopediaNewsThreeAdapter(Context context, List<String> coverUrls) {
        this.mContext = context;
        this.mList = coverUrls;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_scenery_pic, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RxImageUtils.loadImage(mContext, mList.get(position), holder.iv, R.mipmap.ic_default, true);
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : Math.min(mList.size(), MAX_COUNT);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv;

        ViewHolder(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.iv);
            // Each cover fills its cell of the grid.
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            itemView.setClickable(false);
        }
    }
}
