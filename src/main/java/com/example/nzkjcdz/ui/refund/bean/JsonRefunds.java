/*
 * Holds a refund result as plain mutable fields with getters and setters: a message, two int
 * reason codes, two int amounts and two lists of records. The two lists use separate nested record
 * types, NotRefundListBean and RechargeListsBean, which declare the same field names and types.
 * Each record owns one offer-rule object and a list of account-flow entries, both of its own
 * nested types. No method computes, validates or copies anything: getters return the stored value
 * or reference and setters replace it, so callers share every list and nested object they pass in
 * or read out. Unset numbers read as 0, unset booleans as false, and unset strings, objects and
 * lists as null, and no call order is required.
 */
package com.example.nzkjcdz.ui.refund.bean;

import java.util.List;

/**
 * Top-level container with no declared constructor, so Java supplies the public no-argument one
 * and every field keeps its default until a setter writes it.
 */
public class JsonRefunds {

    /**
     * Both reason fields are plain int codes with no named constants in this class, so 0 is the
     * default and also a possible received code; a reader cannot tell an unset value from an
     * explicit 0.
     */
    private int appReason;
    private int failReason;
    /**
     * Null when never set; nothing here substitutes an empty string, so code that shows or
     * compares the message must check for null first.
     */
    private String message;
    /**
     * Amounts are int, so they hold whole numbers only, from -2147483648 to 2147483647; a value
     * such as 1999 stays 1999, and any scaling for display happens outside this class. The two
     * amount fields are independent, and nothing keeps them consistent with the entries in either
     * list.
     */
    private int nonRefundableAmount;
    private int refundableAmount;
    /**
     * The two lists are typed by different nested classes even though those classes declare
     * identical fields, so an element of one list cannot be added to the other without building a
     * new object and copying each field across.
     */
    private List<NotRefundListBean> notRefundList;
    private List<RechargeListsBean> rechargeLists;

    /**
     * Like every accessor in this file, returns the field as stored with no side effect, so
     * repeated calls give the same value until the matching setter runs.
     */
    public int getAppReason() {
        return appReason;
    }

    /**
     * Accepts any int, negative included; nothing checks the code against a known set of values.
     */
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

    public int getRefundableAmount() {
        return refundableAmount;
    }

    public void setRefundableAmount(int refundableAmount) {
        this.refundableAmount = refundableAmount;
    }

    /**
     * Returns the stored list itself, not a copy: adding or removing entries through the result
     * changes this object. The result is null if the list was never set.
     */
    public List<NotRefundListBean> getNotRefundList() {
        return notRefundList;
    }

    /**
     * Stores the caller's reference directly, so a later change the caller makes to that list
     * shows through getNotRefundList. Passing null clears the field.
     */
    public void setNotRefundList(List<NotRefundListBean> notRefundList) {
        this.notRefundList = notRefundList;
    }

    /**
     * Same sharing rules as getNotRefundList: the live list or null, never a separate copy.
     */
    public List<RechargeListsBean> getRechargeLists() {
        return rechargeLists;
    }

    public void setRechargeLists(List<RechargeListsBean> rechargeLists) {
        this.rechargeLists = rechargeLists;
    }

    /**
     * One record of the first list. Its 21 fields match RechargeListsBean one for one in name and
     * type, so a change to the fields of one usually needs the same change in the other if code
     * reads the two kinds of record side by side.
     */
    public static class NotRefundListBean {

        /**
         * The spellings accounName and accounNumber are kept as they stand. No annotation maps any
         * field to another name, so renaming a field changes the name that any name-based binding
         * looks for.
         */
        private String accounName;
        private String accounNumber;
        private int accountId;
        /**
         * Times come in two forms in this record: addTime, checkTime, time and updateTime are
         * long, while auditTime and rechargeTime are String. Code that sorts or compares times
         * across these fields must convert the String ones first, and nothing here fixes their
         * format.
         */
        private long addTime;
        private String auditTime;
        private String auditopinion;
        private String auditstatusEnum;
        /**
         * balance, canRefund and refunded are separate int fields with no relation enforced. For
         * example, a record with balance 500, canRefund 300 and refunded 0 is stored exactly as
         * set; nothing derives one value from the others or checks them against each other.
         */
        private int balance;
        private int canRefund;
        private long checkTime;
        private int checkuser;
        /**
         * A record never given an id reads as id 0, so 0 cannot serve as a marker for a known
         * record without some other check.
         */
        private int id;
        /**
         * Holds at most one nested rule object, null when absent, so readers must null-check it
         * before calling its getters.
         */
        private OfferRuleDtoBean offerRuleDto;
        private int operator;
        private String rechargeTime;
        private String rechargeTypeEnum;
        private int refunded;
        /**
         * stateCode appears at every nesting level under the same name. Each level keeps its own
         * value, and none is copied from parent to child.
         */
        private int stateCode;
        private long time;
        private long updateTime;
        /**
         * Flow entries owned by this record. The same live-reference rules apply as for the
         * top-level lists, and the field may be null or empty when a record has no entries.
         */
        private List<AccountFlowDtoListBean> accountFlowDtoList;

