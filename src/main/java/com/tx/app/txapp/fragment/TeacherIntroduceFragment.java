/*
 * Shows a teacher detail in a plain RecyclerView with no shared header; initView creates the
 * adapter, and setDetail pushes each new detail into it and refreshes.
 */
package com.tx.app.txapp.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.TeacherIntroduceAdapter;
import com.tx.app.txapp.bean.TeacherDetailBean;

public class TeacherIntroduceFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private TeacherIntroduceAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {

    }

    /**
     * A call made before initView creates the adapter is dropped rather than kept, so callers must
     * wait until the view exists.
     */
    public void setDetail(TeacherDetailBean detail) {
        if (adapter != null){
            adapter.setDetail(detail);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initView(View rootView) {
        mRv.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TeacherIntroduceAdapter(context);
        mRv.setAdapter(adapter);
        mRv.scrollToPosition(0);
    }


}
