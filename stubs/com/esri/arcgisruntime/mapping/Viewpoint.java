/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a target area the scene view should show; SceneView.setViewpoint frames it. */
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Geometry;

public class Viewpoint {
    private final Geometry targetGeometry;

    public Viewpoint(Envelope targetExtent) {
        this.targetGeometry = targetExtent;
    }

    public Geometry getTargetGeometry() {
        return targetGeometry;
    }
}
