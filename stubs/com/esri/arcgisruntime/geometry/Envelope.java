/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * an axis-aligned rectangle, kept with min <= max on both axes. */
package com.esri.arcgisruntime.geometry;

public class Envelope extends Geometry {
    private final double xMin;
    private final double yMin;
    private final double xMax;
    private final double yMax;

    public Envelope(double x1, double y1, double x2, double y2, SpatialReference spatialReference) {
        super(spatialReference);
        this.xMin = Math.min(x1, x2);
        this.yMin = Math.min(y1, y2);
        this.xMax = Math.max(x1, x2);
        this.yMax = Math.max(y1, y2);
    }

    /** Envelope spanned by two corner points; takes the first point's spatial reference. */
    public Envelope(Point corner1, Point corner2) {
        this(corner1.getX(), corner1.getY(), corner2.getX(), corner2.getY(), corner1.getSpatialReference());
    }

    public double getXMin() {
        return xMin;
    }

    public double getYMin() {
        return yMin;
    }

    public double getXMax() {
        return xMax;
    }

    public double getYMax() {
        return yMax;
    }

    public double getWidth() {
        return xMax - xMin;
    }

    public double getHeight() {
        return yMax - yMin;
    }

    public Point getCenter() {
        return new Point((xMin + xMax) / 2, (yMin + yMax) / 2, getSpatialReference());
    }

    @Override
    public Envelope getExtent() {
        return this;
    }

    @Override
    public String toString() {
        return "Envelope{" + xMin + "," + yMin + " - " + xMax + "," + yMax + "}";
    }
}
