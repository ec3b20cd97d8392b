/*
 * Declares the callbacks for a teacher detail screen: the tags to choose from, the teacher's
 * details, and the outcome of submitting a review. Each of those three requests has its own error
 * method.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.TagBean;
import com.tx.app.txapp.bean.TeacherDetailData;

import java.util.List;

public interface TeacherDetailContract2 {

    interface TeacherDetailView extends BaseContract.View {
        void showTags(List<TagBean> tags);

        void showSubmitError(int code, String error);

        void onSuccess();

        void showTagError(int code, String error);

        void showTeacherDetail(TeacherDetailData teacherDetailData);

        void showDetailError(int code, String error);
    }

    interface TeacherDetailPresenterApi extends BaseContract.Presenter {
    }
}
