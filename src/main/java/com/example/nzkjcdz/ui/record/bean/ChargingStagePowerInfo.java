/*
 * One time segment of a charge; energy and service tariffs and fees stay the server's strings.
 */
package com.example.nzkjcdz.ui.record.bean;

/**
 * 充电分段明细的一行
 */
public class ChargingStagePowerInfo {
    public String time;
    public String power;
    public String electricityTariff;
    public String electricityFees;
    public String serviceTariff;
    public String serviceFees;
}
