/*
 * Declares the callbacks UserPresenter2 drives: added, updated, edited, matched and selected
 * users, three nested address option lists, and separate error callbacks for saving and updating.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.JsonBean;
import com.tx.app.txapp.bean.User;

import java.util.ArrayList;

public interface UserContract2 {
    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {
        void showError(int code, String msg);

        void showUserAdded(User user);

        /**
         * Receives the edited values as passed in, with time still as text.
         */
        void showUserUpdated(int id, String username, String time, int gender, String homeplace, String domicile);

        void showMatchedUser(User matchedUser, User newUser);

        void showUserEdited(User updatedUser);

        void showAddressData(ArrayList<JsonBean> options1Items, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items);

        void showSelectedUser(User user);

        void showUpdateError(int errorOrder, String msg);
    }
}
