/*
 * Submits a verification through ApiService.perfectOrder and tells the VerifyContract.View2 view
 * whether the server accepted it.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.app.txapp.api.ApiService;

public class VerifyPresenter extends BasePresenter<VerifyContract.View2> implements VerifyContract.Presenter {

    public void verify(final String first, final String token, final String hash, int uid, String type) {
        //认证
        addRequest(ApiService.perfectOrder(first, token, hash, uid, type, new ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    // Boolean.valueOf yields true only for "true" in any letter case. The first
                    // and token arguments are echoed back as the view's code and pass; hash is
                    // not. An exception while handling the reply reports -2.
                    boolean isRight = Boolean.valueOf(data);
                    view.onVerified(isRight, first, token);
                } catch (Exception e) {
                    view.onError(-2, "数据出错啦");
                }

            }

            @Override
            public void onError(int code, String msg) {
                view.onError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
