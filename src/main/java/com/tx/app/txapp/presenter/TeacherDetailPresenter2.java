/*
 * Serves a teacher detail screen with three independent ApiService requests, each registered
 * through addSubscription: the review tag list, review submission, and the teacher's detail
 * record. Tag and detail bodies are parsed into beans before reaching the view, the tags with
 * org.json plus JsonUtils and the detail with Gson. Submission reads the body as a boolean.
 * Network failures go to a separate error method on the view for each request.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.TagBean;
import com.tx.app.txapp.bean.TeacherDetailData;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 教师详情Presenter
 *
 */
public class TeacherDetailPresenter2 extends BasePresenter<TeacherDetailContract2.TeacherDetailView> implements TeacherDetailContract2.TeacherDetailPresenterApi {

    public void loadTags() {

        addSubscription(ApiService.getReviewTags(new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {

                try {
                    JSONArray array = new JSONArray(info);
                    // The body must be a JSON array; JsonUtils.parseArray turns its elements into
                    // TagBean objects for showTags.
                    ArrayList<TagBean> tags = JsonUtils.parseArray(array, TagBean.class);
                    view.showTags(tags);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(int code, String error) {

                view.showTagError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void submitEvaluation(int orderId, int star, String content, String tags, String openId, String orderSn) {

        addSubscription(ApiService.sendReview(orderId, star, content, tags, openId, orderSn, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {

                try {
                    // Only the text true, in any case, counts as success. Any other body, such as
                    // false or 1, reaches showSubmitError with the local code -2.
                    boolean result = Boolean.valueOf(info);

                    if (result) {
                        view.onSuccess();
                    } else {
                        view.showSubmitError(-2,"提交失败");
                    }
                } catch (Exception e) {
                    view.showSubmitError(-2,"操作失败F");
                }
            }

            @Override
            public void onError(int code, String error) {

                view.showSubmitError(code, error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void loadTeacherDetail(int teacherId) {

        addSubscription(ApiService.getDashi(teacherId,new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                // Gson maps the whole body onto TeacherDetailData by field name, so fields absent
                // from the JSON keep their default values.
                TeacherDetailData teacherDetailData = new Gson().fromJson(info, TeacherDetailData.class);
                view.showTeacherDetail(teacherDetailData);
            }

            @Override
            public void onError(int code, String error) {
                view.showDetailError(code, error);
            }

            @Override
            public void onComplete() {

            }

        }));
    }
}
