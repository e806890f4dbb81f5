/*
 * Holds failReason, message and url as Gson reads them from the reply. url stays null when the
 * reply carries no page.
 */
package com.example.nzkjcdz.ui.deductionmethod.bean;

/**
 * Reply to initiateSigning: the provider page where the member completes the authorisation.
 */
public class JsonAuthorize {
    private int failReason;
    private String message;
    private String url;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }
}
