/*
 * Fills the sliding scenery panel's view fields on a SceneryPanelView and forwards back, collect
 * and share clicks to its onClickView. The constructor binds once against a source view and keeps
 * the three clickable views. unbind() then nulls the fields and removes those listeners, and it
 * throws if called a second time.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.base.view.recyclerview.RxDataListView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Keeps the bound SceneryPanelView, plus the three button views in the order back, collect, share,
 * so unbind() can clear their listeners.
 */
public class SceneryPanelView_ViewBinding implements Unbinder {
    private SceneryPanelView target;

    private View view7f08011e;
    private View view7f08012a;
    private View view7f080173;

    /**
     * Binds against the panel's own hierarchy, which requires SceneryPanelView to be a View.
     */
    public SceneryPanelView_ViewBinding(SceneryPanelView target) {
        this(target, target);
    }

    /**
     * A missing id for any required view makes its lookup throw, so the layout must contain all
     * ten field ids and all three button ids.
     */
    public SceneryPanelView_ViewBinding(final SceneryPanelView target, View source) {
        this.target = target;

        View view;
        // The sliding layout and the app bar are cast to their library types. A view of another
        // class under these ids fails here during binding, not later at use.
        target.mPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'mPanelLayout'", SlidingUpPanelLayout.class);
        // These views are looked up as plain Views, so any view class is accepted under their ids.
        target.v_mengban = Utils.findRequiredView(source, R.id.v_mengban, "field 'v_mengban'");
        target.my_panel_event_view = Utils.findRequiredView(source, R.id.my_panel_event_view, "field 'my_panel_event_view'");
        target.iv_collect = Utils.findRequiredViewAsType(source, R.id.iv_collect, "field 'iv_collect'", ImageView.class);
        target.container_toolbar = Utils.findRequiredView(source, R.id.container_toolbar, "field 'container_toolbar'");
        target.container_toolbar_bg = Utils.findRequiredView(source, R.id.container_toolbar_bg, "field 'container_toolbar_bg'");
        target.header_container = Utils.findRequiredViewAsType(source, R.id.header_container, "field 'header_container'", FrameLayout.class);
        target.data_list_daka = Utils.findRequiredViewAsType(source, R.id.data_list_daka, "field 'data_list_daka'", RxDataListView.class);
        target.dragView = Utils.findRequiredView(source, R.id.view_scenery_panel_dragView, "field 'dragView'");
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
        // The back, collect and share buttons have no fields in the target. They only forward
        // debounced clicks to onClickView, which tells them apart by the clicked view's id.
        view = Utils.findRequiredView(source, R.id.bt_back, "method 'onClickView'");
        view7f08011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_collect, "method 'onClickView'");
        view7f08012a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_share, "method 'onClickView'");
        view7f080173 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Clears the target reference first so that a repeated call throws. It then nulls all ten
     * fields and removes the button listeners, which would otherwise keep the panel reachable.
     */
    @Override
    public void unbind() {
        SceneryPanelView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPanelLayout = null;
        target.v_mengban = null;
        target.my_panel_event_view = null;
        target.iv_collect = null;
        target.container_toolbar = null;
        target.container_toolbar_bg = null;
        target.header_container = null;
        target.data_list_daka = null;
        target.dragView = null;
        target.mAppBarLayout = null;

        view7f08011e.setOnClickListener(null);
        view7f08011e = null;
        view7f08012a.setOnClickListener(null);
        view7f08012a = null;
        view7f080173.setOnClickListener(null);
        view7f080173 = null;
    }
}
