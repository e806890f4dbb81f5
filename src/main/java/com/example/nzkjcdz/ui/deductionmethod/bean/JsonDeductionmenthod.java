/*
 * Gson fills failReason through a private field with a getter, and message through a public field;
 * both keep their defaults when absent.
 */
package com.example.nzkjcdz.ui.deductionmethod.bean;

/**
 * Reply to terminationResult (state of the deduction signing).
 */
public class JsonDeductionmenthod {
    private int failReason;
    public String message;

    public int getFailReason() {
        return failReason;
    }
}
