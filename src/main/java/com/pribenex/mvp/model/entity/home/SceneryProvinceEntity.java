package com.pribenex.mvp.model.entity.home;

import android.text.TextUtils;
import java.io.Serializable;

/**
 * A province of the scenic-spot picker with the point the hot list is measured from.
 */
public class SceneryProvinceEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String province_name;
    private String adcode;
    private String lon;
    private String lat;

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    /**
     * The province name without its administrative suffix, e.g. "四川省" gives "四川", "广西壮族自治区"
     * gives "广西", "北京市" gives "北京". Names without a known suffix come back unchanged; null gives "".
     */
    public String getProvinceSimpleName() {
        if (TextUtils.isEmpty(province_name)) {
            return "";
        }
        String name = province_name;
        String[] suffixes = {"壮族自治区", "回族自治区", "维吾尔自治区", "特别行政区", "自治区", "省", "市"};
        for (String suffix : suffixes) {
            if (name.endsWith(suffix) && name.length() > suffix.length()) {
                return name.substring(0, name.length() - suffix.length());
            }
        }
        return name;
    }
}
