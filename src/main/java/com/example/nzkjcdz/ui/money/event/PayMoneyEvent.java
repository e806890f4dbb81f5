/*
 * Immutable recharge-result event; subscribers read payOK, and the amount passed in is stored
 * alongside it.
 */
package com.example.nzkjcdz.ui.money.event;

/**
 * Posted after a recharge went through (money in 元), so balances are read again.
 */
public class PayMoneyEvent {
    private boolean payOK;
    private String money;

    public PayMoneyEvent(boolean payOK, String money) {
        this.payOK = payOK;
        this.money = money;
    }

    public boolean isPayOK() {
        return payOK;
    }
}
