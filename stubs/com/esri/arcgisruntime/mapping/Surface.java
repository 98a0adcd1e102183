/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * the ground surface of a scene with its elevation sources. */
package com.esri.arcgisruntime.mapping;

import java.util.ArrayList;
import java.util.List;

public class Surface {
    private final List<ElevationSource> elevationSources = new ArrayList<>();

    Surface() {
    }

    public List<ElevationSource> getElevationSources() {
        return elevationSources;
    }
}
