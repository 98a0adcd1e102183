/*
 * Holds a target's x and y offsets, width and height.
 */
package com.pribenex.widget.guideview;

public class ViewInfo {
    public int offsetX;
    public int offsetY;
    public int width;
    public int height;
}
