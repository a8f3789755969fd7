/*
 * Fills a ViewHolder's six fields from its row view, failing if any id is missing or has the wrong
 * type. unbind nulls them once and throws if called again.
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

public class UnfinishedOrderActivity$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends UnfinishedOrderActivity.RecyclerViewAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public UnfinishedOrderActivity$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType both finds and type-checks the view, so a missing id or a wrong
    // widget type fails here rather than at first use.
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvOrigin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field 'tvOrigin'", TextView.class);
    target.tvTerminal = Utils.findRequiredViewAsType(source, R.id.tv_terminal, "field 'tvTerminal'", TextView.class);
    target.llItemOrder = Utils.findRequiredViewAsType(source, R.id.ll_item_order, "field 'llItemOrder'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind would find target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvType = null;
    target.tvState = null;
    target.tvDate = null;
    target.tvOrigin = null;
    target.tvTerminal = null;
    target.llItemOrder = null;

    this.target = null;
  }
}
