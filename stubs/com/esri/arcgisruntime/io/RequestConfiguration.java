/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * holds the extra HTTP headers a layer would send. */
package com.esri.arcgisruntime.io;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestConfiguration {
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** The live, mutable header map. */
    public Map<String, String> getHeaders() {
        return headers;
    }
}
