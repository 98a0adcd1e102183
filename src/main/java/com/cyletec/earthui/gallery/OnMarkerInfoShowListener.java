/*
 * Callbacks for when a marker's info opens for an item or closes.
 */
package com.cyletec.earthui.gallery;

public interface OnMarkerInfoShowListener<T> {
    void onMarkerInfoShow(T Item);

    void onMarkerInfoClose();
}
