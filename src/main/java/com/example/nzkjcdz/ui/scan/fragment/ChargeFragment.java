/*
 * Shows one paged charging-detail screen for each running bill. initData reads parallel string
 * lists (busId, pileno, gunno) and a plate number from the hosting activity's intent. It builds
 * one ChargeSonFragmentTwo per bill with those values as arguments and places them in a ViewPager
 * under a "current/total" counter. The back action and a BackEvent both post BackScanEvent and
 * finish the activity, while the notice action opens ScanActivity. The fragment is registered on
 * the default EventBus in initData and unregistered in onDestroyView, so the subscriber methods
 * only run between those calls.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.fragment.BaseFragment;
import com.example.nzkjcdz.ui.scan.activity.ScanActivity;
import com.example.nzkjcdz.ui.scan.event.BackEvent;
import com.example.nzkjcdz.ui.scan.event.BackScanEvent;
import com.example.nzkjcdz.view.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChargeFragment extends BaseFragment {


    @BindView(R.id.titleBar)
    TitleBarLayout mTitleBar;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_number)
    TextView tv_number;


    /**
     * Child pages in bill order. The pager adapter holds this same list, so page i shows bill i.
     */
    private ArrayList<BaseFragment> arrayList = new ArrayList<>();


    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_charge;
    }


    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        mTitleBar.setTitle("充电详情");
        // This fragment is the listener for both title bar actions. onClick tells them apart by
        // the ids iv_back and iv_notice.
        mTitleBar.setBackOnClick(this);
        mTitleBar.setBackVisibility(View.VISIBLE);

        mTitleBar.setNoticeDrawable(R.mipmap.charge_scan);
        mTitleBar.setNoticeOnClick(this);
        mTitleBar.setNoticeVisibility(View.VISIBLE);
        // The lists are read as parallel: index i of busId, gunno and pileno describes one bill.
        // All three extras must be present, and gunno and pileno must be at least as long as
        // busId, or the loop below throws.
        ArrayList<String> busIdList = getActivity().getIntent().getStringArrayListExtra("busId");
        ArrayList<String> pilenoList = getActivity().getIntent().getStringArrayListExtra("pileno");
        ArrayList<String> gunnoList = getActivity().getIntent().getStringArrayListExtra("gunno");
        String Plateno = getActivity().getIntent().getStringExtra("Plateno");
        ArrayList<String> platenoList = getActivity().getIntent().getStringArrayListExtra("platenoList");
        // one charging page per running bill
        for (int i = 0; i < busIdList.size(); i++) {
            ChargeSonFragmentTwo chargeSonFragmentTwo = new ChargeSonFragmentTwo();
            Bundle bundle = new Bundle();
            bundle.putString("gunNo", gunnoList.get(i));
            bundle.putString("billNo", busIdList.get(i));
            bundle.putString("pileNo", pilenoList.get(i));
            // String concatenation turns a missing plate into the text "null" rather than a null
            // argument.
            bundle.putString("Plateno", Plateno + "");
            chargeSonFragmentTwo.setArguments(bundle);
            arrayList.add(chargeSonFragmentTwo);
        }
        // For example, three bills start the counter at "1/3". A single bill hides the counter,
        // since there is nothing to page through.
        if (busIdList.size() > 1) {
            tv_number.setVisibility(View.VISIBLE);
            tv_number.setText("1/" + busIdList.size());
        } else {
            tv_number.setVisibility(View.GONE);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // position is zero-based, so the second of three pages shows "2/3".
                tv_number.setText((position + 1) + "/" + busIdList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mViewPager.setAdapter(new MyFragmentPagerAdapter(getFragmentManager(), arrayList));

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // Broadcasts the back request to every BackScanEvent subscriber, then finishes
                // this activity.
                EventBus.getDefault().post(new BackScanEvent(true));
                getActivity().finish();
                break;
            case R.id.iv_notice:
                Intent intent = new Intent(getContext(), ScanActivity.class);
                // This screen is not finished here, so it stays underneath ScanActivity on the
                // back stack.
                intent.putExtra("mark", "1");
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the view is torn down, so no event reaches the subscribers once the
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackEvent(BackEvent event) {
        // A null event, or one whose isBack is false, is ignored.
        if (event != null && event.isBack()) {
            EventBus.getDefault().post(new BackScanEvent(true));
            getActivity().finish();
        }
    }


    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackScanEvent(BackScanEvent event) {
        if (event != null && event.isBack()) {
            getActivity().finish();
        }
    }


    /**
     * An adapter over a fixed list: getItem and getCount read it directly. Changing the list after
     * setAdapter therefore needs notifyDataSetChanged.
     */
    public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list;

        public MyFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public BaseFragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

    }

}
