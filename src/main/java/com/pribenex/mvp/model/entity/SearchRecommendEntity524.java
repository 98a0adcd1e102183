/*
 * Serializable holder for the hot-search tag wall, with two lists of SearchHotWords: one for words
 * and one for sites. Both lists use the same element type, so only the field they sit in tells
 * them apart.
 */
package com.pribenex.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

//热墙新版标签实体
public class SearchRecommendEntity524 implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Both lists stay null until their setters are called, and each getter returns the stored list
     * itself rather than a copy.
     */
    private List<SearchHotWords> hot_search_words;
    private List<SearchHotWords> hot_search_sites;


    public List<SearchHotWords> getHot_search_words() {
        return hot_search_words;
    }

    public void setHot_search_words(List<SearchHotWords> hot_search_words) {
        this.hot_search_words = hot_search_words;
    }

    public List<SearchHotWords> getHot_search_sites() {
        return hot_search_sites;
    }

    public void setHot_search_sites(List<SearchHotWords> hot_search_sites) {
        this.hot_search_sites = hot_search_sites;
    }
}
