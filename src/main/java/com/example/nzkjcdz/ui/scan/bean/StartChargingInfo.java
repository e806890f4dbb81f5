/*
 * Gson target holding the result code, the new bill number busId, and msg.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * Reply of startChargeVersionTwo.
 */
public class StartChargingInfo {
    public int failReason;
    public String busId;
    public String msg;
}
