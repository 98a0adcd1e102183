/*
 * Callback that receives a View so the caller can set up a custom layout on it.
 */
package com.syterix.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
