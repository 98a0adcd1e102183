/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * only keeps the licence string the app hands over. */
package com.esri.arcgisruntime;

public final class ArcGISRuntimeEnvironment {

    private static volatile String sLicense;

    private ArcGISRuntimeEnvironment() {
    }

    public static void setLicense(String licenseKey) {
        sLicense = licenseKey;
    }
}
