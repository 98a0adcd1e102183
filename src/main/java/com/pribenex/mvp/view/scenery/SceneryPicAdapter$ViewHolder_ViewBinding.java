/*
 * Binds a picture-list row: it fills the holder's cell and image fields and sends cell clicks to
 * the holder's no-argument onClickView. unbind() reverses this once and clears the cell's
 * listener.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class SceneryPicAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SceneryPicAdapter.ViewHolder target;

    private View view7f0801ca;

    /**
     * The cell is found once and used both as the field and as the click source, so the row layout
     * must contain a cell id and an iv id.
     */
    public SceneryPicAdapter$ViewHolder_ViewBinding(final SceneryPicAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClickView'");
        target.cell = view;
        view7f0801ca = view;
        // The handler ignores the clicked view. The holder reads the row position from its own
        // cell's tag instead.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView();
            }
        });
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    }

    /**
     * Nulls the target first so a second call throws, then clears both fields and detaches the
     * cell listener that references the holder.
     */
    @Override
    public void unbind() {
        SceneryPicAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cell = null;
        target.iv = null;

        view7f0801ca.setOnClickListener(null);
        view7f0801ca = null;
    }
}
