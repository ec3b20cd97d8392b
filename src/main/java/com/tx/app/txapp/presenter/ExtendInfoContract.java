/*
 * Declares the contract between the extended profile screen and its presenter. The presenter
 * interface adds no methods. The view gets a success callback for each request kind, such as
 * avatar upload, open id lookup, bind, unbind, field saving and user loading, and each of these
 * except the city data has a matching error callback.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.ExtendItem;
import com.tx.app.txapp.bean.ExtendUserInfo;
import com.tx.app.txapp.bean.JsonBean;
import com.tx.loginmodule.bean.UserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface ExtendInfoContract {

    interface Presenter extends BaseContract.Presenter {

    }

    interface View2 extends BaseContract.View {

        void showError(int code, String msg);

        void showUserInfo(ExtendUserInfo userInfo);

        void showUrl(String url);

        /**
         * Called once per app id checked; an unbound app id arrives with uid 0 and a null open id.
         */
        void showUserOpenId(String key, int uid, String openId);

        void showBindResult(String appId, String openId, String accessToken);

        void showMapSaveResult(String accessToken, Map<String, Object> map);

        /**
         * Receives the province list plus two lists at matching indexes: each province's city
         * names, and each city's district names, for three-level selection.
         */
        void showCityData(ArrayList<JsonBean> jsonBeans, ArrayList<ArrayList<String>> options2Items, ArrayList<ArrayList<ArrayList<String>>> options3Items);

        void showExtendItems(List<ExtendItem> extendItems);

        void showUnbindResult(boolean success, String appId, String openId);

        void showUrlError(int code, String msg);

        void showOpenIdError(int code, String msg);

        void showUid(int uid);

        void showUnbindError(int code, String msg);

        void showBindError(int code, String msg);

        void showExtendSaveError(int code, String msg);

        void showQueryError(int code, String msg);

        void showMapError(int code, String msg);

        void showUserError(int code, String msg);

        void showUser(UserData userInfo);
    }
}
