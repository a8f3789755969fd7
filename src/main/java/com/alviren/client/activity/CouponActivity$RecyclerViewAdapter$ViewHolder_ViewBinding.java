/*
 * Binds the coupon row's seven views into a ViewHolder by resource id and clears them again on
 * unbind. The constructor runs on the UI thread with the inflated row as source. Each lookup is
 * required, and its quoted string names the field in the error raised when the id is missing or
 * the view has another type.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class CouponActivity$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends CouponActivity.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CouponActivity$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvUnits = Utils.findRequiredViewAsType(source, R.id.tv_units, "field 'tvUnits'", TextView.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", TextView.class);
    target.tvMaxCoupon = Utils.findRequiredViewAsType(source, R.id.tv_max_coupon, "field 'tvMaxCoupon'", TextView.class);
    target.tvTimeLimit = Utils.findRequiredViewAsType(source, R.id.tv_time_limit, "field 'tvTimeLimit'", TextView.class);
    target.tvIndateHint = Utils.findRequiredViewAsType(source, R.id.tv_indate_hint, "field 'tvIndateHint'", TextView.class);
    target.llItemRoot = Utils.findRequiredViewAsType(source, R.id.ll_item_root, "field 'llItemRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDiscount = null;
    target.tvUnits = null;
    target.tvCouponType = null;
    target.tvMaxCoupon = null;
    target.tvTimeLimit = null;
    target.tvIndateHint = null;
    target.llItemRoot = null;

    // The holder reference is dropped last, which marks this binding as spent for the check above.
    this.target = null;
  }
}
