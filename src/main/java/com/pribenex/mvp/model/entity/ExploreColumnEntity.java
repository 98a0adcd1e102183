/*
 * Serializable column record with public fields: an int id, a name, a cover URL, a description and
 * a list of EncyclopediasEntity docs.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ExploreColumnEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    public int column_id;
    public String column_name;
    public String cover_url;
    public String column_desc;
    public List<EncyclopediasEntity> docs;
}
