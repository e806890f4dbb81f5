/*
 * Public fields hold a monthly bill summary: text totals by charge kind, plus per-station and
 * per-date breakdown lists that stay null when absent.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.ArrayList;

/**
 * 用户账单月报告信息
 */
public class MonthlyBillInfo {
    public ArrayList<StationConsumeReports> stationConsumeReports;
    public ArrayList<DateReports> dateReports;
    public int failReason;
    public String sumBalance;
    public String sumPowerBalance;
    public String sumServiceBalance;
    public String sumParkingBalance;
    public String sumAppointBalance;

    /**
     * These classes are non-static, so an instance needs an enclosing MonthlyBillInfo, as in
     * info.new DateReports().
     */
    public class StationConsumeReports {

        public String sumBalance;
        public String name;
        public String count;
        public String time;
    }

    public class DateReports {
        public String sumBalance;
        public String consumeDate;
    }
}
