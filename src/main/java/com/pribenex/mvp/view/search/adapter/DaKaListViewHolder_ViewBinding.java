/*
 * Binds the views of a DaKaListViewHolder to its fields and routes taps on the cell, the avatar
 * button and the optional praise area to the holder's onClick, using Butter Knife's Unbinder
 * contract. The constructor must run against the item's root view before the holder reads any
 * field. Views looked up as required must exist in the layout. Optional ones may leave fields
 * null. unbind reverses the work once: it clears every field and detaches the listeners it
 * attached.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pribenex.R;
import com.pribenex.widget.ScaleLayout;

public class DaKaListViewHolder_ViewBinding implements Unbinder {
    private DaKaListViewHolder target;

    /**
     * Each clickable view is kept here only so unbind can remove its listener; llPraiseView stays
     * null when the layout has no ll_praise.
     */
    private View cellView;
    private View btAvatarView;
    private View llPraiseView;

    public DaKaListViewHolder_ViewBinding(final DaKaListViewHolder target, View source) {
        this.target = target;

        View view;
        // A required lookup throws with the given description if the id is absent, so every layout
        // used with this holder must contain a cell view.
        view = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
        target.cell = view;
        cellView = view;
        // The debounced listener drops rapid repeat taps before forwarding to the holder's
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain findViewById lookups leave these fields null in layouts without the id, so holder
        // code must null-check them.
        target.space_start = source.findViewById(R.id.space_start);
        target.space_end = source.findViewById(R.id.space_end);
        target.scale_layout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'scale_layout'", ScaleLayout.class);
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bt_avatar, "field 'btAvatar'");
        target.btAvatar = view;
        btAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivUserAvatar'", ImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tv_tag_line = source.findViewById(R.id.tv_tag_line);
        // Optional typed lookups also yield null when the id is absent, but still check the view's
        // type when it exists.
        target.tv_tag = Utils.findOptionalViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
        target.tv_duration = Utils.findOptionalViewAsType(source, R.id.tv_duration, "field 'tv_duration'", TextView.class);
        target.tv_num = Utils.findOptionalViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.iv_video_flag = source.findViewById(R.id.iv_video_flag);
        view = source.findViewById(R.id.ll_praise);
        target.llPraise = view;
        // A listener is attached only when ll_praise exists, which is why unbind null-checks
        // llPraiseView.
        if (view != null) {
            llPraiseView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        target.tvPraise = Utils.findOptionalViewAsType(source, R.id.tv_praise, "field 'tvPraise'", TextView.class);
        target.ivPraise = Utils.findOptionalViewAsType(source, R.id.iv_praise, "field 'ivPraise'", ImageView.class);
    }

    @Override
    public void unbind() {
        DaKaListViewHolder target = this.target;
        // A second unbind throws because target was already cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cell = null;
        target.space_start = null;
        target.space_end = null;
        target.scale_layout = null;
        target.iv_bg = null;
        target.tv_location = null;
        target.tvTitle = null;
        target.btAvatar = null;
        target.ivUserAvatar = null;
        target.tvUserName = null;
        target.tv_tag_line = null;
        target.tv_tag = null;
        target.tv_duration = null;
        target.tv_num = null;
        target.iv_video_flag = null;
        target.llPraise = null;
        target.tvPraise = null;
        target.ivPraise = null;

        // The listeners are detached after the fields are cleared; the two required views are
        // always non-null here because their lookups would have thrown otherwise.
        cellView.setOnClickListener(null);
        cellView = null;
        btAvatarView.setOnClickListener(null);
        btAvatarView = null;
        if (llPraiseView != null) {
            llPraiseView.setOnClickListener(null);
            llPraiseView = null;
        }
    }
}
