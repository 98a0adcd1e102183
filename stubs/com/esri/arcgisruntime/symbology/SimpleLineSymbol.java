/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * line style, colour (ARGB) and width. */
package com.esri.arcgisruntime.symbology;

public class SimpleLineSymbol extends Symbol {

    public enum Style {
        SOLID, DASH, DOT, DASH_DOT, DASH_DOT_DOT, NULL
    }

    private Style style;
    private int color;
    private float width;

    public SimpleLineSymbol(Style style, int color, float width) {
        this.style = style;
        this.color = color;
        this.width = width;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
