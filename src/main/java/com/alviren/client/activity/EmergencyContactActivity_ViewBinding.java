/*
 * Wires EmergencyContactActivity's views by id and routes clicks on the manage text and the add
 * row to its onViewClicked, which switches on the view id. References to the two clickable views
 * are kept so unbind can remove their listeners as well as null the activity's fields.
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

public class EmergencyContactActivity_ViewBinding<T extends EmergencyContactActivity> implements Unbinder {
  protected T target;

  private View tvManageView;

  private View llAddContactsView;

  @UiThread
  public EmergencyContactActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // Looked up as a plain view first, so the same reference can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.tv_manage, "field 'tvManage' and method 'onViewClicked'");
    target.tvManage = Utils.castView(view, R.id.tv_manage, "field 'tvManage'", TextView.class);
    tvManageView = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContacts = Utils.findRequiredViewAsType(source, R.id.ll_contacts, "field 'llContacts'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_add_contacts, "field 'llAddContacts' and method 'onViewClicked'");
    target.llAddContacts = Utils.castView(view, R.id.ll_add_contacts, "field 'llAddContacts'", LinearLayout.class);
    llAddContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPhone = null;
    target.tvManage = null;
    target.llContacts = null;
    target.llAddContacts = null;

    // Listeners are cleared so the views stop holding callbacks into the unbound activity.
    tvManageView.setOnClickListener(null);
    tvManageView = null;
    llAddContactsView.setOnClickListener(null);
    llAddContactsView = null;
  }
}
