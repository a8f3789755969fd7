/*
 * Binds the views of a WebViewActivity layout into that activity's fields, and later clears them.
 * The constructor looks up each id under the given root view and assigns the result. ButterKnife's
 * findRequiredViewAsType throws if an id is missing or has the wrong type, so binding fails as a
 * whole. unbind may run only once: it nulls every field, then drops the target, which marks the
 * binding as cleared.
 */
package com.alviren.client.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alviren.client.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity>
        implements Unbinder {
    /**
     * Null after unbind. The null check in unbind depends on this.
     */
    protected T target;

    @UiThread
    public WebViewActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup searches the source view tree by id. The quoted text names the field in the
        // error raised when the view is absent.
        target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
        target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
        target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
        target.tvTitle4 = Utils.findRequiredViewAsType(source, R.id.tv_title4, "field 'tvTitle4'", TextView.class);
        target.tvTitle5 = Utils.findRequiredViewAsType(source, R.id.tv_title5, "field 'tvTitle5'", TextView.class);
        target.tvTitle6 = Utils.findRequiredViewAsType(source, R.id.tv_title6, "field 'tvTitle6'", TextView.class);
        target.tvContent6 = Utils.findRequiredViewAsType(source, R.id.tv_content6, "field 'tvContent6'", TextView.class);
        target.tvTitle7 = Utils.findRequiredViewAsType(source, R.id.tv_title7, "field 'tvTitle7'", TextView.class);
        target.tvTitle8 = Utils.findRequiredViewAsType(source, R.id.tv_title8, "field 'tvTitle8'", TextView.class);
        target.tvTitle9 = Utils.findRequiredViewAsType(source, R.id.tv_title9, "field 'tvTitle9'", TextView.class);
        target.tvTitle10 = Utils.findRequiredViewAsType(source, R.id.tv_title10, "field 'tvTitle10'", TextView.class);
        target.tvTitle11 = Utils.findRequiredViewAsType(source, R.id.tv_title11, "field 'tvTitle11'", TextView.class);
        target.wvShow = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'wvShow'", WebView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind on the same binding throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the bound views.
        target.tvTitle1 = null;
        target.tvTitle2 = null;
        target.tvTitle3 = null;
        target.tvTitle4 = null;
        target.tvTitle5 = null;
        target.tvTitle6 = null;
        target.tvContent6 = null;
        target.tvTitle7 = null;
        target.tvTitle8 = null;
        target.tvTitle9 = null;
        target.tvTitle10 = null;
        target.tvTitle11 = null;
        target.wvShow = null;
        target.tvError = null;

        // Clearing the target last makes any later unbind call fail the check above.
        this.target = null;
    }
}
