/*
 * Binds AboutActivity's views: the constructor calls the base binding first, stores tv_version in
 * target.mTvVersion, and attaches debounced listeners to five row layouts, each forwarding to
 * target.onClick. unbind undoes this in reverse: it clears target first, so a second call throws,
 * then nulls the version field, detaches and drops each row listener, and finally calls the base
 * unbind.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AboutActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AboutActivity target;

    /**
     * The row views are kept only so unbind can remove their listeners; onClick tells them apart
     * by view id.
     */
    private View viewScore;
    private View viewCooperation;
    private View viewCheckUpdate;
    private View viewWeixin;
    private View viewQq;

    public AboutActivity_ViewBinding(final AboutActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Throws if source has no tv_version or it is not a TextView; the quoted text is used in
        // that error message.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_score, "method 'onClick'");
        viewScore = view;
        // The debouncing listener ignores a tap that comes right after another, so a quick double
        // tap on the update row does not start two checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_cooperation, "method 'onClick'");
        viewCooperation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_check_update, "method 'onClick'");
        viewCheckUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'onClick'");
        viewWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onClick'");
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        AboutActivity target = this.target;
        // target is nulled before anything else is released, so this guard rejects a repeated
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvVersion = null;

        viewScore.setOnClickListener(null);
        viewScore = null;
        viewCooperation.setOnClickListener(null);
        viewCooperation = null;
        viewCheckUpdate.setOnClickListener(null);
        viewCheckUpdate = null;
        viewWeixin.setOnClickListener(null);
        viewWeixin = null;
        viewQq.setOnClickListener(null);
        viewQq = null;

        // The base unbind runs last, after this class has released its own views.
        super.unbind();
    }
}
