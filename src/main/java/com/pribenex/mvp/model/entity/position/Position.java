/*
 * Serializable location bean: coordinates are kept as strings and turned into doubles on request,
 * next to nation, province, city, address, display address, distance, a type code and two boolean
 * flags. Most members are plain accessors. isShowWeather derives a flag from position_type, and
 * getFormatDistance hands the int distance to a shared formatter. isHabitatVM is stored through
 * its own setter and is left out of toString.
 */
package com.pribenex.mvp.model.entity.position;

import com.pribenex.utils.cgyutils.CommonViewUtil;
import com.pribenex.utils.cgyutils.StrNumUtil;

import java.io.Serializable;

public class Position implements Serializable {
    private boolean foreign;
    private int position_type;
    private String lon;//经度
    private String lat;//纬度
    private String nation;
    private String province;
    private String city;
    private String address;
    private int fly_to_height;
    private int distance;
    private String show_address;

    private boolean isHabitatVM;

    /**
     * True only when position_type is exactly 20; any other code, including the default 0 of a
     * bean never given a type, yields false.
     */
    public boolean isShowWeather() {
        return position_type == 20;
    }

    public boolean isForeign() {
        return foreign;
    }

    public boolean isHabitatVM() {
        return isHabitatVM;
    }

    public void setHabitatVM(boolean habitatVM) {
        isHabitatVM = habitatVM;
    }

    public void setForeign(boolean foreign) {
        this.foreign = foreign;
    }

    public int getPosition_type() {
        return position_type;
    }

    public void setPosition_type(int position_type) {
        this.position_type = position_type;
    }

    public String getLon() {
        return lon;
    }

    /**
     * Converts the stored longitude text through StrNumUtil.Str2Double on each call, so the result
     * follows whatever lon holds at that moment; getLatDouble does the same for lat.
     */
    public double getLonDouble() {
        return StrNumUtil.Str2Double(lon);
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public String getLat() {
        return lat;
    }

    public double getLatDouble() {
        return StrNumUtil.Str2Double(lat);
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFly_to_height() {
        return fly_to_height;
    }

    public void setFly_to_height(int fly_to_height) {
        this.fly_to_height = fly_to_height;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getShow_address() {
        return show_address;
    }

    public void setShow_address(String show_address) {
        this.show_address = show_address;
    }

    /**
     * Turns the int distance into its string form, e.g. 1500 becomes "1500", and passes it with
     * isShowJuWo unchanged to CommonViewUtil.formatDistance for display text; a bean whose
     * distance was never set passes "0".
     */
    public String getFormatDistance(boolean isShowJuWo) {
        String distanceStr = "" + distance;
        return CommonViewUtil.formatDistance(distanceStr, isShowJuWo);
    }

    /**
     * Prints every field except isHabitatVM; string fields are quoted, and a null one appears as
     * 'null'.
     */
    @Override
    public String toString() {
        return "Position{" +
                "foreign=" + foreign +
                ", position_type=" + position_type +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", nation='" + nation + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", address='" + address + '\'' +
                ", fly_to_height=" + fly_to_height +
                ", distance=" + distance +
                ", show_address='" + show_address + '\'' +
                '}';
    }
}
