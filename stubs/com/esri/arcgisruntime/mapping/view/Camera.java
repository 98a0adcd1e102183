/* Stand-in for the ArcGIS Runtime SDK (3D renderer, not served and native-backed; not rebuilt):
 * an immutable camera: WGS84 location (x = longitude, y = latitude, z = altitude in metres) plus
 * heading, pitch and roll in degrees. The move methods return new cameras. */
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;

public final class Camera {
    private final Point location;
    private final double heading;
    private final double pitch;
    private final double roll;

    public Camera(double latitude, double longitude, double altitude, double heading, double pitch, double roll) {
        this(new Point(longitude, latitude, altitude, SpatialReferences.getWgs84()), heading, pitch, roll);
    }

    /** A location without z is taken as altitude 0. */
    public Camera(Point location, double heading, double pitch, double roll) {
        double z = Double.isNaN(location.getZ()) ? 0 : location.getZ();
        this.location = new Point(location.getX(), location.getY(), z, SpatialReferences.getWgs84());
        this.heading = heading;
        this.pitch = pitch;
        this.roll = roll;
    }

    public Point getLocation() {
        return location;
    }

    public double getHeading() {
        return heading;
    }

    public double getPitch() {
        return pitch;
    }

    public double getRoll() {
        return roll;
    }

    /** Same angles at a new location; a location without z keeps the current altitude. */
    public Camera moveTo(Point newLocation) {
        double z = Double.isNaN(newLocation.getZ()) ? location.getZ() : newLocation.getZ();
        return new Camera(new Point(newLocation.getX(), newLocation.getY(), z), heading, pitch, roll);
    }

    public Camera rotateTo(double newHeading, double newPitch, double newRoll) {
        return new Camera(location, newHeading, newPitch, newRoll);
    }

    public Camera elevate(double deltaAltitude) {
        return new Camera(new Point(location.getX(), location.getY(), location.getZ() + deltaAltitude), heading, pitch, roll);
    }

    /**
     * Moves toward the target so the remaining altitude is divided by factor, and the ground
     * position travels the matching share of the way (factor 2 halves both).
     */
    public Camera zoomToward(Point target, double factor) {
        if (factor <= 0) return this;
        double share = 1 - 1 / factor;
        double lon = location.getX() + (target.getX() - location.getX()) * share;
        double lat = location.getY() + (target.getY() - location.getY()) * share;
        double targetZ = Double.isNaN(target.getZ()) ? 0 : target.getZ();
        double alt = targetZ + (location.getZ() - targetZ) / factor;
        return new Camera(new Point(lon, lat, alt), heading, pitch, roll);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Camera)) return false;
        Camera c = (Camera) o;
        return location.equals(c.location) && Double.compare(heading, c.heading) == 0
                && Double.compare(pitch, c.pitch) == 0 && Double.compare(roll, c.roll) == 0;
    }

    @Override
    public int hashCode() {
        return location.hashCode() * 31 + Double.hashCode(heading);
    }

    @Override
    public String toString() {
        return "Camera{lat=" + location.getY() + ", lon=" + location.getX() + ", alt=" + location.getZ()
                + ", heading=" + heading + ", pitch=" + pitch + ", roll=" + roll + "}";
    }
}
