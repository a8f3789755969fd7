package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class InvoiceActivity$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends InvoiceActivity.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InvoiceActivity$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.cbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'cbCheck'", CheckBox.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cbCheck = null;
    target.tvDate = null;
    target.tvAddress = null;
    target.tvMoney = null;

    this.target = null;
  }
}
