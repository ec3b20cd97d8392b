/*
 * Loads match data for a MatchContract.View2 through three independent ApiService requests, each
 * registered with addSubscription and answered on the view. The two list loads parse the JSON
 * array response in a TaskUtils background task and deliver it in the task's onResult. The match
 * result is parsed directly in the success callback. Arguments that are not sent to the server
 * (the matches list and the chosen ServerNameBean) are handed back unchanged with the result, so a
 * caller can carry context from one load into the next. Network failures reach the matching error
 * callback with their code and message.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.dh.commonutilslib.TaskUtils;
import com.dh.commonutilslib.task.ResultTask;
import com.google.gson.Gson;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.MatchBean;
import com.tx.app.txapp.bean.MatchResultBean;
import com.tx.app.txapp.bean.ServerNameBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MatchPresenter extends BasePresenter<MatchContract.View2> implements MatchContract.Presenter {
    public void loadMatches() {
        addSubscription(ApiService.getDataBlocks("", "", new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                TaskUtils.execute(new ResultTask<Integer, List<MatchBean>>() {
                    @Override
                    public List<MatchBean> doInBackground(Integer integer) {
                        List<MatchBean> array;
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            array = JsonUtils.parseList(jsonArray, MatchBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A response that is not a JSON array is logged and replaced by an
                            // empty list, so the view gets showMatches with no items rather than
                            // showMatchesError.
                            array = new ArrayList<>();
                        }
                        return array;
                    }

                    @Override
                    public void onResult(List<MatchBean> result) {
                        mView.showMatches(result);
                    }
                });
            }

            @Override
            public void onError(int errorOrder, String errorMessage) {
                mView.showMatchesError(errorOrder, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * matches is not part of the request; it only rides along to showServerNames.
     */
    public void loadServerNames(String username, final List<MatchBean> matches) {
        addSubscription(ApiService.getServerNames(username, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                TaskUtils.execute(new ResultTask<Integer,List<ServerNameBean>>() {
                    @Override
                    public List<ServerNameBean> doInBackground(Integer integer) {
                        List<ServerNameBean> serverNames;
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            serverNames = JsonUtils.parseList(jsonArray, ServerNameBean.class);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Same fallback as loadMatches: unparsable JSON yields an empty list,
                            // not showServerNamesError.
                            serverNames = new ArrayList<>();
                        }
                        return serverNames;
                    }

                    @Override
                    public void onResult(List<ServerNameBean> result) {
                        mView.showServerNames(result,matches);
                    }
                });
            }

            @Override
            public void onError(int errorOrder, String errorMessage) {
                mView.showServerNamesError(errorOrder, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    public void loadMatchResult(final String matchUrl, final ServerNameBean serverName) {
        addSubscription(ApiService.getTagInfo(matchUrl, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String response) {
                // Unlike the list loads, parsing runs in the callback itself rather than in a
                // TaskUtils task; Gson returns null for an empty response, and that null reaches
                // showMatchResult as the bean.
                Gson gson = new Gson();
                MatchResultBean parsedBean = gson.fromJson(response, MatchResultBean.class);
                mView.showMatchResult(parsedBean, serverName);
            }

            @Override
            public void onError(int errorOrder, String errorMessage) {
                mView.showMatchResultError(errorOrder, errorMessage);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
