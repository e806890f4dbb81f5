/*
 * Builds the account page: name, member level, balance, counters, a horizontal vehicle carousel
 * and rows that open other screens. Whenever the page resumes with a token, getMemberInfo posts
 * the token over HttpSocket and parses the JSON reply with Gson into PersonInfo. It stores the
 * result on App and redraws the widgets in one of three layouts: sub-member (izLeaguer),
 * memberType 2, or regular member. Without a token, or on a 40102 reply, showNoLogin puts
 * placeholder values back. EventBus events trigger a full refetch (RefreshMyEvent, LoginEvent) or
 * a balance-only refetch (PayMoneyEvent). Click handlers share one debounce timestamp and send
 * users without a token to LoginActivity.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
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
import com.example.nzkjcdz.ui.couponcode.activity.CouponcoderedemptionActivity;
import com.example.nzkjcdz.ui.couponcode.activity.CouponredemptionActivity;
import com.example.nzkjcdz.ui.deductionmethod.activity.DeductionmethodActivity;
import com.example.nzkjcdz.ui.discount.activity.discountActivity;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.invitefriends.activity.InviteFriendsActivity;
import com.example.nzkjcdz.ui.invoicebillhistory.activity.MyInvoiceHistoryActivity;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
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
 * 我的Fragment
 */
public class MyFragmentThree extends BaseFragment implements PagingScrollHelper.onPageChangeListener, CarListAdapter.OnAddCar {

    /**
     * Member-level banner. getMemberInfo and onLoginEvent set its background from the level text,
     * and it is hidden for sub-members and memberType 2 accounts.
     */
    @BindView(R.id.ll_image)
    LinearLayout ll_image;
    //签到图标
    @BindView(R.id.iv_signin)
    ImageView iv_signin;
    //姓名
    @BindView(R.id.tv_suerName)
    TextView tv_suerName;
    /**
     * Created in initRecycleView and then filled by getMemberInfo and showNoLogin. showNoLogin
     * calls it without a null check, so initRecycleView must have run before any logged-out
     * refresh.
     */
    CarListAdapter carListAdapter;
    @BindView(R.id.rl_orders)
    RelativeLayout rl_order;
    //会员等级
    @BindView(R.id.tv_memberLevel)
    TextView tv_memberLevel;
    //余额
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    //充值积分
    @BindView(R.id.tv_recharge_integral)
    TextView tv_recharge_integral;
    /**
     * Sign-in counter. It is hidden when the member has not signed in and by showNoLogin.
     */
    @BindView(R.id.tv_signinNumber)
    TextView tv_signinNumber;
    //电卡金额
    @BindView(R.id.tv_electricCardsMoney)
    TextView tv_electricCardsMoney;
    //电卡数量
    @BindView(R.id.tv_electricCardsNumber)
    TextView tv_electricCardsNumber;
    /**
     * Tapping this opens MoneyActivity for a user with a token.
     */
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    /**
     * Electric-card block. It is hidden for sub-members and memberType 2 accounts, and shown again
     * by showNoLogin and by the regular-member branch.
     */
    @BindView(R.id.ll_Electric_card)
    LinearLayout ll_Electric_card;
    /**
     * Avatar. It is loaded only while App's isHard flag is set, and showNoLogin resets it to the
     * default me_image drawable.
     */
    @BindView(R.id.iv_userhard)
    ImageView iv_userhard;

    /**
     * Each of the three car labels is reset to the add-vehicle text by showNoLogin.
     */
    @BindView(R.id.tv_car1)
    TextView tv_car1;
    @BindView(R.id.tv_car2)
    TextView tv_car2;
    @BindView(R.id.tv_car3)
    TextView tv_car3;

    /**
     * Appointment-count badge. It shows appointSum and is hidden when that value is null, empty or
     * "0".
     */
    @BindView(R.id.tv_bespeak)
    TextView tv_bespeak;
    /**
     * Each of the three car images is reset to the add icon with zero margins by showNoLogin.
     */
    @BindView(R.id.iv_car1)
    ImageView iv_car1;
    @BindView(R.id.iv_car2)
    ImageView iv_car2;
    @BindView(R.id.iv_car3)
    ImageView iv_car3;

    /**
     * Second card panel. It is hidden when the reply marks a sub-member or memberType 2, and made
     * visible again by the regular-member branch and by showNoLogin.
     */
    @BindView(R.id.cardview_item_two)
    CardView cardview_item_two;

    //优惠券
    @BindView(R.id.tv_yhj)
    TextView tv_yhj;
    //储值卡电话
    @BindView(R.id.tv_card_member)
    TextView tv_card_member;

    /**
     * Title bar. initData sets its title and notice icon.
     */
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Last member info parsed by getMemberInfo. The same object is also stored on App for the
     * click handlers.
     */
    private PersonInfo personInfo;
    @BindView(R.id.rl_bespeak)
    RelativeLayout rlBespeak;//我的预约
    @BindView(R.id.rl_setting)
    RelativeLayout rlsetting;//我的设置
    @BindView(R.id.ll_name)
    LinearLayout ll_name;

