/*
 * Teacher list contract: the view receives a page of TeacherBean items, or an error code and
 * message.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.TeacherBean;

import java.util.List;

public interface TeacherListContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void showTeachers(List<TeacherBean> teachers);

        void showError(int code, String error);
    }
}
