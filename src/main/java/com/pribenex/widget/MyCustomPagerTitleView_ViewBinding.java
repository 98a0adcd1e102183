/*
 * Fills MyCustomPagerTitleView's ivBg, ivTab and tv fields from views found by id under the source
 * view, and nulls them again on unbind.
 */
package com.pribenex.widget;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class MyCustomPagerTitleView_ViewBinding implements Unbinder {
    private MyCustomPagerTitleView target;

    public MyCustomPagerTitleView_ViewBinding(MyCustomPagerTitleView target) {
        // The title view itself is the source, so the ids are looked up among its own children.
        this(target, target);
    }

    public MyCustomPagerTitleView_ViewBinding(MyCustomPagerTitleView target, View source) {
        this.target = target;

        // A required view that is missing makes ButterKnife throw at bind time.
        target.ivBg = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivTab = Utils.findRequiredView(source, R.id.iv_tab, "field 'ivTab'");
        target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    }

    @Override
    public void unbind() {
        MyCustomPagerTitleView target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBg = null;
        target.ivTab = null;
        target.tv = null;
    }
}
