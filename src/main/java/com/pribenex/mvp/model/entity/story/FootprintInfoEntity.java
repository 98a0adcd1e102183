/*
 * Holds a user's footprint summary, read through getters only: an avatar, three counters and the
 * list of points for the map.
 */
package com.pribenex.mvp.model.entity.story;

import java.io.Serializable;
import java.util.List;

/**
 * A user's footprint summary: how many countries, cities and places, and the points of the map.
 */
public class FootprintInfoEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String avatar;
    private int nation_count;
    private int city_count;
    private int location_count;
    /**
     * This field has no initializer or setter, so it stays null unless it is filled directly. Each
     * point keeps its coordinates as strings, which callers must parse.
     */
    private List<PointsItem> points;

    public String getAvatar() {
        return avatar;
    }

    public int getNation_count() {
        return nation_count;
    }

    public int getCity_count() {
        return city_count;
    }

    public int getLocation_count() {
        return location_count;
    }

    public List<PointsItem> getPoints() {
        return points;
    }

    /**
     * Being static, this class can be built and serialized without an enclosing entity.
     */
    public static class PointsItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private String lon;
        private String lat;

        public String getLon() {
            return lon;
        }

        public String getLat() {
            return lat;
        }
    }
}
