/*
 * Base for Web Mercator image tile layers that pick each tile's bytes from one of three sources: a
 * default tile for low levels, a disabled tile when login is required but missing, or a download
 * from a URL template that the subclass supplies. The tile info comes from GoogleLayerBuilder and
 * the extent spans the full Web Mercator square.
 */
package com.cyletec.earthui.tiles;

import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.data.TileKey;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.ImageTiledLayer;

import java.util.Locale;

public abstract class EarthTiledLayer extends ImageTiledLayer {

    private static final int MIN_TILE_LEVEL = 4;
    private boolean needLogin = true;
    private boolean forceNeedLogin = false;

    EarthTiledLayer() {
        super(GoogleLayerBuilder.buildTileInfoMecator(TileInfo.ImageFormat.JPG),
                new Envelope(-20037508.3427892, 20037508.3427892,
                        20037508.3427892, -20037508.3427892, SpatialReferences.getWebMercator()));
    }

    /**
     * 当前图层是否在没有登录的情况下锁定
     *
     * @param needLogin 是否需要登录才显示该图层
     * @return TiledLayer
     */
    public EarthTiledLayer needLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    @Override
    protected byte[] getTile(TileKey tileKey) {
        int level = tileKey.getLevel();
        // Levels 0 to 4 try a default tile first and fall through to the normal path when it is
        // null.
        if (level <= MIN_TILE_LEVEL) {
            byte[] tile = GoogleLayerBuilder.getBytesFromMinDefaultTilesile(tileKey);
            if (tile != null) {
                return tile;
            }
        }

        // The disabled tile is served only when forceNeedLogin and needLogin are both true, the
        // login check fails and the level is above the server type's login threshold; the asset
        // copy is preferred over getBytesDisabled.
        if (forceNeedLogin && needLogin && !GoogleLayerBuilder.mTileEvent.checkLogin()
                && tileKey.getLevel() > GoogleLayerBuilder.mGisServerType.getNeed_login_layer()) {
            byte[] bytesDisabledFromAssets = GoogleLayerBuilder.getBytesDisabledFromAssets();
            if (bytesDisabledFromAssets != null) {
                return bytesDisabledFromAssets;
            }
            return GoogleLayerBuilder.getBytesDisabled();
        } else {

            int column = tileKey.getColumn();
            int row = tileKey.getRow();
            // The template's three %d slots are filled in order with level, row and column, e.g.
            // level 12, row 1500 and column 3300 give 12, 1500, 3300.
            String tileUrl = String.format(Locale.ROOT, getTileUrl(tileKey),
                    level, row, column);

            return GoogleLayerBuilder.getBytesFromUrl(tileKey, tileUrl, true);
        }
    }

    protected abstract String getTileUrl(TileKey tileKey);
}
