/*
 * Binds the four views of AlmanacYJDialog (the grid, the explanation, the header and the query
 * button) by id from a root view, and clears them on unbind. Each lookup throws if its id is
 * missing or the view has the wrong class; unbind works once and then throws.
 */
package com.tx.app.txapp.dialog;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tx.app.txapp.R;

public class AlmanacYJDialog_ViewBinding implements Unbinder {
  private AlmanacYJDialog target;

  public AlmanacYJDialog_ViewBinding(AlmanacYJDialog target, View source) {
    this.target = target;

    // The field named recyclerView is looked up and cast as a GridView, so the layout's view with
    // this id must be one.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_yj, "field 'recyclerView'", GridView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_yj_explain, "field 'tvExplain'", TextView.class);
    target.tvHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_header_title, "field 'tvHeaderTitle'", TextView.class);
    target.tvJiriQuery = Utils.findRequiredViewAsType(source, R.id.tv_jiri_query, "field 'tvJiriQuery'", TextView.class);
  }

  @Override
  public void unbind() {
    AlmanacYJDialog target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvExplain = null;
    target.tvHeaderTitle = null;
    target.tvJiriQuery = null;
  }
}
