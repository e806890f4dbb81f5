/*
 * Shows the coupons fetched with status value 1, with a wait dialog from creation until the first
 * callback arrives. InitView starts getData, binds CouponAdapter to couponDataBeanList and sets
 * pull-to-refresh. Tapping a coupon whose range text matches the site-restricted value stores its
 * site name in name and opens CouponDetailsShow's popup. getData branches on failReason: 0 fills
 * the list, 40102 clears the user status and shows a dialog, 50000 shows a toast, and any other
 * value shows the message. BuldData is a separate path that renders dislistBean items through
 * discountAdapter.
 */
package com.example.nzkjcdz.ui.discount.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.discount.adapter.CouponAdapter;
import com.example.nzkjcdz.ui.discount.adapter.discountAdapter;
import com.example.nzkjcdz.ui.discount.bean.JsonCoupon;
import com.example.nzkjcdz.ui.discount.bean.dislistBean;
import com.example.nzkjcdz.utils.DialogUtils;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description:有效卷列表
 */
public class ValidFragment extends Fragment {

    private ListView stlist;
    private TextView loading;
    private SmartRefreshLayout refreshLayout;
    private discountAdapter disadapter;
    private CouponAdapter couponAdapter;
    private Gson gson = new Gson();
    private List<dislistBean> quan = new ArrayList<dislistBean>();
    /**
     * This is shared with couponAdapter and the click listener, and click positions index straight
     * into it.
     */
    private List<JsonCoupon.CouponListBean.CouponDataBean> couponDataBeanList = new ArrayList<JsonCoupon.CouponListBean.CouponDataBean>();
    /**
     * The click listener sets this just before CouponDetailsShow reads it for the popup title.
     */
    private String  name;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_discount, container,false);
        stlist =  (ListView) view.findViewById(R.id.yhqlist);
        loading = (TextView) view.findViewById(R.id.loading);
        refreshLayout = (SmartRefreshLayout) view.findViewById(R.id.refreshLayout);
        // The wait dialog is dismissed in both the failure and response callbacks of getData.
        LoadUtils.showWaitProgress(getActivity(), "");
        InitView();
        return view;
    }
    private void InitView() {
        // The handlers Handler notifies couponAdapter, so the adapter must already exist whenever
        // a response is handled.
        getData();
        couponAdapter = new CouponAdapter(getContext(),couponDataBeanList);
        stlist.setAdapter(couponAdapter);

        //禁止上拉刷新
        refreshLayout.setEnableLoadMore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
            }
        });

        stlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only coupons whose useRangeEnum equals this exact text open the popup. Any other
                // value returns without doing anything.
                if (couponDataBeanList.get(position).getUseRangeEnum().equals("指定站点可用")){
                    name = couponDataBeanList.get(position).getAvailableSiteName();
                    CouponDetailsShow();
                }else {
                    return;
                }

            }
        });
    }
    /**
     * Builds a focusable popup titled with name, dims the activity window while it shows, and
     * restores full opacity when it is dismissed. The close icon and the back key both dismiss it.
     */
    private void CouponDetailsShow() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.dialog_coupon_details, null);
        // The content view needs focus so that the key listener below receives the back key.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // Width wraps its content, height is fixed at 800 pixels, and the true argument makes the
        // popup focusable.
        final PopupWindow mPopWindow = new PopupWindow(view, WindowManager.LayoutParams.WRAP_CONTENT,
                800, true);

        // 设置屏幕透明度,让后面的屏幕暗一点
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // An alpha of 0.4 darkens the activity behind the popup. onDismiss sets it back to 1.0.
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);

        mPopWindow.setFocusable(true);
        // 设置PopupWindow可触摸补充:如果设置了setFocusable(false)会导致PopupWindow不会接收onTouch事件
        mPopWindow.setOutsideTouchable(false);
        //设置动画
        mPopWindow.setAnimationStyle(R.style.popDownToTop);
        mPopWindow.setContentView(view);
        // 设置PopupWindow背景透明
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Every way of closing the popup passes through here, so the window is never left dimmed
        // after dismiss.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置屏幕透明度,让后面的屏幕变清晰
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int k, KeyEvent event) {
                // Back is consumed to close the popup. Other keys return false so they keep their
                // normal handling.
                if (k == KeyEvent.KEYCODE_BACK) {
                    mPopWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });

        GridView stlist = (GridView) view.findViewById(R.id.gv_coupon_details);
        ImageView closs = (ImageView) view.findViewById(R.id.iv_closs);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);

        View rootview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_discount, null);
        mPopWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        // Concatenating with "" turns a null name into the text "null" instead of throwing.
        tv_name.setText(""+name);
        closs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });

    }

    //优惠券加载
    public void BuldData(List<dislistBean> bean) {
        //没有优惠劵的时候
        if (bean.size() == 0) {
            // With no items, the list is hidden and the empty text shown.
            stlist.setVisibility(View.GONE);
            loading.setText("暂无有效券！");
            loading.setVisibility(View.VISIBLE);
        }
        else {
            loading.setVisibility(View.GONE);
            stlist.setVisibility(View.VISIBLE);
            // discountAdapter is created only on the first non-empty call. Later calls only notify
            // it, so callers must change that same list object rather than pass a new one.
            if (disadapter == null) {
                disadapter = new discountAdapter(bean, getContext());
                stlist.setAdapter(disadapter);
            } else {
                disadapter.notifyDataSetChanged();
            }
        }
    }


    private void getData() {
        JsonObject jsonObject = new JsonObject();
        // The request body carries status 1 plus the session token.
        jsonObject.addProperty("status", 1);
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket hs = new HttpSocket();
        hs.setInterfaceName(RequestURL.youhuiquan).setContentJson(jsonObject.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // The wait dialog is closed before the failure text is shown.
                LoadUtils.dissmissWaitProgress();
                stlist.setVisibility(View.GONE);
                loading.setText("请求失败,请稍后再试!");
                loading.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                //传入false表示刷新失败
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void onPostResponse(String response) {
                // The wait dialog is closed as soon as any response arrives, whatever its
                // failReason.
                LoadUtils.dissmissWaitProgress();
                Log.d("dev0001","   有效    "+response);
                Gson gson = new Gson();
                // The trimmed body is parsed into JsonCoupon before the refresh animation ends.
                JsonCoupon json =gson.fromJson(response.trim().toString(), new TypeToken<JsonCoupon>() {}.getType());
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                if (json.getFailReason() == 0) {
                    if (json.getCouponList().getCouponData().size() == 0) {
                        stlist.setVisibility(View.GONE);
                        loading.setText("暂无有效券！");
                        loading.setVisibility(View.VISIBLE);
                    }else {
                        // Clearing before refilling keeps a refresh from duplicating coupons
                        // already in the list.
                        couponDataBeanList.clear();
                        stlist.setVisibility(View.VISIBLE);
                        loading.setVisibility(View.GONE);
                        for (final JsonCoupon.CouponListBean.CouponDataBean bean : json.getCouponList().getCouponData()) {
                            couponDataBeanList.add(bean);
                            Log.d("所有未使用的优惠券",bean.getCouponTypeEnum());
                            Message message = new Message();
                            message.what = 1;
                            // One what=1 message is sent per coupon, so n coupons trigger n
                            // notifyDataSetChanged calls.
                            handlers.sendMessage(message);
                        }

                    }
                }else if (json.getFailReason() != 40102 && json.getFailReason() != 50000) {
                    stlist.setVisibility(View.GONE);
                    loading.setText(json.getMessage());
                    loading.setVisibility(View.VISIBLE);
                }else if (json.getFailReason() == 40102) {
                    // For 40102, the stored user status is cleared, then a dialog opens on the
                    // activity. The list is left as it was.
                    UserUtils.clearUserStatus();
                    DialogUtils.show20Dialog(getActivity());
                }else if (json.getFailReason() == 50000){
                    // For 50000, only a toast is shown, and the list and loading views keep their
                    // earlier state.
                    showToast(""+json.getMessage());
                }
            }

        }).star(hs);
    }
    /**
     * The Handler runs on the Looper of the thread that builds the fragment. Only what == 1
     * refreshes couponAdapter.
     */
    private Handler handlers = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                couponAdapter.notifyDataSetChanged();
            }
        }
    };
    protected void showToast(String msg) {
        // The application context is used, so the toast does not depend on the fragment's
        // activity. It shows briefly at screen centre.
        Toast toast = Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
