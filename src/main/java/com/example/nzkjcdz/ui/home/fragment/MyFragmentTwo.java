/*
 * Builds the user's profile page: name, membership level, balance, coupon count, a paged vehicle
 * list and a grid of shortcuts that open other screens. Its data comes from getMemberInfo, which
 * parses the member-info reply into PersonInfo, stores it on App and then lays out the views in
 * one of three ways: sub-member (izLeaguer), memberType 2, or regular member. onResume and
 * RefreshMyEvent start that request, PayMoneyEvent refreshes only the balance through getAccount,
 * and LoginEvent fills views from the cached LoginInfo. ButterKnife binds views in onCreateView
 * and unbinds them in onDestroyView, which also drops the EventBus registration made in initData.
 * Most shortcuts share one click debounce and send users without a token to LoginActivity.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.UnrealizedActivity;
import com.example.nzkjcdz.ui.bespeak.activity.MyBespeakActivity;
import com.example.nzkjcdz.ui.collect.activity.CollectionActivity;
import com.example.nzkjcdz.ui.discount.activity.discountActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.invitefriends.activity.InviteFriendsActivity;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.money.activity.MoneyActivity;
import com.example.nzkjcdz.ui.money.bean.AccountInfo;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.mydynamic.activity.DynamicActivity;
import com.example.nzkjcdz.ui.personal.activity.AddCarActivity;
import com.example.nzkjcdz.ui.personal.activity.PersonalActivity;
import com.example.nzkjcdz.ui.personal.activity.ReportStatisticsActivity;
import com.example.nzkjcdz.ui.personal.activity.SetActivity;
import com.example.nzkjcdz.ui.personal.adapter.CarListAdapter;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.personal.view.LinePagerIndicatorDecoration;
import com.example.nzkjcdz.ui.personal.view.PagingScrollHelper;
import com.example.nzkjcdz.ui.question.activity.QuestionActivity;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Implements the paging listener so the horizontal vehicle list can report page changes, and the
 * adapter's add and change callbacks so taps on a vehicle card arrive here. Both callbacks read
 * the PersonInfo cached on App, so they depend on an earlier successful getMemberInfo.
 */
public class MyFragmentTwo extends BaseFragment implements PagingScrollHelper.onPageChangeListener, CarListAdapter.OnAddCar {


