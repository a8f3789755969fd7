/*
 * Binds the views of an inflated layout to fields of an AirportGiveFragment and sends clicks from
 * nine of them to the fragment's single onViewClicked method, following the Butter Knife Unbinder
 * contract. The constructor looks up each view under source by resource id, casts it, stores it in
 * the target and keeps its own reference to every clickable view. unbind reverses that work in
 * three steps: it nulls the target's fields, detaches each stored listener, then drops the target.
 * A second unbind throws. The constructor must run on the UI thread before the fragment reads
 * these fields, and unbind must run after.
 */
package com.alviren.client.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class AirportGiveFragment_ViewBinding<T extends AirportGiveFragment> implements Unbinder {
  /**
   * Fragment whose fields are filled in; it is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Each of these nine references is a clickable view as found. It is kept so that unbind can
   * remove the listener set on it even after the matching target field has been nulled.
   */
  private View viewReserve;

  private View viewDepartureTime;

  private View viewCostBreakdown;

  private View viewTerminal;

  private View viewOrigin;

  private View viewEconomics;

  private View viewComfort;

  private View viewLuxury;

  private View viewRule;

  @UiThread
  public AirportGiveFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A plain binding like this sets no listener, so it has no private view reference and unbind
    // only nulls it.
    target.etFightNumber = Utils.findRequiredViewAsType(source, R.id.et_fight_number, "field 'etFightNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.et_departure_time, "field 'etDepartureTime' and method 'onViewClicked'");
    target.etDepartureTime = Utils.castView(view, R.id.et_departure_time, "field 'etDepartureTime'", TextView.class);
    viewDepartureTime = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until the main thread
    // runs the re-enable task it posts, so a double tap yields one doClick. All nine listeners
    // forward the same way, so onViewClicked has to tell them apart from v itself, for example
    // R.id.et_departure_time versus R.id.btn_reserve.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_terminal, "field 'etTerminal' and method 'onViewClicked'");
    target.etTerminal = Utils.castView(view, R.id.et_terminal, "field 'etTerminal'", TextView.class);
    viewTerminal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_origin, "field 'etOrigin' and method 'onViewClicked'");
    target.etOrigin = Utils.castView(view, R.id.et_origin, "field 'etOrigin'", TextView.class);
    viewOrigin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_rule, "field 'etRule' and method 'onViewClicked'");
    target.etRule = Utils.castView(view, R.id.et_rule, "field 'etRule'", TextView.class);
    viewRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEconomics = Utils.findRequiredViewAsType(source, R.id.tv_economics, "field 'tvEconomics'", TextView.class);
    target.tvEconomicsPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_economics_price1, "field 'tvEconomicsPrice1'", TextView.class);
    target.tvEconomicsPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_economics_price2, "field 'tvEconomicsPrice2'", TextView.class);
    // Each price row binds its labels as plain fields and only the enclosing LinearLayout as
    // clickable. onViewClicked therefore gets the row layout as v, not one of its labels.
    view = Utils.findRequiredView(source, R.id.ll_economics, "field 'llEconomics' and method 'onViewClicked'");
    target.llEconomics = Utils.castView(view, R.id.ll_economics, "field 'llEconomics'", LinearLayout.class);
    viewEconomics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvComfort = Utils.findRequiredViewAsType(source, R.id.tv_comfort, "field 'tvComfort'", TextView.class);
    target.tvComfortPricel = Utils.findRequiredViewAsType(source, R.id.tv_comfort_pricel, "field 'tvComfortPricel'", TextView.class);
    target.tvComfortPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_comfort_price2, "field 'tvComfortPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_comfort, "field 'llComfort' and method 'onViewClicked'");
    target.llComfort = Utils.castView(view, R.id.ll_comfort, "field 'llComfort'", LinearLayout.class);
    viewComfort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLuxury = Utils.findRequiredViewAsType(source, R.id.tv_luxury, "field 'tvLuxury'", TextView.class);
    target.tvLuxuryPeice1 = Utils.findRequiredViewAsType(source, R.id.tv_luxury_peice1, "field 'tvLuxuryPeice1'", TextView.class);
    target.tvLuxuryPeice2 = Utils.findRequiredViewAsType(source, R.id.tv_luxury_peice2, "field 'tvLuxuryPeice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_luxury, "field 'llLuxury' and method 'onViewClicked'");
    target.llLuxury = Utils.castView(view, R.id.ll_luxury, "field 'llLuxury'", LinearLayout.class);
    viewLuxury = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llPrice and tvInterval are display-only and get no listener.
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    // The reserve button is wired through the same onViewClicked as the fields and rows above.
    view = Utils.findRequiredView(source, R.id.btn_reserve, "field 'btnReserve' and method 'onViewClicked'");
    target.btnReserve = Utils.castView(view, R.id.btn_reserve, "field 'btnReserve'", Button.class);
    viewReserve = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This is the last clickable view. Its reference is stored before the listener is attached, so
    // unbind can always reach it.
    view = Utils.findRequiredView(source, R.id.tv_cost_breakdown, "field 'tvCostBreakdown' and method 'onViewClicked'");
    target.tvCostBreakdown = Utils.castView(view, R.id.tv_cost_breakdown, "field 'tvCostBreakdown'", TextView.class);
    viewCostBreakdown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind have to call this version so the fields and listeners still
   * get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the null check and the clearing below act on one reference.
    // The field itself is nulled only at the very end.
    T target = this.target;
    // Once this.target is null, any further call throws instead of touching views again, so each
    // binding may be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field the constructor set lets the fragment outlive its view hierarchy without
    // holding on to those views.
    target.etFightNumber = null;
    target.etDepartureTime = null;
    target.etTerminal = null;
    target.etOrigin = null;
    target.etRule = null;
    target.tvEconomics = null;
    target.tvEconomicsPrice1 = null;
    target.tvEconomicsPrice2 = null;
    target.llEconomics = null;
    target.tvComfort = null;
    target.tvComfortPricel = null;
    target.tvComfortPrice2 = null;
    target.llComfort = null;
    target.tvLuxury = null;
    target.tvLuxuryPeice1 = null;
    target.tvLuxuryPeice2 = null;
    target.llLuxury = null;
    target.llPrice = null;
    target.tvInterval = null;
    target.btnReserve = null;
    target.tvCostBreakdown = null;

    // Each listener captured target, so clearing it stops these views from keeping the fragment
    // reachable. The private references are what make this possible, since the target fields were
    // already nulled above.
    viewDepartureTime.setOnClickListener(null);
    viewDepartureTime = null;
    viewTerminal.setOnClickListener(null);
    viewTerminal = null;
    viewOrigin.setOnClickListener(null);
    viewOrigin = null;
    viewRule.setOnClickListener(null);
    viewRule = null;
    viewEconomics.setOnClickListener(null);
    viewEconomics = null;
    viewComfort.setOnClickListener(null);
    viewComfort = null;
    viewLuxury.setOnClickListener(null);
    viewLuxury = null;
    viewReserve.setOnClickListener(null);
    viewReserve = null;
    viewCostBreakdown.setOnClickListener(null);
    viewCostBreakdown = null;

    // Marks the binding as used up for the check at the top.
    this.target = null;
  }
}
