/*
 * Plain getter/setter model for a JSON reply made of codes and a message, a returnMap of integer
 * flags and values, a carousel string, a list of balance/message thresholds, and a threshold
 * object keyed by numeric strings. The @SerializedName import shows that Gson binds it. A field
 * without that annotation uses its own name as its JSON key, so the capitalised and underscored
 * names must stay exactly as they are.
 */
package com.example.nzkjcdz.ui.money.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JsonExistPayInterface {

    private int appReason;
    private int failReason;
    private String message;
    private ReturnMapBean returnMap;
    private ThresholdBean threshold;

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

    public ReturnMapBean getReturnMap() {
        return returnMap;
    }

    public void setReturnMap(ReturnMapBean returnMap) {
        this.returnMap = returnMap;
    }

    public ThresholdBean getThreshold() {
        return threshold;
    }

    public void setThreshold(ThresholdBean threshold) {
        this.threshold = threshold;
    }

    /**
     * Flags and values under returnMap; each int field stays 0 when its key is absent from the
     * reply.
     */
    public static class ReturnMapBean {

        private int Weixin;
        private int Yangchengtong_isUse;
        private int Yangchengtong;
        private String carousel;

        public int getWeixin() {
            return Weixin;
        }

        public void setWeixin(int weixin) {
            Weixin = weixin;
        }

        public int getYangchengtong_isUse() {
            return Yangchengtong_isUse;
        }

        public void setYangchengtong_isUse(int yangchengtong_isUse) {
            Yangchengtong_isUse = yangchengtong_isUse;
        }

        public int getYangchengtong() {
            return Yangchengtong;
        }

        public void setYangchengtong(int yangchengtong) {
            Yangchengtong = yangchengtong;
        }

        public String getCarousel() {
            return carousel;
        }

        public void setCarousel(String carousel) {
            this.carousel = carousel;
        }

        /**
         * Declared after the accessors above; field order does not affect Gson mapping, which
         * matches by name.
         */
        private int Weixin_isUse;
        /**
         * Each element pairs an integer balance with a message; stays null when the reply omits
         * the key.
         */
        private List<AndroidThresholdsBean> Android_thresholds;

        public int getWeixin_isUse() {
            return Weixin_isUse;
        }

        public void setWeixin_isUse(int weixin_isUse) {
            Weixin_isUse = weixin_isUse;
        }

        public List<AndroidThresholdsBean> getAndroid_thresholds() {
            return Android_thresholds;
        }

        /**
         * The parameter shadows the field, so the assignment must go through this.
         */
        public void setAndroid_thresholds(List<AndroidThresholdsBean> Android_thresholds) {
            this.Android_thresholds = Android_thresholds;
        }

        /**
         * One list entry of returnMap; balance is an int, so a fractional value in the reply fails
         * to parse.
         */
        public static class AndroidThresholdsBean {
            private int balance;
            private String message;

            public int getBalance() {
                return balance;
            }

            public void setBalance(int balance) {
                this.balance = balance;
            }

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }
        }
    }

    public static class ThresholdBean {

        /**
         * Only the seven keys listed here are read; Gson ignores any other key in the threshold
         * object.
         */
        @SerializedName("1000")
        private String _$1000;
        @SerializedName("200000")
        private String _$200000;
        @SerializedName("50000")
        private String _$50000;
        @SerializedName("20000")
        private String _$20000;
        @SerializedName("30000")
        private String _$30000;
        @SerializedName("100000")
        private String _$100000;
        @SerializedName("10000")
        private String _$10000;

        /**
         * Accessor names mirror the field names, so get_$200000 returns the value of JSON key
         * "200000".
         */
        public String get_$200000() {
            return _$200000;
        }

        public void set_$200000(String _$200000) {
            this._$200000 = _$200000;
        }

        public String get_$50000() {
            return _$50000;
        }

        public void set_$50000(String _$50000) {
            this._$50000 = _$50000;
        }

        public String get_$20000() {
            return _$20000;
        }

        public void set_$20000(String _$20000) {
            this._$20000 = _$20000;
        }

        public String get_$30000() {
            return _$30000;
        }

        public void set_$30000(String _$30000) {
            this._$30000 = _$30000;
        }

        public String get_$100000() {
            return _$100000;
        }

        public void set_$100000(String _$100000) {
            this._$100000 = _$100000;
        }

        public String get_$10000() {
            return _$10000;
        }

        public void set_$10000(String _$10000) {
            this._$10000 = _$10000;
        }

        public String get_$1000() {
            return _$1000;
        }

        public void set_$1000(String _$1000) {
            this._$1000 = _$1000;
        }
    }
}
