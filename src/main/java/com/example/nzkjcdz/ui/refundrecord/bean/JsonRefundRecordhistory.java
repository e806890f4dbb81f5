/*
 * Gson reply listing refund applications. Each RefundListsBean holds the amount, time, status,
 * review opinion, serial number, remark and refund route as sent, with getters only.
 */
package com.example.nzkjcdz.ui.refundrecord.bean;

import java.util.List;

/**
 * Reply to refundListHis: the member's refund applications.
 */
public class JsonRefundRecordhistory {
    private int failReason;
    private String message;
    /**
     * Null when the reply has no refundLists, so check it before iterating.
     */
    private List<RefundListsBean> refundLists;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public List<RefundListsBean> getRefundLists() {
        return refundLists;
    }

    public static class RefundListsBean {
        /** Amount in fen. */
        private long balance;
        /**
         * Kept as the server's string; no date parsing happens here.
         */
        private String refundTime;
        private String auditOpinion;
        private String serialNumber;
        /** Approve, DisApprove, AwaitingApproval, AwaitingReApproval or HangIn. */
        private String checkStatus;
        private String remark;
        private String refundBus;
        private String refundRoad;

        public long getBalance() {
            return balance;
        }

        public String getRefundTime() {
            return refundTime;
        }

        public String getAuditOpinion() {
            return auditOpinion;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getRemark() {
            return remark;
        }

        public String getRefundBus() {
            return refundBus;
        }

        public String getRefundRoad() {
            return refundRoad;
        }
    }
}
