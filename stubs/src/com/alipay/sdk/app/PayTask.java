// Stand-in for the Alipay SDK (not served): only the members this app calls.
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * The payment service: no Alipay here, so every payment ends unpaid, answered as the user having
 * cancelled (resultStatus 6001) in the SDK's result-string form.
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Runs on a worker thread, as the real call blocks until the payment ends. */
    public String pay(String orderInfo, boolean showLoading) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
