/*
 * Drives a portrait QR scanner screen for charging piles and turns what it reads, or a pile and
 * gun number typed into a popup, into a pile query to the server. onResume opens the camera once
 * the preview surface exists. initCamera maps the on-screen crop box into camera pixels and
 * creates the CaptureActivityHandler. handleDecode receives decoded text, parses one of several
 * code layouts into a pile and gun number, and schedules a preview restart three seconds later.
 * Pile and gun numbers pass through commitNum, which requires a login token, and then scanCode,
 * whose reply opens terminal details, gun selection or payment, or shows an error; a "mark" extra
 * of "0" instead returns the raw text to the caller.
 */
package com.example.nzkjcdz.ui.scan.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.scaner.CaptureActivityHandler;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.scan.bean.ScanInfo;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.ui.shopping.activity.ShoppingActivity;
import com.example.nzkjcdz.ui.site.activity.TerminalDetailsActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zbar.lib.CameraManager;
import com.zbar.lib.InactivityTimer;

import java.io.IOException;
import java.text.DecimalFormat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描界面
 */
public class ScanActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {


    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    /**
     * Created by initCamera only after the camera driver opens and set back to null in onPause.
     * getHandler returns it and handleDecode uses it to schedule the next preview, so null means
     * no scanning loop is running.
     */
    private CaptureActivityHandler handler;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume reads it to decide whether to
     * open the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    private static String qr_code;

