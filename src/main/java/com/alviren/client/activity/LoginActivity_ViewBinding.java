/*
 * Binds LoginActivity's annotated fields to views found under the given root view and sends clicks
 * on the next, agreement and resend views to onViewClicked through debouncing listeners. The
 * constructor looks up each required view by id and fails with the quoted field description if it
 * is missing or of the wrong type. unbind reverses the work by nulling the fields and detaching
 * the listeners, and it can succeed only once.
 */
package com.alviren.client.activity;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;
import com.alviren.client.view.PasswordFourView;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Kept until unbind; null marks the bindings as already cleared.
   */
  protected T target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View viewRegisterAgreement;

  private View viewNext;

  private View viewResend;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three views that need both a field and a click handler: each is found once,
    // cast into the field, stored and given a listener.
    View view;
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.cbTake = Utils.findRequiredViewAsType(source, R.id.cb_take, "field 'cbTake'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_register_agreement, "field 'tvRegisterAgreement' and method 'onViewClicked'");
    target.tvRegisterAgreement = Utils.castView(view, R.id.tv_register_agreement, "field 'tvRegisterAgreement'", TextView.class);
    viewRegisterAgreement = view;
    // DebouncingOnClickListener forwards a click through doClick and ignores rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
    target.llPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'llPhoneLayout'", LinearLayout.class);
    target.tvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'tvCodeTitle'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onViewClicked'");
    target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
    viewResend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPasswordView = Utils.findRequiredViewAsType(source, R.id.et_password_view, "field 'etPasswordView'", PasswordFourView.class);
    target.llCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_code_layout, "field 'llCodeLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etPhone = null;
    target.cbTake = null;
    target.tvRegisterAgreement = null;
    target.tvNext = null;
    target.keyboardView = null;
    target.llPhoneLayout = null;
    target.tvCodeTitle = null;
    target.tvPhoneNumber = null;
    target.tvResend = null;
    target.etPasswordView = null;
    target.llCodeLayout = null;

    // Removing the listeners stops the views from keeping the target activity reachable through
    // them.
    viewRegisterAgreement.setOnClickListener(null);
    viewRegisterAgreement = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewResend.setOnClickListener(null);
    viewResend = null;

    this.target = null;
  }
}
