/*
 * Binds UgcClockInPublishFragment's view fields to the views of its layout and sends six clickable
 * views to its onClickView; unbind later undoes all of it. The constructor looks up each id under
 * source and assigns the typed fields. It also keeps each clickable view in a view7f… field so
 * that unbind can remove that view's listener. A second unbind call throws instead of clearing
 * again.
 */
package com.pribenex.ugc.clockin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class UgcClockInPublishFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while the bindings are live; unbind clears it, which lets the guard detect a
     * repeated call.
     */
    private UgcClockInPublishFragment target;
    /**
     * This field and the five after it hold the clickable views only so that unbind can detach
     * their listeners; the constructor sets each one next to its listener.
     */
    private View view7f08031e;
    private View view7f08030d;
    private View view7f08031a;
    private View view7f08031d;
    private View view7f0804c4;
    private View view7f080318;

    public UgcClockInPublishFragment_ViewBinding(final UgcClockInPublishFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing under source or the view has a
        // different class, and the quoted text is used in that error message.
        target.publishRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_clockin_publish_rcv, "field 'publishRecyclerView'", RecyclerView.class);
        target.topicRecyclerView = Utils.findRequiredViewAsType(source, R.id.layout_ugc_publish_topic_list, "field 'topicRecyclerView'", RecyclerView.class);
        target.addAddressTv = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_clockin_publish_add_address_tv, "field 'addAddressTv'", TextView.class);
        // openSwitchIv is both a field and a click target, so the view is found once, cast to
        // ImageView and then given the listener; coverIv follows the same pattern.
        View view = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_publish_open_switch, "field 'openSwitchIv' and method 'onClickView'");
        target.openSwitchIv = Utils.castView(view, R.id.fragment_ugc_clockin_publish_open_switch, "field 'openSwitchIv'", ImageView.class);
        view7f08031e = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its next
        // posted task, so a quick double tap reaches onClickView only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // deleteView and coverLayout are bound as plain View, so no cast is needed.
        target.deleteView = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_publish_delete_area, "field 'deleteView'");
        target.titleEtx = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_clockin_publish_title_etx, "field 'titleEtx'", EditText.class);
        target.descEtx = Utils.findRequiredViewAsType(source, R.id.fragment_ugc_clockin_publish_desc_etx, "field 'descEtx'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fragment_publish_iv_cover, "field 'coverIv' and method 'onClickView'");
        target.coverIv = Utils.castView(view, R.id.fragment_publish_iv_cover, "field 'coverIv'", ImageView.class);
        view7f08030d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.coverLayout = Utils.findRequiredView(source, R.id.fragment_publish_iv_cover_layout, "field 'coverLayout'");
        // The back, ok, topic title and add-address views are bound only for clicks, and the
        // fragment gets no field for them.
        view = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_publish_back_iv, "method 'onClickView'");
        view7f08031a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_publish_ok, "method 'onClickView'");
        view7f08031d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_ugc_publish_topic_title_layout, "method 'onClickView'");
        view7f0804c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.fragment_ugc_clockin_publish_add_address_btn, "method 'onClickView'");
        view7f080318 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UgcClockInPublishFragment target = this.target;
        // Guards against a second unbind, which would otherwise find the view fields already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work below so that any later call hits the guard.
        this.target = null;

        // Nulling the fields lets the views be collected once the fragment's view is gone;
        // fragment code that uses them after this gets a NullPointerException.
        target.publishRecyclerView = null;
        target.topicRecyclerView = null;
        target.addAddressTv = null;
        target.openSwitchIv = null;
        target.deleteView = null;
        target.titleEtx = null;
        target.descEtx = null;
        target.coverIv = null;
        target.coverLayout = null;

        // Removing each listener stops the detached views from holding the fragment through the
        // anonymous listener that captured target.
        view7f08031e.setOnClickListener(null);
        view7f08031e = null;
        view7f08030d.setOnClickListener(null);
        view7f08030d = null;
        view7f08031a.setOnClickListener(null);
        view7f08031a = null;
        view7f08031d.setOnClickListener(null);
        view7f08031d = null;
        view7f0804c4.setOnClickListener(null);
        view7f0804c4 = null;
        view7f080318.setOnClickListener(null);
        view7f080318 = null;
    }
}
