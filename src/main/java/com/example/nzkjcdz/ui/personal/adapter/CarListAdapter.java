/*
 * RecyclerView adapter that shows one card per vehicle, with the logged-in user's profile, a car
 * picture and two placeholder gauges. The row count comes from the list given to addCar, but row
 * text is read from the App's current PersonInfo, while the car picture and callbacks use the
 * row's own vehicle entry. Clicks on the avatar, car picture, add-car area and check-in view all
 * pass through one shared 1000 ms throttle kept in nowTime and mLastClickTime. Car actions are
 * reported through the OnAddCar listener registered with OnAddCar(...).
 */
package com.example.nzkjcdz.ui.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.ui.home.activity.LoginActivity;
import com.example.nzkjcdz.ui.home.bean.PersonInfo;
import com.example.nzkjcdz.ui.personal.activity.PersonalActivity;
import com.example.nzkjcdz.utils.ImageLoadUtils;
import com.example.nzkjcdz.view.CustomCircleProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public class CarListAdapter extends RecyclerView.Adapter<CarListAdapter.MyViewHolder> {

    private Context mContext;
    private Random random = new Random();
    private String icon;//头像
    /**
     * Backing list whose size is the row count; it starts empty, so getItemCount is 0 until addCar
     * is called.
     */
    private ArrayList<PersonInfo.VehicleDtos> vehicleDtos = new ArrayList<>();
    private OnAddCar CarListListener;//车辆列表回调

    private static int data_name;

    /**
     * Stores the caller's list object itself, so later changes to that list, including clear() in
     * updateData, affect both; the caller has to refresh the RecyclerView for the new rows to
     * show.
     */
    public void addCar(ArrayList<PersonInfo.VehicleDtos> data) {
        vehicleDtos = data;
    }

    /**
     * 车辆传值接口
     */
    public interface OnAddCar {
        /**
         * ChangeCarListener fires when the car picture is clicked and OnAddCarListener when the
         * add-car area is clicked, each with the row's vehicle entry from the adapter list.
         */
        void ChangeCarListener(PersonInfo.VehicleDtos data);

        void OnAddCarListener(PersonInfo.VehicleDtos data);
    }

    /**
     * 车辆传值接口实例化
     */
    public void OnAddCar(OnAddCar onAddCar) {
        // Only one listener is kept: a later call replaces it, and null makes the car clicks do
        // nothing.
        CarListListener = onAddCar;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The context is kept for starting activities and reading colors in onBindViewHolder,
        // which RecyclerView calls only after a holder has been created.
        mContext = parent.getContext();
        View itemView = layoutInflater.inflate(R.layout.layout_item, parent, false);
        MyViewHolder myItemHolder = new MyViewHolder(itemView);
        return myItemHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // data is final so the click listeners below can capture this row's entry.
        final PersonInfo.VehicleDtos data = vehicleDtos.get(position);
        PersonInfo info = App.getInstance().getPersonInfo();
        if (info != null) {//判断登录
            if (info.izLeaguer) {//判断是否是联盟会员
                holder.ll_addcard.setVisibility(View.GONE);
            } else {
                holder.ll_addcard.setVisibility(View.VISIBLE);
            }
            holder.tv_name.setText(info.name);
            if (info.vehicleDtos != null) {//判断车型号
                // Text comes from info.vehicleDtos at this row's position, not from the adapter
                // list. With brandName "A", carTypeName "B" and plateno "C" the line reads "AB
                // C"; an empty or null brand shows carTypeName alone.
                if (info.vehicleDtos.get(position).brandName != null && !info.vehicleDtos.get(position).brandName.equals("")) {
                    holder.tv_Licenseplate.setVisibility(View.GONE);
                    holder.plateno.setText(info.vehicleDtos.get(position).brandName + info.vehicleDtos.get(position).carTypeName + "   " + info.vehicleDtos.get(position).plateno);//用户车型号
                } else {
                    holder.plateno.setText(info.vehicleDtos.get(position).carTypeName);
                    holder.tv_Licenseplate.setVisibility(View.GONE);
                }
            } else {
                holder.plateno.setText("添加您的爱车");//用户车型号
            }
            // memberType 2 is checked first, so such a user shows the telephone even when
            // izLeaguer is also true; only the last branch shows the level text and badge.
            if (info.memberType == 2) {
                holder.tv_phone.setVisibility(View.VISIBLE);
                holder.tv_phone.setText(info.telephone);
                holder.ll_member.setVisibility(View.GONE);
                holder.tv_menber.setVisibility(View.GONE);
            } else if (info.izLeaguer) {
                holder.tv_phone.setVisibility(View.VISIBLE);
                holder.tv_phone.setText(info.leaguerPhone);
                holder.ll_member.setVisibility(View.GONE);
                holder.tv_menber.setVisibility(View.GONE);
            } else {
                holder.tv_menber.setText(info.level + "会员");
                holder.tv_phone.setText(info.telephone);
                holder.tv_phone.setVisibility(View.VISIBLE);
                holder.ll_member.setVisibility(View.VISIBLE);
            }
            // icon is an adapter field overwritten on every bind; it feeds the displayImage call
            // below.
            icon = info.icon;
        } else {// 未登录
            holder.tv_menber.setText("--");
            holder.tv_phone.setText("--");
            holder.tv_name.setText("未登录");
            holder.plateno.setText("添加您的爱车");
            icon = null;
            holder.tv_Licenseplate.setVisibility(View.GONE);
            holder.tv_menber.setVisibility(View.GONE);
            // When logged out, the default avatar is set here before displayImage is called with a
            // null icon.
            holder.iv_me.setImageResource(R.mipmap.me_image);
        }
        //头像
        ImageLoader.getInstance().displayImage(icon, holder.iv_me, ImageLoadUtils.getRoundnessOptions());
        holder.iv_me.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 两次点击按钮之间的点击间隔不能少于1000毫秒  解决多次点击多次请求事件
                nowTime = System.currentTimeMillis();
                // nowTime and mLastClickTime are shared by every row and all four listeners, so an
                // accepted click on any of them blocks the others. For example, after a click
                // accepted at 5000 ms, clicks at 5800 or 6000 are ignored and one at 6001 passes,
                // because the gap must exceed TIME_INTERVAL.
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) {//判断是否登录，登录跳转个人中心，未登录跳转登陆界面
                        mContext.startActivity(new Intent(mContext, PersonalActivity.class));
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }
        });
        // 加载车辆图片
        String carType = "http://" + RequestURL.URL + "/PicturesAndFiles/car/cartype/" + data.carTypeId + ".jpg";
        // The URL is built from RequestURL.URL and carTypeId, so id 12 gives .../cartype/12.jpg.
        // The picture is loaded only when carTypeId is non-null, with car_two passed to the image
        // options.
        if (data.carTypeId != null && ("".equals(data.carTypeId) || data.carTypeId.length() != 0)) {
            Log.d("wxc132", "   " + carType);
           ImageLoader.getInstance().displayImage(carType,holder.car_photo, ImageLoadUtils.getRoundnessOptions(R.mipmap.car_two));
        }

        // Both gauges are reset on every bind to full progress with a dash label, so recycled
        // holders never keep earlier values.
        holder.circleLeft.setTagText("───");
        holder.circleLeft.setTagTextColor(mContext.getResources().getColor(R.color.textcolor_black));
        holder.circleLeft.setXuhangTextSize(100);
        holder.circleLeft.setProgress(100);
        holder.circleLeft.setOutsideColor(mContext.getResources().getColor(R.color.yellow));

        holder.circleRight.setTagText("───");
        holder.circleRight.setTagTextColor(mContext.getResources().getColor(R.color.textcolor_black));
        holder.circleRight.setXuhangTextSize(100);
        holder.circleRight.setProgress(100);
        holder.circleRight.setOutsideColor(mContext.getResources().getColor(R.color.yellow));
        //改变车辆
        holder.car_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 两次点击按钮之间的点击间隔不能少于1000毫秒  解决多次点击多次请求事件
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (CarListListener != null) {
                        CarListListener.ChangeCarListener(data);
                    }
                }
            }
        });
        //添加车辆
        holder.ll_addcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 两次点击按钮之间的点击间隔不能少于1000毫秒  解决多次点击多次请求事件
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (CarListListener != null) {
                        CarListListener.OnAddCarListener(data);
                    }

                }
            }
        });
        //隐藏签到选项
        if (App.getInstance().getToken() != null) {
            holder.tv_Checkin.setVisibility(View.GONE);
        } else {
            holder.tv_Checkin.setVisibility(View.GONE);
        }
        //签到事件
        holder.tv_Checkin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 两次点击按钮之间的点击间隔不能少于1000毫秒  解决多次点击多次请求事件
                nowTime = System.currentTimeMillis();
                if (nowTime - mLastClickTime > TIME_INTERVAL) {
                    mLastClickTime = nowTime;
                    if (App.getInstance().getToken() != null) { //判断登陆
                        Toast.makeText(mContext, "充电打卡", Toast.LENGTH_SHORT).show();
                    } else {
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count comes from the adapter list, while row text indexes info.vehicleDtos by
        // the same position, so that list needs at least this many entries whenever it is
        // non-null.
        return vehicleDtos.size();
    }

    public void updateData() {
        // Empties the list in place, which also empties the list object last passed to addCar, and
        // the row count drops to 0.
        data_name += 1;
        vehicleDtos.clear();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_addcar;
        TextView plateno;// 用户车辆信息
        TextView tv_name;// 用户名字
        TextView tv_phone;// 联系方式
        TextView tv_menber;// 用户等级
        TextView tv_Checkin;// 签到信息
        TextView tv_Licenseplate;//车牌号

        CustomCircleProgressBar circleLeft;//左边自定义ui
        CustomCircleProgressBar circleRight;//右边自定义ui

        ImageView car_photo;//车辆图片
        ImageView iv_me;//用户头像
        ImageView iv_level;//等级

        LinearLayout ll_addcard;//增加车辆列表
        LinearLayout ll_member; //等级logo父布局

        /**
         * Views are looked up once per inflated row and reused on each bind.
         */
        public MyViewHolder(View view) {
            super(view);
            plateno = (TextView) view.findViewById(R.id.plateno);
            circleLeft = (CustomCircleProgressBar) view.findViewById(R.id.am_progressbar_left);
            circleRight = (CustomCircleProgressBar) view.findViewById(R.id.am_progressbar_right);
            car_photo = (ImageView) view.findViewById(R.id.car_photo);
            tv_addcar = (TextView) view.findViewById(R.id.tv_addcar);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_phone = (TextView) view.findViewById(R.id.tv_phone);
            tv_menber = (TextView) view.findViewById(R.id.tv_menber);
            ll_addcard = (LinearLayout) view.findViewById(R.id.ll_addcard);
            ll_member = (LinearLayout) view.findViewById(R.id.ll_member);
            iv_me = (ImageView) view.findViewById(R.id.iv_me);
            iv_level = (ImageView) view.findViewById(R.id.iv_level);
            tv_Checkin = (TextView) view.findViewById(R.id.tv_Checkin);
            tv_Licenseplate = (TextView) view.findViewById(R.id.tv_Licenseplate);
        }
    }

    /**
     * Minimum gap in milliseconds between accepted clicks; the check uses a strict greater-than.
     */
    public static final long TIME_INTERVAL = 1000; // 1秒
    private long nowTime;
    private long mLastClickTime = 0;
}
