package com.pribenex.mvp.model;

import java.io.Serializable;

/**
 * One content filter of the earth column menu: Chinese label, English key, id and whether it is on.
 */
public class ColumnsChildBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String column_ch;
    private String column_en;
    private int id;
    private boolean select;

    public String getColumn_ch() {
        return column_ch;
    }

    public int getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ColumnsChildBean() {
    }

    public ColumnsChildBean(String column_ch, String column_en, int id, boolean select) {
        this.column_ch = column_ch;
        this.column_en = column_en;
        this.id = id;
        this.select = select;
    }
}
