/*
 * Gson target for one bill's detail: station, gun, times, energy, fees, discounts and per-segment
 * lines. Every amount stays a string as sent, so any arithmetic must parse it first.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.List;

/**
 * queryBillDatil 回复的字段（同 JsonCouponDetail），现金抵扣为 cashCoupon
 */
public class OrderDetalInfo {
    public String cashCoupon;
    public String actualBalance;
    public String inFactService;
    public String orderid;
    public String billBusTypeEnum;
    public String stationname;
    public String gunno;
    public String address;
    public String power;
    public String time;
    public String balance;
    public String timeS;
    public String timeE;
    public String powerBalance;
    public String serviceBalance;
    public String discount;
    public String serviceDeduction;
    public String serviceDiscountBenff;
    public String preferentialType;
    public String chargingMode;
    /**
     * One ChargingStagePowerInfo per segment; null when the reply omits the field.
     */
    public List<ChargingStagePowerInfo> chargingStage;
}
