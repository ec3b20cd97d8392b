/*
 * Loads one order by its id through ApiService.getUserOrder and passes the reply to the view,
 * after OrderDataUtils.parseOrderInfo has parsed it.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BasePresenter;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.data.OrderDataUtils;

public class OrderDetailPresenter extends BasePresenter<OrderDetailContract.View2> implements OrderDetailContract.Presenter {
    public void loadOrderInfo(String roId) {
        addRequest(ApiService.getUserOrder(roId, new ResultCallback<String>() {
            @Override
            public void onSuccess(final String data) {
                view.showOrderInfo(OrderDataUtils.parseOrderInfo(data));
            }

            @Override
            public void onError(int code, final String msg) {
                // Failures are forwarded with their code and message unchanged; parsing happens
                // only on the success path.
                view.onError(code, msg);
            }

            @Override
            public void onComplete() {

            }
        }));
    }
}
