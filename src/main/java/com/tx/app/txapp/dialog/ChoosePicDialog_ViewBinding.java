/*
 * Looks up the album and camera TextViews of a ChoosePicDialog by id and assigns them, then nulls
 * both on unbind. A missing or wrongly typed view throws during construction, and a second unbind
 * throws IllegalStateException.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class ChoosePicDialog_ViewBinding implements Unbinder {
  private ChoosePicDialog target;

  public ChoosePicDialog_ViewBinding(ChoosePicDialog target, View source) {
    this.target = target;

    target.tvAlbum = Utils.findRequiredViewAsType(source, R.id.tv_album, "field 'tvAlbum'", TextView.class);
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoosePicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbum = null;
    target.tvCamera = null;
  }
}
