/*
 * User management contract: showUsers carries isLocal, which UserPresenter sets true for users
 * read from the local store and false for the server list. Separate callbacks cover deletion,
 * selection and switching.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.User;

import java.util.List;

/**
 * 用户管理的Contract
 */
public interface UserContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void showUsers(List<User> users, boolean isLocal);

        void showError(int code, String error);

        void showUsersError(int code, String error);

        void showUserDeleted(User user);

        void showUserSelected(User user);

        void showUserSwitched(User user);
    }
}
