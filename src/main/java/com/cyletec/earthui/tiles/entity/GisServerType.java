package com.cyletec.earthui.tiles.entity;

import java.io.Serializable;

/**
 * Which tile source the globe uses (src_type, see GoogleLayerBuilder.initTiledLayer) and from
 * which level on tiles need a login (need_login_layer). Comes from the app config or the
 * gis-server-type API.
 */
public class GisServerType implements Serializable {

    /** Host of the tile map server the image layers fetch from. */
    public static String mapServerReleaseHost = "tiles.example";

    private int src_type;
    private int need_login_layer;

    public GisServerType() {
    }

    public GisServerType(int src_type, int need_login_layer) {
        this.src_type = src_type;
        this.need_login_layer = need_login_layer;
    }

    public int getSrc_type() {
        return src_type;
    }

    public void setSrc_type(int src_type) {
        this.src_type = src_type;
    }

    public int getNeed_login_layer() {
        return need_login_layer;
    }

    public void setNeed_login_layer(int need_login_layer) {
        this.need_login_layer = need_login_layer;
    }

    @Override
    public String toString() {
        return "GisServerType{src_type=" + src_type + ", need_login_layer=" + need_login_layer + "}";
    }
}
