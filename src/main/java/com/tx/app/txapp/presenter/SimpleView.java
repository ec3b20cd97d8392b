/*
 * A view contract with no methods of its own beyond BaseContract.View.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface SimpleView extends BaseContract.View {
}
