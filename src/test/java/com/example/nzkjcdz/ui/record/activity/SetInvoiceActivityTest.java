/*
 * Exercises the invoice title list and its add and edit forms against the member's titles stored
 * on the test platform. openTitles logs in, keeps a live reference to the server-side list and
 * waits for the single fixture title. The tests then build the form activities from the intents
 * the list screen launched. They check the toasts for invalid input, what the server stored, and
 * that the list reloads after each change.
 */
package com.example.nzkjcdz.ui.record.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SetInvoiceActivityTest {
    private SetInvoiceActivity titles;
    private ListView list;
    /**
     * The server's own list for the member, so changes made through the app show up here without
     * another request.
     */
    private List<JsonObject> saved;

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private void openTitles() {
        TestApp.login("13800138000");
        saved = TestApp.server.state.members.get("13800138000").list("invoiceTitles");
        titles = Robolectric.buildActivity(SetInvoiceActivity.class).setup().get();
        list = titles.findViewById(R.id.lv_setinvoice);
        // Waits for the laid-out row as well as the adapter count, because getChildAt is used on
        // that row next.
        TestApp.await(() -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        assertEquals("张三", ((TextView) list.getChildAt(0).findViewById(R.id.tv_invoiceRise)).getText().toString());
    }

    private Intent next() {
        return shadowOf(App.getInstance()).getNextStartedActivity();
    }

    @Test
    public void addingATitleChecksTheFormAndTheListShowsIt() {
        openTitles();
        tap(titles.findViewById(R.id.tv_menu));
        // Robolectric records the started intent instead of opening the screen, so the test builds
        // the add form from that intent.
        Intent add = next();
        assertEquals(AddInvoiceActivity.class.getName(), add.getComponent().getClassName());
        AddInvoiceActivity form = Robolectric.buildActivity(AddInvoiceActivity.class, add).setup().get();
        // An empty form is refused first, for the missing title type.
        tap(form.findViewById(R.id.bt_ok));
        assertEquals("请选择抬头类型", ShadowToast.getTextOfLatestToast());
        tap(form.findViewById(R.id.rb_invoiceRise));
        type(form, R.id.et_invoiceRise, "示例科技有限公司");
        type(form, R.id.et_email, "finance@example.com");
        tap(form.findViewById(R.id.bt_ok));
        // The enterprise type needs a taxpayer number as well as a title and an email.
        assertEquals("企业纳税人识别号不能为空，请重新填写", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_dutyParagraph, "91440101MA5XXXXX1X");
        tap(form.findViewById(R.id.bt_ok));
        // The form finishes itself once the server has accepted the title.
        TestApp.await(form::isFinishing);
        assertEquals("新增成功", ShadowToast.getTextOfLatestToast());
        // The new title is appended after the fixture one, stored with the enterprise type and
        // made the default.
        assertEquals("QiYe", saved.get(1).get("invoiceRiseType").getAsString());
        assertTrue(saved.get(1).get("isDefault").getAsBoolean());
        TestApp.await(() -> list.getAdapter().getCount() == 2);
    }

    @Test
    public void editingATitleKeepsItsIdAndDeletingEmptiesTheList() {
        openTitles();
        tap(list.getChildAt(0).findViewById(R.id.iv_edit));
        Intent edit = next();
        assertEquals(EditinvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The edit form gets the title's id as a string extra and fills its fields from it.
        assertEquals("1", edit.getStringExtra("id"));
        EditinvoiceActivity form = Robolectric.buildActivity(EditinvoiceActivity.class, edit).setup().get();
        assertEquals("张三", ((EditText) form.findViewById(R.id.et_invoiceRise)).getText().toString());
        type(form, R.id.et_invoiceRise, "");
        tap(form.findViewById(R.id.bt_ok));
        // A cleared title is refused before any request is sent.
        assertEquals("发票抬头不能为空，请重新填写", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_invoiceRise, "张三丰");
        tap(form.findViewById(R.id.bt_ok));
        TestApp.await(form::isFinishing);
        // The edit changes the stored fixture title in place at index 0 instead of adding a new
        // one.
        assertEquals("张三丰", saved.get(0).get("invoiceRise").getAsString());
        TestApp.await(() -> "张三丰".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_invoiceRise)).getText().toString()));

        tap(list.getChildAt(0).findViewById(R.id.iv_delete));
        // Deletion is confirmed in a popup window, not a dialog, so the button is found through
        // the latest popup.
        tap(shadowOf(App.getInstance()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_ok));
        TestApp.await(() -> list.getAdapter().getCount() == 0);
        assertEquals(0, saved.size());
        // With no titles left, the loading view shows the empty message.
        assertEquals("暂无发票相关信息!", ((TextView) titles.findViewById(R.id.loading)).getText().toString());
    }
}
