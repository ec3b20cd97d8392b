/*
 * Declares the hot-list screen contract. For each of four data sets (server names, hot teachers,
 * hot answers and teacher search results), the view has a success method that takes the parsed
 * list and an error method that takes a code and message. The presenter adds nothing to
 * BaseContract.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.HotAnswerBean;
import com.tx.app.txapp.bean.HotTeacherBean;
import com.tx.app.txapp.bean.ServerNameBean;
import com.tx.app.txapp.bean.TeacherBean;

import java.util.List;

public interface HotListContract {
    //view2负责显示UI
    interface View2 extends BaseContract.View {
        void showServerNamesError(int code, String msg);

        void showServerNames(List<ServerNameBean> serverNames);

        void showHotTeachersError(int code, String msg);

        void showHotTeachers(List<HotTeacherBean> hotTeacherBeans);

        void showHotAnswersError(int code, String msg);

        void showHotAnswers(List<HotAnswerBean> hotAnswerBeans);

        void showTeachersError(int code, String msg);

        void showTeachers(List<TeacherBean> teacherBeans);
    }

    //presenter
    interface Presenter extends BaseContract.Presenter {


    }
}
