package com.pribenex.mvp.model.greendao;

import com.pribenex.mvp.model.entity.story.Photo;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Index;
import org.greenrobot.greendao.annotation.Keep;

/**
 * Cached reverse-geocoding result for one coordinate. Two addresses are equal when latitude and
 * longitude are equal, so a set of them holds each position once; the table holds one row per
 * position too, so insertOrReplace of a position overwrites its earlier row.
 */
@Entity(indexes = {@Index(value = "latitude, longitude", unique = true)})
public class LatLngAddress {
    @Id(autoincrement = true)
    private Long id;
    private double latitude;
    private double longitude;
    private String nation;
    private String province;
    private String city;
    private String address;

    @Keep
    public LatLngAddress(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Takes the position and the resolved address of a photo, for storing it in the cache.
     */
    @Keep
    public LatLngAddress(Photo photo) {
        this.latitude = photo.getLatitude();
        this.longitude = photo.getLongitude();
        this.nation = photo.getNation();
        this.province = photo.getProvince();
        this.city = photo.getCity();
        this.address = photo.getAddress();
    }

    @Generated
    public LatLngAddress(Long id, double latitude, double longitude, String nation, String province,
            String city, String address) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
        this.nation = nation;
        this.province = province;
        this.city = city;
        this.address = address;
    }

    @Generated
    public LatLngAddress() {
    }

    /**
     * Copies the address fields of a cached row; the position and the key stay.
     */
    public void copy(LatLngAddress cache) {
        if (cache == null) return;
        this.nation = cache.nation;
        this.province = cache.province;
        this.city = cache.city;
        this.address = cache.address;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getNation() {
        return this.nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getProvince() {
        return this.province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return this.city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Equal to another address, or to a photo, at the same latitude and longitude.
     */
    @Keep
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof LatLngAddress) {
            LatLngAddress other = (LatLngAddress) o;
            return Double.compare(latitude, other.latitude) == 0
                    && Double.compare(longitude, other.longitude) == 0;
        }
        if (o instanceof Photo) {
            Photo photo = (Photo) o;
            return Double.compare(latitude, photo.getLatitude()) == 0
                    && Double.compare(longitude, photo.getLongitude()) == 0;
        }
        return false;
    }

    @Keep
    @Override
    public int hashCode() {
        long lat = Double.doubleToLongBits(latitude);
        long lng = Double.doubleToLongBits(longitude);
        return 31 * (int) (lat ^ (lat >>> 32)) + (int) (lng ^ (lng >>> 32));
    }
}
