package com.pribenex.mvp.model;

import java.io.Serializable;

/**
 * A city or district the earth can fly to: name, coordinates and the camera height for the flight.
 */
public class DistrictListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private double lon;
    private double lat;
    private double fly_to_height;

    public String getName() {
        return name;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }

    public double getFly_to_height() {
        return fly_to_height;
    }
}
