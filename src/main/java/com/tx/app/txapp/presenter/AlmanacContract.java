/*
 * Declares the almanac screen contract: the view shows content-block items or an error, refreshes
 * the almanac page at an index, and receives a picked keyword with its title; the presenter adds
 * nothing to BaseContract.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;

import java.util.List;

public interface AlmanacContract {
    interface View2 extends BaseContract.View
    {
        void showCsItems(List<BaseCSItem> csItemList);

        void showError(int code, String msg);

        void refreshAlmanac(int index);

        void onKeywordPicked(String keyword, String title);
    }

    interface Presenter extends BaseContract.Presenter
    {

    }
}
