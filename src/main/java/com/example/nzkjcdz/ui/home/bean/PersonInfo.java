/*
 * Holds the member profile, its counters and its vehicles. Amounts and counts are kept as strings,
 * as they arrive in the reply. PersonInfo itself is not Serializable, but the nested VehicleDtos
 * is, so a single vehicle can be put in a Bundle on its own. Only member, plateno and carTypeId
 * have setters; every other field is assigned directly.
 */
package com.example.nzkjcdz.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * getMemberInfo 回复：会员信息
 */
public class PersonInfo {
    /** 头像相对路径，调用处补上 "http://"+URL */
    public String icon;
    public String name;
    public String telephone;
    /** 会员等级：银卡、金卡、白金、钻石 */
    public String level;
    /** 是否团体子成员 */
    public boolean izLeaguer;
    public String leaguerName;
    public String leaguerPhone;
    /** 2 为平台子账户(车队) */
    public int memberType;
    public int memberCount;
    /** 余额，单位分 */
    public String accountBalance;
    public String consumeIntegral;
    /** 优惠券张数 */
    public String couponDtoList;
    public String collectNum;
    /** 进行中的预约数 */
    public String appointSum;
    /** 电卡余额，单位分 */
    public String electricCardsMoney;
    public String electricCardsNumber;
    /** 今天是否已签到 */
    public boolean signIn;
    public boolean hasInvoice;
    public ArrayList<VehicleDtos> vehicleDtos;

    /**
     * Serializable, so one vehicle can be placed in an Intent or a Bundle even though the
     * enclosing PersonInfo cannot.
     */
    public static class VehicleDtos implements Serializable {
        public String id;
        public String member;
        public String plateno;
        public String brandId;
        public String brandName;
        public String carTypeId;
        public String carTypeName;
        public String mileageStr;
        public String productionTime;

        public void setMember(String member) {
            this.member = member;
        }

        public void setPlateno(String plateno) {
            this.plateno = plateno;
        }

        public void setCarTypeId(String carTypeId) {
            this.carTypeId = carTypeId;
        }
    }
}
