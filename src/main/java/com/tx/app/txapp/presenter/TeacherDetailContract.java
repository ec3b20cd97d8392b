/*
 * Teacher detail contract: the view shows one TeacherDetailData and a page of comments, and each
 * of the two has its own error callback.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailData;

import java.util.List;

/**
 * 占星师详情的Contract
 */
public interface TeacherDetailContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void showTeacherDetail(TeacherDetailData detail);

        void showError(int code, String error);

        void showComments(List<TeacherCommentBean> comments);

        void showCommentsError(int code, String error);
    }
}
