/*
 * Gson fills the private fields, and only getters are exposed, so the reply is read-only.
 */
package com.example.nzkjcdz.ui.scan.bean;

/**
 * Reply of commentTwo.
 */
public class JsonPl {
    private int failReason;
    private String message;

    public int getFailReason() {
        return failReason;
    }

    public String getMessage() {
        return message;
    }
}
