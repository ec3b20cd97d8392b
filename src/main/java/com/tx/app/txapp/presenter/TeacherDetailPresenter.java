/*
 * Drives the teacher detail screen with two independent requests. One fetches the detail record by
 * id and maps it with Gson; the other fetches a page of reviews and parses it as a JSON array.
 * Their results and errors go to separate view methods, so the view can tell which request failed.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 占星师详情的Presenter
 */
public class TeacherDetailPresenter extends BasePresenter<TeacherDetailContract.View2>
        implements TeacherDetailContract.Presenter {

    public void loadTeacherDetail(int id) {
        addSubscription(ApiService.getDashi(id, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                // The whole response body is mapped directly onto TeacherDetailData as one object.
                TeacherDetailData data = new Gson().fromJson(response, TeacherDetailData.class);
                mView.showTeacherDetail(data);
            }

            @Override
            public void onError(int code, String error) {
                mView.showError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Same request and parsing as TeacherCommentPresenter.loadComments. Failures go to
     * showCommentsError so they are kept apart from a detail failure in showError.
     */
    public void loadComments(int teacherId, int page, int pageSize) {
        addSubscription(ApiService.getReviewList(teacherId, page, pageSize, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray arrayResult = new JSONArray(response);
                    List<TeacherCommentBean> comments = JsonUtils.parseArray(arrayResult, TeacherCommentBean.class);
                    mView.showComments(comments);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // -2 flags a body that is not a JSON array.
                    mView.showCommentsError(-2, "数据出错啦");
                }
            }

            @Override
            public void onError(int code, String error) {
                mView.showCommentsError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
