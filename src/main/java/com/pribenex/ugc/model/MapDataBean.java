package com.pribenex.ugc.model;

import com.pribenex.mvp.model.entity.geo.Address;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One place of a map story being published: its address (null until the user supplies one), the
 * media taken there and the text written for it.
 */
public class MapDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private Address address;
    private List<MediaNativeBean> mediaList;
    private String desc = "";

    public MapDataBean(Address address, List<MediaNativeBean> mediaList) {
        this.address = address;
        this.mediaList = mediaList != null ? mediaList : new ArrayList<>();
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public List<MediaNativeBean> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<MediaNativeBean> mediaList) {
        this.mediaList = mediaList != null ? mediaList : new ArrayList<>();
    }

    /**
     * Never null; an unset description is "".
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc == null ? "" : desc;
    }

    @Override
    public String toString() {
        return "MapDataBean{" +
                "address=" + address +
                ", mediaList=" + mediaList +
                ", desc='" + desc + '\'' +
                '}';
    }
}
