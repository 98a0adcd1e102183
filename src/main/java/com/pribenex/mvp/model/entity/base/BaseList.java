package com.pribenex.mvp.model.entity.base;

import com.cyletec.librxutils.exception.ApiException;

import java.util.List;

import io.reactivex.Observable;

/**
 * Reply envelope whose data is a list: {"errcode":0,"errmsg":"","data":[...]}. errcode 0 is
 * success.
 */
public class BaseList<T> {

    private int errcode;
    private String errmsg;
    private List<T> data;

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public List<T> getData() {
        return data;
    }

    public boolean isSuccess() {
        return errcode == 0;
    }

    /**
     * Unwraps the list of each reply. A failed reply becomes an ApiException carrying its errmsg
     * (or "网络异常" when it has none); a successful reply without data gives an empty list.
     */
    public static <T> Observable<List<T>> list(Observable<BaseList<T>> observable) {
        return observable.map(baseList -> {
            if (baseList.isSuccess()) {
                return baseList.getData() != null ? baseList.getData() : new java.util.ArrayList<T>();
            }
            if (baseList.getErrmsg() != null && !baseList.getErrmsg().isEmpty()) {
                throw new ApiException(baseList.getErrmsg());
            }
            throw new ApiException("网络异常");
        });
    }
}
