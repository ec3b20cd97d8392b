/*
 * Binds a CategoryItemAdapter.ViewHolder to its item view: the constructor finds the subtitle
 * TextView and the CardView by id and stores them in the holder, and unbind nulls both.
 */
package com.tx.app.txapp.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class CategoryItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CategoryItemAdapter.ViewHolder target;

  public CategoryItemAdapter$ViewHolder_ViewBinding(CategoryItemAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvSub = Utils.findRequiredViewAsType(source, R.id.tv_category_subtitle, "field 'tvSub'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cv_card, "field 'cardView'", CardView.class);
  }

  @Override
  public void unbind() {
    CategoryItemAdapter.ViewHolder target = this.target;
    // target was set to null by the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSub = null;
    target.cardView = null;
  }
}
