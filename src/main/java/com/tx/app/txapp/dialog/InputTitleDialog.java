/*
 * Collects one line of title text: the caller sets the hint and the starting text, then reads the
 * trimmed result from a confirm listener. By default only an outside tap closes it, since neither
 * the confirm button nor any other view dismisses it.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;

public class InputTitleDialog extends BaseDialog {

    @BindView(R.id.et_title) EditText mEtTitle;
    @BindView(R.id.tv_confirm) TextView mTvConfirm;

    public InputTitleDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_input_title_dialog;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
    }

    public void setInputHint(String hint) {
        mEtTitle.setHint(hint);
    }

    public void setInputText(String text) {
        mEtTitle.setText(text);
        // Puts the caret after the prefilled text, so typing appends to it.
        mEtTitle.setSelection(mEtTitle.getText().length());
    }

    public String getInputText() {
        // Surrounding whitespace is trimmed, so an empty field or one holding only spaces returns
        // an empty string.
        return mEtTitle.getText().toString().trim();
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        mTvConfirm.setOnClickListener(listener);
    }
}
