/*
 * Gson-style model of a pay-order reply: fail code, message, app payment fields including the
 * signature, and the order number.
 */
package com.example.nzkjcdz.ui.money.bean;

public class WxPayInfo {

    public int failReason;
    public String message;
    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String packageId;
    public String sign;
    public String orderNo;
}
