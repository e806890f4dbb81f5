/*
 * Holds the reservation rules reply: a failReason code and message, a description, renewal length
 * and cost, a daily cancel count, and two rule lists. Values are read only through getters, except
 * the isChecked flags, which are public so a picker can mark the chosen entry.
 */
package com.example.nzkjcdz.ui.site.bean;

import java.util.List;

/**
 * 预约规则 (appointTime): ruleTwo 时长(分钟)+费用(分), renewLong/renewCost 续约时长与费用
 */
public class JsonReservation {
    private int failReason;
    private String message;
    private String desc;
    private int renewLong;
    private int renewCost;
    private int cancelDaily;
    private List<RulesBean> rules;
    private List<RuleTwoBean> ruleTwo;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public String getDesc() {
        return desc;
    }

    public int getrenewLong() {
        return renewLong;
    }

    public int getrenewCost() {
        return renewCost;
    }

    public int getCancelDaily() {
        return cancelDaily;
    }

    public List<RulesBean> getRules() {
        return rules;
    }

    public List<RuleTwoBean> getRuleTwo() {
        return ruleTwo;
    }

    public static class RulesBean {
        private String time;
        public boolean isChecked;

        public String getTime() {
            return time;
        }
    }

    public static class RuleTwoBean {
        private String time;
        private String cost;
        /**
         * Public with no getter, so list code flips it directly to track which duration and cost
         * is chosen.
         */
        public boolean isChecked;

        public String getTime() {
            return time;
        }

        public String getCost() {
            return cost;
        }
    }
}
