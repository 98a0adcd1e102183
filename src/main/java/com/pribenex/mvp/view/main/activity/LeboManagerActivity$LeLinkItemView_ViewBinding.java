/*
 * Fills the title and connect TextViews of one LeLinkItemView row by id. unbind nulls both fields
 * and throws if it is called a second time.
 */
package com.pribenex.mvp.view.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class LeboManagerActivity$LeLinkItemView_ViewBinding implements Unbinder {
    private LeboManagerActivity.LeLinkItemView target;

    public LeboManagerActivity$LeLinkItemView_ViewBinding(LeboManagerActivity.LeLinkItemView target) {
        // The row is both the target and the search root, so its layout must be inflated into it
        // first, as LeLinkItemView.initView does before binding.
        this(target, target);
    }

    public LeboManagerActivity$LeLinkItemView_ViewBinding(LeboManagerActivity.LeLinkItemView target, View source) {
        this.target = target;

        // A required lookup throws if the id is missing or the view is not a TextView.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_lebo_link_title_tv, "field 'titleTv'", TextView.class);
        target.connectTv = Utils.findRequiredViewAsType(source, R.id.item_lebo_link_connect_tv, "field 'connectTv'", TextView.class);
    }

    @Override
    public void unbind() {
        LeboManagerActivity.LeLinkItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.connectTv = null;
    }
}
