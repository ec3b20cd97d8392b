/*
 * Shows a LiunianYsBean in a RecyclerView and relies on BaseHomeFragment for loading and list
 * setup. This class supplies the layout, the adapter and the step that hands loaded data to the
 * adapter.
 */
package com.tx.app.txapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.LiunianYsAdapter;
import com.tx.app.txapp.bean.LiunianYsBean;

public class LiunianYsFragment extends BaseHomeFragment<LiunianYsBean> {
    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    @Override
    public int getLayoutId() {
        return R.layout.common_recyclerview;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }


    @Override
    public void initView(View view) {
        super.initView(view);
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // The listener inherited from the base class is passed through to the adapter.
        LiunianYsAdapter adapter = new LiunianYsAdapter(context);
        adapter.setListener(listener);
        return adapter;
    }

    @Override
    public void onDataLoaded(LiunianYsBean bean) {
        // The data is dropped when the adapter is of any other type, for example if a subclass
        // overrides createAdapter.
        if (adapter instanceof LiunianYsAdapter) {
            ((LiunianYsAdapter) adapter).setData(bean);
        }
    }
}
