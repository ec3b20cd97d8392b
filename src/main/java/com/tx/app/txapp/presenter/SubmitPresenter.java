/*
 * Sends a feedback form through ApiService.pushFormMessage and registers the subscription. Any
 * success, whatever the body says, calls onSuccess, and errors pass their code and message to
 * showSubmitError.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.app.txapp.api.ApiService;

public class SubmitPresenter extends BasePresenter<SubmitContract.SubmitView> implements SubmitContract.SubmitPresenterApi {

    /**
     * title and content are ints and go to the API unchanged, together with reason and modelName.
     */
    public void submitFeedback(int title, int content, String reason, String modelName) {

        addSubscription(ApiService.pushFormMessage(title, content, reason, modelName, new ResultCallback<String>() {

            @Override
            public void onSuccess(String info) {
                view.onSuccess();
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
}
