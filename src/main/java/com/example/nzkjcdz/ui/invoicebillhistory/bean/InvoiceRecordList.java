/*
 * One row of invoice history, as listed inside InvoicehistoryInfo; the amount is a long, and the
 * type, status and time are strings.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

/**
 * 开票历史的一条记录
 */
public class InvoiceRecordList {
    public long id;
    public String invoiceRise;
    public String invoiceRiseTypeEnum;
    public long actualBalance;
    public String applicationTime;
    public String invoiceStatusEnum;
}
