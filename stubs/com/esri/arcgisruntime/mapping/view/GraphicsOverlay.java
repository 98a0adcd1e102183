/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * an ordered, thread-safe list of graphics. */
package com.esri.arcgisruntime.mapping.view;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GraphicsOverlay {
    private final List<Graphic> graphics = new CopyOnWriteArrayList<>();

    public GraphicsOverlay() {
    }

    public List<Graphic> getGraphics() {
        return graphics;
    }
}
