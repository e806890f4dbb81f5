/*
 * Holds a station's price list: a failure code, the station id and one Pilelist entry per gun with
 * its costs, reservation fee, parking-rate periods and charging-time stages, all as public fields
 * with no logic.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

public class PriceDetailsInfo {

    public int failReason; //操作失败原因
    public String stationid;
    public ArrayList<Pilelist> pilelist;

    public static class Pilelist {
        public String pileid;  //充电站电桩ID
        public String pileno; //电桩编号 无
        public String gunno;  //枪编号
        /**
         * Boxed Double, so this and serviceCost stay null when no value is set.
         */
        public Double charCost;  //充电费
        public String reservationcost;  // 预约费
        public Double serviceCost;  //服务费
        public ArrayList<ParkingRateInfo> parkingRateInfo;
        public ArrayList<ChargingStage>chargingStage;
        public String gunStatus; //充电枪状态
        public String ascription; //服务类型
        public boolean flag;

        public static class ChargingStage{
            public String time;     //充电费时间
            public String powerprice;  //充电费电价
            public String stageEnum;
        }

        public static class ParkingRateInfo{
            public String time;     //停车费时间
            public String parkinfo; //停车价格
        }
    }


}
