/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * an ordered list of points in one spatial reference. */
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class PointCollection implements Iterable<Point> {
    private final SpatialReference spatialReference;
    private final List<Point> points = new ArrayList<>();

    public PointCollection(SpatialReference spatialReference) {
        this.spatialReference = spatialReference;
    }

    public boolean add(Point point) {
        return points.add(point);
    }

    public boolean add(double x, double y) {
        return points.add(new Point(x, y, spatialReference));
    }

    public Point get(int index) {
        return points.get(index);
    }

    public int size() {
        return points.size();
    }

    public boolean isEmpty() {
        return points.isEmpty();
    }

    public SpatialReference getSpatialReference() {
        return spatialReference;
    }

    List<Point> copy() {
        return Collections.unmodifiableList(new ArrayList<>(points));
    }

    @Override
    public Iterator<Point> iterator() {
        return Collections.unmodifiableList(points).iterator();
    }
}
