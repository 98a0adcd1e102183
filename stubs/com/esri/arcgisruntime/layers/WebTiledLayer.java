/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a layer defined by a tile URL template and its sub-domains. */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.geometry.Envelope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WebTiledLayer extends Layer {
    private final String templateUri;
    private final List<String> subDomains;
    private final TileInfo tileInfo;
    private final Envelope fullExtent;

    /**
     * In this stub, this and the next constructor leave tile info null; the SDK uses its default
     * Web Mercator tiling scheme instead.
     */
    public WebTiledLayer(String templateUri) {
        this(templateUri, Collections.<String>emptyList(), null, null);
    }

    public WebTiledLayer(String templateUri, List<String> subDomains) {
        this(templateUri, subDomains, null, null);
    }

    public WebTiledLayer(String templateUri, List<String> subDomains, TileInfo tileInfo, Envelope fullExtent) {
        this.templateUri = templateUri;
        this.subDomains = Collections.unmodifiableList(new ArrayList<>(subDomains));
        this.tileInfo = tileInfo;
        this.fullExtent = fullExtent;
    }

    public String getTemplateUri() {
        return templateUri;
    }

    public List<String> getSubDomains() {
        return subDomains;
    }

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    public Envelope getFullExtent() {
        return fullExtent;
    }
}
