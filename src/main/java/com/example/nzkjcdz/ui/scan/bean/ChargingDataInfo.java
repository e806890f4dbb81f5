/*
 * Gson target for the live charge data. Every measure arrives as a string and is turned into a
 * number only where it is shown.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * Reply of queryAllTimeDataByMemberNo for one running bill: live data of the charge.
 * Money in fen, times in minutes, chargeStatus "Charging" or "Finish".
 */
public class ChargingDataInfo {
    /**
     * 0 means success, and the live screen handles 40102 on its own path.
     */
    public int failReason;
    public String message;
    public String chargeStatus;
    public String stationName;
    public String currentMode;   //0-交流,1-直流
    public String startTime;     //yyyy-MM-dd HH:mm:ss
    public String chargeTime;
    public String remainTime;
    public String electricity;   //已充电量(度)
    public String money;         //已充金额(分)
    public String soc;
    public String voltage;
    public String current;
    public String power;
}
