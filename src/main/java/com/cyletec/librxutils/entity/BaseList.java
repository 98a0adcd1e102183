package com.cyletec.librxutils.entity;

import java.util.List;

/**
 * A response whose data is a plain list, {"errcode": 0, "errmsg": "", "data": [...],
 * "total": n}. It also serves as the data object of a BaseResponse when a list comes with its
 * total.
 */
public class BaseList<T> extends BaseResponse<List<T>> {

    private int total;

    public BaseList() {
    }

    public BaseList(List<T> data) {
        setData(data);
        total = data == null ? 0 : data.size();
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int size() {
        return getData() == null ? 0 : getData().size();
    }
}
