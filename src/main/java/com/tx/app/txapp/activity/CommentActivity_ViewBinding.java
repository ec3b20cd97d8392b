/*
 * Connects CommentActivity's seven view fields to views found under a layout root, routes
 * debounced submit clicks to onClick, and undoes it all in unbind. The submit view has no field in
 * the activity; it is kept only in submitView so unbind can clear its listener. The base binding
 * is set up first and released last.
 */
package com.tx.app.txapp.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;
import com.tx.app.txapp.view.MyViewGroupLimitRow;

public class CommentActivity_ViewBinding extends BaseActivity_ViewBinding {

	private CommentActivity target;
	private View submitView;

	public CommentActivity_ViewBinding(CommentActivity target, View source) {
		super(target, source);
		this.target = target;

		target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivAvatar'", ImageView.class);
		target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_teacher_service_desc, "field 'mTvDesc'", TextView.class);
		target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
		target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
		target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
		target.myViewGroupLimitRow = Utils.findRequiredViewAsType(source, R.id.viewGroup_limitRow, "field 'myViewGroupLimitRow'", MyViewGroupLimitRow.class);
		// A missing tv_submit view makes findRequiredView throw, naming "method 'onClick'" in the
		// message.
		View submitButton = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
		submitView = submitButton;
		submitButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		CommentActivity target = this.target;
		// A second unbind throws because target was nulled by the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTeacherName = null;
		target.ivAvatar = null;
		target.mTvDesc = null;
		target.ratingBar = null;
		target.mRv = null;
		target.mEtContent = null;
		target.myViewGroupLimitRow = null;

		// submitView is the only reference left for removing the listener, since the activity
		// holds no field for it.
		submitView.setOnClickListener(null);
		submitView = null;

		super.unbind();
	}
}
