package com.pribenex.mvp.model.entity;

import java.io.Serializable;

/**
 * A search word: a hot word from the server (is_hot 1) or a word from the local history.
 */
public class SearchHotWords implements Serializable {
    private static final long serialVersionUID = 1L;

    private String word;
    private int is_hot;

    public String getWord() {
        return word;
    }

    public int getIs_hot() {
        return is_hot;
    }

    public SearchHotWords() {
    }

    public SearchHotWords(String word) {
        this.word = word;
    }
}
