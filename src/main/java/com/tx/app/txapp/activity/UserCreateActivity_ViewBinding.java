/*
 * Wires UserCreateActivity to its inflated layout, after the base binding has set up the shared
 * header. The constructor looks up the list and refresh views and stores them on the activity,
 * then hooks the header's right-hand view so taps reach the activity's onClick. unbind reverses
 * this and may run only once, because a second call finds target already null and throws.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tx.app.txapp.R;

public class UserCreateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserCreateActivity target;

    private View headerRightView;

    public UserCreateActivity_ViewBinding(final UserCreateActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", ListView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        headerRightView = Utils.findRequiredView(source, R.id.tv_header_right, "method 'onClick'");
        headerRightView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        UserCreateActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields is what makes a repeated unbind fail fast
        // instead of running the teardown twice.
        this.target = null;

        target.mLv = null;
        target.mSmartRefreshLayout = null;

        headerRightView.setOnClickListener(null);
        headerRightView = null;

        super.unbind();
    }
}
