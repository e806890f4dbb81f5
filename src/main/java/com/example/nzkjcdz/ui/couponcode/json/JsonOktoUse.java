/*
 * Gson target for the use-code reply, holding only failReason and message. It carries no card data
 * to read back.
 */
package com.example.nzkjcdz.ui.couponcode.json;

/**
 * Reply to electricCardsExchange with iVirtualCardExchangeType "2" (use the code).
 */
public class JsonOktoUse {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
