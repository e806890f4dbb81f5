/*
 * Shows the account's saved invoice titles in a pull-to-refresh list, with entry points to add,
 * edit and delete them. initData registers with EventBus, sets up the title bar, wires
 * pull-to-refresh to getData and binds the adapter to the shared list field. getNetworkRequest
 * shows a wait dialog and calls getData, which posts a query and refills that same list in place.
 * Adapter callbacks open the edit screen or a delete-confirmation popup; confirming calls
 * DeleteInvoice, which on success reloads the list and posts an IsCharing "106" event. An incoming
 * "105" event also reloads, and the EventBus registration made in initData is removed in
 * onDestroyView.
 */
package com.example.nzkjcdz.ui.record.activity;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.record.adapter.SetInvoiceAdapter;
import com.example.nzkjcdz.ui.record.bean.JsonAllInvoices;
import com.example.nzkjcdz.ui.record.bean.JsonDeleteInvoice;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SetInvoiceFragment extends BaseFragment {

    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.lv_setinvoice)
    ListView lv_setinvoice;
    @BindView(R.id.loading)
    TextView loading;
    /**
     * The single list instance handed to the adapter at construction; getData clears and refills
     * it rather than replacing it, so the adapter keeps showing this object and only needs
     * notifyDataSetChanged.
     */
    private List<JsonAllInvoices.InvoiceCnfListBean> list = new ArrayList<>();
    private SetInvoiceAdapter setInvoiceAdapter;
    /**
     * Passed to the adapter; each callback receives the tapped position plus the list it was given
     * and reads from that list, not from the field.
     */
    private SetInvoiceAdapter.OnCheckImageListener onCheckImageListener=new SetInvoiceAdapter.OnCheckImageListener() {
        @Override
        public void onEtCheckListener(int pos,List<JsonAllInvoices.InvoiceCnfListBean> list) {
            Intent intent = new Intent(getActivity(), EditinvoiceActivity.class);
            // Every extra is turned into a String with ""+, so a null field arrives as the text
            // "null" and the default flag as "true" or "false".
            intent.putExtra("id",""+list.get(pos).getId());
            intent.putExtra("InvoiceRiseType",""+list.get(pos).getInvoiceRiseType());
            intent.putExtra("IsDefault",""+list.get(pos).isIsDefault());
            intent.putExtra("InvoiceRise",""+list.get(pos).getInvoiceRise());
            intent.putExtra("DutyParagraph",""+list.get(pos).getDutyParagraph());
            intent.putExtra("Email",""+list.get(pos).getEmail());
            startActivity(intent);
        }
        //删除弹窗
        @Override
        public void onDeleteCheckListener(int pos,List<JsonAllInvoices.InvoiceCnfListBean> list) {
            // Builds a modal confirmation popup and dims the activity window to 40% alpha while it
            // is shown.
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View contentView=inflater.inflate(R.layout.dialog_delete_msg,null);
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            // The final true makes the popup focusable, which lets the content view receive the
            // back key handled below.
            final PopupWindow mPopWindow= new PopupWindow(contentView, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
            WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
            lp.alpha=0.4f;
            getActivity().getWindow().setAttributes(lp);
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(false);

            mPopWindow.setAnimationStyle(R.style.popDownToTop);
            mPopWindow.setContentView(contentView);
            mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            //popud监听消失
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Restoring full alpha here covers every way the popup closes: cancel, confirm
                    // and back all go through dismiss.
                    WindowManager.LayoutParams lp=getActivity().getWindow().getAttributes();
                    lp.alpha=1f;
                    getActivity().getWindow().setAttributes(lp);
                }
            });
            //返回键按下后 popupWindow消失
            contentView.setOnKeyListener(new View.OnKeyListener() {
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if(keyCode==KeyEvent.KEYCODE_BACK){
                        mPopWindow.dismiss();
                        return true;
                    }return false;
                }
            });
            Button bt_cancel =(Button) contentView.findViewById(R.id.bt_cancel);
            Button bt_ok =(Button)contentView.findViewById(R.id.bt_ok);
            bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mPopWindow.dismiss();
                }
            });
            bt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The popup is closed first; the invoice id is then read from the list using
                    // the position captured when the popup was opened.
                    mPopWindow.dismiss();
                    int id = list.get(pos).getId();
                    DeleteInvoice(id);
                }
            });
            // A freshly inflated layout is used only as the view argument for showAtLocation; with
            // CENTER_VERTICAL and 0,0 offsets the popup is placed by gravity alone.
            View rootview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_site, null);
            mPopWindow.showAtLocation(rootview, Gravity.CENTER_VERTICAL, 0, 0);
        }

    };

    @Override
     protected int getLayoutResource() {
        return R.layout.setinvoice_fragment;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; from here on this fragment receives
        // IsCharing events, including the ones it posts itself.
        EventBus.getDefault().register(this);
        titleBar.setTitle("设置发票信息");//标题
        titleBar.setBackVisibility(View.VISIBLE);//返回
        // This fragment handles both title-bar clicks; onClick tells back and menu apart by view
        // id.
        titleBar.setBackOnClick(this);

        titleBar.setMenu("新增");
        titleBar.setMenuVisibility(View.VISIBLE);
        titleBar.setMenuOnClick(this);

        // Only pull-down refresh is enabled; each refresh reloads the whole list, with no paging.
        refreshLayout.setEnableLoadMore(false);//禁用加载更多
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();

            }
        });

        setInvoiceAdapter = new SetInvoiceAdapter(getContext(), list,onCheckImageListener);
        lv_setinvoice.setAdapter(setInvoiceAdapter);
    }


    @Override
    protected void getNetworkRequest() {
        // The wait dialog is shown only on this initial load; pull-to-refresh relies on the
        // refresh header, and both response callbacks dismiss the dialog.
        LoadUtils.showWaitProgress(getContext(),"");
        getData();
    }

    /**
     * 获取发票信息
     */
    private void getData(){
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("token",App.getInstance().getToken());
        requestObj.addProperty("sellerNo",Constants.SELLERNO);
        requestObj.addProperty("selectType",1);


        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryInvoiceTitle)
                .setContentJson(requestObj.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                // On failure the error text replaces the list: the refresh is closed as
                // unsuccessful and the list view is hidden.
                LoadUtils.dissmissWaitProgress();
                loading.setText("请求失败,请稍后再试!");
                loading.setVisibility(View.VISIBLE);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishRefresh(false);//刷新失败
                lv_setinvoice.setVisibility(View.GONE);

            }

            @Override
            public void onPostResponse(String result) {
                LoadUtils.dissmissWaitProgress();
                Utils.out("查询所有发票成功!",result);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }

                // A null result is treated as a connection failure; otherwise failReason 0 means
                // success, and any other value shows the server's message as a toast.
                if (result != null){
                    //解析json
                    Gson gson = new Gson();
                    JsonAllInvoices jsonAllInvoices = gson.fromJson(result.trim().toString(),
                            new TypeToken<JsonAllInvoices>() {
                            }.getType());
                    if (jsonAllInvoices.getFailReason()==0){
                        // If the fragment has lost its activity or its views are unbound, the
                        // response is dropped, since both are used below.
                        if (getActivity() == null || loading == null) {
                            return;
                        }
                        // An empty result still clears the list so that previously shown entries
                        // disappear, and shows the "no invoice information" text instead.
                        if (jsonAllInvoices.getInvoiceCnfList().size()==0){
                            loading.setVisibility(View.VISIBLE);
                            loading.setText("暂无发票相关信息!");
                            //集合清空
                            list.clear();
                            //更新界面
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setInvoiceAdapter.notifyDataSetChanged();
                                }
                            });
                        }else {
                            loading.setVisibility(View.GONE);
                            //集合清空
                            list.clear();
                            // Entries are copied one by one in server order; with three invoices
                            // returned, the list holds exactly those three after the clear.
                            for (JsonAllInvoices.InvoiceCnfListBean InvoiceCnfListBean:jsonAllInvoices.getInvoiceCnfList()){
                                list.add(InvoiceCnfListBean);
                            }
                            //更新界面
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    setInvoiceAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }else{
                        showToast(""+jsonAllInvoices.getMessage());
                    }
                }else {
                    showToast("连接失败,请稍后再试!");
                }
            }
        }).star(httpSocket);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.iv_back://左上角返回
                getActivity().finish();
                break;
            case R.id.tv_menu://右上角文字添加新增发票
                // Only a null token sends the user to login; any non-null token opens the add
                // screen.
                if (App.getInstance().getToken()!=null){
                    startActivity(new Intent(getActivity(), AddInvoiceActivity.class));
                }else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    /**
     * 删除发票信息
     */
    private void DeleteInvoice(int invoiceId){
        // The wait dialog shows a deleting message, and both response callbacks dismiss it.
        LoadUtils.showWaitProgress(getContext(),"正在删除中,请稍后...");
        JsonObject requestObj = new JsonObject();
        requestObj.addProperty("token",App.getInstance().getToken());
        requestObj.addProperty("sellerNo",Constants.SELLERNO);
        requestObj.addProperty("id",invoiceId);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.deleteInvoiceTitle)
                .setContentJson(requestObj.toString()).setPostCallback(new HttpSocket.SocketPostCallback() {
            @Override
            public void onPostFailure() {
                LoadUtils.dissmissWaitProgress();

                showToast("删除失败,请稍后再试!");

            }

            @Override
            public void onPostResponse(String result) {
                LoadUtils.dissmissWaitProgress();
                Utils.out("删除发票成功!",result);


                if (result != null){
                    //解析json
                    Gson gson = new Gson();
                    JsonDeleteInvoice jsonDeleteInvoice = gson.fromJson(result.trim().toString(),
                            new TypeToken<JsonDeleteInvoice>() {
                            }.getType());
                    // On success the list is reloaded through getData without the wait dialog,
                    // other subscribers are told through an IsCharing "106" event, and the server
                    // message is shown; on failure only the message is shown.
                    if (jsonDeleteInvoice.getFailReason()==0){
                        getData();
                        EventBus.getDefault().post(new IsCharing("106"));
                        showToast(""+jsonDeleteInvoice.getMessage());
                    }else {
                        showToast(""+jsonDeleteInvoice.getMessage());
                    }
                }
                else {
                    showToast("连接失败,请稍后再试!");
                }
            }
        }).star(httpSocket);
    }

    @Subscribe
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onEventMainThread(IsCharing isCharing) {

        String msg=isCharing.getMsg();
        if (msg.equals("105")){
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistering before the view is torn down stops events from triggering getData against
        // unbound views; this pairs with the register in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
