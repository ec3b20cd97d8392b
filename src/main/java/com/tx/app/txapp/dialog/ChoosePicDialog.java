/*
 * Offers two tappable text options, album and camera, whose labels and click handlers the caller
 * supplies, and tapping outside closes it. Neither option dismisses the dialog, so the supplied
 * listeners must do so if needed.
 */
package com.tx.app.txapp.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.tx.app.txapp.R;

public class ChoosePicDialog extends BaseDialog {

    @BindView(R.id.tv_album) TextView tvAlbum;
    @BindView(R.id.tv_camera) TextView tvCamera;

    public ChoosePicDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_choose_pic_dialog;
    }

    @Override
    public void initViews() {
        setCanceledOnTouchOutside(true);
    }

    public void setAlbumText(String s) {
        tvAlbum.setText(s);
    }

    public void setCameraText(String s) {
        tvCamera.setText(s);
    }

    public void setAlbumClickListener(View.OnClickListener listener) {
        tvAlbum.setOnClickListener(listener);
    }

    public void setCameraClickListener(View.OnClickListener listener) {
        tvCamera.setOnClickListener(listener);
    }
}
