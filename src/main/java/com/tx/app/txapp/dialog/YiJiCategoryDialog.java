package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;

/**
 * 择吉：宜忌事项分类的说明
 */
public class YiJiCategoryDialog extends BaseDialog {
    @BindView(R.id.tv_close)
    TextView tvClose;

    public YiJiCategoryDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_yiji_category;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
