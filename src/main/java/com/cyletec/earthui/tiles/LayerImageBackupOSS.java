/*
 * Behaves like LayerImageBackup, including the onlyBelow10 cut, but getTileUrl returns this
 * class's own template field, which shadows the parent's private one.
 */
package com.cyletec.earthui.tiles;

import com.esri.arcgisruntime.data.TileKey;
import com.cyletec.earthui.tiles.entity.GisServerType;

public class LayerImageBackupOSS extends LayerImageBackup {
    //google sat
    private final static String mGoogleMap
            = "http://"+GisServerType.mapServerReleaseHost+"/wmts?SERVICE=WMTS&REQUEST=GetTile&Layer=GoogleEarthImage&TileMatrixSet=wholeworld_crs_3857&TileMatrix=%d&TileRow=%d&TileCol=%d";

    public LayerImageBackupOSS(boolean onlyBelow10) {
        super(onlyBelow10);
    }

    @Override
    protected String getTileUrl(TileKey tileKey) {
        return mGoogleMap;
    }
}
