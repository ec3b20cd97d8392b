/*
 * Defines the view and presenter pair for the almanac event-category screen: the view receives
 * grouped category data, or an error message plus a code, both as strings.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.AlmanacCategoryData;

/**
 * 黄历-事件分类
 *
 */
public interface AlmanacCategoryContract {

    interface AlmanacCategoryView extends BaseContract.View {
        void showCategoryData(AlmanacCategoryData data);

        void showError(String errorMsg, String code);
    }

    interface AlmanacCategoryPresenterApi extends BaseContract.Presenter {
    }
}
