package com.pribenex.mvp.model;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;
import java.io.Serializable;

/**
 * A city or district the earth can fly to: name, coordinates and the camera height for the flight.
 * As an index-bar item it is grouped by the initial of its name.
 */
public class DistrictListBean extends BaseIndexPinyinBean implements Serializable {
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

    public DistrictListBean() {
    }

    /**
     * A picker entry with a name only, for the "全球" and "附近" shortcuts.
     */
    public DistrictListBean(String name) {
        this.name = name;
    }

    /**
     * The city picker's index bar files the entry under the pinyin initial of its name.
     */
    @Override
    public String getTarget() {
        return name;
    }
}
