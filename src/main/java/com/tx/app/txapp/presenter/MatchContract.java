/*
 * Declares the callbacks a match screen implements: a list of matches, the server names together
 * with the matches they were loaded for, and one match result with its server, each paired with an
 * error callback taking a code and a message.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.MatchBean;
import com.tx.app.txapp.bean.MatchResultBean;
import com.tx.app.txapp.bean.ServerNameBean;

import java.util.List;

public interface MatchContract {
    interface Presenter extends BaseContract.Presenter {
    }

    interface View2 extends BaseContract.View {
        void showMatches(List<MatchBean> matches);

        void showMatchesError(int errorOrder, String errorMessage);

        void showServerNames(List<ServerNameBean> serverNames, List<MatchBean> matches);

        void showServerNamesError(int errorOrder, String errorMessage);

        void showMatchResult(MatchResultBean matchResult, ServerNameBean serverNameBean);

        void showMatchResultError(int errorOrder, String errorMessage);

    }
}
