/*
 * A confirm/cancel prompt with hint text and an optional title. Cancel dismisses by default, but
 * setCancelClickListener replaces that handler, so a custom handler must dismiss itself. Confirm
 * has no handler until the caller sets one. The title shows up through setHintTitle, which also
 * makes it visible.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;

/**
 * 提示dialog
 *
 */
public class HintDialog extends BaseDialog {
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_hint_title)
    TextView tvHintTitle;

    public HintDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hint_dialog;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setConfirmText(String text) {
        tvConfirm.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public void setHint(String hint) {
        tvHint.setText(hint);
    }

    /**
     * Replaces the dismiss handler installed in initViews.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        tvCancel.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }

    /**
     * Makes the title visible before setting its text, so it appears whatever its visibility in
     * the layout.
     */
    public void setHintTitle(String title) {
        ViewVisibilityUtil.show(tvHintTitle);
        tvHintTitle.setText(title);
    }
}
