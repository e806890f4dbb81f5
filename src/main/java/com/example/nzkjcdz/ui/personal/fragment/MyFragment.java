/*
 * A "My" page fragment that shows the signed-in user's profile, balance, counters and vehicles,
 * and sends taps on its rows to other screens. onResume, a RefreshMyEvent and a successful
 * LoginEvent all call getMemberInfo when a token exists. Its callback parses the reply into
 * PersonInfo, stores it in App and fills the bound views; a PayMoneyEvent instead calls
 * getAccount, which refreshes only the balance. Without a token, or when a reply carries
 * failReason 40102, showNoLogin puts "--" placeholders in the views. EventBus registration in
 * initData is paired with unregistration in onDestroyView, and ButterKnife binds views in
 * onCreateView and releases them in onDestroyView.
 */
package com.example.nzkjcdz.ui.personal.fragment;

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
 * Implements the paging listener for the horizontal vehicle list and the adapter's add/change
 * callbacks, so taps on a car card come back to OnAddCarListener and ChangeCarListener here.
 */
public class MyFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener, CarListAdapter.OnAddCar {
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_memberLevel)
    TextView tv_memberLevel;
    @BindView(R.id.tv_collection)
    TextView tv_collection;
    @BindView(R.id.tv_signinNumber)
    TextView tv_signinNumber;
    @BindView(R.id.rl_setting)
    RelativeLayout rlsetting;
    @BindView(R.id.rl_InviteFriend)
    RelativeLayout rl_InviteFriend;
    @BindView(R.id.rl_billrecord)
    RelativeLayout rl_billrecord;
    @BindView(R.id.rl_Questionandanswer)
    RelativeLayout rl_Questionandanswer;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.ll_collection)
    LinearLayout ll_collection;
    @BindView(R.id.tv_car1)
    TextView tv_car1;
    @BindView(R.id.tv_car2)
    TextView tv_car2;
    @BindView(R.id.tv_car3)
    TextView tv_car3;
    @BindView(R.id.iv_car1)
    ImageView iv_car1;
    @BindView(R.id.iv_car2)
    ImageView iv_car2;
    @BindView(R.id.iv_car3)
    ImageView iv_car3;
    @BindView(R.id.tv_suerName)
    TextView tv_suerName;
    @BindView(R.id.iv_userhard)
    ImageView iv_userhard;
    @BindView(R.id.iv_signin)
    ImageView iv_signin;
    @BindView(R.id.ll_name)
    LinearLayout ll_name;
    @BindView(R.id.rl_order)
    RelativeLayout rl_order;
    @BindView(R.id.ll_bespeak)
    LinearLayout ll_bespeak;
    @BindView(R.id.tv_bespeak)
    TextView tv_bespeak;
    @BindView(R.id.rl_youhq)
    LinearLayout rl_youhq;
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    @BindView(R.id.tv_card_member)
    TextView tv_card_member;
    @BindView(R.id.tv_recharge_integral)
    TextView tv_recharge_integral;
    @BindView(R.id.rl_bespeak)
    RelativeLayout rlBespeak;
    @BindView(R.id.rl_statistics)
    RelativeLayout rl_statistics;
    /**
     * Set in onCreateView from ButterKnife.bind and released in onDestroyView; none of the bound
     * fields may be touched after that unbind.
     */
    Unbinder unbinder;

    /**
     * Created once in initRecycleView and refilled by getMemberInfo's callback and by showNoLogin,
     * each time through addCar followed by notifyDataSetChanged.
     */
    CarListAdapter carListAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    Button btnUpdate;
    RadioGroup rg_layout;
    TextView tv_page_total;
    TextView tv_title;

    /**
     * Created with the fragment; initRecycleView attaches it to the RecyclerView and registers
     * this fragment as its page listener.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    /**
     * The last PersonInfo parsed by getMemberInfo with failReason 0; the same object is also
     * handed to App.setPersonInfo, which is where onClick and the car callbacks read vehicles
     * from.
     */
    private PersonInfo personInfo;


    @Override
    protected void initData() {
        // Registers for the three @Subscribe handlers below; onDestroyView unregisters, so each
        // registration here needs that matching call.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("我的");
        // The statistics row is shown only when RequestURL.isBoss is true; its click handler still
        // sends a user without a token to LoginActivity.
        if (RequestURL.isBoss) {
            rl_statistics.setVisibility(View.VISIBLE);
        } else {
            rl_statistics.setVisibility(View.GONE);
        }

        initRecycleView();


    }

    /**
     * Builds the horizontal, paged vehicle list: the adapter is set first and told to report
     * add/change taps to this fragment, then the paging helper is attached before the layout
     * manager is installed.
     */
    private void initRecycleView() {
        //创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        //创建一个线性布局管理分割线
        DividerItemDecoration dividerItem = new DividerItemDecoration(getActivity(), LinearLayoutManager.HORIZONTAL);


        // The adapter starts empty; it gets rows only when getMemberInfo's reply is parsed or
        // showNoLogin runs.
        carListAdapter = new CarListAdapter();
        recyclerview.setAdapter(carListAdapter);
        carListAdapter.OnAddCar(this);
        //设置翻页滚动监听
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);

        recyclerview.setHorizontalScrollBarEnabled(true);
        // The horizontal LinearLayoutManager is installed only after the paging helper has been
        // attached to this RecyclerView.
        recyclerview.setLayoutManager(layoutManager);

        recyclerview.addItemDecoration(new LinePagerIndicatorDecoration());


        // Called after setLayoutManager, so whatever layout manager the helper reads from the
        // RecyclerView is the horizontal one set just above; it then moves to the first page.
        scrollHelper.updateLayoutManger();
        scrollHelper.scrollToPosition(0);
        lastItemDecoration = dividerItem;
    }

    /**
     * One handler for every clickable row. Most rows check App's token first: with a token they
     * open their screen, without one they open LoginActivity. rl_car, rl_routePlanning,
     * rl_electric and rl_integralMall open UnrealizedActivity and rl_setting opens SetActivity,
     * none of them checking the token.
     */
    @OnClick({R.id.rl_setting, R.id.rl_InviteFriend, R.id.rl_billrecord, R.id.rl_Questionandanswer,
            R.id.tv_suerName, R.id.iv_userhard,
            R.id.rl_order,
            R.id.rl_add_car1, R.id.rl_add_car2, R.id.rl_add_car3, R.id.ll_balance, R.id.rl_youhq, R.id.ll_collection, R.id.ll_bespeak, R.id.rl_statistics,
            R.id.rl_car, R.id.rl_routePlanning, R.id.rl_electric, R.id.rl_dynamic,
            R.id.rl_integralMall,})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_car:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_billrecord:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_InviteFriend://邀请
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            case R.id.rl_routePlanning://路线规划
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_electric:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            // Settings opens whether or not a token exists.
            case R.id.rl_setting:
                startActivity(new Intent(App.getInstance(), SetActivity.class));
                break;
            case R.id.rl_dynamic://我的动态
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), DynamicActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_integralMall://积分商城
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_Questionandanswer://常见问题
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), QuestionActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_statistics:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), ReportStatisticsActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_order:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), OrderActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            // Tapping either the name text or the avatar leads to the same place: PersonalActivity
            // with a token, LoginActivity without.
            case R.id.tv_suerName:
            case R.id.iv_userhard:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
            // The three car slots share one rule: slot N (index 0, 1 or 2) edits vehicle N when
            // the stored list has more than N entries and otherwise opens AddCarActivity empty.
            // For example, with two vehicles stored, slot 1 and slot 2 edit them, while slot 3
            // opens an empty add screen.
            case R.id.rl_add_car1:
                if (App.getInstance().getToken() != null) {
                    // Reads vehicles from the PersonInfo that getMemberInfo stored in App, not
                    // from this fragment's personInfo field.
                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    if (vehicleDtos != null && vehicleDtos.size() > 0) {
                        // The "modify" flag and the selected vehicle under "vehicleDtos" put
                        // AddCarActivity into edit mode; without these extras it opens for adding.
                        intent.putExtra("modify", true);
                        intent.putExtra("vehicleDtos", vehicleDtos.get(0));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_add_car2:
                if (App.getInstance().getToken() != null) {
                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    // Index 1 exists only when the list has at least two entries, hence size() >
                    // 1.
                    if (vehicleDtos != null && vehicleDtos.size() > 1) {
                        intent.putExtra("modify", true);
                        intent.putExtra("vehicleDtos", vehicleDtos.get(1));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_add_car3:
                if (App.getInstance().getToken() != null) {
                    ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;
                    Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                    // Index 2 needs at least three entries; a shorter or null list falls through
                    // to the plain add screen.
                    if (vehicleDtos != null && vehicleDtos.size() > 2) {
                        intent.putExtra("modify", true);
                        intent.putExtra("vehicleDtos", vehicleDtos.get(2));
                        startActivity(intent);
                    } else {
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.ll_balance:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), MoneyActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.rl_youhq:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), discountActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.ll_collection:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), CollectionActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            case R.id.ll_bespeak:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 获取用户中心的接口
     */
    private void getMemberInfo() {
        // Posts the token as JSON to RequestURL.getMemberInfo and fills the page from the reply.
        // With failReason 0 it parses the reply into PersonInfo and picks one of three layouts:
        // izLeaguer, memberType 2, or a regular member. With failReason 40102 it logs the user
        // out.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        // The builder calls set the interface name, the JSON body and the callback, and
        // star(httpSocket) starts the request; the callback below receives the result.
        httpSocket.setInterfaceName(RequestURL.getMemberInfo).
                setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // A failed request only logs, so the views keep whatever they showed before the
                // call.
                Utils.out("用户信息失败", "");
            }

            @Override
            public void onPostResponse(String result) {
                Utils.out("用户信息", result);
                // A null result is ignored; any exception from JSON parsing or view updates is
                // caught below and printed, leaving the page partly updated.
                if (result != null) {
                    try {
                        JSONObject jsonObject1 = new JSONObject(result);
                        // failReason is read with getInt, so a reply without that key throws and
                        // ends in the catch block instead of in either branch.
                        if (jsonObject1.getInt("failReason") == 0) {
                            Gson gson = new Gson();
                            personInfo = gson.fromJson(result, PersonInfo.class);
                            personInfo.icon = "http://" + RequestURL.URL + personInfo.icon;
                            // Stored before any view is touched, so App already holds the new
                            // vehicles for onClick and the car callbacks even if a view update
                            // later throws.
                            App.getInstance().setPersonInfo(personInfo);

                            //判断是否签到
                            if (personInfo.signIn) {
                                // When already signed in the sign-in icon is hidden; otherwise the
                                // sign-in count text is hidden. Only one of the two is changed on
                                // each call.
                                iv_signin.setVisibility(View.GONE);
                            } else {
                                tv_signinNumber.setVisibility(View.GONE);
                            }
                            // The izLeaguer layout hides the invite row and the level card, shows
                            // the leaguer phone in tv_card_member, and fills the balance, name and
                            // counters.
                            if (personInfo.izLeaguer) {
                                rl_InviteFriend.setVisibility(View.GONE);
                                ll_image.setVisibility(View.GONE);
                                tv_card_member.setVisibility(View.VISIBLE);
                                tv_bespeak.setText(personInfo.appointSum + "");
                                tv_yhj.setText(personInfo.couponDtoList + "");
                                tv_card_member.setText(personInfo.leaguerPhone + "");
                                tv_card_member.setTextSize(17);
                                tv_collection.setText(personInfo.collectNum + "");
                                String accountBalance = "";
                                // An empty balance string becomes "0" so the BigDecimal
                                // constructor below does not throw; a null accountBalance would
                                // throw here and end in the catch block.
                                if (personInfo.accountBalance.equals("")) {
                                    accountBalance = "0";
                                } else {
                                    accountBalance = personInfo.accountBalance;
                                }
                                // The raw balance is divided by 100 and rounded half-up to two
                                // places, so "12345" shows as 123.45, "5" shows as 0.05 and ""
                                // shows as 0.00.
                                BigDecimal accbalance = new BigDecimal(accountBalance);
                                BigDecimal div = accbalance.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                tv_balance.setText(div.toString());
                                tv_suerName.setText("" + personInfo.name);
                                tv_suerName.setTextSize(17);
                                ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;
                                System.out.println("vehicleDtos111" + vehicleDtos);
                                // A non-null vehicle list goes to the adapter as returned; a null
                                // list is replaced by a one-item list, so the carousel always gets
                                // at least one row.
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
                                    // The one-item list holds an entry with member 演示中, plate 如约爱车
                                    // and an empty car type id; showNoLogin builds the same entry.
                                    ArrayList<PersonInfo.VehicleDtos> vehicleDtosArrayList = new ArrayList<>();
                                    PersonInfo.VehicleDtos vehicleDtos1 = new PersonInfo.VehicleDtos();
                                    vehicleDtos1.setMember("演示中");
                                    vehicleDtos1.setPlateno("如约爱车");
                                    vehicleDtos1.setCarTypeId("");


                                    vehicleDtosArrayList.add(vehicleDtos1);
                                    carListAdapter.addCar(vehicleDtosArrayList);
                                    carListAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (jsonObject1.getInt("failReason") == 40102) {
                                    // 登录状态失效
                                    showNoLogin();
                                    LoadUtils.dissmissWaitProgress();
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    // memberType 2 gets the same card layout as a leaguer, except
                                    // that tv_card_member shows the telephone number instead of
                                    // the leaguer phone.
                                    if (personInfo.memberType == 2) {
                                        rl_InviteFriend.setVisibility(View.GONE);
                                        ll_image.setVisibility(View.GONE);
                                        tv_card_member.setVisibility(View.VISIBLE);
                                        tv_card_member.setText(personInfo.telephone + "");
                                        tv_bespeak.setText(personInfo.appointSum + "");
                                        tv_yhj.setText(personInfo.couponDtoList + "");
                                        tv_suerName.setText("" + personInfo.name);
                                        tv_suerName.setTextSize(17);
                                        String accountBalance = "";
                                        if (personInfo.accountBalance.equals("")) {
                                            accountBalance = "0";
                                        } else {
                                            accountBalance = personInfo.accountBalance;
                                        }
                                        BigDecimal accbalance = new BigDecimal(accountBalance);
                                        BigDecimal div = accbalance.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                        tv_balance.setText(div.toString());
                                        tv_collection.setText(personInfo.collectNum + "");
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
                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtosArrayList = new ArrayList<>();
                                            PersonInfo.VehicleDtos vehicleDtos1 = new PersonInfo.VehicleDtos();
                                            vehicleDtos1.setMember("演示中");
                                            vehicleDtos1.setPlateno("如约爱车");
                                            vehicleDtos1.setCarTypeId("");

                                            vehicleDtosArrayList.add(vehicleDtos1);
                                            carListAdapter.addCar(vehicleDtosArrayList);
                                            carListAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        // The regular-member layout shows the invite row and the
                                        // level card, picks a card background from the level,
                                        // loads the avatar and sets the bill-record row from
                                        // hasInvoice.
                                        rl_InviteFriend.setVisibility(View.VISIBLE);
                                        tv_bespeak.setText(personInfo.appointSum + "");
                                        tv_yhj.setText(personInfo.couponDtoList + "");
                                        String memberLevel;
                                        // A missing level counts as 银卡, so the level text and the
                                        // background never come from a null.
                                        if (personInfo.level == null) {
                                            memberLevel = "银卡";
                                        } else {
                                            memberLevel = personInfo.level;
                                        }
                                        String memberName = personInfo.name;

                                        String collectionNum = personInfo.collectNum;
                                        String accountBalance = "";
                                        if (personInfo.accountBalance.equals("")) {
                                            accountBalance = "0";
                                        } else {
                                            accountBalance = personInfo.accountBalance;
                                        }
                                        BigDecimal accbalance = new BigDecimal(accountBalance);
                                        BigDecimal div = accbalance.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
                                        tv_balance.setText(div.toString());

                                        // Both this field and tv_yhj are set from couponDtoList.
                                        tv_recharge_integral.setText(personInfo.couponDtoList + "");
                                        if (personInfo.consumeIntegral != null) {
                                            String consumeIntegral = personInfo.consumeIntegral;
                                        }
                                        // Each of the four known levels maps to one background,
                                        // me_vip_1 to me_vip_4; any other level string leaves the
                                        // background as it was.
                                        if (memberLevel.equals("银卡")) {
                                            ll_image.setBackgroundResource(R.mipmap.me_vip_1);
                                        } else if (memberLevel.equals("金卡")) {
                                            ll_image.setBackgroundResource(R.mipmap.me_vip_2);
                                        } else if (memberLevel.equals("白金")) {
                                            ll_image.setBackgroundResource(R.mipmap.me_vip_3);
                                        } else if (memberLevel.equals("钻石")) {
                                            ll_image.setBackgroundResource(R.mipmap.me_vip_4);
                                        }
                                        String photoPath = personInfo.icon;
                                        Utils.out("personInfo.icon", photoPath);
                                        // The avatar is loaded only while App's isHard flag is
                                        // set, and the flag is cleared right after, so later
                                        // refreshes keep the image already shown until something
                                        // sets the flag again.
                                        if (App.getInstance().isHard) {
                                            ImageLoader.getInstance().displayImage(photoPath, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                                            App.getInstance().isHard = false;
                                        }

                                        ll_image.setVisibility(View.VISIBLE);

                                        String memberno = personInfo.telephone;

                                        tv_suerName.setText("" + personInfo.name);
                                        // The level text gets the suffix 会员; for example a null
                                        // level shows as 银卡会员.
                                        tv_memberLevel.setText(memberLevel + "会员");
                                        tv_collection.setText(collectionNum);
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
                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtosArrayList = new ArrayList<>();
                                            PersonInfo.VehicleDtos vehicleDtos1 = new PersonInfo.VehicleDtos();
                                            vehicleDtos1.setMember("演示中");
                                            vehicleDtos1.setPlateno("如约爱车");
                                            vehicleDtos1.setCarTypeId("");

                                            vehicleDtosArrayList.add(vehicleDtos1);
                                            carListAdapter.addCar(vehicleDtosArrayList);
                                            carListAdapter.notifyDataSetChanged();
                                        }

                                        // Only this regular-member path changes the bill-record
                                        // row; the izLeaguer and memberType 2 layouts leave it as
                                        // it was.
                                        if (personInfo.hasInvoice) {
                                            rl_billrecord.setVisibility(View.VISIBLE);
                                        } else {
                                            rl_billrecord.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } else if (jsonObject1.getInt("failReason") == 40102) {
                            // 登录状态失效
                            showNoLogin();
                            // On login expiry the views are reset first, then the wait dialog is
                            // dismissed, the stored user state is cleared and a dialog is shown on
                            // the host activity.
                            LoadUtils.dissmissWaitProgress();
                            UserUtils.clearUserStatus();
                            DialogUtils.show20Dialog(getActivity());
                        }
                    } catch (Exception e) {
                        // Covers missing JSON keys, a balance that is not a number, Gson failures
                        // and null fields.
                        e.printStackTrace();
                    }
                }


            }
        }).star(httpSocket);


    }


    /**
     * Replaces the image view's layout params with new MATCH_PARENT RelativeLayout params (-1 is
     * MATCH_PARENT, -2 is WRAP_CONTENT) and puts the same margin on all four sides. Any rules or
     * sizes from the old params are dropped.
     */
    private void margins(ImageView view, int leftMargin) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);//长宽都是MATCH_PARENT
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);


        // showNoLogin passes 0 for each car image, so after this the image fills its parent with
        // no inset.
        layoutParams.setMargins(leftMargin, leftMargin, leftMargin, leftMargin);//设置间距
        view.setLayoutParams(layoutParams);
    }


    /**
     * Runs on the main thread, so getAccount's request starts from the UI thread; only the balance
     * is refreshed, not the whole page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent o) {
        getAccount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent m) {
        Utils.out("onRefreshMyEvent", "收到消息");
        // Without a token there is nothing to ask for, so the event is ignored and the page keeps
        // its current state.
        if (App.getInstance().getToken() != null) {
            getMemberInfo();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent consumerRecordBean) {
        if (consumerRecordBean.isLogin()) {
            try {
                // Starts the full member-info request first, then fills the page at once from the
                // LoginInfo cached in App; when the request replies, its callback overwrites these
                // values.
                getMemberInfo();//获取个人信息的动态数据

                // Any null from getLoginInfo() or its fields ends in the catch block below,
                // leaving whatever was set before the failure.
                LoginInfo loginInfo = App.getInstance().getLoginInfo();

                String memberLevel;
                if (loginInfo.memberLevel == null) {
                    memberLevel = "银卡";
                } else {
                    memberLevel = loginInfo.memberLevel;
                }
                String memberName = loginInfo.memberName;
                String collectionNum = loginInfo.collectionnum;
                String accountBalance = "";
                // An empty balance becomes "0"; a null balance throws and is caught.
                if (loginInfo.accbalance.equals("")) {
                    accountBalance = "0";
                } else {
                    accountBalance = loginInfo.accbalance;
                }
                // Unlike getMemberInfo, this divides a double with no fixed scale: "12345" shows
                // as 123.45, but "12300" shows as 123.0 and "0" shows as 0.0.
                double accbalance = Double.parseDouble(accountBalance);
                double div = accbalance / 100;
                tv_balance.setText(div + "");

                tv_recharge_integral.setText(loginInfo.memberintegral + "");
                if (loginInfo.consumeIntegral != null) {
                    String consumeIntegral = loginInfo.consumeIntegral;
                }
                if (memberLevel.equals("银卡")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_1);
                } else if (memberLevel.equals("金卡")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_2);
                } else if (memberLevel.equals("白金")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_3);
                } else if (memberLevel.equals("钻石")) {
                    ll_image.setBackgroundResource(R.mipmap.me_vip_4);
                }
                String photoPath = loginInfo.photoPath;
                // The same one-time avatar rule as in getMemberInfo: the image loads only while
                // isHard is set, and the flag is cleared after it loads.
                if (App.getInstance().isHard) {
                    ImageLoader.getInstance().displayImage(photoPath, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                    App.getInstance().isHard = false;
                }
                // One of the two sign-in views is hidden, the same way getMemberInfo's callback
                // does it.
                if (loginInfo.signIn) {
                    iv_signin.setVisibility(View.GONE);
                } else {
                    tv_signinNumber.setVisibility(View.GONE);
                }

                String memberno = loginInfo.memberno;
                // Falls back to the member number when no name is cached.
                tv_suerName.setText(memberName != null ? memberName : memberno);
                tv_memberLevel.setText(memberLevel + "会员");
                tv_collection.setText(collectionNum);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the page is either fetched again or reset, so changes
        // made on other screens show up when the user comes back.
        if (App.getInstance().getToken() != null) {
            getMemberInfo();

        } else {
            showNoLogin();
        }
    }

    /**
     * Puts every bound field into its signed-out state: the name becomes 未登录, the counters and
     * balance "--", the avatar and the three car slots their default images, and the carousel gets
     * the one-item list. carListAdapter must already exist, so this depends on initRecycleView
     * having run.
     */
    private void showNoLogin() {
        tv_signinNumber.setVisibility(View.GONE);
        tv_suerName.setText("未登录");
        tv_memberLevel.setText("--");
        tv_balance.setText("--");
        tv_collection.setText("--");
        tv_recharge_integral.setText("--");
        tv_bespeak.setText("--");
        tv_yhj.setText("--");
        tv_card_member.setText("--");
        iv_userhard.setImageResource(R.mipmap.me_image);
        iv_car1.setImageResource(R.mipmap.me_car_add);
        tv_car1.setText("添加车辆");
        iv_car2.setImageResource(R.mipmap.me_car_add);
        tv_car2.setText("添加车辆");
        iv_car3.setImageResource(R.mipmap.me_car_add);
        tv_car3.setText("添加车辆");
        // Each car image is reset to MATCH_PARENT with no margin, replacing whatever params it
        // had.
        margins(iv_car1, 0);
        margins(iv_car2, 0);
        margins(iv_car3, 0);
        ArrayList<PersonInfo.VehicleDtos> vehicleDtosArrayList = new ArrayList<>();
        PersonInfo.VehicleDtos vehicleDtos1 = new PersonInfo.VehicleDtos();
        vehicleDtos1.setMember("演示中");
        vehicleDtos1.setPlateno("如约爱车");
        vehicleDtos1.setCarTypeId("");

        vehicleDtosArrayList.add(vehicleDtos1);
        // addCar gets a fresh one-item list each time.
        carListAdapter.addCar(vehicleDtosArrayList);
        carListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views are unbound, so no event handler can reach a field after
        // unbind has released it.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Called last, after the superclass has torn down the view.
        unbinder.unbind();
    }

    @Override
    public void onPageChange(int index) {

    }

    /**
     * 查询账户余额
     */
    private void getAccount() {
        // Posts the token to RequestURL.queryAccount and updates only the balance view, writing
        // the raw balance back into the cached LoginInfo.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryAccount).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                Utils.out("账号列表失败", "");
                // Unlike getMemberInfo's failure path, this one also dismisses the wait progress
                // dialog.
                LoadUtils.dissmissWaitProgress();
            }

            @Override
            public void onPostResponse(String result) {
                try {
                    Utils.out("账号列表成功", result);
                    if (result != null) {
                        Gson gson = new Gson();
                        // Parsed straight with Gson; a result that is not JSON throws and is
                        // caught below.
                        AccountInfo fromJson = gson.fromJson(result, AccountInfo.class);
                        if (fromJson.failReason == 0) {
                            // The pattern gives one to two decimals: a raw "12345" becomes 123.45,
                            // "12300" becomes 123.0 and "12" becomes 0.12.
                            DecimalFormat df = new DecimalFormat("######0.0#");
                            String accblance = fromJson.accblance;
                            // A null or non-numeric accblance throws here, so the balance view and
                            // the cached LoginInfo both stay unchanged.
                            double div = Double.parseDouble(accblance) / 100;
                            tv_balance.setText("" + df.format(div));
                            // Stores the raw, undivided string, in the same units as the login
                            // value, so onLoginEvent divides it by 100 the same way.
                            App.getInstance().getLoginInfo().accbalance = accblance;
                        } else {
                            // Code 40102 runs the same logout steps as getMemberInfo; any other
                            // failure only dismisses the wait dialog.
                            if (fromJson.failReason == 40102) {
                                // 登录状态失效
                                showNoLogin();
                                LoadUtils.dissmissWaitProgress();
                                UserUtils.clearUserStatus();
                                DialogUtils.show20Dialog(getActivity());
                            } else {
                                LoadUtils.dissmissWaitProgress();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).star(httpSocket);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding is done on the view the superclass inflates, so the bound fields refer to views
        // inside the layout from getLayoutResource.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int getLayoutResource() {
        // The layout inflated by the superclass; every @BindView id above must exist in it, or
        // ButterKnife's bind fails.
        return R.layout.fragment_my;
    }

    /**
     * 加车的按钮
     *
     * @param vehicleDtos 车辆
     */
    @Override
    public void OnAddCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        // Only the login state matters here: with a token, AddCarActivity opens without extras, in
        // add mode, whatever vehicle the adapter passed.
        if (App.getInstance().getToken() != null) {
            ArrayList<PersonInfo.VehicleDtos> myCar = App.getInstance().getPersonInfo().vehicleDtos;

            Intent intent = new Intent(App.getInstance(), AddCarActivity.class);

            startActivity(intent);
        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }
    }

    /**
     * 修改车的按钮
     *
     * @param vehicleDtos 车辆
     */
    @Override
    public void ChangeCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        // Opens AddCarActivity in edit mode for the vehicle the adapter passed, but only when the
        // stored PersonInfo has at least one vehicle.
        if (App.getInstance().getToken() != null) {
            ArrayList<PersonInfo.VehicleDtos> myCar = App.getInstance().getPersonInfo().vehicleDtos;

            Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
            // Checks the stored list rather than the passed vehicle, so with an empty or null
            // stored list the screen opens in add mode even though a vehicle was given.
            if (myCar != null && myCar.size() > 0) {
                intent.putExtra("modify", true);
                intent.putExtra("vehicleDtos", vehicleDtos);
                startActivity(intent);
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }


    }

}
