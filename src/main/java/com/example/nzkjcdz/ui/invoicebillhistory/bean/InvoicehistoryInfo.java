/*
 * Reply bean for one page of invoice history: a failure code, a message and a nested page. The
 * page holds the rows, a total count and a sum whose JSON shape is left open as Object.
 */
package com.example.nzkjcdz.ui.invoicebillhistory.bean;

import java.util.List;

/**
 * queryInvoiceOrder (selectType 1) 回复：一页开票历史
 */
public class InvoicehistoryInfo {
    public int failReason;
    public String message;
    public InvoiceLists invoiceLists;

    public static class InvoiceLists {
        public Object invoiceRecordSum;
        /**
         * The capitalised field name is the key expected in the reply.
         */
        public List<InvoiceRecordList> InvoiceRecordList;
        public int totalSize;
    }
}
