/*
 * Gives every page fragment the same life cycle. onCreateView inflates the layout, binds fields
 * and calls initData, and onActivityCreated later calls getNetworkRequest, so views found in
 * onCreateView or onViewCreated exist before any request starts. Toasts go to the main thread and
 * use the App context, so they still work when a callback lands after the page has left its
 * activity. switchContentAndAddToBackStack pushes one back-stack entry per switch, and
 * finishFragment pops it or, with none left, ends the activity.
 */
package com.example.nzkjcdz.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.app.App;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有页面 Fragment 的基类：加载布局、绑定控件、initData 后再 getNetworkRequest
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Main-looper handler that subclasses can use to post UI work from background callbacks.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private Unbinder unbinder;

    protected abstract int getLayoutResource();

    protected abstract void initData();

    /** 首次加载数据，在 initData 之后调用 */
    protected void getNetworkRequest() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutResource(), container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so a subclass that looks up views there, as
        // PrivacyTreatiesFragment does, already has them when its request starts.
        getNetworkRequest();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            try {
                unbinder.unbind();
            } catch (IllegalStateException e) {
                // 已解除绑定
            }
            unbinder = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void runOnMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            new Handler(Looper.getMainLooper()).post(r);
        }
    }

    protected void showToast(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    protected void showLongToast(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(App.getInstance(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** 醒目的红底提示 */
    protected void SetToastColor(final String msg) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                Toast toast = new Toast(App.getInstance());
                TextView textView = new TextView(App.getInstance());
                textView.setText(msg);
                textView.setTextColor(Color.WHITE);
                textView.setBackgroundColor(Color.parseColor("#E53935"));
                // Padding is in pixels, not dp, so it looks smaller on denser screens.
                textView.setPadding(30, 20, 30, 20);
                toast.setView(textView);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.setDuration(Toast.LENGTH_SHORT);
                toast.show();
            }
        });
    }

    /** 关闭当前页：有回退栈则出栈，否则关闭宿主 Activity */
    protected void finishFragment() {
        FragmentManager fm = getFragmentManager();
        // Example: a page opened through switchContentAndAddToBackStack leaves one entry, so
        // closing it pops back to the page it hid. A root page put in by replace without a
        // back-stack entry leaves zero, so the activity finishes.
        if (fm != null && fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        } else if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** 隐藏当前页，在 R.id.set 中显示 to，并加入回退栈 */
    protected void switchContentAndAddToBackStack(Fragment to, String tag) {
        FragmentActivity activity = getActivity();
        if (activity == null || this == to) {
            return;
        }
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // Enter and exit slide left on the way in; the pop pair slides right when the back stack
        // is popped.
        transaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left,
                R.anim.slide_in_right, R.anim.slide_out_right);
        transaction.addToBackStack(tag);
        // Hiding instead of replacing keeps this page's view and state, and a pop reverses both
        // the hide and the add or show. tag serves as both the back-stack name and the fragment
        // tag. commit throws if the activity has already saved its state.
        if (!to.isAdded()) {
            transaction.hide(this).add(R.id.set, to, tag).commit();
        } else {
            transaction.hide(this).show(to).commit();
        }
    }

    public int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimen by name and returns pixels, or 0 when no
        // such resource is found.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
