/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * shared part of Polyline and Polygon: a fixed copy of the vertices they were made from. */
package com.esri.arcgisruntime.geometry;

import java.util.List;

public abstract class Multipart extends Geometry {
    private final List<Point> points;

    Multipart(PointCollection points) {
        super(points.getSpatialReference());
        this.points = points.copy();
    }

    public List<Point> getPoints() {
        return points;
    }

    @Override
    public Envelope getExtent() {
        double xMin = Double.MAX_VALUE, yMin = Double.MAX_VALUE, xMax = -Double.MAX_VALUE, yMax = -Double.MAX_VALUE;
        for (Point p : points) {
            xMin = Math.min(xMin, p.getX());
            yMin = Math.min(yMin, p.getY());
            xMax = Math.max(xMax, p.getX());
            yMax = Math.max(yMax, p.getY());
        }
        if (points.isEmpty()) return new Envelope(0, 0, 0, 0, getSpatialReference());
        return new Envelope(xMin, yMin, xMax, yMax, getSpatialReference());
    }
}
