/*
 * Inflates one avatar item per URL and loads each image, falling back to the default avatar. On
 * every bind it sets a negative left margin and a Z translation so the items overlap. The list is
 * used as given, and a null list shows nothing.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.utils.cgyutils.StrNumUtil;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * A few viewer avatars in a row, each after the first tucked 6dp under the one before it, the
 * earlier ones drawn on top.
 */
public class AvatarOverlapAdapter extends RecyclerView.Adapter<AvatarOverlapAdapter.ViewHolder> {

    private static final int OVERLAP_DP = 6;

    private final Context mContext;
    private final List<String> mList;

    public AvatarOverlapAdapter(Context context, List<String> avatars) {
        this.mContext = context;
        this.mList = avatars;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_avatar_overlap, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        RxImageUtils.loadImage(mContext, mList.get(position), holder.iv_avatar, R.mipmap.avatar_default, true);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // The first item keeps a zero margin. Each later one gets a negative margin of OVERLAP_DP
        // passed through dp2px, which slides it under its neighbour.
        lp.leftMargin = position == 0 ? 0 : -StrNumUtil.dp2px(mContext, OVERLAP_DP);
        // Setting the params again applies the margin to recycled holders too. The Z set below is
        // count minus position, so with four avatars position 0 gets 4 and position 3 gets 1.
        holder.itemView.setLayoutParams(lp);
        // Earlier avatars stay on top of the ones tucked under them.
        holder.itemView.setTranslationZ(getItemCount() - position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_avatar;

        ViewHolder(View itemView) {
            super(itemView);
            iv_avatar = itemView.findViewById(R.id.iv_avatar);
        }
    }
}
