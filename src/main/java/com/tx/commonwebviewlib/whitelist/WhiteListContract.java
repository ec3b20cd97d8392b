/*
 * Defines what the whitelist presenter and its view expect of each other. The view receives the
 * whitelist and plain load errors. It also receives user info, or an error it can retry, together
 * with the JS bridge callback and its id, so the page's request can still be answered.
 */
package com.tx.commonwebviewlib.whitelist;

import com.dh.commonlibrary.base.BaseContract;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.tx.loginmodule.bean.UserData;

import java.util.List;

public interface WhiteListContract {
    interface Presenter<V> extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {
        void showError(int errorCode, String msg);

        void showWhiteList(List<String> list);

        /**
         * 显示用户信息
         *
         * @param userData
         * @param jsCallback
         * @param callbackId
         */
        void showUserInfo(UserData userData, CallBackFunction jsCallback, String callbackId);

        /**
         * 显示 错误并重试
         *
         * @param errorCode
         * @param msg
         * @param jsCallback
         * @param callbackId
         */
        void showErrorAndRetry(int errorCode, String msg, CallBackFunction jsCallback, String callbackId);
    }
}
