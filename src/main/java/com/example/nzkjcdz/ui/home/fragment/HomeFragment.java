/*
 * Hosts the app's four bottom-tab pages in a pager that cannot be swiped, keeps the tab radio
 * buttons matched to the shown page, and manages a draggable floating image that is shown while
 * the member has an active charge. initData builds the page list, where RequestURL.isZH picks the
 * second page, and opens page 1. If a token is stored, initData puts it back into App and then
 * fetches member info and charging status. Charging-status responses send handler message 1 to
 * show the floating image or 2 to hide it, and a tap on the image opens ChargeActivity. The scan
 * button goes to LoginActivity or asks for member status to choose between ScanActivity and
 * ChargeActivity. The EventBus registration made in initData is undone in onDestroyView, and the
 * IsCharing and BackEvent events drive the floating image and the selected tab from outside.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.community.fragment.CommunityFragment;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.activity.SonnyJackDragView;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.home.event.BackEvent;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.home.event.LoginEvent;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.ui.scan.activity.ChargeActivity;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.bean.WhetherIsChargeInfo;
import com.example.nzkjcdz.ui.service.fragment.ServiceFragment;
import com.example.nzkjcdz.ui.site.fragment.SiteListFragment;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Md5Security;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.NoScrollViewPager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * The radio buttons and their surrounding layouts are bound in pairs, and onClick sends each pair
 * to the same page index.
 */
