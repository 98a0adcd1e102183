/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * common base of the symbol value classes. */
package com.esri.arcgisruntime.symbology;

public abstract class Symbol {
    Symbol() {
    }
}
