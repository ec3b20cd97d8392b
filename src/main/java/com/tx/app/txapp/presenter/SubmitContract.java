/*
 * Declares a view that is told either that a submission succeeded or the error code and message,
 * plus an empty presenter contract.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;

public interface SubmitContract {

    interface SubmitView extends BaseContract.View {
        void onSuccess();

        void showSubmitError(int code, String error);
    }

    interface SubmitPresenterApi extends BaseContract.Presenter {
    }
}
