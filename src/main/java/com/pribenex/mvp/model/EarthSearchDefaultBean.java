/*
 * Plain data holder for search defaults, with one vicinity entry and two city lists that are read
 * and written only through getters and setters. No field has an initial value, so each getter
 * returns null until its setter is called.
 */
package com.pribenex.mvp.model;

import java.util.List;

public class EarthSearchDefaultBean {

    private VicinityBean vicinity;
    private List<CityListBean> china;
    private List<CityListBean> foreign;

    public VicinityBean getVicinity() {
        return vicinity;
    }

    public void setVicinity(VicinityBean vicinity) {
        this.vicinity = vicinity;
    }

    public List<CityListBean> getChina() {
        return china;
    }

    public void setChina(List<CityListBean> china) {
        this.china = china;
    }

    public List<CityListBean> getForeign() {
        return foreign;
    }

    public void setForeign(List<CityListBean> foreign) {
        this.foreign = foreign;
    }
}
