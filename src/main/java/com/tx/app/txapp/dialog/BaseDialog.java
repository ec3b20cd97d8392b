/*
 * Base for dialogs built from a layout id. The constructor applies MyDialogStyle, sets the content
 * view, binds annotated fields with ButterKnife, then calls initViews. Because initViews runs
 * inside this super constructor, it runs before the subclass's own field initializers.
 */
package com.tx.app.txapp.dialog;

import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

import com.tx.app.txapp.R;
import com.tx.app.txapp.listener.ConfirmListener;

public abstract class BaseDialog extends Dialog {

    protected ConfirmListener listener;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        initDialog();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private void initDialog() {
        this.requestWindowFeature(1);
        this.setContentView(getLayoutId());

        // Binding must come after setContentView, because the views are looked up in the content
        // just set, and before initViews, which uses the bound fields.
        ButterKnife.bind(this);

        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
