/*
 * Shows one charging-point reservation, fetched by the appointBillId in the host activity's
 * intent, and lets the user cancel it, renew it, navigate to the station or start charging on the
 * reserved gun. initData registers with EventBus, loads the renewal terms (ReservationTime) and
 * the bill (GetResetvationDetails). The bill response fills the views, styles them by status,
 * starts the countdown through the handlers Handler and then calls GetGps for distance and travel
 * time. Starting a charge runs getGunDatilDatas, startCharge, getDatas1, repeated
 * queryIsChargeByBusId polls and isCharge, under a two-minute ChargeCountDownTimer and the
 * blocking dialog in show. Network callbacks, the two Handlers and EventBus events all read and
 * write shared fields such as gunno, pileno, busId, polling, isFree and AppointDuration.
 */
package com.example.nzkjcdz.ui.bespeak.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.NaviLatLng;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.adapter.JsonRenew;
import com.example.nzkjcdz.ui.bespeak.bean.CancelBespeakList;
import com.example.nzkjcdz.ui.bespeak.bean.JosnCancelAppointment;
import com.example.nzkjcdz.ui.bespeak.bean.JsonAppointmentListDetails;
import com.example.nzkjcdz.ui.bespeak.bean.JsonOneAppintment;
import com.example.nzkjcdz.ui.bespeak.event.CanAppointmentEvent;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.money.activity.PayActivity;
import com.example.nzkjcdz.ui.reservationrule.activity.ReservationRuleActivity;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.bean.IsChargeInfo;
import com.example.nzkjcdz.ui.scan.bean.StartChargingInfo;
import com.example.nzkjcdz.ui.scan.bean.WhetherIsChargeInfo;
import com.example.nzkjcdz.ui.site.activity.GPSNaviActivity;
import com.example.nzkjcdz.ui.site.activity.SiteDetailActivity;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.bean.JsonGPS;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.ui.site.bean.TerminalDetailsInfo;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 描述：预约详情。
 *
 */

