/*
 * Teacher comment list contract: the view receives a page of TeacherCommentBean items, or an error
 * code with its message.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.TeacherCommentBean;

import java.util.List;

public interface TeacherCommentContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void showComments(List<TeacherCommentBean> comments);

        void showError(int code, String error);
    }
}
