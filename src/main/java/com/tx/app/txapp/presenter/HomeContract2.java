/*
 * Declares a view/presenter contract pair: a presenter interface that adds nothing to the base
 * presenter contract, and a view interface whose callbacks report user data, success-flagged
 * results with messages, error codes, loading state and birth-time messages with timestamps.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.loginmodule.bean.UserData;

public interface HomeContract2 {

    /**
     * Adds no methods, so an implementer only has to satisfy BaseContract.Presenter.
     */
    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void showUser(UserData userData);

        void showCheckResult(boolean success, String message, String result);

        /**
         * The order here is result then username.
         */
        void showLoginResult(boolean success, String message, String result, String username);

        /**
         * The order differs from showLoginResult: username comes before result, followed by a
         * timestamp.
         */
        void showRegisterResult(boolean success, String message, String username, String result, long timestamp);

        void showLoading();

        void hideLoading();

        void showError(int code, String message);

        void showBindResult(boolean success, String message, String result);

        void showUnbindError(int code, String message);

        void showPushError(int code, String message);

        void showServerUser(UserData userData);

        void showCreateError(int code, String message);

        void showEditError(int code, String message);

        void showDeleteError(int code, String message);

        void showServerError(int code, String message);

        void showReviewError(int code, String message);

        void showFfsmError(int code, String message);

        void showBirthTime(String message, long timestamp);

        void showBirthTimeWithLocation(String message, String result, long timestamp);

    }
}
