/*
 * Displays one scenery point in a gallery row: its cover thumbnail, title and position. Clicks are
 * forwarded to an item listener. dealItemView must run before a click, because onClick reads the
 * position from the tag that dealItemView stores on the cell.
 */
package com.pribenex.mvp.view.scenery;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pribenex.R;
import com.pribenex.base.view.views.listener.OnViewItemClickListener;
import com.pribenex.mvp.model.entity.SceneryPointEntity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyletec.librxutils.RxDataListAdapter;
import com.cyletec.librxutils.RxImageUtils;

public class SceneryPointGalleryViewHolder extends RxDataListAdapter.ViewHolder {
    /**
     * Layout resource that the list adapter inflates for this holder type.
     */
    public static final int LAYOUT_ITEM = R.layout.item_scenery_point_gallery;

    @BindView(R.id.cell)
    View cell;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.mask)
    View mask;

    @BindView(R.id.tv)
    TextView tv;

    private Context mContext;
    private OnViewItemClickListener mListener;

    public SceneryPointGalleryViewHolder(final View view, Context context, OnViewItemClickListener listener) {
        super(view);
        // Fills the four annotated view fields from the row view before the context and listener
        // are stored.
        ButterKnife.bind(this, view);

        mContext = context;
        mListener = listener;
    }

    /**
     * Called for each bind. Reusing the holder for another item overwrites the image, title and
     * cell tag.
     */
    public void dealItemView(SceneryPointEntity mItem, int position) {
        RxImageUtils.loadImage(mContext, mItem.get_cover_thumb(), iv, R.mipmap.ic_default, true);
        tv.setText(mItem.title);

        cell.setTag(position);
    }

    /**
     * Casts the clicked view's tag to int, so the view passed in must carry the Integer tag that
     * dealItemView set on cell. The listener gets a null third argument. The click is reported to
     * analytics even when no listener is set.
     */
    public void onClick(View view) {
        if (mListener != null) {
            mListener.onItemClick(view, (int) view.getTag(), null);
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
