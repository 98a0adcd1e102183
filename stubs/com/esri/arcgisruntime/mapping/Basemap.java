/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * holds the base layers of a scene. */
package com.esri.arcgisruntime.mapping;

public class Basemap {
    private final LayerList baseLayers = new LayerList();

    public Basemap() {
    }

    public LayerList getBaseLayers() {
        return baseLayers;
    }
}
