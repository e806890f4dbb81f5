/*
 * Switches the login screen between its fragments in R.id.set and keeps the title bar and the
 * register and forgot-password links in step with what is shown. Fragment1 sits at the base with
 * no back-stack entry. show() pushes the other fragments with a tag, and updateTitle runs on every
 * back-stack change, reading the top entry's name to pick the title.
 */
package com.example.nzkjcdz.ui.home.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.base.activity.BaseActivity;
import com.example.nzkjcdz.ui.home.fragment.FindBackPwdFragment;
import com.example.nzkjcdz.ui.home.fragment.Fragment0;
import com.example.nzkjcdz.ui.home.fragment.Fragment1;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * 登录页：R.id.set 中显示 Fragment1(登录)，下方可进入 Fragment0(注册) 与 FindBackPwdFragment(找回密码)
 */
public class LoginActivity extends BaseActivity {
    private TitleBarLayout titleBar;
    private LinearLayout ll_login_links;

    @Override
    protected void initData() {
        titleBar = (TitleBarLayout) findViewById(R.id.titleBar);
        ll_login_links = (LinearLayout) findViewById(R.id.ll_login_links);
        TextView tv_register = (TextView) findViewById(R.id.tv_register);
        TextView tv_forget_pwd = (TextView) findViewById(R.id.tv_forget_pwd);
        titleBar.setBackVisibility(View.VISIBLE);
        titleBar.setBackOnClick(this);
        tv_register.setOnClickListener(this);
        tv_forget_pwd.setOnClickListener(this);
        // Registered before any transaction runs, so every push and every pop triggers
        // updateTitle.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                updateTitle();
            }
        });
        // Not added to the back stack, so an empty stack means the login fragment is showing.
        getSupportFragmentManager().beginTransaction().replace(R.id.set, new Fragment1()).commit();
        // commit runs later, but the stack is empty either way, so this sets the login title at
        // once.
        updateTitle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected View getTitleBar() {
        return titleBar;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                // onBackPressed pops a pushed fragment when there is one and otherwise leaves the
                // activity, so the title-bar back and the system back act the same.
                onBackPressed();
                break;
            case R.id.tv_register:
                // Each tap pushes a new entry, so two taps need two back presses to return to
                // login.
                show(new Fragment0(), "Fragment0");
                break;
            case R.id.tv_forget_pwd:
                show(new FindBackPwdFragment(), "FindBackPwdFragment");
                break;
            default:
                break;
        }
    }

    private void show(Fragment fragment, String tag) {
        // The tag is used both as the fragment tag and as the back-stack entry name. updateTitle
        // matches on the name, so the "Fragment0" string must stay the same in both places.
        // slide_in_left and slide_out_left play on a push, and slide_in_right and slide_out_right
        // play on a pop.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_right)
                .replace(R.id.set, fragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    /** 登录页显示标题与注册/找回密码入口；注册页只显示标题；其它页面有自己的标题栏 */
    private void updateTitle() {
        FragmentManager fm = getSupportFragmentManager();
        // The name of the newest entry, or "" when the stack is empty. After tv_forget_pwd is
        // tapped, for example, the top is FindBackPwdFragment, which falls into the last branch.
        String top = fm.getBackStackEntryCount() == 0 ? "" : fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
        if ("Fragment0".equals(top)) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle("注册");
            ll_login_links.setVisibility(View.GONE);
        } else if (top == null || top.equals("")) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.setTitle("登录");
            ll_login_links.setVisibility(View.VISIBLE);
        } else {
            titleBar.setVisibility(View.GONE);
            ll_login_links.setVisibility(View.GONE);
        }
    }
}
