/*
 * Imagery layer with the same level and region rules as LayerImageMecator. Below level 10 the
 * global template is used; from level 10 on, isInChina chooses between two templates. After
 * EarthTiledLayer fetches, a tile at level 10 or above in the maybe status is downloaded again
 * from mGoogleMap when it came back null or short.
 */
package com.cyletec.earthui.tiles;

import com.esri.arcgisruntime.data.TileKey;
import com.pribenex.base.logger.MSLog;
import com.cyletec.earthui.tiles.entity.GisServerType;

import java.util.Locale;

public class LayerImageType3 extends EarthTiledLayer {

    private static final String mGlobalMap
            = "http://"+GisServerType.mapServerReleaseHost+"/wmts?SERVICE=WMTS&REQUEST=GetTile&Layer=GoogleEarthImage&TileMatrixSet=wholeworld_crs_3857&TileMatrix=%d&TileRow=%d&TileCol=%d";
    private static final String mChinaMap
            = "http://"+GisServerType.mapServerReleaseHost+"/wmts?SERVICE=WMTS&REQUEST=GetTile&Layer=GoogleEarthImage&TileMatrixSet=wholeworld_crs_3857&TileMatrix=%d&TileRow=%d&TileCol=%d";
    private final static String mGoogleMap
            = "http://"+GisServerType.mapServerReleaseHost+"/wmts?SERVICE=WMTS&REQUEST=GetTile&Layer=GoogleEarthImage&TileMatrixSet=wholeworld_crs_3857&TileMatrix=%d&TileRow=%d&TileCol=%d";

    @Override
    protected byte[] getTile(TileKey tileKey) {
        // Default tiles and the login check are already applied inside this base call, before any
        // fallback.
        byte[] tile = super.getTile(tileKey);

        int level = tileKey.getLevel();
        int column = tileKey.getColumn();
        int row = tileKey.getRow();
        int inChina = GoogleLayerBuilder.isInChina(level, column, row);

        if (level >= 10) {
            //use google
            if (inChina == GoogleLayerBuilder.STATUS_IN_CHINA_MAYBE) {
                // Tiles shorter than 1000 bytes are treated as missing; e.g. a 999-byte result is
                // replaced, a 1000-byte one stays.
                if (tile == null || tile.length < 1000) {
                    MSLog.d("use googleMap!");
                    String tileUrl = String.format(Locale.ROOT, mGoogleMap,
                            level, row, column);
                    // The retry passes false as the last argument, unlike the base class path,
                    // which passes true.
                    tile = GoogleLayerBuilder.getBytesFromUrl(tileKey, tileUrl, false);
                }
            }
        }
        return tile;
    }

    @Override
    protected String getTileUrl(TileKey tileKey) {
        int level = tileKey.getLevel();
        int column = tileKey.getColumn();
        int row = tileKey.getRow();
        int inChina = GoogleLayerBuilder.isInChina(level, column, row);

        /*
         * 10级以下使用global
         * */
        if (level < 10) {
            return String.format(Locale.ROOT, mGlobalMap,
                    level, row, column);
        } else {
            // The out status maps to mGoogleMap; any other value, including the maybe status,
            // falls to mChinaMap.
            if (inChina == GoogleLayerBuilder.STATUS_OUT_CHINA) {
                return String.format(Locale.ROOT, mGoogleMap,
                        level, row, column);
            } else {
                //国内卫星地图
                return String.format(Locale.ROOT, mChinaMap,
                        level,row,column);
            }
        }
    }
}
