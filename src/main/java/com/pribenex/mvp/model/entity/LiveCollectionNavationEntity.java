/*
 * Serializable record of a cover URL, a sub title, an int collection id and a collection name, all
 * public.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * 直播观看列表上方图集 导航栏目;
 */
public class LiveCollectionNavationEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public String cover_url;
    public String sub_title;
    public int collection_id;
    public String collection_name;
}
