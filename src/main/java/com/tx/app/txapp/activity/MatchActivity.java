/*
 * Drives a list of recommended matches through a MatchPresenter and a MatchAdapter. A refresh from
 * the adapter shows the loading dialog and requests matches. showMatches reduces those matches to
 * a comma-joined list of distinct sids and requests their server names, and showServerNames fills
 * the adapter. Selecting an entry requests a match result, which is stored in the adapter and
 * shown in a HintDialog; confirming the dialog returns the tag and the entry's id to the caller
 * and closes the screen. Errors dismiss the loading dialog and show a toast.
 */
package com.tx.app.txapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.ToastUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.MatchAdapter;
import com.tx.app.txapp.bean.MatchBean;
import com.tx.app.txapp.bean.MatchResultBean;
import com.tx.app.txapp.bean.ServerNameBean;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.listener.ServerListener;
import com.tx.app.txapp.presenter.MatchContract;
import com.tx.app.txapp.presenter.MatchPresenter;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MatchActivity extends BaseMVPActivity implements ServerListener, MatchContract.View2 {

    @BindView(R.id.recyclerView)
    RecyclerView mRv;

    private MatchAdapter mAdapter;

    /**
     * Returns whatever newPresenter builds; the casts to MatchPresenter further down depend on it
     * being a MatchPresenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView() {
        mTvTitle.setText("为你智能推荐专属大师");
        mViewHeaderLine.setBackgroundColor(getResources().getColor(R.color.common_titlebar_bg));
        // The adapter reports refresh, selection, range and detail events back to this activity
        // through the listener set below.
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MatchAdapter(this);
        mAdapter.setListener(this);
        mRv.setAdapter(mAdapter);
    }

    protected MatchPresenter newPresenter() {
        return new MatchPresenter();
    }

    @Override
    public void showMatches(List<MatchBean> matchBeanList) {
        // A HashSet drops repeated sids, so each id is sent once, in no fixed order. Example: sids
        // 3, 5, 3 give the set {3, 5}, the builder text "3,5," and, after trimming, "3,5".
        Set<String> idSet = new HashSet<>();
        for (int i = 0; i < matchBeanList.size(); i++) {
            idSet.add(matchBeanList.get(i).getSid());
        }

        StringBuilder ids = new StringBuilder();
        Iterator<String> idIterator = idSet.iterator();
        while (idIterator.hasNext()) {
            ids.append(idIterator.next()).append(",");
        }
        String serverIds = ids.toString();
        // Removes the separator left after the last id; an empty match list yields an empty
        // string, which is still passed on together with the list.
        if (serverIds.endsWith(",")) {
            serverIds = serverIds.substring(0, serverIds.length() - 1);
        }
        LogUtils.d("dh", "ids:" + serverIds);
        ((MatchPresenter) presenter).loadServerNames(serverIds, matchBeanList);
    }

    @Override
    public void showMatchesError(int refSrc, String message) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, message);
    }

    @Override
    public void showServerNamesError(int refSrc, String message) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, message);
    }

    @Override
    public void showServerNames(List<ServerNameBean> serverNameBeanList, List<MatchBean> matchBeanList) {
        LoadingDialogUtil.dismiss();
        // The adapter exists only after initView, so an earlier callback changes nothing but still
        // closes the loading dialog.
        if (mAdapter != null) {
            mAdapter.setServerMode(true);
            mAdapter.setData(serverNameBeanList, matchBeanList);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showMatchResult(MatchResultBean matchResultBean, ServerNameBean bean) {
        LoadingDialogUtil.dismiss();
        if (mAdapter != null) {
            mAdapter.addAlias(matchResultBean.getName(), matchResultBean.getDescription());
        }
        onServerDetail(matchResultBean.getName(), matchResultBean.getDescription(), bean);
    }

    @Override
    public void showMatchResultError(int refSrc, String message) {
        LoadingDialogUtil.dismiss();
        ToastUtil.show(mContext, message);
    }

    public void showTip(String tip, String type) {
    }

    @Override
    public void onServerRefresh() {
        // On success the loading dialog stays up through the follow-up server-name request, until
        // showServerNames or an error callback dismisses it.
        LoadingDialogUtil.show(mContext);
        ((MatchPresenter) presenter).loadMatches();
    }

    @Override
    public void onServerSelected(String tag, ServerNameBean beanObj) {
        LoadingDialogUtil.show(mContext);
        ((MatchPresenter) presenter).loadMatchResult(tag, beanObj);
    }

    @Override
    public void onServerRange(int fromPos, int toPos) {
        mRv.smoothScrollToPosition(fromPos);
    }

    @Override
    public void onServerDetail(final String tag, String tip, final ServerNameBean serverBean) {
        // Nothing is returned to the caller unless the user confirms; the title is a fixed prefix
        // followed by the tag.
        final HintDialog dialog = new HintDialog(mContext);
        dialog.setHintTitle("什么是" + tag);
        dialog.setHint(tip);
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The caller receives the tag under "tag" and the bean's id under "sid";
                // serverBean must be non-null when confirm is tapped.
                Intent intent = new Intent();
                intent.putExtra("tag", tag);
                intent.putExtra("sid", serverBean.getId());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        dialog.show();
    }
}
