/*
 * A prompt with a title, a text field, and cancel and confirm buttons; the soft keyboard is
 * requested visible when the window gains focus. Callers prefill the field with setInputText and
 * read it back with getInputText inside their confirm listener. Cancel dismisses the dialog;
 * confirm does only what the caller's listener does.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;

public class HintInputDialog extends BaseDialog {

    @BindView(R.id.et_input) EditText mEtInput;
    @BindView(R.id.tv_hint_title) TextView tvHintTitle;
    @BindView(R.id.tv_cancel) TextView tvCancel;
    @BindView(R.id.tv_confirm) TextView tvConfirm;

    public HintInputDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_hint_input_dialog;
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

        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks for the keyboard whenever this window gets input
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setHintTitle(String title) {
        tvHintTitle.setText(title);
    }

    public void setInputText(String text) {
        mEtInput.setText(text);
        // Moves the caret to the end of the prefilled text; for "abc" it lands at index 3.
        mEtInput.setSelection(mEtInput.getText().length());
    }

    public String getInputText() {
        // Leading and trailing whitespace is trimmed, so input of only spaces returns an empty
        // string.
        return mEtInput.getText().toString().trim();
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        tvConfirm.setOnClickListener(listener);
    }
}
