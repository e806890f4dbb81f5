/*
 * Holds one refund-query result: totals, page sizes and two record lists, with each field
 * reachable only through its getter and setter. Its nested NotRefundListBean and RechargeListsBean
 * are the row types of the adapters in this package, which read the time, the type string, the
 * amount and the offer name from them. The two record classes, and their OfferRuleDtoBean and
 * OfferRuleDtoBeanX offer types, have identical fields but are separate types, so each list and
 * adapter is tied to its own class. Unset int fields read as 0, and unset references read as null.
 */
package com.example.nzkjcdz.ui.refund.bean;

import java.util.List;

public class JosnRefund {

    /**
     * Both reason codes are stored as given; this class attaches no values or checks to them.
     */
    private int appReason;

    private int failReason;

    private String message;
    /**
     * The totals are whole ints with no unit conversion here; only the record amounts in the
     * nested classes are shown divided by 100 by the adapters.
     */
    private int nonRefundableAmount;
    /**
     * The two page sizes are stored apart from the lists, so nothing here keeps them equal to the
     * sizes of notRefundList or rechargeLists.
     */
    private int notRefundListPageSize;
    private int refundListPageSize;
    private int refundableAmount;
    /**
     * Stays null until it is set; NoRefundsTwoAdapter calls size() on the list it receives, so
     * that adapter needs a non-null list.
     */
    private List<NotRefundListBean> notRefundList;
    private List<RechargeListsBean> rechargeLists;


    public int getAppReason() {
        return appReason;
    }

    public void setAppReason(int appReason) {
        this.appReason = appReason;
    }

    public int getFailReason() {
        return failReason;
    }

    public void setFailReason(int failReason) {
        this.failReason = failReason;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getNonRefundableAmount() {
        return nonRefundableAmount;
    }

    public void setNonRefundableAmount(int nonRefundableAmount) {
        this.nonRefundableAmount = nonRefundableAmount;
    }

    public int getNotRefundListPageSize() {
        return notRefundListPageSize;
    }

    public void setNotRefundListPageSize(int notRefundListPageSize) {
        this.notRefundListPageSize = notRefundListPageSize;
    }

    public int getRefundListPageSize() {
        return refundListPageSize;
    }

    public void setRefundListPageSize(int refundListPageSize) {
        this.refundListPageSize = refundListPageSize;
    }

    public int getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(int refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    /**
     * Returns the stored list itself, so edits made through it change this object's list.
     */
    public List<NotRefundListBean> getNotRefundList() {
        return notRefundList;
    }

    public void setNotRefundList(List<NotRefundListBean> notRefundList) {
        this.notRefundList = notRefundList;
    }

    public List<RechargeListsBean> getRechargeLists() {
        return rechargeLists;
    }

    public void setRechargeLists(List<RechargeListsBean> rechargeLists) {
        this.rechargeLists = rechargeLists;
    }
    /**
     * A non-refundable record as NoRefundsAdapter and NoRefundsTwoAdapter show it: they display
     * rechargeTime as text and balance divided by 100, and they branch on rechargeTypeEnum.
     */
    public static class NotRefundListBean {

        private String auditopinion;
        /**
         * The non-refundable adapters show balance, while RefundableAdapter shows canRefund from
         * its own record type.
         */
        private int balance;
        private int canRefund;
        private int id;
        /**
         * NoRefundsTwoAdapter calls getName() on this object for every non-"ReBackend" record, so
         * such records need a non-null offer object there.
         */
        private OfferRuleDtoBean offerRuleDto;
        /**
         * The rows display this string as is; the separate long time field is not read by any
         * adapter here.
         */
        private String rechargeTime;
        /**
         * The adapters compare this value against "ReBackend" and "AppReWechat" by calling equals
         * on it, so they need it to be non-null.
         */
        private String rechargeTypeEnum;
        private String serialNumber;
        private int stateCode;
        private long time;

        public String getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(String auditopinion) {
            this.auditopinion = auditopinion;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getCanRefund() {
            return canRefund;
        }

        public void setCanRefund(int canRefund) {
            this.canRefund = canRefund;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public OfferRuleDtoBean getOfferRuleDto() {
            return offerRuleDto;
        }

        public void setOfferRuleDto(OfferRuleDtoBean offerRuleDto) {
            this.offerRuleDto = offerRuleDto;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public String getRechargeTypeEnum() {
            return rechargeTypeEnum;
        }

        public void setRechargeTypeEnum(String rechargeTypeEnum) {
            this.rechargeTypeEnum = rechargeTypeEnum;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getStateCode() {
            return stateCode;
        }

        public void setStateCode(int stateCode) {
            this.stateCode = stateCode;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * The offer rule attached to a record; the adapters use only name, and a null or empty
         * name hides the offer line.
         */
        public static class OfferRuleDtoBean {

            private String name;
            private boolean newRule;
            private int stateCode;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isNewRule() {
                return newRule;
            }

            public void setNewRule(boolean newRule) {
                this.newRule = newRule;
            }

            public int getStateCode() {
                return stateCode;
            }

            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }
        }
    }


    /**
     * Has the same fields as NotRefundListBean; RefundableAdapter binds it and reads canRefund,
     * rechargeTypeEnum, rechargeTime and the offer name.
     */
    public static class RechargeListsBean {

        private String auditopinion;
        private int balance;
        private int canRefund;
        private int id;
        /**
         * RefundableAdapter calls getName() on this object for every non-"ReBackend" record, so it
         * must be set for those records.
         */
        private OfferRuleDtoBeanX offerRuleDto;
        private String rechargeTime;
        private String rechargeTypeEnum;
        private String serialNumber;
        private int stateCode;
        private long time;

        public String getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(String auditopinion) {
            this.auditopinion = auditopinion;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public int getCanRefund() {
            return canRefund;
        }

        public void setCanRefund(int canRefund) {
            this.canRefund = canRefund;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public OfferRuleDtoBeanX getOfferRuleDto() {
            return offerRuleDto;
        }

        public void setOfferRuleDto(OfferRuleDtoBeanX offerRuleDto) {
            this.offerRuleDto = offerRuleDto;
        }

        public String getRechargeTime() {
            return rechargeTime;
        }

        public void setRechargeTime(String rechargeTime) {
            this.rechargeTime = rechargeTime;
        }

        public String getRechargeTypeEnum() {
            return rechargeTypeEnum;
        }

        public void setRechargeTypeEnum(String rechargeTypeEnum) {
            this.rechargeTypeEnum = rechargeTypeEnum;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public int getStateCode() {
            return stateCode;
        }

        public void setStateCode(int stateCode) {
            this.stateCode = stateCode;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        /**
         * Has the same fields as OfferRuleDtoBean but is a distinct type, so neither can be
         * assigned to the other.
         */
        public static class OfferRuleDtoBeanX {

            private String name;
            private boolean newRule;
            private int stateCode;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isNewRule() {
                return newRule;
            }

            public void setNewRule(boolean newRule) {
                this.newRule = newRule;
            }

            public int getStateCode() {
                return stateCode;
            }

            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }
        }
    }


}
