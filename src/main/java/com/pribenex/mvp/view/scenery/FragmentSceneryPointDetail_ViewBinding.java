/*
 * Binds FragmentSceneryPointDetail's view fields to views found in the source layout and routes
 * clicks on four views into its onClickView. Those four views are kept in fields so that unbind
 * can detach their click listeners after nulling the target's view fields. The binding is
 * single-use: a second unbind throws.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.widget.PointRecycleViewForVp;
import com.pribenex.widget.TCPointSeekBar;

/**
 * Butter Knife's required lookups throw if an id is missing from the source layout or the view has
 * the wrong type.
 */
public class FragmentSceneryPointDetail_ViewBinding implements Unbinder {
    private FragmentSceneryPointDetail target;

    private View view2131624138;
    private View view2131624256;
    private View view2131624255;
    private View view2131624257;

    public FragmentSceneryPointDetail_ViewBinding(final FragmentSceneryPointDetail target, View source) {
        this.target = target;

        View view;
        target.vp_cover = Utils.findRequiredViewAsType(source, R.id.vp_cover, "field 'vp_cover'", ViewPager.class);
        target.rv_vp_point = Utils.findRequiredViewAsType(source, R.id.rv_vp_point, "field 'rv_vp_point'", PointRecycleViewForVp.class);
        target.vp_gallery = Utils.findRequiredViewAsType(source, R.id.vp_gallery, "field 'vp_gallery'", ViewPager.class);
        target.tv_scenery_point_rate = Utils.findRequiredViewAsType(source, R.id.tv_scenery_point_rate, "field 'tv_scenery_point_rate'", TextView.class);
        target.tv_scenery_point_duration = Utils.findRequiredViewAsType(source, R.id.tv_scenery_point_duration, "field 'tv_scenery_point_duration'", TextView.class);
        target.progress_scenery_point = Utils.findRequiredViewAsType(source, R.id.progress_scenery_point, "field 'progress_scenery_point'", TCPointSeekBar.class);
        // The avatar is both a field and a click target, but onClickView has no case for its id,
        // so its taps reach the default branch.
        view = Utils.findRequiredView(source, R.id.iv_scenery_point_avatar, "field 'iv_scenery_point_avatar' and method 'onClickView'");
        target.iv_scenery_point_avatar = Utils.castView(view, R.id.iv_scenery_point_avatar, "field 'iv_scenery_point_avatar'", ImageView.class);
        view2131624138 = view;
        // The debouncing listener ignores a rapid second tap, so a double tap calls onClickView
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_scenery_point_name = Utils.findRequiredViewAsType(source, R.id.tv_scenery_point_name, "field 'tv_scenery_point_name'", TextView.class);
        target.bt_play_start_iv = Utils.findRequiredViewAsType(source, R.id.bt_play_start_iv, "field 'bt_play_start_iv'", ImageView.class);
        target.playMenu = Utils.findRequiredView(source, R.id.bt_play_menu, "field 'playMenu'");
        // The three play buttons are bound only for their click method and have no field on the
        // target.
        view = Utils.findRequiredView(source, R.id.bt_play_start, "method 'onClickView'");
        view2131624256 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_play_front, "method 'onClickView'");
        view2131624255 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_play_next, "method 'onClickView'");
        view2131624257 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentSceneryPointDetail target = this.target;
        // target doubles as the bound flag, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields means the fragment holds no views once its view is gone.
        target.vp_cover = null;
        target.rv_vp_point = null;
        target.vp_gallery = null;
        target.tv_scenery_point_rate = null;
        target.tv_scenery_point_duration = null;
        target.progress_scenery_point = null;
        target.iv_scenery_point_avatar = null;
        target.tv_scenery_point_name = null;
        target.bt_play_start_iv = null;
        target.playMenu = null;

        // Detaching the listeners means the views no longer reference the fragment through their
        // click handlers.
        view2131624138.setOnClickListener(null);
        view2131624138 = null;
        view2131624256.setOnClickListener(null);
        view2131624256 = null;
        view2131624255.setOnClickListener(null);
        view2131624255 = null;
        view2131624257.setOnClickListener(null);
        view2131624257 = null;
    }
}
