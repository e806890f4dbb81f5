/*
 * Walks the redemption-code screen through its input checks, through a code the server does not
 * know, and through a known code that is verified and then redeemed into a card; it also covers
 * the path where the code comes back from ScanActivity. Taps go through tap(), which waits out the
 * screen's guard so that each tap is handled. Outcomes are read from the latest toast or from
 * views filled by server replies.
 */
package com.example.nzkjcdz.ui.couponcode.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CouponcoderedemptionActivityTest {

    /** A tap after the screen's 1000 ms tap guard (on the wall clock) has passed. */
    static void tap(View v) {
        try {
            // 1001 ms is one past the 1000 ms guard and must be real time, because the guard reads
            // the wall clock rather than the looper's; every tap therefore costs about a second.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        // Idling runs whatever the click posted, so a toast shown directly is already the latest
        // when tap returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void toast(String text) {
        BooleanSupplier shown = () -> text.equals(ShadowToast.getTextOfLatestToast());
        TestApp.await(shown);
    }

    private static String text(CouponcoderedemptionActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void aTypedCodeIsCheckedVerifiedThenUsed() {
        TestApp.login("13800138000");
        CouponcoderedemptionActivity a = Robolectric.buildActivity(CouponcoderedemptionActivity.class).setup().get();
        EditText code = a.findViewById(R.id.et_qrcode);
        View verify = a.findViewById(R.id.ll_Verify_redemption_code);
        View use = a.findViewById(R.id.ll_qr_code);
        tap(verify);
        toast("兑换码不能为空!");
        // A code that was typed but never verified is refused by the use button, which asks for
        // verification first.
        code.setText("YM2026100");
        tap(use);
        toast("请先验证兑换码!");
        code.setText("YM0000000");
        tap(verify);
        toast("兑换码不存在");
        // After a failed verification the use button asks to verify again instead of redeeming, so
        // a code must pass verification before it can be used.
        tap(use);
        toast("请重新验证兑换码!");

        code.setText("YM2026100");
        tap(verify);
        // The card panel is shown from the verify reply, and its name, amount and number come from
        // that reply.
        TestApp.await(() -> a.findViewById(R.id.ll_card_item).getVisibility() == View.VISIBLE);
        assertEquals("100元电卡", text(a, R.id.tv_cardname));
        assertEquals("100.00", text(a, R.id.tv_card_money));
        assertEquals("No.8800100", text(a, R.id.tv_card_number));
        tap(use);
        TestApp.await(a::isFinishing);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        // Redeeming adds a card to the member on the server, after which the member's card list
        // holds 3.
        assertEquals(3, TestApp.server.state.members.get("13800138000").list("cards").size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aScannedCodeIsVerifiedAtOnce() throws Exception {
        TestApp.login("13800138000");
        CouponcoderedemptionActivity a = Robolectric.buildActivity(CouponcoderedemptionActivity.class).setup().get();
        // The scan icon starts ScanActivity with mark "0"; Robolectric does not launch it, so the
        // test builds it from the same intent.
        a.findViewById(R.id.iv_qr_code).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("0", scan.getStringExtra("mark"));
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scan).setup().get();
        ScanActivityTest.show(scanner, "YM2026100");
        TestApp.await(scanner::isFinishing);
        // receiveResult hands the scanner's result code and intent back to the redemption screen
        // through onActivityResult, as Android does when the scanner returns.
        shadowOf(a).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        TestApp.await(() -> a.findViewById(R.id.ll_card_item).getVisibility() == View.VISIBLE);
        // The scanned text lands in the input and verification starts without a tap, so the card
        // panel shows with no call to tap(verify).
        assertEquals("YM2026100", ((EditText) a.findViewById(R.id.et_qrcode)).getText().toString());
        assertTrue(text(a, R.id.tv_cardname).contains("100元电卡"));
    }
}
