/*
 * Looks up the activity's RecyclerView by id and assigns it to mRecycleListView; unbind nulls it
 * and throws if called twice.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class UnfinishedOrderActivity_ViewBinding<T extends UnfinishedOrderActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UnfinishedOrderActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mRecycleListView = Utils.findRequiredViewAsType(source, R.id.mRecycleListView, "field 'mRecycleListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so this catches repeated calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecycleListView = null;

    this.target = null;
  }
}
