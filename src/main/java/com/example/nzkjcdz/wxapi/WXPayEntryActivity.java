/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent pass the launching intent
 * to the IWXAPI, which calls back onReq or onResp, and the activity closes at once if the SDK does
 * not handle the intent. Only payment responses are forwarded, as a FinishActivityEvent on the
 * default EventBus that carries the error code.
 */
package com.example.nzkjcdz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.nzkjcdz.ui.money.event.FinishActivityEvent;
import com.example.nzkjcdz.utils.Utils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a payment request: hands the result code to PayActivity and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery, so anything that later reads
        // getIntent sees this intent rather than the first launch's.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Utils.out("微信支付结果", resp.errCode + "");
        // Responses of any other type are dropped, but the activity still finishes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new FinishActivityEvent(true, resp.errCode));
        }
        finish();
    }
}
