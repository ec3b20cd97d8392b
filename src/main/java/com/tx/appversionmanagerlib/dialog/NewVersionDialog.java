/*
 * Compares the installed version code with the bound version data to decide whether an update is
 * forced, optional or absent, and shows the prompt only for the first two. In both update cases it
 * also starts DownLoadService and keeps that Intent, handing it with the version data to the
 * DialogActionListener when the user updates or tries to leave a forced prompt. With no update it
 * only reports false to the VersionUpdateCallback.
 */
package com.tx.appversionmanagerlib.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dh.commonlibrary.BaseApplication;
import com.dh.commonutilslib.AppUtils;
import com.tx.appversionmanagerlib.R;
import com.tx.appversionmanagerlib.bean.AppVersionData;
import com.tx.appversionmanagerlib.callback.VersionUpdateCallback;
import com.tx.appversionmanagerlib.download.DownLoadService;

public class NewVersionDialog extends ResetWidthDialog implements View.OnClickListener{

    /**
     * isForce is true when the user tries to leave a forced prompt, false after the update button.
     */
    public interface DialogActionListener{
        void onAction(AppVersionData versionData, Intent intent, boolean isForce);
    }
    private AppVersionData versionData;
    private Intent pendingIntent;
    private DialogActionListener actionListener;
    private VersionUpdateCallback updateCallback;

    public NewVersionDialog(Context context, VersionUpdateCallback updateCallback) {
        super(context);
        // super() has already run setupViews by this point, so setupViews must not rely on
        // updateCallback.
        this.updateCallback=updateCallback;
    }


    @Override
    public int getLayoutId() {
        return R.layout.new_version_dialog2;
    }

    /**
     * Assigned in setupViews during the superclass constructor; giving it an initializer would
     * overwrite that assignment once super() returns.
     */
    TextView versionText;
    @Override
    public void setupViews() {
        versionText = findViewById(R.id.tv_version_name);

        //更新可用版本的新版本
        findViewById(R.id.tv_update).setOnClickListener(this);
        //监听强制更新的对话框的取消行为
        TextView cancelView=findViewById(R.id.tv_cancel);
        if (cancelView!=null)
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current=AppUtils.getVersionCode(BaseApplication.getAppContext());
                    //不强制更新的 点击取消直接关闭对话框
                    if (NewVersionDialog.this.versionData==null||current>=Integer.valueOf(NewVersionDialog.this.versionData.getVersioncodestart())) {
                        NewVersionDialog.this.dismiss();
                        return;
                    }
                    //此时无法取消 弹出下载界面
                    if (actionListener!=null){
                        actionListener.onAction(versionData,pendingIntent,true);
                    }
                }
            });

       setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Cancelling closes the prompt either way; a forced one still hands off with
                // isForce true, and before showIfNeeded nothing happens.
                if (versionData==null) return;
                int current=AppUtils.getVersionCode(BaseApplication.getAppContext());
                if (current<Integer.valueOf(versionData.getVersioncodestart())) {
                    if (actionListener != null) {
                        actionListener.onAction(versionData, pendingIntent, true);
                    }
                }
            }
        });
    }

    public void bindVersion(AppVersionData versionData){
        versionText.setText("V" + versionData.getVersionname());
    }

    /**
     * Example: installed 5 with versioncodestart 6 and versioncodenow 8 is forced, installed 7 is
     * optional, and 8 or more reports no update. Both codes must parse as int or Integer.valueOf
     * throws.
     */
    public void showIfNeeded(Context context,AppVersionData versionData){
        this.versionData = versionData;
        int current = AppUtils.getVersionCode(BaseApplication.getAppContext());
        if (current < Integer.valueOf(versionData.getVersioncodestart())) {
            pendingIntent = new Intent(context, DownLoadService.class);
            context.startService(pendingIntent);

            // Only forced prompts block dismissal by outside touch.
            setCanceledOnTouchOutside(false);
            bindVersion(versionData);
            this.show();
        } else if (current < Integer.valueOf(versionData.getVersioncodenow())) {
            pendingIntent = new Intent(context, DownLoadService.class);
            context.startService(pendingIntent);
            bindVersion(versionData);
            this.show();
        }else{
            if (updateCallback!=null){
                updateCallback.onUpdateChecked(false);
            }
        }
    }

    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public void onClick(View v) {
        //点击更新 关闭当前对话框
        if (v.getId()==R.id.tv_update){
            // The prompt closes first, then the listener gets isForce false with the service
            // Intent from showIfNeeded.
            dismiss();
            if (actionListener!=null){
                actionListener.onAction(versionData,pendingIntent,false);
            }
        }
    }
}
