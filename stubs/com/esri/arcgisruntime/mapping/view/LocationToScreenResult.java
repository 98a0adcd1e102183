/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * where a location lands on the screen and whether it can be seen. */
package com.esri.arcgisruntime.mapping.view;

import android.graphics.Point;

public final class LocationToScreenResult {

    public enum SceneLocationVisibility {
        /** In front of the globe and inside the view. */
        VISIBLE,
        /** On the far side of the globe. */
        HIDDEN_BY_BASE_SURFACE,
        /** Facing the camera but outside the view bounds. */
        NOT_ON_SCREEN
    }

    private final Point screenPoint;
    private final SceneLocationVisibility visibility;

    LocationToScreenResult(Point screenPoint, SceneLocationVisibility visibility) {
        this.screenPoint = screenPoint;
        this.visibility = visibility;
    }

    public Point getScreenPoint() {
        return screenPoint;
    }

    public SceneLocationVisibility getVisibility() {
        return visibility;
    }
}
