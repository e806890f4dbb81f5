/*
 * Binds the fifteen view fields of CustomrRequestFragment from the inflated layout and wires the
 * OK button to its onClick through a debounced listener; unbind undoes this once.
 */
package com.example.nzkjcdz.ui.personal.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.nzkjcdz.R;
import com.example.nzkjcdz.view.TitleBarLayout;

public class CustomrRequestFragment_ViewBinding implements Unbinder {
  /**
   * null means the bindings have been cleared.
   */
  private CustomrRequestFragment target;

  /**
   * bt_ok is the only clickable view here, so it is the only one kept for detaching its listener.
   */
  private View bt_ok;

  /**
   * Run on the UI thread; each required lookup throws if its id is missing or the view has another
   * type.
   */
  @UiThread
  public CustomrRequestFragment_ViewBinding(final CustomrRequestFragment target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBarLayout.class);
    target.et_key_one = Utils.findRequiredViewAsType(source, R.id.et_key_one, "field 'et_key_one'", EditText.class);
    target.et_value_one = Utils.findRequiredViewAsType(source, R.id.et_value_one, "field 'et_value_one'", EditText.class);
    target.et_key_two = Utils.findRequiredViewAsType(source, R.id.et_key_two, "field 'et_key_two'", EditText.class);
    target.et_value_two = Utils.findRequiredViewAsType(source, R.id.et_value_two, "field 'et_value_two'", EditText.class);
    target.et_key_three = Utils.findRequiredViewAsType(source, R.id.et_key_three, "field 'et_key_three'", EditText.class);
    target.et_value_three = Utils.findRequiredViewAsType(source, R.id.et_value_three, "field 'et_value_three'", EditText.class);
    target.et_key_four = Utils.findRequiredViewAsType(source, R.id.et_key_four, "field 'et_key_four'", EditText.class);
    target.et_value_four = Utils.findRequiredViewAsType(source, R.id.et_value_four, "field 'et_value_four'", EditText.class);
    target.et_key_five = Utils.findRequiredViewAsType(source, R.id.et_key_five, "field 'et_key_five'", EditText.class);
    target.et_value_five = Utils.findRequiredViewAsType(source, R.id.et_value_five, "field 'et_value_five'", EditText.class);
    target.et_key_six = Utils.findRequiredViewAsType(source, R.id.et_key_six, "field 'et_key_six'", EditText.class);
    target.et_value_six = Utils.findRequiredViewAsType(source, R.id.et_value_six, "field 'et_value_six'", EditText.class);
    target.et_InterfaceName = Utils.findRequiredViewAsType(source, R.id.et_InterfaceName, "field 'et_InterfaceName'", EditText.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    View view;
    // The button has no fragment field; it is bound only for clicks.
    view = Utils.findRequiredView(source, R.id.bt_ok, "method 'onClick'");
    bt_ok = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and then nulling target makes a second unbind throw IllegalStateException.
    CustomrRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the fragment keeps no references to these
    // views.
    target.titleBar = null;
    target.et_key_one = null;
    target.et_value_one = null;
    target.et_key_two = null;
    target.et_value_two = null;
    target.et_key_three = null;
    target.et_value_three = null;
    target.et_key_four = null;
    target.et_value_four = null;
    target.et_key_five = null;
    target.et_value_five = null;
    target.et_key_six = null;
    target.et_value_six = null;
    target.et_InterfaceName = null;
    target.text = null;

    // The listener refers to the fragment, so it is removed before bt_ok is dropped.
    bt_ok.setOnClickListener(null);
    bt_ok = null;
  }
}
