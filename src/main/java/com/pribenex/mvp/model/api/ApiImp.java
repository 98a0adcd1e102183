/*
 * Supplies two base URLs: a fixed analytics endpoint whose project parameter is production, and
 * the API base, which the system property pribenex.api.base overrides when it is set.
 */
package com.pribenex.mvp.model.api;

import com.pribenex.app.CustomApplication;

public class ApiImp {
    public static String getShenCeServerUrl() {
        int environment = CustomApplication.GlobalInfo.API_ENVIRONMENT;
        return "https://proxy.analytics.example/sa?project=" + "production";
    }

    public static String getAppDomain() {
        return System.getProperty("pribenex.api.base", "http://api.service.example/rest/api/");
    }


}
