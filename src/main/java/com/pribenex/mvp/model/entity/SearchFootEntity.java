/*
 * Serializable holder for footprint data: one list of SearchAddress entries in docs, returned and
 * stored by reference.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

//足迹数据实体
public class SearchFootEntity implements Serializable {

    private static final long serialVersionUID = 1L;


    private List<SearchAddress> docs;

    public List<SearchAddress> getDocs() {
        return docs;
    }

    public void setDocs(List<SearchAddress> docs) {
        this.docs = docs;
    }
}
