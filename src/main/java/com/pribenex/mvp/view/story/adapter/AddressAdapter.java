package com.pribenex.mvp.view.story.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.scope.ActivityScope;
import com.pribenex.R;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

import java.util.List;

import javax.inject.Inject;

/**
 * The places of the phone's photos when a map story is made: one row per place with its name,
 * how many photos it has and how many are picked, and its first photos. A tap on a row hands the
 * row's view, position and view type to the listener (which opens the place's photos to pick
 * from).
 */
@ActivityScope
public class AddressAdapter extends RxDataListAdapter<PhotoAddress, RxDataListAdapter.ViewHolder> {

    /**
     * How many of a place's photos the row shows.
     */
    private static final int PREVIEW_COUNT = 4;
    private static final int[] PREVIEW_IDS = {R.id.iv_photo0, R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3};

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int viewType);
    }

    private OnItemClickListener mListener;

    /**
     * The list is the one the photo presenter fills (the same instance), so rows follow it.
     */
    @Inject
    public AddressAdapter(Context context, List<PhotoAddress> list) {
        super(list);
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int initViewHolderId(ViewGroup parent, int viewType) {
        return R.layout.item_story_address;
    }

    @Override
    protected void convert(RxDataListAdapter.ViewHolder holder, int position, PhotoAddress item) {
        if (item == null) {
            return;
        }
        ((TextView) holder.getView(R.id.tv_name)).setText(item.getName() == null ? Photo.UNKNOWN_ADDRESS : item.getName());
        List<Photo> photos = item.getPhotoList();
        int total = photos == null ? 0 : photos.size();
        ((TextView) holder.getView(R.id.tv_count)).setText(total + "张");
        int selected = item.getSelectedPhoto() == null ? 0 : item.getSelectedPhoto().size();
        TextView tvSelect = holder.getView(R.id.tv_select);
        tvSelect.setVisibility(selected > 0 ? View.VISIBLE : View.GONE);
        tvSelect.setText("已选" + selected + "张");

        for (int i = 0; i < PREVIEW_COUNT; i++) {
            ImageView iv = holder.getView(PREVIEW_IDS[i]);
            if (i < total) {
                iv.setVisibility(View.VISIBLE);
                RxImageUtils.loadImage(mContext, photos.get(i).getFilePath(), iv, R.mipmap.ic_default, true);
            } else {
                iv.setVisibility(View.INVISIBLE);
            }
        }

        View cell = holder.getView(R.id.cell);
        cell.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(v, holder.getAdapterPosition(), getItemViewType(position));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
