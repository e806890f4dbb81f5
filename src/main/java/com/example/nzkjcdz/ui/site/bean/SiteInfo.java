/*
 * Serializable station record shared by the list, map and detail screens. Most values arrive as
 * strings and are parsed where they are used; the map fragment, for example, reads x and y with
 * Double.parseDouble. Callers must therefore handle a missing or non-numeric coordinate
 * themselves.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.io.Serializable;

/**
 * 站点信息 (one station of queryGlobalSearch / queryAllGlobalSearch; also the station of a collection)
 */
public class SiteInfo implements Serializable {
    public String id;                   //充电站id
    public String name;                 //名称
    public String x;                    //纬度
    public String y;                    //经度
    public String amOpenTime;
    public String amCloseTime;
    public String pmOpenTime;
    public String pmCloseTime;
    public boolean izHaveVendingMachine; //是否有售货机
    public String stationAddress;       //地址
    public String icon;                 //图标
    public String servicePrice;         //服务费
    public String eletrPrice;           //电费
    public boolean hasDiscount;         //是否优惠
    public String priceDiff;            //优惠内容
    public String discountTime;         //优惠日期
    public String tag1;
    public String tag2;
    public boolean appointAble;         //是否可预约
    public String subsidy;              //充电优惠
    public String fastFreeCount;        //空闲快充枪数
    public String fastTotalCount;       //快充枪数
    public String slowFreeCount;        //空闲慢充枪数
    public String slowTotalCount;       //慢充枪数
    public String score;                //评分
    public boolean parkingFlag;         //停车收费
    public String parkingPrice;         //停车费
    public String startingRestriction;  //起充限制
    public String stationRunType;       //营运模式
    /**
     * Defaults to true, so a freshly built SiteInfo, such as the hours-only copies made for
     * Utils.isAllTimeOpen, starts with the guide counted as seen.
     */
    public boolean guide = true;        //引导已看过
    public boolean isauto;

    /**
     * A double, unlike the string coordinates above; the map popup prints it followed by " km".
     */
    public double distance;             //距离(km)
    public String time;                 //到达时间(分钟)
    public double distanceFraction;
    public double priceFraction;
    public double freeGunFraction;

    public String getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Only id, name, coordinates and distance go into the text, which keeps log lines short.
     */
    @Override
    public String toString() {
        return "SiteInfo{id='" + id + "', name='" + name + "', x='" + x + "', y='" + y + "', distance=" + distance + "}";
    }
}
