/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * fill style, colour (ARGB) and optional outline. */
package com.esri.arcgisruntime.symbology;

public class SimpleFillSymbol extends Symbol {

    public enum Style {
        SOLID, NULL, HORIZONTAL, VERTICAL, CROSS, DIAGONAL_CROSS, BACKWARD_DIAGONAL, FORWARD_DIAGONAL
    }

    private Style style;
    private int color;
    private SimpleLineSymbol outline;

    public SimpleFillSymbol(Style style, int color, SimpleLineSymbol outline) {
        this.style = style;
        this.color = color;
        this.outline = outline;
    }

    public Style getStyle() {
        return style;
    }

    public int getColor() {
        return color;
    }

    public SimpleLineSymbol getOutline() {
        return outline;
    }
}
