/*
 * Holds a latitude/longitude pair that can travel through Java serialization or a Parcel. The
 * Parcel form is two doubles, latitude first, and the Parcel constructor reads them back in that
 * same order.
 */
package com.pribenex.mvp.model.entity.geo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A WGS84 point (degrees). Subclasses add their fields after these two in the parcel, so
 * LatLng(Parcel) and writeToParcel must stay in step.
 */
public class LatLng implements Serializable, Parcelable {
    private static final long serialVersionUID = 1L;

    protected double latitude;
    protected double longitude;

    public LatLng() {
    }

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public LatLng(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    /**
     * Takes the coordinates of another LatLng; any other object is ignored.
     */
    public void copy(Object object) {
        // A null argument fails instanceof and leaves this point unchanged. A subclass passed in
        // gives only its two coordinates.
        if (object instanceof LatLng) {
            LatLng other = (LatLng) object;
            this.latitude = other.latitude;
            this.longitude = other.longitude;
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because this uses getClass() rather than instanceof, a subclass is never equal to a
        // plain LatLng at the same place.
        if (o == null || getClass() != o.getClass()) return false;
        LatLng latLng = (LatLng) o;
        // Double.compare counts NaN as equal to NaN and 0.0 as unequal to -0.0, which matches the
        // raw bits that hashCode uses.
        return Double.compare(latLng.latitude, latitude) == 0
                && Double.compare(latLng.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        long lat = Double.doubleToLongBits(latitude);
        long lng = Double.doubleToLongBits(longitude);
        // Each double's 64 bits fold to 32 by XOR of their two halves. The latitude fold is scaled
        // by 31, so swapped coordinates usually hash apart.
        return 31 * (int) (lat ^ (lat >>> 32)) + (int) (lng ^ (lng >>> 32));
    }
}
