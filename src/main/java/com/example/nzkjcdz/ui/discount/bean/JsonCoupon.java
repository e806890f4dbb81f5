/*
 * Holds the coupon-list response that both coupon fragments parse with Gson, then read back
 * through the getters. The fragments first check failReason. Zero means success, and the coupons
 * are then read from couponList.couponData. Any other value makes them show message instead. The
 * innermost class is one coupon entry, and the fragments' list adapters display lists of it.
 */
package com.example.nzkjcdz.ui.discount.bean;

import java.util.List;

/**
 * @description:个人中心--优惠券
 */
public class JsonCoupon {

    private int appReason;
    /**
     * Read only after failReason is 0. Its couponData list is copied item by item into each
     * fragment's adapter list.
     */
    private CouponListBean couponList;
    /**
     * The fragments treat 0 as success. ValidFragment also handles 40102 and 50000 on their own,
     * and shows message for every other non-zero value.
     */
    private int failReason;
    /**
     * Shown in the fragment's loading TextView, or in a toast, when failReason is non-zero.
     */
    private String message;

    public int getAppReason() {
        return appReason;
    }

    public void setAppReason(int appReason) {
        this.appReason = appReason;
    }

    public CouponListBean getCouponList() {
        return couponList;
    }

    public void setCouponList(CouponListBean couponList) {
        this.couponList = couponList;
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

    public static class CouponListBean {
        /**
         * Both fragments call size() on this list and iterate it, so an empty list makes them show
         * their empty-list placeholder.
         */
        private List<CouponDataBean> couponData;

        public List<CouponDataBean> getCouponData() {
            return couponData;
        }

        public void setCouponData(List<CouponDataBean> couponData) {
            this.couponData = couponData;
        }

        public static class CouponDataBean {

            private int couponBalace;
            private String couponNo;
            private String couponStatusEnum;
            /**
             * ValidFragment logs this value for every coupon it adds.
             */
            private String couponTypeEnum;
            /**
             * The dates are kept as the raw strings from the response and are never parsed here.
             */
            private String endDate;
            private int limiBalance;
            private String startDate;
            /**
             * ValidFragment compares this text exactly against one fixed string to decide whether
             * tapping the coupon opens the site popup.
             */
            private String useRangeEnum;

            /**
             * Gson maps fields by name by default, so this capitalised field only fills from a
             * JSON key with the same capitalisation.
             */
            private String AvailableSiteName;
            private String activityName;
            /**
             * These flags are public and have no accessors, so callers read and write them
             * directly.
             */
            public boolean isChecked;
            public boolean isChecked_details;

            public String getCouponStatusEnum() {
                return couponStatusEnum;
            }

            public void setCouponStatusEnum(String couponStatusEnum) {
                this.couponStatusEnum = couponStatusEnum;
            }

            public String getUseRangeEnum() {
                return useRangeEnum;
            }

            public void setUseRangeEnum(String useRangeEnum) {
                this.useRangeEnum = useRangeEnum;
            }

            public String getEndDate() {
                return endDate;
            }

            public void setEndDate(String endDate) {
                this.endDate = endDate;
            }

            public String getCouponTypeEnum() {
                return couponTypeEnum;
            }

            public void setCouponTypeEnum(String couponTypeEnum) {
                this.couponTypeEnum = couponTypeEnum;
            }

            public String getActivityName() {
                return activityName;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public int getLimiBalance() {
                return limiBalance;
            }

            public void setLimiBalance(int limiBalance) {
                this.limiBalance = limiBalance;
            }


            public String getCouponNo() {
                return couponNo;
            }

            public void setCouponNo(String couponNo) {
                this.couponNo = couponNo;
            }

            public int getCouponBalace() {
                return couponBalace;
            }

            public void setCouponBalace(int couponBalace) {
                this.couponBalace = couponBalace;
            }

            public String getStartDate() {
                return startDate;
            }

            public void setStartDate(String startDate) {
                this.startDate = startDate;
            }

            public String getAvailableSiteName() {
                return AvailableSiteName;
            }

            public void setAvailableSiteName(String AvailableSiteName) {
                this.AvailableSiteName = AvailableSiteName;
            }
        }
    }
}
