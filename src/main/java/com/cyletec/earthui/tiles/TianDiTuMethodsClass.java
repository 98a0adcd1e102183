/*
 * Builds ArcGIS WebTiledLayers for TianDiTu WMTS services. CreateTianDiTuTiledLayer fills the URL
 * template with the chosen layer's short name. It pairs that with the eight sub-domains, a full
 * extent covering the whole Web Mercator square, and the tiling scheme from buildTileInfo, whose
 * origin is that square's top-left corner. The returned layer fills in sub-domain, level, row and
 * column for each tile it requests.
 */
package com.cyletec.earthui.tiles;

import com.esri.arcgisruntime.arcgisservices.LevelOfDetail;
import com.esri.arcgisruntime.arcgisservices.TileInfo;
import com.esri.arcgisruntime.geometry.Envelope;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.WebTiledLayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 天地图 (TianDiTu) WMTS layers in Web Mercator: 256-pixel tiles, levels 1 to 18, served from the
 * sub-domains t0 to t7.
 */
public class TianDiTuMethodsClass {

    /** Half the width of the Web Mercator square, in metres. */
    private static final double MAXV = 20037508.3427892;
    /**
     * The layer spreads its tile requests across these hosts through the {subDomain} placeholder.
     */
    private static final List<String> SUB_DOMAINS = Arrays.asList("t0", "t1", "t2", "t3", "t4", "t5", "t6", "t7");
    private static final String URL_TEMPLATE = "http://{subDomain}.tianditu.gov.cn/%s_w/wmts?SERVICE=WMTS&REQUEST=GetTile"
            + "&VERSION=1.0.0&LAYER=%s&STYLE=default&TILEMATRIXSET=w&FORMAT=tiles"
            + "&TILEMATRIX={level}&TILEROW={row}&TILECOL={col}";

    public enum LayerType {
        /** 矢量底图 */
        TIANDITU_VECTOR_MERCATOR("vec"),
        /** 矢量注记 (中文) */
        TIANDITU_VECTOR_ANNOTATION_CHINESE_MERCATOR("cva"),
        /** 影像底图 */
        TIANDITU_IMAGE_MERCATOR("img"),
        /** 影像注记 (中文) */
        TIANDITU_IMAGE_ANNOTATION_CHINESE_MERCATOR("cia"),
        /** 全球境界 */
        TIANDITU_THE_GLOBAL_STATE("ibo");

        final String layerName;

        LayerType(String layerName) {
            this.layerName = layerName;
        }
    }

    public static WebTiledLayer CreateTianDiTuTiledLayer(LayerType layerType) {
        // The same short name goes into both the path and LAYER, e.g. "vec" gives vec_w and
        // LAYER=vec; the brace placeholders pass through format untouched.
        String template = String.format(URL_TEMPLATE, layerType.layerName, layerType.layerName);
        Envelope fullExtent = new Envelope(-MAXV, -MAXV, MAXV, MAXV, SpatialReferences.getWebMercator());
        return new WebTiledLayer(template, SUB_DOMAINS, buildTileInfo(), fullExtent);
    }

    private static TileInfo buildTileInfo() {
        // Level i: one 256-pixel tile row spans 2 * MAXV / 2^i metres.
        List<LevelOfDetail> levels = new ArrayList<>(18);
        // Metres per pixel at level 0, about 156543; the loop halves it per level, so level 1 is
        // about 78271.5 and level 18 about 0.597.
        double resolution = 2 * MAXV / 256;
        double scale = 5.91657527591555E8;
        for (int i = 1; i <= 18; i++) {
            levels.add(new LevelOfDetail(i, resolution / Math.pow(2, i), scale / Math.pow(2, i)));
        }
        Point origin = new Point(-MAXV, MAXV, SpatialReferences.getWebMercator());
        // Tiles are 256 by 256 PNG24 at 96 DPI, with rows and columns counted from the top-left
        // origin.
        return new TileInfo(96, TileInfo.ImageFormat.PNG24, levels, origin, SpatialReferences.getWebMercator(), 256, 256);
    }
}
