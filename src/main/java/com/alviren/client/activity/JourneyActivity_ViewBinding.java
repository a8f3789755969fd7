/*
 * Binds the two text entries of the journey screen onto the target's fields and sends a click on
 * either one to the target's single onViewClicked, which receives the clicked view to tell them
 * apart. Both lookups are required, so a missing or wrongly typed view fails in the constructor.
 * The two views are also kept here so unbind can detach their listeners, then clear the target's
 * fields and the target itself; a second unbind throws IllegalStateException.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class JourneyActivity_ViewBinding<T extends JourneyActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only for unbind, which needs the view to remove the listener that holds target.
     */
    private View unfinishedView;
    private View historyView;

    @UiThread
    public JourneyActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View unfinished = Utils.findRequiredView(source, R.id.tv_unfinished,
                "field 'tvUnfinished' and method 'onViewClicked'");
        target.tvUnfinished = Utils.castView(unfinished, R.id.tv_unfinished, "field 'tvUnfinished'", TextView.class);
        unfinishedView = unfinished;
        // The debouncing listener ignores a repeat tap until its reset has run on the main thread,
        // so a fast double tap opens one screen, not two.
        unfinished.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        View history = Utils.findRequiredView(source, R.id.tv_history, "field 'tvHistory' and method 'onViewClicked'");
        target.tvHistory = Utils.castView(history, R.id.tv_history, "field 'tvHistory'", TextView.class);
        historyView = history;
        history.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.tvUnfinished = null;
        target.tvHistory = null;
        // Each listener is removed before its field is nulled, since the field is the only path to
        // the view here.
        unfinishedView.setOnClickListener(null);
        unfinishedView = null;
        historyView.setOnClickListener(null);
        historyView = null;
        this.target = null;
    }
}
