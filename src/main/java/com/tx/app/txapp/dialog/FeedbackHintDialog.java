/*
 * Shows a feedback notice with a name, one or two description lines, a close icon and a button
 * that leads to customer service, all with text set by the caller. The close icon dismisses the
 * dialog. The service button runs only the listener the caller sets and does not dismiss on its
 * own.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;

public class FeedbackHintDialog extends BaseDialog {


    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_desc2) TextView tvDesc2;
    @BindView(R.id.tv_desc) TextView tvDesc;
    @BindView(R.id.iv_close) ImageView ivClose;
    @BindView(R.id.tv_to_rengong) TextView tvToCustomService;

    public FeedbackHintDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_feedback_hint;
    }

    @Override
    public void initViews() {

        setCanceledOnTouchOutside(true);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    public void setName(String userName) {
        tvName.setText(userName);
    }

    /**
     * Replaces any earlier click listener on the button.
     */
    public void setCustomServiceClickListener(View.OnClickListener listener) {
        tvToCustomService.setOnClickListener(listener);
    }

    public void setDesc(String desc) {
        tvDesc.setText(desc);
    }

    /**
     * Unlike setDesc, this first calls ViewVisibilityUtil.show on the view, so the second line is
     * shown whatever its visibility in the layout.
     */
    public void setDesc2(String desc2) {
        ViewVisibilityUtil.show(tvDesc2);
        tvDesc2.setText(desc2);
    }

    public void setCustomServiceText(String text) {
        tvToCustomService.setText(text);
    }
}
