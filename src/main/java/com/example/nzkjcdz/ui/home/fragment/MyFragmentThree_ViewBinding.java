/*
 * Binds the views of the MyFragmentThree layout to the fragment's fields and sends their clicks to
 * the fragment, using the Butter Knife runtime helpers. The constructor looks up each view by id
 * in the inflated `source` view, casts it and stores it on `target`. Clickable views also get a
 * DebouncingOnClickListener that forwards to `target.onClick`, and each one is kept in a private
 * field here. The constructor must run once, after the layout is inflated. `unbind` must then run
 * once, when the views go away: it clears the fragment's fields and detaches every listener stored
 * here.
 */
package com.example.nzkjcdz.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

/**
 * Implements Unbinder, so whoever creates this binding keeps the instance and calls `unbind`
 * exactly once; a second call throws.
 */
public class MyFragmentThree_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until `unbind` runs. `unbind` uses null here to detect a repeated
     * call.
     */
    private MyFragmentThree target;

    /**
     * These fields keep every view that got a click listener, including views with no matching
     * field on the fragment, so `unbind` can remove the listeners later. Each one is set in the
     * constructor and cleared in `unbind`, so adding a clickable view means editing both places.
     */
    private View tvSuerNameView;
    private View rlYouhqView;
    private View rlCollectionView;
    private View rlIntegralMallView;
    private View llBalanceView;
    private View rlDynamicView;
    private View rlCarView;
    private View rlRoutePlanningView;
    private View rlElectricView;
    private View ivUserhardView;
    private View ivSigninView;
    private View rlStatisticsView;
    private View rlBespeakView;
    private View rlBillrecordView;
    private View rlSettingView;
    private View rlAddCar1View;
    private View rlAddCar2View;
    private View rlAddCar3View;
    private View rlInviteFriendView;
    private View rlKfView;
    private View rlSetView;
    private View rlDeductionMethodView;
    private View rlCouponView;
    private View llElectricCardView;

    /**
     * Must run on the main thread, because it touches views and sets listeners. Every lookup is
     * "required", so if an id is missing from `source` or has the wrong view type, Butter Knife
     * throws IllegalStateException with the quoted description, and the fragment ends up half
     * bound.
     */
    @UiThread
    public MyFragmentThree_ViewBinding(final MyFragmentThree target, View source) {
        this.target = target;

        // The description string only appears in the exception message when the lookup fails; it
        // does not affect which view is found.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBarLayout.class);
        target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
        // One scratch variable is reused for each view that needs both a field and a listener: it
        // is found untyped, cast into the fragment field, stored in a listener field and then
        // given the listener.
        View view;
        // The generic lookup is used instead of `findRequiredViewAsType` because the untyped View
        // is also needed for the listener field and for `setOnClickListener`.
        view = Utils.findRequiredView(source, R.id.tv_suerName, "field 'tv_suerName' and method 'onClick'");
        target.tv_suerName = Utils.castView(view, R.id.tv_suerName, "field 'tv_suerName'", TextView.class);
        tvSuerNameView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one. The guard is shared by all debounced
        // listeners, so a fast double tap on two different rows here opens only the first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view goes to this same `onClick` method, so the fragment has to
                // tell them apart by `v.getId()`. The anonymous class keeps a reference to the
                // `target` parameter, which holds the fragment until `unbind` clears the listener.
                target.onClick(v);
            }
        });
        target.tv_memberLevel = Utils.findRequiredViewAsType(source, R.id.tv_memberLevel, "field 'tv_memberLevel'", TextView.class);
        // The field is named `rl_order` but is looked up with the id `rl_orders`; a layout change
        // must keep that id.
        target.rl_order = Utils.findRequiredViewAsType(source, R.id.rl_orders, "field 'rl_order'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_youhq, "field 'rl_youhq' and method 'onClick'");
        // The field name starts with `rl_`, but the view is cast to LinearLayout, so the layout
        // must declare it as a LinearLayout or the cast throws.
        target.rl_youhq = Utils.castView(view, R.id.rl_youhq, "field 'rl_youhq'", LinearLayout.class);
        rlYouhqView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_collection, "field 'rl_collection' and method 'onClick'");
        target.rl_collection = Utils.castView(view, R.id.rl_collection, "field 'rl_collection'", RelativeLayout.class);
        rlCollectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_recharge_integral = Utils.findRequiredViewAsType(source, R.id.tv_recharge_integral, "field 'tv_recharge_integral'", TextView.class);
        target.tv_bespeak = Utils.findRequiredViewAsType(source, R.id.tv_bespeak, "field 'tv_bespeak'", TextView.class);
        target.tv_card_member = Utils.findRequiredViewAsType(source, R.id.tv_card_member, "field 'tv_card_member'", TextView.class);
        target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_balance, "field 'll_balance' and method 'onClick'");
        target.ll_balance = Utils.castView(view, R.id.ll_balance, "field 'll_balance'", LinearLayout.class);
        llBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_image = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'll_image'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_userhard, "field 'iv_userhard' and method 'onClick'");
        target.iv_userhard = Utils.castView(view, R.id.iv_userhard, "field 'iv_userhard'", ImageView.class);
        ivUserhardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_signinNumber = Utils.findRequiredViewAsType(source, R.id.tv_signinNumber, "field 'tv_signinNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_signin, "field 'iv_signin' and method 'onClick'");
        target.iv_signin = Utils.castView(view, R.id.iv_signin, "field 'iv_signin'", ImageView.class);
        ivSigninView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_car1 = Utils.findRequiredViewAsType(source, R.id.iv_car1, "field 'iv_car1'", ImageView.class);
        target.tv_car1 = Utils.findRequiredViewAsType(source, R.id.tv_car1, "field 'tv_car1'", TextView.class);
        target.iv_car2 = Utils.findRequiredViewAsType(source, R.id.iv_car2, "field 'iv_car2'", ImageView.class);
        target.tv_car2 = Utils.findRequiredViewAsType(source, R.id.tv_car2, "field 'tv_car2'", TextView.class);
        target.iv_car3 = Utils.findRequiredViewAsType(source, R.id.iv_car3, "field 'iv_car3'", ImageView.class);
        target.tv_car3 = Utils.findRequiredViewAsType(source, R.id.tv_car3, "field 'tv_car3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_statistics, "field 'rl_statistics' and method 'onClick'");
        target.rl_statistics = Utils.castView(view, R.id.rl_statistics, "field 'rl_statistics'", RelativeLayout.class);
        rlStatisticsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field `rlBespeak` differs in style from its id `rl_bespeak`; the description string
        // follows the field name.
        view = Utils.findRequiredView(source, R.id.rl_bespeak, "field 'rlBespeak' and method 'onClick'");
        target.rlBespeak = Utils.castView(view, R.id.rl_bespeak, "field 'rlBespeak'", RelativeLayout.class);
        rlBespeakView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_billrecord, "field 'rl_billrecord' and method 'onClick'");
        target.rl_billrecord = Utils.castView(view, R.id.rl_billrecord, "field 'rl_billrecord'", RelativeLayout.class);
        rlBillrecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The field `rlsetting` is bound to id `rl_setting`, which is separate from `rl_set`
        // further down; both get their own listener and both call the same `onClick`.
        view = Utils.findRequiredView(source, R.id.rl_setting, "field 'rlsetting' and method 'onClick'");
        target.rlsetting = Utils.castView(view, R.id.rl_setting, "field 'rlsetting'", RelativeLayout.class);
        rlSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_InviteFriend, "field 'rl_InviteFriend' and method 'onClick'");
        target.rl_InviteFriend = Utils.castView(view, R.id.rl_InviteFriend, "field 'rl_InviteFriend'", RelativeLayout.class);
        rlInviteFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_kf, "field 'rl_kf' and method 'onClick'");
        target.rl_kf = Utils.castView(view, R.id.rl_kf, "field 'rl_kf'", RelativeLayout.class);
        rlKfView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onClick'");
        target.rl_set = Utils.castView(view, R.id.rl_set, "field 'rl_set'", RelativeLayout.class);
        rlSetView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This id's listener view is stored in `rlCouponView`, which is a shorter name than the
        // id; `unbind` clears it under that name.
        view = Utils.findRequiredView(source, R.id.rl_Coupon_code_redemption, "field 'rl_Coupon_code_redemption' and method 'onClick'");
        target.rl_Coupon_code_redemption = Utils.castView(view, R.id.rl_Coupon_code_redemption, "field 'rl_Coupon_code_redemption'", RelativeLayout.class);
        rlCouponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_Electric_card, "field 'll_Electric_card' and method 'onClick'");
        target.ll_Electric_card = Utils.castView(view, R.id.ll_Electric_card, "field 'll_Electric_card'", LinearLayout.class);
        llElectricCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here down, the plain lookups have no listener, so `unbind` only nulls their
        // fragment fields.
        target.tv_electricCardsMoney = Utils.findRequiredViewAsType(source, R.id.tv_electricCardsMoney, "field 'tv_electricCardsMoney'", TextView.class);
        target.tv_electricCardsNumber = Utils.findRequiredViewAsType(source, R.id.tv_electricCardsNumber, "field 'tv_electricCardsNumber'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.cardview_item_two = Utils.findRequiredViewAsType(source, R.id.cardview_item_two, "field 'cardview_item_two'", CardView.class);
        // The "method 'onClick'"-only description means the fragment has no field for this view.
        // The view is reachable only through `rlIntegralMallView` here, and clicks reach the
        // fragment only by id.
        view = Utils.findRequiredView(source, R.id.rl_integralMall, "method 'onClick'");
        rlIntegralMallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_dynamic, "method 'onClick'");
        rlDynamicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_car, "method 'onClick'");
        rlCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_routePlanning, "method 'onClick'");
        rlRoutePlanningView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_electric, "method 'onClick'");
        rlElectricView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The three add-car rows are separate ids with separate listener fields, while their image
        // and text views were bound earlier as plain fields; `onClick` must match each row id on
        // its own.
        view = Utils.findRequiredView(source, R.id.rl_add_car1, "method 'onClick'");
        rlAddCar1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_car2, "method 'onClick'");
        rlAddCar2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_add_car3, "method 'onClick'");
        rlAddCar3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last listener set up. The constructor leaves every listener field non-null,
        // which `unbind` depends on when it calls `setOnClickListener(null)` on each one without a
        // check.
        view = Utils.findRequiredView(source, R.id.rl_Deduction_method, "method 'onClick'");
        rlDeductionMethodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first so the field can be cleared before any other work;
        // the fragment fields are then reached through the local.
        MyFragmentThree target = this.target;
        // A second `unbind` fails here, before any listener field is dereferenced. Without this
        // check it would fail later with a NullPointerException on an already-nulled listener
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this first means a later `unbind` always hits the check above, even if
        // something below throws partway through.
        this.target = null;

        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment instance lives on. Code in the fragment that reads these fields after `unbind`
        // will see null.
        target.mTitleBar = null;
        target.ll_name = null;
        target.tv_suerName = null;
        target.tv_memberLevel = null;
        target.rl_order = null;
        target.rl_youhq = null;
        target.tv_yhj = null;
        target.rl_collection = null;
        target.tv_recharge_integral = null;
        target.tv_bespeak = null;
        target.tv_card_member = null;
        target.tv_balance = null;
        target.ll_balance = null;
        target.ll_image = null;
        target.iv_userhard = null;
        target.tv_signinNumber = null;
        target.iv_signin = null;
        target.iv_car1 = null;
        target.tv_car1 = null;
        target.iv_car2 = null;
        target.tv_car2 = null;
        target.iv_car3 = null;
        target.tv_car3 = null;
        target.rl_statistics = null;
        target.rlBespeak = null;
        target.rl_billrecord = null;
        target.rlsetting = null;
        target.rl_InviteFriend = null;
        target.rl_kf = null;
        target.rl_set = null;
        target.rl_Coupon_code_redemption = null;
        target.ll_Electric_card = null;
        target.tv_electricCardsMoney = null;
        target.tv_electricCardsNumber = null;
        target.recyclerview = null;
        target.cardview_item_two = null;

        // Removing each listener drops the view's reference to the anonymous listener, and through
        // it to the fragment; nulling the field then drops this binding's reference to the view.
        // The order matters, because the listener must be cleared while the field still holds the
        // view.
        tvSuerNameView.setOnClickListener(null);
        tvSuerNameView = null;
        rlYouhqView.setOnClickListener(null);
        rlYouhqView = null;
        rlCollectionView.setOnClickListener(null);
        rlCollectionView = null;
        llBalanceView.setOnClickListener(null);
        llBalanceView = null;
        ivUserhardView.setOnClickListener(null);
        ivUserhardView = null;
        ivSigninView.setOnClickListener(null);
        ivSigninView = null;
        rlStatisticsView.setOnClickListener(null);
        rlStatisticsView = null;
        rlBespeakView.setOnClickListener(null);
        rlBespeakView = null;
        rlBillrecordView.setOnClickListener(null);
        rlBillrecordView = null;
        rlSettingView.setOnClickListener(null);
        rlSettingView = null;
        rlInviteFriendView.setOnClickListener(null);
        rlInviteFriendView = null;
        rlKfView.setOnClickListener(null);
        rlKfView = null;
        rlSetView.setOnClickListener(null);
        rlSetView = null;
        rlCouponView.setOnClickListener(null);
        rlCouponView = null;
        llElectricCardView.setOnClickListener(null);
        llElectricCardView = null;
        // The click-only views with no fragment field are cleared here as well, because this
        // binding holds their only stored reference.
        rlIntegralMallView.setOnClickListener(null);
        rlIntegralMallView = null;
        rlDynamicView.setOnClickListener(null);
        rlDynamicView = null;
        rlCarView.setOnClickListener(null);
        rlCarView = null;
        rlRoutePlanningView.setOnClickListener(null);
        rlRoutePlanningView = null;
        rlElectricView.setOnClickListener(null);
        rlElectricView = null;
        rlAddCar1View.setOnClickListener(null);
        rlAddCar1View = null;
        rlAddCar2View.setOnClickListener(null);
        rlAddCar2View = null;
        rlAddCar3View.setOnClickListener(null);
        rlAddCar3View = null;
        // This is the last listener removed. After this, the binding holds no views and no
        // fragment, and any further call to `unbind` throws the "Bindings already cleared."
        // exception above.
        rlDeductionMethodView.setOnClickListener(null);
        rlDeductionMethodView = null;
    }
}
