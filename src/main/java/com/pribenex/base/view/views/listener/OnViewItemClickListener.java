/*
 * Item-click callback receiving the clicked view, its position and a VoidListener.
 */
package com.pribenex.base.view.views.listener;

import android.view.View;

public interface OnViewItemClickListener {
    void onItemClick(View view, int position, VoidListener listener);
}
