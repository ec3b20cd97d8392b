/*
 * Butter Knife view binding for the splash screen. The constructor finds the required ImageView by
 * id and assigns it to the activity. unbind nulls it and then defers to the base binding.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    super.unbind();
  }
}
