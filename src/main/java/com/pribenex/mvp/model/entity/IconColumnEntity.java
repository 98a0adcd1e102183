/*
 * Wraps a public list of IconColumnBean, each holding an icon name, an int type and a URL.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class IconColumnEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public static class IconColumnBean implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * This is the only constructor and it takes all three values, so the bean cannot be
         * created without arguments.
         */
        public IconColumnBean(String icon_name, int icon_type, String icon_url) {
            this.icon_name = icon_name;
            this.icon_type = icon_type;
            this.icon_url = icon_url;
        }
        public String icon_name;
        public int icon_type;
        public String icon_url;
    }

    public List<IconColumnBean> list;
}
