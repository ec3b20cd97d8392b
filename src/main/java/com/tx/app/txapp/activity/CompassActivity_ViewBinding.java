package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class CompassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private CompassActivity target;

  public CompassActivity_ViewBinding(CompassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mIvCompass = Utils.findRequiredViewAsType(source, R.id.iv_compass, "field 'mIvCompass'", ImageView.class);
    target.mTvDirection = Utils.findRequiredViewAsType(source, R.id.tv_compass_direction, "field 'mTvDirection'", TextView.class);
    target.mTvXishen = Utils.findRequiredViewAsType(source, R.id.tv_compass_xishen, "field 'mTvXishen'", TextView.class);
    target.mTvCaishen = Utils.findRequiredViewAsType(source, R.id.tv_compass_caishen, "field 'mTvCaishen'", TextView.class);
    target.mTvFushen = Utils.findRequiredViewAsType(source, R.id.tv_compass_fushen, "field 'mTvFushen'", TextView.class);
    target.mTvYanggui = Utils.findRequiredViewAsType(source, R.id.tv_compass_yanggui, "field 'mTvYanggui'", TextView.class);
    target.mTvYingui = Utils.findRequiredViewAsType(source, R.id.tv_compass_yingui, "field 'mTvYingui'", TextView.class);
  }

  @Override
  public void unbind() {
    CompassActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCompass = null;
    target.mTvDirection = null;
    target.mTvXishen = null;
    target.mTvCaishen = null;
    target.mTvFushen = null;
    target.mTvYanggui = null;
    target.mTvYingui = null;

    super.unbind();
  }
}
