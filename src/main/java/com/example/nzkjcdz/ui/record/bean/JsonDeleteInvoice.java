/*
 * Reply for adding, changing or deleting an invoice title: only a failReason code and a message.
 */
package com.example.nzkjcdz.ui.record.bean;

/**
 * 发票抬头新增/修改/删除的回复
 */
public class JsonDeleteInvoice {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
