/*
 * Event object with one flag set in the constructor, which receivers read through isBack.
 */
package com.example.nzkjcdz.ui.scan.event;

/**
 * Closes the scan / charge flow screens.
 */
public class BackScanEvent {
    private boolean back;

    public BackScanEvent(boolean back) {
        this.back = back;
    }

    public boolean isBack() {
        return back;
    }
}
