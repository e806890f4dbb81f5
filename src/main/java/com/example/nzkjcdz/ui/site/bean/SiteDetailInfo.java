package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

/**
 * Counts, coordinates and prices are kept as strings, so callers must parse them. An empty or
 * non-numeric value throws NumberFormatException.
 */
public class SiteDetailInfo {
    public String id;                   //充电站id
    public String name;                 //名称
    public String status;               //状态
    public String x;                    //经度
    public String y;                    //纬度
    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean count;                    //true乐充
    public ArrayList<String> stationImages; // 充电站图片和兑换站图片
    public String score;   //评分
    public String stationPhone;         //站点联系电话
    public String successfulChargingTimes;//成功充电次数
    public String stationAddress;       //地址
    public boolean stationAppointStatus;  //预约状态
    public boolean parkingFlag;           //停车状态
    public String appointPrice;           //预约费
    public String serviceUnit;            //服务商编号
    public String subsidy;                //充电站区域补贴
    public String isCollected;             //充电站收藏状态
    public String isSelfServiceStation;    //是否是自助充电站
    public String slowFreeCount;          //空闲慢充枪
    public String slowTotalCount;         //慢充枪数
    public String fastTotalCount;         //快充枪数
    public String pileTotalCount;         //充电桩数
    public String fastFreeCount;          //空闲快充枪数
    /**
     * The upper-case first letter is part of the field name. Code that reads it by name must use
     * this exact spelling.
     */
    public ArrayList<String> PreferentialDescription;   //充电站优惠信息列表
    public String stationRunType;            //充电站营运模式
    public String discounttimestart;      //充电站优惠时间开始
    public String discounttimeend;        //充电站优惠时间结束
    public String discountcount;          //充电站每天优惠上限
    public String startingRestriction;    //起充限制
    public String parkingPrice;           //停车费
    public String priceDiff;            //具体价格差距
    public String outstripPrice;        //超用户自行购买电费
    public String lowestParkingPrice;   //最低停车费
    public String amCloseTime;          //上午关闭时间
    public String pmOpenTime;           //下午打开时间
    public String pmCloseTime;          //下午关闭时间
    public String amOpenTime;           //上午打开时间
    public String serviceChargeDiscount;//服务费
    public String eletrPrice;
    public String servicePrice;
    /**
     * Primitive int, so it reads 0 when never set.
     */
    public int failReason;   //操作失败原因




}
