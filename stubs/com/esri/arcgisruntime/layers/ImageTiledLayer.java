/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a tiled image layer whose subclass supplies tile bytes; the stand-in renderer never asks for tiles. */
package com.esri.arcgisruntime.layers;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;

public abstract class ImageTiledLayer extends Layer {
    private final TileInfo tileInfo;
    private final Envelope fullExtent;

    protected ImageTiledLayer(TileInfo tileInfo, Envelope fullExtent) {
        this.tileInfo = tileInfo;
        this.fullExtent = fullExtent;
    }

    public TileInfo getTileInfo() {
        return tileInfo;
    }

    public Envelope getFullExtent() {
        return fullExtent;
    }

    /** Bytes of the encoded tile image, or null when there is none. */
    protected abstract byte[] getTile(TileKey tileKey);
}
