/*
 * A reusable titleless prompt with a message, an optional title and cancel and confirm buttons;
 * callers fill text and listeners through the setters after construction. Cancel dismisses by
 * default, while confirm does nothing until setConfirmListener is called.
 */
package com.tx.appversionmanagerlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.appversionmanagerlib.R;

public class UpdateHintDialog extends Dialog {

    TextView messageView;
    TextView titleView;
    TextView cancelButton;
    TextView confirmButton;

    public UpdateHintDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        initViews();
    }

    private void initViews(){
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_hint_dialog);
        setCanceledOnTouchOutside(true);

        messageView= (TextView) findViewById(R.id.tv_hint);
        titleView=(TextView)findViewById(R.id.tv_hint_title);
        cancelButton= (TextView) findViewById(R.id.tv_cancel);
        confirmButton= (TextView) findViewById(R.id.tv_confirm);

        //点击关闭
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setConfirmText(String text){
        confirmButton.setText(text);
    }

    public void setMessage(String hint){
        messageView.setText(hint);
    }

    public void setCancelListener(View.OnClickListener listener){
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener){

        confirmButton.setOnClickListener(listener);
    }

    /**
     * Overloads, not overrides, Dialog.setTitle(CharSequence), so String arguments reach this
     * version, which fills the layout's own title view and makes it visible.
     */
    public void setTitle(String title){
        ViewVisibilityUtil.setVisible(titleView);
        titleView.setText(title);
    }
}
