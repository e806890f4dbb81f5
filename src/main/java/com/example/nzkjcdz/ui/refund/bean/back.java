/*
 * Immutable event with one flag, set once by the constructor and read through getMsg.
 */
package com.example.nzkjcdz.ui.refund.bean;

/**
 * EventBus event: msg true asks the refund and wallet screens to close.
 */
public class back {
    private boolean msg;

    public back(boolean msg) {
        this.msg = msg;
    }

    public boolean getMsg() {
        return msg;
    }
}
