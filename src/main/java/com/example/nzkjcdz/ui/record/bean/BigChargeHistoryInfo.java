/*
 * Groups one month of the order list: the month, its invoice settings and that month's order
 * items. All fields are public and filled directly.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.ArrayList;

/**
 * 订单列表的一个月份分组
 */
public class BigChargeHistoryInfo {
    public boolean invoiceSeller;
    public String invoiceItemEnum;
    public int minimumAmount;
    public String month;
    public ArrayList<OrderInfo.OrderItemInfo> billsListst;

    @Override
    public String toString() {
        // Reports the item count rather than the items, counting a null list as 0.
        return "BigChargeHistoryInfo{month=" + month + ", invoiceSeller=" + invoiceSeller
                + ", invoiceItemEnum=" + invoiceItemEnum + ", minimumAmount=" + minimumAmount
                + ", size=" + (billsListst == null ? 0 : billsListst.size()) + "}";
    }
}
