/*
 * Declares the home screen contract. The presenter side adds nothing to the base, and the view
 * side pairs each kind of data with its own error callback.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.WenshiNotice;

import java.util.List;

/**
 * 首页的Contract
 */
public interface HomeContract {

    interface Presenter extends BaseContract.Presenter {

    }

    /**
     * HomePresenter uses each show and error pair for exactly one of its four loads. In
     * loadTeachers, -2 marks a body that could not be parsed.
     */
    interface View2 extends BaseContract.View {

        void showCsItems(List<BaseCSItem> items);

        void showCsError(int code, String error);

        void showHandledItems(List<BaseCSItem> items);

        void showHandledError(int code, String error);

        void showNotices(List<WenshiNotice> notices);

        void showNoticesError(int code, String error);

        void showTeachers(List<TeacherBean> teachers);

        void showTeachersError(int code, String error);
    }
}
