/*
 * Connects TopicListViewHolder fields to the views of an inflated row and wires its click handler;
 * ButterKnife.bind locates this class by the holder's class name plus _ViewBinding. cell and
 * tv_topic_name must exist, while every other view is looked up optionally and left null when the
 * layout lacks it. Clicks on cell and, when present, tv_column_more go through
 * DebouncingOnClickListener to target.onClick. unbind clears every field and detaches both
 * listeners, using views kept in fields of this class.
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

public class TopicListViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the binding as already cleared.
     */
    private TopicListViewHolder target;
    /**
     * The clickable views are kept apart from target's fields so unbind can still remove their
     * listeners after nulling those fields.
     */
    private View cellView;
    private View columnMoreView;

    public TopicListViewHolder_ViewBinding(final TopicListViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws when cell is absent, so every layout used with this holder must
        // contain it.
        View view = Utils.findRequiredView(source, R.id.cell, "field 'cell'");
        target.cell = view;
        cellView = view;
        // DebouncingOnClickListener drops a click that comes in quick succession after another
        // before forwarding to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_topic_name = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tv_topic_name'", TextView.class);
        target.iv_big = Utils.findOptionalViewAsType(source, R.id.iv_big, "field 'iv_big'", ImageView.class);
        // These views are typed View, so a plain findViewById needs no cast, and a missing id
        // leaves the field null.
        target.container_small = source.findViewById(R.id.container_small);
        target.iv_small0 = Utils.findOptionalViewAsType(source, R.id.iv_small0, "field 'iv_small0'", ImageView.class);
        target.iv_small1 = Utils.findOptionalViewAsType(source, R.id.iv_small1, "field 'iv_small1'", ImageView.class);
        target.iv_small2 = Utils.findOptionalViewAsType(source, R.id.iv_small2, "field 'iv_small2'", ImageView.class);
        target.iv_small3 = Utils.findOptionalViewAsType(source, R.id.iv_small3, "field 'iv_small3'", ImageView.class);
        target.iv_topic_tuijian = source.findViewById(R.id.iv_topic_tuijian);
        target.tv_topic_new = source.findViewById(R.id.tv_topic_new);
        target.tv_topic_num = Utils.findOptionalViewAsType(source, R.id.tv_topic_num, "field 'tv_topic_num'", TextView.class);
        target.tv_tag_name = Utils.findOptionalViewAsType(source, R.id.tv_tag_name, "field 'tv_tag_name'", TextView.class);
        target.rv_recommend_list = Utils.findOptionalViewAsType(source, R.id.rv_recommend_list, "field 'rv_recommend_list'", RecyclerView.class);
        target.iv_head0 = Utils.findOptionalViewAsType(source, R.id.iv_head0, "field 'iv_head0'", ImageView.class);
        target.iv_head1 = Utils.findOptionalViewAsType(source, R.id.iv_head1, "field 'iv_head1'", ImageView.class);
        target.iv_head2 = Utils.findOptionalViewAsType(source, R.id.iv_head2, "field 'iv_head2'", ImageView.class);
        view = source.findViewById(R.id.tv_column_more);
        target.tv_column_more = view;
        // The more button exists only in some layouts, so its listener and columnMoreView are set
        // only when it is found.
        if (view != null) {
            columnMoreView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
        }
        target.cell_nested = source.findViewById(R.id.cell_nested);
    }

    @Override
    public void unbind() {
        TopicListViewHolder target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cell = null;
        target.tv_topic_name = null;
        target.iv_big = null;
        target.container_small = null;
        target.iv_small0 = null;
        target.iv_small1 = null;
        target.iv_small2 = null;
        target.iv_small3 = null;
        target.iv_topic_tuijian = null;
        target.tv_topic_new = null;
        target.tv_topic_num = null;
        target.tv_tag_name = null;
        target.rv_recommend_list = null;
        target.iv_head0 = null;
        target.iv_head1 = null;
        target.iv_head2 = null;
        target.tv_column_more = null;
        target.cell_nested = null;
        cellView.setOnClickListener(null);
        cellView = null;
        // columnMoreView is null when the layout had no more button, so only a listener that was
        // attached gets removed.
        if (columnMoreView != null) {
            columnMoreView.setOnClickListener(null);
            columnMoreView = null;
        }
    }
}
