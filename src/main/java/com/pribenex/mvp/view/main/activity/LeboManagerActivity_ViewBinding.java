/*
 * Fills the refresh icon, device list layout, network name text and back icon of
 * LeboManagerActivity by id. The search starts at the window's decor view, and the class is
 * created by ButterKnife.bind in onCreate after setContentView. It sets no click listeners,
 * because onCreate attaches those itself. unbind nulls the four fields and throws if it is called
 * twice.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class LeboManagerActivity_ViewBinding implements Unbinder {
    private LeboManagerActivity target;

    public LeboManagerActivity_ViewBinding(LeboManagerActivity target) {
        // The decor view is the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public LeboManagerActivity_ViewBinding(LeboManagerActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type, with a
        // message naming the field.
        target.refreshIv = Utils.findRequiredViewAsType(source, R.id.activity_lebo_manager_refresh_iv, "field 'refreshIv'", ImageView.class);
        target.linkLayout = Utils.findRequiredViewAsType(source, R.id.activity_lebo_manager_link_layout, "field 'linkLayout'", LinearLayout.class);
        target.netNameTv = Utils.findRequiredViewAsType(source, R.id.activity_lebo_manager_net_name, "field 'netNameTv'", TextView.class);
        target.backIv = Utils.findRequiredViewAsType(source, R.id.activity_lebo_manager_back_iv, "field 'backIv'", ImageView.class);
    }

    @Override
    public void unbind() {
        LeboManagerActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshIv = null;
        target.linkLayout = null;
        target.netNameTv = null;
        target.backIv = null;
    }
}
