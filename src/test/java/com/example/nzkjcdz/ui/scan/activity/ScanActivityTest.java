/*
 * Drives ScanActivity under Robolectric by painting a QR code into a fake camera picture and then
 * letting the app's own chain open the camera and decode it. scanner builds a fresh activity for a
 * given mark and pauses any earlier one. show renders the text into the pixels under the crop
 * frame and then creates the preview surface. next waits until the scan has started another
 * screen. The tests check which screen each QR text leads to and with which pile and gun extras,
 * the refusals for a closed pile and a low balance, typed pile numbers, the result-returning mode,
 * and a picture with no code in it.
 */
package com.example.nzkjcdz.ui.scan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Vibrator;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.TestApp;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.scan.bean.ScanInfo;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zbar.lib.CameraManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp") // a phone's shape: the preview, stretched to the screen as the app computes its crop, stays readable
public class ScanActivityTest {
    /**
     * Controller of the most recently built scanner, kept so the next scanner call can pause it,
     * since several tests scan more than once in a row.
     */
    private ActivityController<ScanActivity> open;

    @Before
    public void setUp() {
        // Runs before every test, so each scan is made as this logged-in member, and the member's
        // server record exists for the balance and charge checks.
        TestApp.login("13800138000");
        // Granting on the application shadow lets the activity's permission checks pass without a
        // prompt, so the camera chain can start once the surface exists.
        shadowOf(App.getInstance()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private ScanActivity scanner(String mark) {
        if (open != null) {
            open.pause(); // the screen its scan opened covers it
        }
        Intent intent = new Intent(App.getInstance(), ScanActivity.class);
        intent.putExtra("mark", mark);
        // setup drives create, start and resume, so the returned activity has its views laid out,
        // which show relies on for their sizes and offsets.
        open = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        return open.get();
    }

    /**
     * Shows the camera text as a QR code held inside the scan frame (null: a picture with no code), then Android
     * creates the preview surface, and the app's own chain opens the camera and scans what it sees.
     */
    public static void show(ScanActivity scan, String text) throws WriterException {
        // seen gives the size of the whole fake picture, and frame gives the size and offset of
        // the area where the code is drawn.
        View seen = scan.findViewById(R.id.capture_containter), frame = scan.findViewById(R.id.capture_crop_view);
        // One int per container pixel in row-major order, so index = row * width + column; layout
        // must have run, or the sizes are zero and createBitmap fails.
        int[] pixels = new int[seen.getWidth() * seen.getHeight()];
        Arrays.fill(pixels, Color.WHITE);
        if (text != null) {
            // The code is encoded at exactly the frame's size, so it fills the crop area the
            // decoder reads.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, frame.getWidth(), frame.getHeight());
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) {
                        // Shifts module (x, y) by the frame's top-left corner; for example, with a
                        // 360-wide container and the frame at left 40, top 100, module (0,0) lands
                        // at index 100*360+40 = 36040.
                        pixels[(frame.getTop() + y) * seen.getWidth() + frame.getLeft() + x] = Color.BLACK;
                    }
                }
            }
        }
        // The picture is handed to CameraManager before the surface is created, so it is already
        // in place when the camera chain starts.
        CameraManager.setPicture(Bitmap.createBitmap(pixels, seen.getWidth(), seen.getHeight(), Bitmap.Config.ARGB_8888));
        // Creating the surface comes last because it is what sets the activity's camera opening in
        // motion.
        TestApp.createSurface((SurfaceView) scan.findViewById(R.id.capture_preview));
    }

    private ScanActivity scan(String mark, String text) throws WriterException {
        ScanActivity scan = scanner(mark);
        show(scan, text);
        return scan;
    }

    /** The next screen the scan opens once the platform has answered. */
    private Intent next() {
        Intent[] started = new Intent[1];
        // Polls until a start is recorded; the one-element array lets the lambda keep the intent,
        // since getNextStartedActivity removes it from the queue.
        TestApp.await(() -> (started[0] = shadowOf(App.getInstance()).getNextStartedActivity()) != null);
        return started[0];
    }

    private void opensGun(String text, String gun) throws WriterException {
        // Mark "1" is the mode that resolves the scanned text into a pile and gun and opens the
        // gun's details.
        scan("1", text);
        Intent intent = next();
        // The QR text is the assertion message, so a failure names the input that broke.
        assertEquals(text, TerminalDetailsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2001", intent.getStringExtra("pileid"));
        assertEquals(text, gun, intent.getStringExtra("gunno"));
    }

    @Test
    public void scannedPileCodeOpensItsGunAndTheStartOpensTheRunningCharge() throws WriterException {
        opensGun("https://qr-host.example/4401000101/1", "0");
        Intent gun = new Intent(App.getInstance(), TerminalDetailsActivity.class);
        gun.putExtra("pileid", "2001");
        gun.putExtra("gunno", "0");
        // The started intent is only recorded, not launched, so the details screen is built by
        // hand from an intent carrying the same extras.
        TerminalDetailsActivity details = Robolectric.buildActivity(TerminalDetailsActivity.class, gun).setup().get();
        // A non-empty gun name shows that the gun's details have loaded, so the start button acts
        // on real data.
        TestApp.await(() -> ((android.widget.TextView) details.findViewById(R.id.tv_gun_name)).getText().length() > 0);
        details.findViewById(R.id.bt_openCharge).performClick();
        Intent charge = next();
        assertEquals(ChargeActivity.class.getName(), charge.getComponent().getClassName());
        assertEquals(Arrays.asList("4401000101"), charge.getStringArrayListExtra("pileno"));
        // Pressing start must leave exactly one charge record for the member on the server.
        assertEquals(1, TestApp.server.state.members.get("13800138000").list("charges").size());
    }

    @Test
    public void qrTextsAreReadIntoPileAndGun() throws WriterException {
        // Query, 12-digit path, key-value and pay-link forms all name the same pile, and the gun
        // comes out as the asserted extra: gun_number=2 gives "1", a trailing "02" gives "01", q=1
        // gives "1", and gunNo=0 gives "0".
        opensGun("https://qr-host.example/?terminal_number=4401000101&gun_number=2", "1");
        opensGun("https://qr-host.example/440100010102", "01");
        opensGun("type=cdz&code=4401000101&q=1", "1");
        opensGun("https://pay.example/c?pileNo=4401000101&gunNo=0&busType=charging", "0");
        // S5: the gun of a 21-character code is sent, not dropped
        opensGun("ABCDEFGHIJ44010001010", "1");

        // A pay link that names the device but no gun opens the gun chooser with both of the
        // pile's guns, "0" and "1", instead of a gun's details.
        scan("1", "https://pay.example/c?device=4401000101");
        Intent select = next();
        assertEquals(SelectActivity.class.getName(), select.getComponent().getClassName());
        assertEquals(Arrays.asList("0", "1"), ((ScanInfo) select.getSerializableExtra("scanInfo")).gunNos);

        // A key-value code without q, and a bare host with no pile, are each refused with a toast;
        // the two toast texts differ only by the trailing mark, so each wait matches its exact
        // text.
        scan("1", "type=cdz&code=4401000101");
        TestApp.await(() -> "无法识别该二维码!".equals(ShadowToast.getTextOfLatestToast()));
        scan("1", "http://qr-host.example");
        TestApp.await(() -> "无法识别该二维码".equals(ShadowToast.getTextOfLatestToast()));
        // Confirms that neither refusal queued a screen.
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
    }

    @Test
    public void closedPileAndLowBalanceAreRefused() throws WriterException {
        // A station status of Maintain makes the scan refuse the pile with a toast; the status
        // goes back to Normal afterwards so the balance check below reaches the pile.
        TestApp.server.state.station("1001").addProperty("status", "Maintain");
        scan("1", "https://qr-host.example/4401000101/1");
        TestApp.await(() -> "桩暂不开放!".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.server.state.station("1001").addProperty("status", "Normal");

        // A balance of 500 on the server is low enough to trigger the top-up dialog asserted
        // below.
        TestApp.server.state.members.get("13800138000").balance = 500;
        // Replaces the profile cached at login with an empty one before the scan.
        App.getInstance().setPersonInfo(new PersonInfo());
        scan("1", "https://qr-host.example/4401000101/1");
        // Waits for a dialog that actually holds the message view, not merely for any dialog.
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_msg) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您的账户余额不足10元,请先充值",
                ((android.widget.TextView) dialog.findViewById(R.id.tv_dialog_msg)).getText().toString());
        // Confirming the low-balance dialog leads to the top-up screen.
        dialog.findViewById(R.id.bt_dialog_ok).performClick();
        assertEquals(PayActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void typedPileWithoutGunOffersItsGuns() {
        ScanActivity scan = scanner("1");
        // ll_capture_qhs opens a popup where a pile number is typed by hand.
        scan.findViewById(R.id.ll_capture_qhs).performClick();
        View pop = shadowOf(App.getInstance()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.et_pileNo)).setText("004401000101");
        pop.findViewById(R.id.btn_sr_ok).performClick();
        Intent intent = next();
        assertEquals(SelectActivity.class.getName(), intent.getComponent().getClassName());
        SelectActivity select = Robolectric.buildActivity(SelectActivity.class, intent).setup().get();
        ListView guns = select.findViewById(R.id.lv_gun);
        assertEquals(2, guns.getAdapter().getCount());
        // The row view is made from the adapter so the click listener receives a real row;
        // position 1 picks the second gun, which arrives as gunno "1".
        guns.performItemClick(guns.getAdapter().getView(1, null, guns), 1, 1);
        Intent gun = next();
        assertEquals(TerminalDetailsActivity.class.getName(), gun.getComponent().getClassName());
        assertEquals("1", gun.getStringExtra("gunno"));
    }

    @Test
    public void scanForAnotherScreenReturnsTheText() throws WriterException {
        // Mark "0" hides the manual-entry button, and the scan finishes with result code 1 and the
        // text with its surrounding spaces and newline trimmed.
        ScanActivity scan = scan("0", "  NZ-CARD-0001 \n");
        assertEquals(View.GONE, scan.findViewById(R.id.ll_capture_qhs).getVisibility());
        TestApp.await(scan::isFinishing);
        assertEquals(1, shadowOf(scan).getResultCode());
        assertEquals("NZ-CARD-0001", shadowOf(scan).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aPictureWithoutACodeGivesNoResult() throws Exception {
        // A null text leaves the picture all white.
        ScanActivity scan = scan("1", null);
        // Twenty rounds of idling the main looper with 50 ms sleeps give the decode thread about a
        // second to post anything back before the checks.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50); // the camera's frames are decoded on the scan's own thread
        }
        // No vibration, toast, started screen or finishing together show that nothing was taken as
        // a read code.
        assertFalse(shadowOf((Vibrator) scan.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(App.getInstance()).getNextStartedActivity());
        assertFalse(scan.isFinishing());
    }
}
