/*
 * Declares pause, resume, back-press and visibility hooks; onBackPressed reports its outcome
 * through its boolean result.
 */
package com.pribenex.mvp.view.main.component;

public interface IHomeView {
    void onPause();

    void onResume();

    boolean onBackPressed();

    void setVisibility(int v);
}
