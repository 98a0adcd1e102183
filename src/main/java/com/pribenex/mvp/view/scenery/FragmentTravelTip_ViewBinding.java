/*
 * Binds FragmentTravelTip's tipsTv field to its view in the source layout and clears it again on
 * unbind. The lookup throws if the id is missing or has the wrong type, and a second unbind throws
 * because target has already been cleared.
 */
package com.pribenex.mvp.view.scenery;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class FragmentTravelTip_ViewBinding implements Unbinder {
    private FragmentTravelTip target;

    public FragmentTravelTip_ViewBinding(FragmentTravelTip target, View source) {
        this.target = target;

        target.tipsTv = Utils.findRequiredViewAsType(source, R.id.fragment_travel_tips_tv, "field 'tipsTv'", TextView.class);
    }

    @Override
    public void unbind() {
        FragmentTravelTip target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipsTv = null;
    }
}
