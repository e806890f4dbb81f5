/*
 * Message list screen. initData binds the views and starts getMsg, which posts the login token to
 * querySellerMessage. The reply replaces the reports list that backs MsgAdapter, records each
 * shown message id in the local MessageDBInfo table through markRead, then refreshes the list and
 * the empty text. reports is shared between the callback and the adapter, and is changed only
 * inside the response handler.
 */
package com.example.nzkjcdz.ui.msg.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.db.MessageDBInfoDao;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.msg.bean.MessageDBInfo;
import com.example.nzkjcdz.ui.msg.bean.MessageInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家消息列表；打开后把显示的消息记为已读(MessageDBInfo)，首页的未读红点据此判断
 */
public class MsgActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private TextView tv_msg_empty;
    private MsgAdapter adapter = new MsgAdapter();
    /**
     * The adapter's only data source; it is cleared and refilled on each reply.
     */
    private ArrayList<MessageInfo.MessageReports> reports = new ArrayList<>();

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        titleBar.setTitle("消息");
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_msg_empty = (TextView) findViewById(R.id.tv_msg_empty);
        ListView lv_msg = (ListView) findViewById(R.id.lv_msg);
        lv_msg.setAdapter(adapter);
        getMsg();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
    }

    private void getMsg() {
        // The wait dialog is dismissed first thing in both callbacks.
        LoadUtils.showWaitProgress(this, "");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.querySellerMessage)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showShortToast("连接失败,请稍后再试!");
                        // On failure the list keeps whatever it held, and the empty text shows the
                        // failure message.
                        showEmpty("获取消息失败");
                    }

                    @Override
                    public void onPostResponse(String result) {
                        LoadUtils.dissmissWaitProgress();
                        Utils.out("消息列表", result);
                        try {
                            MessageInfo info = new Gson().fromJson(result, MessageInfo.class);
                            // The clear comes after parsing, so if the reply cannot be parsed, the
                            // previous rows stay.
                            reports.clear();
                            if (info != null && info.failReason == 0 && info.messageReports != null) {
                                reports.addAll(info.messageReports);
                                // Every message returned counts as read as soon as the list loads,
                                // whether the user scrolls to it or not.
                                markRead(info.messageReports);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        adapter.notifyDataSetChanged();
                        // A null argument hides the empty text. "暂无消息" shows only when no rows
                        // remain.
                        showEmpty(reports.size() == 0 ? "暂无消息" : null);
                    }
                })
                .star(httpSocket);
    }

    private void showEmpty(String text) {
        // The reply can arrive after the activity is finishing, and then the views are left alone.
        if (isFinishing()) {
            return;
        }
        tv_msg_empty.setVisibility(text == null ? View.GONE : View.VISIBLE);
        tv_msg_empty.setText(text == null ? "" : text);
    }

    /** 记下已看过的消息 */
    private void markRead(List<MessageInfo.MessageReports> list) {
        MessageDBInfoDao dao = App.getInstance().daoSession.getMessageDBInfoDao();
        // All stored read ids are loaded once and then scanned linearly for each report.
        List<MessageDBInfo> stored = dao.loadAll();
        for (MessageInfo.MessageReports report : list) {
            // A message without an id cannot be recorded, so it is skipped.
            if (report.id == null) {
                continue;
            }
            boolean known = false;
            for (MessageDBInfo info : stored) {
                if (report.id.equals(info.getMsgId())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                // A null key lets greenDAO assign the autoincrement id.
                dao.insert(new MessageDBInfo(null, report.id));
            }
        }
    }

    private class MsgAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reports.size();
        }

        @Override
        public Object getItem(int position) {
            return reports.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable id, so the position is used.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(MsgActivity.this).inflate(R.layout.item_msg, parent, false);
            }
            MessageInfo.MessageReports report = reports.get(position);
            ((TextView) convertView.findViewById(R.id.tv_msg_title)).setText(report.title == null ? "" : report.title);
            // Each "&" in the body becomes a line break, and a null body shows as empty.
            String content = report.sellerMessage == null ? "" : report.sellerMessage.replace("&", "\n");
            ((TextView) convertView.findViewById(R.id.tv_msg_content)).setText(content);
            ((TextView) convertView.findViewById(R.id.tv_msg_time)).setText(report.failureDate == null ? "" : "截至时间:" + report.failureDate);
            return convertView;
        }
    }
}
