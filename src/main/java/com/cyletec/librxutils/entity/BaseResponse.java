package com.cyletec.librxutils.entity;

import java.io.Serializable;

/**
 * The backend's response envelope: {"errcode": 0, "errmsg": "...", "data": ...}. errcode 0 means
 * success. Instances built with only an errcode are also posted on the EventBus as app events,
 * the errcode saying which event it is.
 */
public class BaseResponse<T> implements Serializable {

    public static final int CODE_SUCCESS = 0;

    private int errcode;
    private String errmsg;
    private T data;

    public BaseResponse() {
    }

    public BaseResponse(int errcode) {
        this.errcode = errcode;
    }

    public BaseResponse(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    public BaseResponse(int errcode, String errmsg, T data) {
        this.errcode = errcode;
        this.errmsg = errmsg;
        this.data = data;
    }

    public boolean isSuccess() {
        return errcode == CODE_SUCCESS;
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

    public String getMsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{errcode=" + errcode + ", errmsg='" + errmsg + "', data=" + data + "}";
    }
}
