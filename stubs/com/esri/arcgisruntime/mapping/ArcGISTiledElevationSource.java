/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * an elevation service URL; no heights are fetched. */
package com.esri.arcgisruntime.mapping;

public class ArcGISTiledElevationSource extends ElevationSource {
    private final String uri;

    public ArcGISTiledElevationSource(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        return uri;
    }
}
