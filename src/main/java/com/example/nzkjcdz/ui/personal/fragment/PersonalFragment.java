/*
 * Shows the signed-in user's profile from the app-wide PersonInfo and lets the user open the
 * avatar screen, open the name or password editors, or switch to another role. Switching takes two
 * requests. roleList() fetches the account's roles with the current token, and getChargingMode()
 * lists them in a popup. Picking one calls roleList(info), which on success replaces the app's
 * login info and token, saves the token, posts RefreshMyEvent and finishes the host activity. Name
 * and phone are re-read from App in initData, onResume and onHiddenChanged, and each picks the
 * leaguer fields when izLeaguer is set.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.bean.LoginInfo;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.personal.activity.HeadActivity;
import com.example.nzkjcdz.ui.personal.adapter.UpdateRoleAdapetr;
import com.example.nzkjcdz.ui.personal.bean.UpdateRoleInfo;
import com.example.nzkjcdz.ui.personal.event.RefreshMyEvent;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PersonalFragment extends BaseFragment {
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.rl_set_name)
    RelativeLayout rl_set_name;
    @BindView(R.id.rl_set_pwd)
    RelativeLayout rl_set_pwd;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.rl_set_switch)
    RelativeLayout rl_set_switch;
    @BindView(R.id.fl_near_pop)
    FrameLayout mFlNearPop;
    @BindView(R.id.iv_name)
    ImageView iv_name;
    @BindView(R.id.iv_pass)
    ImageView iv_pass;
    @BindView(R.id.tv_modify)
    TextView tv_modify;
    @BindView(R.id.tv_xian)
    TextView tv_xian;
    /**
     * Snapshot taken once in initData. onClick relies on it to allow or block name and password
     * editing, and onResume does not refresh it.
     */
    PersonInfo personInfo;
    /**
     * The popup's views and adapter are created together on the first getChargingMode call and
     * reused on later calls.
     */
    LinearLayout ll_main;
    UpdateRoleAdapetr adapetr;
    ListView listView;
    /**
     * Roles from the last list reply whose failReason was 40799. getChargingMode hands it to the
     * adapter, and the item click indexes into it by position.
     */
    ArrayList<UpdateRoleInfo.RoleInfoList> roleInfoList;
    /**
     * Built lazily and kept for the fragment's lifetime, so every later role list reuses the same
     * popup window.
     */
    private PopupWindow mPopupWindow;
    String groupName;
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_personal;
    }

    @Override
    protected void initData() {
        mTitleBar.setTitle("个人信息");
        mTitleBar.setBackVisibility(View.VISIBLE);
        // The iv_back case in onClick is not in the @OnClick list, so a click can reach it only
        // through a listener set some other way, such as this one.
        mTitleBar.setBackOnClick(this);
        personInfo = App.getInstance().getPersonInfo();
        if (personInfo != null){
            // A leaguer account shows the leaguer name and phone. Other accounts show their own
            // name and telephone. Appending "" turns leaguerPhone into a String before setText.
            if(personInfo.izLeaguer){
                tv_name.setText(personInfo.leaguerName);
                tv_phone.setText((personInfo.leaguerPhone+""));
            }else{
                tv_name.setText(personInfo.name);
                tv_phone.setText(personInfo.telephone);
            }
            String icon= personInfo.icon;
            Utils.out("icon.icon11111",icon);

            ImageLoader.getInstance().displayImage(icon,iv_head, ImageLoadUtils.getRoundnessOptions());
            // The switch-role row appears only for two or more members; a count of 0 or 1 hides
            // it.
            if(personInfo.memberCount<=1){
                rl_set_switch.setVisibility(View.GONE);
            }else{
                rl_set_switch.setVisibility(View.VISIBLE);
            }
            // INVISIBLE rather than GONE keeps the hidden arrows' space, so the rows do not shift.
            // onClick checks izLeaguer again, so hiding them is not the only guard.
            if(personInfo.izLeaguer){
                iv_name.setVisibility(View.INVISIBLE);
                iv_pass.setVisibility(View.INVISIBLE);
                tv_modify.setVisibility(View.INVISIBLE);
            }else{
                iv_name.setVisibility(View.VISIBLE);
                iv_pass.setVisibility(View.VISIBLE);
                tv_modify.setVisibility(View.VISIBLE);
            }
        }
    }
    @OnClick({R.id.rl_set_name, R.id.rl_set_pwd,R.id.iv_head,R.id.rl_set_switch})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.iv_head:
                startActivity(new Intent(App.getInstance(), HeadActivity.class));
                break;
            case R.id.rl_set_name://修改姓名
                // Uses the initData snapshot. A null snapshot or a leaguer account makes the tap
                // do nothing.
                if(personInfo != null && !personInfo.izLeaguer){
                    switchContentAndAddToBackStack(new ModifyNameFragment(),"ModifyNameFragment");
                }
                break;
            case R.id.rl_set_pwd://修改密码
                if(personInfo != null && !personInfo.izLeaguer){
                    switchContentAndAddToBackStack(new ModifyPwdFragment(),"ModifyPwdFragment");
                }
                break;
            case R.id.rl_set_switch://切换身份
                roleList();
                break;
        }
    }
    /**
     * Requests the account's role list with the stored token. The wait dialog shown first is
     * dismissed in both callbacks. Only failReason 40799 leads to the popup. The other listed
     * codes show their own toast, and any other code shows a generic one. A null response or a
     * JSON error ends with just the stack trace.
     */
    private void roleList(){
        LoadUtils.showWaitProgress(getActivity(),"");
        JsonObject jo = new JsonObject();
        jo.addProperty("token", App.getInstance().getToken());
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.updateRoleList)
                .setContentJson(jo.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请确保网络正常!");
                    }
                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("获取身份结果",response);
                        LoadUtils.dissmissWaitProgress();
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                // Each branch reads failReason again. A reply without that key
                                // throws a JSONException, which the catch below swallows, so no
                                // toast appears.
                                if (jsonObject.getInt("failReason") == 40799) {
                                    Gson gson = new Gson();
                                    UpdateRoleInfo info = gson.fromJson(response, UpdateRoleInfo.class);
                                    // Stored before getChargingMode runs because both the adapter
                                    // data and the item click read this field.
                                    roleInfoList=info.roleInfoList;
                                    getChargingMode();
                                } else if (jsonObject.getInt("failReason") == 40702) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40742) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40741) {
                                    showToast("账号或密码有误!");
                                } else if (jsonObject.getInt("failReason") == 50703) {
                                    showToast("会员状态异常,请联系客服!");
                                } else if (jsonObject.getInt("failReason") == 40904) {
                                    showToast("验证码过期,请重新获取!");
                                }  else if (jsonObject.getInt("failReason") == 10) {
                                    showToast("会员账号异常,请联系管理员!");
                                } else {
                                    showToast("请求失败,请稍后再试!");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).star(socket);
    }
    /**
     * Shows roleInfoList in a popup anchored under tv_xian. The popup, list and adapter are built
     * only when mPopupWindow is null. The click listeners and data are set again on every call, so
     * they always use the latest list.
     */
    private void getChargingMode(){

        if (mPopupWindow == null) {
            LinearLayout contentView = (LinearLayout) View.inflate(getActivity(), R.layout.popup_bottom_list, null);
            ll_main= (LinearLayout) contentView.findViewById(R.id.ll_main);
            listView= (ListView) contentView.findViewById(R.id.listView);
            adapetr=new UpdateRoleAdapetr( getActivity(), R.layout.list_view_item);
            listView.setAdapter(adapetr);
            // Both dimensions start as MATCH_PARENT. On API 24 and above the height is replaced
            // further down.
            mPopupWindow = new PopupWindow(contentView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setAnimationStyle(R.style.popDownToTop);
            mPopupWindow.setOutsideTouchable(true);
            // A non-null background, together with setOutsideTouchable and setFocusable, lets
            // outside touches and the back key dismiss the popup on older platform versions.
            mPopupWindow.setBackgroundDrawable(new ColorDrawable());
            mPopupWindow.setFocusable(true);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        // A tap on ll_main that does not land on a list row closes the popup.
        ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        adapetr.setData(roleInfoList);
        adapetr.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, int position) {
                // The position indexes roleInfoList directly, so the adapter must hold that same
                // list. Dismiss runs right after the switch request is sent, before any reply
                // arrives.
                roleList(roleInfoList.get(position));
                mPopupWindow.dismiss();
            }
        });

        //Android 7.0及以上：弹窗高度限定为tv_xian下方的剩余屏幕高度
        if (Build.VERSION.SDK_INT >= 24) {
            //测定tv_xian在屏幕的位置
            Rect rect = new Rect();
            // getGlobalVisibleRect fills rect with tv_xian's visible bounds in screen coordinates,
            // and rect.bottom is its lower edge.
            tv_xian.getGlobalVisibleRect(rect);
            //屏幕的高度
            int i = tv_xian.getResources().getDisplayMetrics().heightPixels;
            //设置popuwindow的高度。
            int j = i-rect.bottom;
            // For example, a 1920 px tall screen with tv_xian ending at 400 gives a popup height
            // of 1920 - 400 = 1520 px.
            mPopupWindow.setHeight(j);

            // Shifts the popup 250 px right and 150 px down from tv_xian's lower-left corner.
            mPopupWindow.showAsDropDown(tv_xian,250,150);
        } else {
            // Below API 24 the popup keeps its MATCH_PARENT height and drops directly under
            // tv_xian with no offset.
            mPopupWindow.showAsDropDown(tv_xian,0,0);
        }

    }
    /**
     * Switches to the picked role by sending its id, izLeaguer, memberNo and teamName with
     * clientFlag "1", and no token. Only failReason 0 counts as success. The other codes map to
     * the same toasts as the list request, with a generic login-failed text for anything else.
     */
    private void roleList(UpdateRoleInfo.RoleInfoList info){
        LoadUtils.showWaitProgress(getActivity(),"正在登录,请稍后...");
        JsonObject jo = new JsonObject();
        jo.addProperty("id", info.id);
        jo.addProperty("izLeaguer", info.izLeaguer);
        jo.addProperty("memberNo", info.memberNo);
        jo.addProperty("teamName", info.teamName);
        jo.addProperty("clientFlag", "1");
        HttpSocket socket = new HttpSocket();
        socket.setInterfaceName(RequestURL.roleList)
                .setContentJson(jo.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("连接失败,请确保网络正常!");
                    }
                    @Override
                    public void onPostResponse(String response) {
                        Utils.out("切换身份结果",response);
                        LoadUtils.dissmissWaitProgress();
                        if (response != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(response);

                                if (jsonObject.getInt("failReason") == 0) {
                                    Gson gson = new Gson();
                                    LoginInfo info = gson.fromJson(response, LoginInfo.class);
                                            // App is updated and the token saved under "token" in
                                            // shared preferences before the event is posted, so
                                            // any subscriber reading App sees the new role. finish
                                            // comes last.
                                            App.getInstance().setLoginInfo(info);
                                            App.getInstance().setToken(info.token);
                                            App.getInstance().isHard =true;
                                            SPUtils.setSharedStringData(App.getInstance(), "token", info.token);
                                        //切换身份成功后，通知刷新界面
                                            EventBus.getDefault().post(new RefreshMyEvent(true));
                                            getActivity().finish();

                                } else if (jsonObject.getInt("failReason") == 40702) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40742) {
                                    showToast("该账号不存在,请先注册!");
                                } else if (jsonObject.getInt("failReason") == 40741) {
                                    showToast("账号或密码有误!");
                                } else if (jsonObject.getInt("failReason") == 50703) {
                                    showToast("会员状态异常,请联系客服!");

                                } else if (jsonObject.getInt("failReason") == 40904) {
                                    showToast("验证码过期,请重新获取!");
                                }  else if (jsonObject.getInt("failReason") == 10) {
                                    showToast("会员账号异常,请联系管理员!");
                                }else {
                                    showToast("登录失败,请稍后再试!");
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).star(socket);

    }
    /**
     * Reads PersonInfo from App again instead of the personInfo field, so changes stored there
     * since initData appear on resume. Unlike initData, it leaves the switch row and the edit
     * arrows as they were.
     */
    @Override
    public void onResume() {
        super.onResume();
        PersonInfo personInfo1= App.getInstance().getPersonInfo();
        if (personInfo1 != null) {
            if(personInfo1.izLeaguer){
                tv_name.setText(personInfo1.leaguerName);
                tv_phone.setText((personInfo1.leaguerPhone+""));
            }else{
                tv_name.setText(personInfo1.name);
                tv_phone.setText(personInfo1.telephone);
            }
            String icon= personInfo1.icon;
            ImageLoader.getInstance().displayImage(icon,iv_head, ImageLoadUtils.getRoundnessOptions());
        }
    }
    /**
     * Runs when this fragment is shown or hidden. Only the show case refreshes the view, and only
     * name and phone are updated, not the avatar.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        // 重新显示时刷新姓名和电话
        if (!hidden) {
            PersonInfo personInfo1= App.getInstance().getPersonInfo();
            if (personInfo1 != null) {
                if(personInfo1.izLeaguer){
                    tv_name.setText(personInfo1.leaguerName);
                    tv_phone.setText((personInfo1.leaguerPhone+""));
                }else{
                    tv_name.setText(personInfo1.name);
                    tv_phone.setText(personInfo1.telephone);
                }
            }
        }
    }
}
