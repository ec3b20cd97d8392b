/*
 * Searches teachers with the caller's filters and paging, parses the JSON array in a ResultTask
 * and shows the list. Only a failed request reaches showError.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class TeacherListPresenter extends BasePresenter<TeacherListContract.View2> implements TeacherListContract.Presenter {

    /**
     * All seven arguments go to searchDashi in the same order, after the fixed endpoint path.
     * HomePresenter calls the same endpoint with null and -1 in the filter slots.
     */
    public void loadTeachers(String mod, int status, int cate1,
                             String area, int cate2, int page, int pageSize) {
        addSubscription(ApiService.searchDashi("v1/app.tx.search/dashi.html",
                mod, status, cate1, area, cate2, page, pageSize,
                new ResultCallback<String>() {
                    @Override
                    public void onSuccess(final String response) {
                        // 在后台线程解析列表
                        TaskUtils.execute(new ResultTask<Integer, List<TeacherBean>>() {
                            @Override
                            public List<TeacherBean> doInBackground(Integer integer) {
                                List<TeacherBean> teachers;
                                try {
                                    // response is final so the anonymous task can read it after
                                    // onSuccess returns.
                                    JSONArray arrayResult = new JSONArray(response);
                                    teachers = JsonUtils.parseArray(arrayResult, TeacherBean.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // Malformed text yields an empty list, which onResult shows as
                                    // a normal result. A bad body therefore looks the same as a
                                    // page with no teachers.
                                    teachers = new ArrayList<>();
                                }
                                return teachers;
                            }

                            @Override
                            public void onResult(List<TeacherBean> teacherBeen) {
                                // Receives whatever doInBackground returned: the parsed list or
                                // the empty fallback.
                                mView.showTeachers(teacherBeen);
                            }
                        });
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
