/*
 * Binds MainActivity's toolbar, drawer, tab pager and navigation views from a root view into the
 * activity's fields, and routes clicks on nine of them to the activity's single onViewClicked
 * handler, which tells them apart by the view it receives. The constructor runs on the UI thread
 * once the layout exists. unbind reverses it: it nulls each bound field, detaches each listener
 * and clears target, so a second unbind throws. Views that carry listeners are also kept in
 * private fields, so unbind can detach them without reading the activity's fields.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; null marks bindings that were already
   * cleared.
   */
  protected T target;

  /**
   * Holds the same view as target.imageSideBar, so its listener can still be removed in unbind
   * after the activity field has been nulled.
   */
  private View viewImageSideBar;

  private View viewCompanyLogo;

  private View viewCompanyName;

  private View viewAccount;

  private View viewJourney;

  private View viewSeting;

  private View viewComplaint;

  private View viewSafety;

  private View viewFeedback;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, with a message naming the field, if the id is absent from
    // source or the view has another type, so a layout change fails here instead of leaving a null
    // field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description names both the field and the method because this one view serves the field
    // binding and the click handler.
    view = Utils.findRequiredView(source, R.id.image_side_bar, "field 'imageSideBar' and method 'onViewClicked'");
    target.imageSideBar = Utils.castView(view, R.id.image_side_bar, "field 'imageSideBar'", ImageView.class);
    viewImageSideBar = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.company_logo, "field 'companyLogo' and method 'onViewClicked'");
    target.companyLogo = Utils.castView(view, R.id.company_logo, "field 'companyLogo'", CircleImageView.class);
    viewCompanyLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company_name, "field 'tvCompanyName' and method 'onViewClicked'");
    target.tvCompanyName = Utils.castView(view, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    viewCompanyName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onViewClicked'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    viewAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_journey, "field 'tvJourney' and method 'onViewClicked'");
    target.tvJourney = Utils.castView(view, R.id.tv_journey, "field 'tvJourney'", TextView.class);
    viewJourney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_seting, "field 'tvSeting' and method 'onViewClicked'");
    target.tvSeting = Utils.castView(view, R.id.tv_seting, "field 'tvSeting'", TextView.class);
    viewSeting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four views get no listener, so they have no private field and need no detaching in
    // unbind.
    target.llNavRootLayout = Utils.findRequiredViewAsType(source, R.id.ll_nav_root_layout, "field 'llNavRootLayout'", LinearLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.tablayoutPage = Utils.findRequiredViewAsType(source, R.id.tablayout_page, "field 'tablayoutPage'", TabLayout.class);
    target.viewpagerPage = Utils.findRequiredViewAsType(source, R.id.viewpager_page, "field 'viewpagerPage'", ViewPager.class);
    // Complaint, safety and feedback are bound after the pager views; the order is free because
    // each lookup reads source independently.
    view = Utils.findRequiredView(source, R.id.tv_complaint, "field 'tvComplaint' and method 'onViewClicked'");
    target.tvComplaint = Utils.castView(view, R.id.tv_complaint, "field 'tvComplaint'", TextView.class);
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safety, "field 'llSafety' and method 'onViewClicked'");
    target.llSafety = Utils.castView(view, R.id.ll_safety, "field 'llSafety'", LinearLayout.class);
    viewSafety = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_feedback, "field 'tvFeedback'", TextView.class);
    viewFeedback = view;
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
    // Guards against unbinding twice, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's fields releases its references to the views while the activity object
    // itself lives on.
    target.toolbar = null;
    target.imageSideBar = null;
    target.companyLogo = null;
    target.tvCompanyName = null;
    target.tvAccount = null;
    target.tvJourney = null;
    target.tvSeting = null;
    target.llNavRootLayout = null;
    target.drawerLayout = null;
    target.tablayoutPage = null;
    target.viewpagerPage = null;
    target.tvComplaint = null;
    target.llSafety = null;
    target.tvFeedback = null;

    // Each anonymous listener captures target, so a listener left in place would keep the activity
    // reachable from its view.
    viewImageSideBar.setOnClickListener(null);
    viewImageSideBar = null;
    viewCompanyLogo.setOnClickListener(null);
    viewCompanyLogo = null;
    viewCompanyName.setOnClickListener(null);
    viewCompanyName = null;
    viewAccount.setOnClickListener(null);
    viewAccount = null;
    viewJourney.setOnClickListener(null);
    viewJourney = null;
    viewSeting.setOnClickListener(null);
    viewSeting = null;
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
    viewSafety.setOnClickListener(null);
    viewSafety = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;

    // Cleared last, so the null check above rejects any later unbind call.
    this.target = null;
  }
}
