/*
 * Binds CostBreakdownActivity's annotated fields to views in the layout and sends button clicks to
 * its onViewClicked method. The constructor assigns the views, and unbind clears them again along
 * with the click listener.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class CostBreakdownActivity_ViewBinding<T extends CostBreakdownActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the same button view.
   */
  private View viewBtnValuationRules;

  @UiThread
  public CostBreakdownActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view missing from the layout makes the required lookup fail and reports the named field in
    // the error.
    target.tvMotorcycleType = Utils.findRequiredViewAsType(source, R.id.tv_motorcycle_type, "field 'tvMotorcycleType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_valuation_rules, "field 'btnValuationRules' and method 'onViewClicked'");
    target.btnValuationRules = Utils.castView(view, R.id.btn_valuation_rules, "field 'btnValuationRules'", Button.class);
    viewBtnValuationRules = view;
    // The debouncing listener, part of ButterKnife, drops rapid repeat clicks before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvMotorcycleType = null;
    target.btnValuationRules = null;

    // Removing the listener drops the anonymous class's reference to the target activity.
    viewBtnValuationRules.setOnClickListener(null);
    viewBtnValuationRules = null;

    this.target = null;
  }
}
