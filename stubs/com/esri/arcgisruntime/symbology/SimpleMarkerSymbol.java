/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * point style, colour (ARGB), size and optional outline. */
package com.esri.arcgisruntime.symbology;

public class SimpleMarkerSymbol extends Symbol {

    public enum Style {
        CIRCLE, CROSS, DIAMOND, SQUARE, TRIANGLE, X
    }

    private Style style;
    private int color;
    private float size;
    private SimpleLineSymbol outline;

    public SimpleMarkerSymbol(Style style, int color, float size) {
        this.style = style;
        this.color = color;
        this.size = size;
    }

    public void setOutline(SimpleLineSymbol outline) {
        this.outline = outline;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public float getSize() {
        return size;
    }
}
