/*
 * Binds ModifyOrderActivity's phone field, time and address labels and confirm button from the
 * root view, and routes confirm clicks to the activity's onViewClicked. unbind nulls those fields,
 * removes the listener and clears target, so a second call throws.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class ModifyOrderActivity_ViewBinding<T extends ModifyOrderActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the listener after target.btnConfirm has been nulled.
   */
  private View viewConfirm;

  @UiThread
  public ModifyOrderActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvOnAddress = Utils.findRequiredViewAsType(source, R.id.tv_on_address, "field 'tvOnAddress'", TextView.class);
    target.tvToAddress = Utils.findRequiredViewAsType(source, R.id.tv_to_address, "field 'tvToAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    viewConfirm = view;
    // The debouncing listener drops a tap that comes before the previous click's re-enable has
    // run, which limits duplicate submit requests from a quick double tap.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.tvTime = null;
    target.tvOnAddress = null;
    target.tvToAddress = null;
    target.btnConfirm = null;

    // Removing the listener drops the reference to the activity that the anonymous listener
    // captured.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;

    this.target = null;
  }
}
