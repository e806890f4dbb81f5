/*
 * Plain holder for the reply: a failure code and its message.
 */
package com.example.nzkjcdz.ui.bespeak.bean;

/**
 * Reply of cancelBespeakList.
 */
public class CancelBespeakList {
    public int failReason;
    public String message;
}
