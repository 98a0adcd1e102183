package com.cyletec.librxutils.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A response whose data is a plain list, {"errcode": 0, "errmsg": "", "data": [...],
 * "total": n}. It also serves as the data object of a BaseResponse when a list comes with its
 * total. errcode 0 means success.
 */
public class BaseList<T> implements Serializable {

    private int errcode;
    private String errmsg;
    private List<T> data;
    private int total;

    public BaseList() {
    }

    public BaseList(List<T> data) {
        this.data = data;
        this.total = data == null ? 0 : data.size();
    }

    public boolean isSuccess() {
        return errcode == BaseResponse.CODE_SUCCESS;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int size() {
        return data == null ? 0 : data.size();
    }
}
