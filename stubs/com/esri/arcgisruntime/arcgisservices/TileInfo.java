/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * a tiling scheme, a value holder. */
package com.esri.arcgisruntime.arcgisservices;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TileInfo {

    public enum ImageFormat {
        PNG, PNG8, PNG24, PNG32, JPG, MIXED, LERC, UNKNOWN
    }

    private final int dpi;
    private final ImageFormat format;
    private final List<LevelOfDetail> levelsOfDetail;
    private final Point origin;
    private final SpatialReference spatialReference;
    private final int tileHeight;
    private final int tileWidth;

    public TileInfo(int dpi, ImageFormat format, List<LevelOfDetail> levelsOfDetail, Point origin,
                    SpatialReference spatialReference, int tileHeight, int tileWidth) {
        this.dpi = dpi;
        this.format = format;
        this.levelsOfDetail = Collections.unmodifiableList(new ArrayList<>(levelsOfDetail));
        this.origin = origin;
        this.spatialReference = spatialReference;
        this.tileHeight = tileHeight;
        this.tileWidth = tileWidth;
    }

    public int getDpi() {
        return dpi;
    }

    public ImageFormat getFormat() {
        return format;
    }

    public List<LevelOfDetail> getLevelsOfDetail() {
        return levelsOfDetail;
    }

    public Point getOrigin() {
        return origin;
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public int getTileWidth() {
        return tileWidth;
    }
}
