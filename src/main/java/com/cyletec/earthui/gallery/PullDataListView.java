/*
 * Reports whether a list is being touched, which disables pull handling.
 */
package com.cyletec.earthui.gallery;

public interface PullDataListView {
    boolean isTouch();
}
