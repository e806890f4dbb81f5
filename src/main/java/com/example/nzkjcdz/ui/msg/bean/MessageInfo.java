/*
 * Reply bean for the seller message list. Each report's id is the key stored as read in
 * MessageDBInfo; reports with a null id are skipped there.
 */
package com.example.nzkjcdz.ui.msg.bean;

import java.util.ArrayList;

/**
 * querySellerMessageTwo 回复：商家消息
 */
public class MessageInfo {
    public int failReason;
    public ArrayList<MessageReports> messageReports;

    public static class MessageReports {
        public String id;
        public String title;
        /** 正文，可用 "&" 分成两段 */
        public String sellerMessage;
        /** 截至时间 */
        public String failureDate;
    }
}
