/*
 * Tests the customer-service screen and the help pages reached from it and from the question list.
 * KfActivity fills its QQ number and service hours from the server, and its call and QQ buttons
 * start dial and QQ chat intents. open() taps a row, asserts which page it started, and builds
 * that page from the same intent, because Robolectric records starts without launching them. Each
 * help page shows a question as title and an answer as content, some taken from string resources.
 */
package com.example.nzkjcdz.ui.kf.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.question.activity.ChargingchargeActivity;
import com.example.nzkjcdz.ui.question.activity.Chargingrecord;
import com.example.nzkjcdz.ui.question.activity.JdtActivity;
import com.example.nzkjcdz.ui.question.activity.NotaccountActivity;
import com.example.nzkjcdz.ui.question.activity.QuestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KfActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a row and opens the page it starts, as Android would; returns that page. */
    private static Activity open(Activity from, int row, Class<? extends Activity> page) {
        from.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(App.getInstance()).getNextStartedActivity();
        assertEquals(page.getName(), next.getComponent().getClassName());
        // Building from the recorded intent keeps any extras the row put on it, so the page sees
        // the same input as on a real launch.
        return Robolectric.buildActivity(page, next).setup().get();
    }

    @Test
    public void serviceCentreShowsTheSellersQqAndCallsAndOpensHelpPages() {
        KfActivity kf = Robolectric.buildActivity(KfActivity.class).setup().get();
        // The QQ number arrives from the server after creation, so the test waits for it before
        // checking the hours text.
        TestApp.await(() -> text(kf, R.id.tv_qq).equals("800038880"));
        assertEquals("客服工作时间：每天09:00-21:00", text(kf, R.id.tv_appServiceDesc));
        kf.findViewById(R.id.ll_kf_call).performClick();
        Intent call = shadowOf(App.getInstance()).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:020-00000000", call.getDataString());
        // Idling between taps lifts the click guard left by the previous tap, so the next button's
        // click is not dropped.
        shadowOf(Looper.getMainLooper()).idle();
        kf.findViewById(R.id.btn_kf_qq).performClick();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800038880",
                shadowOf(App.getInstance()).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();

        // open() is called on kf twice in a row; the looper idle inside open() lifts the guard
        // before the second tap.
        Activity price = open(kf, R.id.rl_Chargingcharge, ChargingchargeActivity.class);
        assertEquals("示例应用是怎么收费的?", text(price, R.id.tv_titlebar_title));
        Activity progress = open(kf, R.id.rl_jdt, JdtActivity.class);
        assertEquals(progress.getString(R.string.faq_q_jdt), text(progress, R.id.tv_titlebar_title));
        assertEquals(progress.getString(R.string.faq_a_jdt), text(progress, R.id.tv_content));
    }

    @Test
    public void helpPagesOpenFromTheQuestionList() {
        TestApp.login("13800138000");
        QuestionActivity questions = Robolectric.buildActivity(QuestionActivity.class).setup().get();
        assertEquals("充电疑难问答", text(questions, R.id.tv_titlebar_title));
        Activity wechat = open(questions, R.id.rl_Notaccount, NotaccountActivity.class);
        assertEquals("微信公众号充值不到账怎么办?", text(wechat, R.id.tv_titlebar_title));
        Activity record = open(questions, R.id.rl_Chargingrecord, Chargingrecord.class);
        assertEquals(record.getString(R.string.faq_q_chargingrecord), text(record, R.id.tv_titlebar_title));
        assertEquals(record.getString(R.string.faq_a_chargingrecord), text(record, R.id.tv_content));
    }
}
