/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * tells listeners that the scene view's camera changed; the source is the SceneView. */
package com.esri.arcgisruntime.mapping.view;

import java.util.EventObject;

public class ViewpointChangedEvent extends EventObject {
    public ViewpointChangedEvent(Object source) {
        super(source);
    }
}