    private boolean playBeep;
    private static final float BEEP_VOLUME = 0.50f;
    private InactivityTimer inactivityTimer;
    @BindView(R.id.capture_containter)
    LinearLayout mContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout mCropLayout;
    @BindView(R.id.btn_capture_light)
    Button mIvLight;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.ll_capture_qh)
    LinearLayout ll_capture_qh;
    @BindView(R.id.ll_capture_qhs)
    LinearLayout ll_capture_qhs;
    @BindView(R.id.capture_preview)
    SurfaceView surfaceView;

    @BindView(R.id.rl_scavenging)
    RelativeLayout rl_scavenging;
    @BindView(R.id.rl_fail)
    RelativeLayout rl_fail;
    @BindView(R.id.tv_fail)
    TextView tv_fail;

    private Context context;
    /**
     * Value of the "mark" intent extra read in initData. "0" switches both initData and
     * handleDecode into return-the-result mode.
     */
    private String mark;
    /**
     * Built on the first manual-entry request and reused afterwards, so the two text fields keep
     * their last typed values between openings.
     */
    public PopupWindow mPopupWindow;
    private EditText mEtNum;
    private EditText mEtNunNo;
    /**
     * Set by commitNum: true when the gun number was empty and replaced by "-1", false otherwise.
     */
    private boolean isGunNo;

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    protected void initData() {
        // Kept as a Context field because the permission request below casts it back to Activity.
        context=this;
        //注册订阅者
        EventBus.getDefault().register(this);
        titleBar.setTitle("二维码/终端号");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        ll_capture_qh.setOnClickListener(this);
        ll_capture_qhs.setOnClickListener(this);
        //获取相机权限
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
        initScanerAnimation();
        // CameraManager must be initialised with the application here, before onResume and
        // initCamera call CameraManager.get().
        CameraManager.init(getApplication());

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        mark = getIntent().getStringExtra("mark");
        Utils.out("mark",mark+"");
        //0：扫码结果直接返回给调用方
        if (mark.equals("0")){
            rb_home.setVisibility(View.GONE);
            ll_capture_qhs.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.bt_retry, R.id.bt_cancel, R.id.rb_home})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_cancel:
                finish();
                break;
            // Retry only swaps the failure panel for the scanning panel; the preview itself is
            // restarted by the delayed message that handleDecode posts.
            case R.id.bt_retry:
                rl_scavenging.setVisibility(View.VISIBLE);
                rl_fail.setVisibility(View.GONE);
                break;
            // Both bottom bars are hidden while the popup is open. The popup's dismiss listener
            // makes them visible again.
            case R.id.ll_capture_qhs:
                showInputNumberPop();
                ll_capture_qh.setVisibility(View.INVISIBLE);
                ll_capture_qhs.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_home:
                light();
                break;
            case R.id.btn_capture_light:
                light();
                break;
            default:
                break;
        }
    }



    /**
     * 显示终端号界面
     */
    private void showInputNumberPop() {
        // Builds the manual-entry popup the first time and reuses it after that. Every call
        // re-applies focus, outside-touch, the dismiss listener and the background, then shows the
        // popup directly below the title bar.
        View popupView = null;
        if (mPopupWindow == null) {
            popupView = View.inflate(App.getInstance(), R.layout.view_input_num, null);
            LinearLayout ll_capture_num = popupView.findViewById(R.id.ll_capture_num);
            // Tapping this container closes the popup without submitting anything.
            ll_capture_num.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
            mEtNum = popupView.findViewById(R.id.et_pileNo);
            mEtNunNo = popupView.findViewById(R.id.et_gunNo);
            mEtNum.requestFocus();
            Button btnCommit = popupView.findViewById(R.id.btn_sr_ok);

            // Submitting passes the trimmed pile and gun numbers to commitNum and closes the popup
            // whatever the outcome. An empty gun field is turned into "-1" there.
            btnCommit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String num = mEtNum.getText().toString().trim();
                    String Nunno = mEtNunNo.getText().toString().trim();
                    commitNum(num,Nunno);
                    if (mPopupWindow != null) {
                        mPopupWindow.dismiss();
                    }
                }
            });
            // Any touch on the popup root hides the soft keyboard. Returning false lets the same
            // touch continue to the views beneath.
            popupView.findViewById(R.id.rl_num_sr).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mEtNum.getWindowToken(), 0);
                    return false;
                }
            });
            // Starts at full screen size; on API 24 and later the height is replaced just before
            // showing.
            mPopupWindow = new PopupWindow(popupView, Utils.getScreenWidth(this), Utils.getScreenHeight(this));
        }
        mPopupWindow.setFocusable(true);
        // Focusable, outside-touchable and given a non-null background, so taps outside the
        // content and the back key can dismiss it, which then restores the bottom bars.
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ll_capture_qh.setVisibility(View.VISIBLE);
                ll_capture_qhs.setVisibility(View.VISIBLE);

            }
        });
        //透明背景
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Below API 24 the full-screen-sized popup is simply dropped below the title bar. From API
        // 24 the height is first cut to the space under the bar: on a 1920-pixel-high display with
        // the bar ending at y 210, the popup gets 1710 pixels.
        if (Build.VERSION.SDK_INT < 24) {
            /** 7.0以下：在titleBar下方弹出 */
            mPopupWindow.showAsDropDown(titleBar, 0, 0);
        } else {
            /** 7.0及以上：
             * Rect r 存放titleBar位置、大小等信息
             * height：弹窗高度 = 屏幕高度 - titleBar底部位置
             */
            Rect r = new Rect();
            // getGlobalVisibleRect fills r in window coordinates, so r.bottom is the first row
            // below the title bar.
            titleBar.getGlobalVisibleRect(r);
            Resources resources = titleBar.getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            int screenHeight = displayMetrics.heightPixels;
            int height = screenHeight - r.bottom;
            mPopupWindow.setHeight(height);
            mPopupWindow.showAsDropDown(titleBar, 0, 0);
        }

    }

    /**
     * 提交终端号
     *
     * @param num
     */
    private void commitNum(String num,String rid) {
        // Without a token the user gets a toast and is sent to login, and no request is made. With
        // a token, an empty gun number becomes the "-1" marker. scanCode's callbacks treat "-1" as
        // "no gun given" and send the user to gun selection instead of terminal details.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            showShortToast("您当前未登录,请先登录!");
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }else{
            // TextUtils.isEmpty treats null and "" alike, so both become "-1".
            if (TextUtils.isEmpty(rid)) {
                rid="-1";
                isGunNo=true;
            } else {
                isGunNo=false;
            }
            scanCode(num,rid);
        }


    }

    /***
     * 扫描二维码
     * @param deviceId
     */
    private void scanCode(String deviceId,String rid) {
        // Leading zeros are stripped before sending. For example, "000123" becomes "123", zeros
        // after the first non-zero digit are kept, and "0000" becomes an empty pile number.
        String new_deviceId = deviceId.replaceFirst("^(0+)", "");
        Utils.out("二维码转换","" + new_deviceId);
        // The wait dialog stays up until one of the two callbacks dismisses it.
        LoadUtils.showWaitProgress(this, "");
        // Request body holds pileNo, gunNo (a real number or "-1") and the login token, sent as
        // JSON to the querChargeRealy interface.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("pileNo", new_deviceId+"");
        jsonObject.addProperty("gunNo", rid);
        jsonObject.addProperty("token", App.getInstance().getToken());
        System.out.print("提交的内容桩体号;" + new_deviceId + "枪号:" + rid);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querChargeRealy).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    showShortToast("连接超时,请稍后再试!");
                    Utils.out("扫桩失败", "");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onPostResponse(final String result) {
                Utils.out("扫桩成功", result);
                LoadUtils.dissmissWaitProgress();
                try {
                    // Any exception while parsing or handling the reply is caught at the end of
                    // this callback and shown as a generic failure toast.
                    ScanInfo scanInfo = new Gson().fromJson(result, ScanInfo.class);
                    // failReason 0 means the pile was found and the scanning panel is shown again.
                    // Any other value is routed by code further down, and an unlisted code shows
                    // the server's msg text.
                    if (scanInfo.failReason == 0) {
                        rl_scavenging.setVisibility(View.VISIBLE);
                        rl_fail.setVisibility(View.GONE);
                        // Whether flag is true or false, a non-empty msg shows a low-balance
                        // dialog whose "continue charging" button still opens the charging screen.
                        // The two cases differ only when msg is empty: true goes straight on,
                        // false shows the failure panel.
                        if (scanInfo.flag) {
                            if (!(scanInfo.msg==null)&&!(scanInfo.msg.equals(""))){

                                DialogUtils dialog=new DialogUtils();
                                dialog.MoneyDialog(ScanActivity.this,"余额不足",scanInfo.msg,"充值","继续充电");
                                dialog.setListener(new DialogUtils.OnDialogClickListener() {
                                    @Override
                                    public void onSave() {
                                        // Recharge does nothing when no profile is loaded. League
                                        // members and memberType 2 get a toast instead of the
                                        // payment screen.
                                        PersonInfo personInfo=App.getInstance().getPersonInfo();
                                        if (personInfo==null){
                                            return;
                                        } else {
                                            if (personInfo.izLeaguer||personInfo.memberType==2){
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showShortToast("车队会员无需充值");
                                                    }
                                                });
                                            }else{
                                                Intent intent = new Intent(ScanActivity.this, PayActivity.class);
                                                startActivity(intent);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {
                                        // A real gun number opens terminal details for that pile
                                        // id and gun. The "-1" marker opens gun selection with the
                                        // whole ScanInfo.
                                        if (!rid.equals("-1")){
                                            //有枪号
                                            Intent intent=new Intent(App.getInstance(),TerminalDetailsActivity.class);
                                            intent.putExtra("pileid",scanInfo.pileId);
                                            intent.putExtra("gunno",rid);
                                            startActivity(intent);
                                        }else{
                                            //无枪号
                                            Intent intent = new Intent(ScanActivity.this, SelectActivity.class);
                                            intent.putExtra("scanInfo", scanInfo);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }else{
                                // No balance message: route at once, using the same gun-number
                                // rule as the dialog's continue button.
                                if (!rid.equals("-1")){
                                    //有枪号
                                    Intent intent=new Intent(App.getInstance(),TerminalDetailsActivity.class);
                                    intent.putExtra("pileid",scanInfo.pileId);
                                    intent.putExtra("gunno",rid);
                                    startActivity(intent);
                                }else{
                                    //无枪号
                                    Intent intent = new Intent(ScanActivity.this, SelectActivity.class);
                                    intent.putExtra("scanInfo", scanInfo);
                                    startActivity(intent);
                                }
                            }

                        } else {
                            if (!(scanInfo.msg==null)&&!(scanInfo.msg.equals(""))){
                                DialogUtils dialog=new DialogUtils();
                                dialog.MoneyDialog(ScanActivity.this,"余额不足",scanInfo.msg,"充值","继续充电");
                                dialog.setListener(new DialogUtils.OnDialogClickListener() {
                                    @Override
                                    public void onSave() {
                                        PersonInfo personInfo=App.getInstance().getPersonInfo();
                                        if (personInfo==null){
                                            return;
                                        } else {
                                            if (personInfo.izLeaguer||personInfo.memberType==2){
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        showShortToast("车队会员无需充值");
                                                    }
                                                });
                                            }else{
                                                Intent intent = new Intent(ScanActivity.this, PayActivity.class);
                                                startActivity(intent);
                                            }
                                        }

                                    }

                                    @Override
                                    public void onCancel() {
                                        if (!rid.equals("-1")){
                                            //有枪号
                                            Intent intent=new Intent(App.getInstance(),TerminalDetailsActivity.class);
                                            intent.putExtra("pileid",scanInfo.pileId);
                                            intent.putExtra("gunno",rid);
                                            startActivity(intent);
                                        }else{
                                            //无枪号
                                            Intent intent = new Intent(ScanActivity.this, SelectActivity.class);
                                            intent.putExtra("scanInfo", scanInfo);
                                            startActivity(intent);
                                        }
                                    }
                                });
                            }else{
                                // flag false with no message: show the failure panel in place of
                                // the scanning panel.
                                rl_fail.setVisibility(View.VISIBLE);
                                rl_scavenging.setVisibility(View.GONE);
                            }

                        }

                    } else {
                        // Mapped failure codes: 50504 shows that the pile is not open, and 40102
                        // clears the stored user status and shows a dialog. 50702 offers recharge
                        // and forwards ScanInfo to PayActivity, 50502 shows the server message on
                        // the failure panel, and 50000 shows an unknown-error toast.
                        if (scanInfo.failReason==50504){
                            showShortToast("桩暂不开放!");
                        }else if (scanInfo.failReason==40102){
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(ScanActivity.this);
                        }else if (scanInfo.failReason==50702){
                            DialogUtils dialog=new DialogUtils();
                            dialog.MoneyDialog(ScanActivity.this,"余额不足",scanInfo.message+"","充值","取消");
                            dialog.setListener(new DialogUtils.OnDialogClickListener() {
                                @Override
                                public void onSave() {
                                    PersonInfo personInfo=App.getInstance().getPersonInfo();
                                    if (personInfo==null){
                                        return;
                                    } else {
                                        if (personInfo.izLeaguer||personInfo.memberType==2){
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    showShortToast("车队会员无需充值");
                                                }
                                            });
                                        }else{
                                            Intent intent = new Intent(ScanActivity.this, PayActivity.class);
                                            intent.putExtra("scanInfo", scanInfo);
                                            startActivity(intent);
                                        }
                                    }
                                }
                                @Override
                                public void onCancel() {

                                }
                            });

                        } else if (scanInfo.failReason==50502){
                            rl_fail.setVisibility(View.VISIBLE);
                            tv_fail.setText(scanInfo.message+"");
                            rl_scavenging.setVisibility(View.GONE);
                        }else if (scanInfo.failReason==50000){
                            showShortToast("未知异常");
                        }else{
                            showShortToast( scanInfo.msg+"");
                        }

                    }
                } catch (Exception e) {
                    showShortToast("请求失败,请稍后再试!");
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);

    }


    @Override
    protected void onResume() {
        super.onResume();
        // If the surface survived from an earlier start, the camera opens right away. Otherwise
        // this activity registers as the surface callback, and surfaceCreated opens the camera.
        // The push-buffer type is what camera previews require on older platform versions.
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {

            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The decode loop is stopped and the handler dropped before the camera is released.
        // initCamera then builds a fresh handler on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Unregisters the EventBus subscription made in initData, so no BackScanEvent reaches this
        // activity after it is destroyed.
        inactivityTimer.shutdown();
        //解除订阅者
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults)
    {
        // The grant result is only passed on to the base class.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /***
     * 扫描动画效果 @方法名称:initScanerAnimation @参数:
     */
    private void initScanerAnimation() {
        // Scales the scan line vertically from 0 to full height around its top edge over 1200 ms.
        // It restarts forever (repeat count -1) with a linear interpolator, so the line sweeps at
        // constant speed.
        ImageView mQrLineView = (ImageView) findViewById(R.id.capture_scan_line);
        ScaleAnimation mAnimation = new ScaleAnimation(1f, 1f, 0F, 1f);
        mAnimation.setRepeatCount(-1);
        mAnimation.setRepeatMode(Animation.RESTART);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setDuration(1200);
        mQrLineView.startAnimation(mAnimation);
    }



    //获取屏幕的裁剪区域
    private int x = 0;
    private int y = 0;
    private int cropWidth = 0;
    private int cropHeight = 0;

    /**
     * These crop values are written by initCamera in camera preview pixels and stay 0 until the
     * camera has opened successfully; public accessors expose them outside the activity.
     */
    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getCropWidth() {
        return cropWidth;
    }

    public void setCropWidth(int cropWidth) {
        this.cropWidth = cropWidth;
    }

    public int getCropHeight() {
        return cropHeight;
    }

    public void setCropHeight(int cropHeight) {
        this.cropHeight = cropHeight;
    }

    /**
     * true means the flash is off. light() flips it on each call and keeps the flash radio
     * button's checked state in step.
     */
    private boolean flag = true;

    /**
     * 关闭或打开闪光灯
     */
    private void light() {
        if (flag == true) {
            flag = false;
            // 开闪光灯
            CameraManager.get().openLight();
            rb_home.setChecked(true);
        } else {
            flag = true;
            // 关闪光灯
            CameraManager.get().offLight();
            rb_home.setChecked(false);
        }
    }

    /**
     * 初始化照相机
     *
     * @param surfaceHolder
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Opens the driver, then scales the crop box from layout pixels to camera pixels. The
        // resolution's x and y are swapped, treating the preview as landscape against this
        // portrait layout.
        try {
            CameraManager.get().openDriver(surfaceHolder);
            Point point = CameraManager.get().getCameraResolution();
            int width = point.y;
            int height = point.x;

            // Example: a 1920x1080 resolution gives width 1080 and height 1920. With a 720x1280
            // container and a crop box at left 160, top 300, size 400x400, this yields x 240, y
            // 450 and a 600x600 crop. Integer division truncates.
            int x = mCropLayout.getLeft() * width / mContainer.getWidth();
            int y = mCropLayout.getTop() * height / mContainer.getHeight();

            int cropWidth = mCropLayout.getWidth() * width / mContainer.getWidth();
            int cropHeight = mCropLayout.getHeight() * height / mContainer.getHeight();

            setX(x);
            setY(y);
            setCropWidth(cropWidth);
            setCropHeight(cropHeight);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // An existing handler is kept, so repeated calls do not start a second decode loop.
        if (handler == null) {
            handler = new CaptureActivityHandler(ScanActivity.this);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The guard makes initCamera run once per surface lifetime even if the callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Cleared so the next onResume waits for a new surface instead of using a released one.
        hasSurface = false;
    }

    /**
     * Null before the camera opens, after a failed initCamera and after onPause.
     */
    public Handler getHandler() {
        return handler;
    }

    /**
     * 处理扫描结果
     *
     * @param result
     */
    public void handleDecode(String result) {
        try {

            Utils.out("二维码", result);
            inactivityTimer.onActivity();
            playBeepSoundAndVibrate();
            // The trimmed text is what every branch below parses.
            String code = result.trim();
            // In mode "0" the code is returned under "result" with result code 1 and the activity
            // finishes. The finally block still schedules a preview restart if a handler exists.
            if (mark.equals("0")){//0：扫码结果直接返回给调用方
                Intent intent=new Intent();
                intent.putExtra("result",code);
                setResult(1,intent);
                finish();
            }else{
                // Codes containing the QR host name come in two layouts: a query string with
                // terminal_number and gun_number, or pile and gun in the path after the host. In
                // both layouts the printed gun number is one higher than the one sent, so it is
                // decremented.
                if (code.contains("qr-host.example")){
                    final String[] new_qr = code.split("\\?");
                    Utils.out("分割的长度","" + new_qr.length);
                    String newResult = "";
                    if (new_qr.length>1){
                        newResult = new_qr[1];
                        // Example "…?terminal_number=123&gun_number=2": removing the first key
                        // gives "123&gun_number=2", and splitting on "=" gives "123&gun_number"
                        // and "2". Removing "gun_number" and then "&" leaves pile "123", and gun 2
                        // minus 1 formats as "1".
                        if (newResult.contains("terminal_number")) {
                            String result1 = newResult.replaceAll("terminal_number=", "");
                            String[] new_result = result1.split("\\=");
                            String terminal = new_result[0];
                            if (terminal.contains("gun_number")) {//终端号和枪号一起
                                String terminal2 = terminal.replaceAll("gun_number", "");
                                if (terminal2.contains("&")) {
                                    terminal = terminal2.replaceAll("&","");
                                }else{
                                    terminal = terminal2.replaceAll("gun_number", "");
                                }
                                Utils.out("第一段（桩号）","" + terminal);
                            }
                            String terminal1 = new_result[1];
                            if (!TextUtils.isEmpty(terminal1)) {
                                // Parsed as Double and formatted with pattern "0", so "2" is sent
                                // as "1". A non-numeric gun value throws and falls through to the
                                // catch below.
                                Double terminal2 = Double.valueOf(terminal1);
                                terminal2 = terminal2 - 1;
                                DecimalFormat df = new DecimalFormat("0");
                                String terminal3 = df.format(terminal2);
                                Utils.out("第二段（枪号）","" + terminal3);
                                System.out.print("terminal：" + terminal + "gun:" + terminal3);
                                commitNum(terminal, terminal3);
                            }
                        }
                    }else if (new_qr.length==1){
                        Utils.out("new_qr[0]","" + new_qr[0]);
                        // Path layout, after removing the host prefix. "123/2" splits into pile
                        // "123" and gun "1". A single segment such as "12345602" is cut before its
                        // last two characters, giving pile "123456" and gun "02" minus one, which
                        // is "1" padded to "01".
                        if (new_qr[0].contains("https://qr-host.example/")){
                            String newResult1 = new_qr[0].replaceAll("https://qr-host.example/", "");
                            String[] new_result = newResult1.split("\\/");
                            Utils.out("再分割的长度","" + new_result.length);
                            if (new_result.length>1){//桩号/枪号
                                String terminal = new_result[0];
                                String terminal1 = new_result[1];
                                if (!(TextUtils.isEmpty(terminal1))) {
                                    Double terminal2 = Double.valueOf(terminal1);
                                    terminal2 = terminal2 - 1;
                                    DecimalFormat df = new DecimalFormat("0");
                                    if (terminal2<10){
                                        String terminal3 = df.format(terminal2);
                                        System.out.print("terminal：" + terminal + "gun:" + terminal3);
                                        commitNum(terminal, terminal3);
                                    }else{
                                        String terminal3 = df.format(terminal2);
                                        System.out.print("terminal：" + terminal + "gun:" + terminal3);
                                        commitNum(terminal, terminal3);
                                    }


                                }
                            }else if (new_result.length==1){//后两位为枪号
                                String newResult2 = new_result[0];
                                // Needs at least two characters. A shorter segment makes substring
                                // throw, which the catch below reports as an unrecognised code.
                                String terminal = newResult2.substring(0, newResult2.length() - 2);
                                String terminal1 = newResult2.substring(newResult2.length() - 2, newResult2.length());
                                if (!(TextUtils.isEmpty(terminal1))) {
                                    Double terminal2 = Double.valueOf(terminal1);
                                    terminal2 = terminal2 - 1;
                                    DecimalFormat df = new DecimalFormat("0");
                                    // Values below 10 get a leading zero so the gun number keeps
                                    // two digits, e.g. "06" minus one becomes "05".
                                    if (terminal2<10){
                                        String terminal3 = df.format(terminal2);
                                        terminal3 = "0" + terminal3;
                                        System.out.print("terminal：" + terminal + "gun:" + terminal3);
                                        commitNum(terminal, terminal3);
                                    }else{
                                        String terminal3 = df.format(terminal2);
                                        System.out.print("terminal：" + terminal + "gun:" + terminal3);
                                        commitNum(terminal, terminal3);
                                    }

                                }
                            }else{
                                showShortToast("无法识别该二维码");
                            }

                        }else{
                            showShortToast("无法识别该二维码");
                        }


                    }else{
                        showShortToast("无法识别该二维码");
                    }
                }else if (code.contains("type=cdz&")){
                    // "type=cdz&" codes: removing "type=cdz&code=" turns "type=cdz&code=ABC&q=2"
                    // into "ABC&q=2", which splits into pile "ABC" and "q=2". The single character
                    // after "q=" is sent as the gun number, without adjustment.
                    String result2 = code.replaceAll("type=cdz&code=", "");
                    final String[] new_result = result2.split("\\&");
                    String firstResult = new_result[0];
                    String secondResult = new_result[1];
                    // Only a second piece containing "q=" leads to a submission.
                    if (secondResult.contains("q=")){
                        commitNum(firstResult, secondResult.substring(2,3));
                    }
                    Utils.out("new_result","firstResult" + firstResult + "secondResult" + secondResult.substring(2,3));
                }else{
                    // All other codes are split at "?". The query part may carry busType,
                    // pileNo/gunNo or device parameters, and text without "?" is handled by the
                    // length and path rules further down.
                    final String[] new_qr = code.split("\\?");
                    Utils.out("xin的长度","" + new_qr.length);
                    String newResult = "";
                    if (new_qr.length>1){
                        newResult = new_qr[1];
                        // Shopping codes have their key names removed and are split on "&". The
                        // first piece goes to ShoppingActivity as deviceNo.
                        if (newResult.contains("busType=shopping")){ //商城消费码
                            String result1 = newResult.replaceAll("busType=", "");
                            String result2 = result1.replaceAll("deviceId=", "");
                            String[] new_result = result2.split("&");
                            Intent intent=new Intent(App.getInstance(), ShoppingActivity.class);
                            intent.putExtra("deviceNo", new_result[0]);
                            startActivity(intent);
                        }else if (newResult.contains("busType=charging")){ //充电码
                            // Charging codes have the pileNo= and gunNo= keys removed and are
                            // split on "&". The first two pieces are submitted as pile and gun,
                            // and a single piece sends the whole code as pile with an empty gun.
                            String result1 = newResult.replaceAll("pileNo=", "");
                            String result2 = result1.replaceAll("gunNo=", "");
                            String[] new_result = result2.split("&");
                            if (new_result.length>1){
                                commitNum(new_result[0], new_result[1]);
                            }else{
                                commitNum(code, "");
                            }

                        }else if (newResult.contains("device=")){ //电柱码（桩体号）

                            // substring(7) drops the first seven characters, the length of
                            // "device=". A 17- or 18-character value is sent as the gun number
                            // with an empty pile. Any other length is sent as the pile with "-1".
                            String result2 = newResult.substring(7,newResult.length());
                            if (result2.length()==17 || result2.length()==18){ //17位码
                                Utils.out("示例商17位码",result2);
                                commitNum("", result2);
                            }else { //普通码
                                commitNum(result2, "-1");
                                Utils.out("示例商普通码",result2);
                            }
                        }else{
                            // Fallback query: "pileNo=P1&gunNo=2" becomes "P1&2", giving pile "P1"
                            // and gun "2". Without a second piece, the whole code goes as pile and
                            // commitNum turns the empty gun into "-1".
                            String result1 = newResult.replaceAll("pileNo=", "");
                            String result2 = result1.replaceAll("gunNo=", "");
                            String[] new_result = result2.split("&");
                            if (new_result.length>1){
                                commitNum(new_result[0], new_result[1]);
                            }else{
                                commitNum(code, "");
                            }
                        }
                    }else if (new_qr.length==1){
                        Utils.out("内容result",code);
                        // A 21-character code without "?" carries the pile in characters 10 to 19
                        // and a gun digit at the end. Here the gun is incremented, so a final "2"
                        // is sent as "3", and a non-digit final character throws into the catch
                        // below.
                        if (code.length() == 21){//充电码
                            String result2 = code.substring(10, 20);
                            String result3 = code.substring(code.length()-1);
                            int gun = Integer.valueOf(result3);
                            gun = gun + 1;
                            commitNum(result2, gun + "");
                        }else{
                            // Otherwise the last "/" segment is the pile number, e.g. "a/b/P9"
                            // sends "P9". Text without "/" is sent whole, and both go out with an
                            // empty gun that becomes "-1".
                            String[] new_qr2 = code.split("/");
                            if (new_qr2.length>1){
                                String newResult2 = new_qr2[new_qr2.length -1];
                                commitNum(newResult2, "");
                            }else {
                                commitNum(code, "");
                            }
                        }
                    }else{
                        showShortToast("无法识别该二维码");
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from parsing, substring or number conversion ends here as an
            // unrecognised-code toast.
            e.printStackTrace();
            showShortToast("无法识别该二维码!");
        } finally {
            // Runs after success, toast or exception alike, so scanning resumes three seconds
            // after every decoded result.
            if (handler != null) {
                handler.sendEmptyMessageDelayed(R.id.restart_preview, 3000);
            }
        }

    }

    /**
     * 扫码成功后震动
     */
    private void playBeepSoundAndVibrate() {
        // Only vibrates, for 200 ms; no sound is played here.
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }
    /**
     * 收到返回事件时关闭页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Finishes only for a non-null event whose isBack() is true. The subscription lasts from
        // initData to onDestroy and is delivered on the main thread.
        if (event != null) {
            if(event.isBack()){
                finish();
            }
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }



}
