/*
 * Binds a VR list row: it fills the holder's seven view fields and sends cell clicks to its
 * no-argument onClickView. unbind() clears them all once and detaches the cell's listener.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.pribenex.R;

public class SceneryVrListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SceneryVrListAdapter.ViewHolder target;

    private View view7f0801ca;

    /**
     * Every id, from cell to tv_distance, is required, so the row layout must contain all seven or
     * binding throws.
     */
    public SceneryVrListAdapter$ViewHolder_ViewBinding(final SceneryVrListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // The cell is looked up once and serves both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClickView'");
        target.cell = view;
        view7f0801ca = view;
        // The debounced handler drops the clicked view, because the holder finds its entity from
        // the cell's tag.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView();
            }
        });
        target.cell_nested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cell_nested'");
        target.item_more_view = Utils.findRequiredView(source, R.id.item_more_view, "field 'item_more_view'");
        // The image is cast to the rounded image class, so a plain ImageView under this id fails
        // during binding.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    }

    /**
     * The target reference is cleared first so a second call throws. Removing the cell listener
     * drops the last reference the row view holds to the holder.
     */
    @Override
    public void unbind() {
        SceneryVrListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cell = null;
        target.cell_nested = null;
        target.item_more_view = null;
        target.iv = null;
        target.tv_name = null;
        target.tv_position = null;
        target.tv_distance = null;

        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
    }
}
