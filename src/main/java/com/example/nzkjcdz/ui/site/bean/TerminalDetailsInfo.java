/*
 * Carries the full detail of one charging gun for its terminal screen: identifiers, live readings
 * such as soc, power and voltage, prices for electricity, service, reservation and parking,
 * account balances, time limits, ratings and several yes/no permissions, plus a failure code.
 * Fields are public with no checks, and most numeric readings are Strings. The only behaviour is
 * the isBespeakMember getter and a debug toString that covers part of the fields.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

public class TerminalDetailsInfo {
    public String stationid;
    public String pileid;
    public String pileno;
    public String gunno;
    public String gunStatus;  //充电枪状态编码
    public String soc;  //电池剩余比例
    public String remainTime;  //剩余时间
    public String power;  //功率
    public String currentMode; //电流模式  0-交流,1-直流
    public String voltage;  //电压
    public List<String> discount; //优惠券
    public String electprice;  //电费
    public String serviceprice;  //服务费
    public String subscriptionPrice;  //预约费
    public String carStopPrice;       //停车费
    /**
     * Boxed Boolean, so it stays null when unset, whereas izChargeParking and the other primitive
     * flags default to false.
     */
    public Boolean parkingFlag;         // 是否可以停车
    public String startingRestriction; //是否限制开始充电
    public String parkingPriceTimeOutMsg;  //停车优惠超时文案
    public String startParkingPriceTimeOutMsg;
    public String remindingTheAmount;
    public String accBalance;   //账号余额
    public String availableBalance; //可用余额
    public String chargeTime; //累计充电时间
    public String normalPower; //平常电量
    public String abnormalPower; //非平常电量
    /**
     * limitTime and parkingDiscountTime are ints and read 0 when never set.
     */
    public int limitTime; //充电桩限制距离开始充电的时间
    public int parkingDiscountTime; //充电桩停车优惠时间
    public String ratedPower; //额定功率
    public String ratedMaxVoltage; //额定最大电压
    public String ratedMinVoltage; //额定最小电压
    public String ratedCurrent;  //额定电流
    public boolean izChargeParking; //是否可以停车
    public boolean izMemberCharge; //是否会员限制
    public boolean izSellerCharge; //是否会员限制
    public String memberId;
    public String discounttimestart;
    public String discounttimeend;
    public String discountcount;
    public String current;  //电流
    public String gunid;    //枪id
    public String gunmemberno;          //枪预约用户
    public String gunicon; //枪充电模式
    public boolean flag;  //是否是常规占位桩
    public boolean bespeakMember; //是否允许预约
    public boolean count;//是否是乐充站
    //增加蜂笼的标识
    public boolean isNz;

    /**
     * Plain getter for bespeakMember; the field is public too, so both give the same value.
     */
    public boolean isBespeakMember() {
        return bespeakMember;
    }

    /**
     * Primitive int, so an unset failure code reads as 0.
     */
    public int failReason;   //操作失败原因

    @Override
    public String toString() {
        // Builds a debug line from the fields up to izChargeParking only; later fields such as
        // ratings, gun id and the flags are not included, and the int and boolean values appear
        // inside quotes.
        return "TerminalDetailsInfo{" +
                "stationid='" + stationid + '\'' +
                ", pileid='" + pileid + '\'' +
                ", pileno='" + pileno + '\'' +
                ", gunno='" + gunno + '\'' +
                ", gunStatus='" + gunStatus + '\'' +
                ", soc='" + soc + '\'' +
                ", remainTime='" + remainTime + '\'' +
                ", power='" + power + '\'' +
                ", currentMode='" + currentMode + '\'' +
                ", voltage='" + voltage + '\'' +
                ", discount=" + discount +
                ", electprice='" + electprice + '\'' +
                ", serviceprice='" + serviceprice + '\'' +
                ", subscriptionPrice='" + subscriptionPrice + '\'' +
                ", carStopPrice='" + carStopPrice + '\'' +
                ", parkingFlag=" + parkingFlag +
                ", startingRestriction='" + startingRestriction + '\'' +
                ", parkingPriceTimeOutMsg='" + parkingPriceTimeOutMsg + '\'' +
                ", accBalance='" + accBalance + '\'' +
                ", availableBalance='" + availableBalance + '\'' +
                ", chargeTime='" + chargeTime + '\'' +
                ", normalPower='" + normalPower + '\'' +
                ", abnormalPower='" + abnormalPower + '\'' +
                ", limitTime='" + limitTime + '\'' +
                ", parkingDiscountTime='" + parkingDiscountTime + '\'' +
                ", izChargeParking='" + izChargeParking + '\'' +
                '}';
    }
}
