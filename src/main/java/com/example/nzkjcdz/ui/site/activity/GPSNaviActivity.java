/*
 * Drives a car route in AMap's navigation view from start and end coordinates passed in the
 * launching intent, and watches the user's ongoing reservation while they drive. AMap calls
 * onInitNaviSuccess, which plans the route, and a successful route callback starts navigation;
 * onPause stops navigation and the naviStopped flag makes onResume plan the route again. Alongside
 * this, appointBall asks the server for an in-progress reservation, and the handler chains the
 * replies: message 3 fetches renewal terms and starts MyCountDownTimer, message 2 shows the
 * renewal length, and message 4 speaks a prompt and starts a 10-second CancelCountDownTimer.
 * Gorenew renews the reservation and replaces the running countdown with the new duration.
 */
package com.example.nzkjcdz.ui.site.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.speech.tts.TextToSpeech;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.constant.Constants;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.bespeak.adapter.JsonRenew;
import com.example.nzkjcdz.ui.bespeak.bean.JsonOneAppintment;
import com.example.nzkjcdz.ui.home.event.IsCharing;
import com.example.nzkjcdz.ui.site.adapter.ReservationAdapterTwo;
import com.example.nzkjcdz.ui.site.bean.JsonReservation;
import com.example.nzkjcdz.utils.LoadUtils;
import com.example.nzkjcdz.utils.LogUtils;
import com.example.nzkjcdz.utils.Utils;
import com.example.nzkjcdz.view.TitleBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class GPSNaviActivity extends BaseActivity implements AMapNaviListener,AMapNaviViewListener, TextToSpeech.OnInitListener, BGAOnRVItemClickListener, BGAOnItemChildClickListener{

	@BindView(R.id.ll_ok) LinearLayout ll_ok;
	@BindView(R.id.ll_show) LinearLayout ll_show;
	@BindView(R.id.titleBar) TitleBarLayout titleBar;
	@BindView(R.id.tv_cancel) TextView tv_cancel;
	@BindView(R.id.tv_ok) TextView tv_ok;
	@BindView(R.id.tv_time) TextView tv_time;
	@BindView(R.id.navi_view) AMapNaviView mAMapNaviView;
    /**
     * Shared navigation instance from AMapNavi.getInstance; this activity registers as its
     * listener in initData and stops and destroys it in onDestroy.
     */
    protected AMapNavi mAMapNavi;
	private List<NaviLatLng> mWayPointList;
	//起点终点坐标
	private List<NaviLatLng> mStartList = new ArrayList<NaviLatLng>();
	private List<NaviLatLng> mEndList = new ArrayList<NaviLatLng>();
	private NaviLatLng mEndLatlng = null;
	private NaviLatLng mStartLatlng = null;
	/**
	 * Counts down the reservation's remaining time; any old instance is cancelled before a new one
	 * is created, so only one countdown drives the renewal panel.
	 */
	private MyCountDownTimer mTimer;
	/**
	 * Ten-second countdown shown on the cancel button after the spoken renewal prompt; when it
	 * ends, it hides the renewal panel.
	 */
	private CancelCountDownTimer cancelCountDownTimer;
	/**
	 * Remaining reservation time in seconds, multiplied by 1000 before it reaches a timer; for
	 * example 1800 becomes 1,800,000 ms.
	 */
	private int AppointDuration;
	/**
	 * Renewal rule rows, refilled by ReservationTime and read by onItemChildClick by adapter
	 * position.
	 */
	private List<JsonReservation.RuleTwoBean> jsonReservationListtwo=new ArrayList<>();
	private String desc;
	private Dialog dialog;
	private ReservationAdapterTwo reservationAdapterTwop;
	private String reservationTimetwo;
	private String reservationCost;
	private Intent mIntent;
	/**
	 * Renewal length in minutes: it is shown with "分钟" in tv_time and sent as appointTime by
	 * Gorenew.
	 */
	private int renewLong;
	private int renewCost;
	/**
	 * busId of the in-progress reservation, stored by appointBall and sent by Gorenew to name the
	 * reservation to renew.
	 */
	private String id;
	private Window window;
	private TextToSpeech tts;
	/**
	 * True only between onPause and the next onResume, so the first resume does not plan a route;
	 * the first route comes from the SDK's onInitNaviSuccess callback.
	 */
	private boolean naviStopped;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_gpsnavi;
	}
	@Override
	protected View getTitleBar() {
		return null;
	}

	@Override
	protected void initView(Bundle bundle) {
		// Forwards the saved state to the navigation view, whose resume, pause and destroy calls
		// are forwarded in the lifecycle methods below.
		mAMapNaviView.onCreate(bundle);
	}

	//初始化数据,显示地图
	@Override
	protected void initData() {
		titleBar.setTitle("导航");
		titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
		tts = new TextToSpeech(GPSNaviActivity.this, this);
		mIntent = getIntent();
        // Missing extras fall back to 0.0 for each coordinate.
        double startLa=mIntent.getDoubleExtra("startLa",0.0);
        double startLo=mIntent.getDoubleExtra("startLo",0.0);
        double endLa=mIntent.getDoubleExtra("endLa",0.0);
        double endLo=mIntent.getDoubleExtra("endLo",0.0);
        mStartLatlng = new NaviLatLng(startLa, startLo);
		mEndLatlng = new NaviLatLng(endLa, endLo);
		mAMapNaviView.setAMapNaviViewListener(this);
		setAmapNaviViewOptions();
		// The listener is registered here so the SDK's init and route callbacks below reach this
		// activity.
		mAMapNavi = AMapNavi.getInstance(getApplicationContext());
		mAMapNavi.addAMapNaviListener(this);
		//设置模拟导航的行车速度
		mAMapNavi.setUseInnerVoice(true);
		mAMapNavi.setEmulatorNaviSpeed(75);
		//查询是否在预约
		appointBall();
		//续约
		ll_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Gorenew();
			}
		});
		//取消
		tv_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Declining cancels the reservation countdown itself, not only the prompt timer,
				// so no later prompt or timeout runs for this reservation.
				if (mTimer!=null){mTimer.cancel();}
				ll_show.setVisibility(View.GONE);
			}
		});
	}
	//续约
	private void Gorenew() {
		LoadUtils.showWaitProgress(this,"正在续约,请稍后...");
		JsonObject jsonObject=new JsonObject();
		jsonObject.addProperty("token",App.getInstance().getToken());
		jsonObject.addProperty("sellerNo", Constants.SELLERNO);
		jsonObject.addProperty("busId",id);
		// The integers are sent as strings through string concatenation.
		jsonObject.addProperty("appointTime",""+renewLong);
		jsonObject.addProperty("waitCost",""+renewCost);
		HttpSocket httpSocket=new HttpSocket();
		httpSocket.setInterfaceName("continueAppointBill")
				.setContentJson(jsonObject.toString())
				.setPostCallback(new HttpSocket.SocketPostCallback() {
					@Override
					public void onPostFailure() {
						Toast.makeText(GPSNaviActivity.this,"连接失败,请检查网络后重试！",Toast.LENGTH_SHORT).show();
						Utils.out("续约时间失败!","");
						LoadUtils.dissmissWaitProgress();
						return;
					}

					@Override
					public void onPostResponse(String result) {
						Utils.out("续约时间成功！",result);
						LoadUtils.dissmissWaitProgress();
						if (result!=null){
							JsonRenew jsonRenew=new Gson().fromJson(result.trim().toString(), new TypeToken<JsonRenew>() {
							}.getType());
							// A failReason of 0 means success; only then is the renewal announced
							// on EventBus and the countdown restarted with the server's new
							// duration.
							if (jsonRenew.getFailReason()==0){
								EventBus.getDefault().post(new IsCharing("2"));
								AppointDuration=jsonRenew.getAppointBillDto().getAppointDuration();//预约倒计时时间
								showShortToast(""+jsonRenew.getMessage());
								ll_show.setVisibility(View.GONE);
								//关闭对话框
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if (dialog!=null){
											dialog.dismiss();
										}
										if (mTimer!=null) {
											mTimer.cancel();
										}
										// The cast to long before multiplying keeps large second
										// counts from overflowing int arithmetic.
										mTimer=new MyCountDownTimer((long) AppointDuration * 1000, 1000);
										mTimer.start();
									}
								});
							}else {
								Toast.makeText(GPSNaviActivity.this, jsonRenew.getMessage()+"续约", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).star(httpSocket);
	}

	/**
	 * Fetches the renewal terms (rule rows, description, length and cost) and posts message 2 so
	 * the handler shows the length.
	 */
	private void ReservationTime() {
		JsonObject jsonObject=new JsonObject();
		jsonObject.addProperty("token",App.getInstance().getToken());
		jsonObject.addProperty("sellerNo", Constants.SELLERNO);
		HttpSocket httpSocket=new HttpSocket();
		httpSocket.setInterfaceName("appointTime")
				.setContentJson(jsonObject.toString())
				.setPostCallback(new HttpSocket.SocketPostCallback() {
					@Override
					public void onPostFailure() {
						Toast.makeText(GPSNaviActivity.this,"网络异常,请检查网络后重试！",Toast.LENGTH_SHORT).show();
						Utils.out("获取预约时间失败!","");
						return;
					}

					@Override
					public void onPostResponse(String result) {
						Utils.out("获取预约时间成功！",result);
						if (result!=null){
							JsonReservation jsonReservation=new Gson().fromJson(result.trim().toString(), new TypeToken<JsonReservation>() {
							}.getType());
							// The list is cleared before failReason is checked, so a failed reply
							// leaves it empty.
							jsonReservationListtwo.clear();
							if (jsonReservation.getFailReason() == 0) {
								for (JsonReservation.RuleTwoBean ruleTwoBean : jsonReservation.getRuleTwo()) {
									jsonReservationListtwo.add(ruleTwoBean);
								}
								desc=jsonReservation.getDesc();
								renewLong = jsonReservation.getrenewLong();
								renewCost = jsonReservation.getrenewCost();
								// renewCost is in cents and is shown in yuan with any fraction kept.
								// For example, 250 shows as "(￥2.5)".
								tv_ok.setText("("+"￥"+renewCost/100.0+")");
								Message message=new Message();
								message.what=2;
								handlers.sendMessage(message);
							} else {
								Toast.makeText(GPSNaviActivity.this, "" + jsonReservation.getMessage(), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).star(httpSocket);
	}

	//查询是否预约
	private void appointBall() {
		JsonObject jsonObject=new JsonObject();
		jsonObject.addProperty("token",App.getInstance().getToken());
		jsonObject.addProperty("sellerNo", Constants.SELLERNO);
		jsonObject.addProperty("appointStatus","JinXingZhong");
		final HttpSocket httpSocket=new HttpSocket();
		httpSocket.setInterfaceName("getAppointBill")
				.setContentJson(jsonObject.toString())
				.setPostCallback(new HttpSocket.SocketPostCallback() {
					@Override
					public void onPostFailure() {
						Utils.out("查询是否在预约预约失败!","");
						return;
					}
					@Override
					public void onPostResponse(String result) {
						Utils.out("查询是否在预约预约成功！",result);
						if (result!=null){
							JsonOneAppintment jsonOneAppintment =new Gson().fromJson(result.trim().toString(),new TypeToken<JsonOneAppintment>() {
							}.getType());
							if (jsonOneAppintment.isDataPresence()){
								// 40102 is treated as an expired login: a toast is shown and
								// neither the duration nor the busId is stored.
								if (jsonOneAppintment.getFailReason()==40102){
									showShortToast("登录已过期,请重新登录");
									return;
								}else {
									AppointDuration = jsonOneAppintment.getAppointBillDto().getAppointDuration();
									id=jsonOneAppintment.getAppointBillDto().getBusId();
									//获取预约时长
									Message message=new Message();
									// Message 3 makes the handler fetch the renewal terms and
									// start the countdown from AppointDuration.
									message.what=3;
									handlers.sendMessage(message);
								}
							}else {
								//没有预约不做处理
								return;
							}
						}
					}
				}).star(httpSocket);
	}

	//设置导航视图参数
	private void setAmapNaviViewOptions() {
		// Returns early when the view was not bound, and the SDK's default options are left in
		// place.
		if (mAMapNaviView == null) {
			return;
		}
		AMapNaviViewOptions viewOptions = new AMapNaviViewOptions();
		viewOptions.setSettingMenuEnabled(false);
		viewOptions.setNaviNight(false);
		// The route is recalculated when the car strays from it or when traffic jams ahead; the
		// settings menu is hidden and the screen is kept on while navigating.
		viewOptions.setReCalculateRouteForYaw(true);
		viewOptions.setReCalculateRouteForTrafficJam(true);
		viewOptions.setTrafficInfoUpdateEnabled(true);
		viewOptions.setCameraInfoUpdateEnabled(true);
		viewOptions.setScreenAlwaysBright(true);
		viewOptions.setLeaderLineEnabled(Color.RED);
		mAMapNaviView.setViewOptions(viewOptions);
	}

	//Amap导航监听器
	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo arg0) {
	}

	@Override
	public void OnUpdateTrafficFacility(TrafficFacilityInfo arg0) {
	}
	@Override
	public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] arg0) {
	}

	@Override
	public void onArriveDestination() {
		
	}

	@Override
	public void onArrivedWayPoint(int index) {
		
	}

	@Override
	public void onCalculateRouteSuccess(AMapCalcRouteResult arg0) {
		
	}

	@Override
	public void onCalculateRouteFailure(AMapCalcRouteResult arg0) {

	}
    //算路回调
	@Override
	public void onCalculateRouteSuccess(int[] ids) {
		//路径计算成功，开始导航
		mAMapNavi.startNavi(1);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// tts is null here only after onStop has released it, because initData creates the first
		// engine.
		if (tts == null) {
			tts = new TextToSpeech(GPSNaviActivity.this, this);
		}
		try {
			showShortToast("语音技术由科大讯飞提供");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	//生命周期,Amap地图
	@Override
	protected void onResume() {
		super.onResume();
		mAMapNaviView.onResume();
		mStartList.add(mStartLatlng);
		mEndList.add(mEndLatlng);
		// Plans the route again after a pause, because onPause stopped navigation.
		if (naviStopped) {
			naviStopped = false;
			onInitNaviSuccess();
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		try {
			mAMapNaviView.onPause();
			// Navigation stops whenever the activity leaves the foreground and is routed again in onResume.
			mAMapNavi.stopNavi();//停止导航
			naviStopped = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			if (mAMapNaviView!=null){mAMapNaviView.onDestroy();}
			// The timers are cancelled and cleared so that their ticks no longer touch views after
			// the activity is gone.
			if(mTimer!=null){
				mTimer.cancel();
				mTimer=null;
			}
			if(cancelCountDownTimer!=null){
				cancelCountDownTimer.cancel();
				cancelCountDownTimer=null;
			}
			if (tts != null) {
				tts.stop();
				tts.shutdown();
				tts = null;
			}
			//关闭导航
			mAMapNavi.stopNavi();
			//销毁导航
			mAMapNavi.destroy();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onInitNaviFailure() {
		try {
			Toast.makeText(this, "导航初始化失败", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void onInitNaviSuccess() {
		// Stays 0 if strategyConvert throws, so route calculation still runs with a default
		// strategy.
		int strategy = 0;
		try {
			//算路策略
			strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		//根据所给坐标计算路径，路径计算成功后会回调算路回调
		mAMapNavi.calculateDriveRoute(mStartList, mEndList, mWayPointList,
                strategy);
	}

	@Override
	public void onCalculateRouteFailure(int errorInfo) {
		Utils.out("导航路线错误码errorInfo",""+errorInfo);
		LogUtils.logd("errorInfo",""+errorInfo);
		if (errorInfo==2){
			showShortToast("路线计算失败,请检查网络是否通畅,稍候再试!");
		}else if (errorInfo==20){
			showShortToast("起点/终点/途经点的距离太长(距离＞6000km)");
		}else if (errorInfo==6){
			showShortToast("路径规划终点经纬度不合法");
			finish();
		}else if (errorInfo==3){
			showShortToast("路径规划起点经纬度不合法");
			finish();
		}else if (errorInfo==21){
			showShortToast("途经点经纬度不合法");
			finish();
		}
	}

	/**
	 * 监听模块
	 * */
	@Override
	public void onNaviCancel() {
		// Leaving navigation from the navigation view closes the whole activity.
		finish();
	}

	/**
	 * 返回按钮回调
	 */
    @Override
    public boolean onNaviBackClick() {
        return false;
    }

	@Override
	public void hideCross() {
		
	}

	@Override
	public void hideLaneInfo() {
		
	}

	@Override
	public void hideModeCross() {

	}

	@Override
	public void onEndEmulatorNavi() {
		
	}

	@Override
	public void onGetNavigationText(String arg0) {
		
	}

	@Override
	public void onGetNavigationText(int arg0, String arg1) {
		
	}

	@Override
	public void onGpsOpenStatus(boolean arg0) {
		
	}

	@Override
	public void onLocationChange(AMapNaviLocation arg0) {
		
	}

	@Override
	public void onLockMap(boolean arg0) {
		
	}

	@Override
	public void onMapTypeChanged(int arg0) {
		
	}

	@Override
	public void onNaviInfoUpdate(NaviInfo arg0) {
		
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onNaviInfoUpdated(AMapNaviInfo arg0) {
		
	}

	@Override
	public void onNaviMapMode(int arg0) {
		
	}

	@Override
	public void onNaviRouteNotify(AMapNaviRouteNotifyData arg0) {
		
	}

	@Override
	public void onNaviSetting() {
		
	}
	@Override
	public void onNaviTurnClick() {
		
	}

	@Override
	public void onNaviViewShowMode(int arg0) {

	}

	@Override
	public void onNextRoadClick() {
		
	}

	@Override
	public void onPlayRing(int arg0) {

	}

	@Override
	public void onReCalculateRouteForTrafficJam() {

	}

	@Override
	public void onReCalculateRouteForYaw() {

	}
	
	@Override
	public void onScanViewButtonClick() {
		
	}

	@Override
	public void onServiceAreaUpdate(AMapServiceAreaInfo[] arg0) {

	}

	@Override
	public void onStartNavi(int arg0) {

	}

	@Override
	public void onTrafficStatusUpdate() {
		
	}

	@Override
	public void showCross(AMapNaviCross arg0) {
		
	}

	@Override
	public void showLaneInfo(AMapLaneInfo[] arg0, byte[] arg1, byte[] arg2) {
		
	}

	@Override
	public void showLaneInfo(AMapLaneInfo arg0) {
		
	}

	@Override
	public void showModeCross(AMapModelCross arg0) {

	}

	@Override
	public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo arg0) {
		
	}

	@Override
	public void updateAimlessModeStatistics(AimLessModeStat arg0) {
		
	}

	@Override
	public void updateCameraInfo(AMapNaviCameraInfo[] arg0) {
		
	}

	@Override
	public void updateIntervalCameraInfo(AMapNaviCameraInfo arg0,
			AMapNaviCameraInfo arg1, int arg2) {
		
	}

	@Override
	public void notifyParallelRoad(int i) {
		// Only logs the road type: 0 is the transition between main and side road, 1 is the main
		// road and 2 is the side road.
		if (i == 0) {
			Log.d("wlx", "当前在主辅路过渡");
			return;
		}
		if (i == 1) {
			Log.d("wlx", "当前在主路");
			return;
		}
		if (i == 2) {
			Log.d("wlx", "当前在辅路");
		}

	}

	/**
	 * 导航界面加载成功回调
	 */
    @Override
    public void onNaviViewLoaded() {
        Log.d("wlx", "导航页面加载成功");
        Log.d("wlx", "请不要使用AMapNaviView.getMap().setOnMapLoadedListener();会overwrite导航SDK内部画线逻辑");
    }
    //标题栏返回
    @Override
    public void onClick(View v) {
        // The back button calls this method because initData passes this activity to
        // titleBar.setBackOnClick.
        switch (v.getId()) {
            case R.id.iv_back:
                finishActivity();
                break;
                default:
        }
    }
  //text2Speech
  	@Override
  	public void onInit(int status) {
  		// When the engine starts, Chinese is requested; if its data is missing or unsupported,
  		// nothing else is done, so the prompt in message 4 may not be spoken in Chinese.
  		if (status == TextToSpeech.SUCCESS) {
  			int result = tts.setLanguage(Locale.CHINESE);
  			if (result == TextToSpeech.LANG_MISSING_DATA
  					|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
  			} else {
  				tts.setLanguage(Locale.CHINESE);
  			}
  		}
  	}

	@Override
	public void onRVItemClick(ViewGroup parent, View itemView, int position) {

	}

	@Override
	public void onItemChildClick(ViewGroup parent, View childView, int position) {
		// Single selection: the tapped row toggles and every other row is cleared. For example,
		// tapping index 1 in three unchecked rows gives false, true, false, and tapping it again
		// clears all three.
		if (childView.getId() == R.id.ll_reservationtwo) {
			if (jsonReservationListtwo == null) {
				return;
			}
			JsonReservation.RuleTwoBean ruleTwoBean = jsonReservationListtwo.get(position);
			for (JsonReservation.RuleTwoBean ruleTwoBean1 : jsonReservationListtwo) {
				// The comparison is by reference, so two rows with equal content are still treated
				// as different rows.
				if (ruleTwoBean1 == ruleTwoBean) {
					if (ruleTwoBean1.isChecked) {
						ruleTwoBean1.isChecked = false;
					} else {
						ruleTwoBean1.isChecked = true;
					}
				} else {
					ruleTwoBean1.isChecked = false;
				}
				reservationAdapterTwop.notifyDataSetChanged();
			}
			// The tapped row's time and cost are stored even when the tap unchecked it.
			reservationTimetwo = ruleTwoBean.getTime() + "";
			reservationCost = ruleTwoBean.getCost() + "";
		}
	}
	//获取预约时长
	private Handler handlers =new Handler(){
		@RequiresApi(api = Build.VERSION_CODES.M)
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==1){
			}else if (msg.what==2){
				tv_time.setText(renewLong+"分钟");
			}else if (msg.what==3){
				//获取预约时间
				ReservationTime();
				if (mTimer!=null) {
					mTimer.cancel();
				}
				// The int is converted to a string and parsed back to a long before scaling; for
				// example 600 seconds becomes 600,000 ms.
				Long time = Long.parseLong(String.valueOf(AppointDuration)) * 1000;
				mTimer=new MyCountDownTimer(time, 1000);
				mTimer.start();
			}else if (msg.what==4){
				if (tts != null) {
					// QUEUE_FLUSH drops any speech still queued, so the prompt plays at once; when
					// onStop has released the engine, the prompt is skipped but the cancel
					// countdown still starts.
					tts.speak("您的预约将在5分钟后结束，是否续约"+renewLong+"分钟?",TextToSpeech.QUEUE_FLUSH,null);
				}
				// 10,000 ms with 1,000 ms ticks drives the "取消(Ns)" label from about 9 down to 0.
				cancelCountDownTimer = new CancelCountDownTimer(10000, 1000);
				cancelCountDownTimer.start();
			}
		}
	};
	//倒计时
	class MyCountDownTimer extends CountDownTimer {
		public MyCountDownTimer(long millisInFuture, long countDownInterval) {       //millisInFuture总时长,countDownInterval时间间隔(一般为1000ms)
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {                 //计时完毕时触发
			// When the reservation time runs out, the renewal panel is hidden whether or not the
			// user answered.
			if (mTimer!=null) {
				mTimer.cancel();
			}
			ll_show.setVisibility(View.GONE);

		}

		@Override
		public void onTick(long millisUntilFinished) {//  millisUntilFinished 剩余时间
			// Integer division floors the remaining time, so a tick at 300,400 ms gives 300 and
			// shows the renewal panel five minutes before the end.
			if (millisUntilFinished / 1000 == 5 * 60) {
				ll_show.setVisibility(View.VISIBLE);
				Message message = new Message();
				message.what = 4;
				handlers.sendMessage(message);
			}
		}

	}
	class CancelCountDownTimer extends CountDownTimer {
		public CancelCountDownTimer(long millisInFuture, long countDownInterval) {       //millisInFuture总时长,countDownInterval时间间隔(一般为1000ms)
			super(millisInFuture, countDownInterval);
		}
		@Override
		public void onFinish() {                 //计时完毕时触发
			if (cancelCountDownTimer!=null) {
				cancelCountDownTimer.cancel();
			}
			// Hiding the panel does not stop the reservation countdown, which keeps running after
			// an unanswered prompt.
			ll_show.setVisibility(View.GONE);
		}
		@Override
		public void onTick(long millisUntilFinished) {//  millisUntilFinished 剩余时间
			if (tv_cancel != null) {
				// Shows whole seconds left; for example a tick at 7,400 ms shows "取消(7s)".
				tv_cancel.setText("取消(" + millisUntilFinished / 1000 + "s)");
			} else {
				return;
			}

		}

	}
	@Override
	protected void onStop() {
		// Paired with onStart: speech is available only while the activity is visible.
		super.onStop();
		// After shutdown this engine cannot speak again. A new one is created in onStart.
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}

	}
}
