/*
 * Binds the views of one gallery page into a CustomGalleryAdapter.ViewHolder by looking each one
 * up by id in the page's root view, and unbind releases them again. Every lookup happens in the
 * constructor, so the holder is fully populated when it returns.
 */
package com.pribenex.mvp.view.main.component.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class CustomGalleryAdapter$ViewHolder_ViewBinding implements Unbinder {
    private CustomGalleryAdapter.ViewHolder target;

    /**
     * Each required lookup throws if the layout lacks that id, and the quoted field name appears
     * in the failure message. The AsType variants also check that the found view is a TextView or
     * ImageView.
     */
    public CustomGalleryAdapter$ViewHolder_ViewBinding(CustomGalleryAdapter.ViewHolder target, View source) {
        this.target = target;

        target.rlContainer = Utils.findRequiredView(source, R.id.rl_container, "field 'rlContainer'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.btClose = Utils.findRequiredView(source, R.id.bt_close, "field 'btClose'");
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.container_state = Utils.findRequiredView(source, R.id.container_state, "field 'container_state'");
        target.iv_state = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'iv_state'", ImageView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tvSubColumn = Utils.findRequiredViewAsType(source, R.id.tv_column, "field 'tvSubColumn'", TextView.class);
        target.rlColumn = Utils.findRequiredView(source, R.id.container_column, "field 'rlColumn'");
    }

    @Override
    public void unbind() {
        CustomGalleryAdapter.ViewHolder target = this.target;
        // Because this.target is cleared before the fields, a second unbind call fails here
        // instead of running again on an already released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlContainer = null;
        target.tvTitle = null;
        target.btClose = null;
        target.tvAddress = null;
        target.ivImage = null;
        target.container_state = null;
        target.iv_state = null;
        target.tv_state = null;
        target.tvSubColumn = null;
        target.rlColumn = null;
    }
}
