/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * base of the elevation sources of a surface. */
package com.esri.arcgisruntime.mapping;

public abstract class ElevationSource {
    ElevationSource() {
    }
}
