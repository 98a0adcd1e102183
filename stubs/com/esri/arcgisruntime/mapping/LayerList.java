/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * the ordered layers of a basemap (bottom first). */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.layers.Layer;

import java.util.ArrayList;

public class LayerList extends ArrayList<Layer> {
    LayerList() {
    }
}
