/*
 * Binds the RecyclerView with id recyclerView into UserPrivacyActivity.mRv after the base binding
 * runs, and clears it again in unbind, which throws if it is called a second time.
 */
package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class UserPrivacyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private UserPrivacyActivity target;

    public UserPrivacyActivity_ViewBinding(UserPrivacyActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout has no such view or the view is not a RecyclerView.
        target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserPrivacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRv = null;

        super.unbind();
    }
}
