package com.pribenex.mvp.model.entity.event;

/**
 * An EventBus message: a code saying what happened and its payload. Codes in use: 7 WeChat login
 * code (data: the code), 701 WeChat login cancelled, 9 follow state changed (data: the new state),
 * 2 story follow state changed.
 */
public class BaseEvent<T> {

    private final int code;
    private final T data;

    public BaseEvent(int code, T data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
