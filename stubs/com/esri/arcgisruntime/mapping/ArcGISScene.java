/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a scene: a basemap plus a base surface. */
package com.esri.arcgisruntime.mapping;

public class ArcGISScene {
    private final Basemap basemap;
    private final Surface baseSurface = new Surface();

    public ArcGISScene(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public Surface getBaseSurface() {
        return baseSurface;
    }
}
