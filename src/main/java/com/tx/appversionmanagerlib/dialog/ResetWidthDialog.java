/*
 * Base for centered, titleless MyDialogStyle dialogs whose subclass supplies the layout and wires
 * its views; the window is sized once, in the constructor.
 */
package com.tx.appversionmanagerlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.dh.commonutilslib.ScreenUtil;
import com.tx.appversionmanagerlib.R;

public abstract class ResetWidthDialog extends Dialog{
    public ResetWidthDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        initWindow(context);
    }

    private void initWindow(Context context){
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.gravity=Gravity.CENTER;
        int margin= ScreenUtil.dp2px(context,40f);
        // Screen width less 40dp, e.g. 1080px minus 120px gives 960px when 40dp converts to 120px.
        params.width= ScreenUtil.getScreenWidth(context)-margin;
        params.height=WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
        // Runs from the constructor, before subclass fields are initialized.
        setupViews();
    }

    //子类获取自己的布局layout
    abstract public int getLayoutId();
    //子类获取根据自己的需要设置相应的控件事件
    abstract public void setupViews();
}
