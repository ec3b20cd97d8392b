/*
 * Loads the four hot-list data sets through ApiService and hands each to the matching
 * HotListContract.View2 methods. Each loader registers its request with addRequest, sends network
 * errors to that set's error method, and parses a JSON array body into beans with
 * JsonUtils.parseList. For a malformed body, the first three loaders still call the success method
 * with an empty list. loadTeachers parses on a background task and delivers an empty list if
 * parsing fails.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.HotAnswerBean;
import com.tx.app.txapp.bean.HotTeacherBean;
import com.tx.app.txapp.bean.ServerNameBean;
import com.tx.app.txapp.bean.TeacherBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class HotListPresenter extends BasePresenter<HotListContract.View2>
        implements HotListContract.Presenter {
    /**
     * loadHotTeachers and loadHotAnswers call getDataBlocks with the same arguments. They differ
     * only in the bean type they parse and the view methods they call.
     */
    public void loadHotTeachers() {
        String sId = "";
        String sDBlocksOrderType = "";

        addRequest(ApiService.getDataBlocks(sId, sDBlocksOrderType, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showHotTeachersError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    List<HotTeacherBean> hotTeacherBeans
                            = JsonUtils.parseList(jsonArray, HotTeacherBean.class);
                    mView.showHotTeachers(hotTeacherBeans);
                } catch (JSONException e) {
                    // A malformed body reaches the view through the success path as an empty list,
                    // not through showHotTeachersError.
                    e.printStackTrace();
                    mView.showHotTeachers(new ArrayList<HotTeacherBean>());
                }
            }
        }));
    }

    public void loadHotAnswers() {
        String sId = "";
        String sDBlocksOrderType = "";

        addRequest(ApiService.getDataBlocks(sId, sDBlocksOrderType, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showHotAnswersError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    List<HotAnswerBean> hotAnswerBeans
                            = JsonUtils.parseList(jsonArray, HotAnswerBean.class);
                    mView.showHotAnswers(hotAnswerBeans);
                } catch (JSONException e) {
                    // As with hot teachers, a parse failure shows an empty list instead of calling
                    // the error method.
                    e.printStackTrace();
                    mView.showHotAnswers(new ArrayList<HotAnswerBean>());
                }
            }
        }));
    }

    public void loadServerNames() {
        addRequest(ApiService.getServerList(new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showServerNamesError(code, msg);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    List<ServerNameBean> serverNameBeans
                            = JsonUtils.parseList(jsonArray, ServerNameBean.class);
                    mView.showServerNames(serverNameBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows an empty server list instead of calling
                    // showServerNamesError.
                    mView.showServerNames(new ArrayList<ServerNameBean>());
                }
            }
        }));
    }

    /**
     * All filter and paging values are forwarded unchanged to searchDashi; note that pageNumber is
     * an int while pageSize is a string.
     */
    public void loadTeachers(String category, String area, int sex, int pageNumber, String pageSize, int isFree, int filterType, int filterValue) {
        addRequest(ApiService.searchDashi(category, area, sex, pageNumber, pageSize,
                isFree, filterType, filterValue, new ResultCallback<String>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(int code, String msg) {
                mView.showTeachersError(code, msg);
            }

            @Override
            public void onSuccess(final String data) {
                // Parsing the teacher list happens off the main thread, and showTeachers is called
                // from onResult.
                TaskUtils.execute(new ResultTask<Integer, List<TeacherBean>>() {

                    @Override
                    public List<TeacherBean> doInBackground(Integer arg) {
                        // Starting from an empty list means a body that cannot be parsed yields an
                        // empty result instead of null.
                        List<TeacherBean> teacherBeans = new ArrayList<>();
                        try {
                            JSONArray jsonArray = new JSONArray(data);
                            teacherBeans = JsonUtils.parseList(jsonArray, TeacherBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return teacherBeans;
                    }

                    @Override
                    public void onResult(List<TeacherBean> teacherBeans) {
                        mView.showTeachers(teacherBeans);
                    }
                });
            }
        }));
    }
}
