/*
 * Shows the user service agreement as a scrolling list. initData reads two string arrays from
 * resources, and initView builds one row per title, taking each row's body text from the content
 * array at the same index. initData has to run before initView, because the adapter wraps titles
 * directly and would get a null array otherwise.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;

import java.util.Arrays;

public class UserPrivacyActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    private String[] titles = null;
    private String[] contents = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_privacy;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titles = getResources().getStringArray(R.array.array_title);
        contents = getResources().getStringArray(R.array.array_content);
    }

    @Override
    public void initView() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mTvTitle.setText("用户服务协议");
        // The row count comes from titles alone, and row n shows title n with content n, so the
        // two arrays are paired purely by position.
        mRv.setAdapter(new CommonAdapter<String>(this, R.layout.item_privacy, Arrays.asList(titles)) {
            @Override
            protected void convert(CommonViewHolder holder, String item, int position) {
                TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                tvTitle.setText(item);
                tvContent.setText(contents[position]);
            }
        });
    }
}
