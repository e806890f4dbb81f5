/*
 * Immutable event with a single flag, fixed at construction and read by subscribers through
 * isBack.
 */
package com.example.nzkjcdz.ui.record.event;

/**
 * 开票页返回：订单列表据此刷新
 */
public class AskReceiptBackEvent {
    private boolean back;

    public AskReceiptBackEvent(boolean back) {
        this.back = back;
    }

    public boolean isBack() {
        return back;
    }
}
