/*
 * Exercises adding, editing and deleting a member's car against TestApp.server. The first test
 * follows a member who owns no car from SMS-code login, through the add-car prompt that login
 * shows, into AddCarActivity, where each validation toast is hit before a save succeeds. The
 * second test opens an existing car from the "my" page of HomeTwoActivity in modify mode, saves a
 * new mileage and then deletes the car. The act field is the activity the helpers type into and
 * tap, so it is reassigned each time the flow moves to a new screen.
 */
package com.example.nzkjcdz.ui.personal.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {
    private Activity act;

    private void type(int id, String text) {
        ((TextView) act.findViewById(id)).setText(text);
    }

    /**
     * Idles first so earlier posted work settles, then clears toasts so that only a toast raised
     * by this tap can end the wait, and returns that toast.
     */
    private String tapForToast(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowToast.reset();
        act.findViewById(id).performClick();
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Started activities queue up on the application; this drains entries until one targets cls,
     * discarding the others. It returns null if the queue empties first.
     */
    private Intent next(Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(App.getInstance()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !cls.getName().equals(intent.getComponent().getClassName())));
        return intent;
    }

    private void pick(ListView list, int position) {
        // The list fills from a server reply, so the click waits until the adapter has more than
        // position rows; position doubles as the item id.
        TestApp.await(() -> list.getAdapter().getCount() > position);
        list.performItemClick(null, position, position);
    }

    @Test
    public void aMemberWithNoCarIsAskedToAddOneAfterLogInAndAddsIt() {
        // Adds a member under seller YM who owns no car, which is what makes the login below show
        // the add-car prompt.
        TestApp.server.state.addMember("13700137000", null, "YM");
        Robolectric.buildActivity(HomeTwoActivity.class).setup();
        act = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(R.id.et_login_tel, "13700137000");
        tapForToast(R.id.tv_get_code);
        // The code typed is the one the platform last sent to that phone, so the login succeeds.
        type(R.id.et_code, TestApp.server.lastCode("13700137000"));
        act.findViewById(R.id.btn_login).performClick();
        // Waits for the dialog that carries btn_addcard, the prompt login raises for a member
        // without a car.
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_addcard) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_addcard).performClick();

        // The prompt's tap only records an intent on the application; the activity is built from
        // it here.
        act = Robolectric.buildActivity(AddCarActivity.class, next(AddCarActivity.class)).setup().get();
        assertEquals("请选择汽车品牌!", tapForToast(R.id.btn_saveCar));
        act.findViewById(R.id.et_car_type).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The car-type list is two-level: row 0 of the first level is picked, the list refills
        // with that brand's models (awaited by row 0 becoming 秦EV), and row 0 is picked again.
        pick((ListView) act.findViewById(R.id.lv_car_type), 0);
        TestApp.await(() -> "秦EV".equals(((ListView) act.findViewById(R.id.lv_car_type)).getAdapter().getItem(0)));
        pick((ListView) act.findViewById(R.id.lv_car_type), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) act.findViewById(R.id.et_car_type)).getText().toString().contains("秦EV"));

        type(R.id.et_car_phone, "粤A12345");
        act.findViewById(R.id.et_car_yer).performClick();
        AlertDialog year = ShadowAlertDialog.getLatestAlertDialog();
        // The year dialog is accepted with whatever year it preselects.
        year.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(R.id.et_car_mileage, "0");
        // Mileage 0 is refused; every field before it is already filled.
        assertEquals("里程数必须大于0!", tapForToast(R.id.btn_saveCar));
        type(R.id.et_car_mileage, "300");
        // With a valid mileage the platform refuses the plate because it is already registered.
        assertEquals("添加车辆失败,该车牌号已存在!", tapForToast(R.id.btn_saveCar));
        type(R.id.et_car_phone, "粤B54321");
        // A new plate saves; the server then holds exactly one car with that plate and model, and
        // the screen closes.
        assertEquals("添加车辆成功!", tapForToast(R.id.btn_saveCar));
        List<JsonObject> cars = TestApp.server.state.members.get("13700137000").list("cars");
        assertEquals(1, cars.size());
        assertEquals("粤B54321", cars.get(0).get("plateno").getAsString());
        assertEquals("秦EV", cars.get(0).get("carTypeName").getAsString());
        assertTrue(act.isFinishing());
    }

    @Test
    public void editAndDeleteACarFromTheMyPage() {
        TestApp.login("13800138000");
        HomeTwoActivity home = Robolectric.buildActivity(HomeTwoActivity.class).setup().get();
        home.findViewById(R.id.ll_personal).performClick();
        TestApp.await(() -> "张三".equals(((TextView) home.findViewById(R.id.tv_suerName)).getText().toString()));
        // Tapping the first car row starts AddCarActivity with modify set to true, and the screen
        // opens prefilled with the stored plate.
        home.findViewById(R.id.rl_add_car1).performClick();
        Intent edit = next(AddCarActivity.class);
        assertTrue(edit.getBooleanExtra("modify", false));

        act = Robolectric.buildActivity(AddCarActivity.class, edit).setup().get();
        assertEquals("粤A12345", ((TextView) act.findViewById(R.id.et_car_phone)).getText().toString());
        type(R.id.et_car_mileage, "15000");
        assertEquals("修改车辆成功!", tapForToast(R.id.btn_saveCar));
        JsonObject car = TestApp.server.state.members.get("13800138000").list("cars").get(0);
        // The platform stores the mileage as the string "15000.0".
        assertEquals("15000.0", car.get("mileageStr").getAsString());

        // Deletion runs on a fresh activity built from the same intent, idled so its loaded car
        // data is in place before the delete icon is tapped.
        act = Robolectric.buildActivity(AddCarActivity.class, edit).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        act.findViewById(R.id.iv_delete).performClick();
        // The delete icon opens a confirmation dialog; the car is removed only after its OK.
        assertTrue(LoginActivityTest.shows("删除车辆"));
        ShadowToast.reset();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
        TestApp.await(() -> "删除车辆成功!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestApp.server.state.members.get("13800138000").list("cars").isEmpty());
    }
}
