/*
 * Public-field counterpart of JsonMyOrder used for the month grouping, adding busId, datein and
 * invoiceSeller.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.ArrayList;

/**
 * orderByMember 回复：一个月的订单（月份分组列表用）
 */
public class OrderInfo {
    public int failReason;
    public String datein;
    public String nextdate;
    public boolean invoiceSeller;
    public String invoiceItemEnum;
    public int minimumAmount;
    public ArrayList<OrderItemInfo> orderlist;

    public static class OrderItemInfo {
        public String busId;
        public long busDtoId;
        public String cast;
        public String accountCast;
        public String ordername;
        public String casttime;
        public boolean ifInvoice;
        /**
         * Transient, so Gson ignores it and each item starts unselected.
         */
        public transient boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }
    }
}
