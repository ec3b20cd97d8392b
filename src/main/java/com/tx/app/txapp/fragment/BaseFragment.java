package com.tx.app.txapp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.listener.CountListener;

/**
 * 所有Fragment的基类：加载布局、绑定控件，然后 initData → initView
 */
public abstract class BaseFragment extends Fragment {
    protected Context context;
    protected CountListener countListener;

    View mViewPlaceholder;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof CountListener) {
            countListener = (CountListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        int statusBarHeight = ViewUtils.getStatusBarHeight(context);
        if (mViewPlaceholder != null && statusBarHeight > 0) {
            mViewPlaceholder.getLayoutParams().height = statusBarHeight;
        }
        initData(savedInstanceState);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView(View view);
}
