/*
 * Gson target that holds only the result code of a state check.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * Reply of queryIsChargeByBusId (and queryIsStopeByBusId): 0 when the asked state is reached.
 */
public class IsChargeInfo {
    public int failReason;
}
