/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a closed ring through the given vertices. */
package com.esri.arcgisruntime.geometry;

public class Polygon extends Multipart {
    public Polygon(PointCollection points) {
        super(points);
    }
}
