/*
 * Follows the same construction order as BaseDialog, then sizes the window before initViews:
 * centered, wrap-content height, and width equal to the screen width minus the d_dialog_space_left
 * dimension. For example, a 1080 px screen and a 120 px dimension give a 960 px-wide dialog.
 * Unlike BaseDialog, it holds no ConfirmListener.
 */
package com.tx.app.txapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.dh.commonutilslib.ScreenUtil;
import com.tx.app.txapp.R;

/**
 * can set its width
 */

public abstract class BaseDialogResetWidth extends Dialog {

    public BaseDialogResetWidth(Context context) {
        super(context, R.style.MyDialogStyle);
        initDialog();
    }

    private void initDialog() {
        this.requestWindowFeature(1);
        this.setContentView(getLayoutId());

        ButterKnife.bind(this);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        // The dimension is subtracted once from the total width, not once per side.
        int widthSpan = getContext().getResources().getDimensionPixelSize(R.dimen.d_dialog_space_left);
        attributes.width = ScreenUtil.getScreenWidth(getContext()) - widthSpan;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The modified attributes must be set back on the window to take effect.
        getWindow().setAttributes(attributes);

        initViews();
    }

    public abstract int getLayoutId();

    public abstract void initViews();
}
