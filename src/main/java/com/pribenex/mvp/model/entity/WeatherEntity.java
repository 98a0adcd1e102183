/*
 * Serializable holder for a list of weather entries. Each WeatherBean carries one day's fields as
 * strings, apart from an int air quality colour, and offers one helper that shortens the date for
 * display.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class WeatherEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    public List<WeatherBean> weather_list;

    public static class WeatherBean implements Serializable {

        private static final long serialVersionUID = 1L;

        public String date;
        public String week;
        public String air;
        public String air_level;
        public int air_level_color;
        public String tem;
        public String wea;
        public String min_tem;
        public String max_tem;
        public String win_name;
        public String win_speed;
        public String humidity;


        /**
         * Swaps the month character for a dot and removes the day character, so a month-day string
         * written with them comes out as month.day; date must be non-null or replace throws a
         * NullPointerException.
         */
        public String getDateSimple() {
            return date.replace("月", ".").replace("日", "");
        }


    }


}
