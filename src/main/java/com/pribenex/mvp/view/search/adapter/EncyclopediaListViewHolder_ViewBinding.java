/*
 * Binds the views of an EncyclopediaListViewHolder to its fields and sends taps on the cell, the
 * avatar and both follow buttons to the holder's onClick. The constructor must run before
 * dealItemView reads the fields. Lookups marked required throw if the layout lacks the id. The
 * others leave null fields for dealItemView to check. unbind can run once: it clears the fields
 * and detaches the four listeners.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;

public class EncyclopediaListViewHolder_ViewBinding implements Unbinder {
    private EncyclopediaListViewHolder target;
    /**
     * Kept only so unbind can detach the listener from each of the four clickable views.
     */
    private View cellView;
    private View btAvatarView;
    private View btAttentionView;
    private View btAttentionCancelView;

    public EncyclopediaListViewHolder_ViewBinding(final EncyclopediaListViewHolder target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout has no cell view; the same holds for every
        // required lookup below.
        view = Utils.findRequiredView(source, R.id.cell, "field 'cell' and method 'onClick'");
        target.cell = view;
        cellView = view;
        // A debounced listener ignores rapid repeat taps. All four clickable views call the same
        // onClick, which passes the view's position tag to the item listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sl_bg = Utils.findRequiredView(source, R.id.sl_bg, "field 'sl_bg'");
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_avatar, "field 'bt_avatar' and method 'onClick'");
        target.bt_avatar = view;
        btAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_tag_line = Utils.findRequiredView(source, R.id.tv_tag_line, "field 'tv_tag_line'");
        target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        // Both follow buttons must exist. dealItemView toggles them by is_follow, and
        // dealOnViewItemClickListener tells them apart by id.
        view = Utils.findRequiredView(source, R.id.bt_attention, "field 'bt_attention' and method 'onClick'");
        target.bt_attention = view;
        btAttentionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_attention_cancel, "field 'bt_attention_cancel' and method 'onClick'");
        target.bt_attention_cancel = view;
        btAttentionCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // container_big is looked up without a check and can be null. dealItemView dereferences it
        // for LAYOUT_ITEM and for list_layout 40, so those layouts must include it.
        target.container_big = source.findViewById(R.id.container_big);
        // These optional views come only from some layouts. A missing id leaves the field null
        // rather than throwing.
        target.tv_time = Utils.findOptionalViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.iv_news_small = Utils.findOptionalViewAsType(source, R.id.iv_news_small, "field 'iv_news_small'", ImageView.class);
        target.rv_three = Utils.findOptionalViewAsType(source, R.id.rv_three, "field 'rv_three'", RecyclerView.class);
        target.divider_for_news = source.findViewById(R.id.divider_for_news);
    }

    @Override
    public void unbind() {
        EncyclopediaListViewHolder target = this.target;
        // Calling unbind a second time throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cell = null;
        target.sl_bg = null;
        target.iv_bg = null;
        target.tv_location = null;
        target.tv_distance = null;
        target.tv_title = null;
        target.bt_avatar = null;
        target.iv_avatar = null;
        target.tv_user_name = null;
        target.tv_tag_line = null;
        target.tv_tag = null;
        target.bt_attention = null;
        target.bt_attention_cancel = null;
        target.container_big = null;
        target.tv_time = null;
        target.iv_news_small = null;
        target.rv_three = null;
        target.divider_for_news = null;

        // All four clickable views came from required lookups, so they are non-null here and need
        // no check before the listeners are removed.
        cellView.setOnClickListener(null);
        cellView = null;
        btAvatarView.setOnClickListener(null);
        btAvatarView = null;
        btAttentionView.setOnClickListener(null);
        btAttentionView = null;
        btAttentionCancelView.setOnClickListener(null);
        btAttentionCancelView = null;
    }
}
