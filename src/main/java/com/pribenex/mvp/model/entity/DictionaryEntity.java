/*
 * Maps numeric codes to display names through two lists of key/value DictItem pairs. A lookup has
 * to scan the matching list for the key, because no map or finder method is given.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Display names the server gives for numeric codes: shop platforms of goods and encyclopedia source types.
 */
public class DictionaryEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<DictItem> goods_platform;
    private List<DictItem> encyclopedia_type;

    public List<DictItem> getGoods_platform() {
        return goods_platform;
    }

    public List<DictItem> getEncyclopedia_type() {
        return encyclopedia_type;
    }

    public static class DictItem implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * Matched against a code sent elsewhere; for example, a goods_platform value of 20 pairs
         * with the DictItem whose key is 20.
         */
        private int key;
        private String value;

        public int getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }
    }
}
