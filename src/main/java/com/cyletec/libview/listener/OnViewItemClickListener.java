package com.cyletec.libview.listener;

import android.view.View;

public interface OnViewItemClickListener {
    /**
     * Reports the clicked view together with the position of its item.
     */
    void onItemClick(View view, int position);
}
