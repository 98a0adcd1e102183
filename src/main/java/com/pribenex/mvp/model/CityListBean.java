package com.pribenex.mvp.model;

import java.io.Serializable;
import java.util.List;

/**
 * One group of the city picker (China or abroad); the picker flattens the groups into their districts.
 */
public class CityListBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DistrictListBean> districts;

    public List<DistrictListBean> getDistricts() {
        return districts;
    }
}
