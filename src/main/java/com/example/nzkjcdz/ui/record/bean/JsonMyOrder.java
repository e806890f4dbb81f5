/*
 * Gson reply for one month of orders, carrying the month's invoice settings, a nextdate value and
 * the order list. Each OrderlistBean holds its amounts as strings and a selection flag that the
 * screen toggles. Every field except select is read-only after parsing.
 */
package com.example.nzkjcdz.ui.record.bean;

import java.util.List;

/**
 * orderByMember 回复：一个月的订单
 */
public class JsonMyOrder {
    private int failReason;
    private int minimumAmount;
    private String invoiceItemEnum;
    private String nextdate;
    private List<OrderlistBean> orderlist;

    public int getFailReason() {
        return failReason;
    }

    public int getMinimumAmount() {
        return minimumAmount;
    }

    public String getInvoiceItemEnum() {
        return invoiceItemEnum;
    }

    public String getNextdate() {
        return nextdate;
    }

    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public static class OrderlistBean {
        /**
         * cast and accountCast are kept as the strings sent and are not parsed here.
         */
        private String cast;
        private String accountCast;
        private String ordername;
        private String casttime;
        private boolean ifInvoice;
        private long busDtoId;
        /**
         * Transient, so Gson skips it: every parsed order starts unselected and the choice lives
         * only in memory, changed through setSelect.
         */
        private transient boolean select;

        public String getCast() {
            return cast;
        }

        public String getAccountCast() {
            return accountCast;
        }

        public String getOrdername() {
            return ordername;
        }

        public String getCasttime() {
            return casttime;
        }

        public boolean isIfInvoice() {
            return ifInvoice;
        }

        public long getBusDtoId() {
            return busDtoId;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