public class BespeakDetailsFragment extends BaseFragment implements BGAOnRVItemClickListener, BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.tv_AppointStatusEnum)
    TextView tv_AppointStatusEnum;
    @BindView(R.id.tv_order_number)
    TextView tv_order_number;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_fwf)
    TextView tv_fwf;
    @BindView(R.id.tv_ylbalance)
    TextView tv_ylbalance;
    @BindView(R.id.tv_xybalance)
    TextView tv_xybalance;
    @BindView(R.id.tv_item_list_nav)
    TextView tv_item_list_nav;
    @BindView(R.id.bt_cancel)
    Button bt_cancel;
    @BindView(R.id.bt_charge)
    Button bt_charge;
    @BindView(R.id.bt_renew)
    Button bt_renew;
    @BindView(R.id.ll_appintment)
    LinearLayout ll_appintment;
    @BindView(R.id.tv_yycw)
    TextView tv_yycw;
    @BindView(R.id.ll_site_detail)
    LinearLayout ll_site_detail;
    @BindView(R.id.tv_ddzt)
    TextView tv_ddzt;
    @BindView(R.id.tv_distance)
    TextView tv_distance;
    @BindView(R.id.tv_Traveltime)
    TextView tv_Traveltime;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_blsj)
    TextView tv_blsj;
    /**
     * rl_show and tv_show form the error panel. It is made visible with a message when the bill
     * query fails or the server returns a non-zero failReason.
     */
    @BindView(R.id.rl_show)
    RelativeLayout rl_show;
    @BindView(R.id.tv_show)
    TextView tv_show;
    /**
     * tv_Ruless receives the reservation description text once ReservationTime has loaded it, by
     * way of handlers message 2.
     */
    @BindView(R.id.tv_Ruless)
    TextView tv_Ruless;

    /**
     * appointBillId from the launching intent. It must be set before GetResetvationDetails runs,
     * and it is sent again as the bill id in cancelAppointBill.
     */
    private String id;
    /**
     * In milliseconds. Serves both as the tick period of MyCountDownTimer and as the minimum gap
     * between accepted taps on the cancel-confirm button.
     */
    public static final long TIME_INTERVAL = 1000;//倒计时间隔
    /**
     * The reservation countdown. It is replaced each time handlers receives message 1, and it is
     * cancelled in onFinish and in onDestroy.
     */
    private MyCountDownTimer mTimer;//计时器
    /**
     * Renewal packages from the appointTime response. The list is cleared on every response, shown
     * through ReservationAdapterTwo in GorenewShow, and its isChecked flags are rewritten by
     * onItemChildClick.
     */
    private List<JsonReservation.RuleTwoBean> jsonReservationListtwo = new ArrayList<>();
    private Dialog dialog;
    private ReservationAdapterTwo reservationAdapterTwop;
    private Window window;
    private String desc;
    /**
     * Last successful getAppointBill response, null until then. GetGps and getGunDatilDatas read
     * pile fields from it directly, while the site-detail click checks it for null first.
     */
    private JsonAppointmentListDetails jsonAppointmentListDetails;
    /**
     * Status text from the launching intent. The status styling in GetResetvationDetails uses the
     * status carried in the server response instead.
     */
    private String AppointStatusEnum;
    /**
     * Reservation duration from the bill, kept as text in seconds. handlers multiplies it by 1000,
     * so "900" becomes a 900000 ms countdown that first shows "15:00".
     */
    private String appointTime;
    /**
     * Stays 0 until a renewal or appointBall sets it. While it is 0, handlers message 1 counts
     * down from appointTime; otherwise it restarts the countdown from this value in seconds.
     */
    private int AppointDuration = 0;
    /**
     * Bill busId as text. Gorenew sends it as busId to continueAppointBill.
     */
    private String billNo;
    private String telephone;
    private String Name;
    private String Latitude;
    private String Longitude;
    private String Street;
    /**
     * Package time and cost chosen in the GorenewShow grid; reservationCost shows "未选择" until a
     * package is tapped.
     */
    private String reservationTimetwo;
    private int CancelDaily;
    /**
     * Kept as fields because the cancel popup creates these views, and Cancelappointment later
     * reads the reason text and re-enables the confirm button after the request.
     */
    private EditText et_release_content;
    private Button bt_ok;
    /**
     * Distance and travel time strings from the first route path. handlers message 4 divides them
     * by 1000 and by 60, so the text shown is in km and minutes.
     */
    private String Distance;
    private String time;
    /**
     * Counts charging-status polls for the current start attempt. It is reset to 0 before each
     * attempt, and queryIsChargeByBusId schedules another poll only while it is at most 15.
     */
    private int polling = 0;
    /**
     * Starts true and is not assigned anywhere else in this class, so the failure path of
     * getGunDatilDatas hides the wait progress.
     */
    private boolean isRefresh = true;

    /**
     * busId is the serial returned by startChargeVersion; gunno and pileno come from the
     * gun-detail response. All three are sent together in every queryIsChargeByBusId request.
     */
    private String busId;
    private String gunno;
    private String pileno;
    /**
     * Set when the gun reports charging. It gives isCharge exactly one extra 5 s retry when the
     * member status still reads Free or Offline, and it is cleared as that retry is scheduled.
     */
    private boolean isFree;
    /**
     * Countdown label inside the charging dialog. It is looked up in getDatas1 and updated each
     * second by ChargeCountDownTimer.
     */
    TextView tv_Countdown;
    /**
     * The blocking charging dialog shown by getDatas1. Every end of the start flow dismisses it.
     * isCharge checks it for null because startCharge can reach isCharge without getDatas1 having
     * run.
     */
    private AlertDialog show;
    private int isModels = 1;//充电模式，上传时 chargeMode 取 isModels - 1
    private String EndTime;
    private ChargeCountDownTimer chargeCountDownTimer;
    TerminalDetailsInfo detailsInfo;
    /**
     * Parsed as a double only when isModels is 2, 3 or 4, so it needs numeric text whenever one of
     * those modes is used.
     */
    private String limitValue = "";
    /**
     * renewCost is in hundredths of a yuan and renewLong is in minutes, as the renewal dialog
     * shows them. Both stay 0 until ReservationTime succeeds.
     */
    private int renewCost;
    private int renewLong;
    private double value;
    private String reservationCost = "未选择";
    /**
     * Time of the last accepted tap on the cancel-confirm button, used for the debounce in
     * CancelBespeak.
     */
    private long mLastClickTime = 0;
    /**
     * Gun details last handed to getDatas1, kept so later steps can refer to the gun being
     * started.
     */
    TerminalDetailsInfo detailsInfo1;

    /**
     * Bound to the Looper of the thread that creates the fragment. Network callbacks post here so
     * that view work runs on that thread. Message 1 (re)starts the reservation countdown, 2 shows
     * the rules text, 4 shows route distance and time, and 5 hides the charge button.
     */
    private Handler handlers = new Handler() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg) {
            //判断延时的任务
            if (msg.what == 1) {

                // Before any renewal, the countdown comes from the bill duration. For example,
                // appointTime "600" gives 600000 ms, so the first tick reads about "10:00".
                if (AppointDuration == 0) {
                    long milliseconds = Long.parseLong(appointTime) * 1000;
                    mTimer = new MyCountDownTimer(milliseconds, TIME_INTERVAL);
                    mTimer.start();
                } else {
                    // Stops the running countdown before replacing it, so two timers never update
                    // tv_time and finish the activity at the same time.
                    mTimer.cancel();
                    long milliseconds = Long.valueOf(AppointDuration) * 1000;
                    mTimer = new MyCountDownTimer(milliseconds, TIME_INTERVAL);
                    mTimer.start();

                }

            } else if (msg.what == 2) {
                tv_Ruless.setText("" + desc);
            } else if (msg.what == 5) {
                bt_charge.setVisibility(View.GONE);

            } else if (msg.what == 4) {

                // The pattern "0" rounds minutes to a whole number. For example, Distance "12345"
                // and time "1530" show "12.345km" and "26分钟" (25.5 rounded half-even).
                DecimalFormat df = new DecimalFormat("0");
                tv_distance.setText(Double.valueOf(Distance) / 1000 + "km");
                tv_Traveltime.setText(df.format(Double.valueOf(time) / 60) + "分钟");


            }
        }
    };
    /**
     * Runs delayed retries for the charge-start flow. Message 1 counts and repeats the busId poll,
     * 3 repeats the member-status check, and 2 shows the message of a CancelBespeakList passed in
     * msg.obj.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Incremented before each retry. Starting from 0, a gun that never reports
                    // charging is queried 17 times (the first call plus 16 retries 5 s apart)
                    // before the flow gives up.
                    polling++;
                    queryIsChargeByBusId(busId);
                    break;
                case 2:
                    CancelBespeakList cancelBespeakList = (CancelBespeakList) msg.obj;
                    showToast(cancelBespeakList.message);
                    break;
                case 3:
                    isCharge();//查看用户的充电状态
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutResource() {
        return R.layout.bespeakdetails_fragment;
    }

    /**
     * EventBus registration comes first so that IsCharing events, including ones this fragment
     * posts itself, reach onEventMainThread. The renewal-terms and bill requests then run
     * independently, so desc, renewCost and CancelDaily may still be empty when the bill is shown.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void initData() {

        EventBus.getDefault().register(this);
        ReservationTime();
        titleBar.setTitle("预约详情");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        // Extras come from the host activity's intent, not from fragment arguments, so the
        // activity must carry appointBillId and AppointStatusEnum.
        Intent intent = getActivity().getIntent();
        AppointStatusEnum = intent.getStringExtra("AppointStatusEnum");
        id = intent.getStringExtra("appointBillId");
        GetResetvationDetails();
    }

    /**
     * Fills tv_distance and tv_Traveltime in one of two ways. With a current location it asks the
     * AMap driving-route API asynchronously. Without one it falls back to a straight-line distance
     * and an estimate at 30 km/h.
     */
    private void GetGps() {

        OkHttpClient client = new OkHttpClient();
        NaviLatLng naviLatLng = App.getInstance().whereLocation;
        if (naviLatLng != null) {
            // AMap's web API expects each point as "longitude,latitude", so longitude is written
            // first for both origin and destination, which come from the pile in
            // jsonAppointmentListDetails.
            String url = "https://restapi.amap.com/v3/direction/driving?origin=" + naviLatLng.getLongitude()
                    + "," + naviLatLng.getLatitude() + "&destination=" +
                    jsonAppointmentListDetails.getAppointBillDto().getPile().getLongitude() + "," +
                    jsonAppointmentListDetails.getAppointBillDto().getPile().getLatitude() + "&extensions=all&output=json&key=YOUR_AMAP_WEB_KEY";
            Request request = new Request.Builder()
                    .url(url)
                    .method("GET", null)
                    .build();
            Call call = client.newCall(request);
            // OkHttp runs these callbacks on a background thread. The body is therefore read
            // there, and parsing and the handoff to handlers happen inside runOnUiThread.
            call.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Utils.out("高德", "请求路线距离和时间失败！");
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    final String data = response.body().string();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            JsonGPS gpsRep = new Gson().fromJson(data.trim().toString(), new TypeToken<JsonGPS>() {
                            }.getType());
                            String index = gpsRep.getStatus();
                            // Status "1" marks a successful route. Only the first path's distance
                            // and duration are kept, and message 4 writes them to the views.
                            if (index.equals("1")) {
                                Distance = gpsRep.getRoute().getPaths().get(0).getDistance();
                                time = gpsRep.getRoute().getPaths().get(0).getDuration();
                                Message message = new Message();
                                message.what = 4;
                                handlers.sendMessage(message);
                            } else {
                                showToast("请求高德路线距离和时间失败!");
                            }
                        }
                    });

                }
            });
        } else {
            //计算预约站点距离当前位置的距离
            LatLng latLng_yy = new LatLng(Double.valueOf(Latitude), Double.valueOf(Longitude));
            // Utils.getDistance returns kilometres as text; it is both shown and parsed for the
            // time estimate below.
            String distance = Utils.getDistance(latLng_yy);
            tv_distance.setText(distance + "km");
            double v = Double.parseDouble(distance);
            // Hours at 30 km/h, rounded to two decimals. For example, "12.5" km gives 0.4166,
            // rounded to 0.42; s1 is "0" and s2 is "42", so 42/100*60 = 25.2, shown as "25分钟".
            double fr = v / 30;
            BigDecimal bg = new BigDecimal(fr);
            float f = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            DecimalFormat df = new DecimalFormat("0");
            String str = String.valueOf(f);
            String[] strs = str.split("\\.");
            if (strs.length > 1) {
                String s1 = strs[0];//小时
                String s2 = strs[1];//小时的小数部分（百分位）
                // A single fractional digit means tenths. For example, 45 km gives 1.5 h, and "5"
                // is padded to "50", so the text becomes "1小时30分钟" rather than 3 minutes.
                if (s2.length() == 1) {
                    s2 = s2 + "0";
                }
                BigDecimal bg1 = new BigDecimal(s2);
                float f1 = bg1.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                double v2 = Double.valueOf(s1);
                if (v2 > 0) {
                    tv_Traveltime.setText(s1 + "小时" + df.format(f1 / 100 * 60) + "分钟");
                } else {
                    tv_Traveltime.setText(df.format(f1 / 100 * 60) + "分钟");
                }
            } else {
                tv_Traveltime.setText(str + "小时");
            }
        }
    }

    /**
     * 描述：预约详情接口。
     */

    private void GetResetvationDetails() {
        // Loads the bill for id and drives the first screen state. On failReason 0 it fills the
        // views on the UI thread, picks the status styling and starts the countdown for an active
        // bill, then asks for route data. Any other failReason shows the server message in the
        // error panel.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("appointBillId", id);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("getAppointBill").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                showToast("连接失败,请稍后再试!");
                Utils.out("查询预约详情失败!", "");
                rl_show.setVisibility(View.VISIBLE);
                tv_show.setText("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("查询预约详情成功！", responMsg);
                LoadUtils.dissmissWaitProgress();
                if (responMsg != null) {
                    Gson gson = new Gson();
                    jsonAppointmentListDetails = gson.fromJson(responMsg.trim().toString(), new TypeToken<JsonAppointmentListDetails>() {
                    }.getType());
                    // failReason 0 marks success. Any other value is treated as an error and shows
                    // the server's message in both the panel and a toast.
                    if (jsonAppointmentListDetails.getFailReason() == 0) {
                        // Stops here if the fragment is no longer attached, because the runnable
                        // below needs the activity and its views.
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void run() {
                                // Gun numbers 0 to 25 become the letters A to Z; any other number
                                // keeps its digits. For example, gun 3 on pile "P1" shows "P1-D枪".
                                String u = jsonAppointmentListDetails.getAppointBillDto().getGunNo() + "";
                                String name = jsonAppointmentListDetails.getAppointBillDto().getPile().getName();
                                billNo = jsonAppointmentListDetails.getAppointBillDto().getBusId() + "";
                                switch (u) {
                                    case "0":
                                        u = "A";
                                        break;
                                    case "1":
                                        u = "B";
                                        break;
                                    case "2":
                                        u = "C";
                                        break;
                                    case "3":
                                        u = "D";
                                        break;
                                    case "4":
                                        u = "E";
                                        break;
                                    case "5":
                                        u = "F";
                                        break;
                                    case "6":
                                        u = "G";
                                        break;
                                    case "7":
                                        u = "H";
                                        break;
                                    case "8":
                                        u = "I";
                                        break;
                                    case "9":
                                        u = "J";
                                        break;
                                    case "10":
                                        u = "K";
                                        break;
                                    case "11":
                                        u = "L";
                                        break;
                                    case "12":
                                        u = "M";
                                        break;
                                    case "13":
                                        u = "N";
                                        break;
                                    case "14":
                                        u = "O";
                                        break;
                                    case "15":
                                        u = "P";
                                        break;
                                    case "16":
                                        u = "Q";
                                        break;
                                    case "17":
                                        u = "R";
                                        break;
                                    case "18":
                                        u = "S";
                                        break;
                                    case "19":
                                        u = "T";
                                        break;
                                    case "20":
                                        u = "U";
                                        break;
                                    case "21":
                                        u = "V";
                                        break;
                                    case "22":
                                        u = "W";
                                        break;
                                    case "23":
                                        u = "X";
                                        break;
                                    case "24":
                                        u = "Y";
                                        break;
                                    case "25":
                                        u = "Z";
                                        break;
                                }
                                tv_yycw.setText(name + "-" + u + "枪");
                                tv_order_number.setText("订单号:" + jsonAppointmentListDetails.getAppointBillDto().getBusId());
                                tv_name.setText(jsonAppointmentListDetails.getAppointBillDto().getPile().getStationDto().getName());
                                tv_addr.setText("" + jsonAppointmentListDetails.getAppointBillDto().getPile().getStationDto().getStreet());
                                // Duration in seconds as text. The countdown (active bill) and the
                                // used-time display (finished bill) both multiply it by 1000.
                                appointTime = jsonAppointmentListDetails.getAppointBillDto().getAppointDuration() + "";
                                Latitude = jsonAppointmentListDetails.getAppointBillDto().getPile().getLatitude();
                                Longitude = jsonAppointmentListDetails.getAppointBillDto().getPile().getLongitude();
                                String appointmentStatus = jsonAppointmentListDetails.getAppointBillDto().getAppointStatusEnum() + "";
                                // Balance is in hundredths of a yuan: 1250 shows as "12.5元".
                                tv_ylbalance.setText(jsonAppointmentListDetails.getAppointBillDto().getBalance() / 100.0 + "元");

                                // Only these four status values restyle the screen; any other
                                // value leaves the layout's default state and starts no countdown.
                                if (appointmentStatus.equals("JinXingZhong")) {
                                    tv_AppointStatusEnum.setText("预约成功");
                                    tv_AppointStatusEnum.setTextColor(Color.parseColor("#29C151"));
                                    tv_ddzt.setText("进行中");
                                    tv_ddzt.setBackground(getContext().getResources().getDrawable(R.drawable.orderstatus_shape));
                                    tv_ddzt.setTextColor(Color.parseColor("#FFFFFF"));
                                    ll_time.setVisibility(View.VISIBLE);
                                    ll_appintment.setVisibility(View.VISIBLE);
                                    //计算倒计时
                                    Message msg = new Message();
                                    // Starts the countdown from appointTime, because
                                    // AppointDuration is still 0 unless a renewal or appointBall
                                    // has already set it.
                                    msg.what = 1;//定时跳转在这里改
                                    handlers.sendMessage(msg);
                                } else if (appointmentStatus.equals("YiWanCheng")) {

                                    tv_AppointStatusEnum.setText("预约已完成");
                                    tv_AppointStatusEnum.setTextColor(Color.parseColor("#29C151"));
                                    tv_ddzt.setText("已完成");
                                    tv_ddzt.setBackground(getContext().getResources().getDrawable(R.drawable.over_shape));
                                    tv_ddzt.setTextColor(Color.parseColor("#FFFFFF"));
                                    tv_blsj.setText("预约用时");
                                    ll_appintment.setVisibility(View.GONE);

                                    // Shows the used time as mm:ss by formatting the duration as
                                    // an epoch time. Minutes wrap at one hour, so 3700 s shows as
                                    // "01:40".
                                    long milliseconds = Long.valueOf(appointTime) * 1000;
                                    SimpleDateFormat sdf3 = new SimpleDateFormat("mm:ss");
                                    String date = sdf3.format(Long.valueOf(milliseconds));//Date转换成String
                                    tv_time.setText(date + "");

                                    // Broadcasts IsCharing("3") to other subscribers. This
                                    // fragment's own subscriber reacts only to "2", so it ignores
                                    // this event.
                                    EventBus.getDefault().post(new IsCharing("3"));


                                } else if (appointmentStatus.equals("YiQuXiao")) {

                                    tv_AppointStatusEnum.setText("预约已取消");
                                    tv_AppointStatusEnum.setTextColor(Color.parseColor("#727272"));
                                    tv_ddzt.setText("已取消");
                                    tv_ddzt.setBackground(getContext().getResources().getDrawable(R.drawable.cancel_shape));
                                    tv_ddzt.setTextColor(Color.parseColor("#666666"));
                                    ll_time.setVisibility(View.GONE);
                                    ll_appintment.setVisibility(View.GONE);
                                    tv_fwf.setVisibility(View.VISIBLE);
                                    EventBus.getDefault().post(new IsCharing("3"));

                                } else if (appointmentStatus.equals("ChaoShi")) {
                                    tv_AppointStatusEnum.setText("预约已超时");
                                    tv_AppointStatusEnum.setTextColor(Color.parseColor("#EE0000"));
                                    tv_ddzt.setText("已超时");
                                    tv_ddzt.setBackground(getContext().getResources().getDrawable(R.drawable.orderstatus_red_shape));
                                    tv_ddzt.setTextColor(Color.parseColor("#FFFFFF"));
                                    ll_time.setVisibility(View.GONE);
                                    ll_appintment.setVisibility(View.GONE);
                                    tv_fwf.setVisibility(View.VISIBLE);
                                    EventBus.getDefault().post(new IsCharing("3"));

                                }
                            }
                        });

                        // Called right after the UI runnable is queued. It reads the pile
                        // coordinates from jsonAppointmentListDetails, which has already been
                        // assigned above.
                        GetGps();

                    } else {
                        rl_show.setVisibility(View.VISIBLE);
                        tv_show.setText("" + jsonAppointmentListDetails.getMessage());
                        showToast("" + jsonAppointmentListDetails.getMessage());
                    }
                } else {
                    showToast("连接失败，请稍后再试!");
                }
            }
        }).star(httpSocket);
    }

    //根据枪号查询具体信息
    private void getGunDatilDatas() {
        // Triggered by the charge button. It looks up the reserved gun by pile id and gun number,
        // stores gunno and pileno, and hands the details to startCharge only when failReason is 0.
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("pileid", jsonAppointmentListDetails.getAppointBillDto().getPile().getId() + "");
        jsonObject.addProperty("gunno", jsonAppointmentListDetails.getAppointBillDto().getGunNo() + "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setContentJson(jsonObject.toString()).setInterfaceName(RequestURL.queryGunDatil).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                if (isRefresh) {
                    LoadUtils.dissmissWaitProgress();
                }
                Utils.out("查询桩详情失败", "");
                if (handler != null) {
                    handler.sendEmptyMessageDelayed(4, 10000);
                }
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("查询桩详情成功", responMsg);
                /*查询完桩详情之后呼出开启充电指令*/
                try {
                    Gson gson = new Gson();
                    TerminalDetailsInfo detailsInfo = gson.fromJson(responMsg, TerminalDetailsInfo.class);
                    gunno = detailsInfo.gunno;
                    pileno = detailsInfo.pileno;
                    if (detailsInfo.failReason == 0) {
                        startCharge(detailsInfo);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    LoadUtils.dissmissWaitProgress();
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(4, 10000);
                    }
                }
            }
        }).star(httpSocket);
    }

    //开启充电
    private void startCharge(TerminalDetailsInfo detailsInfo) {

        // Without a token, the user is sent to login and nothing else happens; the caller's wait
        // progress stays as it was.
        if (App.getInstance().getToken() == null) {
            //充电之前，先判断是否登录
            Intent intent = new Intent(App.getInstance(), LoginActivity.class);
            startActivity(intent);
        } else {

            // Resets the poll counter so this attempt gets its full retry budget in
            // queryIsChargeByBusId.
            polling = 0;
            // remindingTheAmount is a warning threshold in yuan, while both balances are in
            // hundredths. For example, accBalance "500" and availableBalance "300" give 5 + 3 = 8,
            // which is below a remind of "10", so the low-balance dialog appears. Empty or null
            // values count as 0.
            String s = detailsInfo.remindingTheAmount;
            if (s == null || s.equals("")) {
                s = "0";
            }
            double remind = Double.parseDouble(s);
            String accBalance = detailsInfo.accBalance;
            if (accBalance == null || accBalance.equals("")) accBalance = "0";
            String cash = detailsInfo.availableBalance;
            if (cash == null || cash.equals("")) cash = "0";
            if (Double.parseDouble(accBalance) / 100 + Double.parseDouble(cash) / 100 < remind) {
                LoadUtils.dissmissWaitProgress();
                DialogUtils dialogUtils = new DialogUtils();
                // "充值" opens PayActivity. "继续充电" refreshes the person info and continues with the
                // same member and gun-status rules as the sufficient-balance branch.
                dialogUtils.MoneyDialog(getActivity(), "余额不足", "您当前账户余额低于" + s + "元,建议先充值！", "充值", "继续充电");
                dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                    @Override
                    public void onSave() {
                        Intent intent = new Intent(App.getInstance(), PayActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onCancel() {
                        App.getInstance().getPersonInfo();
                        String gunStatus = detailsInfo.gunStatus;
                        if (detailsInfo.izMemberCharge) {//该用户属于会员用户
                            if (gunStatus.equals("CHARGEPREPARE")) {
                                getDatas1(detailsInfo);

                            } else {
                                isCharge();//查看用户的充电状态
                            }

                        } else {//非会员用户直接进入充电流程
                            getDatas1(detailsInfo);
                        }
                    }
                });
            } else {
                LoadUtils.dissmissWaitProgress();
                String gunStatus = detailsInfo.gunStatus;
                // A member charge is started only when the gun is in CHARGEPREPARE; otherwise the
                // current member charging status is checked. A non-member always goes straight to
                // starting.
                if (detailsInfo.izMemberCharge) {//该用户属于会员用户
                    if (gunStatus.equals("CHARGEPREPARE")) {
                        polling = 0;
                        getDatas1(detailsInfo);
                    } else {
                        isCharge();//查看用户的充电状态
                    }

                } else {//非会员用户直接进入充电流程
                    polling = 0;
                    getDatas1(detailsInfo);
                }
            }
        }
    }

    //开始充电
    private void getDatas1(TerminalDetailsInfo detailsInfo1) {
        // Starts the two-minute guard timer and the non-cancelable progress dialog before sending
        // the start command. Every result path except failReason 0 dismisses both, and failReason
        // 0 passes them on to polling.
        this.detailsInfo1 = detailsInfo1;
        // 60 * 2000 = 120000 ms, so tv_Countdown counts down from about 119. If polling has not
        // finished by then, onFinish closes the activity.
        chargeCountDownTimer = new ChargeCountDownTimer(60 * 2000, 1000);
        chargeCountDownTimer.start();
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        View view = View.inflate(getContext(), R.layout.charging_dialog, null);
        tv_Countdown = view.findViewById(R.id.tv_Countdown);
        builder.setView(view).create();
        builder.setCancelable(false);
        show = builder.show();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("gunNo", gunno);
        jsonObject.addProperty("pileNo", pileno);
        // chargeMode is isModels - 1, so the initial value of 1 sends mode 0 with no limitValue.
        // Modes 2 and 4 send limitValue * 100 and mode 3 sends limitValue * 60; for example, "1.5"
        // becomes "150.0" or "90.0".
        jsonObject.addProperty("chargeMode", isModels - 1);
        if (isModels == 1) {
        } else if (isModels == 2) {
            jsonObject.addProperty("limitValue", (Double.parseDouble(limitValue) * 10) * 10 + "");
        } else if (isModels == 3) {
            jsonObject.addProperty("limitValue", Double.parseDouble(limitValue) * 60 + "");
        } else if (isModels == 4) {
            jsonObject.addProperty("limitValue", (Double.parseDouble(limitValue) * 10) * 10 + "");
        }
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.startChargeVersion).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();
                Utils.out("开启充电失败", "");
                showToast("连接失败,请稍后再试!");
                show.dismiss();
                if (chargeCountDownTimer != null) {
                    chargeCountDownTimer.cancel();
                }

            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("开启充电成功", responMsg);
                StartChargingInfo startChargingInfo = new Gson().fromJson(responMsg, StartChargingInfo.class);

                // failReason 0 is the only value that keeps the dialog open: it stores the serial
                // in busId and starts polling. Each other code closes the dialog and timer and
                // shows its own message; 40412 also clears the user status, and 1 offers a
                // recharge.
                if (startChargingInfo.failReason == 0) {//充电指令成功
                    busId = startChargingInfo.busId;//流水号
                    queryIsChargeByBusId(busId);
                } else if (startChargingInfo.failReason == 50604) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast("所选枪处于非空闲状态,请重试!");
                } else if (startChargingInfo.failReason == 50603) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast("您还未插枪,请插枪后再试!");
                } else if (startChargingInfo.failReason == 50207) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast(startChargingInfo.msg == null ? "您没权限使用该桩!" : startChargingInfo.msg);
                } else if (startChargingInfo.failReason == 1) {
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    show.dismiss();
                    //余额不足，请充值
                    DialogUtils dialogUtils = new DialogUtils();
                    dialogUtils.MoneyDialog(getActivity(), "余额不足", "账户余额不足,请先充值！", "充值", "取消");
                    dialogUtils.setListener(new DialogUtils.OnDialogClickListener() {
                        @Override
                        public void onSave() {
                            //界面跳转
                            Intent intent = new Intent(App.getInstance(), PayActivity.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                } else if (startChargingInfo.failReason == 3) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast(startChargingInfo.msg);
                } else if (startChargingInfo.failReason == 40412) {

                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(getActivity());

                } else if (startChargingInfo.failReason == 41350) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast(startChargingInfo.msg == null ? "开启充电失败,请稍后再试!" : startChargingInfo.msg);
                } else if (startChargingInfo.failReason == 50641) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    SetToastColor("电桩故障，请选择其他电桩");
                } else {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast("" + startChargingInfo.msg);
                }
            }
        }).star(httpSocket);
    }

    /**
     * 判断充电桩是否进入到充电中
     */
    private void queryIsChargeByBusId(String busId) {
        // Asks whether the gun has entered charging for this busId. Failures and unknown codes are
        // retried every 5 s while polling is at most 15; 40909 stops at once with an occupied
        // message, and 0 goes on to the member-status check.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("gunNo", gunno);
        jsonObject.addProperty("pileNo", pileno);
        jsonObject.addProperty("busId", busId);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryIsChargeByBusId).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("判断枪是否进入到充电中失败", "");
                if (polling <= 15) {
                    handler.sendEmptyMessageDelayed(1, 5000);
                } else {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast("连接失败,请重试!（轮询）");
                }
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("判断枪是否进入到充电中成功", responMsg);
                IsChargeInfo isChargeInfo = new Gson().fromJson(responMsg, IsChargeInfo.class);
                // The gun is charging. Setting isFree first allows isCharge one more 5 s attempt
                // if the member status has not caught up yet.
                if (isChargeInfo.failReason == 0) {//枪正在充电中
                    isFree = true;
                    isCharge();//查看用户的充电状态
                } else if (isChargeInfo.failReason == 40909) {
                    show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast("该枪已被占用!");
                } else {
                    if (polling <= 15) {
                        handler.sendEmptyMessageDelayed(1, 5000);
                    } else {
                        show.dismiss();
                        if (chargeCountDownTimer != null) {
                            chargeCountDownTimer.cancel();
                        }
                        showToast("开启充电失败,请重试!");
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * Guards the whole start flow. Each tick writes the remaining seconds into the dialog, and
     * expiry shows a failure toast and finishes the host activity.
     */
    class ChargeCountDownTimer extends CountDownTimer {
        public ChargeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时终止
            if (chargeCountDownTimer != null) {
                chargeCountDownTimer.cancel();
            }
            showToast("开启充电失败!");
            getActivity().finish();
        }

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {//millisUntilFinished:数值为以xx毫秒为单位倒计时
            if (tv_Countdown != null) {
                // Integer division truncates the value, so 119999 ms shows "119".
                tv_Countdown.setText((millisUntilFinished / 1000) + "");

            }
        }
    }

    /**
     * 查询会员的充电状态
     */
    private void isCharge() {
        // Reads the member's charging status. "Charging" collects every running bill into three
        // parallel lists, opens ChargeActivity and finishes this activity. "Free" or "Offline"
        // gets one delayed retry when isFree is set and otherwise ends as a failure. 40102 clears
        // the user status and shows a dialog.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querMemberStatus).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                if (show != null) show.dismiss();
                if (chargeCountDownTimer != null) {
                    chargeCountDownTimer.cancel();
                }
                Utils.out("获取用户状态失败", "");
                showToast("连接失败,请稍后再试!（获取）");
            }

            @Override
            public void onPostResponse(String responMsgOne) {
                Utils.out("获取会员充电状态成功", responMsgOne);
                WhetherIsChargeInfo whetherIsChargeInfo = new Gson().fromJson(responMsgOne, WhetherIsChargeInfo.class);
                if (whetherIsChargeInfo.failReason == 0) {
                    String status = whetherIsChargeInfo.chargeStatus;
                    // A chargeStatus other than Free, Charging or Offline matches no branch, so
                    // the dialog and guard timer keep running.
                    if (status.equals("Free")) {
                        if (isFree) {
                            isFree = false;
                            handler.sendEmptyMessageDelayed(3, 5000);//下次轮询
                        } else {
                            if (show != null) show.dismiss();
                            if (chargeCountDownTimer != null) {
                                chargeCountDownTimer.cancel();
                            }
                            showToast("开启充电失败,请稍后再试!");
                        }
                    } else if (status.equals("Charging")) {
                        EventBus.getDefault().post(new IsCharing("1"));
                        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                        // The three lists stay index-aligned: entry i of each one belongs to the
                        // same running bill from billlist.
                        ArrayList<String> busidss = new ArrayList<String>();
                        ArrayList<String> pilenoss = new ArrayList<String>();
                        ArrayList<String> gunnoss = new ArrayList<String>();
                        List<WhetherIsChargeInfo.BillRunBindInfoS> billBindPileInfos = whetherIsChargeInfo.billlist;
                        for (WhetherIsChargeInfo.BillRunBindInfoS info : billBindPileInfos) {
                            busidss.add(info.busid);
                            pilenoss.add(info.pileno);
                            gunnoss.add(info.gunno);
                        }
                        intent.putStringArrayListExtra("busId", busidss);
                        intent.putStringArrayListExtra("pileno", pilenoss);
                        intent.putStringArrayListExtra("gunno", gunnoss);
                        if (show != null) {
                            show.dismiss();
                        }
                        if (chargeCountDownTimer != null) {
                            chargeCountDownTimer.cancel();
                        }
                        // The dialog and timer are already stopped, so a detached fragment can
                        // return here without leaving them running.
                        if (getActivity() == null) return;
                        startActivity(intent);
                        getActivity().finish();

                    } else if (status.equals("Offline")) {
                        if (isFree) {
                            isFree = false;
                            handler.sendEmptyMessageDelayed(3, 5000);//下次轮询
                        } else {
                            showToast("开启充电失败,请稍后再试!");
                            if (show != null) show.dismiss();
                            if (chargeCountDownTimer != null) {
                                chargeCountDownTimer.cancel();
                            }
                        }
                    }
                } else if (whetherIsChargeInfo.failReason == 40102) {

                    if (show != null) show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    UserUtils.clearUserStatus();
                    /*提示*/
                    DialogUtils.show20Dialog(getActivity());


                } else {
                    if (show != null) show.dismiss();
                    if (chargeCountDownTimer != null) {
                        chargeCountDownTimer.cancel();
                    }
                    showToast("开启充电失败,请稍后再试!");
                }
            }
        }).star(httpSocket);
    }

    /**
     * 预约时间接口，用来获取预约时间套餐。
     */

    private void ReservationTime() {
        // Loads the reservation terms. It reads the renewal package list, the description shown as
        // rules, the daily cancel limit and the renewal cost and length used by the renewal dialog
        // and Gorenew.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("appointTime").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                showToast("网络异常,请检查网络后重试！");
                Utils.out("获取预约时间失败!", "");
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("获取预约时间成功！", responMsg);
                if (responMsg != null) {
                    Gson gson = new Gson();
                    JsonReservation jsonReservation = gson.fromJson(responMsg.trim().toString(), new TypeToken<JsonReservation>() {
                    }.getType());

                    // The list is cleared before failReason is checked, so a failed response also
                    // leaves the package grid empty.
                    jsonReservationListtwo.clear();
                    if (jsonReservation.getFailReason() == 0) {
                        //循环取出套餐数据
                        for (JsonReservation.RuleTwoBean ruleTwo : jsonReservation.getRuleTwo()) {
                            jsonReservationListtwo.add(ruleTwo);
                        }
                        desc = jsonReservation.getDesc();
                        Message msg = new Message();
                        msg.what = 2;
                        // The description reaches tv_Ruless through handlers message 2 rather than
                        // being set directly from this callback.
                        handlers.sendMessage(msg);
                        CancelDaily = jsonReservation.getCancelDaily();
                        renewCost = jsonReservation.getrenewCost();
                        renewLong = jsonReservation.getrenewLong();

                    } else {
                        showToast(jsonReservation.getMessage() + "");
                    }
                }
            }
        }).star(httpSocket);
    }

    @OnClick({R.id.iv_back, R.id.bt_cancel, R.id.ll_site_detail, R.id.tv_item_list_nav, R.id.bt_renew, R.id.bt_charge})
    @Override
    public void onClick(View v) {
        // Routes the bound clicks. The charge button starts the gun lookup, the renew button opens
        // the fixed-term renewal dialog, and the navigation text opens in-app navigation.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.bt_cancel:
                CancelBespeak();

                break;
            case R.id.ll_site_detail:
                // Site details are available only after a successful bill load; before that the
                // tap is ignored.
                if (jsonAppointmentListDetails != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("siteId", String.valueOf(jsonAppointmentListDetails.getAppointBillDto().getPile().getStationDto().getId()));
                    bundle.putString("name", jsonAppointmentListDetails.getAppointBillDto().getPile().getStationDto().getName() + "");

                    //站点详情
                    Intent intent = new Intent(getActivity(), SiteDetailActivity.class);
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.tv_item_list_nav:
                judgeCaution();
                break;
            case R.id.bt_renew:
                GorenewShowTwo();
                break;
            case R.id.bt_charge:
                getGunDatilDatas();
                break;

        }
    }

    /**
     * 描述：预约续约弹框。
     */
    private void GorenewShowTwo() {
        // Bottom dialog for a single fixed renewal built from renewLong and renewCost; confirm
        // calls Gorenew. If ReservationTime has not succeeded, the text reads "0分钟,金额为0.0元".
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View inflate = View.inflate(getContext(), R.layout.dialog_reservationtwo_msg, null);
        dialog.setContentView(inflate);

        //获取对话框所在的窗体
        window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.popDownToTop);
        //设置对话框大小
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_timeandmoney = inflate.findViewById(R.id.tv_timeandmoney);//续约的时间和钱
        // renewCost is in hundredths of a 元: 150 shows as "1.5元".
        double i = renewCost / 100.0;//续约的费用
        tv_timeandmoney.setText("您将要续约" + renewLong + "分钟,金额为" + i + "元");
        TextView tv_Reservationrule = inflate.findViewById(R.id.tv_Reservationrule);
        TextView tv_show = inflate.findViewById(R.id.tv_show);
        tv_Reservationrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a token, the rules link opens login instead of ReservationRuleActivity.
                String token = App.getInstance().getToken();
                if (token == null) {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(App.getInstance(), ReservationRuleActivity.class));
                }
            }
        });
        TextView tv_Rules = inflate.findViewById(R.id.tv_Rules);
        // desc stays null until ReservationTime succeeds, and in that case the layout's own text
        // is left in place.
        if (desc == null) {
        } else {
            tv_Rules.setText("" + desc);
        }
        Button bt_ok = inflate.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gorenew();
            }
        });
        Button bt_cancel = inflate.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        GridView gvReservation = inflate.findViewById(R.id.gv_re);

    }

    /**
     * 描述：预约续约弹框。
     */

    private void GorenewShow() {
        // Variant of the renewal dialog that lists the packages from jsonReservationListtwo in a
        // grid. A tap on an item goes to onItemChildClick, and confirm still calls Gorenew.
        dialog = new Dialog(getContext(), R.style.DialogTheme);
        View inflate = View.inflate(getContext(), R.layout.dialog_reservation_msg, null);
        dialog.setContentView(inflate);

        //获取对话框所在的窗体
        window = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        window.setGravity(Gravity.BOTTOM);
        //设置弹出动画
        window.setWindowAnimations(R.style.popDownToTop);
        //设置对话框大小
        window.setLayout(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        TextView tv_Reservationrule = inflate.findViewById(R.id.tv_Reservationrule);
        TextView tv_show = inflate.findViewById(R.id.tv_show);
        tv_Reservationrule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String token = App.getInstance().getToken();
                if (token == null) {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(App.getInstance(), ReservationRuleActivity.class));
                }
            }
        });
        TextView tv_Rules = inflate.findViewById(R.id.tv_Rules);
        if (desc == null) {
        } else {
            tv_Rules.setText("" + desc);
        }
        Button bt_ok = inflate.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Gorenew();
            }
        });
        Button bt_cancel = inflate.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        GridView gvReservation = inflate.findViewById(R.id.gv_re);
        // An empty package list, either not yet loaded or emptied by a failed response, shows
        // "连接失败,请稍后再试!" in place of the grid.
        if (jsonReservationListtwo.size() == 0) { //先显示
            tv_show.setVisibility(View.VISIBLE);
            tv_show.setText("连接失败,请稍后再试!");
        } else {
            tv_show.setVisibility(View.GONE);
            reservationAdapterTwop = new ReservationAdapterTwo(getContext());
            gvReservation.setAdapter(reservationAdapterTwop);
            reservationAdapterTwop.setData(jsonReservationListtwo);
            reservationAdapterTwop.setOnItemChildClickListener(this);
        }
    }

    /**
     * 描述：预约续约。
     */
    private void Gorenew() {
        // Sends the renewal for billNo with renewLong minutes and renewCost. On success it
        // restarts the countdown from the returned duration, closes the dialog and updates the
        // balance; the server message is shown either way.
        LoadUtils.showWaitProgress(getContext(), "正在续约,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("busId", billNo);
        jsonObject.addProperty("appointTime", renewLong + "");
        jsonObject.addProperty("waitCost", renewCost + "");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("continueAppointBill").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                showToast("连接失败,请检查网络后重试！");
                Utils.out("续约时间失败!", "");
                LoadUtils.dissmissWaitProgress();
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("续约时间成功！", responMsg);
                LoadUtils.dissmissWaitProgress();
                if (responMsg != null) {
                    Gson gson = new Gson();
                    JsonRenew jsonRenew = gson.fromJson(responMsg.trim().toString(), new TypeToken<JsonRenew>() {
                    }.getType());
                    if (jsonRenew.getFailReason() == 0) {
                        // This fragment's own subscriber handles "2" by calling appointBall, which
                        // refreshes AppointDuration a second time from the active-bill query.
                        EventBus.getDefault().post(new IsCharing("2"));
                        // New remaining duration in seconds; message 1 cancels the old timer and
                        // counts down from this value.
                        AppointDuration = jsonRenew.getAppointBillDto().getAppointDuration();
                        Message msg = new Message();
                        msg.what = 1;
                        handlers.sendMessage(msg);
                        if (getActivity() == null) return;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                // The new balance is in hundredths of a yuan, as in the bill
                                // display.
                                tv_ylbalance.setText(jsonRenew.getAppointBillDto().getBalance() / 100.0 + "元");
                            }
                        });
                        showToast(jsonRenew.getMessage() + "");
                    } else {
                        showToast(jsonRenew.getMessage() + "");
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * 描述：跳转到应用内导航.
     */
    private void judgeCaution() {

        // Starts in-app navigation from the current location to the pile. A missing location or
        // coordinates throw inside the try, and the catch shows a toast instead of opening
        // navigation.
        NaviLatLng naviLatLng = App.getInstance().whereLocation;
        try {

            Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
            intent.putExtra("startLa", naviLatLng.getLatitude());
            intent.putExtra("startLo", naviLatLng.getLongitude());
            intent.putExtra("endLa", Double.valueOf(Latitude));
            intent.putExtra("endLo", Double.valueOf(Longitude));
            startActivity(intent);
            LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + naviLatLng + "  y:" + String.valueOf(Double.valueOf(113.41296)) + "  x:" + String.valueOf(Double.valueOf(23.13616)));
        } catch (Exception e) {
            showToast("当前位置的数据为空，请稍后再试...");
            e.printStackTrace();
        }
    }

    /**
     * 描述：导航底部弹框。
     */
    private void showCaution() {
        // 加载弹出底部布局
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.map_navagation_sheet, null);
        // 填充数据
        Button daohanBtn = (Button) contentView.findViewById(R.id.daohan_btn);
        // Bottom popup of navigation choices. The in-app row is always present. The two external
        // rows for com.baidu.BaiduMap and com.autonavi.minimap appear only when those packages are
        // installed, and the qqmap row appears only when some app resolves its intent.
        Button baiduBtn = (Button) contentView.findViewById(R.id.baidu_btn);
        Button gaodeBtn = (Button) contentView.findViewById(R.id.gaode_btn);
        Button tencentBtn = (Button) contentView.findViewById(R.id.tencent_btn);
        Button cancelBtn = (Button) contentView.findViewById(R.id.cancel_btn2);

        LinearLayout baiduLin = contentView.findViewById(R.id.Lin_baidu);
        LinearLayout gaodeLin = contentView.findViewById(R.id.Lin_gaode);
        LinearLayout tencentLin = contentView.findViewById(R.id.Lin_tencent);
        // 创建PopupWindow对象
        final PopupWindow mBottomSheetPop = new PopupWindow(contentView);
        mBottomSheetPop.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        mBottomSheetPop.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        mBottomSheetPop.setContentView(contentView);

        // PopupWindow needs a background drawable for outside touches to dismiss it on older
        // platforms; the transparent drawable satisfies this without changing the look.
        mBottomSheetPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置背景透明
        mBottomSheetPop.setOutsideTouchable(true);
        mBottomSheetPop.setFocusable(true);

        mBottomSheetPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        daohanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NaviLatLng naviLatLng = App.getInstance().whereLocation;
                try {
                    Intent intent = new Intent(App.getInstance(), GPSNaviActivity.class);
                    intent.putExtra("startLa", naviLatLng.getLatitude());
                    intent.putExtra("startLo", naviLatLng.getLongitude());
                    intent.putExtra("endLa", Double.valueOf("23.13616"));
                    intent.putExtra("endLo", Double.valueOf("113.41296"));
                    startActivity(intent);
                    LogUtils.loge("经纬度,  我的实时 " + App.getInstance().whereLocation + "    示例园区：     " + naviLatLng + "  y:" + String.valueOf(Double.valueOf(113.41296)) + "  x:" + String.valueOf(Double.valueOf(23.13616)));
                } catch (Exception e) {
                    showToast("当前位置的数据为空，请稍后再试...");
                    e.printStackTrace();
                }

                mBottomSheetPop.dismiss();
            }

        });
        //百度地图导航
        Boolean flag = Utils.isPackageInstalled(getActivity(), "com.baidu.BaiduMap");
        // The row stays hidden unless the package check succeeds, so its button never fires an
        // intent that nothing can handle.
        if (flag) {
            baiduLin.setVisibility(View.VISIBLE);
            baiduBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Converts the coordinates with Utils.gaoDeToBaidu; objects[0] and objects[1]
                    // are written as latitude then longitude into the destination.
                    double[] objects = Utils.gaoDeToBaidu(Double.valueOf("23.13616"), Double.valueOf("113.41296"));

                    try {
                        // Intent.getIntent parses an "intent:" URI. A malformed one only logs the
                        // URISyntaxException, and the popup is still dismissed.
                        Intent intent = Intent.getIntent("intent://map/direction?" +
                                "destination=" + "latlng:" + objects[0] + "," + objects[1] + "|name:" + "示例站点 " +        //终点
                                "&mode=driving" +
                                "&&" +
                                "src=appname" +

                                "#Intent;" +
                                "scheme=bdapp;" +
                                "package=com.baidu.BaiduMap;" +
                                "end");

                        startActivity(intent);
                    } catch (URISyntaxException e) {
                        Log.e("intent", e.getMessage());
                    }
                    mBottomSheetPop.dismiss();

                }
            });

        } else {
            baiduLin.setVisibility(View.GONE);
        }
        //高德地图导航
        boolean flag1 = Utils.isPackageInstalled(getActivity(), "com.autonavi.minimap");
        if (flag1) {
            gaodeLin.setVisibility(View.VISIBLE);
            gaodeBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double[] objects = Utils.gaoDeToBaidu(Double.valueOf("23.13616"), Double.valueOf("113.41296"));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("androidamap://navi?sourceApplication=" + "appname" + "&poiname=" + "samplepoi" + "&lat=" + String.valueOf(Double.valueOf("23.13616")) + "&lon=" + String.valueOf(Double.valueOf("113.41296")) + "&dev=" + 0 + "&style=" + 2));
                    startActivity(intent);

                    mBottomSheetPop.dismiss();

                }
            });
        } else {
            gaodeLin.setVisibility(View.GONE);
        }
        //腾讯地图
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("qqmap://map/routeplan?type=drive&to=示例站点&tocoord=" + String.valueOf(Double.valueOf("23.13616")) + "," + String.valueOf(Double.valueOf("113.41296"))));
        // Visibility is decided by whether any installed activity resolves the qqmap intent. The
        // same intent object is reused by the click listener.
        if (intent.resolveActivity(App.getContext().getPackageManager()) != null) {
            tencentLin.setVisibility(View.VISIBLE);
            tencentBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);

                    mBottomSheetPop.dismiss();
                }
            });
        } else {
            tencentLin.setVisibility(View.GONE);
        }

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomSheetPop != null) {
                    mBottomSheetPop.dismiss();
                }
            }
        });
    }

    /**
     * 描述：预约取消弹框。
     */
    private void CancelBespeak() {
        // Shows the cancel-reason popup over a dimmed window. The alpha drops to 0.4 here and the
        // dismiss listener restores it to 1, so every close path must go through dismiss.
        LayoutInflater mLayoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = mLayoutInflater.inflate(R.layout.dialog_cancelbespeak_msg, null);
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        final PopupWindow mPopWindow = new PopupWindow(contentView, RadioGroup.LayoutParams.FILL_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setAnimationStyle(R.style.popDownToTop);
        mPopWindow.setContentView(contentView);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        // The popup holds focus, so the back key reaches this listener, which closes the popup
        // instead of the activity.
        contentView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        et_release_content = contentView.findViewById(R.id.et_release_content);
        ImageView iv_cloes = contentView.findViewById(R.id.iv_cloes);
        bt_ok = contentView.findViewById(R.id.bt_ok);
        Button bt_cancel = contentView.findViewById(R.id.bt_cancel);
        TextView tv_note = contentView.findViewById(R.id.tv_note);
        // CancelDaily is 0 until ReservationTime succeeds, so the note can read 0 until then.
        tv_note.setText("注：每日取消超过" + CancelDaily + "次,当日将不能预约.");
        View root = LayoutInflater.from(getContext()).inflate(R.layout.bespeakdetails_fragment, null);
        mPopWindow.showAtLocation(root, Gravity.CENTER_VERTICAL, 0, 0);
        iv_cloes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty text is rejected; a reason made of spaces is accepted and sent.
                if (et_release_content.getText().toString().equals("")) {
                    showToast("请输入取消预约的原因!");
                } else {
                    //防止重复点击
                    long currentTime = System.currentTimeMillis();
                    // Taps within TIME_INTERVAL (1000 ms) of the last accepted tap are ignored.
                    // The button also stays disabled until Cancelappointment's callback re-enables
                    // it.
                    if (currentTime - mLastClickTime > TIME_INTERVAL) {
                        mLastClickTime = currentTime;
                        bt_ok.setEnabled(false);
                        Cancelappointment();
                    }
                }
            }
        });
    }

    /**
     * 描述：取消预约。
     */

    private void Cancelappointment() {
        // Cancels bill id with the typed reason. Either callback re-enables the confirm button. On
        // success it finishes the activity and posts CanAppointmentEvent(true) and IsCharing("3");
        // a non-zero failReason shows the server message and keeps the screen.
        LoadUtils.showWaitProgress(getContext(), "正在取消预约,请稍后...");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("appointBillId", id);
        jsonObject.addProperty("cancelReason", et_release_content.getText().toString());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("cancelAppointBill").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                showToast("连接失败,请稍后再试！");
                Utils.out("取消预约失败!", "");
                LoadUtils.dissmissWaitProgress();
                bt_ok.setEnabled(true);
            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("取消预约成功！", responMsg);
                LoadUtils.dissmissWaitProgress();
                bt_ok.setEnabled(true);
                if (responMsg != null) {
                    Gson gson = new Gson();
                    JosnCancelAppointment josnCancelAppointment = gson.fromJson(responMsg.trim().toString(), new TypeToken<JosnCancelAppointment>() {
                    }.getType());
                    if (josnCancelAppointment.getFailReason() == 0) {
                        showToast("" + josnCancelAppointment.getMessage());
                        if (getActivity() != null) getActivity().finish();

                        EventBus.getDefault().post(new CanAppointmentEvent(true));

                        EventBus.getDefault().post(new IsCharing("3"));
                    } else {
                        showToast("" + josnCancelAppointment.getMessage());
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * Required by BGAOnRVItemClickListener; item clicks from the adapter arrive through
     * onItemChildClick instead.
     */
    @Override
    public void onRVItemClick(ViewGroup parent, View itemView, int position) {

    }

    //续约套餐点击事件
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {

        // Single selection: only the tapped package, found by reference equality, keeps isChecked
        // true. Its time and cost are then stored as the current choice.
        if (childView.getId() == R.id.ll_reservationtwo) {//点击预约套餐
            if (jsonReservationListtwo != null) {
                JsonReservation.RuleTwoBean ruleTwoBean = jsonReservationListtwo.get(position);
                for (JsonReservation.RuleTwoBean ruleTwo : jsonReservationListtwo) {
                    if (ruleTwo == ruleTwoBean) {//判断是不是点击的这一项
                        ruleTwo.isChecked = true;
                    } else {
                        ruleTwo.isChecked = false;
                    }
                    reservationAdapterTwop.notifyDataSetChanged();
                }
                reservationTimetwo = ruleTwoBean.getTime() + "";
                reservationCost = ruleTwoBean.getCost() + "";

            }
        }
    }

    /**
     * Counts down the reservation and drives the renew and cancel buttons. When it ends, it posts
     * CanAppointmentEvent(true) and finishes the host activity.
     */
    class MyCountDownTimer extends CountDownTimer {
        // 总时间和每隔单位时间的回调（执行父类的有参构造）
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        /**
         * 倒计时结束的时候调用
         */
        @Override
        public void onFinish() {
            if (mTimer != null) {
                mTimer.cancel();
            }
            EventBus.getDefault().post(new CanAppointmentEvent(true));
            getActivity().finish();
        }

        /**
         * 每隔一定时间的回调（每隔countDownInterval毫秒）
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onTick(long millisUntilFinished) {
            if (tv_time != null) {
                // Truncates to whole seconds before formatting, so 299500 ms shows "04:59". The
                // mm:ss pattern wraps at one hour.
                long milliseconds = millisUntilFinished / 1000 * 1000;
                SimpleDateFormat sdf3 = new SimpleDateFormat("mm:ss");
                String date = sdf3.format(Long.valueOf(milliseconds));//Date转换成String
                tv_time.setText(date + "");
            }
            // At 300 s or less remaining, the renew button appears. The cancel button is shown on
            // every tick either way.
            if (millisUntilFinished / 1000 <= 60 * 5) {//剩余5分钟内显示续约
                bt_renew.setVisibility(View.VISIBLE);
                bt_cancel.setVisibility(View.VISIBLE);

            } else {
                bt_renew.setVisibility(View.GONE);
                bt_cancel.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancels both timers so that neither one can tick or finish the activity after the
        // fragment is gone. Unregistering pairs with the registration in initData.
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (chargeCountDownTimer != null) {
            chargeCountDownTimer.cancel();
            chargeCountDownTimer = null;
        }
        EventBus.getDefault().unregister(this);

    }

    /**
     * Without a threadMode, EventBus delivers on the posting thread, whatever the method's name.
     * Only "2", which Gorenew posts, triggers a refresh here.
     */
    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(IsCharing event) {
        String status = event.getMsg();
        if (status.equals("2")) {//查询正在预约
            appointBall();
        }
    }

    //查询正在预约
    private void appointBall() {
        // Queries the bill in status JinXingZhong instead of querying by bill id. When a bill is
        // present and dataPresence is true, it takes the returned duration and restarts the
        // countdown. 40102 shows a re-login toast, and 40001 without data shows the server
        // message.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        jsonObject.addProperty("sellerNo", Constants.SELLERNO);
        jsonObject.addProperty("appointStatus", "JinXingZhong");
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName("getAppointBill").setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {

                Utils.out("查询是否在预约预约失败!", "");

            }

            @Override
            public void onPostResponse(String responMsg) {
                Utils.out("查询是否在预约预约成功！", responMsg);

                if (responMsg != null) {
                    Gson gson = new Gson();
                    JsonOneAppintment jsonOneAppintment = gson.fromJson(responMsg.trim().toString(), new TypeToken<JsonOneAppintment>() {
                    }.getType());
                    if (jsonOneAppintment.getAppointBillDto() != null) {
                        if (jsonOneAppintment.isDataPresence()) {

                            if (jsonOneAppintment.getFailReason() == 40102) {
                                showToast("登录已过期,请重新登录");
                            } else {
                                AppointDuration = jsonOneAppintment.getAppointBillDto().getAppointDuration();
                                Message msg = new Message();
                                msg.what = 1;
                                handlers.sendMessage(msg);
                            }
                        } else {
                            if (jsonOneAppintment.getFailReason() == 40001) {
                                showToast("" + jsonOneAppintment.getMessage());
                            }
                        }
                    }
                }
            }
        }).star(httpSocket);
    }
}
