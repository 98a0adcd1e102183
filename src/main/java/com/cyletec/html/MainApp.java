/*
 * Initialises Cache with the application context and the "/html_framework" path when the process
 * starts.
 */
package com.cyletec.html;

import android.app.Application;

import com.pribenex.base.utilbox.Cache;

public class MainApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Cache.initialize(getApplicationContext(), "/html_framework");
    }


}
