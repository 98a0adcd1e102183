package com.pribenex.lib_txvideoedit.basic;

/**
 * Progress of a generate kit (a video being cut or edited and written out), for the page that
 * shows it. Calls may come from a worker thread.
 */
public interface OnUpdateUIListener {

    /**
     * progress from 0 to 1.
     */
    void onUIProgress(float progress);

    /**
     * retCode 0 means success; descMsg says what went wrong otherwise.
     */
    void onUIComplete(int retCode, String descMsg);

    void onUICancel();
}
