/*
 * Collects real name, ID card number, plate number and plate base colour, validates them, and
 * posts them to RequestURL.initiateSigning; a reply with failReason 0 opens
 * ActivationauthorizationActivity on the returned url and closes this screen. The colour comes
 * from a bottom PopupWindow grid whose rows are the AmountMoneyInfo entries built in initData.
 * onItemChildClick marks one row and stores its label in colorname, and the popup's confirm copies
 * that label into tv_show_color. onClick reads every field and maps the label to a numeric code
 * before it calls getDatas, which relies on those fields. Both buttons share one one-second
 * throttle.
 */
package com.example.nzkjcdz.ui.deductionmethod.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.deductionmethod.activity.ActivationauthorizationActivity;
import com.example.nzkjcdz.ui.deductionmethod.bean.JsonAuthorize;
import com.example.nzkjcdz.ui.money.bean.AmountMoneyInfo;
import com.example.nzkjcdz.ui.site.adapter.ParkinglockListAdapter;
import com.example.nzkjcdz.utils.EditFilterUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class AuthorizeFragment extends BaseFragment implements BGAOnItemChildClickListener {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.et_plateno)
    EditText et_plateno;
    @BindView(R.id.ll_authorize)
    LinearLayout ll_authorize;
    @BindView(R.id.tv_color)
    TextView tv_color;
    @BindView(R.id.tv_show_color)
    EditText tv_show_color;
    private ParkinglockListAdapter adapter;
    /**
     * Colour rows for the popup grid; each AmountMoneyInfo carries a label in money and its
     * selection in isChecked, and the list outlives popup openings, so the last checked row stays
     * checked.
     */
    private ArrayList<AmountMoneyInfo> ParkinglockList = new ArrayList<AmountMoneyInfo>();

    private String name;
    private String idcard;
    private String plateno;
    private String colorname;
    /**
     * Eight plate colour labels; their text must equal the labels compared in onClick for the code
     * mapping to match.
     */
    private String[] Parkinglock;
    /**
     * Starts as the field text and, after validation, is rewritten to the numeric code sent as
     * vehicleColor.
     */
    private String show_color;//选中的颜色

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_authorize;
    }

    @Override
    protected void initData() {
        titleBar.setTitle("汇管车授权");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        EditFilterUtils.onFilter(et_idcard);
        //初始化车牌底色数据
        Parkinglock = new String[]{"蓝色", "黄色", "黑色", "白色", "渐变绿色", "黄绿渐变色","白渐变色","未确定"};
        // Each label becomes one unchecked row, so the grid starts with nothing selected.
        for (int i = 0; i < Parkinglock.length; i++) {
            AmountMoneyInfo amountMoneyInfo = new AmountMoneyInfo();
            amountMoneyInfo.isChecked = false;
            amountMoneyInfo.money = Parkinglock[i];
            ParkinglockList.add(amountMoneyInfo);
        }
    }

    /**
     * Handles the ButterKnife-bound clicks on ll_authorize and tv_color, plus the title bar's back
     * button passed in through setBackOnClick; back closes the host without the throttle.
     */
    @Override
    @OnClick({R.id.ll_authorize, R.id.tv_color})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.ll_authorize:
                // The throttle time is shared with the colour button and advances before
                // validation, so even a rejected submit blocks the next tap. Example: a tap at
                // 5000 ms passes, one at 5600 ms is dropped (600 is not over 1000), and one at
                // 6001 ms passes. mLastClickTime starts at 0, so the first tap passes.
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    // These fields are what getDatas later puts in the request, so they must be
                    // filled here first.
                    name = et_name.getText().toString();
                    idcard = et_idcard.getText().toString();
                    plateno = et_plateno.getText().toString();
                    show_color = tv_show_color.getText().toString();
                    //判断数据
                    if (TextUtils.isEmpty(name)) {
                        showToast("请填写名字!");
                        return;
                    }
                    //判断真实姓名
                    verifyName(name);
                    if(!isname){
                        showToast("请填写正确名字!");
                        return;
                    }

                    if (TextUtils.isEmpty(idcard)) {
                        showToast("请填写身份证!");
                        return;
                    }

                    if (TextUtils.isEmpty(plateno)) {
                        showToast("请填写车牌号码!");
                        return;

                    }else{
                        // Plate text must be 7 or 8 characters long before Utils.isCarNo checks
                        // its format; an entry of 6 or 9 characters is rejected at once.
                        if(plateno.length()<7||plateno.length()>8){
                            showToast("请填写正确的车牌!");
                            return;
                        }
                        if(!Utils.isCarNo(plateno)){
                            showToast("请填写正确的车牌!");
                            return;
                        }


                    }

                    if (TextUtils.isEmpty(show_color)) {
                        showToast("请选择号牌底色!");
                        return;
                    }else{
                        // Maps each label to its code: 蓝色 0 up to 白渐变色 6, and 未确定 9; for example
                        // 黄色 becomes "1". Text that matches no label is left as it is.
                        if(show_color.equals("蓝色")){
                            show_color="0";
                        }
                        if(show_color.equals("黄色")){
                            show_color="1";
                        }
                        if(show_color.equals("黑色")){
                            show_color="2";
                        }
                        if(show_color.equals("白色")){
                            show_color="3";
                        }
                        if(show_color.equals("渐变绿色")){
                            show_color="4";
                        }
                        if(show_color.equals("黄绿渐变色")){
                            show_color="5";
                        }
                        if(show_color.equals("白渐变色")){
                            show_color="6";
                        }
                        if(show_color.equals("未确定")){
                            show_color="9";
                        }
                    }
                    getDatas();
                }
                break;

            case R.id.tv_color:
                Utils.hideSoftKeyBoard(tv_show_color, getActivity());
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    ShowChoosecolor();
                }
                break;
        }
    }

    /**
     * Posts the collected fields with the app token behind a wait dialog; both callbacks dismiss
     * it, and only a failReason of 0 moves on to the signing page, otherwise the server message is
     * shown.
     */
    private void getDatas() {
        LoadUtils.showWaitProgress(getContext(), "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        // The "" + prefix would turn a null into the text "null"; here each value was already
        // checked as non-empty.
        jsonObject.addProperty("realName", "" + name);
        jsonObject.addProperty("idCard", "" + idcard);
        jsonObject.addProperty("vehicleNo", "" + plateno);
        jsonObject.addProperty("vehicleColor", "" + show_color);
        System.out.print("发起签约的参数："+"name:"+name+"idCard:"+idcard+"vehicleNO"+plateno+"vehicleCOlor:"+show_color);
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.initiateSigning)//设置请求URL
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        showToast("连接失败,请稍后再试!");
                        Utils.out("发起签约失败!", "");
                        LoadUtils.dissmissWaitProgress();
                    }

                    @Override
                    public void onPostResponse(String data) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("发起签约成功！", data);
                        if (!TextUtils.isEmpty(data)) {
                            JsonAuthorize jsonReadFileNo = new Gson().fromJson(data.trim().toString(), new TypeToken<JsonAuthorize>() {
                            }.getType());
                            int resulte = jsonReadFileNo.getFailReason();
                            if (resulte == 0) {
                                // Stops if the fragment has lost its activity before the reply,
                                // since startActivity and finish need it.
                                if (getActivity() == null) return;
                                String url=jsonReadFileNo.getUrl();
                                Intent intent=new Intent(getContext(),ActivationauthorizationActivity.class);
                                intent.putExtra("url","" + url);
                                startActivity(intent);
                                getActivity().finish();
                            }else{
                                showToast(""+jsonReadFileNo.getMessage());
                            }
                        }else {
                            showToast("返回数据为空!");
                        }

                    }
                })
                .star(httpSocket);
    }


    /**
     * Builds and shows the colour picker on each call: a focusable full-width popup at the bottom,
     * the window dimmed behind it, and a grid bound to ParkinglockList. Confirm, cancel and back
     * all dismiss it, and the dismiss listener restores the window.
     */
    private void ShowChoosecolor() {
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.dialog_choosecolor_msg, null, false);
        // The content view must take focus so that its key listener below receives the back key.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        final PopupWindow mPopWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);


        // Lowers the activity window's alpha to 0.4 while the popup is up; onDismiss sets it back
        // to 1.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);


        mPopWindow.setAnimationStyle(R.style.popDownToTop);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setContentView(view);
        ColorDrawable dw = new ColorDrawable(0x00);
        mPopWindow.setBackgroundDrawable(dw);
        // Every dismissal goes through here, so the window alpha comes back whichever control
        // closed the popup.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        GridView gridView = (GridView) view.findViewById(R.id.gridView);
        TextView confirm = (TextView) view.findViewById(R.id.confirm);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);

        // A new adapter for each opening, bound to the shared list, so earlier checks still show.
        adapter = new ParkinglockListAdapter(getContext(), R.layout.item_parkinglock);
        gridView.setAdapter(adapter);
        adapter.setData(ParkinglockList);
        adapter.setOnItemChildClickListener(this);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any pick the field stays empty. After a pick it keeps the last label,
                // even from an earlier opening.
                tv_show_color.setText(colorname == null ? "" : colorname);
                mPopWindow.dismiss();

            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_site, null);
        mPopWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
    }


    /**
     * Static, so one flag is shared by all instances; it holds only the result of the latest
     * verifyName call.
     */
    private static boolean isname = false;

    /**
     * Accepts names made only of characters from U+4E00 to U+9FA5, or two such runs joined by one
     * · or • dot. Two such characters pass, and so does a run, a dot and a run; a leading or
     * trailing dot, two dots, a space or a Latin letter fail. Sets isname to the same result it
     * returns.
     */
    public static boolean verifyName(String name) {
        if (name.contains("·") || name.contains("•")) {
            if (name.matches("^[\\u4e00-\\u9fa5]+[·•][\\u4e00-\\u9fa5]+$")) {
                isname = true;
                return true;
            } else {
                isname = false;
                return false;
            }
        } else {
            if (name.matches("^[\\u4e00-\\u9fa5]+$")) {
                isname = true;
                return true;
            } else {
                isname = false;
                return false;
            }
        }

    }

    /**
     * Time of the last accepted tap on either button, shared by both throttled branches of
     * onClick.
     */
    private long mLastClickTime = 0;
    public static final long TIME_INTERVAL = 1000;
    private long nowTime;

    /**
     * Handles taps on a row's ll child in the colour grid: it checks only the tapped entry,
     * records its label and redraws. Example: position 2 checks 黑色 and clears the other seven, and
     * colorname becomes 黑色, which confirm then writes to the field and onClick later sends as "2".
     */
    @Override
    public void onItemChildClick(ViewGroup parent, View childView, int position) {
        switch (childView.getId()) {
            case R.id.ll:
                AmountMoneyInfo info = ParkinglockList.get(position);
                for (AmountMoneyInfo item : ParkinglockList) {
                    if (item == info) {
                        item.isChecked = true;
                    } else {
                        item.isChecked = false;
                    }
                }
                colorname = ParkinglockList.get(position).money;
                adapter.notifyDataSetChanged();
                break;
        }
    }
}
