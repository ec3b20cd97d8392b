/*
 * Receives WeChat payment results through IWXAPI.handleIntent and reports each one as a CommonBean
 * posted on the EventBus. It then removes itself from the application's activity list and
 * finishes.
 */
package com.tx.app.txapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dh.commonlibrary.BaseApplication;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tx.app.txapp.bean.CommonBean;

import org.greenrobot.eventbus.EventBus;

//微信支付
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
    private IWXAPI wxApi;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // registerApp is not called here; the intent is handled straight after the API object is
        // created.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with a redelivered intent before it is handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }
    @Override
    public void onReq(BaseReq req) {
    }
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // Codes map as follows: 0 to 15, -2 to 17, and -4 or anything else to 16.
            switch (resp.errCode) {
                case -4:
                    EventBus.getDefault().post(new CommonBean(16));
                    break;
                case -2:
                    EventBus.getDefault().post(new CommonBean(17));
                    break;
                // 支付成功
                case 0:
                    EventBus.getDefault().post(new CommonBean(15));
                    break;
                default:
                    EventBus.getDefault().post(new CommonBean(16));
                    break;
            }
        }
        // Runs for every response type, so even a non-payment response, which posts nothing,
        // closes this screen.
        BaseApplication.getInstance().removeActivity(getClass().getSimpleName());
        finish();
    }
}
