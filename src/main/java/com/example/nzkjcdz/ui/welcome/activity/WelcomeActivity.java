/*
 * A guide screen that shows three swipeable images with a row of dot indicators until the stored
 * "welcomepage" preference reads "1", then hands off to SplashTwoActivity instead. Either
 * finishing button stores that flag and opens HomeTwoActivity, so later launches skip the pages.
 * onCreate also fills static key strings that other classes read through the static getters.
 * getDatas posts a logKey, decrypts the reply and then takes the same show-or-skip branch, or
 * shows a toast and closes. getGUID builds random 16-character strings on its own.
 */
package com.example.nzkjcdz.ui.welcome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.home.activity.HomeTwoActivity;
import com.example.nzkjcdz.ui.home.activity.SplashTwoActivity;
import com.example.nzkjcdz.ui.home.util.AESUtil;
import com.example.nzkjcdz.ui.welcome.adapter.GuidePageAdapter;
import com.example.nzkjcdz.ui.welcome.bean.JsonkeyAuthentication;
import com.example.nzkjcdz.utils.SPUtils;
import com.example.nzkjcdz.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WelcomeActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener,View.OnClickListener{
	private LinearLayout ll_ib_start;
	private TextView tv_over;
	private List<View> viewList;
	private ViewPager vp;
	private ViewGroup vg;
	private int[] imageIdArray;
	private ImageView[] ivPointArray;//要滑动的图片点点
	private ImageView iv_point;
	/**
	 * Static, so the value set in onCreate is shared by every instance and read through
	 * GetauthenticId.
	 */
	private static String key;
	private static String RSAencryption;
	private static String reqText;
	private static String content;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 隐藏标题栏
		getSupportActionBar().hide();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_main);
		// Both values are regenerated on each onCreate, so a recreated activity replaces what
		// GetauthenticId returns.
		content = AESUtil.generateKey();
		key = AESUtil.generateKey();
		// InitView must run before initListener because it assigns ll_ib_start and tv_over;
		// initListener still runs when InitView has already finished the activity.
		InitView();
		initListener();
	}


	private void initListener() {
		//添加监听
		ll_ib_start.setOnClickListener(this);
		tv_over.setOnClickListener(this);
	}
	private void initPoint() {
		//加载分页导航
		vg = (ViewGroup) findViewById(R.id.guide_ll_point);
		// Sized from viewList, so initPoint only works after initViewPager has filled it: one dot
		// per page, three with the current images.
		ivPointArray = new ImageView[viewList.size()];
		for (int i = 0; i < viewList.size(); i++) {
			//创建LinearLayout集合,效果是一个圆点
			LinearLayout.LayoutParams linearParams =new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// The 20 px right margin spaces the dots apart horizontally.
			linearParams.setMargins(0, 0, 20, 0);
			//对应ViewPager里每个图片的点,就是圆点,图片下面的点
			iv_point = new ImageView(this);
			iv_point.setLayoutParams(linearParams);
			ivPointArray[i] = iv_point;
			// The ViewPager opens on page 0, so dot 0 starts selected to match it.
			if (i == 0) {
				//默认选中第一张的图片
				iv_point.setBackgroundResource(R.mipmap.sedot);
			} else {
				iv_point.setBackgroundResource(R.mipmap.undot);
			}
			vg.addView(ivPointArray[i]);
		}
	}

	private void initViewPager(){
		//定义ViewPager的，ViewPager获取界面上的ID
		vp = (ViewPager) findViewById(R.id.guide_vp);
		//	页卡内容
		imageIdArray = new int[]{R.mipmap.ym_pic_one, R.mipmap.ym_pic_two, R.mipmap.ym_pic_three};
		viewList = new ArrayList<>();// 将要分页显示的View装入数组中

		LinearLayout.LayoutParams mParams= new LinearLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Each image id becomes one full-size page, and the array order is the page order.
		for (int anImageIdArray : imageIdArray) {///每张引导图生成一个页面
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(mParams);
			imageView.setBackgroundResource(anImageIdArray);
			viewList.add(imageView);
		}
		//设置Adapter
		vp.setAdapter(new GuidePageAdapter(viewList));
		//设置viewpager下的小点点(链接到图片)
		vp.setOnPageChangeListener(this);

	}
	private void InitView() {
		// 再vp中找控件
		ll_ib_start=(LinearLayout)findViewById(R.id.ll_ib_start);
		tv_over=(TextView)findViewById(R.id.tv_over);
		String mOutSideCode = SPUtils.getSharedStringData(getApplicationContext(),"welcomepage");
		// Only the exact string "1", written in onClick, skips the guide; any other stored value
		// shows the pages.
		if(mOutSideCode.equals("1")){///已看过引导页，直接跳到闪屏页
			startActivity(new Intent(this, SplashTwoActivity.class));
			finish();
		}else {
			initViewPager();
			initPoint();
			// The skip text is visible from the start, while the start button appears only on the
			// last page in onPageSelected.
			tv_over.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Sends logKey to the "keyAuthentication" interface; every failure branch shows a toast and
	 * finishes the activity.
	 */
	private void getDatas(String logKey){
		HttpSocket socket = new HttpSocket();
  /*构建Json*/
		JsonObject mJsonOb_01 = new JsonObject();
		mJsonOb_01.addProperty("logKey",""+logKey);
		socket.setInterfaceName("keyAuthentication")
				.setnewContentJson(mJsonOb_01.toString())
				.setPostCallback(new HttpSocket.SocketPostCallback() {
					@Override
					public void onPostFailure() {
						Utils.out("提交密文失败","");
						showToast("请求网络失败，校验密文失败!");
						finish();
					}

					@Override
					public void onPostResponse(String Json_ResponseData) {
						Utils.out("提交密文成功", Json_ResponseData);
						if (Json_ResponseData != null) {
							// A reply containing "50000" or "{}" is parsed directly as a plain
							// error message; any other reply is decrypted first.
							if (Json_ResponseData.contains("50000")
									|| Json_ResponseData.contains("{}")) {
								///表示服务返回错误信息
								JsonkeyAuthentication mInfo = new Gson().fromJson(
										Json_ResponseData.trim().toString(),
										new TypeToken<JsonkeyAuthentication>() {
										}.getType());
								showToast(""+mInfo.getMessage());
								finish();
							} else {
							/*表示正常返回*/
								String mDatas = AESUtil.keyDecryptData("AES_KEY_PLACEHOLDER", Json_ResponseData);
								Utils.out("解密Json",mDatas);
								if (mDatas != null){
									JsonkeyAuthentication info = new Gson().fromJson(
											mDatas.trim().toString(),
											new TypeToken<JsonkeyAuthentication>() {
											}.getType());
									if (mDatas != null){
										// A failReason of 0 counts as success and repeats the
										// InitView branching; any other value shows the server
										// message and closes.
										if (info.getFailReason()==0){
											String mOutSideCode = SPUtils.getSharedStringData(getApplicationContext(),"welcomepage");
											if(mOutSideCode.equals("1")){///已看过引导页，直接跳到闪屏页
												Intent i = new Intent(WelcomeActivity.this, SplashTwoActivity.class);
												startActivity(i);
												finish();
											}else {
												initViewPager();
												initPoint();
												tv_over.setVisibility(View.VISIBLE);
											}
										}else {
											showToast(""+info.getMessage());
											finish();
										}
									}
							  	}else {
									showToast("解密失败,请稍后再试!");
									finish();
							  	}
							}
						} else {
							showToast("当前数据为空,请稍后再试!");
							finish();
						}
					}
				}).star(socket);
	}

	/**
	 * arg0为ViewPager中的item的位置
	 */
	@Override
	public void onPageSelected(int arg0) {
	//循环判断 当前的位置
		for (int i = 0; i < imageIdArray.length; i++) {
			//把当前位置的点设置为选中,依次循环
			ivPointArray[arg0].setBackgroundResource(R.mipmap.sedot);
			// For arg0 = 2 with three pages, dots 0 and 1 are reset to undot and dot 2 is set to
			// sedot.
			if (arg0 != i) {
				//其他未选中显示原色
				ivPointArray[i].setBackgroundResource(R.mipmap.undot);
			}
		}
		// With three images the last index is 2, so the start button shows only on the third page.
		if (arg0 == imageIdArray.length - 1) {
			ll_ib_start.setVisibility(View.VISIBLE);
		} else {
			ll_ib_start.setVisibility(View.GONE);
		}
	}
	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}
	//ViewPager状态
	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
	@Override
	public void onClick(View v) {
		// Both buttons mark the guide as seen and finish, so pressing back from HomeTwoActivity
		// does not return to the guide.
		switch (v.getId()) {
			case R.id.tv_over:
				SPUtils.setSharedStringData(WelcomeActivity.this, "welcomepage", "1"); ///标记引导页已看过
				Intent over = new Intent(this, HomeTwoActivity.class);
				startActivity(over);
				finish();
				break;
			case R.id.ll_ib_start:
				SPUtils.setSharedStringData(WelcomeActivity.this, "welcomepage", "1"); ///标记引导页已看过
				startActivity(new Intent(this, HomeTwoActivity.class));///跳到主界面
				finish();
				break;
		}
	}

	public void showToast(String mmsg){
		// Uses the application instance rather than the activity, so toasts that are followed by
		// finish() still have a live context.
		Toast toast = Toast.makeText(App.getInstance(), mmsg, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Returns the key generated in onCreate, which is null until a WelcomeActivity has been
	 * created.
	 */
	public static String GetauthenticId(){
		String SERVICE_NS = key;
		return SERVICE_NS;
	}

	public static String GetauthenticKey(){
		return RSAencryption;
	}

	/**
	 * 随机生成16位字符密文
	 */
	public static String getGUID(){
		StringBuilder uid = new StringBuilder();
        /*产生16位的随机字符*/
		Random rd = new SecureRandom();
		// Each pass appends exactly one character, so the result is always 16 long; for example, a
		// category draw of 1 followed by 7 appends 'H' (65 + 7 = 72).
		for (int i = 0; i < 16 ; i++) {
			/*每循环一次，生成16个字符中的一个*/
			switch (rd.nextInt(3)) {
				case 0:
				/*0-9的数字key值*/
					uid.append(rd.nextInt(10));
					break;
				case 1:
				/*ASCII在65-90之间为大写,获取大写随机*/
					uid.append((char)(rd.nextInt(26)+65));
					break;
				case 2:
				/*ASCII在97-122之间为小写，获取小写随机*/
					uid.append((char)(rd.nextInt(26)+97));
					break;
				default:
					break;
			}
		}
		return uid.toString();
	}
}
