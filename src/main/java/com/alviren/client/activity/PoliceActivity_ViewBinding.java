/*
 * Connects PoliceActivity's layout views to its fields and sends debounced clicks on the
 * call-police row to onViewClicked. unbind undoes this and throws if called twice.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class PoliceActivity_ViewBinding<T extends PoliceActivity> implements Unbinder {
  protected T target;

  private View viewCallPolice;

  @UiThread
  public PoliceActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The row view is kept in viewCallPolice so unbind can remove the click listener later.
    view = Utils.findRequiredView(source, R.id.ll_call_police, "field 'llCallPolice' and method 'onViewClicked'");
    target.llCallPolice = Utils.castView(view, R.id.ll_call_police, "field 'llCallPolice'", LinearLayout.class);
    viewCallPolice = view;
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
    // A null target means unbind has already run; a second call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvAddress = null;
    target.llCallPolice = null;

    // The listener is removed so the view no longer holds a reference to the target.
    viewCallPolice.setOnClickListener(null);
    viewCallPolice = null;

    this.target = null;
  }
}
