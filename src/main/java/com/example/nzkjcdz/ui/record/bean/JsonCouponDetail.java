/*
 * Holds the billing detail of one charging order as plain fields with getters and setters. It also
 * carries two nested lists: per-stage tariff and fee rows in ChargingStageBean, and applied
 * coupons in CouponBean. No method computes anything; each accessor reads or writes exactly one
 * field. No field carries a naming annotation, so the field names and types are the JSON keys and
 * value kinds that a reflection-based reader such as Gson would bind.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.List;

public class JsonCouponDetail {

    /**
     * Money amounts such as actualBalance, balance and the other *Balance fields are kept as text,
     * so any total or comparison must parse them first. A key absent from the input leaves the
     * field null.
     */
    private String actualBalance;
    private String address;
    /**
     * Reads as false when never set, which cannot be told apart from an explicit false.
     */
    private boolean appointStatus;
    private String balance;
    private String billBusTypeEnum;
    private String busBalance;
    private String chargingMode;
    private String discount;
    /**
     * failReason and id are primitives, so an absent value reads as 0, indistinguishable from a
     * real 0.
     */
    private int failReason;
    private String gunno;
    private int id;
    private String inFactService;
    private String orderid;
    /**
     * pakeingBalance and serviceDiscountBenff must keep these exact spellings to match their keys;
     * a key spelled any other way leaves the field null.
     */
    private String pakeingBalance;
    private String pileno;
    /**
     * Separate from ChargingStageBean.power: this value belongs to the whole order, the nested one
     * to a single stage.
     */
    private String power;
    private String powerBalance;
    private String preferentialType;
    private String serviceBalance;
    private String serviceDeduction;
    private String serviceDiscount;
    private String serviceDiscountBenff;
    private String stationid;
    private String stationname;
    /**
     * time, timeS and timeE are unparsed strings; no format or ordering between start and end is
     * checked here.
     */
    private String time;
    private String timeE;
    private String timeS;
    /**
     * Both lists stay null, not empty, when absent, so callers must null-check before iterating or
     * reading their size.
     */
    private List<ChargingStageBean> chargingStage;
    private List<CouponBean> coupon;

    public String getActualBalance() {
        return actualBalance;
    }

    public void setActualBalance(String actualBalance) {
        this.actualBalance = actualBalance;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isAppointStatus() {
        return appointStatus;
    }

    public void setAppointStatus(boolean appointStatus) {
        this.appointStatus = appointStatus;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getBillBusTypeEnum() {
        return billBusTypeEnum;
    }

    public void setBillBusTypeEnum(String billBusTypeEnum) {
        this.billBusTypeEnum = billBusTypeEnum;
    }

    public String getBusBalance() {
        return busBalance;
    }

    public void setBusBalance(String busBalance) {
        this.busBalance = busBalance;
    }

    public String getChargingMode() {
        return chargingMode;
    }

    public void setChargingMode(String chargingMode) {
        this.chargingMode = chargingMode;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public int getFailReason() {
        return failReason;
    }

    public void setFailReason(int failReason) {
        this.failReason = failReason;
    }

    public String getGunno() {
        return gunno;
    }

    public void setGunno(String gunno) {
        this.gunno = gunno;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getInFactService() {
        return inFactService;
    }

    public void setInFactService(String inFactService) {
        this.inFactService = inFactService;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPakeingBalance() {
        return pakeingBalance;
    }

    public void setPakeingBalance(String pakeingBalance) {
        this.pakeingBalance = pakeingBalance;
    }

    public String getPileno() {
        return pileno;
    }

    public void setPileno(String pileno) {
        this.pileno = pileno;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getPowerBalance() {
        return powerBalance;
    }

    public void setPowerBalance(String powerBalance) {
        this.powerBalance = powerBalance;
    }

    public String getPreferentialType() {
        return preferentialType;
    }

    public void setPreferentialType(String preferentialType) {
        this.preferentialType = preferentialType;
    }

    public String getServiceBalance() {
        return serviceBalance;
    }

    public void setServiceBalance(String serviceBalance) {
        this.serviceBalance = serviceBalance;
    }

    public String getServiceDeduction() {
        return serviceDeduction;
    }

    public void setServiceDeduction(String serviceDeduction) {
        this.serviceDeduction = serviceDeduction;
    }

    public String getServiceDiscount() {
        return serviceDiscount;
    }

    public void setServiceDiscount(String serviceDiscount) {
        this.serviceDiscount = serviceDiscount;
    }

    public String getServiceDiscountBenff() {
        return serviceDiscountBenff;
    }

    public void setServiceDiscountBenff(String serviceDiscountBenff) {
        this.serviceDiscountBenff = serviceDiscountBenff;
    }

    public String getStationid() {
        return stationid;
    }

    public void setStationid(String stationid) {
        this.stationid = stationid;
    }

    public String getStationname() {
        return stationname;
    }

    public void setStationname(String stationname) {
        this.stationname = stationname;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTimeE() {
        return timeE;
    }

    public void setTimeE(String timeE) {
        this.timeE = timeE;
    }

    public String getTimeS() {
        return timeS;
    }

    public void setTimeS(String timeS) {
        this.timeS = timeS;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object.
     */
    public List<ChargingStageBean> getChargingStage() {
        return chargingStage;
    }

    /**
     * Keeps the caller's list reference as is, without copying it.
     */
    public void setChargingStage(List<ChargingStageBean> chargingStage) {
        this.chargingStage = chargingStage;
    }

    public List<CouponBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(List<CouponBean> coupon) {
        this.coupon = coupon;
    }

    /**
     * Static nested, so instances need no enclosing JsonCouponDetail. Each row pairs an
     * electricity tariff and fee with a service tariff and fee for one stage. All values are text,
     * so stage fees are neither summed nor checked against the order totals here.
     */
    public static class ChargingStageBean {

        private String electricityFees;
        private String electricityTariff;
        private String power;
        private String serviceFees;
        private String serviceTariff;
        private String time;

        public String getElectricityFees() {
            return electricityFees;
        }

        public void setElectricityFees(String electricityFees) {
            this.electricityFees = electricityFees;
        }

        public String getElectricityTariff() {
            return electricityTariff;
        }

        public void setElectricityTariff(String electricityTariff) {
            this.electricityTariff = electricityTariff;
        }

        public String getPower() {
            return power;
        }

        public void setPower(String power) {
            this.power = power;
        }

        public String getServiceFees() {
            return serviceFees;
        }

        public void setServiceFees(String serviceFees) {
            this.serviceFees = serviceFees;
        }

        public String getServiceTariff() {
            return serviceTariff;
        }

        public void setServiceTariff(String serviceTariff) {
            this.serviceTariff = serviceTariff;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Static nested like ChargingStageBean, so it can be created on its own.
     */
    public static class CouponBean {

        private String couponName;
        private int couponMoney;

        public String getCouponName() {
            return couponName;
        }

        public void setCouponName(String couponName) {
            this.couponName = couponName;
        }

        /**
         * Unlike the outer money fields, couponMoney is an int, so it holds whole numbers only; a
         * fractional input such as 1.5 cannot be stored in it.
         */
        public int getCouponMoney() {
            return couponMoney;
        }

        public void setCouponMoney(int couponMoney) {
            this.couponMoney = couponMoney;
        }
    }
}
