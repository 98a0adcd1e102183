package com.syterix.wheelview.adapter;

/**
 * The Wheel View Adapter, This interface, Connect data with WheelView.
 */
public interface WheelAdapter<T> {
    /**
     * Get items count
     *
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Get a wheel item by index
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    T getItem(int index);

    /**
     * Get the index of an item.
     *
     * @return the item index
     */
    int indexOf(T t);
}
