/*
 * Imagery layer for low zoom only: getTile returns null for level 10 and above, and levels 0 to 9
 * go through EarthTiledLayer with one fixed URL template.
 */
package com.cyletec.earthui.tiles;

import com.esri.arcgisruntime.data.TileKey;
import com.cyletec.earthui.tiles.entity.GisServerType;

public class LayerImageGlobal extends EarthTiledLayer {

    private final static String mGlobalMap
            = "http://"+GisServerType.mapServerReleaseHost+"/wmts?SERVICE=WMTS&REQUEST=GetTile&Layer=GoogleEarthImage&TileMatrixSet=wholeworld_crs_3857&TileMatrix=%d&TileRow=%d&TileCol=%d";

    @Override
    protected byte[] getTile(TileKey tileKey) {
        if (tileKey.getLevel() >= 10) {
            return null;
        }

        return super.getTile(tileKey);
    }

    @Override
    protected String getTileUrl(TileKey tileKey) {
        return mGlobalMap;
    }
}
