package com.pribenex.base.socket.data;

/**
 * 可操作状态改变 (OpenQueue event): whether the camera can be controlled now. state 10 means
 * control is switched off, any other value (20) that it is open.
 */
public class SocketMessageDataSwitch {

    public static final int STATE_OFF = 10;
    public static final int STATE_ON = 20;

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
