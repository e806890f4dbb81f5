/*
 * Immutable payment-result event that carries a finish flag together with the WeChat SDK code
 * given to the constructor.
 */
package com.example.nzkjcdz.ui.money.event;

/**
 * Result of a WeChat payment: code is the SDK's errCode (0 paid, -1 error, -2 cancelled).
 */
public class FinishActivityEvent {
    private boolean finish;
    private int code;

    public FinishActivityEvent(boolean finish, int code) {
        this.finish = finish;
        this.code = code;
    }

    public boolean isFinish() {
        return finish;
    }

    public int getCode() {
        return code;
    }
}
