/*
 * Declares the user-info view and the presenter operations that drive it. The presenter loads the
 * selected user and service-item lists with an isCache flag, queries bazi data for a user and city
 * code, and looks up or adds users on the server. The view has separate callbacks for loaded,
 * saved and updated users and lists, plus an error method for user loads and one for list loads.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.User;

import java.util.List;

public interface UserInfoContract {

    interface UserInfoView extends BaseContract.View {
        void showUser(User user);

        void showUserError(int code, String error);

        void showUserBazi(User user, BaziJuheData baziJuheData);

        void showUserList(List<BaseCSItem> result);

        void showLoadError(int code, String error);

        void showSavedUser(User user);

        void showSavedList(List<BaseCSItem> savedUsers);

        void showUpdatedUser(User user);
    }

    interface UserInfoPresenterApi extends BaseContract.Presenter {
        void loadSelectedUser();

        void loadCsList(String version, String key, boolean isCache);

        void loadOtherCsList(String version, String key, boolean isCache);

        void queryBazi(User user, String cityCode);

        void loadFirstServerUser(int type, int page);

        void queryUserServerId(String username, int uid);

        void addServerUser(int uid);
    }
}
