/*
 * Covers the deduction screen's state query and the authorisation flow that follows it. The first
 * test checks that, with no login, the server's message reaches a toast. The second opens the
 * authorisation form from the deduction screen and fills it in field by field, so each submit
 * surfaces the next failing check. It then picks a plate colour from the pop-up grid, submits,
 * checks the signing stored on the server, and follows the started page through its key handling.
 */
package com.example.nzkjcdz.ui.deductionmethod.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import platform.State;

@RunWith(RobolectricTestRunner.class)
public class DeductionmethodActivityTest {

    /** A tap after the screen's 1000 ms tap guard (on the wall clock) has passed. */
    private static void tap(AuthorizeActivity a, int id) {
        try {
            // A real sleep is needed because the guard measures wall-clock time, which
            // Robolectric's paused looper does not advance; 1001 ms clears the 1000 ms guard by
            // one.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            // Rethrown unchecked so the test methods need no throws clause.
            throw new IllegalStateException(e);
        }
        a.findViewById(id).performClick();
        // Runs the click's posted work so the toast exists when the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sets the text directly, so no key events or input filters are involved.
     */
    private static void type(AuthorizeActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void notLoggedInTheStateQueryShowsTheServerMessage() {
        // No login has been made, so the server rejects the query and its message is toasted.
        Robolectric.buildActivity(DeductionmethodActivity.class).setup();
        TestApp.await(() -> "token失效".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void authoriseFromTheDeductionScreenThroughTheFormToTheSigningPage() {
        TestApp.login("13800138000");
        DeductionmethodActivity d = Robolectric.buildActivity(DeductionmethodActivity.class).setup().get();
        d.findViewById(R.id.ll_pay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent form = shadowOf(d).getNextStartedActivity();
        assertEquals(AuthorizeActivity.class.getName(), form.getComponent().getClassName());
        AuthorizeActivity a = Robolectric.buildActivity(AuthorizeActivity.class, form).setup().get();

        tap(a, R.id.ll_authorize);
        assertEquals("请填写名字!", ShadowToast.getTextOfLatestToast());
        // Each typed value clears exactly one check, so the next tap reports the following one:
        // "Zhang3" fails as a name while "张三" passes, and the 5-character plate "粤A123" fails
        // while the 7-character "粤A12345" passes.
        type(a, R.id.et_name, "Zhang3");
        tap(a, R.id.ll_authorize);
        assertEquals("请填写正确名字!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "张三");
        tap(a, R.id.ll_authorize);
        assertEquals("请填写身份证!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_idcard, "440101199001011234");
        tap(a, R.id.ll_authorize);
        assertEquals("请填写车牌号码!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_plateno, "粤A123");
        tap(a, R.id.ll_authorize);
        assertEquals("请填写正确的车牌!", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_plateno, "粤A12345");
        tap(a, R.id.ll_authorize);
        assertEquals("请选择号牌底色!", ShadowToast.getTextOfLatestToast());

        tap(a, R.id.tv_color);
        View popup = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView();
        GridView colors = popup.findViewById(R.id.gridView);
        // Grid position 1 shows as 黄色 on the form and reaches the server as vehicleColor "1".
        colors.getAdapter().getView(1, null, colors).findViewById(R.id.ll).performClick();
        popup.findViewById(R.id.confirm).performClick();
        assertEquals("黄色", ((EditText) a.findViewById(R.id.tv_show_color)).getText().toString());
        tap(a, R.id.ll_authorize);
        // The submit goes to the server, so the form finishing is awaited before the stored
        // signing is read.
        TestApp.await(a::isFinishing);
        List<JsonObject> signings = TestApp.server.state.members.get("13800138000").list("signings");
        assertEquals(1, signings.size());
        assertEquals("1", State.str(signings.get(0), "vehicleColor"));
        assertEquals("粤A12345", State.str(signings.get(0), "vehicleNo"));

        Intent page = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivationauthorizationActivity.class.getName(), page.getComponent().getClassName());
        // The signing page address ends with the id the server gave the new signing.
        assertTrue(page.getStringExtra("url").endsWith("/signing/" + State.str(signings.get(0), "id")));
        ActivationauthorizationActivity sign = Robolectric.buildActivity(ActivationauthorizationActivity.class, page).setup().get();
        // A key other than back must leave the page open; only back finishes it.
        sign.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(false, sign.isFinishing());
        sign.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sign.isFinishing());
    }
}
