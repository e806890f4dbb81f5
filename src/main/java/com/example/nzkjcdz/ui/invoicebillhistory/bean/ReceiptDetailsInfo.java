/*
 * Reply bean for the details of one invoice record: a failure code, a message and one nested
 * record. billIds holds the order ids that InvoiceDetailsListFragment lists, and chargingNum is a
 * count kept next to them.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

import java.util.List;

/**
 * queryInvoiceOrder (selectType 2) 回复：一条开票记录的详情
 */
public class ReceiptDetailsInfo {
    public int failReason;
    public String message;
    public InvoiceRecordDto invoiceRecordDto;

    public static class InvoiceRecordDto {
        public String invoiceRiseTypeEnum;
        public String email;
        public String invoiceRise;
        public String dutyParagraph;
        public long actualBalance;
        public String applicationTime;
        public String downTime;
        public String invoiceItemEnum;
        public String invoiceStatusEnum;
        public List<String> billIds;
        public int chargingNum;
    }
}
