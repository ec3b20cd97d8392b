/*
 * Declares the scan contract. The presenter loads a scan result from a URL with parameters and
 * verifies an order code, while the view receives the parsed ScanData, errors, and a finished
 * signal.
 */
package com.tx.app.txapp.presenter;

import com.dh.commonlibrary.base.BaseContract;
import com.tx.app.txapp.bean.ScanData;

import java.util.Map;

public interface ScanContract {

    interface Presenter extends BaseContract.Presenter {
        void loadScanResult(String url, Map<String, String> params);

        void verifyResult(String orderCode, int type);
    }

    interface View2 extends BaseContract.View {


        void showScanResult(ScanData object);

        void onError(int code, String msg);

        void onScanError(int type, String msg);

        void onScanFinished(boolean isButton, int type);
    }
}
