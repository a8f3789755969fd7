/*
 * Looks up the coupon screen's RecyclerView by id and stores it into the activity's field. On
 * unbind it nulls that field and its own target, and a second unbind fails.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleListView = Utils.findRequiredViewAsType(source, R.id.mRecycleListView, "field 'mRecycleListView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so a repeated unbind fails at the check above.
    this.target = null;

    target.mRecycleListView = null;
  }
}
