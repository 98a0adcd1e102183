/*
 * Holds one page of a paged list as plain fields with getters and setters. The no-argument
 * constructor leaves every field at its default. The three-argument one sets docs, total and page
 * and leaves pages and limit at 0 until their setters run.
 */
package com.cyletec.librxutils.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list, the data object of a BaseResponse:
 * {"docs": [...], "total": n, "page": p, "pages": m, "limit": l}.
 */
public class BaseDocList<T> implements Serializable {

    /**
     * Stores the reference it is given, not a copy; null until set when the no-argument
     * constructor is used.
     */
    private List<T> docs;
    private int total;
    private int page;
    private int pages;
    private int limit;

    public BaseDocList() {
    }

    public BaseDocList(List<T> docs, int total, int page) {
        this.docs = docs;
        this.total = total;
        this.page = page;
    }

    public List<T> getDocs() {
        return docs;
    }

    public void setDocs(List<T> docs) {
        this.docs = docs;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }
}
