/*
 * Hooks the header's right-hand layout to WebActivity.onClickRight through a debouncing listener,
 * on top of the base header bindings. unbind detaches the listener and throws if the bindings were
 * already cleared.
 */
package com.tx.app.txapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class WebActivity_ViewBinding extends BaseActivity_ViewBinding {
    private WebActivity target;

    private View headerRightView;

    public WebActivity_ViewBinding(final WebActivity target, View source) {
        super(target, source);

        this.target = target;

        headerRightView = Utils.findRequiredView(source, R.id.layout_header_right, "method 'onClickRight'");
        // The debouncing listener drops taps that arrive before it re-enables itself, so quick
        // double taps trigger the share action once.
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickRight();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        headerRightView.setOnClickListener(null);
        headerRightView = null;

        super.unbind();
    }
}
