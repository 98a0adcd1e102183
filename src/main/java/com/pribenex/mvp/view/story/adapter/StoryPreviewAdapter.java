package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.base.utilbox.ScreenUtils;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

/**
 * The places of a map story as a strip of cards under the globe: number, first photo, place name
 * and photo count; the current card shows its mark (tag_select). An empty spacer before the first
 * card and after the last lets both stand in the middle of the strip, so adapter position p is
 * place p - 1. A tap on a card's photo asks to show the place's photos (onShowDetail with the
 * place index), a tap on the card's globe button asks to fly there (onFlyTo).
 */
public class StoryPreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnPreviewListener {
        /**
         * Show the photos of the place at selectIndex, growing from ivPhoto.
         */
        void onShowDetail(int selectIndex, PhotoAddress photoAddress, View ivPhoto);

        /**
         * Fly the globe to the place.
         */
        void onFlyTo(PhotoAddress photoAddress);
    }

    private static final int TYPE_SPACE = 0;
    private static final int TYPE_ADDRESS = 1;
    private static final float CARD_WIDTH_DP = 110;

    private final Context mContext;
    private final List<PhotoAddress> mList;
    private OnPreviewListener mListener;

    /**
     * The list is kept by reference: reordering it moves the cards.
     */
    public StoryPreviewAdapter(Context context, List<PhotoAddress> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnPreviewListener(OnPreviewListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 || position == getItemCount() - 1 ? TYPE_SPACE : TYPE_ADDRESS;
    }

    @Override
    public int getItemCount() {
        return mList == null || mList.isEmpty() ? 0 : mList.size() + 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_SPACE) {
            // Half of what the strip leaves beside one card, so a card at either end can be centred.
            int stripWidth = parent.getWidth() > 0 ? parent.getWidth() : ScreenUtils.getWidth(mContext);
            int width = Math.max(0, (stripWidth - (int) DisplayUtils.dip2px(mContext, CARD_WIDTH_DP)) / 2);
            View space = new View(mContext);
            space.setLayoutParams(new RecyclerView.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            return new SpaceHolder(space);
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_story_preview, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof AddressHolder)) {
            return;
        }
        AddressHolder h = (AddressHolder) holder;
        int index = position - 1;
        PhotoAddress photoAddress = mList.get(index);
        h.tv_index.setText(String.valueOf(index + 1));
        h.tv_name.setText(photoAddress.getName() == null ? Photo.UNKNOWN_ADDRESS : photoAddress.getName());
        List<Photo> photos = photoAddress.getPhotoList();
        h.tv_count.setText((photos == null ? 0 : photos.size()) + "张");
        String cover = photos == null || photos.isEmpty() ? null : photos.get(0).getFilePath();
        RxImageUtils.loadImage(mContext, cover, h.iv_photo, R.mipmap.ic_default, true);
        // The pager marks the current card; a rebound card starts unmarked.
        h.tag_select.setVisibility(View.GONE);
    }

    static class SpaceHolder extends RecyclerView.ViewHolder {
        SpaceHolder(View itemView) {
            super(itemView);
        }
    }

    class AddressHolder extends RecyclerView.ViewHolder {
        View container;
        ImageView iv_photo;
        TextView tv_index;
        TextView tv_name;
        TextView tv_count;
        View tag_select;
        View bt_fly;

        AddressHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_count = itemView.findViewById(R.id.tv_count);
            tag_select = itemView.findViewById(R.id.tag_select);
            bt_fly = itemView.findViewById(R.id.bt_fly);
            iv_photo.setOnClickListener(v -> {
                int index = getAdapterPosition() - 1;
                if (mListener != null && index >= 0 && index < mList.size()) {
                    // The viewer reads where to grow from as the photo's place on screen.
                    int[] location = new int[2];
                    v.getLocationOnScreen(location);
                    v.setTag(location);
                    mListener.onShowDetail(index, mList.get(index), v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            bt_fly.setOnClickListener(v -> {
                int index = getAdapterPosition() - 1;
                if (mListener != null && index >= 0 && index < mList.size()) {
                    mListener.onFlyTo(mList.get(index));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
