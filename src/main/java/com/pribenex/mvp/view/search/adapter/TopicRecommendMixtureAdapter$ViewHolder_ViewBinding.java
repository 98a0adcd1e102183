/*
 * Binds the eight views of a recommended-content card to TopicRecommendMixtureAdapter.ViewHolder.
 * ButterKnife finds the class by the nested class's binary name plus _ViewBinding, which is why
 * the name holds a dollar sign. unbind nulls each field and throws if called twice.
 */
package com.pribenex.mvp.view.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pribenex.R;

public class TopicRecommendMixtureAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private TopicRecommendMixtureAdapter.ViewHolder target;

    public TopicRecommendMixtureAdapter$ViewHolder_ViewBinding(TopicRecommendMixtureAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup is required and throws an exception naming the missing field, so
        // item_topic_recommend_mixture must hold all eight ids.
        target.cell_nested = Utils.findRequiredView(source, R.id.cell_nested, "field 'cell_nested'");
        target.container_type_flag_for_map = Utils.findRequiredView(source, R.id.container_type_flag_for_map, "field 'container_type_flag_for_map'");
        target.container_type_flag = Utils.findRequiredView(source, R.id.container_type_flag, "field 'container_type_flag'");
        target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.lottie_content_type_flag = Utils.findRequiredViewAsType(source, R.id.lottie_content_type_flag, "field 'lottie_content_type_flag'", LottieAnimationView.class);
        target.iv_content_type_flag = Utils.findRequiredViewAsType(source, R.id.iv_content_type_flag, "field 'iv_content_type_flag'", ImageView.class);
        target.tv_content_type_flag = Utils.findRequiredViewAsType(source, R.id.tv_content_type_flag, "field 'tv_content_type_flag'", TextView.class);
    }

    @Override
    public void unbind() {
        TopicRecommendMixtureAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.cell_nested = null;
        target.container_type_flag_for_map = null;
        target.container_type_flag = null;
        target.iv_bg = null;
        target.tv_title = null;
        target.lottie_content_type_flag = null;
        target.iv_content_type_flag = null;
        target.tv_content_type_flag = null;
    }
}
