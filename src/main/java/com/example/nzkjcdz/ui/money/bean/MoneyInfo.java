/*
 * Gson target for a page of account records. Each Money row keeps every value as a string,
 * including the amounts, so callers must parse them before doing any arithmetic.
 */
package com.example.nzkjcdz.ui.money.bean;

import java.util.List;

/**
 * Reply of querRevenue: one page of account records. Amounts are strings in fen.
 */
public class MoneyInfo {
    public int failReason;
    public int maxtotel;
    public String lastBalance;
    public List<Money> revenuelist;

    public static class Money {
        public String blance;
        public String evelentblance;
        public String operate;
        public String type;
        public String display;
        public String date;
    }
}
