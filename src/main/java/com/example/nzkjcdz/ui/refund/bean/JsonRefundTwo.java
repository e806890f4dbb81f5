/*
 * Gson target holding a failReason code and a message, both read only through getters.
 */
package com.example.nzkjcdz.ui.refund.bean;

/**
 * Reply to refundApply.
 */
public class JsonRefundTwo {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
