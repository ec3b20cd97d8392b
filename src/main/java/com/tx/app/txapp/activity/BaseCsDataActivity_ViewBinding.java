/*
 * ButterKnife binding for BaseCsDataActivity. After the parent binding runs, the constructor finds
 * the recycler view and the find-teacher label and routes both clickable views to target.onClick.
 * unbind reverses each step and then unbinds the parent.
 */
package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class BaseCsDataActivity_ViewBinding extends BaseActivity_ViewBinding {
    private BaseCsDataActivity target;

    private View findTeacherView;
    private View headerRightView;

    public BaseCsDataActivity_ViewBinding(final BaseCsDataActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
        // The find-teacher view is both a field and a click source, so it is looked up once, cast,
        // and kept in findTeacherView for unbinding.
        view = Utils.findRequiredView(source, R.id.tv_find_teacher, "field 'mTvFindTeacher' and method 'onClick'");
        target.mTvFindTeacher = Utils.castView(view, R.id.tv_find_teacher, "field 'mTvFindTeacher'", TextView.class);
        findTeacherView = view;
        // DebouncingOnClickListener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_header_right, "method 'onClick'");
        headerRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BaseCsDataActivity target = this.target;
        // A second unbind throws, because the first call nulls target; fields and listeners are
        // cleared before the parent binding unbinds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;
        target.mTvFindTeacher = null;

        findTeacherView.setOnClickListener(null);
        findTeacherView = null;
        headerRightView.setOnClickListener(null);
        headerRightView = null;

        super.unbind();
    }
}
