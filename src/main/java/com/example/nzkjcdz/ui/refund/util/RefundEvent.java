/*
 * Immutable event with a single flag, fixed at construction and read through isRefund; it has no
 * setters.
 */
package com.example.nzkjcdz.ui.refund.util;

/**
 * EventBus event posted after a refund was applied for; the wallet then reloads its account.
 */
public class RefundEvent {
    private boolean refund;

    public RefundEvent(boolean refund) {
        this.refund = refund;
    }

    public boolean isRefund() {
        return refund;
    }
}
