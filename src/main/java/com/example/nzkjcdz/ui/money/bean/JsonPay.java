/*
 * Gson target for the yangchengtongOrder reply. It carries a failure code, a message, the order
 * number and the fields a WeChat pay request is built from: partner id, prepay id, nonce,
 * timestamp and signature. All values are strings filled from JSON and exposed through getters
 * only.
 */
package com.example.nzkjcdz.ui.money.bean;

/**
 * Reply of yangchengtongOrder: the prepay order, paid through the WeChat SDK.
 */
public class JsonPay {
    private int failReason;
    private String message;
    private String partnerId;
    private String prepayId;
    private String nonceStr;
    private String timeStamp;
    private String sign;
    private String orderNo;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }
}
