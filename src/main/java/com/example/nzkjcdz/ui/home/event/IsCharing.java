/*
 * Immutable event that carries a status string; receivers compare it with the codes listed above.
 */
package com.example.nzkjcdz.ui.home.event;

/**
 * 充电、预约悬浮球的状态通知（"0" 隐藏充电球，"1" 重新查询充电，"2" 重新查询预约，"3" 隐藏预约球）
 */
public class IsCharing {
    private String msg;

    public IsCharing(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
