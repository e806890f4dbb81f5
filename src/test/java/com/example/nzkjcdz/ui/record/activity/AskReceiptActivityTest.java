/*
 * Tests the invoice request form AskReceiptActivity. open() builds it as the orders list does,
 * with a total of 11400 fen for two order ids and a content label. The first test checks the
 * prefill from the member's last invoice, picks a saved title from a popup, submits, and follows
 * the success dialog to the invoice history. The second test checks that an empty title, a
 * malformed email and an already-invoiced order are refused, and it counts the member's invoices
 * on the platform to show which refusals happen before anything is sent.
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
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.record.fragment.AskReceiptsFragment;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AskReceiptActivityTest {

    /** The "提交成功" dialog the form shows once the platform took the request. */
    private static boolean submitted() {
        // Returns false while no dialog exists or the latest one is hidden or has another title,
        // so await can poll this from before the submit.
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null ? null : d.findViewById(R.id.tv_dialog_title);
        return d != null && d.isShowing() && title != null && "提交成功".equals(title.getText().toString());
    }

    private static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The form as OrdersFragment opens it for the two December orders. */
    private AskReceiptActivity open() {
        TestApp.login("13800138000");
        // allprice is in fen: 11400 shows as 114.00.
        Intent intent = new Intent(App.getInstance(), AskReceiptActivity.class)
                .putExtra("allprice", "11400")
                .putStringArrayListExtra("billIds", new ArrayList<>(Arrays.asList("900004", "900003")))
                .putExtra("tvInvoiceMoney", "充电服务费");
        return Robolectric.buildActivity(AskReceiptActivity.class, intent).setup().get();
    }

    @Test
    public void formStartsFromTheLastInvoiceTakesASavedTitleAndSubmits() throws Exception {
        // Adds a second saved company title before the form opens, so the title list will hold two
        // entries.
        TestApp.server.state.members.get("13800138000").list("invoiceTitles").add(JsonParser.parseString(
                "{\"id\":2,\"invoiceRiseType\":\"QiYe\",\"isDefault\":false,\"invoiceRise\":\"示例科技有限公司\","
                        + "\"dutyParagraph\":\"91440101MA5XXXXX1X\",\"email\":\"finance@example.com\"}").getAsJsonObject());
        AskReceiptActivity activity = open();
        EditText rise = activity.findViewById(R.id.et_invoiceRise);
        // Reads the fragment's private list by reflection; its size reaching 2 tells the wait that
        // the saved titles have loaded before the popup is opened.
        Field f = AskReceiptsFragment.class.getDeclaredField("list");
        f.setAccessible(true);
        List<?> saved = (List<?>) f.get(activity.getSupportFragmentManager().getFragments().get(0));
        TestApp.await(() -> "张三".equals(rise.getText().toString()) && saved.size() == 2);
        assertEquals("114.00", ((TextView) activity.findViewById(R.id.tv_invoiceMoney)).getText().toString());
        // The form prefills the title from the last invoice and selects the personal type.
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_myself)).isChecked());

        tap(activity.findViewById(R.id.tv_Pickup));
        PopupWindow popup = shadowOf(App.getInstance()).getLatestPopupWindow();
        ListView titles = popup.getContentView().findViewById(R.id.lv_ask);
        assertEquals(2, titles.getAdapter().getCount());
        // Row 1 is the company title added above; choosing it fills the title and the tax number.
        titles.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("示例科技有限公司", rise.getText().toString());
        assertEquals("91440101MA5XXXXX1X", ((EditText) activity.findViewById(R.id.et_dutyParagraph)).getText().toString());
        popup.dismiss();

        tap(activity.findViewById(R.id.btn_askbill));
        List<JsonObject> invoices = TestApp.server.state.members.get("13800138000").list("invoices");
        // The member already had one invoice, so a count of 2 together with the success dialog
        // means that the new request was stored, at index 0.
        TestApp.await(() -> invoices.size() == 2 && submitted());
        assertEquals("示例科技有限公司", invoices.get(0).get("invoiceRise").getAsString());
        assertEquals("QiYe", invoices.get(0).get("invoiceRiseTypeEnum").getAsString());
        // The dialog's OK opens the invoice history and closes the form.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok));
        assertEquals(MyInvoiceHistoryActivity.class.getName(),
                shadowOf(App.getInstance()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyTitleFieldsAndAnInvoicedOrderAreRefused() {
        AskReceiptActivity activity = open();
        EditText rise = activity.findViewById(R.id.et_invoiceRise);
        TestApp.await(() -> "张三".equals(rise.getText().toString()));
        // An empty title is refused on the form before any request is sent.
        rise.setText("");
        tap(activity.findViewById(R.id.btn_askbill));
        assertEquals("发票抬头不能为空，请重新填写", ShadowToast.getTextOfLatestToast());
        rise.setText("张三");
        ((EditText) activity.findViewById(R.id.et_email)).setText("zhangsan@");
        tap(activity.findViewById(R.id.btn_askbill));
        assertEquals("电子邮箱格式不正确，请重新填写", ShadowToast.getTextOfLatestToast());
        // Still one invoice: neither refusal above reached the platform.
        assertEquals(1, TestApp.server.state.members.get("13800138000").list("invoices").size());

        // Marking the first order as already invoiced on the platform makes the next submit be
        // refused there; the form shows the toast and closes, and no invoice is added.
        TestApp.server.state.members.get("13800138000").list("orders").get(0).addProperty("ifInvoice", true);
        ((EditText) activity.findViewById(R.id.et_email)).setText("zhangsan@example.com");
        tap(activity.findViewById(R.id.btn_askbill));
        TestApp.await(() -> "订单已开过发票".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        assertEquals(1, TestApp.server.state.members.get("13800138000").list("invoices").size());
    }
}
