package com.tx.commonwebviewlib.whitelist;

import com.dh.commonlibrary.mvp.contract.IBasePresenter;
import com.dh.commonlibrary.mvp.contract.IBaseView;
import com.github.lzyzsd.jsbridge.d;
import com.tx.loginmodule.bean.UserData;

import java.util.List;

public interface WhiteListContract {
    interface Presenter<V> extends IBasePresenter<V> {

    }

    interface View2 extends IBaseView {
        void showError(int errorCode, String msg);

        void showWhiteList(List<String> list);

        /**
         * 显示用户信息
         *
         * @param userData
         * @param jsCallback
         * @param callbackId
         */
        void showUserInfo(UserData userData, d jsCallback, String callbackId);

        /**
         * 显示 错误并重试
         *
         * @param errorCode
         * @param msg
         * @param jsCallback
         * @param callbackId
         */
        void showErrorAndRetry(int errorCode, String msg, d jsCallback, String callbackId);
    }
}
