/*
 * Binds the invoice request screen's two radio buttons, radio group, three edit fields, three
 * labels and next button onto the target's fields. Clicks on the next button are forwarded to the
 * target's onViewClicked. Each lookup is required, so a missing or wrongly typed view fails in the
 * constructor. The next button is kept in a field so unbind can detach its listener before
 * clearing all bound fields and the target; calling unbind twice throws.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class InvoiceOnActivity_ViewBinding<T extends InvoiceOnActivity> implements Unbinder {
    protected T target;
    private View nextView;

    @UiThread
    public InvoiceOnActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.rbPersonage = Utils.findRequiredViewAsType(source, R.id.rb_personage, "field 'rbPersonage'",
                RadioButton.class);
        target.rbCompany = Utils.findRequiredViewAsType(source, R.id.rb_company, "field 'rbCompany'",
                RadioButton.class);
        target.rgChoice = Utils.findRequiredViewAsType(source, R.id.rg_choice, "field 'rgChoice'", RadioGroup.class);
        target.etHead = Utils.findRequiredViewAsType(source, R.id.et_head, "field 'etHead'", EditText.class);
        target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the
        // plain View reference that the listener and unbind need.
        View next = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(next, R.id.btn_next, "field 'btnNext'", Button.class);
        nextView = next;
        // The debouncing listener ignores a repeat tap until its reset has run, so a quick double
        // tap does not call onViewClicked twice.
        next.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.rbPersonage = null;
        target.rbCompany = null;
        target.rgChoice = null;
        target.etHead = null;
        target.etNumber = null;
        target.tvContent = null;
        target.tvMoney = null;
        target.etEmail = null;
        target.btnNext = null;
        target.tvNumber = null;
        // Removing the listener drops the view's hold on target, which the anonymous listener
        // captures.
        nextView.setOnClickListener(null);
        nextView = null;
        this.target = null;
    }
}
