/*
 * Looks up the version TextView in the inflated layout and stores it on VersionExplainActivity,
 * after the base binding has handled the shared header views. unbind nulls the field and then
 * delegates to the base class.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class VersionExplainActivity_ViewBinding extends BaseActivity_ViewBinding {
    private VersionExplainActivity target;

    public VersionExplainActivity_ViewBinding(VersionExplainActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvAppVersion = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'mTvAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        VersionExplainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind throws rather than clearing the fields
        // twice.
        this.target = null;

        target.mTvAppVersion = null;

        super.unbind();
    }
}
