/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * receives ViewpointChangedEvents on the main thread. */
package com.esri.arcgisruntime.mapping.view;

public interface ViewpointChangedListener {
    void viewpointChanged(ViewpointChangedEvent viewpointChangedEvent);
}
