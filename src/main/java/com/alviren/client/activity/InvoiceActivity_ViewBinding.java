/*
 * Binds an invoice screen's list, check box, amount and money labels, and three clickable text
 * views from a view tree onto the target's fields. Clicks on those three views are routed to the
 * target's onViewClicked. The constructor does every lookup at once, and ButterKnife's
 * required-view helpers throw if an ID is missing or has the wrong type. The clickable views are
 * kept in this object's own fields so unbind can later detach their listeners, clear every bound
 * field and drop the target; unbind may be called only once.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class InvoiceActivity_ViewBinding<T extends InvoiceActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can remove the click listener; the anonymous listener captures target,
     * so leaving it attached would keep the target reachable from the view.
     */
    private View explainView;
    private View invoiceHistoryView;
    private View nextView;

    @UiThread
    public InvoiceActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.mRecycleListView = Utils.findRequiredViewAsType(source, R.id.mRecycleListView,
                "field 'mRecycleListView'", RecyclerView.class);
        View explain = Utils.findRequiredView(source, R.id.tv_explain, "field 'tvExplain' and method 'onViewClicked'");
        target.tvExplain = Utils.castView(explain, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        explainView = explain;
        // DebouncingOnClickListener ignores further clicks until its reset, posted to the main
        // thread after a click, has run, so a fast double tap calls onViewClicked once.
        explain.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // All three clickable views forward to the same onViewClicked and pass the clicked view
        // along, so the target has to tell them apart by that view.
        View invoiceHistory = Utils.findRequiredView(source, R.id.tv_invoice_history,
                "field 'tvInvoiceHistory' and method 'onViewClicked'");
        target.tvInvoiceHistory = Utils.castView(invoiceHistory, R.id.tv_invoice_history, "field 'tvInvoiceHistory'",
                TextView.class);
        invoiceHistoryView = invoiceHistory;
        invoiceHistory.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.cbAllChoice = Utils.findRequiredViewAsType(source, R.id.cb_all_choice, "field 'cbAllChoice'",
                CheckBox.class);
        target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        View next = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(next, R.id.tv_next, "field 'tvNext'", TextView.class);
        nextView = next;
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading the target into a local first makes a second call fail with
        // IllegalStateException instead of touching cleared fields.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.mRecycleListView = null;
        target.tvExplain = null;
        target.tvInvoiceHistory = null;
        target.cbAllChoice = null;
        target.tvAmount = null;
        target.tvMoney = null;
        target.tvNext = null;
        // Each listener is removed before its view field is nulled, because after that there is no
        // reference left here to reach the view.
        explainView.setOnClickListener(null);
        explainView = null;
        invoiceHistoryView.setOnClickListener(null);
        invoiceHistoryView = null;
        nextView.setOnClickListener(null);
        nextView = null;
        this.target = null;
    }
}
