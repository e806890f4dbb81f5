/*
 * Immutable EventBus message with the station filter preferences: the parking, free and time flags
 * plus the operate and stateType integers, the same five values PreferenceInfo stores. All values
 * are set once in the constructor and only read afterwards.
 */
package com.example.nzkjcdz.ui.site.event;

/**
 * 找桩偏好
 */
public class PreferenceEvent {
    private boolean parking;
    private boolean free;
    private boolean time;
    private int operate;
    private int stateType;

    public PreferenceEvent(boolean parking, boolean free, boolean time, int operate, int stateType) {
        this.parking = parking;
        this.free = free;
        this.time = time;
        this.operate = operate;
        this.stateType = stateType;
    }

    public boolean isParking() {
        return parking;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isTime() {
        return time;
    }

    public int getOperate() {
        return operate;
    }

    public int getStateType() {
        return stateType;
    }
}
