/*
 * Hosts the app's main screen: four tabs of fragments in a pager that cannot be swiped, selected
 * through a radio group and matching layouts, plus two draggable floating views. One floating view
 * opens the live charging screen and the other counts down an active appointment. On creation it
 * builds the views, restores a saved token and, if one exists, asks the server for member info,
 * charging state and appointments. The replies send message codes to the handlers field, which is
 * the only place that shows or hides the floating views and starts the countdown. EventBus events
 * from other screens repeat these queries or switch tabs. A separate path checks the server
 * version, downloads a newer APK with a progress dialog and passes it to the system installer.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.activity.BespeakDetailsActivity;
import com.example.nzkjcdz.ui.bespeak.bean.JsonOneAppintment;
import com.example.nzkjcdz.ui.home.adapter.AdvertiseAdapter;
import com.example.nzkjcdz.ui.home.adapter.FunctionAdapter;
import com.example.nzkjcdz.ui.home.adapter.InformationAdapter;
import com.example.nzkjcdz.ui.home.bean.BroadcastInfo;
import com.example.nzkjcdz.ui.home.bean.FunctionInfo;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.home.event.Switch;
import com.example.nzkjcdz.ui.home.fragment.HomePageFragmentTest;
import com.example.nzkjcdz.ui.home.fragment.MyFragmentThree;
import com.example.nzkjcdz.ui.home.fragment.OrdersFragment;
import com.example.nzkjcdz.ui.home.util.NavigationBarUtil;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.bean.UpdateVersionInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.bean.WhetherIsChargeInfo;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;
import com.example.nzkjcdz.ui.site.bean.JsonallVehicles;
import com.example.nzkjcdz.ui.site.fragment.SiteListFragment;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.HorizontalProgressBarWithNumber;
import com.example.nzkjcdz.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页，底部导航切换各页面
 */
