/*
 * Lists the user's invalid electronic cards and shows a two-page usage guide. Pull-to-refresh and
 * the base class's network hook both call getDatas, whose callback clears and refills the shared
 * card list and then notifies the adapter. Tapping a row opens the card detail activity with a
 * fixed card type and that row's id. The guide button inflates a dimming popup whose ViewPager
 * reads the pageview field through mPagerAdapter, while GuidePageChangeListener swaps the dot
 * images held in imageViews.
 */
package com.example.nzkjcdz.ui.couponcode.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.constant.RequestURL;
import com.example.nzkjcdz.http.httpsocket.HttpSocket;
import com.example.nzkjcdz.ui.couponcode.activity.ElectricCardDetailsActivity;
import com.example.nzkjcdz.ui.couponcode.adapter.InvalidcardAdapter;
import com.example.nzkjcdz.ui.couponcode.json.JsonValidcard;
import com.example.nzkjcdz.ui.kf.activity.KfActivity;
import com.example.nzkjcdz.utils.LoadUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InvalidcardFragment extends BaseFragment {
    /**
     * The response handler clears and refills this list in place and then notifies the adapter.
     * Item clicks index into it by row position, so it must hold the same entries in the same
     * order as the adapter shows.
     */
    private List<JsonValidcard.MapDataBean.VirtualCardInvalidBean> virtualCardEffectiveBeans = new ArrayList<>();
    private InvalidcardAdapter invalidcardAdapter;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_show)
    LinearLayout loading;
    @BindView(R.id.tv_Guidelines_for_use)
    TextView tv_Guidelines_for_use;
    @BindView(R.id.tv_kf)
    TextView tv_kf;
    @BindView(R.id.yhqlist)
    ListView yhqlist;
    /**
     * Popup state: ShowUse reassigns viewPager, group, pageview and imageViews each time it runs,
     * and the adapter and page listener read them later.
     */
    private ViewPager viewPager;
    private ImageView imageView;
    private ImageView[] imageViews;
    private ViewGroup group;
    private ArrayList<View> pageview;

    @Override
    protected void initData() {
        invalidcardAdapter = new InvalidcardAdapter(getContext(), virtualCardEffectiveBeans);
        yhqlist.setAdapter(invalidcardAdapter);
        // Load-more is off, so the only gesture is pull-down refresh, which refetches and replaces
        // the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getDatas();
            }
        });
        yhqlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), ElectricCardDetailsActivity.class);
                intent.putExtra("cardtype", "失效卡");
                // The id is turned into a String with "" and sent with the "失效卡" type, which
                // SElectricCardDetailsFragment checks to hide its offers and sites rows.
                intent.putExtra("cardId", virtualCardEffectiveBeans.get(position).getId() + "");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void getNetworkRequest() {
        getDatas();
    }

    /**
     * Posts sellerNo and the current app token to electricCardsPackage. Both callbacks dismiss the
     * wait progress and end any running refresh; only a success response changes the list.
     */
    private void getDatas() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("sellerNo", "YM");
        jsonObject.addProperty("token", App.getInstance().getToken());
        HttpSocket httphandler = new HttpSocket();
        httphandler.setInterfaceName(RequestURL.electricCardsPackage)
                .setContentJson(jsonObject.toString())
                .setPostCallback(new HttpSocket.SocketPostCallback() {
                    @Override
                    public void onPostFailure() {
                        LoadUtils.dissmissWaitProgress();
                        // refreshLayout is set to null by the view binding's unbind, so a callback
                        // that arrives after the views are torn down skips it.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                            // finishRefresh(false) ends the refresh marked as failed, after the
                            // plain call.
                            refreshLayout.finishRefresh(false);
                        }
                        showToast("连接失败,请稍后再试!");
                    }

                    @Override
                    public void onPostResponse(String response) {
                        LoadUtils.dissmissWaitProgress();
                        Log.d("", "   无效卡列表    " + response);
                        // loading is also nulled on unbind. Leaving here also skips finishing the
                        // refresh, because no view is left to update.
                        if (loading == null || getActivity() == null) {
                            return;
                        }
                        if (response != null) {
                            Gson gson = new Gson();
                            JsonValidcard jsonValidcard = gson.fromJson(response.trim().toString(), new TypeToken<JsonValidcard>() {
                            }.getType());
                            // Only failReason 0 is taken as success. Any other value shows the
                            // server's message as a toast, and the list stays as it was.
                            if (jsonValidcard.getFailReason() == 0) {
                                // An empty list clears the entries and shows the ll_show view. A
                                // non-empty list replaces them.
                                if (jsonValidcard.getMapData().getVirtualCardInvalid().size() == 0) {
                                    loading.setVisibility(View.VISIBLE);
                                    virtualCardEffectiveBeans.clear();
                                    invalidcardAdapter.notifyDataSetChanged();
                                } else {
                                    loading.setVisibility(View.GONE);
                                    virtualCardEffectiveBeans.clear();
                                    for (JsonValidcard.MapDataBean.VirtualCardInvalidBean virtualCardEffectiveBean : jsonValidcard.getMapData().getVirtualCardInvalid()) {
                                        virtualCardEffectiveBeans.add(virtualCardEffectiveBean);
                                    }
                                    // The non-empty branch posts the notify to the UI thread,
                                    // while the empty branch calls it directly.
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            invalidcardAdapter.notifyDataSetChanged();
                                        }
                                    });
                                }
                            } else {
                                showToast(jsonValidcard.getMessage() + "");
                            }
                        } else {
                            showToast("当前数据为空!");
                        }
                        // Reached on every path past the guard: success, failReason error and null
                        // response alike.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                    }
                }).star(httphandler);
    }

    /**
     * ButterKnife routes both bound text views here, and the view id picks the action.
     */
    @Override
    @OnClick({R.id.tv_Guidelines_for_use, R.id.tv_kf})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_Guidelines_for_use:
                ShowUse();
                break;
            case R.id.tv_kf:
                startActivity(new Intent(getContext(), KfActivity.class));

                break;
            default:
                break;
        }
    }

    /**
     * Builds the guide popup from a fresh inflation each time, so the dot group starts empty and
     * no dots pile up. The window is dimmed to 0.4 alpha, and the back key, iv_close and tv_yes on
     * the second page all dismiss it, which restores alpha 1.0.
     */
    private void ShowUse() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View pop = layoutInflater.inflate(R.layout.dialog_showuse, null);

        // The content view must take focus for the OnKeyListener below to get the back key.
        pop.setFocusable(true);
        pop.setFocusableInTouchMode(true);
        final PopupWindow mPopWindow = new PopupWindow(pop,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.4f;
        getActivity().getWindow().setAttributes(lp);

        //设置动画效果
        mPopWindow.setAnimationStyle(R.style.popDownToTop);
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(false);
        mPopWindow.setContentView(pop);
        mPopWindow.setBackgroundDrawable(new ColorDrawable(0));

        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity on every dismiss path, since all of them end here.
                WindowManager.LayoutParams lp = getActivity()
                        .getWindow().getAttributes();
                lp.alpha = 1.0f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        pop.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    mPopWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        //绑定控件
        viewPager = (ViewPager) pop.findViewById(R.id.viewPager);
        group = (ViewGroup) pop.findViewById(R.id.viewGroup);
        ImageView iv_close = (ImageView) pop.findViewById(R.id.iv_close);
        //获取布局文件的view
        LayoutInflater li= getLayoutInflater();
        View view1 = li.inflate(R.layout.item01, null);
        View view2 = li.inflate(R.layout.item02, null);
        TextView tv_yes = (TextView) view2.findViewById(R.id.tv_yes);
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        //绑定数据
        pageview = new ArrayList<View>();
        pageview.add(view1);
        pageview.add(view2);
        //创建指示器的集合
        imageViews = new ImageView[pageview.size()];
        for (int i = 0; i < pageview.size(); i++) {
            //指定布局的参数
            LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A 20-pixel right margin spaces the dots in the row.
            mParams.setMargins(0, 0, 20, 0);
            imageView = new ImageView(getContext());
            imageView.setLayoutParams(mParams);
            //把该控件添加到指示器的集合中
            imageViews[i] = imageView;
            if (i == 0) {
                //默认选中第一页
                imageViews[i].setBackgroundResource(R.mipmap.yuan_six);
            } else {
                imageViews[i].setBackgroundResource(R.mipmap.undot);
            }
            //把指示器添加到布局文件中
            group.addView(imageViews[i]);
        }
        //设置适配器
        viewPager.setAdapter(mPagerAdapter);
        viewPager.setOnPageChangeListener(new GuidePageChangeListener());

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopWindow.dismiss();
            }
        });
        View view = LayoutInflater.from(getContext()).inflate(
                R.layout.fragment_site, null);
        // The popup is shown vertically centred with zero offsets, using a freshly inflated
        // fragment_site view as the parent argument.
        mPopWindow.showAtLocation(view, Gravity.CENTER_VERTICAL, 0, 0);
    }

    /**
     * Only onPageSelected does anything. It keeps exactly one dot in the selected image.
     */
    private class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        @Override

        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            //判断指示器被选中之后,对其余的指示器要设置未选中状态的图片
            for (int j = 0; j < imageViews.length; j++) {
                imageViews[i].setBackgroundResource(R.mipmap.yuan_six);

                if (i != j) {
                    imageViews[j].setBackgroundResource(R.mipmap.undot);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    }

    /**
     * PagerAdapter ：就是提供View给ViewPager显示
     * ViewPager ：放视图View的容器----轮换图
     * 两个应该是成对存在的
     */
    PagerAdapter mPagerAdapter = new PagerAdapter() {
        // Serves the page views built in ShowUse. Each page object is the View itself, so
        // isViewFromObject is an identity check.
        @Override
        public int getCount() {
            //返回要滑动的VIew的个数
            return pageview.size();
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            //从当前container中删除指定位置的View
            ((ViewPager) container).removeView(pageview.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            //对ViewPager页号位置的管理
            ((ViewPager) container).addView(pageview.get(position));
            // Returns the page view as its own key, matching the identity comparison in
            // isViewFromObject.
            return pageview.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    };

    /**
     * Supplies the layout that the base class inflates for this fragment.
     */
    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_invalidcard;
    }
}
