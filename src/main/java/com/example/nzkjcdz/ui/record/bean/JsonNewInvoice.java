/*
 * Gson reply carrying the most recent invoice title as one InvoiceRecordDtoBean. That bean is null
 * when the reply has no invoiceRecordDto, so read it only after checking.
 */
package com.example.nzkjcdz.ui.record.bean;

/**
 * queryInvoiceTitle (selectType 2) 回复：最近一次的发票抬头
 */
public class JsonNewInvoice {
    private int failReason;
    private String message;
    private InvoiceRecordDtoBean invoiceRecordDto;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public InvoiceRecordDtoBean getInvoiceRecordDto() {
        return invoiceRecordDto;
    }

    /**
     * Holds the same title fields as InvoiceCnfListBean, but without an id or a default flag.
     */
    public static class InvoiceRecordDtoBean {
        private String invoiceRiseType;
        private String dutyParagraph;
        private String email;
        private String invoiceRise;

        public String getInvoiceRiseType() {
            return invoiceRiseType;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public String getEmail() {
            return email;
        }

        public String getInvoiceRise() {
            return invoiceRise;
        }
    }
}
