/*
 * Gson target for the member status check, listing each running bill with its pile and gun.
 */
package com.example.nzkjcdz.ui.scan.bean;

import java.util.List;

/**
 * Reply of querMemberStatus: the member's charge status ("Free", "Charging", "Offline") and running bills.
 */
public class WhetherIsChargeInfo {
    public int failReason;
    public String chargeStatus;
    public List<BillRunBindInfoS> billlist;
    public List<String> billNoList;

    /**
     * One entry per running bill.
     */
    public static class BillRunBindInfoS {
        public String busid;
        public String pileno;
        public String gunno;
    }
}