public class HomeTwoActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout ll_home, ll_service, ll_community, ll_personal;
    private RadioGroup radioGroup;
    private RadioButton rb_home, rb_service, rb_community, rb_personal;
    private ImageView iv_scan, imageView;
    private TextView textView, tv_list_key;
    private NoScrollViewPager viewPager;
    /**
     * version and version_two both get the server's version string in updateVersion: version is
     * compared with the installed one, and version_two is the label shown in the update dialog.
     * ChargindJson keeps the raw body of the last floating-ball query so the charging ball's click
     * handler can parse it again.
     */
    private String version, version_two, ChargindJson;
    private FunctionAdapter adapter;
    /**
     * Request code passed to EasyPermissions when write access to storage is missing at start-up.
     */
    private final int RC_WRITE_EXTERNAL_STORAGE = 111; // SDCar读写权限
    private HorizontalProgressBarWithNumber withNumber;
    private Button bt_install, button;
    private Banner banner_notice;
    private boolean isCharg = true;
    /**
     * Countdown for the appointment ball; it is replaced each time message 3 arrives and cancelled
     * in onDestroy.
     */
    private MyCountDownTimer mTimer;
    /**
     * AppointDuration is the remaining appointment time in seconds as sent by the server, and id
     * is the appointment bill id passed on to the details screen; appointBall sets both before it
     * sends message 3.
     */
    private int AppointDuration, id;
    /**
     * The fragments are created once with the activity; initView fixes their tab order.
     */
    private HomePageFragmentTest homePageFragmentTest = new HomePageFragmentTest();
    private SiteListFragment siteListFragment = new SiteListFragment();
    private ServiceFragment serviceFragment = new ServiceFragment();
    private OrdersFragment ordersFragment = new OrdersFragment();
    private MyFragmentThree myFragmentThree = new MyFragmentThree();
    /**
     * Pager contents; each fragment's index in this list is the tab index used by initFragment and
     * onBackEvent.
     */
    private ArrayList<BaseFragment> arrayList = new ArrayList<>();
    private ArrayList<FunctionInfo> mFunctionList = new ArrayList<>();
    private OkHttpClient okHttpClient;
    private InformationAdapter advertisementAdapter;
    private LoginInfo mLoginInfo;
    private WhetherIsChargeInfo chargeInfo;
    private AdvertiseAdapter advertiseAdapter;
    private SmartRefreshLayout mRefreshLayout;
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityGuangGao = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityHenghu = new ArrayList<>();
    private ArrayList<BroadcastInfo.DynamicsActivity> dynamicsactivityNewS = new ArrayList<>();
    private String cityName = "广州市";
    /**
     * Empty until an appointment reply sets it; while it is empty, tapping the appointment ball
     * does nothing.
     */
    private String appointStatusEnum = "";
    /**
     * Both GetBall and getAppintment assign this field; initView calls getAppintment second, so
     * the field ends up holding the appointment ball's view.
     */
    private SonnyJackDragView mSonnyJackDragView;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature and the window flags are applied before super.onCreate and
        // setContentView, because window features must be requested before any content is
        // installed.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarTransparent();
        super.onCreate(savedInstanceState);
        // On devices with a navigation bar, the root content view is adjusted by NavigationBarUtil
        // before the layout is set.
        if (NavigationBarUtil.hasNavigationBar(this)) {
            NavigationBarUtil.initActivity(findViewById(android.R.id.content));
        }
        setContentView(R.layout.test_main);
        initView();
        button = (Button) findViewById(R.id.button);
        // The update check only runs when write access to external storage is already granted,
        // because the downloaded APK is written to the storage root; otherwise the permission is
        // requested and nothing more happens here.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(App.getInstance(), perms)) {
            updateVersion();
        } else {
            EasyPermissions.requestPermissions(this, "应用更新需要读写SDCard的权限", RC_WRITE_EXTERNAL_STORAGE, perms);
        }
    }

    // TODO 更新版本
    private void updateVersion() {
        HttpSocket httpSocket = new HttpSocket();
        JsonObject object = new JsonObject();
        object.addProperty("appVersionType", "Android");

        // The request is asynchronous. The callback parses the reply into UpdateVersionInfo and
        // compares it with the installed versionName only when versionMap and its version are
        // non-null.
        httpSocket.setContentJson(object.toString())
                .setInterfaceName(RequestURL.getNewAppAppVersion)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("版本更新", "");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("版本更新json", result);
                        if (result != null) {
                            try {
                                UpdateVersionInfo updateVersionInfo = new Gson().fromJson(result, UpdateVersionInfo.class);

                                if (updateVersionInfo != null && updateVersionInfo.versionMap != null) {
                                    UpdateVersionInfo.AppVersion versionMap = updateVersionInfo.versionMap;
                                    version = versionMap.version;
                                    version_two = versionMap.version;
                                    if (version != null) {
                                        //获取当前版本
                                        String packageName = getPackageName();
                                        PackageManager packageManager = getPackageManager();
                                        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
                                        String version_now = packageInfo.versionName;

                                        // Only a strictly newer server version opens the dialog;
                                        // equal or older versions stay silent. Any exception lands
                                        // in the catch below, which only prints the stack trace
                                        // and shows no dialog; this includes a missing package
                                        // entry and a non-numeric version part from
                                        // compareVersion.
                                        if (compareVersion(version, version_now) > 0) {
                                            //有更新版本。
                                            showUpdateVersion(versionMap.toupdate, versionMap.depict, versionMap.url);
                                        }
                                    }
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    // 按点分段逐段比较版本号
    private int compareVersion(String latest, String installed) {
        // Splits both strings on dots and compares them part by part as integers, so the result is
        // negative, zero or positive like Integer.compare. Example: latest 1.10 against installed
        // 1.9 gives parts [1,10] and [1,9]. Index 0 ties and index 1 returns compare(10,9) = 1, so
        // an update is offered even though 1.10 sorts lower as text.
        String[] latestParts = latest.trim().split("\\.");
        String[] installedParts = installed.trim().split("\\.");
        // The loop runs to the length of the longer array and versionPart pads the shorter one
        // with zeros, so 2.0 and 2 compare equal and return 0.
        for (int i = 0; i < Math.max(latestParts.length, installedParts.length); i++) {
            int order = Integer.compare(versionPart(latestParts, i), versionPart(installedParts, i));
            if (order != 0) {
                return order;
            }
        }
        return 0;
    }

    // 缺少或为空的段按 0 计
    private static int versionPart(String[] parts, int i) {
        // Parts that are blank or past the end of the array count as 0. A non-numeric part makes
        // Integer.parseInt throw NumberFormatException, which goes up to the caller.
        return i < parts.length && !parts[i].trim().isEmpty() ? Integer.parseInt(parts[i].trim()) : 0;
    }

    /**
     * 提示去更新版本
     *
     * @param toupdate 是否必须更新
     * @param depict   更新文字描述
     * @param url      下载路径
     */
    private void showUpdateVersion(boolean toupdate, String depict, final String url) {
        // When the update is mandatory, the cancel label passed is null. A missing description is
        // replaced by the default text. The confirm button starts the download with the URL from
        // the server.
        DialogUtils dialogUtils = new DialogUtils();
        dialogUtils.showUpdateVersion(this, version_two + "", depict == null ? "修复已知bug" : depict, "立即更新", toupdate ? null : "取消");

        dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
            @Override
            public void onSave() {
                downloadAPK(url);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * Created with the activity, so it runs on the main looper. It turns download outcomes into
     * UI: 1 after a read or write error, 2 when the call itself fails, and 3 once the file is
     * fully written, which shows the install button in the progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showToast("下载出错,请确保网络正常!");
                    break;
                case 2:
                    showToast("下载失败,无法连接到网络!");
                    break;
                case 3://下载完毕
                    // bt_install only exists after downloadAPK has inflated the progress dialog,
                    // hence the null check.
                    if (bt_install != null) {
                        bt_install.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
        }

    };


    // TODO 下载更新包
    private void downloadAPK(final String url) {
        // Downloads the APK to a fixed file name in the external storage root, overwriting any
        // earlier copy, and shows a progress bar whose maximum is 100.
        okHttpClient = new OkHttpClient();
        final File file = new File(Environment.getExternalStorageDirectory(), "nzkj.apk");
        //TODO 弹出对话框（下载进度对话框）
        DialogUtils dialogUtils = new DialogUtils();
        View view = dialogUtils.showUpdateDialog(this);
        withNumber = (HorizontalProgressBarWithNumber) view
                .findViewById(R.id.horizontalProgressBar);
        bt_install = (Button) view.findViewById(R.id.bt_install);
        withNumber.setMax(100);

        // The install button lets the user start installing the same file again after the
        // automatic attempt.
        bt_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                installApk(file);
            }
        });
        final Request request = new Request.Builder().url(url).build();
        // enqueue runs these callbacks on an OkHttp worker thread, so results reach the UI as
        // message codes sent to mHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mHandler.sendEmptyMessage(2);
            }

            //TODO 根据结果下载文件
            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                //每次下载2048个字节
                byte[] bytes = new byte[2048];
                long len = 0;
                // 当前下载的长度
                long lenNow = 0;
                FileOutputStream fos = null;
                try {
                    inputStream = response.body().byteStream();
                    // contentLength is the size the server announces; it is the denominator of the
                    // progress percentage below.
                    final long total = response.body().contentLength();    //获取全长
                    fos = new FileOutputStream(file);
                    //TODO 使用循环将数据写进所创建的文件
                    while ((len = inputStream.read(bytes)) != -1) {
                        // 写进文件
                        fos.write(bytes, 0, (int) len);
                        lenNow += len;
                        // Float division, then truncation to int: after 1024 of 4096 bytes,
                        // progress is 0.25 * 100 = 25.
                        int progress = (int) (lenNow * 1.0f / total * 100);
                        Utils.out("下载进度", progress + "");
                        withNumber.setProgress(progress);
                    }
                    // The stream is flushed before signalling 3 and starting the installer, so the
                    // installer reads the complete file.
                    fos.flush();
                    mHandler.sendEmptyMessage(3);
                    //安装
                    installApk(file);
                } catch (Exception e) {
                    // Any exception while reading, writing or starting the installer is reported
                    // as code 1.
                    mHandler.sendEmptyMessage(1);
                } finally {
                    // Both streams are closed in finally whatever the outcome, and errors from
                    // close are ignored.
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    //TODO 安装应用
    private void installApk(File file) {
        //安装应用
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer activity start in its own task; the content type marks the
        // data as an Android package.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //判断是否是nougat以上版本，这里必须使用provider内容提供器的方式共享数据
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N on, file URIs cannot be shared with other apps. The file is therefore
            // exposed through the FileProvider whose authority is the package name plus .provider,
            // and read access is granted to the receiving installer.
            Uri contentUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 临时权限
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before N a plain file URI is passed.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 初始化点击事件
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void initView() {
        //注册广播
        EventBus.getDefault().register(this);
        // EventBus registration comes first so events posted from here on reach this activity;
        // onDestroy unregisters. Both floating views are created before any request goes out,
        // because the replies show or hide imageView and textView through handlers.
        GetBall();
        getAppintment();
        // Each tab has both a layout and a radio button wired to onClick, and both ids map to the
        // same tab index.
        ll_home = findViewById(R.id.ll_home);
        ll_home.setOnClickListener(this);
        ll_service = findViewById(R.id.ll_service);
        ll_service.setOnClickListener(this);
        ll_community = findViewById(R.id.ll_community);
        ll_community.setOnClickListener(this);
        ll_personal = findViewById(R.id.ll_personal);
        ll_personal.setOnClickListener(this);
        viewPager = findViewById(R.id.viewPager);
        radioGroup = findViewById(R.id.radioGroup);
        rb_home = findViewById(R.id.rb_home);
        rb_home.setOnClickListener(this);
        rb_service = findViewById(R.id.rb_service);
        rb_service.setOnClickListener(this);
        rb_community = findViewById(R.id.rb_community);
        rb_community.setOnClickListener(this);
        rb_personal = findViewById(R.id.rb_personal);
        rb_personal.setOnClickListener(this);
        banner_notice = findViewById(R.id.banner_notice);
        iv_scan = findViewById(R.id.iv_scan);
        iv_scan.setOnClickListener(this);

        // Swiping is turned off, so tabs only change through initFragment or onBackEvent, which
        // keeps the radio buttons in step with the pager. The offscreen limit of 4 covers all four
        // pages, so none is destroyed when switching.
        viewPager.setPagingEnabled(false);
        //预加载的页数
        viewPager.setOffscreenPageLimit(4);
        //添加到切换布局界面
        arrayList.add(homePageFragmentTest);

        // Tab 1 depends on the RequestURL.isZH flag: it is either the service fragment or the site
        // list fragment with isMap set to false. Either way the list has four entries: home, tab
        // 1, orders and personal.
        if (RequestURL.isZH) {
            rb_service.setText("服务");
            arrayList.add(serviceFragment);
        } else {
            rb_service.setText("找桩");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMap", false);
            siteListFragment.setArguments(bundle);
            arrayList.add(siteListFragment);
        }
        arrayList.add(ordersFragment);

        arrayList.add(myFragmentThree);


        // The adapter gets this same list, so the list's order defines the page positions.
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), arrayList));

        // Selecting tab 0 also sends the first IsCharging request, which happens before any saved
        // token is restored below.
        initFragment(0);

        String account = SPUtils.getSharedStringData(App.getInstance(), "account");
        String passWord = SPUtils.getSharedStringData(App.getInstance(), "passWord");

        String token = SPUtils.getSharedStringData(App.getInstance(), "token");
        Utils.out("RefreshMyEvent---token", TextUtils.isEmpty(token) ? "" : "***");
        // A saved token means an earlier login. It is restored into App, then member info,
        // charging state and appointment are queried and the personal tab is told to refresh.
        // Without a token, none of these requests are made here.
        if (!TextUtils.isEmpty(token)) {
            App.getInstance().setToken(token);
            getMemberInfo();
            getIsCharging();
            //传值到我的界面获取登陆用户的信息
            EventBus.getDefault().post(new RefreshMyEvent(true));
            //查询用户是否预约
            appointBall();
        }
    }

    /**
     * 查询用户是否预约
     */
    private void appointBall() {
        // Asks the server for the member's appointment bill for this seller, filtered by the
        // JinXingZhong status value.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        object.addProperty("sellerNo", Constants.SELLERNO);
        object.addProperty("appointStatus", "JinXingZhong");
        HttpSocket httpSocket = new HttpSocket();

        httpSocket.setInterfaceName("getAppointBill")
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("查询是否在预约预约失败!", "");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("查询是否在预约预约成功！", result);
                        // Parsing is not wrapped in try, and the branches below only run when the
                        // reply contains an appointment bill object.
                        if (result != null) {
                            Type type = new TypeToken<JsonOneAppintment>() {
                            }.getType();
                            JsonOneAppintment jsonOneAppintment = new Gson().fromJson(result.trim().toString(), type);
                            // With a bill present there are four outcomes. Data present with
                            // failReason 40102 shows the expired-login toast. Data present
                            // otherwise stores duration, id and status, then sends message 3. No
                            // data with 40001 shows the server's message. No data otherwise hides
                            // the appointment ball.
                            if (jsonOneAppintment.getAppointBillDto() != null) {
                                if (jsonOneAppintment.isDataPresence()) {    //判断有没有数据
                                    if (jsonOneAppintment.getFailReason() == 40102) {
                                        showToast("登录已过期,请重新登录");
                                    } else {
                                        //获取预约时间
                                        AppointDuration = jsonOneAppintment.getAppointBillDto().getAppointDuration();
                                        id = jsonOneAppintment.getAppointBillDto().getId();
                                        appointStatusEnum = jsonOneAppintment.getAppointBillDto().getAppointStatusEnum();
                                        //有预约信息
                                        Message message = new Message();
                                        // Message 3 is handled on the main thread, where the
                                        // countdown is created and the ball is shown.
                                        message.what = 3;
                                        handlers.sendMessage(message);
                                    }

                                } else {               //没有数据
                                    if (jsonOneAppintment.getFailReason() == 40001) {
                                        showToast(jsonOneAppintment.getMessage() + "");
                                    } else {
                                        if (textView != null) {
                                            //如果当前没有预约信息开始隐藏悬浮图
                                            textView.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    //TODO  这里获取下预约信息
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void getAppintment() {
        // Builds the appointment ball as a centred TextView that stays hidden until message 3
        // arrives; the countdown sets its text and background later.
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);//没有预约时不显示
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the appointment details only after appointBall has filled
                // appointStatusEnum, passing the bill id as a string.
                if (!appointStatusEnum.equals("")) {
                    Intent intent = new Intent(HomeTwoActivity.this, BespeakDetailsActivity.class);
                    intent.putExtra("appointBillId", id + "");
                    intent.putExtra("AppointStatusEnum", appointStatusEnum + "");
                    startActivity(intent);
                }
            }
        });
        // Uses the same builder settings as the charging ball (x 0, size 180 pixels, no edge
        // snapping) but sits lower, at y 1000 pixels instead of 800.
        mSonnyJackDragView = new SonnyJackDragView.Builder()
                .setActivity(this)//Activity
                .setDefaultLeft(0) //e悬浮球默认x轴位置，单位为像素
                .setDefaultTop(1000)//e悬浮球默认y轴位置，单位为像素
                .setNeedNearEdge(false)                  //是否自动吸附在边缘
                .setSize(180)                            //悬浮球大小，单位为像素
                .setView(textView)                    //悬浮球View
                .build();                                //必须写，完成创建
    }

    /**
     * Checks exactly one of the four radio buttons, moves the pager to the given index and
     * refreshes the charging ball through IsCharging; an index outside 0 to 3 does nothing.
     */
    private void initFragment(int index) {
        switch (index) {
            case 0:
                rb_home.setChecked(true);
                rb_community.setChecked(false);
                rb_personal.setChecked(false);
                rb_service.setChecked(false);
                viewPager.setCurrentItem(0);
                IsCharging();
                break;
            case 1:
                rb_service.setChecked(true);
                rb_community.setChecked(false);
                rb_personal.setChecked(false);
                rb_home.setChecked(false);
                viewPager.setCurrentItem(1);
                // On tab 1 the charging query is only sent when a token exists; otherwise
                // RefreshMyEvent(true) is posted instead.
                if (App.getInstance().getToken() != null) {
                    IsCharging();
                } else {
                    EventBus.getDefault().post(new RefreshMyEvent(true));
                }
                break;
            case 2:
                rb_community.setChecked(true);
                rb_service.setChecked(false);
                rb_personal.setChecked(false);
                rb_home.setChecked(false);
                viewPager.setCurrentItem(2);
                IsCharging();
                break;
            case 3:
                rb_service.setChecked(false);
                rb_community.setChecked(false);
                rb_home.setChecked(false);
                // The personal tab is told to reload user data before the charging query is sent.
                rb_personal.setChecked(true);
                viewPager.setCurrentItem(3);
                //传值到我的界面获取登陆用户的信息
                EventBus.getDefault().post(new RefreshMyEvent(true));
                IsCharging();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Layout and radio clicks map to the same tab index. The scan icon checks the member's
        // status through isCharge when a token exists and opens LoginActivity otherwise. The
        // tv_list_key case does nothing.
        switch (v.getId()) {
            case R.id.ll_home:
            case R.id.rb_home:
                initFragment(0);
                break;
            case R.id.ll_service:
            case R.id.rb_service:
                initFragment(1);
                break;
            case R.id.ll_community:
            case R.id.rb_community:
                initFragment(2);
                break;
            case R.id.ll_personal:
            case R.id.rb_personal:
                initFragment(3);
                break;
            case R.id.iv_scan:
                if (App.getInstance().getToken() != null) {
                    isCharge();
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }

                break;
            case R.id.tv_list_key:
                break;
            default:
                break;
        }
    }

    //首页接收其它fragment跳转
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(Switch addBack) {
        // Item 0 selects tab 1 directly without calling initFragment, so no charging query is sent
        // on this path; other items are ignored.
        if (addBack.getItem().equals("0")) {
            rb_service.setChecked(true);
            rb_community.setChecked(false);
            rb_personal.setChecked(false);
            rb_home.setChecked(false);
            viewPager.setCurrentItem(1);
        }
    }

    /**
     * 注释：沉浸式状态栏
     */
    private void SetStatusBar() {
        // Requests no title and, from API 21 on, clears the translucency flags, lets content draw
        // behind both system bars and makes both bars transparent.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 顶部悬浮球
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void GetBall() {
        // Builds the charging ball as an image that stays hidden until a charging query sends
        // message 1.
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setImageResource(R.mipmap.details);
        imageView.setVisibility(View.GONE);//默认影藏
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parses the last stored floating-ball reply again instead of querying the server;
                // if no reply has been stored yet, a connection-failure toast is shown.
                if (ChargindJson != null) {
                    //跳转到充电中心
                    WhetherIsChargeInfo ChargingInfo = new Gson().fromJson(ChargindJson, WhetherIsChargeInfo.class);
                    String chargeStatus = ChargingInfo.chargeStatus;
                    if (chargeStatus != null && !chargeStatus.equals("")) {
                        // Only a Charging status opens ChargeActivity. The bills are flattened
                        // into three parallel lists, so index i in busId, pileno and gunno
                        // describes the same bill.
                        if (ChargingInfo.chargeStatus.equals("Charging")) {
                            Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                            ArrayList<String> busidlist = new ArrayList<>();
                            ArrayList<String> pilenoList = new ArrayList<>();
                            ArrayList<String> gunnoList = new ArrayList<>();
                            for (WhetherIsChargeInfo.BillRunBindInfoS b : ChargingInfo.billlist) {
                                busidlist.add(b.busid);
                                pilenoList.add(b.pileno);
                                gunnoList.add(b.gunno);
                            }
                            intent.putStringArrayListExtra("busId", busidlist);
                            intent.putStringArrayListExtra("pileno", pilenoList);
                            intent.putStringArrayListExtra("gunno", gunnoList);
                            startActivity(intent);
                        }
                    }
                } else {
                    showToast("连接失败,请稍后再试!");
                }


            }
        });
        // Positioned at x 0 and y 800 pixels with a size of 180 pixels and no edge snapping; it
        // sits above the appointment ball.
        mSonnyJackDragView = new SonnyJackDragView.Builder()
                .setActivity(this)//Activity
                .setDefaultLeft(0) //e悬浮球默认x轴位置，单位为像素
                .setDefaultTop(800)//e悬浮球默认y轴位置，单位为像素
                .setNeedNearEdge(false)                  //是否自动吸附在边缘
                .setSize(180)                            //悬浮球大小，单位为像素
                .setView(imageView)                    //悬浮球View
                .build();                                //必须写，完成创建

    }

    /**
     * 获取会员信息
     */
    private void getMemberInfo() {
        // Sends the token. On failReason 0 the icon path is turned into an absolute http URL on
        // RequestURL.URL before the PersonInfo is stored in App for other screens.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        final HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.getMemberInfo)
                .setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("用户信息失败", "");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("用户信息", result);
                        if (result != null) {
                            try {
                                JSONObject object = new JSONObject(result);
                                // getInt throws when failReason is missing; the catch below
                                // swallows that, and the stored PersonInfo stays unchanged.
                                int failReason = object.getInt("failReason");
                                if (failReason == 0) {
                                    PersonInfo personInfo = new Gson().fromJson(result, PersonInfo.class);
                                    personInfo.icon = "http://" + RequestURL.URL + personInfo.icon;
                                    App.getInstance().setPersonInfo(personInfo);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    //TODO 查询是否充电
    private void getIsCharging() {
        // Queries the same floating-ball endpoint as IsCharging but skips empty bodies. Free hides
        // the ball; Charging shows it only when billNoList has fewer than two entries. Any other
        // status, or a non-zero failReason, leaves the ball as it is.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        final HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.xuanfuqiu).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取悬浮球失败", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取悬浮球成功！", result);
                if (!TextUtils.isEmpty(result)) {
                    // The raw body is stored before parsing so the ball's click handler can
                    // rebuild the bill lists later.
                    ChargindJson = result;
                    chargeInfo = new Gson().fromJson(result, WhetherIsChargeInfo.class);
                    if (chargeInfo.failReason == 0) {
                        if (chargeInfo.chargeStatus.equals("Free")) {
                            Utils.out("是否充电：", "没有充电");
                            Message message = new Message();
                            message.what = 2;
                            handlers.sendMessage(message);
                        } else if (chargeInfo.chargeStatus.equals("Charging")) {
                            if (chargeInfo.billNoList.size() < 2) {
                                Message message = new Message();
                                message.what = 1;
                                handlers.sendMessage(message);
                            }

                        }
                    }
                }
            }
        }).star(socket);
    }

    /**
     * Main-thread dispatcher for the floating views. 1 shows the charging ball, 2 hides it, 3
     * restarts the appointment countdown and shows its ball, and 4 hides the appointment ball.
     * Network callbacks send these codes instead of touching the views themselves.
     */
    private Handler handlers = new Handler() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                imageView.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                if (imageView != null) {
                    imageView.setVisibility(View.GONE);
                }

            } else if (msg.what == 3) { //有预约的时候显示预约悬浮球
                // Any running countdown is cancelled first, so two timers never write to the same
                // TextView.
                if (mTimer != null) {
                    mTimer.cancel();
                }
                //获取预约时间转为毫秒
                long time = Long.parseLong(String.valueOf(AppointDuration)) * 1000;
                mTimer = new MyCountDownTimer(time, 1000);
                mTimer.start();
                textView.setVisibility(View.VISIBLE);
                // More than 300 seconds left starts on the green background. 300 or fewer starts
                // on the other background, which onTick also switches to once 300 seconds remain.
                if (AppointDuration > 300) {
                    textView.setBackground(getResources().getDrawable(R.drawable.djs_green_bg));
                } else {
                    textView.setBackground(getResources().getDrawable(R.drawable.djs_bg));
                }
            } else if (msg.what == 4) {
                if (textView != null) {
                    textView.setVisibility(View.GONE);
                }
            }

        }
    };

    /**
     * 充电请球
     *
     * @param charing
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(IsCharing charing) {
        // Branches on the event's message. 0 hides the charging ball. 1 queries charging again and
        // hides the appointment ball. 2 queries the appointment again, posting RefreshMyEvent
        // first when no token is set. 3 hides the appointment ball. 200 shows a decryption-failure
        // toast. QrCode and any other value do nothing. The check for 0 is separate from the chain
        // that follows.
        if (charing.getMsg().equals("0")) {
            imageView.setVisibility(View.GONE);
        }
        if (charing.getMsg().equals("1")) {
            getIsCharging();
            textView.setVisibility(View.GONE);
        } else if (charing.getMsg().equals("2")) {
            if (App.getInstance().getToken() == null) {
                EventBus.getDefault().post(new RefreshMyEvent(true));
                appointBall();
            } else {
                appointBall();
            }
        } else if (charing.getMsg().equals("3")) {
            textView.setVisibility(View.GONE);
        } else if (charing.getMsg().equals("200")) {
            showToast("解密失败!");
        } else if (charing.getMsg().equals("QrCode")) {

        }
    }


    /**
     * 是否充电
     */

    private void isCharge() {
        // A wait indicator is shown until one of the two callbacks dismisses it.
        LoadUtils.showWaitProgress(this, "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        final HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.querMemberStatus).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("获取用户状态失败", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取会员充电状态成功", result);
                LoadUtils.dissmissWaitProgress();
                WhetherIsChargeInfo chargeInfo = new Gson().fromJson(result, WhetherIsChargeInfo.class);
                // Free and Offline both open the scanner with mark 1. Charging opens
                // ChargeActivity with the bills as three parallel lists. failReason 40102 clears
                // the stored user state and shows the login-expired dialog, and any other
                // failReason shows a generic failure toast. Other statuses with failReason 0 do
                // nothing.
                if (chargeInfo.failReason == 0) {
                    if (chargeInfo.chargeStatus.equals("Free")) {
                        Intent intent = new Intent(HomeTwoActivity.this, ScanActivity.class);
                        intent.putExtra("mark", "1");
                        startActivity(intent);
                    } else if (chargeInfo.chargeStatus.equals("Charging")) {
                        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                        ArrayList<String> busidlist = new ArrayList<>();
                        ArrayList<String> pilenoList = new ArrayList<>();
                        ArrayList<String> gunnoList = new ArrayList<>();
                        for (WhetherIsChargeInfo.BillRunBindInfoS b : chargeInfo.billlist) {
                            busidlist.add(b.busid);
                            pilenoList.add(b.pileno);
                            gunnoList.add(b.gunno);
                        }
                        intent.putStringArrayListExtra("busId", busidlist);
                        intent.putStringArrayListExtra("pileno", pilenoList);
                        intent.putStringArrayListExtra("gunno", gunnoList);
                        startActivity(intent);
                    } else if (chargeInfo.chargeStatus.equals("Offline")) {
                        Intent intent = new Intent(HomeTwoActivity.this, ScanActivity.class);
                        intent.putExtra("mark", "1");
                        startActivity(intent);
                    }
                } else if (chargeInfo.failReason == 40102) {
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(HomeTwoActivity.this);
                } else {
                    showToast("请求失败,请稍后再试!");
                }
            }
        }).star(socket);

    }


    /**
     * 登录更新数据
     *
     * @param username 用户名
     * @param password 登录密码
     */
    private void login(final String username, final String password) {
        // Sends the member number and the MD5 digest of the password, with clientFlag 1. On
        // failReason 0 the photo path becomes an absolute http URL, the login is saved and
        // LoginEvent(true) is posted; onLoginEvent turns that into a vehicle check.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientFlag", "1");
        jsonObject.addProperty("password", Md5Security.getMD5(password));
        jsonObject.addProperty("memberNo", username);

        final HttpSocket httpSocket = new HttpSocket();
        httpSocket
                .setInterfaceName(RequestURL.login)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("登录结果", result);
                        if (result != null) {
                            try {
                                JSONObject object = new JSONObject(result);
                                int failReason = object.getInt("failReason");
                                if (failReason == 0) {
                                    Gson gson = new Gson();
                                    mLoginInfo = gson.fromJson(result, LoginInfo.class);
                                    mLoginInfo.photoPath = "http://" + RequestURL.URL + mLoginInfo.photoPath;
                                    saveUserData(username, password);
                                    EventBus.getDefault().post(new LoginEvent(true));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .star(httpSocket);
    }

    /**
     * 保存用户信息
     */
    private void saveUserData(String username, String password) {
        // Depends on login having just set mLoginInfo. Stores it and its token in App, then writes
        // the credentials to shared preferences.
        App.getInstance().setLoginInfo(mLoginInfo);
        App.getInstance().setToken(mLoginInfo.token);
        SPUtils.setSharedStringData(App.getInstance(), "userName", username);
        SPUtils.setSharedStringData(App.getInstance(), "pasaccountsWord", password);
        SPUtils.setSharedStringData(App.getInstance(), "", username);
    }


    /**
     * 充电查询
     */
    private void IsCharging() {
        // Differs from getIsCharging in two ways: a null parse result shows a failure toast, and
        // any Charging status shows the ball whatever the number of bills.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.xuanfuqiu).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("获取悬浮球失败", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取悬浮球成功！", result);
                // A null body leaves ChargindJson null, so a later tap on the charging ball shows
                // the failure toast.
                ChargindJson = result;
                chargeInfo = new Gson().fromJson(result, WhetherIsChargeInfo.class);
                if (chargeInfo != null) {
                    if (chargeInfo.failReason == 0) {
                        if (chargeInfo.chargeStatus.equals("Free")) {
                            Utils.out("是否充电：", "没有充电");
                            Message message = new Message();
                            message.what = 2;
                            handlers.sendMessage(message);

                        } else if (chargeInfo.chargeStatus.equals("Charging")) {
                            Message message = new Message();
                            message.what = 1;
                            handlers.sendMessage(message);
                        }
                    }
                } else {
                    showToast("请求失败,请稍后再试!");
                }
            }
        }).star(socket);
    }

    /**
     * time[0] is the latest back press in milliseconds and time[1] the one before it; both start
     * at zero.
     */
    private long[] time = new long[2];//0 代表这一次 1代表上一次

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press posts IsCharing 100 for other subscribers. Presses at 5000 and 5600 ms
        // differ by 600, which is under 1000, so the activity finishes and the process is killed;
        // otherwise a hint toast is shown. The method returns true for every key, so no key event
        // goes on to default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new IsCharing("100"));
            time[1] = time[0];
            time[0] = System.currentTimeMillis();
            if (time[0] - time[1] < 1000) {
                finish();
                // 杀死该应用进程
                android.os.Process.killProcess(android.os.Process.myPid());
            } else {
                showToast("再按一次退出");
            }
        }
        return true;
    }

    /**
     * 设置状态栏透明
     */
    private void setStatusBarTransparent() {
        // On API 21 and up, content is laid out behind a transparent status bar. On 19 and 20 only
        // the translucent-status flag is set. Older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);

        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in initView. The countdown is cancelled so it
        // stops ticking against this activity's TextView.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public void showToast(String text) {
        // Uses the application context and centres the toast on the screen.
        Toast tenmintoast = Toast.makeText(App.getInstance(), text, Toast.LENGTH_SHORT);
        tenmintoast.setGravity(Gravity.CENTER, 0, 0);
        tenmintoast.show();
    }

    //  登录了从后台拿是否有车辆
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent messageEvent) {
        // Only a successful login starts the vehicle lookup; exceptions thrown while building the
        // request are printed and ignored.
        if (messageEvent.isLogin()) {
            try {

                getVehicle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * 获取车辆信息
     */
    private void getVehicle() {
        // On failReason 0 with an empty vehicle list, the add-vehicle dialog is shown. A failed
        // call dismisses any wait indicator and shows a connection toast.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        final HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.getCarInfo).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                try {
                    LoadUtils.dissmissWaitProgress();
                    showToast("连接失败,请稍后再试!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("获取我的所有车辆", result);
                if (!TextUtils.isEmpty(result)) {
                    Type type = new TypeToken<JsonallVehicles>() {
                    }.getType();
                    JsonallVehicles jsonallVehicles = new Gson().fromJson(result.trim().toString(), type);
                    //判断所有车辆
                    if (jsonallVehicles.getFailReason() == 0 && jsonallVehicles.getVehicleDtos().size() == 0) {
                        getVehicleShow();

                    }
                }
            }
        }).star(socket);
    }

    //获取我的所有车辆为空弹框
    private void getVehicleShow() {
        // Full-width, centred dialog with a close icon and an add button. The add button dismisses
        // the dialog first and opens AddCarActivity only when a token is present.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view1 = View.inflate(this, R.layout.dialog_getvehicle, null);
        dialog.setContentView(view1);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.popDownToTop);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
        ImageView iv_close = view1.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btn_addcard = view1.findViewById(R.id.btn_addcard);
        btn_addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                if (App.getInstance().getToken() != null) {
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Drives the appointment ball's text once per tick and hides the ball when time runs out; it
     * reads the outer textView and mTimer.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    从开始调用start到倒计时完成并onFinish()方法被调用的毫秒数
         * @param countDownInterval 接收 onTick(long)回调的间隔时间（单位毫秒）
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // onFinish cancels whatever timer mTimer holds, which is this one unless message 3 has
            // replaced it.
            if (mTimer != null) {
                mTimer.cancel();
            }
            textView.setVisibility(View.GONE);
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        public void onTick(long millisUntilFinished) {
            if (textView != null) {
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setTextSize(13);
                // Remaining whole seconds are formatted as minutes and seconds: 125 seconds
                // becomes 02:05.
                long second = millisUntilFinished / 1000;
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                Date date = new Date(second * 1000);  //这里乘1000，是因为初始时间的单位是毫秒
                String format = formatter.format(date);

                textView.setText("剩余时间" + format);
                // At 300 seconds or fewer the background switches away from green; the colour is
                // applied again on every tick.
                if (second <= 300) {
                    textView.setBackground(getResources().getDrawable(R.drawable.djs_bg));
                    textView.setTextColor(Color.parseColor("#FFFFFF"));
                }

            }
        }
    }

    /**
     * Serves fragments by position straight from the list it is given, keeping a reference rather
     * than a copy, and reports the list's size as the page count.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<BaseFragment> list;


        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> Fragmentlist) {
            super(fm);
            this.list = Fragmentlist;
        }

        @Override
        public BaseFragment getItem(int position) {

            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


}