    @BindView(R.id.rl_InviteFriend)
    RelativeLayout rl_InviteFriend;//邀请好友

    @BindView(R.id.rl_statistics)
    RelativeLayout rl_statistics;//报表统计

    TextView tv_page_total;
    TextView tv_title;
    Button btnUpdate;
    @BindView(R.id.rl_set)
    RelativeLayout rl_set;
    @BindView(R.id.rl_collection)
    RelativeLayout rl_collection;//我的收藏

    @BindView(R.id.rl_billrecord)
    RelativeLayout rl_billrecord;//发票记录

    @BindView(R.id.rl_kf)
    RelativeLayout rl_kf;//在线客服

    @BindView(R.id.rl_Coupon_code_redemption)
    RelativeLayout rl_Coupon_code_redemption;//优惠券兑换


    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    RadioGroup rg_layout;
    /**
     * Pages the horizontal car list. This fragment is its page-change listener.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    private int loginTag = 0;

    /**
     * Minimum gap in milliseconds between accepted taps. A tap counts only when the gap is
     * strictly greater: taps at 5000 ms and 6000 ms differ by exactly 1000, so the second is
     * dropped, while one at 6001 ms would pass.
     */
    public static final long TIME_INTERVAL = 1000;
    //首先定义一个上次点击的时间
    private long mLastClickTime = 0;
    //然后定义现在的时间
    private long nowTime;

    /**
     * Coupon row. For memberType 2 and sub-members it shows a toast instead of opening the coupon
     * screen.
     */
    @BindView(R.id.rl_youhq)
    LinearLayout rl_youhq;

    private String MemberName;


    /**
     * Called by BaseFragment to set up the page: EventBus registration, title bar, the boss-only
     * statistics row, then the car carousel.
     */
    @Override
    protected void initData() {
        // Must stay paired with the unregister in onDestroyView. EventBus throws if the same
        // subscriber is registered twice, so a second registration for a recreated view would fail
        // without it.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("我的");
        // The notice icon gets the settings drawable but is hidden right away. Its clicks would
        // still reach onClick's iv_notice case.
        mTitleBar.setNoticeDrawable(R.mipmap.list_btn_set);
        mTitleBar.setNoticeVisibility(View.GONE);
        mTitleBar.setNoticeOnClick(this);

        // The statistics row appears only when RequestURL.isBoss is true. Its click case in
        // onClick still checks for a token.
        if (RequestURL.isBoss) {
            rl_statistics.setVisibility(View.VISIBLE);
        } else {
            rl_statistics.setVisibility(View.GONE);
        }
        initRecycleView();
    }

    /**
     * Wires the carousel: a horizontal LinearLayoutManager, the CarListAdapter with this fragment
     * as its callback, the paging helper and a pager indicator. It then starts at page zero, and
     * also installs the orders-row handler.
     */
    private void initRecycleView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        DividerItemDecoration decor = new DividerItemDecoration(getActivity(), linearLayoutManager.getOrientation());
        carListAdapter = new CarListAdapter();
        recyclerview.setAdapter(carListAdapter);
        // Registers this fragment as the adapter's callback, so taps on car cards arrive in
        // OnAddCarListener or ChangeCarListener.
        carListAdapter.OnAddCar(this);
        scrollHelper.setUpRecycleView(recyclerview);
        scrollHelper.setOnPageChangeListener(this);
        recyclerview.setHorizontalScrollBarEnabled(true);
        // The layout manager is set after the helper is attached. updateLayoutManger comes after
        // this call, so the helper sees the horizontal manager set here.
        recyclerview.setLayoutManager(linearLayoutManager);
        LinePagerIndicatorDecoration linePagerIndicatorDecoration = new LinePagerIndicatorDecoration();
        recyclerview.addItemDecoration(linePagerIndicatorDecoration);
        scrollHelper.updateLayoutManger();
        // Shows the first card when the page opens.
        scrollHelper.scrollToPosition(0);
        lastItemDecoration = decor;

        rl_order.setOnClickListener(this);

