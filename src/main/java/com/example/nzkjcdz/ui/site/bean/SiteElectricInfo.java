/*
 * Describes the live state of every gun at one station. The outer object keeps the station id, a
 * failure code and a list of Spilelist entries, and each entry carries one gun's identifiers,
 * status, electrical readings, ratings and parking-lock data. Nearly every value, numeric ones
 * included, is kept as a String, so readers must parse them themselves. The only behaviour is a
 * getter for bespeakOpen and a debug toString.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.ArrayList;

public class SiteElectricInfo {
    public String stationid;
    public ArrayList<Spilelist> spilelist;
    public int failReason;   //操作失败原因

    /**
     * Not static, so every Spilelist instance is tied to an enclosing SiteElectricInfo and cannot
     * be created without one.
     */
    public class  Spilelist{
        public String pileid;
        public String pileno;
        public String gunno;
        public String gunStatus;
        public String currentMode;   //电流模式 0-交流,1-直流
        public String power;  //功率
        public String electPrice;  //电价
        public String soc;    //电池剩余比例
        public String chargeTime;
        public String remainTime;   //剩余时间
        public String pilename;
        public String ratedPower;  //额定功率
        public String gunid;
        public String ratedMaxVoltage; //额定最大电压
        public String ratedMinVoltage; //额定最小电压
        public String ratedCurrent;    //额定电流
        public String current; //电流
        public String voltage; //电压
        /**
         * Primitive boolean, so ifLock and bespeakOpen read false when never set.
         */
        public boolean ifLock;  //停车锁状态
        public String lockStatus; //停车锁状态编码
        public String longitude; //地锁经度
        public String latitude; //地锁纬度
        public String controlDistance; //自控距离
        public String lockMemberNo;  //起锁用户
        public boolean bespeakOpen;   //是否允许预约

        public boolean isBespeakOpen() {
            return bespeakOpen;
        }

        @Override
        public String toString() {
            // Joins the fields into one debug line; null strings print as the word null, and
            // bespeakOpen is wrapped in quotes like the String fields.
            return "Spilelist{" +
                    "pileid='" + pileid + '\'' +
                    ", gunno='" + gunno + '\'' +
                    ", gunStatus='" + gunStatus + '\'' +
                    ", currentMode='" + currentMode + '\'' +
                    ", power='" + power + '\'' +
                    ", electPrice='" + electPrice + '\'' +
                    ", soc='" + soc + '\'' +
                    ", chargeTime='" + chargeTime + '\'' +
                    ", remainTime='" + remainTime + '\'' +
                    ", pilename='" + pilename + '\'' +
                    ", ratedPower='" + ratedPower + '\'' +
                    ", gunid='" + gunid + '\'' +
                    ", ratedMaxVoltage='" + ratedMaxVoltage + '\'' +
                    ", ratedMinVoltage='" + ratedMinVoltage + '\'' +
                    ", ratedCurrent='" + ratedCurrent + '\'' +
                    ", ifLock=" + ifLock +
                    ", lockStatus='" + lockStatus + '\'' +
                    ", longitude='" + longitude + '\'' +
                    ", latitude='" + latitude + '\'' +
                    ", controlDistance='" + controlDistance + '\'' +
                    ", lockMemberNo='" + lockMemberNo + '\'' +
                    ", bespeakOpen='" + bespeakOpen + '\'' +
                    '}';
        }
    }
}
