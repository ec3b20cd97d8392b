/*
 * Looks up YiJiActivity's list view in the given view and assigns it to mListView, failing if the
 * id is missing; unbind sets that field back to null.
 */
package com.tx.app.txapp.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class YiJiActivity_ViewBinding extends BaseActivity_ViewBinding {
  private YiJiActivity target;

  public YiJiActivity_ViewBinding(YiJiActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView_yiji, "field 'mListView'", ListView.class);
  }

  @Override
  public void unbind() {
    YiJiActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;

    super.unbind();
  }
}
