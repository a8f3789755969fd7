/*
 * Wires SafetyActivity's layout into the activity. The constructor looks up each required view in
 * source, casts it to its expected type and stores it on the target's fields. It gives seven rows
 * a click listener that forwards to the one shared method target.onViewClicked. The row views are
 * also kept here, so unbind can detach their listeners. unbind undoes all of this and may run only
 * once; a second call throws.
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

public class SafetyActivity_ViewBinding<T extends SafetyActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind, so a null value means the bindings
   * are gone; unbind checks for that state.
   */
  protected T target;

  /**
   * Private copies of the clickable rows, kept so unbind can remove their listeners after the
   * target's own fields have been nulled.
   */
  private View shareView;
  private View policeView;
  private View locationProtectView;
  private View emergencyContactView;
  private View journeyRecordView;
  private View phoneProtectView;
  private View legalProvisionView;

  @UiThread
  public SafetyActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source, and the description string names
    // the field and method in that error. So a layout without ll_share stops binding at once
    // instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareView = view;
    // Butter Knife's debouncing listener drops repeat clicks that arrive before the first one has
    // been handled, so a double tap calls onViewClicked once. All seven rows share onViewClicked,
    // which must tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_police, "field 'llPolice' and method 'onViewClicked'");
    target.llPolice = Utils.castView(view, R.id.ll_police, "field 'llPolice'", LinearLayout.class);
    policeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location_protect, "field 'llLocationProtect' and method 'onViewClicked'");
    target.llLocationProtect = Utils.castView(view, R.id.ll_location_protect, "field 'llLocationProtect'", LinearLayout.class);
    locationProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // Status text views get no listener, so no private copy is kept and unbind only nulls the
    // target field.
    target.tvEmergencyContactState = Utils.findRequiredViewAsType(source, R.id.tv_emergency_contact_state, "field 'tvEmergencyContactState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_emergency_contact, "field 'llEmergencyContact' and method 'onViewClicked'");
    target.llEmergencyContact = Utils.castView(view, R.id.ll_emergency_contact, "field 'llEmergencyContact'", LinearLayout.class);
    emergencyContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserLocationState = Utils.findRequiredViewAsType(source, R.id.tv_user_location_state, "field 'tvUserLocationState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_journey_record_protect, "field 'llJourneyRecordProtect' and method 'onViewClicked'");
    target.llJourneyRecordProtect = Utils.castView(view, R.id.ll_journey_record_protect, "field 'llJourneyRecordProtect'", LinearLayout.class);
    journeyRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_protect, "field 'llPhoneProtect' and method 'onViewClicked'");
    target.llPhoneProtect = Utils.castView(view, R.id.ll_phone_protect, "field 'llPhoneProtect'", LinearLayout.class);
    phoneProtectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_legal_provision, "field 'llLegalProvision' and method 'onViewClicked'");
    target.llLegalProvision = Utils.castView(view, R.id.ll_legal_provision, "field 'llLegalProvision'", LinearLayout.class);
    legalProvisionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: the fields below would already be null, and the
    // setOnClickListener calls would fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the views be released even if the activity object outlives
    // its layout.
    target.llShare = null;
    target.llPolice = null;
    target.llLocationProtect = null;
    target.tvEmergencyContactState = null;
    target.llEmergencyContact = null;
    target.tvUserLocationState = null;
    target.llJourneyRecordProtect = null;
    target.llPhoneProtect = null;
    target.llLegalProvision = null;

    // Each anonymous listener captures target, so it is detached before the reference is dropped;
    // otherwise the view would keep the activity reachable.
    shareView.setOnClickListener(null);
    shareView = null;
    policeView.setOnClickListener(null);
    policeView = null;
    locationProtectView.setOnClickListener(null);
    locationProtectView = null;
    emergencyContactView.setOnClickListener(null);
    emergencyContactView = null;
    journeyRecordView.setOnClickListener(null);
    journeyRecordView = null;
    phoneProtectView.setOnClickListener(null);
    phoneProtectView = null;
    legalProvisionView.setOnClickListener(null);
    legalProvisionView = null;

    // Cleared last so the guard above catches any later call.
    this.target = null;
  }
}
