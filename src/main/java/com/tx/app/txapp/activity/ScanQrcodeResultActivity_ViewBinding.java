/*
 * Binds the result screen's TextView to the activity's mTvResult field through ButterKnife and
 * clears it again in unbind. It passes the source view to the base binding, which handles the
 * shared header views.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class ScanQrcodeResultActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanQrcodeResultActivity target;

    public ScanQrcodeResultActivity_ViewBinding(ScanQrcodeResultActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_scan_result, "field 'mTvResult'", TextView.class);
    }

    @Override
    public void unbind() {
        ScanQrcodeResultActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvResult = null;
        super.unbind();
    }
}
