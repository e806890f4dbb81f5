/*
 * Carries the failReason code and message of a keyAuthentication reply; it has only getters, so
 * both fields stay 0 and null unless filled externally.
 */
package com.example.nzkjcdz.ui.welcome.bean;

/**
 * keyAuthentication 回复
 */
public class JsonkeyAuthentication {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
