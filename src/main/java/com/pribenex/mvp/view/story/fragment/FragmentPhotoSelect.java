/*
 * Builds a four-column grid from the place in the static mPhotoAddress, keeps the picked photos in
 * mSelected, and redraws the checkmark and the counter after every tap. initData copies the
 * incoming lists, the adapter reads mPhotos and mSelected directly, and after setup toggle is the
 * only place the picks change. onOk hands a copy of the picks back to the caller.
 */
package com.pribenex.mvp.view.story.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pribenex.R;
import com.pribenex.base.view.ToastMaster;
import com.pribenex.mvp.model.entity.story.Photo;
import com.pribenex.mvp.model.entity.story.PhotoAddress;
import com.pribenex.mvp.view.base.fragment.BaseFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos of one place (or of all photos) for a map story: the place's photos in a grid,
 * the picked ones checked, at most MAX_SELECT. "完成" returns RESULT_OK with the place's name as
 * "addressName" (empty for all photos) and the picked photos as "selectedPhoto"; back returns
 * nothing.
 * <p>
 * The place is handed over in mPhotoAddress before the page is started.
 */
public class FragmentPhotoSelect extends BaseFragment {

    /**
     * Cap on picked photos, used both by toggle and by the counter text.
     */
    public static final int MAX_SELECT = 10;

    /**
     * The place whose photos are picked; set by the starter.
     */
    public static PhotoAddress mPhotoAddress;

    // Bound in FragmentPhotoSelect_ViewBinding
    RecyclerView rvPhotos;
    /**
     * The button; its background changes with whether anything is picked.
     */
    View btOk;
    TextView tvOk;

    /**
     * Local copy of the static reference taken in initData, so later writes to mPhotoAddress do
     * not change this page.
     */
    private PhotoAddress mAddress;
    /**
     * This page's own copy of the place's photos; grid positions index into it.
     */
    private final List<Photo> mPhotos = new ArrayList<>();
    /**
     * Picked photos in the order they were picked; membership is tested with contains, so it
     * relies on Photo's equals.
     */
    private final ArrayList<Photo> mSelected = new ArrayList<>();
    private PhotoAdapter mAdapter;

    public FragmentPhotoSelect() {
    }

    @Override
    protected int initContentView() {
        return R.layout.fragment_photo_select;
    }

    @Override
    protected void initData() {
        mAddress = mPhotoAddress;
        // Without a place there is nothing to show, so the page closes at once and the rest of
        // setup is skipped.
        if (mAddress == null) {
            pop();
            return;
        }
        // The all-photos entry, or a place with no name, gets the generic title.
        setTitle(mAddress.isTotal() || mAddress.getName() == null ? "全部照片" : mAddress.getName());
        // Null lists are treated as empty, and the elements are copied into this page's lists, so
        // picking and unpicking here leave the place's own lists unchanged.
        if (mAddress.getPhotoList() != null) {
            mPhotos.addAll(mAddress.getPhotoList());
        }
        if (mAddress.getSelectedPhoto() != null) {
            mSelected.addAll(mAddress.getSelectedPhoto());
        }
        // Four columns, matching the quarter-width cells built in onCreateViewHolder.
        rvPhotos.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new PhotoAdapter();
        rvPhotos.setAdapter(mAdapter);
        // Draws the counter for the photos that were already picked, for example 完成(3/10) when
        // three came in.
        showCount();
    }

    /**
     * Wired to the button by the view binding.
     */
    public void onOk() {
        Bundle bundle = new Bundle();
        // The all-photos entry reports an empty name, which lets the caller tell it apart from a
        // real place.
        bundle.putString("addressName", mAddress.isTotal() ? "" : mAddress.getName());
        // A fresh copy, so the returned list stays fixed if this page's list changes afterwards.
        bundle.putSerializable("selectedPhoto", new ArrayList<>(mSelected));
        popWithResult(Activity.RESULT_OK, bundle);
    }

    /**
     * Picks or unpicks the photo at position. With 10 already picked, tapping an unpicked photo
     * only shows the limit toast and changes nothing, while tapping a picked one still removes it.
     */
    private void toggle(int position) {
        Photo photo = mPhotos.get(position);
        if (mSelected.contains(photo)) {
            mSelected.remove(photo);
        } else if (mSelected.size() >= MAX_SELECT) {
            ToastMaster.showToast(mContext, "最多上传" + MAX_SELECT + "张图片");
            return;
        } else {
            mSelected.add(photo);
        }
        // Only the tapped cell is redrawn, since no other cell's check depends on this one.
        mAdapter.notifyItemChanged(position);
        showCount();
    }

    /**
     * The text shows picked/limit, and a different background is used when nothing is picked; onOk
     * still runs in that case and returns an empty list.
     */
    private void showCount() {
        tvOk.setText("完成(" + mSelected.size() + "/" + MAX_SELECT + ")");
        btOk.setBackgroundResource(mSelected.isEmpty() ? R.drawable.round_blue_corner_22_half : R.drawable.round_blue_corner_22);
    }

    /**
     * The grid: each photo with its check, a tap picks or unpicks it.
     */
    private class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for its layout params but not attached, as RecyclerView
            // requires.
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_media_simple_list, parent, false);
            // Square cells, four to a row.
            int size = parent.getWidth() > 0 ? parent.getWidth() / 4 : ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example: a grid 1080 pixels wide gives cells 270 pixels high; before the grid has a
            // width, cells wrap their content.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = size;
            view.setLayoutParams(lp);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            Photo photo = mPhotos.get(position);
            // Loads the photo from its file path into the cell's image.
            RxImageUtils.loadImage(mContext, photo.getFilePath(), holder.iv, R.mipmap.ic_default, true);
            // The check icon and the root's selected state both follow membership in mSelected, so
            // a rebind always shows the current pick.
            boolean selected = mSelected.contains(photo);
            holder.ivSelect.setImageResource(selected ? R.drawable.ic_check_box_blue_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
            holder.root.setSelected(selected);
        }

        @Override
        public int getItemCount() {
            return mPhotos.size();
        }

        /**
         * Finds its three views once per cell and puts the click on the cell root.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            View root;
            ImageView iv;
            ImageView ivSelect;

            ViewHolder(View itemView) {
                super(itemView);
                root = itemView.findViewById(R.id.item_media_simple_root);
                iv = itemView.findViewById(R.id.item_media_simple_iv);
                ivSelect = itemView.findViewById(R.id.item_media_simple_select_iv);
                // Crops the image to fill the square cell.
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                root.setOnClickListener(v -> {
                    // The position is read at tap time, and NO_POSITION is skipped so toggle is
                    // not given an invalid index.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        toggle(position);
                    }
                    // Reports the click to the analytics SDK after the toggle, whether or not
                    // anything changed.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }
}
