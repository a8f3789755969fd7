/*
 * Looks up the date, money and type labels and the clickable row layout of one invoice history
 * row, and assigns them to a view holder's fields. unbind sets them back to null and forgets the
 * holder. Every lookup is required, so a row layout lacking one of these IDs fails in the
 * constructor, and a second unbind call throws.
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

public class InvoiceHistoryActivity$RecyclerViewAdapter$ViewHolder_ViewBinding<T extends InvoiceHistoryActivity.RecyclerViewAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public InvoiceHistoryActivity$RecyclerViewAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // llItemOrder has to be filled here before the holder's own constructor attaches its click
        // listener to it, or that call would hit a null field.
        target.llItemOrder = Utils.findRequiredViewAsType(source, R.id.ll_item_order, "field 'llItemOrder'",
                LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvDate = null;
        target.tvMoney = null;
        target.tvType = null;
        target.llItemOrder = null;
        this.target = null;
    }
}
