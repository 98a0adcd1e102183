/*
 * Bundles a HomeFirstBannerEntity with a list of AppConfig.Bean. The only constructor takes both,
 * and the public fields keep whatever references it was given, null included.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class HomeFirstBannerAndFixedAuraZipEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public HomeFirstBannerEntity homeFirstBannerEntity;
    public List<AppConfig.Bean> appConfigBeanList;

    public HomeFirstBannerAndFixedAuraZipEntity(HomeFirstBannerEntity homeFirstBannerEntity, List<AppConfig.Bean> appConfigBeanList) {
        this.homeFirstBannerEntity = homeFirstBannerEntity;
        this.appConfigBeanList = appConfigBeanList;
    }
}
