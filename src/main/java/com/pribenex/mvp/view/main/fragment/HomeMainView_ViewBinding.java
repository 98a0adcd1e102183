/*
 * Binds HomeMainView's fields to views in its layout and routes clicks on seven views to
 * onClickView. The constructor finds each id and stores the view on the target, and for clickable
 * views it keeps its own reference as well. unbind nulls the fields, uses those references to
 * remove the listeners, and may run only once.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class HomeMainView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private HomeMainView target;

    /**
     * Each holds one view given a click listener, so unbind can remove it.
     */
    private View view7f0a0102;
    private View view7f0a03f6;
    private View view7f0a0410;
    private View view7f0a0161;
    private View view7f0a01c8;
    private View view7f0a03f5;
    private View view7f0a0366;

    /**
     * Searches the target itself, which holds the layout because HomeMainView inflates into
     * itself.
     */
    public HomeMainView_ViewBinding(HomeMainView target) {
        this(target, target);
    }

    public HomeMainView_ViewBinding(final HomeMainView target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, with the quoted field or method in its
        // message, so every id here must exist in the bound layout.
        target.rlFixation = Utils.findRequiredView(source, R.id.rl_fixation, "field 'rlFixation'");
        view = Utils.findRequiredView(source, R.id.fixation, "field 'mFixation' and method 'onClickView'");
        target.mFixation = view;
        view7f0a0410 = view;
        // DebouncingOnClickListener ignores further clicks on any such listener until a runnable
        // it posts re-enables them, so a double tap reaches onClickView once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // findRequiredViewAsType also fails when the view is not of the given class, here
        // ImageView.
        target.mFixationicon = Utils.findRequiredViewAsType(source, R.id.fixationicon, "field 'mFixationicon'", ImageView.class);
        target.mTvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'mTvMessageCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.container_top_site_weather, "field 'container_top_site_weather' and method 'onClickView'");
        target.container_top_site_weather = view;
        view7f0a03f6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
        target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        // This view both fills a field and forwards its clicks to onClickView.
        view = Utils.findRequiredView(source, R.id.view_guide_shield, "field 'view_guide_shield' and method 'onClickView'");
        target.view_guide_shield = view;
        view7f0a0366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Views bound only for clicks get no field on the target; only this class keeps them.
        view7f0a0102 = Utils.findRequiredView(source, R.id.iv_xiaoxi, "method 'onClickView'");
        view7f0a0102.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fixationicon_close, "method 'onClickView'");
        view7f0a0161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view7f0a01c8 = Utils.findRequiredView(source, R.id.iv_search, "method 'onClickView'");
        view7f0a01c8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_avatar, "method 'onClickView'");
        view7f0a03f5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

    }

    @Override
    public void unbind() {
        HomeMainView target = this.target;
        // A second call throws; clearing target first marks the bindings as cleared before fields
        // and listeners are released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlFixation = null;
        target.mFixation = null;
        target.mFixationicon = null;
        target.mTvMessageCount = null;
        target.container_top_site_weather = null;
        target.tv_site = null;
        target.tv_weather = null;
        target.iv_avatar = null;
        target.view_guide_shield = null;

        // Listeners are removed from the stored views before the references are dropped, so the
        // views no longer call back into the released target.
        view7f0a0410.setOnClickListener(null);
        view7f0a0410 = null;
        view7f0a03f6.setOnClickListener(null);
        view7f0a03f6 = null;
        view7f0a0366.setOnClickListener(null);
        view7f0a0366 = null;

        view7f0a0102.setOnClickListener(null);
        view7f0a0102 = null;
        view7f0a0161.setOnClickListener(null);
        view7f0a0161 = null;

        view7f0a01c8.setOnClickListener(null);
        view7f0a01c8 = null;

        view7f0a03f5.setOnClickListener(null);
        view7f0a03f5 = null;
    }
}
