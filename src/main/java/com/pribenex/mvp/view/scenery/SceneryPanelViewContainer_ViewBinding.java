/*
 * Connects the player panel's child views to fields of a SceneryPanelViewContainer and routes
 * clicks on six of them to its onClickView method. The constructor runs once against a source
 * view, filling each field and keeping a private reference to every clickable view. unbind() later
 * clears those fields and removes the listeners. The two calls must come in that order, and
 * unbind() may run only once.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.mvp.view.scenery.view.FloatTransitionView;
import com.pribenex.widget.TCPointSeekBar;

/**
 * Holds the bound container until unbind(). Each clickable view is kept in its own field so that
 * unbind() can detach its listener.
 */
public class SceneryPanelViewContainer_ViewBinding implements Unbinder {
    private SceneryPanelViewContainer target;

    /**
     * The avatar image. The same view is stored in target.iv_scenery_point_avatar and also wired
     * for clicks.
     */
    private View view7f080469;
    private View view7f08044f;
    /**
     * The next four fields hold the play, front, next and menu buttons in the order they are bound
     * below. They are kept only so unbind() can clear their listeners.
     */
    private View view7f08015e;
    private View view7f08015b;
    private View view7f08015d;
    private View view7f08015c;

    /**
     * Uses the container as its own source, so every lookup searches the container's view
     * hierarchy. This requires SceneryPanelViewContainer to be a View.
     */
    public SceneryPanelViewContainer_ViewBinding(SceneryPanelViewContainer target) {
        this(target, target);
    }

    /**
     * Each required lookup fails with an exception if its id is missing from source, so a layout
     * without any one of these ids cannot bind at all. The quoted strings only name the field or
     * method in that error message.
     */
    public SceneryPanelViewContainer_ViewBinding(final SceneryPanelViewContainer target, View source) {
        this.target = target;

        View view;
        target.scenery_panel_view_container = Utils.findRequiredViewAsType(source, R.id.scenery_panel_view_container, "field 'scenery_panel_view_container'", FrameLayout.class);
        target.tv_scenery_name_out = Utils.findRequiredViewAsType(source, R.id.tv_scenery_name_out, "field 'tv_scenery_name_out'", TextView.class);
        // container_scenery_bg_out is looked up as a plain View, so its field needs no narrower
        // type.
        target.container_scenery_bg_out = Utils.findRequiredView(source, R.id.container_scenery_bg_out, "field 'container_scenery_bg_out'");
        target.iv_scenery_bg_out = Utils.findRequiredViewAsType(source, R.id.iv_scenery_bg_out, "field 'iv_scenery_bg_out'", ImageView.class);
        target.tv_scenery_point_rate = Utils.findRequiredViewAsType(source, R.id.tv_scenery_point_rate, "field 'tv_scenery_point_rate'", TextView.class);
        target.tv_scenery_point_duration = Utils.findRequiredViewAsType(source, R.id.tv_scenery_point_duration, "field 'tv_scenery_point_duration'", TextView.class);
        target.progress_scenery_point = Utils.findRequiredViewAsType(source, R.id.progress_scenery_point, "field 'progress_scenery_point'", TCPointSeekBar.class);
        // Looked up once and used twice: it is cast into the typed field and also gets a click
        // listener. This is why the lookup message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.iv_scenery_point_avatar, "field 'iv_scenery_point_avatar' and method 'onClickView'");
        target.iv_scenery_point_avatar = Utils.castView(view, R.id.iv_scenery_point_avatar, "field 'iv_scenery_point_avatar'", ImageView.class);
        view7f080469 = view;
        // The debouncing listener drops extra clicks that arrive before it re-enables on the main
        // thread, so a quick double tap reaches onClickView once. The clicked view is passed along
        // so the target can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.tv_scenery_point_name = Utils.findRequiredViewAsType(source, R.id.tv_scenery_point_name, "field 'tv_scenery_point_name'", TextView.class);
        target.iv_play_start = Utils.findRequiredViewAsType(source, R.id.iv_play_start, "field 'iv_play_start'", ImageView.class);
        target.floatTView = Utils.findRequiredViewAsType(source, R.id.view_scenery_panel_container_float_tview, "field 'floatTView'", FloatTransitionView.class);
        target.playStartIv = Utils.findRequiredViewAsType(source, R.id.bt_play_start_iv, "field 'playStartIv'", ImageView.class);
        // The expand button has no field in the target. It only forwards its click, so the bare
        // View is kept just for unbind().
        view = Utils.findRequiredView(source, R.id.iv_panel_expand, "method 'onClickView'");
        view7f08044f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The play, front, next and menu buttons all share the single onClickView handler. The
        // handler tells them apart by the id of the view it receives.
        view = Utils.findRequiredView(source, R.id.bt_play_start, "method 'onClickView'");
        view7f08015e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_play_front, "method 'onClickView'");
        view7f08015b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_play_next, "method 'onClickView'");
        view7f08015d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_play_menu, "method 'onClickView'");
        view7f08015c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    /**
     * Releases the container's views so the binding stops holding them after the container is torn
     * down.
     */
    @Override
    public void unbind() {
        SceneryPanelViewContainer target = this.target;
        // The target is read and nulled first, so a second call finds it null and throws instead
        // of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every field filled by the constructor, including the avatar, which was also wired
        // for clicks.
        target.scenery_panel_view_container = null;
        target.tv_scenery_name_out = null;
        target.container_scenery_bg_out = null;
        target.iv_scenery_bg_out = null;
        target.tv_scenery_point_rate = null;
        target.tv_scenery_point_duration = null;
        target.progress_scenery_point = null;
        target.iv_scenery_point_avatar = null;
        target.tv_scenery_point_name = null;
        target.iv_play_start = null;
        target.floatTView = null;
        target.playStartIv = null;

        // Detaches the listeners because each anonymous listener holds a reference to the target.
        // Leaving them in place would keep the container reachable from its views.
        view7f080469.setOnClickListener(null);
        view7f080469 = null;
        view7f08044f.setOnClickListener(null);
        view7f08044f = null;
        view7f08015e.setOnClickListener(null);
        view7f08015e = null;
        view7f08015b.setOnClickListener(null);
        view7f08015b = null;
        view7f08015d.setOnClickListener(null);
        view7f08015d = null;
        view7f08015c.setOnClickListener(null);
        view7f08015c = null;
    }
}
