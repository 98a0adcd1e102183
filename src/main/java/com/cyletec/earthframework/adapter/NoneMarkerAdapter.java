/*
 * Marker adapter that supplies nothing. The count is zero and item and info lookups return null,
 * so a layout using it has no markers to place. Its view holder wraps a blank View built from the
 * application context and reports a fixed 1×1 size with zero offsets in every direction.
 */
package com.cyletec.earthframework.adapter;

import android.view.View;

import com.pribenex.base.utilbox.Utils;
import com.cyletec.earthframework.MarkerPoint;
import com.cyletec.earthframework.marker_static.MarkerLayout;

import java.util.Set;

public class NoneMarkerAdapter extends MarkerLayout.Adapter<MarkerPoint, NoneMarkerAdapter.ViewHolder> {

    @Override
    public ViewHolder onCreateViewHolder(int viewType) {
        return new ViewHolder();
    }

    @Override
    public int getCount() {
        // Zero items, so getItem, onBindViewHolder and getItemInfo have no data to serve, hence
        // their null or empty bodies.
        return 0;
    }

    @Override
    public MarkerPoint getItem(int position) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, MarkerPoint dataX, Set<MarkerPoint> selections) {

    }

    @Override
    public MarkerLayout.IViewHolder getItemInfo(MarkerPoint dataX) {
        return null;
    }

    class ViewHolder extends MarkerLayout.ViewHolder {

        ViewHolder() {
            // The holder still needs a real View, so an empty one is made from the app context.
            super(new View(Utils.getApp()));
        }

        @Override
        public int getWidth() {
            return 1;
        }

        @Override
        public int getHeight() {
            return 1;
        }

        @Override
        public float getOffsetX(int direct) {
            return 0;
        }

        @Override
        public float getOffsetY(int direct) {
            return 0;
        }
    }
}