        // The orders row opens OrderActivity with a token and LoginActivity without one, behind
        // the shared one-second debounce.
        rl_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nowTime = System.currentTimeMillis();
                // Debounce check. For example, with mLastClickTime at 10000 and a tap at 10500,
                // the gap of 500 is not above 1000, so nothing opens and the timestamp stays at
                // 10000.
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    //点击操作内容
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

            }
        });
    }

    /**
     * One handler for every view listed in the annotation. Most cases go through the shared
     * debounce, so a tap on any row blocks taps on every other debounced row for one second.
     * Inside it, a token check chooses between the target screen and LoginActivity.
     */
    @Override

    @OnClick({R.id.rl_Coupon_code_redemption, R.id.ll_Electric_card, R.id.rl_kf, R.id.rl_collection, R.id.rl_youhq, R.id.ll_balance, R.id.rl_add_car1, R.id.rl_add_car3, R.id.rl_add_car2, R.id.iv_userhard, R.id.iv_notice, R.id.rl_bespeak, R.id.tv_suerName, R.id.rl_dynamic, R.id.rl_billrecord, R.id.rl_InviteFriend, R.id.rl_electric, R.id.rl_routePlanning, R.id.rl_car, R.id.rl_statistics, R.id.rl_Deduction_method, R.id.rl_set,R.id.rl_integralMall})
    public void onClick(View view) {
        switch (view.getId()) {
            // Integral mall opens the placeholder UnrealizedActivity right away, with no debounce
            // and no token check.
            case R.id.rl_integralMall:
                startActivity(new Intent(App.getInstance(),UnrealizedActivity.class));
                break;
            // Dynamic feed is debounced and needs a token.
            case R.id.rl_dynamic:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), DynamicActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

                break;
            // Invoice history is debounced and needs a token. It builds the intent from
            // getActivity rather than the application context.
            case R.id.rl_billrecord:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), MyInvoiceHistoryActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;
            // Invite friends is debounced and needs a token. The row itself is hidden for
            // sub-members and memberType 2.
            case R.id.rl_InviteFriend:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;

            // Report statistics needs a token but skips the debounce, so repeated fast taps can
            // each start the activity.
            case R.id.rl_statistics:
                if (App.getInstance().getToken() != null) {
                    startActivity(new Intent(App.getInstance(), ReportStatisticsActivity.class));
                } else {
                    startActivity(new Intent(App.getInstance(), LoginActivity.class));
                }
                break;
            // Car, route planning and electric rows open UnrealizedActivity with no debounce and
            // no login check.
            case R.id.rl_car:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_routePlanning:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_electric:
                startActivity(new Intent(App.getInstance(), UnrealizedActivity.class));
                break;
            case R.id.rl_bespeak:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), MyBespeakActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

                break;
            // The notice icon opens settings behind the debounce, without a login check.
            case R.id.iv_notice:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    startActivity(new Intent(App.getInstance(), SetActivity.class));
                }

                break;
            // Avatar and name share one branch: the personal screen with a token, login without
            // one.
            case R.id.iv_userhard:
            case R.id.tv_suerName:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), PersonalActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;
            // First vehicle slot. With at least one vehicle cached on App, AddCarActivity opens in
            // modify mode with element 0. With none, it opens blank for adding.
            case R.id.rl_add_car1: {
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        // Reads the vehicle list that getMemberInfo stored on App, not the list
                        // shown in the adapter.
                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;

                        Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                        // For example, with two cached vehicles the size check passes and index 0
                        // is sent with modify=true. With an empty list the plain add intent is
                        // used.
                        if (vehicleDtos != null && vehicleDtos.size() > 0) {
                            intent.putExtra("modify", true);
                            intent.putExtra("vehicleDtos", vehicleDtos.get(0));
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

            }
            break;
            // Second slot. It edits element 1 only when the list has more than one vehicle, and
            // also passes tag "2". With exactly one vehicle, size 1 fails the check and the blank
            // add screen opens.
            case R.id.rl_add_car2: {
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;

                        Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                        if (vehicleDtos != null && vehicleDtos.size() > 1) {
                            intent.putExtra("modify", true);
                            intent.putExtra("vehicleDtos", vehicleDtos.get(1));
                            intent.putExtra("tag", "2");
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

            }
            break;
            // Third slot. It edits element 2 only when at least three vehicles are cached.
            // Otherwise it opens the blank add screen.
            case R.id.rl_add_car3: {
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = App.getInstance().getPersonInfo().vehicleDtos;

                        Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                        if (vehicleDtos != null && vehicleDtos.size() > 2) {
                            intent.putExtra("modify", true);
                            intent.putExtra("vehicleDtos", vehicleDtos.get(2));
                            intent.putExtra("tag", "2");
                            startActivity(intent);
                        } else {
                            startActivity(intent);
                        }

                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

            }
            break;
            //余额
            case R.id.ll_balance:
                // Balance area opens the money screen behind the debounce and the token check.
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), MoneyActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

                break;
            // Coupon area. Users with a token but memberType 2 or the sub-member flag get a
            // not-yet-available toast. Everyone else with a token opens discountActivity.
            case R.id.rl_youhq: {
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        // This local shadows the field and reads the copy stored on App by
                        // getMemberInfo.
                        PersonInfo personInfo = App.getInstance().getPersonInfo();
                        if (personInfo.memberType == 2 || personInfo.izLeaguer) {
                            showToast("此功能暂未开放,敬请期待!");
                        } else {
                            startActivity(new Intent(App.getInstance(), discountActivity.class));
                        }
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

            }
            break;
            // Collection list is debounced and needs a token.
            case R.id.rl_collection:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(App.getInstance(), CollectionActivity.class));
                    } else {
                        startActivity(new Intent(App.getInstance(), LoginActivity.class));
                    }
                }

                break;

            // Customer-service screen is debounced and needs a token.
            case R.id.rl_kf:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), KfActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;
            // Electric-card block opens CouponredemptionActivity when a token exists.
            case R.id.ll_Electric_card:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), CouponredemptionActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;
            // Coupon-code redemption is debounced and needs a token.
            case R.id.rl_Coupon_code_redemption:

                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {
                        startActivity(new Intent(getActivity(), CouponcoderedemptionActivity.class));
                    } else {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                    }
                }

                break;
            // Deduction method is debounced but opens without a token check.
            case R.id.rl_Deduction_method://抵扣方式
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    startActivity(new Intent(getActivity(), DeductionmethodActivity.class));
                }


                break;
            // Settings row is debounced and opens without a token check, the same as the title-bar
            // notice icon.
            case R.id.rl_set:
                nowTime = System.currentTimeMillis();
                if ((nowTime - mLastClickTime) > TIME_INTERVAL) {
                    // 超过点击间隔后再将lastClickTime重置为当前点击时间
                    mLastClickTime = nowTime;
                    startActivity(new Intent(App.getInstance(), SetActivity.class));
                }
                break;
            // Ids not listed in the annotation land here and do nothing.
            default:

                break;
        }
    }


    /**
     * Posts {"token": <token>} to RequestURL.getMemberInfo and handles the reply in the callback.
     * On failReason 0 it parses PersonInfo, makes the icon URL absolute and stores it on App. It
     * then redraws the page: sub-members first, then memberType 2, then everyone else. On 40102 it
     * resets the page, clears the user status and shows the token-expired dialog.
     */
    private void getMemberInfo() {
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.getMemberInfo).setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        // A failed request is only logged, and every widget keeps the values from
                        // the last successful reply.
                        Utils.out("用户信息失败", "");

                    }

                    @Override
                    public void onPostResponse(String result) {
                        Utils.out("用户信息", result);
                        // A null body is ignored, with no UI change.
                        if (result != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // getInt throws when the key is missing or not numeric. The catch
                                // at the end then swallows it, and nothing is updated.
                                int failReason = jsonObject.getInt("failReason");
                                if (failReason == 0) {
                                    Gson gson = new Gson();
                                    personInfo = gson.fromJson(result, PersonInfo.class);
                                    personInfo.icon = "http://" + RequestURL.URL + personInfo.icon;
                                    // Stored on App so the click handlers and the adapter
                                    // callbacks can read vehicles, memberType and izLeaguer
                                    // without another request.
                                    App.getInstance().setPersonInfo(personInfo);
                                    //判断是否是子成员
                                    if (personInfo.izLeaguer == true || personInfo.memberType == 2) {
                                        //隐藏如约卡 , 隐藏电卡
                                        cardview_item_two.setVisibility(View.GONE);
                                        // Hiding happens for either flag before the branch below
                                        // runs. The regular-member branch later makes these panels
                                        // visible again.
                                        ll_Electric_card.setVisibility(View.GONE);

                                    }
                                    // The card amount arrives in cents and is shown with two
                                    // decimals: "1234" gives 12.34, and "5" gives 0.05. A
                                    // non-numeric string throws NumberFormatException, the catch
                                    // swallows it, and every later update in this reply is
                                    // skipped.
                                    if (personInfo.electricCardsMoney != null) {
                                        //电卡金额
                                        DecimalFormat decimalFormat = new DecimalFormat("0.00");
                                        String s = decimalFormat.format(Double.valueOf(personInfo.electricCardsMoney) / 100);
                                        tv_electricCardsMoney.setText(s);
                                        //电卡数量
                                        tv_electricCardsNumber.setText("共" + personInfo.electricCardsNumber + "张电卡");
                                    }
                                    // The badge stays hidden for null, "" and "0". For example,
                                    // "3" makes it visible with the text 3.
                                    if (personInfo.appointSum == null || personInfo.appointSum.equals("") || personInfo.appointSum.equals("0")) {
                                        tv_bespeak.setVisibility(View.GONE);
                                    } else {
                                        tv_bespeak.setVisibility(View.VISIBLE);
                                        tv_bespeak.setText("" + personInfo.appointSum);
                                    }

                                    // With signIn true the sign-in icon is hidden; otherwise the
                                    // counter is hidden. This method never sets either view back
                                    // to visible.
                                    if (personInfo.signIn == true) {
                                        iv_signin.setVisibility(View.GONE);
                                    } else {
                                        tv_signinNumber.setVisibility(View.GONE);
                                    }
                                    //更新余额
                                    if (personInfo.izLeaguer == true) {
                                        // Sub-member layout: no invite row and no level banner.
                                        // The card-member line shows leaguerPhone at 17sp.
                                        rl_InviteFriend.setVisibility(View.GONE);
                                        ll_image.setVisibility(View.GONE);
                                        tv_card_member.setVisibility(View.VISIBLE);
                                        // couponDtoList is shown through string concatenation, so
                                        // a null value appears as the text null.
                                        tv_yhj.setText("" + personInfo.couponDtoList);
                                        tv_card_member.setText("" + personInfo.leaguerPhone);
                                        tv_card_member.setTextSize(17);
                                        // Balance arrives in cents. An empty string counts as "0",
                                        // and a null throws into the catch. Dividing by 100 at
                                        // scale 2 with HALF_UP turns "12345" into 123.45, "5" into
                                        // 0.05 and "12345.6" into 123.46.
                                        String accountBalance = personInfo.accountBalance.equals("") ? "0" : personInfo.accountBalance;
                                        BigDecimal bigDecimal1 = new BigDecimal(accountBalance);
                                        BigDecimal bigDecimal2 = new BigDecimal(100);
                                        BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP);
                                        tv_balance.setText(bigDecimal3.toString());
                                        tv_suerName.setText("" + personInfo.name);
                                        tv_suerName.setTextSize(17);
                                        //展示车辆列表
                                        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;
                                        // Debug print of the raw vehicle list to standard output.
                                        System.out.println("vehicleDtos111" + vehicleDtos);
                                        //刷新数据
                                        if (vehicleDtos != null) {
                                            // A non-null server list is handed to the adapter, and
                                            // notifyDataSetChanged redraws the carousel.
                                            if (carListAdapter != null) {
                                                carListAdapter.addCar(vehicleDtos);
                                                carListAdapter.notifyDataSetChanged();
                                            } else {
                                                carListAdapter = new CarListAdapter();
                                            }
                                            carListAdapter.addCar(vehicleDtos);
                                            carListAdapter.notifyDataSetChanged();

                                        } else {
                                            // With no vehicle list, the carousel shows one demo
                                            // card with a member text, a plate text and an empty
                                            // car type, the same as showNoLogin.
                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtos1 = new ArrayList<>();
                                            PersonInfo.VehicleDtos vehicleDtos2 = new PersonInfo.VehicleDtos();
                                            vehicleDtos2.setMember("演示中");
                                            vehicleDtos2.setPlateno("如约爱车");
                                            vehicleDtos2.setCarTypeId("");
                                            vehicleDtos1.add(vehicleDtos2);
                                            carListAdapter.addCar(vehicleDtos1);
                                            carListAdapter.notifyDataSetChanged();
                                        }
                                    } else if (failReason == 40102) {
                                        showNoLogin();
                                        //用户令牌过期
                                        UserUtils.clearUserStatus();
                                        DialogUtils.show20Dialog(getActivity());
                                    } else {
                                        // memberType 2 layout matches the sub-member one, except
                                        // the card-member line shows the account's own telephone
                                        // rather than leaguerPhone.
                                        if (personInfo.memberType == 2) {
                                            rl_InviteFriend.setVisibility(View.GONE);
                                            ll_image.setVisibility(View.GONE);
                                            tv_card_member.setVisibility(View.VISIBLE);
                                            tv_card_member.setText("" + personInfo.telephone);

                                            tv_yhj.setText("" + personInfo.couponDtoList);
                                            tv_suerName.setText("" + personInfo.name);
                                            tv_suerName.setTextSize(17);
                                            // Same cent-to-yuan conversion as the sub-member
                                            // branch: an empty string counts as zero, and the
                                            // result is rounded half-up to two decimals.
                                            String accountBalance = personInfo.accountBalance.equals("") ? "0" : personInfo.accountBalance;
                                            BigDecimal bigDecimal1 = new BigDecimal(accountBalance);
                                            BigDecimal bigDecimal2 = new BigDecimal(100);
                                            BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP);
                                            tv_balance.setText(bigDecimal3.toString());
                                            //展示车辆列表
                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;
                                            System.out.println("vehicleDtos111" + vehicleDtos);
                                            //刷新数据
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
                                                // Same single demo card as the other branches when
                                                // the reply has no vehicles.
                                                ArrayList<PersonInfo.VehicleDtos> vehicleDtos1 = new ArrayList<>();
                                                PersonInfo.VehicleDtos vehicleDtos2 = new PersonInfo.VehicleDtos();
                                                vehicleDtos2.setMember("演示中");
                                                vehicleDtos2.setPlateno("如约爱车");
                                                vehicleDtos2.setCarTypeId("");
                                                vehicleDtos1.add(vehicleDtos2);
                                                carListAdapter.addCar(vehicleDtos1);
                                                carListAdapter.notifyDataSetChanged();
                                            }
                                        } else {
                                            // Regular-member layout. It makes visible the invite
                                            // row and both card panels that an earlier sub-member
                                            // or memberType 2 reply may have hidden.
                                            rl_InviteFriend.setVisibility(View.VISIBLE);
                                            cardview_item_two.setVisibility(View.VISIBLE);
                                            ll_Electric_card.setVisibility(View.VISIBLE);
                                            tv_yhj.setText("" + personInfo.couponDtoList);
                                            String level = "";
                                            // A null level is treated as the base level text, so
                                            // the banner and label always get some level.
                                            if (personInfo.level == null) {
                                                level = "银卡";
                                            } else {
                                                level = personInfo.level;
                                            }
                                            String name = personInfo.name;
                                            // 用户余额
                                            String accountBalance = personInfo.accountBalance.equals("") ? "0" : personInfo.accountBalance;
                                            BigDecimal bigDecimal1 = new BigDecimal(accountBalance);
                                            BigDecimal bigDecimal2 = new BigDecimal(100);
                                            BigDecimal bigDecimal3 = bigDecimal1.divide(bigDecimal2, 2, BigDecimal.ROUND_HALF_UP);
                                            tv_balance.setText(bigDecimal3.toString());

                                            // The recharge-integral label is filled from
                                            // couponDtoList, the same value as the coupon label.
                                            tv_recharge_integral.setText("" + personInfo.couponDtoList);

                                            if (personInfo.consumeIntegral != null) {
                                                String consumeIntegral = personInfo.consumeIntegral;
                                            }
                                            // Maps the four known level strings to banners
                                            // me_vip_1 to me_vip_4. For example, the second string
                                            // selects me_vip_2. Any other level leaves the
                                            // previous background in place.
                                            if (level.equals("银卡")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_1);
                                            } else if (level.equals("金卡")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_2);
                                            } else if (level.equals("白金")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_3);
                                            } else if (level.equals("钻石")) {
                                                ll_image.setBackgroundResource(R.mipmap.me_vip_4);
                                            }
                                            //显示头像
                                            String picture = personInfo.icon;
                                            Utils.out("personInfo.icon", picture);
                                            // The avatar is downloaded only while App's isHard
                                            // flag is true. The flag is then cleared, so later
                                            // refreshes keep the current image until other code
                                            // sets it again.
                                            if (App.getInstance().isHard) {
                                                ImageLoader.getInstance().displayImage(picture, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                                                App.getInstance().isHard = false;
                                            }
                                            // Shown again in case an earlier sub-member or
                                            // memberType 2 reply hid it.
                                            ll_image.setVisibility(View.VISIBLE);
                                            String memberno = personInfo.telephone;

                                            tv_suerName.setText("" + personInfo.name);
                                            // The level label is the level text followed by the
                                            // member suffix.
                                            tv_memberLevel.setText(level + "会员");
                                            //展示车辆列表
                                            ArrayList<PersonInfo.VehicleDtos> vehicleDtos = personInfo.vehicleDtos;
                                            System.out.println("vehicleDtos111" + vehicleDtos);
                                            //刷新数据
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
                                                // Demo card for regular members with no vehicles.
                                                ArrayList<PersonInfo.VehicleDtos> vehicleDtos1 = new ArrayList<>();
                                                PersonInfo.VehicleDtos vehicleDtos2 = new PersonInfo.VehicleDtos();
                                                vehicleDtos2.setMember("演示中");
                                                vehicleDtos2.setPlateno("如约爱车");
                                                vehicleDtos2.setCarTypeId("");
                                                vehicleDtos1.add(vehicleDtos2);
                                                carListAdapter.addCar(vehicleDtos1);
                                                carListAdapter.notifyDataSetChanged();
                                            }
                                        }

                                    }

                                } else if (jsonObject.getInt("failReason") == 40102) {
                                    showNoLogin();
                                    //用户令牌过期
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                }

                            } catch (Exception e) {
                                // Any exception while parsing or updating views stops the rest of
                                // the redraw. It is only printed, so the page may show a mix of
                                // old and new values.
                                e.printStackTrace();
                            }
                        }
                    }
                }).star(
                httpSocket);
    }


    /**
     * Layout id that BaseFragment inflates for this page.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.myfragmenthree;
    }

    /**
     * Replaces the image's layout params with MATCH_PARENT in both directions and the same margin,
     * in pixels, on all four sides. Passing 0 removes any margins set earlier.
     */
    private void margins(ImageView imageView, int i) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(i, i, i, i);
        imageView.setLayoutParams(layoutParams);
    }

    /**
     * Runs on the main thread after a payment event and refreshes only the balance, through
     * getAccount.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayMoneyEvent(PayMoneyEvent event) {
        getAccount();//金额
    }

    /**
     * Runs on the main thread and reloads the whole page, but only when a token exists. Without
     * one the event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMyEvent(RefreshMyEvent event) {

        Utils.out("onRefreshMyEvent", "收到消息");

        if (App.getInstance().getToken() != null) {
            getMemberInfo();
        }

    }


    /**
     * After a login event it starts getMemberInfo and at once fills the page from the cached
     * LoginInfo. The request's reply, when it arrives, overwrites these values with the fuller
     * server data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        if (event.isLogin()) {
            try {
                getMemberInfo();

                LoginInfo loginInfo = App.getInstance().getLoginInfo();
                String level = "";
                // Same default as getMemberInfo: a null memberLevel is shown as the base level.
                if (loginInfo.memberLevel == null) {
                    level = "银卡";
                } else {
                    level = loginInfo.memberLevel;
                }

                String name = loginInfo.memberName;
                // 用户积分
                String jifen = loginInfo.collectionnum;
                // 用户余额
                String accountBalance = loginInfo.accbalance.equals("") ? "0" : loginInfo.accbalance;
                // This path uses plain double division, so "1250" cents shows as 12.5 and "1234"
                // as 12.34. getMemberInfo later shows the same 1250 as 12.50. A non-numeric
                // balance throws into the catch.
                double abc = Double.parseDouble(accountBalance) / 100;
                tv_balance.setText("" + abc);
                //充值积分
                tv_recharge_integral.setText("" + loginInfo.memberintegral);
                //消费积分
                if (loginInfo.consumeIntegral != null) {
                    String consumeIntegral = loginInfo.consumeIntegral;
                }
                // Same level-to-banner mapping as getMemberInfo. Unknown levels leave the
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
                String picture = loginInfo.photoPath;
                // The avatar loads from photoPath only while isHard is set, and the flag is then
                // cleared.
                if (App.getInstance().isHard) {
                    ImageLoader.getInstance().displayImage(picture, iv_userhard, ImageLoadUtils.getRoundnessOptions());
                    App.getInstance().isHard = false;
                }
                // Same sign-in visibility rule as in getMemberInfo.
                if (loginInfo.signIn) {
                    iv_signin.setVisibility(View.GONE);
                } else {
                    tv_signinNumber.setVisibility(View.GONE);
                }
                String memberno = loginInfo.memberno;

                // Falls back to the member number when the login info has no name.
                tv_suerName.setText(name != null ? name : memberno);
                tv_memberLevel.setText(level + "会员");

            } catch (Exception e) {
                // A null LoginInfo or bad number lands here. The error is only printed, and the
                // reply from getMemberInfo can still repaint the page.
                e.printStackTrace();
            }
        }
    }

    /**
     * Page changes in the car carousel are received but not acted on.
     */
    @Override
    public void onPageChange(int index) {
    }

    /**
     * Refreshes on every resume. Returning from AddCarActivity, MoneyActivity or login therefore
     * reloads the data, and without a token the placeholder state is shown.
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
     * Logged-out state. It shows the panels that sub-member layouts hide, puts "--" in every
     * numeric field, resets the avatar and the three car slots, and loads the single demo card. It
     * also runs when getMemberInfo or getAccount receive 40102.
     */
    private void showNoLogin() {
        cardview_item_two.setVisibility(View.VISIBLE);
        ll_Electric_card.setVisibility(View.VISIBLE);
        ll_image.setVisibility(View.VISIBLE);
        rl_InviteFriend.setVisibility(View.VISIBLE);
        tv_signinNumber.setVisibility(View.GONE);
        tv_suerName.setText("未登录");
        tv_memberLevel.setText("--");
        tv_balance.setText("--");
        tv_recharge_integral.setText("--");
        tv_bespeak.setText("--");//我的预约
        // The badge text is set and then hidden, so no count shows while logged out.
        tv_bespeak.setVisibility(View.GONE);
        tv_yhj.setText("--");//优惠券
        tv_card_member.setText("--");//钥匙卡
        //电卡金额
        tv_electricCardsMoney.setText("--");
        //电卡数量
        tv_electricCardsNumber.setText("--");

        iv_userhard.setImageResource(R.mipmap.me_image);
        iv_car1.setImageResource(R.mipmap.me_car_add);
        tv_car1.setText("添加车辆");
        iv_car2.setImageResource(R.mipmap.me_car_add);
        tv_car2.setText("添加车辆");
        iv_car3.setImageResource(R.mipmap.me_car_add);
        tv_car3.setText("添加车辆");

        // Zero margins undo any margin set earlier on the car images.
        margins(iv_car1, 0);
        margins(iv_car2, 0);
        margins(iv_car3, 0);

        // Demo card with fixed member and plate texts and an empty car type, so the carousel is
        // never empty while logged out.
        ArrayList<PersonInfo.VehicleDtos> vehicleDtos = new ArrayList<>();
        PersonInfo.VehicleDtos vehicleDtos1 = new PersonInfo.VehicleDtos();
        vehicleDtos1.setMember("演示中");
        vehicleDtos1.setPlateno("如约爱车");
        vehicleDtos1.setCarTypeId("");
        vehicleDtos.add(vehicleDtos1);
        carListAdapter.addCar(vehicleDtos);
        carListAdapter.notifyDataSetChanged();

    }

    /**
     * Unregisters from EventBus first, so no event handler runs against views after they are
     * unbound. This also lets a later initData register again without EventBus rejecting a
     * duplicate registration.
     */
    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    /**
     * 获取余额
     */
    private void getAccount() {
        // Posts {"token": <token>} to RequestURL.queryAccount and updates only the balance label
        // and the cached login info.
        JsonObject object = new JsonObject();
        object.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.queryAccount).setContentJson(object.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("账号列表失败", "");
                        // On a network failure it only logs and closes any wait dialog, so the
                        // balance keeps its old text.
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String result) {

                        try {
                            Utils.out("账号列表成功", result);
                            if (result != null) {
                                Gson gson = new Gson();
                                // Gson parses the reply straight into AccountInfo. Malformed JSON
                                // or a null accblance throws into the catch, and the label stays
                                // unchanged.
                                AccountInfo accountInfo = gson.fromJson(result, AccountInfo.class);
                                if (accountInfo.failReason == 0) {
                                    // Pattern "######0.0#" keeps at least one and at most two
                                    // decimals, after dividing cents by 100. So 1250 shows as
                                    // 12.5, 1200 as 12.0, 5 as 0.05, and 12345.6 as 123.46 under
                                    // DecimalFormat's default half-even rounding.
                                    DecimalFormat df = new DecimalFormat("######0.0#");
                                    String accblance = accountInfo.accblance;
                                    double abc = Double.parseDouble(accblance) / 100;
                                    // After display, the raw cent string is written back to the
                                    // cached LoginInfo, so a later onLoginEvent reads the new
                                    // balance.
                                    tv_balance.setText(df.format(abc) + "");
                                    //更新本地的数据
                                    App.getInstance().getLoginInfo().accbalance = accblance;
                                } else if (accountInfo.failReason == 40102) {
                                    // Token expired: same reset, status clear and dialog as in
                                    // getMemberInfo, and the wait dialog is also closed.
                                    showNoLogin();
                                    LoadUtils.dissmissWaitProgress();
                                    //用户令牌过期
                                    UserUtils.clearUserStatus();
                                    DialogUtils.show20Dialog(getActivity());
                                } else {
                                    // For any other failReason, only the wait dialog is closed,
                                    // and the balance is not touched.
                                    LoadUtils.dissmissWaitProgress();

                                }

                            }

                        } catch (Exception e) {
                            // Parsing and view errors are printed and otherwise ignored.
                            e.printStackTrace();
                        }
                    }
                }).star(socket);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Adapter callback for adding a car. Without a token it opens login. Sub-members get a toast
     * instead. Everyone else opens a blank AddCarActivity, and the card passed in is not
     * forwarded.
     */
    @Override
    public void OnAddCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        if (App.getInstance().getToken() != null) {
            // Reads the copy stored on App by getMemberInfo rather than the field.
            PersonInfo personInfo = App.getInstance().getPersonInfo();
            if (personInfo.izLeaguer) {
                showToast("子成员无需添加车辆!");
            } else {
                ArrayList<PersonInfo.VehicleDtos> vehicleDtos1 = personInfo.vehicleDtos;
                startActivity(new Intent(App.getInstance(), AddCarActivity.class));
            }
        } else {
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }
    }

    /**
     * Adapter callback for editing a car. It opens AddCarActivity in modify mode with the tapped
     * vehicle and tag "2", but only when the cached list on App is non-empty.
     */
    @Override
    public void ChangeCarListener(PersonInfo.VehicleDtos vehicleDtos) {
        if (App.getInstance().getToken() != null) {
            PersonInfo personInfo = App.getInstance().getPersonInfo();
            if (personInfo.izLeaguer) {
                ArrayList<PersonInfo.VehicleDtos> vehicleDtos1 = personInfo.vehicleDtos;
                Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                // A sub-member whose cached list is null or empty gets no screen at all.
                if (vehicleDtos1 != null && vehicleDtos1.size() > 0) {
                    intent.putExtra("modify", true);
                    intent.putExtra("vehicleDtos", vehicleDtos);
                    intent.putExtra("tag", "2");
                    startActivity(intent);
                }
            } else {
                ArrayList<PersonInfo.VehicleDtos> vehicleDtos1 = personInfo.vehicleDtos;
                Intent intent = new Intent(App.getInstance(), AddCarActivity.class);
                // A regular member with no cached vehicles gets the blank add screen instead. For
                // example, on the demo card shown before any vehicle exists, the list is empty and
                // the plain intent is used.
                if (vehicleDtos1 != null && vehicleDtos1.size() > 0) {
                    intent.putExtra("modify", true);
                    intent.putExtra("vehicleDtos", vehicleDtos);
                    intent.putExtra("tag", "2");
                    startActivity(intent);
                } else {
                    startActivity(intent);
                }
            }
        } else {
            // Without a token, either callback sends the user to login.
            startActivity(new Intent(App.getInstance(), LoginActivity.class));
        }

    }
}
