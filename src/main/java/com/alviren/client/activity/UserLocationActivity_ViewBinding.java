/*
 * Looks up the activity's Switch by id and assigns it to mSwitch; unbind nulls it and throws if
 * called a second time.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class UserLocationActivity_ViewBinding<T extends UserLocationActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserLocationActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mSwitch = Utils.findRequiredViewAsType(source, R.id.mSwitch, "field 'mSwitch'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only a previous unbind leaves target null, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mSwitch = null;

    this.target = null;
  }
}
