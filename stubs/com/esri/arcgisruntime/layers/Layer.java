/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * base of the layers; loading only flips a flag, nothing is fetched or drawn. */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.io.RequestConfiguration;

public abstract class Layer {
    private RequestConfiguration requestConfiguration;
    private volatile boolean loaded;
    private boolean visible = true;

    public void loadAsync() {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        this.requestConfiguration = requestConfiguration;
    }

    public RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
