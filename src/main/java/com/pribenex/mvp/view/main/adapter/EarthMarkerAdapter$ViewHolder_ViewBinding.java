/*
 * Fills the five view fields of an EarthMarkerAdapter.ViewHolder by looking up their ids under the
 * inflated marker view, and sets them back to null on unbind.
 */
package com.pribenex.mvp.view.main.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pribenex.R;

public class EarthMarkerAdapter$ViewHolder_ViewBinding implements Unbinder {
    private EarthMarkerAdapter.ViewHolder target;

    /**
     * Each lookup must find a view of the stated type under source; the quoted field name is used
     * in the error raised when it is missing or of the wrong type.
     */
    public EarthMarkerAdapter$ViewHolder_ViewBinding(EarthMarkerAdapter.ViewHolder target, View source) {
        this.target = target;

        target.iv_cover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
        target.iv_type = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'iv_type'", ImageView.class);
        target.iv_type_map = Utils.findRequiredViewAsType(source, R.id.iv_type_map, "field 'iv_type_map'", ImageView.class);
        target.layout1 = Utils.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
    }

    @Override
    public void unbind() {
        EarthMarkerAdapter.ViewHolder target = this.target;
        // Unbinding works once; a second call throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the holder's references to the marker views.
        target.iv_cover = null;
        target.iv_type = null;
        target.iv_type_map = null;
        target.layout1 = null;
        target.ivPoint = null;
    }
}
