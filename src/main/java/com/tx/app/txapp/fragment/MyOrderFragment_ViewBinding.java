package com.tx.app.txapp.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tx.app.txapp.R;

public class MyOrderFragment_ViewBinding extends BaseFragment_ViewBinding {
    private MyOrderFragment target;

    private View viewTvGoHome;

    public MyOrderFragment_ViewBinding(final MyOrderFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mLv = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mLv'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mLayoutNodata = Utils.findRequiredView(source, R.id.layout_nodata, "field 'mLayoutNodata'");
        view = Utils.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
        viewTvGoHome = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyOrderFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mLv = null;
        target.mRefreshLayout = null;
        target.mLayoutNodata = null;

        viewTvGoHome.setOnClickListener(null);
        viewTvGoHome = null;

        super.unbind();
    }
}
