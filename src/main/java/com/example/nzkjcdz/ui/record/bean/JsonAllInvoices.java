/*
 * Gson reply holding all invoice titles, with fields read only through getters. Each
 * InvoiceCnfListBean feeds one row of SetInvoiceAdapter. The list is null when the reply has no
 * invoiceCnfList.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.List;

/**
 * queryInvoiceTitle (selectType 1) 回复：全部发票抬头
 */
public class JsonAllInvoices {
    private int failReason;
    private String message;
    private List<InvoiceCnfListBean> invoiceCnfList;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public List<InvoiceCnfListBean> getInvoiceCnfList() {
        return invoiceCnfList;
    }

    /**
     * Fields are private with getters only, so Gson is the only thing that sets them; isChecked is
     * the one public, writable field.
     */
    public static class InvoiceCnfListBean {
        private int id;
        private String invoiceRiseType;
        private boolean isDefault;
        private String invoiceRise;
        private String dutyParagraph;
        private String email;
        /**
         * Transient, so Gson neither fills nor writes it; it is selection state on the screen and
         * starts false on every parsed item.
         */
        public transient boolean isChecked;

        public int getId() {
            return id;
        }

        public String getInvoiceRiseType() {
            return invoiceRiseType;
        }

        public boolean isIsDefault() {
            return isDefault;
        }

        public String getInvoiceRise() {
            return invoiceRise;
        }

        public String getDutyParagraph() {
            return dutyParagraph;
        }

        public String getEmail() {
            return email;
        }
    }
}
