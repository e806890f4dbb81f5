/*
 * Shows the bill of a finished charging session and lets the user rate the station with stars,
 * text, quick tags and up to three photos, then uploads that rating. On the network-request hook,
 * getDatas loads the bill, retries failures through mHandler, and on success fills the summary
 * views, the coupon list, and the stationid and appointStatus fields. releaseComment reads those
 * two fields, so a rating sent before the bill loads goes out with a null station id and as a
 * charge comment. Every upload outcome except an exception opens OrderActivity, posts
 * BackScanEvent and finishes the host activity. EventBus registration lasts from initData to
 * onDestroyView.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.money.event.PayMoneyEvent;
import com.example.nzkjcdz.ui.record.activity.OrderActivity;
import com.example.nzkjcdz.ui.scan.adapter.SelectCouponAdapter;
import com.example.nzkjcdz.ui.scan.bean.JsonCoupons;
import com.example.nzkjcdz.ui.scan.bean.JsonPl;
import com.example.nzkjcdz.ui.scan.bean.UploadCommentInfo;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.utils.EasyPermissions;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFinishFragment extends BaseFragment implements BGASortableNinePhotoLayout.Delegate{

    @BindView(R.id.tv_two)
    TextView tv_two;
    @BindView(R.id.tv_three)
    TextView tv_three;
    @BindView(R.id.tv_four)
    TextView tv_four;
    @BindView(R.id.tv_five)
    TextView tv_five;
    @BindView(R.id.rating_bar)
    RatingBar rating_bar;
    @BindView(R.id.tv_branch)
    TextView tv_branch;
    @BindView(R.id.tv_convenient)
    TextView tv_convenient;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.tv_environment)
    TextView tv_environment;
    @BindView(R.id.tv_preference)
    TextView tv_preference;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.add_photos)
    BGASortableNinePhotoLayout photoLayout;
    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;
    @BindView(R.id.tv_stationname)
    TextView tv_stationname;
    @BindView(R.id.et_release_content)
    EditText et_release_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.tv_one)
    TextView tv_one;
    @BindView(R.id.et_appointContent_content)
    EditText et_appointContent_content;
    @BindView(R.id.tv_timeS)
    TextView tv_timeS;
    @BindView(R.id.tv_power)
    TextView tv_power;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_cdfinish_money)
    TextView tv_cdfinish_money;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.ll_show)
    LinearLayout ll_show;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    /**
     * Request codes for the permission request, the photo picker and the preview screen;
     * onActivityResult checks the last two to decide whether to add photos or replace them.
     */
    private final int REQUEST_CODE_PERMISSION_PHOTO_PICKER = 1;//权限请求码
    private final int REQUEST_CODE_CHOOSE_PHOTO = 1;//调用相册请求码
    private final int REQUEST_CODE_PHOTO_PREVIEW = 2;//预览照片请求码
    /**
     * Retry counter for getDatas. Each message 1 increments it before retrying, and retries stop
     * once it exceeds 3, so at most five requests go out (the first call plus retries at polling 1
     * to 4), five seconds apart.
     */
    private int polling = 0 ;
    /**
     * Set from the bill reply. When true, the page shows ll_show and releaseComment sends
     * commentStatus "2" with the extra appointment text.
     */
    private boolean appointStatus ;
    /**
     * Bill identifier taken from the host activity's intent extra "busId" in initData and sent
     * with every bill query.
     */
    private String busId;
    /**
     * Station id from the bill reply, sent with the comment; it stays null until a bill query
     * succeeds.
     */
    private String stationid;
    /**
     * List shared with SelectCouponAdapter. getDatas appends to this same object and then notifies
     * the adapter.
     */
    private List<JsonCoupons.CouponBean> list = new ArrayList<>();
    private SelectCouponAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge_finish;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView; it must run before any BackEvent or
        // BackScanEvent can be delivered to this fragment.
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("发表评价");
        // Allows up to three photos, editable with an add tile and no drag sorting; the delegate
        // callbacks at the end of the class handle picking, previewing and deleting.
        photoLayout.setMaxItemCount(3);
        photoLayout.setEditable(true);
        photoLayout.setPlusEnable(true);
        photoLayout.setSortable(false);
        photoLayout.setDelegate(this);
        // busId must come from the host activity's intent, because getDatas sends it unchanged.
        Intent intent = getActivity().getIntent();
        busId = intent.getStringExtra("busId");

        rating_bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Shows the current star value as text, e.g. a 3.5-star rating displays "3.5".
                tv_branch.setText(rating+"");
            }
        });
        adapter = new SelectCouponAdapter(getContext(),list);

        yhqlist.setAdapter(adapter);
    }

    @Override
    protected void getNetworkRequest() {
        // getDatas dismisses this dialog on any reply, or after the last failed retry.
        LoadUtils.showWaitProgress(getActivity(), "");
        getDatas();
    }
    /**
     * Bound to the looper of the thread that constructs the fragment. Message 1 retries the bill
     * query; message 2 applies appointStatus to ll_show after a successful bill.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Incremented before the retry so that the failure checks in getDatas see how
                    // many retries have already run.
                    polling++;
                    getDatas();
                    break;
                case 2:
                    // Only appointment comments show the extra section with its own tags and text
                    // box.
                    if(appointStatus){
                        ll_show.setVisibility(View.VISIBLE);
                    }else {
                        ll_show.setVisibility(View.GONE);
                    }

                    break;
            }
        }

    };

    @Override
    @OnClick({2131689963, 2131689976, 2131689977, 2131689978, 2131689979, 2131689873, 2131689969, 2131689970, 2131689971, 2131689972})
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the order list and posts BackScanEvent so that subscribed screens close, then
            // finishes the host activity.
            case R.id.iv_back:
                startActivity(new Intent(App.getInstance(), OrderActivity.class));
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
            // Tags tv_one to tv_five add to the appointment text box; the four tags after them add
            // to the general comment box.
            case R.id.tv_one:
                inputS(tv_one);
                break;
            case R.id.tv_two:
                inputS(tv_two);
                break;
            case R.id.tv_three:
                inputS(tv_three);
                break;
            case R.id.tv_four:
                inputS(tv_four);
                break;
            case R.id.tv_five:
                inputS(tv_five);
                break;
            case R.id.tv_convenient:
                input(tv_convenient);
                break;
            case R.id.tv_service:
                input(tv_service);
                break;
            case R.id.tv_environment:
                input(tv_environment);
                break;
            case R.id.tv_preference:
                input(tv_preference);
                break;
            case R.id.btn_ok:
                // The upload callbacks dismiss this dialog. A PayMoneyEvent goes out to other
                // subscribers before the comment is built and sent.
                LoadUtils.showWaitProgress(getActivity(), "正在上传评论内容，请稍后...");
                EventBus.getDefault().post(new PayMoneyEvent(true,""));
                releaseComment();
                break;
        }
    }

    /**
     * Appends the tapped tag's trimmed text to the appointment box, joined with ", " when the box
     * already has text, e.g. "Fast" plus tag "Clean" gives "Fast, Clean"; the cursor then moves to
     * the end.
     */
    private void inputS(TextView tv){
        String inputOne = tv.getText().toString().trim();
        String oneString = et_appointContent_content.getText().toString().trim();
        if(oneString.equals("")){
            et_appointContent_content.setText(inputOne);
        }else {
            et_appointContent_content.setText(oneString+", "+inputOne);
        }
        et_appointContent_content.setSelection(et_appointContent_content.getText().length());
    }
    /**
     * Same as inputS, but writes to the general comment box et_release_content.
     */
    private void input(TextView tv){
        String inputOne = tv.getText().toString().trim();
        String oneString = et_release_content.getText().toString().trim();
        if(oneString.equals("")){
            et_release_content.setText(inputOne);
        }else {
            et_release_content.setText(oneString+", "+inputOne);
        }
        et_release_content.setSelection(et_release_content.getText().length());
    }


    /**
     * Builds and sends the comment. appointStatus and stationid come from the last successful
     * getDatas, so before that the request is sent as a charge comment with a null station id.
     */
    private void releaseComment() {
        if(appointStatus){
            String release = et_release_content.getText().toString().trim();
            String appoint = et_appointContent_content.getText().toString().trim();
            float level = rating_bar.getRating();
            String content = "";
            String appointContent = "";
            // An empty comment box falls back to the text of the tv_convenient tag, so content is
            // empty only when that tag's text is empty too.
            if(release.equals("")){
                content = tv_convenient.getText().toString().trim();
            }else {
                content =release;
            }
            // Likewise, an empty appointment box falls back to the tv_one tag text.
            if(appoint.equals("")){
                appointContent = tv_one.getText().toString().trim();
            }else {
                appointContent =appoint;
            }
            UploadCommentInfo uploadComment = new UploadCommentInfo();
            uploadComment.appointContent = appointContent;
            uploadComment.content = content;
            uploadComment.stationId = stationid;
            // The float rating is sent as text, e.g. 4.5 becomes "4.5".
            uploadComment.level = level+"";
            uploadComment.token = App.getInstance().getToken();
            uploadComment.commentStatus = "2";//1:充电完成评价    2:预约站点评价
            uploadComment.photos = new ArrayList<>();
            // Each photo path is passed through Utils.imageToBase64 and added in the order
            // photoLayout holds them.
            for (String s : photoLayout.getData()) {
                uploadComment.photos.add(Utils.imageToBase64(s));
            }
            HttpSocket httpSocket = new HttpSocket();
            httpSocket.setContentJson(uploadComment.toJson())
                    .setInterfaceName(RequestURL.comment)
                    .setPostCallback(new HttpSocket.SocketPostCallback() {
                        @Override
                        public void onPostFailure() {
                            showToast("评论失败");
                            Utils.out("预约站点评论失败","");
                            LoadUtils.dissmissWaitProgress();
                            // Stops here once the fragment is detached, because getActivity() then
                            // returns null.
                            if (getActivity() == null) return;
                            startActivity(new Intent(App.getInstance(), OrderActivity.class));
                            EventBus.getDefault().post(new BackScanEvent(true));
                            getActivity().finish();

                        }

                        @Override
                        public void onPostResponse(String response) {
                            Utils.out("预约站点评论成功",response);
                            try {
                                LoadUtils.dissmissWaitProgress();
                                if (response != null) {
                                    Gson gson = new Gson();
                                    // The reply is parsed into JsonPl, and only its failReason and
                                    // message are used.
                                    JsonPl m = gson.fromJson(response.trim().toString(), new TypeToken<JsonPl>() {}.getType());
                                    // failReason 0 means the comment was accepted; any other value
                                    // is shown through the server's message and leaves the page
                                    // the same way.
                                    if(m.getFailReason()==0){
                                        showToast(m.getMessage()+"");
                                        EventBus.getDefault().post(new IsCharing("0"));
                                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                                        EventBus.getDefault().post(new BackScanEvent(true));
                                        getActivity().finish();
                                    }else {
                                        //===========评价失败=======
                                        showToast(m.getMessage()+"");
                                        EventBus.getDefault().post(new IsCharing("0"));
                                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                                        EventBus.getDefault().post(new BackScanEvent(true));
                                        getActivity().finish();
                                    }
                                } else {
                                    showToast("当前数据为空!");
                                    EventBus.getDefault().post(new IsCharing("0"));
                                    startActivity(new Intent(App.getInstance(), OrderActivity.class));
                                    EventBus.getDefault().post(new BackScanEvent(true));
                                    getActivity().finish();
                                }
                            } catch (Exception e) {
                                showToast("评论失败");
                                e.printStackTrace();
                            }
                        }
                    }).star(httpSocket);
        }else {
            // Charge-comment branch: it sends no appointment text and sets commentStatus "1". The
            // fallback text, photo encoding and reply handling match the appointment branch.
            String release = et_release_content.getText().toString().trim();
            float level = rating_bar.getRating();
            String content = "";
            if(release.equals("")){
                content = tv_convenient.getText().toString().trim();
            }else {
                content =release;
            }
            UploadCommentInfo uploadComment = new UploadCommentInfo();
            uploadComment.content = content;
            uploadComment.stationId = stationid;
            uploadComment.commentStatus = "1";//1:充电完成评价    2:预约站点评价
            uploadComment.level = level+"";
            uploadComment.token = App.getInstance().getToken();
            uploadComment.photos = new ArrayList<>();
            for (String s : photoLayout.getData()) {
                uploadComment.photos.add(Utils.imageToBase64(s));
            }
            HttpSocket httpSocket = new HttpSocket();
            httpSocket.setContentJson(uploadComment.toJson())
                    .setInterfaceName(RequestURL.comment)
                    .setPostCallback(new HttpSocket.SocketPostCallback() {
                        @Override
                        public void onPostFailure() {
                            showToast("评论失败");
                            LoadUtils.dissmissWaitProgress();
                            if (getActivity() == null) return;
                            startActivity(new Intent(App.getInstance(), OrderActivity.class));
                            EventBus.getDefault().post(new BackScanEvent(true));
                            getActivity().finish();

                        }

                        @Override
                        public void onPostResponse(String response) {
                            Utils.out("站点评论",response);
                            try {
                                LoadUtils.dissmissWaitProgress();
                                if (response != null) {
                                    Gson gson = new Gson();
                                    JsonPl m = gson.fromJson(response.trim().toString(), new TypeToken<JsonPl>() {}.getType());
                                    if(m.getFailReason()==0){
                                        showToast(m.getMessage()+"");
                                        EventBus.getDefault().post(new IsCharing("0"));
                                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                                        EventBus.getDefault().post(new BackScanEvent(true));
                                        getActivity().finish();
                                    }else {
                                        //===========充电完成  评价失败=======
                                        showToast(m.getMessage()+"");
                                        EventBus.getDefault().post(new IsCharing("0"));
                                        startActivity(new Intent(App.getInstance(), OrderActivity.class));
                                        EventBus.getDefault().post(new BackScanEvent(true));
                                        getActivity().finish();
                                    }
                                } else {
                                    showToast("当前数据为空!");
                                    EventBus.getDefault().post(new IsCharing("0"));
                                    startActivity(new Intent(App.getInstance(), OrderActivity.class));
                                    EventBus.getDefault().post(new BackScanEvent(true));
                                    getActivity().finish();
                                }
                            } catch (Exception e) {
                                showToast("评论失败");
                                e.printStackTrace();
                            }
                        }
                    }).star(httpSocket);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().post(new IsCharing("0"));
    }


    /**
     * Queries the bill for busId with the user's token. A good reply fills the summary views and
     * the coupon list; failures are retried through mHandler message 1 every five seconds while
     * polling is at most 3.
     */
    private void getDatas() {
        JsonObject json = new JsonObject();
        json.addProperty("token",App.getInstance().getToken());
        json.addProperty("busId",busId);

        HttpSocket httpSocket = new HttpSocket();
        httpSocket.setInterfaceName(RequestURL.queryBillDatil)
                .setContentJson(json.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        Utils.out("获取账单失败","");
                        // polling starts at 0, so failures at polling 0 to 3 each schedule a retry
                        // and a failure at polling 4 gives up with a toast.
                        if (polling <= 3) {
                            mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                        } else {
                            LoadUtils.dissmissWaitProgress();
                            showToast("连接失败,请重试!");
                        }
                    }

                    @Override
                    public void onPostResponse(String response) {
                        try {
                            Utils.out("获取账单成功",response);
                            // The dialog is dismissed on any reply, even one that is later retried
                            // because failReason is not 0.
                            LoadUtils.dissmissWaitProgress();
                            if (response != null) {
                                Gson gson = new Gson();
                                // The bill reply is parsed into JsonCoupons, which carries the
                                // coupons, the summary fields and the appointment flag.
                                JsonCoupons m = gson.fromJson(response.trim().toString(), new TypeToken<JsonCoupons>() {}.getType());
                                if(m.getFailReason()==0){
                                    // New coupons are appended to list, not swapped in for earlier
                                    // entries.
                                    for (JsonCoupons.CouponBean couponBean:m.getCoupon()){
                                        list.add(couponBean);
                                    }
                                    // The coupon section ll is hidden while no coupons have been
                                    // collected.
                                    if(list.size()==0){
                                        ll.setVisibility(View.GONE);
                                    }else {
                                        ll.setVisibility(View.VISIBLE);
                                    }
                                    // notifyDataSetChanged is posted to the UI thread through the
                                    // host activity.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            adapter.notifyDataSetChanged();
                                        }
                                    });
                                    //上传所需的站点ID
                                    appointStatus = m.isAppointStatus();
                                    // releaseComment sends this as stationId. appointStatus, set
                                    // just above, chooses the comment type there and sets
                                    // ll_show's visibility through message 2.
                                    stationid = m.getStationid();
                                    String pileno = m.getPileno();//桩号
                                    String gunno = m.getGunno();//枪号
                                    // Gun numbers "0" to "9" are shown as the letters "A" to "J",
                                    // e.g. "2" becomes "C"; any other value is shown as received.
                                    if(gunno.equals("0")){
                                        gunno = "A";
                                    }else if(gunno.equals("1")){
                                        gunno = "B";
                                    }else if(gunno.equals("2")){
                                        gunno = "C";
                                    }else if(gunno.equals("3")){
                                        gunno = "D";
                                    }else if(gunno.equals("4")){
                                        gunno = "E";
                                    }else if(gunno.equals("5")){
                                        gunno = "F";
                                    }else if(gunno.equals("6")){
                                        gunno = "G";
                                    }else if(gunno.equals("7")){
                                        gunno = "H";
                                    }else if(gunno.equals("8")){
                                        gunno = "I";
                                    }else if(gunno.equals("9")){
                                        gunno = "J";
                                    }
                                    String stationname = m.getStationname();//站点名字

                                    // The header joins station, pile and gun with dashes, e.g.
                                    // pile "P01" and gun "1" give "name-P01-B".
                                    tv_stationname.setText(stationname+"-"+pileno+"-"+gunno);
                                    String timeS = m.getTimeS();//充电时间
                                    tv_timeS.setText(timeS);
                                    String power = m.getPower();//电量
                                    tv_power.setText(power);
                                    String time = m.getTime();//消费时间
                                    tv_time.setText(time);

                                    // A missing amount counts as "0". The string is parsed as a
                                    // number and divided by 100, so "1250" shows as 12.5 and "5"
                                    // as 0.05; the same applies to the balance below.
                                    double balance = Double.parseDouble(m.getActualBalance()== null?"0":m.getActualBalance())/100;//消费金额
                                    tv_cdfinish_money.setText(balance + "");
                                    double account = Double.parseDouble(m.getBalance()== null?"0":m.getBalance())/100;//支付账户
                                    tv_amount.setText(account + "");
                                    //充电完成 开启评论
                                    mHandler.sendEmptyMessageDelayed(2, 0 * 1000);
                                }else {
                                    // A reply with a non-zero failReason is retried on the same
                                    // schedule as a network failure.
                                    if (polling <= 3) {
                                        mHandler.sendEmptyMessageDelayed(1, 5 * 1000);
                                    } else {
                                        LoadUtils.dissmissWaitProgress();
                                        showToast("获取账单失败!");
                                    }
                                }
                            } else {
                                // A null reply shows a toast with no retry; the dialog was already
                                // dismissed above.
                                showToast("当前数据为空!");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }

                    }
                }).star(httpSocket);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        // Opens the order list and posts BackScanEvent, which this fragment also receives in
        // onBackScanEvent, then finishes the host activity.
        if (event != null && event.isBack()) {
            startActivity(new Intent(App.getInstance(), OrderActivity.class));
            EventBus.getDefault().post(new BackScanEvent(true));
            getActivity().finish();
        }
    }

    /**
     * 充电完成退出该页面
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        // Closes the host activity whenever a BackScanEvent with isBack set arrives, including
        // those this fragment posts itself.
        if (event != null && event.isBack()) {
            getActivity().finish();
        }
    }




    @Override
    public void onClickAddNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, ArrayList<String> models) {
        // Picking needs both storage-write and camera permissions. Without them the user is asked
        // with a rationale, and nothing else happens on this tap.
        String[] perms = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            File takePhotoDir = new File(Environment.getExternalStorageDirectory(), "NZKJ");
            // The picker may fill only the free slots, max minus current, e.g. 3 - 1 = 2 when one
            // photo is already added; camera shots are saved under "NZKJ" on external storage.
            Intent photoPickerIntent = BGAPhotoPickerActivity.newIntent(App.getInstance(),
                    takePhotoDir, photoLayout.getMaxItemCount() - photoLayout.getItemCount(), null, false);
            startActivityForResult(photoPickerIntent, REQUEST_CODE_CHOOSE_PHOTO);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.访问设备上的照片\n\n2.拍照", REQUEST_CODE_PERMISSION_PHOTO_PICKER, perms);
        }
    }

    @Override
    public void onClickDeleteNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Removes the tapped photo, so the upload leaves it out too, because releaseComment reads
        // photoLayout.getData().
        photoLayout.removeItem(position);
    }

    @Override
    public void onClickNinePhotoItem(BGASortableNinePhotoLayout sortableNinePhotoLayout, View view, int position, String model, ArrayList<String> models) {
        // Opens the preview over all current photos, starting at the tapped one; the result comes
        // back with REQUEST_CODE_PHOTO_PREVIEW.
        Intent photoPickerPreviewIntent = BGAPhotoPickerPreviewActivity.newIntent(App.getInstance(), photoLayout.getMaxItemCount(), models, models, position, false);
        startActivityForResult(photoPickerPreviewIntent, REQUEST_CODE_PHOTO_PREVIEW);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are appended only when the user confirmed. Preview results replace the
        // whole photo list with what the preview returns, whatever the result code.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_PHOTO) {
            photoLayout.addMoreData(BGAPhotoPickerActivity.getSelectedImages(data));
        } else if (requestCode == REQUEST_CODE_PHOTO_PREVIEW) {
            photoLayout.setData(BGAPhotoPickerPreviewActivity.getSelectedImages(data));
        }
    }
}
