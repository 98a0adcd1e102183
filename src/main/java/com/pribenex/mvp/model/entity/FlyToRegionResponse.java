/*
 * Wraps one three-level double array; the getter returns the stored array itself, so changes made
 * through it show up here.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

public class FlyToRegionResponse implements Serializable {
    private static final long serialVersionUID = 1L;
    private double[][][] zone_list;

    public double[][][] getZone_list() {
        return zone_list;
    }

    public void setZone_list(double[][][] zone_list) {
        this.zone_list = zone_list;
    }
}
