package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A place found by the address search: its name, region and coordinates (degrees).
 */
public class SearchAddress implements Serializable {
    private static final long serialVersionUID = 1L;

    protected String name;
    protected String nation;
    protected String province;
    protected String city;
    protected String area;
    protected double lon;
    protected double lat;
    /**
     * The district part of the region; the site-detail jump clears it before opening the place.
     */
    protected String district;

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public void setDistrict(String district) {
        this.district = district;
    }
}
