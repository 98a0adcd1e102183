/*
 * Callbacks for download progress, success with the local file path, or failure with an error.
 */
package com.pribenex.lib_txvideoedit.basic;

public abstract interface DownloadListener {

        void onDownloadSuccess(String localFilePath);

        void onDownloadProgress(final int progress);

        void onDownloadFail(String error);
    }
