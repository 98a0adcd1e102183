/*
 * Serializable reply to a map upload, holding the returned footprint_id as an int with a getter, a
 * setter and a toString that prints only that id.
 */
package com.pribenex.mvp.model.entity.story;

import java.io.Serializable;

public class MapUploadResult implements Serializable{
    private int footprint_id;
    public int getFootprint_id() {
        return footprint_id;
    }
    public void setFootprint_id(int footprint_id) {
        this.footprint_id = footprint_id;
    }
    @Override
    public String toString() {
        return "MapUploadResult{" +
                "footprint_id=" + footprint_id +
                '}';
    }
}
