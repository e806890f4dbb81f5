/*
 * Event object carrying one flag, fixed at construction and read through isBack.
 */
package com.example.nzkjcdz.ui.scan.event;

/**
 * Asks the charging screens to close and go back.
 */
public class BackEvent {
    private boolean back;

    public BackEvent(boolean back) {
        this.back = back;
    }

    public boolean isBack() {
        return back;
    }
}
