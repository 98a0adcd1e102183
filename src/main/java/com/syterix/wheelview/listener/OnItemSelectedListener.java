package com.syterix.wheelview.listener;

/**
 * Interface definition for a callback to be invoked when an item in this
 * view has been selected.
 */
public interface OnItemSelectedListener {
    /**
     * Callback method to be invoked when current item changed.
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
