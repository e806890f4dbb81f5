/*
 * Holds the seller-config reply as plain read-only fields: a fail reason and a message at the top,
 * with the config itself nested in its own static class. There are no setters, so every field
 * keeps its Java default (0 or null) unless it is filled by reflection.
 */
package com.example.nzkjcdz.ui.kf.bean;

/**
 * sellerBaseConfigResult 回复：商家配置（用户协议、客服 QQ 与客服说明）
 */
public class JsonsellerBaseConfig {
    private int failReason;
    private String message;
    /**
     * Null when the reply carries no config object, so check it before calling the nested getters.
     */
    private SellerBaseConfigDtoBean sellerBaseConfigDto;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public SellerBaseConfigDtoBean getSellerBaseConfigDto() {
        return sellerBaseConfigDto;
    }

    public static class SellerBaseConfigDtoBean {
        private String logOnProtocol;
        private String qq;
        private String appServiceDesc;
        private String appServiceImg;

        public String getLogOnProtocol() {
            return logOnProtocol;
        }

        public String getQq() {
            return qq;
        }

        public String getAppServiceDesc() {
            return appServiceDesc;
        }

        public String getAppServiceImg() {
            return appServiceImg;
        }
    }
}
