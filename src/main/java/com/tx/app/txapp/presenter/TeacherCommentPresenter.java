/*
 * Loads one page of reviews for a teacher id and passes the parsed list to the view. Request
 * failures and unparsable bodies both go to showError.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.TeacherCommentBean;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TeacherCommentPresenter extends BasePresenter<TeacherCommentContract.View2>
        implements TeacherCommentContract.Presenter {

    /**
     * page and pageSize go to getReviewList unchanged. Parsing runs in the network callback, not
     * in a ResultTask.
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
                    // -2 marks a body that is not a JSON array, apart from the server's own codes
                    // passed through onError.
                    mView.showError(-2, "数据出错啦");
                }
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
}
