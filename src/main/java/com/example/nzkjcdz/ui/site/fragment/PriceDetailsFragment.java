/*
 * Shows the tariff details of one charging station: a list of its piles and a line chart of the
 * first pile's price for each charging stage. initData reads the station id from the fragment
 * arguments and sets up the title bar, the refresh layout and the list adapter; getNetworkRequest
 * then opens a wait dialog and calls getDatas. getDatas posts the station id and any token through
 * HttpSocket, fills the adapter from the parsed response, and turns the first pile's stages into
 * hour labels (xlist) and summed prices (ylist). Each stage posts a message to handlers, which
 * draws the chart from those two shared lists.
 */
package com.example.nzkjcdz.ui.site.fragment;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.site.adapter.PriceDetailsAdapter;
import com.example.nzkjcdz.ui.site.bean.PriceDetailsInfo;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 描述：电价详情
 */

public class PriceDetailsFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.dynamic_chart1)
    LineChart lineChart;
    @BindView(R.id.titleBar)
    TitleBarLayout titleBar;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private PriceDetailsAdapter adapter;
    private String stationId;
    private String xtime;
    /**
     * Holds the most recently formatted summed price; it is overwritten for every stage before
     * being appended to ylist.
     */
    private String yamout;
    /**
     * xlist and ylist are parallel: index i of each describes the same charging stage, and
     * showText pairs them by index, so they are cleared together and filled in the same loop.
     */
    List<String> xlist = new ArrayList<>();
    List<String> ylist = new ArrayList<>();
    /**
     * Created with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that built the fragment; what 1 redraws the chart from xlist and ylist as they are at that
     * moment, and other codes are ignored.
     */
    private Handler handlers = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    showText(xlist, ylist);
                    break;
            }
        }

    };

    @Override
    protected void initData() {
        // On API level 20 and above the title bar's top margin grows by the status bar height so
        // it sits below the status bar, e.g. a 0px margin and a 72px status bar give 72px.
        if (Build.VERSION.SDK_INT >= 20) {
            int statusBarHeight = getStatusBarHeight(getActivity());
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleBar.getLayoutParams();
            layoutParams.setMargins(0,statusBarHeight+layoutParams.topMargin,0,0);
            titleBar.setLayoutParams(layoutParams);
        }
        titleBar.setTitle("电费详情");
        titleBar.setBackOnClick(this);
        titleBar.setBackVisibility(View.VISIBLE);
        // The caller must put the station id under "id" in the arguments; it is the only key sent
        // to the server besides the token.
        stationId = getArguments().getString("id");
        mRefreshLayout.setEnableLoadMore(false);
        // Both pull gestures are turned off, so the listener below reruns getDatas only if refresh
        // is enabled again elsewhere.
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });
        // Created once here; each successful response hands it the shared list field.
        adapter = new PriceDetailsAdapter(recyclerView, R.layout.item_price_details);
        recyclerView.setLayoutManager(new LinearLayoutManager(App.getInstance()));
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_price_details;
    }

    @Override
    protected void getNetworkRequest() {
        // This dialog is closed both in the failure callback and in the finally block of the
        // response callback.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }

    private void getDatas() {
        JsonObject json = new JsonObject();
        json.addProperty("stationId", stationId);
        // The token is added only when present, so a request without one carries just stationId.
        if (App.getInstance().getToken() != null) {
            json.addProperty("token", App.getInstance().getToken());
        }
        HttpSocket socket = new HttpSocket();
        socket.setContentJson(json.toString())
                .setInterfaceName(RequestURL.queryElectPriceDatil)
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        showToast("请求失败,请稍后再试!");
                        Utils.out("查询电价详情失败", "");
                        if (mRefreshLayout != null) {
                            mRefreshLayout.finishRefresh();
                            mRefreshLayout.finishRefresh(false);//传入false表示刷新失败

                        }
                    }

                    @Override
                    public void onPostResponse(String back) {
                        Utils.out("查询电价详情成功", back);
                        try {
                            Gson gson = new Gson();
                            PriceDetailsInfo info = gson.fromJson(back, PriceDetailsInfo.class);
                            // Clearing first makes each response replace the shown piles rather
                            // than append to them.
                            list.clear();
                            if (info.failReason == 0) {
                                // setData runs after each add, so the adapter holds the full list
                                // once the loop ends.
                                for (PriceDetailsInfo.Pilelist pilelist : info.pilelist) {
                                    list.add(pilelist);
                                    adapter.setData(list);
                                }

                                // Only the first pile's stages feed the chart; an empty pilelist
                                // makes get(0) throw, the catch block prints it, and finally still
                                // closes the dialog.
                                ArrayList<PriceDetailsInfo.Pilelist> pilelists = info.pilelist;
                                xlist.clear();
                                ylist.clear();
                                for (int i = 0; i < pilelists.get(0).chargingStage.size(); i++) {
                                    // The first two characters of a stage time become its x label,
                                    // e.g. "08:00" gives "08", which showText later parses as 8.0.
                                    xlist.add(pilelists.get(0).chargingStage.get(i).time.substring(0, 2));
                                    Utils.out("时间集合", xlist.get(i));
                                    // powerprice must contain a comma; the first decimal number on
                                    // each side is taken and the two are added, e.g. "x0.80,y0.40"
                                    // gives 0.80 + 0.40 = 1.20. A side with no number of the form
                                    // digits-dot-digits makes group() throw into the catch block.
                                    String s = pilelists.get(0).chargingStage.get(i).powerprice;
                                    // 按逗号分割
                                    String[] sa = s.split("\\,");
                                    String str0 = sa[0];
                                    String str1 = sa[1];
                                    String num = "\\d+\\.\\d+";
                                    Pattern pattern = Pattern.compile(num);
                                    Matcher matcher = pattern.matcher(str0);
                                    Matcher matcher1 = pattern.matcher(str1);
                                    matcher.find();
                                    matcher1.find();
                                    String q = (matcher.group());//截取的字符串
                                    String w = (matcher1.group());//截取的字符串
                                    double s3 = Double.parseDouble(q);
                                    double s4 = Double.parseDouble(w);
                                    double v = s3 + s4;
                                    // The "0.00" pattern keeps exactly two decimals, so a sum of
                                    // 1.2 is stored as "1.20".
                                    DecimalFormat formater = new DecimalFormat("0.00");
                                    yamout = formater.format(v);
                                    ylist.add(yamout);

                                    Utils.out("价格集合", ylist.get(i));
                                    // One message is sent per stage, so the chart may be drawn
                                    // several times, each time from whatever the lists hold when
                                    // the message is handled.
                                    Message message = new Message();
                                    message.what = 1;
                                    handlers.sendMessage(message);
                                }

                            } else if (info.failReason == 50000) {
                                showToast("服务异常");
                            } else {
                                showToast("请求失败,请稍后再试!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (mRefreshLayout != null) {
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishRefresh(false);//传入false表示刷新失败

                            }
                            LoadUtils.dissmissWaitProgress();
                        }
                    }
                })
                .star(socket);
    }

    /**
     * Backing list for the pile adapter, reused and cleared on every response.
     */
    ArrayList<PriceDetailsInfo.Pilelist> list = new ArrayList<>();

    /**
     * s1 holds hour labels and s2 prices, matched by index; every entry must parse as a float and
     * s2 must be at least as long as s1.
     */
    private void showText(List<String> s1, List<String> s2) {
        Description description = new Description();//描述信息
        description.setText("");
        description.setTextColor(Color.RED);
        description.setTextSize(20);
        lineChart.setDescription(description);
        lineChart.setNoDataText("没有数据");                //没有数据时显示
        lineChart.setNoDataTextColor(Color.BLUE);          //没有数据时的文本颜色

        lineChart.setDrawGridBackground(false);           //是否显示表格颜色
        lineChart.setDrawBorders(false);                  //是否画边框线

        // Legend form NONE draws no colour key, leaving only white label text.
        Legend mLegend = lineChart.getLegend();
        //底部说明
        mLegend.setForm(Legend.LegendForm.NONE);
        mLegend.setTextColor(Color.WHITE);
        // x轴在底部
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGranularity(1f);
        // Forces exactly 12 evenly spread x-axis labels, with a step of at least 1 unit.
        xAxis.setLabelCount(12, true);
        xAxis.setTextColor(Color.parseColor("#01C435"));
        // 去掉右边的数字
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false); //不显示右边y轴

        // 改变坐标线  改成虚线
        YAxis leftYAxis = lineChart.getAxisLeft();
        leftYAxis.enableGridDashedLine(10f, 10f, 0f);
        leftYAxis.setDrawZeroLine(false);

        //设置数据
        final List<Entry> values = new ArrayList<Entry>();
        // Each point is (hour, summed price), e.g. "08" and "1.20" become Entry(8.0, 1.2).
        for (int i = 0; i < s1.size(); i++) {
            Entry v = new Entry(Float.parseFloat(s1.get(i)), Float.parseFloat(s2.get(i)));
            values.add(v);
            Utils.out("坐标点对象", "" + Float.parseFloat(s2.get(i)));
        }

        // create a dataset and give it a type
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0
                ) {
            LineDataSet dataSet = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            dataSet.setValues(values);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();

        } else {
            LineDataSet set1 = new LineDataSet(values, "");
            set1.setLineWidth(0.8f);
            set1.setCircleRadius(2f);
            set1.setValueTextSize(7f);
            set1.setDrawFilled(false);
            set1.setColor(Color.parseColor("#0BC3D1"));
            set1.setCircleColor(Color.parseColor("#0BC3D1"));

            //设置值的格式

            final DecimalFormat mFormat = new DecimalFormat("###,###,##0.00");

            IValueFormatter formatter = new IValueFormatter() {
                @Override
                public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                    return mFormat.format(value);
                }


            };
            set1.setValueFormatter(formatter);
            //将line_dateset添加到数据行里
            ArrayList<ILineDataSet> dataSeti = new ArrayList<ILineDataSet>();
            dataSeti.add(set1);


            LineData lineData = new LineData(dataSeti);


            //最后将line_data添加到图表
            lineChart.setData(lineData);

            lineChart.invalidate();
        }


    }


    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes this fragment.
        switch (v.getId()) {
            case R.id.iv_back:
                finishFragment();
                break;
        }
    }
}
