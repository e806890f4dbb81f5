/*
 * Gson target for the account-query reply read by MoneyFragment: a fail code, amount strings that
 * it parses and divides by 100, and accounts whose type selects the id.
 */
package com.example.nzkjcdz.ui.money.bean;

import java.util.List;

public class AccountInfo {

    public int failReason;
    public String accblance;
    public String cashBlance;// 	现金余额
    public String activityBalance;// 	活动金
    public String rewardBlance;// 	奖励金
    public String availableCredit;// 	可用余额
    public String refundInstruction;// 	退款说明
    public String remindValue;//	提示充值金额


    public List<Accounts> accounts;

    public class Accounts {
        public String accountId;
        public String type;
        public String account;
        public String balance;
    }
}
