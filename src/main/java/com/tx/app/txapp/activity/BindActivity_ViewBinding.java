/*
 * Connects BindActivity's fields and click handling to views found under a layout root, and undoes
 * that in unbind. The constructor looks up each required view by id. It keeps the get-code and
 * bind views so unbind can remove their listeners. Both clicks go through
 * DebouncingOnClickListener to BindActivity.onClick, which tells them apart by view id.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class BindActivity_ViewBinding extends BaseActivity_ViewBinding {

	private BindActivity target;
	private View getCodeView;
	private View bindView;

	public BindActivity_ViewBinding(BindActivity target, View source) {
		// The base binding runs first and is torn down last in unbind.
		super(target, source);
		this.target = target;

		target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
		target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtCode'", EditText.class);
		// One lookup serves both the mTvGetCode field and the click listener; the description
		// string names both in the lookup's error message.
		View getCodeButton = Utils.findRequiredView(source, R.id.tv_get_verify_code, "field 'mTvGetCode' and method 'onClick'");
		target.mTvGetCode = Utils.castView(getCodeButton, R.id.tv_get_verify_code, "field 'mTvGetCode'", TextView.class);
		getCodeView = getCodeButton;
		getCodeButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mTvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mTvHint'", TextView.class);
		View bindButton = Utils.findRequiredView(source, R.id.tv_bind, "field 'mTvBind' and method 'onClick'");
		target.mTvBind = Utils.castView(bindButton, R.id.tv_bind, "field 'mTvBind'", TextView.class);
		bindView = bindButton;
		bindButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.mLayout10 = Utils.findRequiredView(source, R.id.layout10, "field 'mLayout10'");
	}

	@Override
	public void unbind() {
		BindActivity target = this.target;
		// unbind works only once: target is nulled here, so a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEtPhone = null;
		target.mEtCode = null;
		target.mTvGetCode = null;
		target.mTvHint = null;
		target.mTvBind = null;
		target.mLayout10 = null;

		// The saved view references allow the listeners to be removed after the target's fields
		// are already nulled.
		getCodeView.setOnClickListener(null);
		getCodeView = null;
		bindView.setOnClickListener(null);
		bindView = null;

		super.unbind();
	}
}
