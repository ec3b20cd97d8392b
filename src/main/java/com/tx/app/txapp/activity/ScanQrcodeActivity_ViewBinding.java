/*
 * Connects ScanQrcodeActivity to its layout through ButterKnife. The constructor looks up the
 * scanner view and assigns it to the activity. It then wires the header right button and the light
 * layout to the activity's single onClick method, which tells them apart by view id. The unbind
 * method reverses all of this.
 */
package com.tx.app.txapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.tx.app.txapp.R;

public class ScanQrcodeActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanQrcodeActivity target;

    private View headerRightView;
    private View lightLayoutView;

    public ScanQrcodeActivity_ViewBinding(final ScanQrcodeActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mZBarView = Utils.findRequiredViewAsType(source, R.id.zbarview, "field 'mZBarView'", ZBarView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_header_right, "method 'onClick'");
        headerRightView = view;
        // A debouncing listener ignores a second click that arrives before the first has been
        // handled, so a double tap cannot toggle the light twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_light, "method 'onClick'");
        lightLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ScanQrcodeActivity target = this.target;
        // Calling unbind a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mZBarView = null;

        // Both listeners are removed so that neither view keeps a reference to the activity
        // through its anonymous listener.
        headerRightView.setOnClickListener(null);
        headerRightView = null;
        lightLayoutView.setOnClickListener(null);
        lightLayoutView = null;
        super.unbind();
    }
}
