/*
 * Wires the topic detail screen's views into the fragment's fields and routes taps on the back,
 * share and iv_canyu views to its onClickView. The constructor looks up every view by id and fails
 * at bind time if one is missing or has the wrong type. unbind nulls all bound fields and detaches
 * the three click listeners, so the views no longer point at the fragment. The click views are
 * held in fields only so that unbind can reach them again.
 */
package com.pribenex.mvp.view.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.pribenex.R;
import com.pribenex.widget.MySwipeLayoutForVp;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentTopicDetail_ViewBinding implements Unbinder {
    private FragmentTopicDetail target;

    /**
     * The back, share and iv_canyu views, kept so unbind can remove their click listeners.
     */
    private View view7f0800d5;
    private View view7f08065b;
    private View view7f080411;

    @UiThread
    public FragmentTopicDetail_ViewBinding(final FragmentTopicDetail target, View source) {
        // target is final so the click listeners below can capture it; they call the captured
        // fragment, not this.target.
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has another
        // type, so a layout mismatch shows up here rather than as a later null.
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", MySwipeLayoutForVp.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.ivBig = Utils.findRequiredViewAsType(source, R.id.iv_big, "field 'ivBig'", ImageView.class);
        target.tvTopicName = Utils.findRequiredViewAsType(source, R.id.tv_topic_name, "field 'tvTopicName'", TextView.class);
        target.tvTagName = Utils.findRequiredViewAsType(source, R.id.tv_tag_name, "field 'tvTagName'", TextView.class);
        target.ivHead0 = Utils.findRequiredViewAsType(source, R.id.iv_head0, "field 'ivHead0'", ImageView.class);
        target.ivHead1 = Utils.findRequiredViewAsType(source, R.id.iv_head1, "field 'ivHead1'", ImageView.class);
        target.ivHead2 = Utils.findRequiredViewAsType(source, R.id.iv_head2, "field 'ivHead2'", ImageView.class);
        target.tvTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tvTopicNum'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.rv_live = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'rv_live'", RecyclerView.class);
        target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.topTitle = Utils.findRequiredViewAsType(source, R.id.fragment_topic_detail_top_title, "field 'topTitle'", TextView.class);
        // topBlack is bound as a plain View, so a view of any type is accepted for this id.
        target.topBlack = Utils.findRequiredView(source, R.id.fragment_topic_detail_top_white, "field 'topBlack'");

        view7f0800d5 = Utils.findRequiredView(source, R.id.back, "method 'onClickView'");
        // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
        // re-enabled on the main thread, so a quick double tap reaches onClickView once.
        view7f0800d5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view7f08065b = Utils.findRequiredView(source, R.id.share, "method 'onClickView'");
        view7f08065b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        view7f080411 = Utils.findRequiredView(source, R.id.iv_canyu, "method 'onClickView'");
        view7f080411.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentTopicDetail target = this.target;
        // A second unbind throws; clearing this.target first is what makes that check work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.appBarLayout = null;
        target.ivBig = null;
        target.tvTopicName = null;
        target.tvTagName = null;
        target.ivHead0 = null;
        target.ivHead1 = null;
        target.ivHead2 = null;
        target.tvTopicNum = null;
        target.tvDesc = null;
        target.rv_live = null;
        target.mMagicIndicator = null;
        target.mViewPager = null;
        target.topTitle = null;
        target.topBlack = null;

        // Listeners are removed as well as the fields, because otherwise the views would keep the
        // fragment reachable through the listeners.
        view7f0800d5.setOnClickListener(null);
        view7f0800d5 = null;
        view7f08065b.setOnClickListener(null);
        view7f08065b = null;
        view7f080411.setOnClickListener(null);
        view7f080411 = null;
    }
}
