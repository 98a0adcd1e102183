/*
 * Backup imagery layer that fetches through EarthTiledLayer with one fixed URL template and can
 * leave low levels empty.
 */
package com.cyletec.earthui.tiles;

import com.esri.arcgisruntime.data.TileKey;
import com.cyletec.earthui.tiles.entity.GisServerType;

public class LayerImageBackup extends EarthTiledLayer {

    //google sat
    private final static String mGoogleMap
            = "http://"+GisServerType.mapServerReleaseHost+"/wmts?SERVICE=WMTS&REQUEST=GetTile&Layer=GoogleEarthImage&TileMatrixSet=wholeworld_crs_3857&TileMatrix=%d&TileRow=%d&TileCol=%d";
    private boolean onlyBelow10;

    public LayerImageBackup(boolean onlyBelow10) {
        this.onlyBelow10=onlyBelow10;
    }

    @Override
    protected byte[] getTile(TileKey tileKey) {
        // With onlyBelow10 true, any level under 10 returns null without a fetch: level 9 is
        // empty, while level 10 goes to the base class.
        if (onlyBelow10 && tileKey.getLevel() < 10) {
            return null;
        }

        return super.getTile(tileKey);
    }

    @Override
    protected String getTileUrl(TileKey tileKey) {
        return mGoogleMap;
    }
}