public class HomeFragment extends BaseFragment
{
    @BindView(R.id.ll_service)
    LinearLayout ll_service;
    @BindView(R.id.ll_community)
    LinearLayout ll_community;
    @BindView(R.id.ll_personal)
    LinearLayout ll_personal;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.viewPager)
    NoScrollViewPager mViewPager;
    @BindView(R.id.rb_home)
    RadioButton rb_home;
    @BindView(R.id.rb_community)
    RadioButton rb_community;
    @BindView(R.id.rb_personal)
    RadioButton rb_personal;
    @BindView(R.id.rb_service)
    RadioButton rb_service;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;

    /**
     * All five page fragments are built when the fragment object is built, but initData adds only
     * four to the pager: either serviceFragment or siteListFragment is left out, depending on
     * RequestURL.isZH.
     */
    private HomePageFragmentTwo homePageFragment = new HomePageFragmentTwo();
    private SiteListFragment siteListFragment = new SiteListFragment();
    private ServiceFragment serviceFragment = new ServiceFragment();
    private CommunityFragment findFragment = new CommunityFragment();
    private MyFragmentTwo myFragmentTwo = new MyFragmentTwo();
    /**
     * Ordered page list shared with the pager adapter. A fragment's index here is its pager
     * position and the tag used by initFragment and BackEvent: 0 home, 1 service or site list, 2
     * community, 3 personal.
     */
    private ArrayList<BaseFragment> arrayList = new ArrayList<>();
    /**
     * 登陆时返回的数据
     */
    private LoginInfo mLoginInfo;
    private boolean isCharg = true;

    @Override
    protected int getLayoutResource()
    {
        return R.layout.fragment_home;
    }

    /**
     * Messages are handled on the looper of the thread that builds the fragment. what 1 shows the
     * floating image, what 2 hides it, and any other value is ignored.
     */
    private Handler handlers = new Handler()
    {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                imageView.setVisibility(View.VISIBLE);
            } else if (msg.what == 2)
            {
                if (imageView != null)
                {
                    imageView.setVisibility(View.GONE);
                }
            }
        }
    };

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initData()
    {
        // Must run first, because the IsCharing handler and the status responses use imageView,
        // which GetBall creates.
        GetBall();
        EventBus.getDefault().register(this);
        // Paging is switched off so pages change only through the tab clicks and BackEvent. An
        // offscreen limit of 4 with four pages keeps every page alive once it has been created.
        mViewPager.setPagingEnabled(false);
        mViewPager.setOffscreenPageLimit(4);
        arrayList.add(homePageFragment);
        // Decides both the label of rb_service and which fragment takes pager position 1.
        if (RequestURL.isZH)
        {
            rb_service.setText("服务");
            arrayList.add(serviceFragment);
        } else
        {
            rb_service.setText("找桩");
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMap", false);
            siteListFragment.setArguments(bundle);
            arrayList.add(siteListFragment);
        }
        arrayList.add(findFragment);
        arrayList.add(myFragmentTwo);
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getChildFragmentManager(), arrayList));
        // Starts on position 1, which also sends the first IsCharging request.
        initFragment(1);
        SPUtils.getSharedStringData(App.getInstance(), "account");
        SPUtils.getSharedStringData(App.getInstance(), "passWord");
        // The saved token is put back into App before the requests below, because every request
        // reads its token from App.
        String token = SPUtils.getSharedStringData(App.getInstance(), "token");
        // Only whether a token exists is logged; its value is masked.
        Utils.out("RefreshMyEvent---token", TextUtils.isEmpty(token) ? "" : "***");
        if (!TextUtils.isEmpty(token))
        {
            App.getInstance().setToken(token);
            getMemberInfo();
            getIsCharging();
            EventBus.getDefault().post(new RefreshMyEvent(true));
        }
    }
    /**
     * 获取当前充电弹框数据
     */
    @Subscribe
    public void onEventMainThread(IsCharing event)
    {
        if (event.getMsg().equals("0"))
        {
            imageView.setVisibility(View.GONE);
        }
        if (event.getMsg().equals("1"))
        {
            getIsCharging();
        }
    }

    /**
     * Sends the App token to RequestURL.xuanfuqiu and shows a toast on network failure. Free hides
     * the image. Charging shows it only when billNoList has fewer than 2 entries: with 1 entry
     * message 1 is sent, with 3 entries no message is sent and visibility stays as it was.
     */
    private void getIsCharging()
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.xuanfuqiu).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback()
        {
            @Override
            public void onPostFailure()
            {
                showToast("网络异常,请检查网络后重试！");
                Utils.out("获取悬浮球失败", "");
            }

            @Override
            public void onPostResponse(String result)
            {
                Utils.out("获取悬浮球成功！", result);
                // The raw response is kept so the image's click handler can parse the latest
                // status again.
                ChargindJson = result;
                chargeInfo = new Gson().fromJson(result, WhetherIsChargeInfo.class);
                // A non-zero failReason sends no message, so the image keeps its current
                // visibility.
                if (chargeInfo.failReason == 0)
                {
                    if (chargeInfo.chargeStatus.equals("Free"))
                    {
                        Utils.out("是否充电：", "没有充电");
                        Message message = new Message();
                        message.what = 2;
                        handlers.sendMessage(message);
                    } else if (chargeInfo.chargeStatus.equals("Charging"))
                    {
                        if (chargeInfo.billNoList.size() < 2)
                        {
                            Message message = new Message();
                            message.what = 1;
                            handlers.sendMessage(message);
                        }
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * Last parsed floating-image status, written by both getIsCharging and IsCharging.
     */
    private WhetherIsChargeInfo chargeInfo;

    private SonnyJackDragView mSonnyJackDragView;
    private ImageView imageView;
    /**
     * Raw JSON of the last floating-image status response. It stays null until one arrives, which
     * is also before a Charging response can make the image visible.
     */
    private String ChargindJson;

    /**
     * Builds the floating image hidden and hands it to a SonnyJackDragView with the position, size
     * and edge settings below. The image becomes visible only through handler message 1.
     */
    private void GetBall()
    {
        imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        imageView.setImageResource(R.mipmap.details);
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Parses the stored response again instead of reading chargeInfo, and does nothing
                // unless the status is Charging.
                WhetherIsChargeInfo whetherIsChargeInfo = new Gson().fromJson(ChargindJson, WhetherIsChargeInfo.class);
                if (whetherIsChargeInfo.chargeStatus.equals("Charging"))
                {
                    Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                    ArrayList<String> stringArrayList = new ArrayList<>();
                    ArrayList<String> stringArrayList1 = new ArrayList<>();
                    ArrayList<String> stringArrayList2 = new ArrayList<>();
                    // Builds three parallel lists: index i of busId, pileno and gunno all come
                    // from the same bill entry, so two entries give three lists of length 2 each.
                    for (WhetherIsChargeInfo.BillRunBindInfoS pin : whetherIsChargeInfo.billlist)
                    {
                        stringArrayList.add(pin.busid);
                        stringArrayList1.add(pin.pileno);
                        stringArrayList2.add(pin.gunno);
                    }
                    intent.putStringArrayListExtra("busId", stringArrayList);
                    intent.putStringArrayListExtra("pileno", stringArrayList1);
                    intent.putStringArrayListExtra("gunno", stringArrayList2);
                    startActivity(intent);
                }
            }
        });
        mSonnyJackDragView = new SonnyJackDragView.Builder()
                .setActivity(getActivity())
                .setDefaultLeft(0)
                .setDefaultTop(800)
                .setNeedNearEdge(false)
                .setSize(180)
                .setView(imageView)
                .build();
    }

    /**
     * Each radio button and its layout lead to the same page. The scan icon needs a non-null token
     * in App.
     */
    @Override
    @OnClick({R.id.rb_service, R.id.ll_home, R.id.rb_home, R.id.ll_service, R.id.ll_community, R.id.iv_scan, R.id.rb_community, R.id.ll_personal, R.id.rb_personal})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.rb_home:
            case R.id.ll_home:
                initFragment(0);
                break;
            case R.id.rb_service:
            case R.id.ll_service:
                initFragment(1);
                break;
            case R.id.rb_community:
            case R.id.ll_community:
                initFragment(2);
                break;
            case R.id.rb_personal:
            case R.id.ll_personal:
                initFragment(3);
                break;
            case R.id.iv_scan:
                // Only a null token sends the user to login. Any non-null token, empty or not,
                // goes to the server status check.
                if (App.getInstance().getToken() != null)
                {
                    isCharge();
                } else
                {
                    Intent intent = new Intent(App.getInstance(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
        }

    }

    /**
     * Checks exactly one radio button, moves the pager, and then asks for charging status again so
     * the floating image follows every tab switch. Tag 3 also posts RefreshMyEvent, and tags
     * outside 0..3 do nothing.
     */
    private void initFragment(int tag)
    {
        switch (tag)
        {
            case 0:
                rb_home.setChecked(true);
                rb_community.setChecked(false);
                rb_personal.setChecked(false);
                rb_service.setChecked(false);
                mViewPager.setCurrentItem(0);
                IsCharging();
                break;
            case 1:
                rb_service.setChecked(true);
                rb_community.setChecked(false);
                rb_personal.setChecked(false);
                rb_home.setChecked(false);
                mViewPager.setCurrentItem(1);
                IsCharging();
                break;
            case 2:
                rb_community.setChecked(true);
                rb_service.setChecked(false);
                rb_personal.setChecked(false);
                rb_home.setChecked(false);
                mViewPager.setCurrentItem(2);
                IsCharging();
                break;
            case 3:
                rb_service.setChecked(false);
                rb_community.setChecked(false);
                rb_home.setChecked(false);
                rb_personal.setChecked(true);
                mViewPager.setCurrentItem(3);
                EventBus.getDefault().post(new RefreshMyEvent(true));
                IsCharging();
                break;
        }
    }

    /**
     * Same request as getIsCharging, but failures are only logged, with no toast, and any Charging
     * status shows the image whatever the number of bills.
     */
    private void IsCharging()
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.xuanfuqiu).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback()
        {
            @Override
            public void onPostFailure()
            {
                Utils.out("获取悬浮球失败", "");
            }

            @Override
            public void onPostResponse(String result)
            {
                Utils.out("获取悬浮球成功！", result);
                ChargindJson = result;
                chargeInfo = new Gson().fromJson(result, WhetherIsChargeInfo.class);
                if (chargeInfo.failReason == 0)
                {
                    if (chargeInfo.chargeStatus.equals("Free"))
                    {
                        Utils.out("是否充电：", "没有充电");
                        Message message = new Message();
                        message.what = 2;
                        handlers.sendMessage(message);
                    } else if (chargeInfo.chargeStatus.equals("Charging"))
                    {
                        Message message = new Message();
                        message.what = 1;
                        handlers.sendMessage(message);
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * Shows a wait dialog that both callbacks close before doing anything else, then routes the
     * scan action by member status from RequestURL.querMemberStatus.
     */
    private void isCharge()
    {
        LoadUtils.showWaitProgress(getActivity(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querMemberStatus).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback()
        {
            @Override
            public void onPostFailure()
            {
                LoadUtils.dissmissWaitProgress();
                Utils.out("获取用户状态失败", "");
                showToast("连接失败,请稍后再试!");
            }

            @Override
            public void onPostResponse(String result)
            {
                Utils.out("获取会员充电状态成功", result);
                LoadUtils.dissmissWaitProgress();
                // This local value hides the chargeInfo field, so the stored floating-image status
                // is not changed here.
                WhetherIsChargeInfo chargeInfo = new Gson().fromJson(result, WhetherIsChargeInfo.class);
                if (chargeInfo.failReason == 0)
                {
                    // Free and Offline both open ScanActivity with mark "1". Any other status
                    // opens nothing.
                    if (chargeInfo.chargeStatus.equals("Free"))
                    {//未充电
                        Intent intent = new Intent(getContext(), ScanActivity.class);
                        intent.putExtra("mark", "1");
                        startActivity(intent);
                    } else if (chargeInfo.chargeStatus.equals("Charging"))
                    {//充电中
                        // Passes the same three parallel lists, built from billlist, that the
                        // floating image's click handler sends.
                        Intent intent = new Intent(App.getInstance(), ChargeActivity.class);
                        ArrayList<String> stringArrayList = new ArrayList<>();
                        ArrayList<String> stringArrayList1 = new ArrayList<>();
                        ArrayList<String> stringArrayList2 = new ArrayList<>();
                        for (WhetherIsChargeInfo.BillRunBindInfoS pin : chargeInfo.billlist)
                        {
                            stringArrayList.add(pin.busid);
                            stringArrayList1.add(pin.pileno);
                            stringArrayList2.add(pin.gunno);
                        }
                        intent.putStringArrayListExtra("busId", stringArrayList);
                        intent.putStringArrayListExtra("pileno", stringArrayList1);
                        intent.putStringArrayListExtra("gunno", stringArrayList2);
                        startActivity(intent);
                    } else if (chargeInfo.chargeStatus.equals("Offline"))
                    {//离线
                        Intent intent = new Intent(getContext(), ScanActivity.class);
                        intent.putExtra("mark", "1");
                        startActivity(intent);
                    }
                } else if (chargeInfo.failReason == 40102)
                {
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(getActivity());
                } else
                {
                    showToast("请求失败,请稍后再试!");
                }
            }
        }).star(httpSocket);
    }

    /**
     * PersonInfo
     * <p>
     * 获取用户信息
     */
    private void getMemberInfo()
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.getMemberInfo).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback()
        {
            @Override
            public void onPostFailure()
            {
                Utils.out("用户信息失败", "");
            }

            @Override
            public void onPostResponse(String result)
            {
                Utils.out("用户信息", result);
                if (result != null)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);
                        int failReason = jsonObject.getInt("failReason");
                        if (failReason == 0)
                        {
                            Gson gson = new Gson();
                            PersonInfo personInfo = gson.fromJson(result, PersonInfo.class);
                            personInfo.icon = "http://" + RequestURL.URL + personInfo.icon;
                            App.getInstance().setPersonInfo(personInfo);
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * 登陆
     */
    private void login(final String account, final String passWord)
    {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientFlag", "1");
        jsonObject.addProperty("password", Md5Security.getMD5(passWord));
        jsonObject.addProperty("memberNo", account);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.login).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback()
        {
            @Override
            public void onPostFailure()
            {

            }

            @Override
            public void onPostResponse(String result)
            {
                Utils.out("登录结果", result);
                if (result != null)
                {
                    try
                    {
                        JSONObject jsonObject = new JSONObject(result);
                        int failReason = jsonObject.getInt("failReason");
                        if (failReason == 0)
                        {
                            Gson gson = new Gson();
                            mLoginInfo = gson.fromJson(result, LoginInfo.class);
                            mLoginInfo.photoPath = "http://" + RequestURL.URL + mLoginInfo.photoPath;
                            // saveUserData reads mLoginInfo, so it must come after the assignment
                            // above.
                            saveUserData(account, passWord);
                            EventBus.getDefault().post(new LoginEvent(true));
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }).star(httpSocket);
    }

    /**
     * 记录用户名密码到sp
     */
    private void saveUserData(final String account, final String passWord)
    {
        App.getInstance().setLoginInfo(mLoginInfo);
        App.getInstance().setToken(mLoginInfo.token);
        SPUtils.setSharedStringData(App.getInstance(), "userName", account);
        SPUtils.setSharedStringData(App.getInstance(), "pasaccountsWord", passWord);
        SPUtils.setSharedStringData(App.getInstance(), "", account);
    }

    /**
     * Serves fragments straight from the list it is given, by position. It keeps a reference to
     * that list rather than a copy, so getCount always reflects arrayList's current size.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter
    {
        private List<BaseFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list)
        {
            super(fm);
            this.list = list;
        }

        @Override
        public BaseFragment getItem(int i)
        {
            return list.get(i);
        }

        @Override
        public int getCount()
        {
            return list.size();
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Balances the register call in initData, so the fragment stops getting IsCharing and
        // BackEvent once its view is gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 切换Fragment
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event)
    {
        if (event.getItem() == 0)
        {
            rb_home.setChecked(true);
            rb_community.setChecked(false);
            rb_personal.setChecked(false);
            rb_service.setChecked(false);
            mViewPager.setCurrentItem(0);
        } else if (event.getItem() == 1)
        {
            rb_service.setChecked(true);
            rb_community.setChecked(false);
            rb_personal.setChecked(false);
            rb_home.setChecked(false);
            mViewPager.setCurrentItem(1);
        }
    }

}
