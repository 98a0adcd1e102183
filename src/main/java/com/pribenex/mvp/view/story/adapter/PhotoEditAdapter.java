/*
 * Shows each place in the shared PhotoAddress list as a row with its number, its name, a
 * description field and a horizontal strip of its photos. Taps on the name go to the
 * OnAddressClickListener. The list is held by reference, so the owner must call the notify methods
 * after changing it. Typed text goes straight back into the place now bound to the row, through
 * the holder's boundAddress. onBindViewHolder clears boundAddress at its start and sets it again
 * at its end.
 */
package com.pribenex.mvp.view.story.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.R;
import com.pribenex.base.utilbox.DisplayUtils;
import com.pribenex.mvp.model.entity.geo.Address;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The places of a map story being edited: one block per place with its name (a tap lets the user
 * change where these photos were taken, "请补充地点信息" while it is unknown), what is said about
 * the place (kept in the place's desc as it is typed) and its photos.
 */
@ActivityScope
public class PhotoEditAdapter extends RecyclerView.Adapter<PhotoEditAdapter.ViewHolder> {

    public interface OnAddressClickListener {
        /**
         * The place at position is to get another address.
         */
        void onAddressClick(int position, PhotoAddress photoAddress);
    }

    private final Activity mActivity;
    private final List<PhotoAddress> mList;
    /**
     * Null until setOnAddressClickListener is called; while null, a tap on the name is only
     * tracked.
     */
    private OnAddressClickListener mListener;

    /**
     * The list is the one the story presenter groups the photos into (the same instance).
     */
    @Inject
    public PhotoEditAdapter(Activity activity, List<PhotoAddress> list) {
        this.mActivity = activity;
        this.mList = list;
    }

    public void setOnAddressClickListener(OnAddressClickListener listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_photo_edit, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PhotoAddress photoAddress = mList.get(position);
        // Cleared before any setText, because setText on et_desc fires the watcher; without this,
        // the row's previous place would get the new place's text.
        holder.boundAddress = null;

        // The match ignores case; the unknown case is also marked through the view's selected
        // state.
        boolean unknown = Address.UNKNOWN_ADDRESS.equalsIgnoreCase(photoAddress.getName());
        holder.tv_address.setText(unknown ? "请补充地点信息" : photoAddress.getName());
        holder.tv_address.setSelected(unknown);
        // Rows are numbered from 1, so position 0 shows "1".
        holder.tv_index.setText(String.valueOf(position + 1));
        // A null desc shows as an empty field; the watcher fired here writes nothing, since
        // boundAddress is still null.
        holder.et_desc.setText(photoAddress.getDesc() == null ? "" : photoAddress.getDesc());

        List<Photo> photos = photoAddress.getPhotoList();
        // The count is the number of photos followed by 张; a null list shows "0张".
        holder.tv_count.setText((photos == null ? 0 : photos.size()) + "张");
        // A recycled row still holds the image views of its last bind, and each bind adds one view
        // per photo.
        holder.ll_photos.removeAllViews();
        if (photos != null) {
            // The size is a 72dp square with a 6dp right margin, converted to pixels for the
            // screen density and truncated to int.
            int size = (int) DisplayUtils.dip2px(mActivity, 72);
            int margin = (int) DisplayUtils.dip2px(mActivity, 6);
            for (Photo photo : photos) {
                ImageView iv = new ImageView(mActivity);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
                lp.rightMargin = margin;
                holder.ll_photos.addView(iv, lp);
                RxImageUtils.loadImage(mActivity, photo.getFilePath(), iv, R.mipmap.ic_default, true);
            }
        }

        // Each bind replaces the listener, which holds this row's place. The position is read at
        // tap time, so it can be NO_POSITION while the adapter is updating.
        holder.tv_address.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAddressClick(holder.getAdapterPosition(), photoAddress);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The watcher writes to the place bound last, so recycled rows never write to the old one.
        holder.boundAddress = photoAddress;
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_index;
        TextView tv_address;
        TextView tv_count;
        EditText et_desc;
        LinearLayout ll_photos;
        /**
         * The place that the description watcher writes to; null while the row is being bound.
         */
        PhotoAddress boundAddress;

        ViewHolder(View itemView) {
            super(itemView);
            tv_index = itemView.findViewById(R.id.tv_index);
            tv_address = itemView.findViewById(R.id.tv_address);
            tv_count = itemView.findViewById(R.id.tv_count);
            et_desc = itemView.findViewById(R.id.et_desc);
            ll_photos = itemView.findViewById(R.id.ll_photos);
            // The watcher is added once per holder, not once per bind, so a recycled row keeps a
            // single watcher that follows boundAddress.
            et_desc.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Edits made while no place is bound, such as the setText during binding, are
                    // dropped.
                    if (boundAddress != null) {
                        boundAddress.setDesc(s.toString());
                    }
                }
            });
        }
    }
}
