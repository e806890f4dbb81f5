package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

/**
 * Response bean for one gun's price details. Its nested types are inner classes, so each instance
 * needs an enclosing PriceDetailsGunInfo.
 */
public class PriceDetailsGunInfo {
    public String pileid;  //充电站电桩ID
    public String pileno;  //电桩编号
    public String gunno;  //枪编号
    /**
     * Boxed Double stays null when no value is set; unboxing it throws NullPointerException.
     */
    public Double charCost;  //充电费
    public String reservationcost;//预约费
    public Double serviceCost;//服务费
    public ArrayList<ParkingRateInfo> parkingRateInfo;  //停车费
    public ArrayList<ChargingStage> chargingStage;//充电时段组合
    public String gunStatus; //充电枪状态编码
    public String ascription; //用户
    public int failReason;   //操作失败原因
    public boolean flag;    //是否是常规占位桩


    public class ParkingRateInfo{
        public String time; //停车费时段
        public String parkinfo; //停车价格
    }

    public class ChargingStage {
        public String time;        //充电费时段
        public String powerprice;  //充电费单价
        public String stageEnum;
    }
}
