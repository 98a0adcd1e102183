/*
 * Serializable holder of a single list of AppConfig.Bean, with a getter and setter that pass the
 * list reference through unchanged.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeFirstBannerEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<AppConfig.Bean> docs;

    public List<AppConfig.Bean> getDocs() {
        return docs;
    }

    public void setDocs(List<AppConfig.Bean> docs) {
        this.docs = docs;
    }
}
