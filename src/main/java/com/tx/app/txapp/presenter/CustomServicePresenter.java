/*
 * Loads a list of customer-service handle items from the data-block endpoint chosen by mod and act
 * and hands it to the view. The response must be a JSON array, and JsonUtils turns each element
 * into a CustomServiceHandleBean.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.JsonUtils;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.CustomServiceHandleBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CustomServicePresenter extends BasePresenter<CustomServiceContract.View2>
        implements CustomServiceContract.Presenter {

    @Override
    public void loadCsHandleItems(String mod, String act) {
        addSubscription(ApiService.getDataBlocks(mod, act, new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONArray arrayResult = new JSONArray(response);
                    List<CustomServiceHandleBean> csBeans
                            = JsonUtils.parseArray(arrayResult, CustomServiceHandleBean.class);
                    mView.showServiceHandles(csBeans);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A body that is not a JSON array is shown as an empty list rather than
                    // reported through showError.
                    mView.showServiceHandles(new ArrayList<CustomServiceHandleBean>());
                }

            }

            @Override
            public void onError(int code, String error) {
                // The view's error method takes the code as text, so code 500 arrives as "500".
                mView.showError(String.valueOf(code), error);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
