/*
 * Binds the views of a ChargeSonFragmentTwo layout onto the fragment's fields, and routes the stop
 * button to the fragment's onClick. The bound views include price, voltage, current, time,
 * state-of-charge and car text, several images, and two line charts from different chart
 * libraries. Only the stop button gets a listener, so it is the only view this class keeps a
 * reference to. unbind reverses the constructor and throws if it is called again.
 */
package com.example.nzkjcdz.ui.scan.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.MultipleImageView;
import com.github.mikephil.charting.charts.LineChart;

import lecho.lib.hellocharts.view.LineChartView;

public class ChargeSonFragmentTwo_ViewBinding implements Unbinder {
  /**
   * The fragment being filled. It becomes null after unbind, which is what makes a repeated unbind
   * fail.
   */
  private ChargeSonFragmentTwo target;

  /**
   * Kept so unbind can detach the stop listener after the fragment's mBtnStop field has been
   * nulled.
   */
  private View btnStopView;

  @UiThread
  public ChargeSonFragmentTwo_ViewBinding(final ChargeSonFragmentTwo target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so the same object can be cast into mBtnStop and also given the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'mBtnStop' and method 'onClick'");
    target.mBtnStop = Utils.castView(view, R.id.btn_stop, "field 'mBtnStop'", Button.class);
    btnStopView = view;
    // The debouncing listener ignores taps until its posted re-enable has run, so a double tap on
    // stop reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each remaining view is found by id and cast. A missing id or a wrong type stops binding with
    // an exception that names the field, rather than leaving the field null.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_voltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tv_voltage'", TextView.class);
    target.tv_electric_current = Utils.findRequiredViewAsType(source, R.id.tv_electric_current, "field 'tv_electric_current'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // Two charts are bound: lineChart is a hellocharts LineChartView and line_chart is an
    // MPAndroidChart LineChart. Their names differ only by an underscore.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChartView.class);
    target.line_chart = Utils.findRequiredViewAsType(source, R.id.line_chart, "field 'line_chart'", LineChart.class);
    // iv_charge_amount, iv_time and iv_soc use the app's MultipleImageView type, while their "1"
    // counterparts are plain ImageViews. The layout's view types must match these, or the cast
    // fails.
    target.iv_charge_amount = Utils.findRequiredViewAsType(source, R.id.iv_charge_amount, "field 'iv_charge_amount'", MultipleImageView.class);
    target.iv_charge_amount1 = Utils.findRequiredViewAsType(source, R.id.iv_charge_amount1, "field 'iv_charge_amount1'", ImageView.class);
    target.iv_time = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'iv_time'", MultipleImageView.class);
    target.tv_time1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tv_time1'", TextView.class);
    target.tv_max_time = Utils.findRequiredViewAsType(source, R.id.tv_max_time, "field 'tv_max_time'", TextView.class);
    target.iv_time1 = Utils.findRequiredViewAsType(source, R.id.iv_time1, "field 'iv_time1'", ImageView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.iv_soc = Utils.findRequiredViewAsType(source, R.id.iv_soc, "field 'iv_soc'", MultipleImageView.class);
    target.tv_soc = Utils.findRequiredViewAsType(source, R.id.tv_soc, "field 'tv_soc'", TextView.class);
    target.tv_prompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tv_prompt'", TextView.class);
    target.iv_soc1 = Utils.findRequiredViewAsType(source, R.id.iv_soc1, "field 'iv_soc1'", ImageView.class);
    target.rl_soc = Utils.findRequiredViewAsType(source, R.id.rl_soc, "field 'rl_soc'", RelativeLayout.class);
    target.iv_iv_charge = Utils.findRequiredViewAsType(source, R.id.iv_iv_charge, "field 'iv_iv_charge'", ImageView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_max_power = Utils.findRequiredViewAsType(source, R.id.tv_max_power, "field 'tv_max_power'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local before the field is nulled, so the rest of this method can still reach
    // the fragment.
    ChargeSonFragmentTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the fragment's references to views that belong to a destroyed layout.
    target.mBtnStop = null;
    target.tv_price = null;
    target.tv_voltage = null;
    target.tv_electric_current = null;
    target.tv_addr = null;
    target.tv_month = null;
    target.tv_type = null;
    target.tv_time = null;
    target.lineChart = null;
    target.line_chart = null;
    target.iv_charge_amount = null;
    target.iv_charge_amount1 = null;
    target.iv_time = null;
    target.tv_time1 = null;
    target.tv_max_time = null;
    target.iv_time1 = null;
    target.tv_amount = null;
    target.iv_soc = null;
    target.tv_soc = null;
    target.tv_prompt = null;
    target.iv_soc1 = null;
    target.rl_soc = null;
    target.iv_iv_charge = null;
    target.tv_car = null;
    target.tv_max_power = null;

    // The listener captures the fragment. Removing it stops the button from keeping the fragment
    // reachable or calling onClick after unbind.
    btnStopView.setOnClickListener(null);
    btnStopView = null;
  }
}