        public String getAccounName() {
            return accounName;
        }

        public void setAccounName(String accounName) {
            this.accounName = accounName;
        }

        public String getAccounNumber() {
            return accounNumber;
        }

        public void setAccounNumber(String accounNumber) {
            this.accounNumber = accounNumber;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(String auditopinion) {
            this.auditopinion = auditopinion;
        }

        public String getAuditstatusEnum() {
            return auditstatusEnum;
        }

        public void setAuditstatusEnum(String auditstatusEnum) {
            this.auditstatusEnum = auditstatusEnum;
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

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public int getCheckuser() {
            return checkuser;
        }

        public void setCheckuser(int checkuser) {
            this.checkuser = checkuser;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the nested object itself, so setting its fields through the result edits this
         * record in place.
         */
        public OfferRuleDtoBean getOfferRuleDto() {
            return offerRuleDto;
        }

        public void setOfferRuleDto(OfferRuleDtoBean offerRuleDto) {
            this.offerRuleDto = offerRuleDto;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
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

        public int getRefunded() {
            return refunded;
        }

        public void setRefunded(int refunded) {
            this.refunded = refunded;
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

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public List<AccountFlowDtoListBean> getAccountFlowDtoList() {
            return accountFlowDtoList;
        }

        /**
         * Stores the given list reference without copying it or checking its elements, so null
         * elements are kept as they are.
         */
        public void setAccountFlowDtoList(List<AccountFlowDtoListBean> accountFlowDtoList) {
            this.accountFlowDtoList = accountFlowDtoList;
        }

        /**
         * Rule object nested under a NotRefundListBean record, with 20 fields. As a static nested
         * class it holds no hidden reference to the enclosing record, and it can be created on its
         * own with new JsonRefunds.NotRefundListBean.OfferRuleDtoBean().
         */
        public static class OfferRuleDtoBean {

            /**
             * addTime is a long here, while couponEndTime, couponStartTime, deadDate and fromTime
             * below are Strings, so the two groups cannot be compared directly without converting
             * one form to the other.
             */
            private long addTime;
            /**
             * base and offer are independent int fields. Nothing here computes one from the other,
             * so any use of them together is left entirely to the caller.
             */
            private int base;
            private String couponEndTime;
            private String couponStartTime;
            private int creatorid;
            private String deadDate;
            private String discountMemberEnum;
            private String freeValidPeriod;
            private String fromTime;
            private int id;
            private String name;
            /**
             * A primitive boolean, so an absent value reads as false and cannot be told apart from
             * an explicit false.
             */
            private boolean newRule;
            private int offer;
            private String rewardFrequencyEnum;
            private String rewardValidPeriod;
            private String ruleStateEnum;
            private int sellerId;
            private int stateCode;
            /**
             * The fields ending in Enum, and type, are free String values rather than Java enums.
             * Any text is accepted, so comparisons must match the exact string, case included, and
             * a null check is needed when the value was never set.
             */
            private String type;
            private String useRangeEnum;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public int getBase() {
                return base;
            }

            public void setBase(int base) {
                this.base = base;
            }

            public String getCouponEndTime() {
                return couponEndTime;
            }

            public void setCouponEndTime(String couponEndTime) {
                this.couponEndTime = couponEndTime;
            }

            public String getCouponStartTime() {
                return couponStartTime;
            }

            public void setCouponStartTime(String couponStartTime) {
                this.couponStartTime = couponStartTime;
            }

            public int getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(int creatorid) {
                this.creatorid = creatorid;
            }

            public String getDeadDate() {
                return deadDate;
            }

            public void setDeadDate(String deadDate) {
                this.deadDate = deadDate;
            }

            public String getDiscountMemberEnum() {
                return discountMemberEnum;
            }

            public void setDiscountMemberEnum(String discountMemberEnum) {
                this.discountMemberEnum = discountMemberEnum;
            }

            public String getFreeValidPeriod() {
                return freeValidPeriod;
            }

            public void setFreeValidPeriod(String freeValidPeriod) {
                this.freeValidPeriod = freeValidPeriod;
            }

            public String getFromTime() {
                return fromTime;
            }

            public void setFromTime(String fromTime) {
                this.fromTime = fromTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * The boolean getter uses the is-prefix form, so property-based tools see the property
             * as newRule, which matches the field name.
             */
            public boolean isNewRule() {
                return newRule;
            }

            public void setNewRule(boolean newRule) {
                this.newRule = newRule;
            }

            public int getOffer() {
                return offer;
            }

            public void setOffer(int offer) {
                this.offer = offer;
            }

            public String getRewardFrequencyEnum() {
                return rewardFrequencyEnum;
            }

            public void setRewardFrequencyEnum(String rewardFrequencyEnum) {
                this.rewardFrequencyEnum = rewardFrequencyEnum;
            }

            public String getRewardValidPeriod() {
                return rewardValidPeriod;
            }

            public void setRewardValidPeriod(String rewardValidPeriod) {
                this.rewardValidPeriod = rewardValidPeriod;
            }

            public String getRuleStateEnum() {
                return ruleStateEnum;
            }

            public void setRuleStateEnum(String ruleStateEnum) {
                this.ruleStateEnum = ruleStateEnum;
            }

            public int getSellerId() {
                return sellerId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
            }

            public int getStateCode() {
                return stateCode;
            }

            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUseRangeEnum() {
                return useRangeEnum;
            }

            public void setUseRangeEnum(String useRangeEnum) {
                this.useRangeEnum = useRangeEnum;
            }
        }

        /**
         * Flow entry nested under a NotRefundListBean record, with 12 fields. Each record may hold
         * any number of these, none included.
         */
        public static class AccountFlowDtoListBean {

            /**
             * The three balance fields are stored as given, and no arithmetic links them to each
             * other or to income. For example, values 1000, 1000 and 1000 with income 300 are kept
             * exactly as set; nothing recomputes any of them.
             */
            private int accountBalance;
            private int accountBalanceBef;
            private int accountTotalBalanceBef;
            /**
             * addTime and incomeTime are both long, unlike the String times of the rule object.
             * They are kept separately and never compared here.
             */
            private long addTime;
            private int eventId;
            private String eventNameEnum;
            private String flowCurrencyEnum;
            private int id;
            /**
             * income is a signed int with no sign rule enforced, so any value from -2147483648 to
             * 2147483647 is kept as set.
             */
            private int income;
            private long incomeTime;
            private int sellerId;
            private int stateCode;

            public int getAccountBalance() {
                return accountBalance;
            }

            public void setAccountBalance(int accountBalance) {
                this.accountBalance = accountBalance;
            }

            public int getAccountBalanceBef() {
                return accountBalanceBef;
            }

            public void setAccountBalanceBef(int accountBalanceBef) {
                this.accountBalanceBef = accountBalanceBef;
            }

            public int getAccountTotalBalanceBef() {
                return accountTotalBalanceBef;
            }

            public void setAccountTotalBalanceBef(int accountTotalBalanceBef) {
                this.accountTotalBalanceBef = accountTotalBalanceBef;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public int getEventId() {
                return eventId;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public String getEventNameEnum() {
                return eventNameEnum;
            }

            public void setEventNameEnum(String eventNameEnum) {
                this.eventNameEnum = eventNameEnum;
            }

            public String getFlowCurrencyEnum() {
                return flowCurrencyEnum;
            }

            public void setFlowCurrencyEnum(String flowCurrencyEnum) {
                this.flowCurrencyEnum = flowCurrencyEnum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored income unchanged. No conversion based on flowCurrencyEnum happens
             * here, because that field is only a string.
             */
            public int getIncome() {
                return income;
            }

            public void setIncome(int income) {
                this.income = income;
            }

            public long getIncomeTime() {
                return incomeTime;
            }

            public void setIncomeTime(long incomeTime) {
                this.incomeTime = incomeTime;
            }

            public int getSellerId() {
                return sellerId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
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
     * Record type for the second list. Its fields mirror NotRefundListBean exactly, but its nested
     * types carry an X suffix, so a NotRefundListBean.OfferRuleDtoBean cannot be assigned where an
     * OfferRuleDtoBeanX is expected, even when their contents match.
     */
    public static class RechargeListsBean {

        private String accounName;
        private String accounNumber;
        private int accountId;
        private long addTime;
        private String auditTime;
        private String auditopinion;
        private String auditstatusEnum;
        private int balance;
        private int canRefund;
        private long checkTime;
        private int checkuser;
        private int id;
        /**
         * Typed as OfferRuleDtoBeanX, the copy nested in this class, not the OfferRuleDtoBean used
         * by the first list's records.
         */
        private OfferRuleDtoBeanX offerRuleDto;
        private int operator;
        /**
         * As in the first record type, rechargeTime is a String while time and updateTime below
         * are long, so they are read and compared differently.
         */
        private String rechargeTime;
        private String rechargeTypeEnum;
        private int refunded;
        private int stateCode;
        private long time;
        private long updateTime;
        /**
         * The element type is AccountFlowDtoListBeanX, so a List<AccountFlowDtoListBean> taken
         * from the other record type will not compile here.
         */
        private List<AccountFlowDtoListBeanX> accountFlowDtoList;

        public String getAccounName() {
            return accounName;
        }

        public void setAccounName(String accounName) {
            this.accounName = accounName;
        }

        public String getAccounNumber() {
            return accounNumber;
        }

        public void setAccounNumber(String accounNumber) {
            this.accounNumber = accounNumber;
        }

        public int getAccountId() {
            return accountId;
        }

        public void setAccountId(int accountId) {
            this.accountId = accountId;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getAuditTime() {
            return auditTime;
        }

        public void setAuditTime(String auditTime) {
            this.auditTime = auditTime;
        }

        public String getAuditopinion() {
            return auditopinion;
        }

        public void setAuditopinion(String auditopinion) {
            this.auditopinion = auditopinion;
        }

        public String getAuditstatusEnum() {
            return auditstatusEnum;
        }

        public void setAuditstatusEnum(String auditstatusEnum) {
            this.auditstatusEnum = auditstatusEnum;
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

        public long getCheckTime() {
            return checkTime;
        }

        public void setCheckTime(long checkTime) {
            this.checkTime = checkTime;
        }

        public int getCheckuser() {
            return checkuser;
        }

        public void setCheckuser(int checkuser) {
            this.checkuser = checkuser;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the live nested object or null, with the same rules as in the first record type.
         */
        public OfferRuleDtoBeanX getOfferRuleDto() {
            return offerRuleDto;
        }

        public void setOfferRuleDto(OfferRuleDtoBeanX offerRuleDto) {
            this.offerRuleDto = offerRuleDto;
        }

        public int getOperator() {
            return operator;
        }

        public void setOperator(int operator) {
            this.operator = operator;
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

        public int getRefunded() {
            return refunded;
        }

        public void setRefunded(int refunded) {
            this.refunded = refunded;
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

        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Returns the stored list or null; changes made through the returned list affect this
         * record.
         */
        public List<AccountFlowDtoListBeanX> getAccountFlowDtoList() {
            return accountFlowDtoList;
        }

        public void setAccountFlowDtoList(List<AccountFlowDtoListBeanX> accountFlowDtoList) {
            this.accountFlowDtoList = accountFlowDtoList;
        }

        /**
         * Field-for-field copy of OfferRuleDtoBean for this record type, all 20 fields alike. Keep
         * the two in step when either one changes.
         */
        public static class OfferRuleDtoBeanX {

            private long addTime;
            private int base;
            private String couponEndTime;
            private String couponStartTime;
            private int creatorid;
            private String deadDate;
            private String discountMemberEnum;
            private String freeValidPeriod;
            private String fromTime;
            private int id;
            private String name;
            /**
             * Defaults to false when never set, the same as in OfferRuleDtoBean.
             */
            private boolean newRule;
            private int offer;
            private String rewardFrequencyEnum;
            private String rewardValidPeriod;
            private String ruleStateEnum;
            private int sellerId;
            private int stateCode;
            private String type;
            private String useRangeEnum;

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public int getBase() {
                return base;
            }

            public void setBase(int base) {
                this.base = base;
            }

            public String getCouponEndTime() {
                return couponEndTime;
            }

            public void setCouponEndTime(String couponEndTime) {
                this.couponEndTime = couponEndTime;
            }

            public String getCouponStartTime() {
                return couponStartTime;
            }

            public void setCouponStartTime(String couponStartTime) {
                this.couponStartTime = couponStartTime;
            }

            public int getCreatorid() {
                return creatorid;
            }

            public void setCreatorid(int creatorid) {
                this.creatorid = creatorid;
            }

            public String getDeadDate() {
                return deadDate;
            }

            public void setDeadDate(String deadDate) {
                this.deadDate = deadDate;
            }

            public String getDiscountMemberEnum() {
                return discountMemberEnum;
            }

            public void setDiscountMemberEnum(String discountMemberEnum) {
                this.discountMemberEnum = discountMemberEnum;
            }

            public String getFreeValidPeriod() {
                return freeValidPeriod;
            }

            public void setFreeValidPeriod(String freeValidPeriod) {
                this.freeValidPeriod = freeValidPeriod;
            }

            public String getFromTime() {
                return fromTime;
            }

            public void setFromTime(String fromTime) {
                this.fromTime = fromTime;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * Uses the same is-prefix getter form as OfferRuleDtoBean, so both classes expose the
             * property under the same name.
             */
            public boolean isNewRule() {
                return newRule;
            }

            public void setNewRule(boolean newRule) {
                this.newRule = newRule;
            }

            public int getOffer() {
                return offer;
            }

            public void setOffer(int offer) {
                this.offer = offer;
            }

            public String getRewardFrequencyEnum() {
                return rewardFrequencyEnum;
            }

            public void setRewardFrequencyEnum(String rewardFrequencyEnum) {
                this.rewardFrequencyEnum = rewardFrequencyEnum;
            }

            public String getRewardValidPeriod() {
                return rewardValidPeriod;
            }

            public void setRewardValidPeriod(String rewardValidPeriod) {
                this.rewardValidPeriod = rewardValidPeriod;
            }

            public String getRuleStateEnum() {
                return ruleStateEnum;
            }

            public void setRuleStateEnum(String ruleStateEnum) {
                this.ruleStateEnum = ruleStateEnum;
            }

            public int getSellerId() {
                return sellerId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
            }

            public int getStateCode() {
                return stateCode;
            }

            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getUseRangeEnum() {
                return useRangeEnum;
            }

            public void setUseRangeEnum(String useRangeEnum) {
                this.useRangeEnum = useRangeEnum;
            }
        }

        /**
         * Field-for-field copy of AccountFlowDtoListBean for this record type. Moving an entry
         * between the two kinds of record means copying all 12 fields by hand.
         */
        public static class AccountFlowDtoListBeanX {

            private int accountBalance;
            private int accountBalanceBef;
            private int accountTotalBalanceBef;
            private long addTime;
            private int eventId;
            private String eventNameEnum;
            private String flowCurrencyEnum;
            private int id;
            private int income;
            private long incomeTime;
            private int sellerId;
            private int stateCode;

            public int getAccountBalance() {
                return accountBalance;
            }

            public void setAccountBalance(int accountBalance) {
                this.accountBalance = accountBalance;
            }

            public int getAccountBalanceBef() {
                return accountBalanceBef;
            }

            public void setAccountBalanceBef(int accountBalanceBef) {
                this.accountBalanceBef = accountBalanceBef;
            }

            public int getAccountTotalBalanceBef() {
                return accountTotalBalanceBef;
            }

            public void setAccountTotalBalanceBef(int accountTotalBalanceBef) {
                this.accountTotalBalanceBef = accountTotalBalanceBef;
            }

            public long getAddTime() {
                return addTime;
            }

            public void setAddTime(long addTime) {
                this.addTime = addTime;
            }

            public int getEventId() {
                return eventId;
            }

            public void setEventId(int eventId) {
                this.eventId = eventId;
            }

            public String getEventNameEnum() {
                return eventNameEnum;
            }

            public void setEventNameEnum(String eventNameEnum) {
                this.eventNameEnum = eventNameEnum;
            }

            public String getFlowCurrencyEnum() {
                return flowCurrencyEnum;
            }

            public void setFlowCurrencyEnum(String flowCurrencyEnum) {
                this.flowCurrencyEnum = flowCurrencyEnum;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            /**
             * Returns the stored value with no rounding or conversion, the same as the matching
             * getter in AccountFlowDtoListBean.
             */
            public int getIncome() {
                return income;
            }

            public void setIncome(int income) {
                this.income = income;
            }

            public long getIncomeTime() {
                return incomeTime;
            }

            public void setIncomeTime(long incomeTime) {
                this.incomeTime = incomeTime;
            }

            public int getSellerId() {
                return sellerId;
            }

            public void setSellerId(int sellerId) {
                this.sellerId = sellerId;
            }

            public int getStateCode() {
                return stateCode;
            }

            /**
             * Like every setter here, overwrites the field without validation; any int, negative
             * values included, is accepted and replaces the earlier value.
             */
            public void setStateCode(int stateCode) {
                this.stateCode = stateCode;
            }
        }
    }
}
