/*
 * Shows a scanned non-order result as text, read from the "result" extra in initData and put on
 * screen in initView. Selection handles and a highlight colour let the user select and copy the
 * text.
 */
package com.tx.app.txapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.jaeger.library.SelectableTextHelper;
import com.tx.app.txapp.R;

public class ScanQrcodeResultActivity extends BaseActivity {
    @BindView(R.id.tv_scan_result)
    TextView mTvResult;

    private String resultText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_qrcode_result;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();

        // If the extra is missing, the value is null and the TextView shows nothing.
        resultText = intent.getStringExtra("result");
    }

    @Override
    public void initView() {
        mTvTitle.setText("提示");

        mTvResult.setText(resultText);

        // The helper attaches itself to mTvResult; the built instance is not kept.
        new SelectableTextHelper.Builder(mTvResult).setSelectedColor(getResources().getColor(R.color.selected_blue))
                .setCursorHandleSizeInDp(20.0F)
                .setCursorHandleColor(getResources().getColor(R.color.cursor_handle_color))
                .build();
    }
}
