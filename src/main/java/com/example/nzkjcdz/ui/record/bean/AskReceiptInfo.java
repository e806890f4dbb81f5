/*
 * Gson target for the invoice request reply: a failReason code and a message.
 */
package com.example.nzkjcdz.ui.record.bean;

/**
 * orderInvoice 回复
 */
public class AskReceiptInfo {
    public int failReason;
    public String message;
}
