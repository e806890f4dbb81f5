/*
 * greenDAO entity with one row per message already shown. msgId is compared with
 * MessageInfo.MessageReports.id in MsgActivity.markRead, and the autoincrement id is assigned by
 * greenDAO when it is null on insert.
 */
package com.example.nzkjcdz.ui.msg.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已读的商家消息
 */
@Entity
public class MessageDBInfo {
    @Id(autoincrement = true)
    private Long id;
    private String msgId;

    public MessageDBInfo(Long id, String msgId) {
        this.id = id;
        this.msgId = msgId;
    }

    public MessageDBInfo() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
