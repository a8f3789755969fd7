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

public class AccountActivity_ViewBinding<T extends AccountActivity> implements Unbinder {
    protected T target;
    private View ruleClickView;
    private View invoiceClickView;

    @UiThread
    public AccountActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.tvRuleNumber = Utils.findRequiredViewAsType(source, R.id.tv_rule_number, "field 'tvRuleNumber'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.ll_rule, "field 'llRule' and method 'onViewClicked'");
        target.llRule = Utils.castView(view, R.id.ll_rule, "field 'llRule'", LinearLayout.class);
        ruleClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invoice, "field 'tvInvoice' and method 'onViewClicked'");
        target.tvInvoice = Utils.castView(view, R.id.tv_invoice, "field 'tvInvoice'", TextView.class);
        invoiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRuleNumber = null;
        target.llRule = null;
        target.tvInvoice = null;

        ruleClickView.setOnClickListener(null);
        ruleClickView = null;
        invoiceClickView.setOnClickListener(null);
        invoiceClickView = null;

        this.target = null;
    }
}
