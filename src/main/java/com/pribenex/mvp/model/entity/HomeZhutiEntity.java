/*
 * Holds an int layout_type and a list of nested Bean items, each with an id, a name and an icon
 * URL.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeZhutiEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Bean declares no serialVersionUID, so Java computes one from the shape of the class.
     */
    public static class Bean implements Serializable {
        public int theme_id;
        public String theme_name;
        public String icon_url;
    }

    public int layout_type;
    public List<Bean> docs;
}
