/*
 * Receives WeChat SDK responses, mainly login authorization results, by handing each delivered
 * intent to IWXAPI.handleIntent with itself as the handler. onResp closes the loading dialog and
 * reacts to the response. It then removes itself from the application's activity list and
 * finishes, so every response closes this screen.
 */
package com.tx.app.txapp.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.baidu.mobstat.IIgnoreAutoTrace;
import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonlibrary.BaseApplication;
import com.dh.commonutilslib.SpUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tx.app.txapp.bean.WxBean;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IIgnoreAutoTrace, IWXAPIEventHandler {
    private IWXAPI wxApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //创建一个IWXAPI对象
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        //通过appid把第三方注册到微信里面
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest delivery when an existing instance is
        // reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }
    @Override
    public void onResp(BaseResp baseResp) {
        LoadingDialogUtil.dismiss();//取消等待
        // Other auth error codes match no case and close the screen without a message or a stored
        // code.
        if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    //拒绝授权
                    Toast.makeText(this,"登录取消",Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    //用户取消
                    Toast.makeText(this,"登录取消",Toast.LENGTH_LONG).show();
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    //用户同意
                    SendAuth.Resp authResp = (SendAuth.Resp)baseResp;
                    // The authorization code is only stored under wxcode; nothing is posted for it
                    // here.
                    SpUtils.getInstance().putString("wxcode",authResp.code);
                    break;
            }
        }else {
            // Any non-authorization response, whatever its error code, posts a new WxBean.
            EventBus.getDefault().post(new WxBean());
        }
        BaseApplication.getInstance().removeActivity(getClass().getSimpleName());
        finish();
    }
}