    /**
     * Title bar whose notice icon serves as the settings entry; initData hands its clicks to this
     * fragment's onClick.
     */
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    /**
     * The sign-in icon and tv_signinNumber are switched by the signIn flag. A signed-in user has
     * the icon hidden, otherwise the number is hidden, and neither is set visible again anywhere
     * in this class.
     */
    @BindView(R.id.iv_signin)
    ImageView iv_signin;
    @BindView(R.id.tv_suerName)
    TextView tv_suerName;
    @BindView(R.id.tv_memberLevel)
    TextView tv_memberLevel;
    /**
     * Appointment count badge. It is hidden when appointSum is null, empty or "0" and otherwise
     * shows the count.
     */
    @BindView(R.id.tv_bespeak)
    TextView tv_bespeak;
    /**
     * Balance text in currency units, derived by dividing the server value by 100. getMemberInfo,
     * getAccount and onLoginEvent each format it in their own way.
     */
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.tv_recharge_integral)
    TextView tv_recharge_integral;
    /**
     * Horizontal, paged vehicle list backed by CarListAdapter. When vehicleDtos is null, a single
     * demo entry is pushed instead of real vehicles.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.iv_userhard)
    ImageView iv_userhard;
    /**
     * Three fixed vehicle slots. Their images and labels are written only by showNoLogin, which
     * resets them to the add-vehicle icon and label.
     */
    @BindView(R.id.iv_car1)
    ImageView iv_car1;
    @BindView(R.id.iv_car2)
    ImageView iv_car2;
    @BindView(R.id.iv_car3)
    ImageView iv_car3;
    @BindView(R.id.tv_car1)
    TextView tv_car1;
    @BindView(R.id.tv_car2)
    TextView tv_car2;
    @BindView(R.id.tv_car3)
    TextView tv_car3;
    @BindView(R.id.tv_card_member)
    TextView tv_card_member;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;

    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_signinNumber)
    TextView tv_signinNumber;
    /**
     * Membership card panel. Its background follows the member level; it is hidden for sub-members
     * and memberType 2 and shown for other members.
     */
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.rl_youhq)
    LinearLayout rl_youhq;
    @BindView(R.id.rl_bespeak)
    RelativeLayout rlBespeak;
    @BindView(R.id.rl_setting)
    RelativeLayout rlsetting;
    @BindView(R.id.rl_InviteFriend)
    RelativeLayout rl_InviteFriend;
    @BindView(R.id.rl_Questionandanswer)
    RelativeLayout rl_Questionandanswer;

    @BindView(R.id.rl_collection)
    RelativeLayout rl_collection;
    /**
     * Divider belonging to the invite row, hidden together with it for sub-members and memberType
     * 2.
     */
    @BindView(R.id.view_InviteFriend)
    View view_InviteFriend;
    /**
     * Statistics row, shown only when RequestURL.isBoss is set. Its visibility is decided once in
     * initData.
     */
    @BindView(R.id.rl_statistics)
    RelativeLayout rl_statistics;

    /**
     * Invoice-history row. For regular members it is shown only when hasInvoice is true.
     */
    @BindView(R.id.rl_billrecord)
    RelativeLayout rl_billrecord;
    @BindView(R.id.view_invoice)
    View view_invoice;

    @BindView(R.id.rl_order)
    RelativeLayout rl_order;



    /**
     * Created in initRecycleView. showNoLogin uses it without a null check, so initRecycleView
     * must have run before showNoLogin is first called.
     */
    CarListAdapter carListAdapter;
    /**
     * Gives the vehicle list page-by-page snapping and reports page changes to onPageChange.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    TextView tv_title;
    TextView tv_page_total;
    Button btnUpdate;
    RadioGroup rg_layout;
    /**
     * Holds the divider built in initRecycleView. The divider is stored here rather than added to
     * the list.
     */
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    /**
     * Minimum gap in milliseconds between two accepted debounced taps. mLastClickTime is shared by
     * every debounced button, so one accepted tap blocks the others too. Example: a balance tap at
     * t=0 opens MoneyActivity; an order tap at t=1000 is dropped because 1000 is not greater than
     * 1000; a tap at t=1001 goes through.
     */
    public static final long TIME_INTERVAL = 1000;
    private long mLastClickTime = 0;
    /**
     * Time of the current tap, taken before it is compared with mLastClickTime.
     */
    private long nowTime;
    private String MemberName;
    /**
     * Last member info parsed by getMemberInfo. The same object is stored on App, where the click
     * handlers and vehicle callbacks read it.
     */
    private PersonInfo personInfo;


    @Override
    protected int getLayoutResource() {
        // Layout inflated for this fragment. Every id bound above must exist in it, because
        // ButterKnife's required bindings throw when a view is missing.
        return R.layout.myfragmentwo;
    }



    /**
     * Registers for events, then sets up the title bar, the statistics row and the vehicle list.
     * The registration is paired with the unregister in onDestroyView; registering twice without
     * that unregister makes EventBus throw.
     */
    @Override
    protected void initData() {
        EventBus.getDefault().register(this);

        mTitleBar.setTitle("我的");
        mTitleBar.setNoticeDrawable(R.mipmap.list_btn_set);
        mTitleBar.setNoticeVisibility(View.VISIBLE);
        // Passes the fragment as the click listener, so taps on the title bar's notice icon reach
        // onClick.
        mTitleBar.setNoticeOnClick(this);

        if (RequestURL.isBoss){
            rl_statistics.setVisibility(View.VISIBLE);
        }else {
            rl_statistics.setVisibility(View.GONE);
        }

        initRecycleView();

    }

    /**
     * Builds the horizontal vehicle pager: adapter and callbacks first, then the paging helper,
     * the layout manager and a page-indicator decoration. updateLayoutManger runs after
     * setLayoutManager, and the helper then moves to the first page.
     */
    private void initRecycleView() {

        LinearLayoutManager layout = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL);
        carListAdapter = new CarListAdapter();
        recyclerview.setAdapter(carListAdapter);


        // Makes this fragment the adapter's add and change target, so OnAddCarListener and
        // ChangeCarListener receive card taps.
        carListAdapter.OnAddCar(this);
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);
        recyclerview.setHorizontalScrollBarEnabled(true);
        recyclerview.setLayoutManager(layout);
        // Draws a line page indicator for the paged list.
        recyclerview.addItemDecoration(new LinePagerIndicatorDecoration());

        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        lastItemDecoration = itemDecoration;
    }

    /**
     * Page changes need no handling here; the listener interface requires the method.
     */
    @Override
    public void onPageChange(int index) {
    }


    /**
     * Routes each bound tap by view id. Debounced cases drop a tap unless more than TIME_INTERVAL
     * ms have passed since the last accepted one, and they update mLastClickTime only when a tap
     * is accepted. Screens that need an account check App's token and open LoginActivity when it
     * is null. The integral mall, car, route planning and electric rows open UnrealizedActivity
     * with no debounce and no token check.
     */
    @Override
    @OnClick({  R.id.rl_bespeak, R.id.rl_routePlanning,
             R.id.rl_car,
           R.id.iv_userhard, R.id.rl_order,
             R.id.rl_add_car1, R.id.rl_add_car2, R.id.rl_add_car3,
             R.id.tv_suerName, R.id.rl_setting, R.id.iv_notice, R.id.rl_electric,
            R.id.rl_integralMall,R.id.rl_InviteFriend,R.id.rl_youhq,R.id.rl_Questionandanswer,
            R.id.ll_balance,R.id.rl_dynamic,R.id.rl_collection,R.id.rl_statistics,R.id.rl_billrecord})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_Questionandanswer:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), QuestionActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_integralMall:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_dynamic:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), DynamicActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_billrecord:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_InviteFriend:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            // Statistics opens without the debounce and leaves mLastClickTime unchanged.
            case R.id.rl_statistics:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), ReportStatisticsActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_car:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_routePlanning:
            case R.id.rl_electric:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_bespeak:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            // Settings is debounced but opens whether or not a token exists.
            case R.id.iv_notice:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    startActivity(new Intent(App.getInstance(), SetActivity.class));
                }
                break;
            case R.id.rl_order:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.iv_userhard:
            case R.id.tv_suerName:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), PersonalActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }
                break;
            // Slot 1 edits the first vehicle when at least one exists, passing it with
            // modify=true; otherwise it opens an empty AddCarActivity. Slots 2 and 3 work the same
            // way with indexes 1 and 2. For example, with two vehicles, slot 2 edits
            // vehicles.get(1) and slot 3 opens a blank form.
            case R.id.rl_add_car1:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        // Reads the PersonInfo cached on App by getMemberInfo.
                        ArrayList<PersonInfo.VehicleDtos> vehicles = App.getInstance().getPersonInfo().vehicleDtos;
                        Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                        if (vehicles != null&&vehicles.size()>0) {
                            intent.putExtra("modify", true);
                            intent.putExtra("vehicleDtos", vehicles.get(0));
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_add_car2:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        ArrayList<PersonInfo.VehicleDtos> vehicles = App.getInstance().getPersonInfo().vehicleDtos;
                        Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                        if (vehicles != null&&vehicles.size()>1) {
                            intent.putExtra("modify", true);
                            intent.putExtra("vehicleDtos", vehicles.get(1));
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.rl_add_car3:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        ArrayList<PersonInfo.VehicleDtos> vehicles = App.getInstance().getPersonInfo().vehicleDtos;
                        Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                        if (vehicles != null&&vehicles.size()>2) {
                            intent.putExtra("modify", true);
                            intent.putExtra("vehicleDtos", vehicles.get(2));
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            case R.id.ll_balance:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), MoneyActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            // Coupons open only for members who are neither memberType 2 nor sub-members. Everyone
            // else gets a toast saying the feature is not yet open.
            case R.id.rl_youhq:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        PersonInfo personInfo = App.getInstance().getPersonInfo();
                        if (personInfo.memberType != 2 && !(personInfo.izLeaguer)) {
                            startActivity(new Intent(App.getInstance(), discountActivity.class));
                        } else {
                            showToast("此功能暂未开放,敬请期待!");
                        }

                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }

                }
                break;
            case R.id.rl_collection:
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), CollectionActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token to the member-info interface and rebuilds the page from the reply. With
     * failReason 0, the reply becomes PersonInfo, its icon is turned into a full URL, and it is
     * stored on App before any view is touched, so click handlers see the new data even if a later
     * view update throws. A top-level failReason of 40102 resets the page to the logged-out state,
     * clears stored user status and shows a dialog. Other failure codes and onPostFailure only
     * log.
     */
    private void getMemberInfo() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.getMemberInfo)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(final String str) {
                        Utils.out("用户信息", str);
                        if (str != null) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(str);
                                if (jsonObject1.getInt("failReason") == 0) {
                                    Gson gson = new Gson();
                                    personInfo = gson.fromJson(str, PersonInfo.class);
                                    personInfo.icon = "http://" + RequestURL.URL + personInfo.icon;
                                    App.getInstance().setPersonInfo(personInfo);
                                    // Shows the appointment count badge only for a real non-zero
                                    // count.
                                    if (personInfo.appointSum == null || personInfo.appointSum.equals("") || personInfo.appointSum.equals("0")) {
                                        tv_bespeak.setVisibility(View.GONE);
                                    } else {
                                        tv_bespeak.setVisibility(View.VISIBLE);
                                        tv_bespeak.setText(personInfo.appointSum + "");
                                    }
                                    // A signed-in user has the sign-in icon hidden; otherwise the
                                    // sign-in count is hidden.
                                    if (personInfo.signIn){//true为签到
                                        iv_signin.setVisibility(View.GONE);
                                    }else {
                                        tv_signinNumber.setVisibility(View.GONE);
                                    }


                                    // Sub-member layout: hides the invite row, its divider, the
                                    // invoice divider and the card panel, and shows leaguerPhone
                                    // in the card-member text instead.
                                    if (personInfo.izLeaguer) {
                                        rl_InviteFriend.setVisibility(View.GONE);
                                        view_InviteFriend.setVisibility(View.GONE);
                                        view_invoice.setVisibility(View.GONE);
                                        ll_image.setVisibility(View.GONE);
                                        tv_card_member.setVisibility(View.VISIBLE);
                                        tv_yhj.setText(personInfo.couponDtoList + "");

                                        tv_card_member.setText(personInfo.leaguerPhone + "");
                                        tv_card_member.setTextSize(17);

                                        // An empty balance is treated as "0" before parsing. A
                                        // null balance throws at equals, and the catch below
                                        // leaves the views updated before that point as they are.
                                        String balance = personInfo.accountBalance;
                                        if (balance.equals("")) {
                                            balance = "0";
                                        } else {
                                            balance = personInfo.accountBalance;
                                        }
                                        BigDecimal bigDecimal = new BigDecimal(balance);
                                        // The balance arrives in hundredths. Dividing by 100 at
                                        // scale 2 with HALF_UP gives, for example, "12345" →
                                        // 123.45, "5" → 0.05 and "0" → 0.00.
                                        bigDecimal = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                        tv_balance.setText(bigDecimal.toString());
                                        tv_suerName.setText(personInfo.name + "");
                                        tv_suerName.setTextSize(17);
                                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;

                                        System.out.println("vehicleDtos111" + vehicleDtos);
                                        // A non-null vehicle list goes to the adapter. A null list
                                        // is replaced by a one-item demo list built from fixed
                                        // labels and an empty car type id.
                                        if (vehicleDtos != null) {
                                            if (carListAdapter != null) {
                                                carListAdapter.addCar(vehicleDtos);
                                                carListAdapter.notifyDataSetChanged();
                                            } else {
                                                carListAdapter = new CarListAdapter();
                                            }
                                            carListAdapter.addCar(vehicleDtos);
                                            carListAdapter.notifyDataSetChanged();
                                        } else {
                                            ArrayList<PersonInfo.VehicleDtos> list = new ArrayList<>();
                                            PersonInfo.VehicleDtos test = new PersonInfo.VehicleDtos();
                                            test.setMember("演示中");
                                            test.setPlateno("如约爱车");
                                            test.setCarTypeId("");
                                            list.add(test);
                                            carListAdapter.addCar(list);
                                            carListAdapter.notifyDataSetChanged();
                                        }
                                    } else if (jsonObject1.getInt("failReason") == 40102) {
                                        showNoLogin();
                                        UserUtils.clearUserStatus();
                                        DialogUtils.show20Dialog(getActivity());
                                    } else {
                                        // Members who are not sub-members: memberType 2 gets the
                                        // same reduced layout as a sub-member, with telephone as
                                        // the card text, and every other type gets the full card.
                                        if (personInfo.memberType == 2) {
                                            rl_InviteFriend.setVisibility(View.GONE);
                                            view_InviteFriend.setVisibility(View.GONE);
                                            view_invoice.setVisibility(View.GONE);
                                            ll_image.setVisibility(View.GONE);
                                            tv_card_member.setVisibility(View.VISIBLE);
                                            tv_card_member.setText(personInfo.telephone + "");
                                            tv_yhj.setText(personInfo.couponDtoList + "");

                                            tv_suerName.setText(personInfo.name + "");
                                            tv_suerName.setTextSize(17);

                                            String balance = personInfo.accountBalance;
                                            if (balance.equals("")) {
                                                balance = "0";
                                            } else {
                                                balance = personInfo.accountBalance;
                                            }
                                            BigDecimal bigDecimal = new BigDecimal(balance);
                                            bigDecimal = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                            tv_balance.setText(bigDecimal.toString());

                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;

                                            System.out.println("vehicleDtos111" + vehicleDtos);
                                            if (vehicleDtos != null) {
                                                if (carListAdapter != null) {
                                                    carListAdapter.addCar(vehicleDtos);
                                                    carListAdapter.notifyDataSetChanged();
                                                } else {
                                                    carListAdapter = new CarListAdapter();
                                                }
                                                carListAdapter.addCar(vehicleDtos);
                                                carListAdapter.notifyDataSetChanged();
                                            } else {
                                                ArrayList<PersonInfo.VehicleDtos> list = new ArrayList<>();
                                                PersonInfo.VehicleDtos test = new PersonInfo.VehicleDtos();
                                                test.setMember("演示中");
                                                test.setPlateno("如约爱车");
                                                test.setCarTypeId("");
                                                list.add(test);
                                                carListAdapter.addCar(list);
                                                carListAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // Regular-member layout: shows the invite row,
                                            // defaults a null level to the silver card, and
                                            // chooses the card background from the level.
                                            rl_InviteFriend.setVisibility(View.VISIBLE);
                                            tv_yhj.setText(personInfo.couponDtoList + "");
                                            String level;
                                            if (personInfo.level == null) {
                                                level = "银卡";
                                            } else {
                                                level = personInfo.level;
                                            }
                                            String name = personInfo.name;
                                            String balance = personInfo.accountBalance;
                                            if (balance.equals("")) {
                                                balance = "0";
                                            } else {
                                                balance = personInfo.accountBalance;
                                            }
                                            BigDecimal bigDecimal = new BigDecimal(balance);
                                            bigDecimal = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                            tv_balance.setText(bigDecimal.toString());
                                            tv_recharge_integral.setText(personInfo.couponDtoList + "");
                                            String consumeIntegral = "0";
                                            if (personInfo.consumeIntegral != null) {
                                                consumeIntegral = personInfo.consumeIntegral;
                                            }
                                            // Four level names map to backgrounds: silver →
                                            // me_vip_1, gold → me_vip_2, platinum → me_vip_3,
                                            // diamond → me_vip_4. Any other value leaves the
                                            // background unchanged.
                                            if (level.equals("银卡")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_1);
                                            } else if (level.equals("金卡")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_2);
                                            } else if (level.equals("白金")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_3);
                                            } else if (level.equals("钻石")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_4);
                                            }
                                            final String imagePath = personInfo.icon;
                                            Utils.out("personInfo.icon", imagePath);
                                            // The avatar loads only while App.isHard is true, and
                                            // the flag is cleared right away. Later refreshes skip
                                            // the image request until something sets the flag
                                            // again.
                                            if (App.getInstance().isHard) {
                                                ImageLoader.getInstance().displayImage(imagePath, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                                                App.getInstance().isHard = false;
                                            }

                                            ll_image.setVisibility(View.VISIBLE);
                                            String memberno = personInfo.telephone;
                                            tv_suerName.setText(personInfo.name + "");
                                            // Adds the member suffix to the level name for
                                            // display.
                                            tv_memberLevel.setText(level + "会员");
                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;
                                            System.out.println("vehicleDtos111" + vehicleDtos);
                                            if (vehicleDtos != null) {
                                                if (carListAdapter != null) {
                                                    carListAdapter.addCar(vehicleDtos);
                                                    carListAdapter.notifyDataSetChanged();
                                                } else {
                                                    carListAdapter = new CarListAdapter();
                                                }
                                                carListAdapter.addCar(vehicleDtos);
                                                carListAdapter.notifyDataSetChanged();
                                            } else {
                                                ArrayList<PersonInfo.VehicleDtos> list = new ArrayList<>();
                                                PersonInfo.VehicleDtos test = new PersonInfo.VehicleDtos();
                                                test.setMember("演示中");
                                                test.setPlateno("如约爱车");
                                                test.setCarTypeId("");
                                                list.add(test);
                                                carListAdapter.addCar(list);
                                                carListAdapter.notifyDataSetChanged();
                                            }

                                            //app中是否有电子开票这个功能：
                                            if (personInfo.hasInvoice){
                                                rl_billrecord.setVisibility(View.VISIBLE);
                                            }else {
                                                rl_billrecord.setVisibility(View.GONE);
                                            }

                                        }
                                    }
                                } else if (jsonObject1.getInt("failReason") == 40102) {
                                    // Top-level handling of failure code 40102: logged-out view,
                                    // cleared user status, then a dialog.
                                    showNoLogin();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                }
                            } catch (Exception e) {
                                // Any exception is printed and swallowed, including a JSON parse
                                // error, a missing failReason or a null field. Views updated
                                // before the failing line keep their new values.
                                e.printStackTrace();
                            }
                        }
                    }

                    // On a network failure only a log line is written, and the page keeps what it
                    // was showing.
                    @Override
                    public void onPostFailure() {
                        Utils.out("用户信息失败", "");

                    }
                }).star(httpSocket);

    }

    /**
     * Gives the image view MATCH_PARENT RelativeLayout params with the same margin on all four
     * sides, so it expects a RelativeLayout parent. showNoLogin passes 0, which clears any
     * margins.
     */
    private void margins(ImageView imageView, int margin) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);


        RelativeLayout.LayoutParams tml = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);

        imageView.setLayoutParams(params);
    }

    /**
     * After a payment event, refreshes only the balance through getAccount and leaves the rest of
     * the member info alone. It is delivered on the main thread because it updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent event) {
        getAccount();
    }


    /**
     * Reloads the full member info only while a token exists, so a refresh event after logout
     * leaves the logged-out view in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {
        Utils.out("onRefreshMyEvent", "收到消息");
        if (App.getInstance().getToken() != null) {
            getMemberInfo();
        }

    }

    /**
     * On a login event, starts the member-info request and also fills views from the cached
     * LoginInfo. A null LoginInfo or balance throws and is caught below, which skips the remaining
     * view updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin()) {
            try {
                getMemberInfo();
                LoginInfo info = App.getInstance().getLoginInfo();
                String level;
                if (info.memberLevel == null) {
                    level = "银卡";
                } else {
                    level = info.memberLevel;
                }
                String name = info.memberName;
                String msgNumber = info.collectionnum;
                String balance = info.accbalance;
                if (balance.equals("")) {
                    balance = "0";
                } else {
                    balance = info.accbalance;
                }
                // This path uses double division with no fixed format: "12345" → "123.45", "12300"
                // → "123.0".
                double b = Double.parseDouble(balance) / 100;
                tv_balance.setText(b + "");
                tv_recharge_integral.setText(info.memberintegral + "");
                String consumeIntegral = "0";
                if (info.consumeIntegral != null) {
                    consumeIntegral = info.consumeIntegral;
                }
                if (level.equals("银卡")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_1);
                } else if (level.equals("金卡")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_2);
                } else if (level.equals("白金")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_3);
                } else if (level.equals("钻石")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_4);
                }
                // Avatar from LoginInfo's photo path, behind the same one-shot isHard flag as in
                // getMemberInfo.
                String imagePath = info.photoPath;
                if (App.getInstance().isHard) {
                    ImageLoader.getInstance().displayImage(imagePath, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                    App.getInstance().isHard = false;
                }
                if (info.signIn){//true为签到
                    iv_signin.setVisibility(View.GONE);

                }else {
                    tv_signinNumber.setVisibility(View.GONE);
                }

                String memberno = info.memberno;
                // Falls back to the member number when the name is null.
                tv_suerName.setText(name != null ? name : memberno);
                tv_memberLevel.setText(level + "会员");
                tv_collection.setText(msgNumber);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Every return to the fragment reloads member info when a token exists and otherwise resets to
     * the logged-out view. This relies on the views and the adapter already being set up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (App.getInstance().getToken() != null) {
            getMemberInfo();

        } else {
            showNoLogin();
        }
    }

    /**
     * Resets every profile field to "--", hides the badges, restores the default avatar and the
     * add-vehicle slot images, and replaces the pager content with the demo vehicle entry. It
     * calls carListAdapter directly, so it must run after initRecycleView.
     */
    private void showNoLogin() {

        tv_signinNumber.setVisibility(View.GONE);
        tv_suerName.setText("未登录");
        tv_memberLevel.setText("--");
        tv_balance.setText("--");
        tv_collection.setText("--");
        tv_collection.setVisibility(View.GONE);
        tv_recharge_integral.setText("--");
        tv_bespeak.setText("--");
        tv_bespeak.setVisibility(View.GONE);
        tv_yhj.setText("--");
        tv_card_member.setText("--");
        iv_userhard.setImageResource(R.mipmap.me_image);
        iv_car1.setImageResource(R.mipmap.me_car_add);
        tv_car1.setText("添加车辆");
        iv_car2.setImageResource(R.mipmap.me_car_add);
        tv_car2.setText("添加车辆");
        iv_car3.setImageResource(R.mipmap.me_car_add);
        tv_car3.setText("添加车辆");
        // Clears slot margins so the add-vehicle icons fill their slots.
        margins(iv_car1, 0);
        margins(iv_car2, 0);
        margins(iv_car3, 0);

        ArrayList<PersonInfo.VehicleDtos> list = new ArrayList<>();
        PersonInfo.VehicleDtos test = new PersonInfo.VehicleDtos();
        test.setMember("演示中");
        test.setPlateno("如约爱车");
        test.setCarTypeId("");
        list.add(test);
        carListAdapter.addCar(list);
        carListAdapter.notifyDataSetChanged();

    }

    /**
     * Unregisters from EventBus before super and unbinds views after it, so no event subscriber
     * here runs against unbound views.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Posts the token to the account query and updates only the balance text and the cached
     * LoginInfo balance. failReason 40102 resets to the logged-out view, dismisses the wait
     * progress, clears user status and shows a dialog. Other failure codes and network failures
     * only dismiss the progress.
     */
    private void getAccount() {
        final JsonObject content = new JsonObject();
        content.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAccount)
                .setContentJson(content.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostResponse(final String str) {
                        try {
                            Utils.out("账号列表成功", str);
                            if (str != null) {
                                Gson gson = new Gson();
                                AccountInfo info = gson.fromJson(str, AccountInfo.class);
                                if (info.failReason == 0) {
                                    // The pattern keeps at least one and at most two decimals:
                                    // 12300 → "123.0", 12345 → "123.45", 5 → "0.05".
                                    final DecimalFormat df = new DecimalFormat("######0.0#");
                                    String money = info.accblance;
                                    double b = Double.parseDouble(money) / 100;
                                    tv_balance.setText("" + df.format(b));
                                    // Keeps the cached LoginInfo balance in step with the server
                                    // value, still in hundredths. A null LoginInfo throws here and
                                    // is caught below.
                                    App.getInstance().getLoginInfo().accbalance=money;
                                }else if (info.failReason==40102){
                                    showNoLogin();
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                }else{
                                    LoadUtils.dissmissWaitProgress();

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPostFailure() {
                        Utils.out("账号列表失败", "");
                        LoadUtils.dissmissWaitProgress();
                    }
                }).star(httpSocket);

    }

    /**
     * Binds the ButterKnife fields to the view returned by BaseFragment and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        unbinder = ButterKnife.bind(this, view);
        return view;

    }

    //监听车辆列表里添加车辆的点击事件；
    @Override
    public void OnAddCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        // Sub-members get a toast saying they don't need to add a vehicle. Other users open an
        // empty AddCarActivity regardless of which entry was tapped, and a missing token leads to
        // login.
        if (App.getInstance().getToken() != null) {
            PersonInfo personInfo = App.getInstance().getPersonInfo();
            if (!(personInfo.izLeaguer)) {
                ArrayList<PersonInfo.VehicleDtos> vehicles = personInfo.vehicleDtos;
                Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                startActivity(intent);
            } else {
                showToast("子成员无需添加车辆!");
            }
        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }

    }

    //监听车辆列表里修改车辆的点击事件；
    @Override
    public void ChangeCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        // Opens AddCarActivity in modify mode with the tapped vehicle when the cached list is
        // non-empty. When the list is empty, sub-members get no action and other users get a blank
        // add form.
        if (App.getInstance().getToken() != null) {
            PersonInfo personInfo = App.getInstance().getPersonInfo();
            if (personInfo.izLeaguer) {
                ArrayList<PersonInfo.VehicleDtos> vehicles = personInfo.vehicleDtos;
                Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                if (vehicles != null&&vehicles.size()>0) {
                    intent.putExtra("modify", true);
                    intent.putExtra("vehicleDtos", vehicleDtos);
                    startActivity(intent);
                }
            }else {
                ArrayList<PersonInfo.VehicleDtos> vehicles = personInfo.vehicleDtos;
                Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                if (vehicles != null&&vehicles.size()>0) {
                    intent.putExtra("modify", true);
                    intent.putExtra("vehicleDtos", vehicleDtos);
                    startActivity(intent);
                } else {
                    startActivity(intent);
                }
            }
        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }

    }
}
