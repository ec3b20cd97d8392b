package com.tx.loginmodule.api;

import com.dh.commonlibrary.net.HttpClient;
import com.dh.commonlibrary.net.ResultCallback;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;

/**
 * Static wrappers for the pass.* endpoints. Each builds a fresh map, except saveOtherInfo and
 * editUserInfo, which add to the caller's map.
 */
public class UserApi {

    /**
     * 注册
     *
     * @param username   用户名
     * @param password   密码
     * @param pwdConfirm 确认密码
     * @param isAuto     是否自动登录(1/0)
     * @param mobile     手机号
     * @param callback   网络回调
     * @return
     */
    public static Subscription register(int appId, String username, String password, String pwdConfirm, int isAuto, String mobile, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);
        params.put("password", password);
        params.put("mobile", mobile);
        params.put("pwdconfirm", pwdConfirm);
        // isAuto is sent as 1 or 0 under the key "aulogin".
        params.put("aulogin", isAuto);

        return postSignedRequest(appId,"v1/pass.user/register.html", params, callback);
    }


    /**
     * 第三方绑定验证
     *
     * @param openid   第三方id
     * @param type     第三方类型(QQ、微信、微博)
     * @param callback 网络回调
     * @return
     */
    public static Subscription loginByOpenId(int appId, String openid, String type, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        // "appid" carries the third-party type (QQ, WeChat, Weibo). It is separate from the
        // numeric "app_id" that getRequest adds.
        params.put("appid", type);

        return getRequest(appId,"v1/pass.login/authorize.html", params, callback);
    }

    /**
     * 绑定第三方openid
     *
     * @param accessToken token
     * @param openid      第三方openid
     * @param type        第三方类型(QQ、微信、微博)
     * @param callback    网络回调
     * @return
     */
    public static Subscription bindOpenId(int appId, String accessToken, String openid, String type, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("openid", openid);
        params.put("appid", type);
        params.put("access_token", accessToken);

        return getRequest(appId,"v1/pass.authorize/bind.html", params, callback);
    }

    /**
     * 请求用户信息
     *
     * @param accessToken token
     * @param callback    网络回调
     * @return
     */
    public static Subscription getUserInfo(int appId, String accessToken, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);

        return getRequest(appId,"v1/pass.user/info.html", params, callback);
    }

    /**
     * 验证验证码
     *
     * @param captcha  验证码
     * @param phone    手机号
     * @param callback 网络回调
     * @return
     */
    public static Subscription loginByMobileCaptcha(int appId, String captcha, String phone, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("captcha", captcha);
        params.put("mobile", phone);

        return getRequest(appId,"v1/pass.login/mobile.html", params, callback);
    }


    /**
     * 修改头像
     *
     * @param accessToken token
     * @param data        base64转码后的图片
     * @param callback    网络回调
     * @return
     */
    public static Subscription uploadAvatar(int appId, String accessToken, String data, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("data", data);

        return postSignedRequest(appId,"v1/pass.avatar/base64.html", params, callback);
    }

    /**
     * 修改密码
     *
     * @param accessToken token
     * @param newPassword 密码
     * @param pwdConfirm  确认密码
     * @param callback    网络回调
     * @return
     */
    public static Subscription changePassword(int appId, String accessToken, String newPassword, String pwdConfirm, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("password", newPassword);
        params.put("pwdconfirm", pwdConfirm);

        return postSignedRequest(appId,"v1/pass.user/password.html", params, callback);
    }

    /**
     * 发送验证码
     *
     * @param phone    手机号
     * @param callback 网络回调
     * @return
     */
    public static Subscription sendVerificationCode(int appId, String phone, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // The SMS template id is fixed for every caller.
        params.put("template", "16098");

        return getRequest(appId,"v1/pass.login/sendVerificationCode.html", params, callback);
    }

    /**
     * 校验验证码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callback 网络回调
     * @return
     */
    public static Subscription checkVerificationCode(int appId, String phone, String code, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        // String.valueOf(Object) turns a null code into the text "null".
        // checkVerificationCodeValue passes code as is.
        params.put("code", String.valueOf(code));

        return getRequest(appId,"v1/pass.login/verificationCheck.html", params, callback);
    }

    /**
     * 验证手机号是否已注册
     *
     * @param phone    手机号
     * @param callback 网络回调
     * @return
     */
    public static Subscription checkMobileRegistered(int appId, String phone, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", phone);

        return getRequest(appId,"v1/pass.verification/mobile.html", params, callback);
    }

    /**
     * 校验验证码
     *
     * @param phone    手机号
     * @param code     验证码
     * @param callback 网络回调
     * @return
     */
    public static Subscription checkVerificationCodeValue(int appId, String phone, String code, ResultCallback<String> callback) {
        // Same endpoint as checkVerificationCode, but the code goes into the map unconverted, so
        // null stays null.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);

        return getRequest(appId,"v1/pass.login/verificationCheck.html", params, callback);
    }

    /**
     * 验证用户是否已注册
     *
     * @param username 用户名
     * @param callback 网络回调
     * @return
     */
    public static Subscription checkUsernameTaken(int appId, String username, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("username", username);

        return getRequest(appId,"v1/pass.verification/username.html", params, callback);
    }

    /**
     * 验证第三方是否已绑定
     *
     * @param accessToken token
     * @param type        (appid，第三方类型QQ、微信、微博)
     * @param callback    网络回调
     * @return
     */
    public static Subscription isAppIdBound(int appId, String accessToken, String type, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("appid", type);

        return getRequest(appId,"v1/pass.helper/isAppIdBind.html", params, callback);
    }

    /**
     * 解绑第三方
     *
     * @param accessToken token
     * @param openid      第三方id
     * @param type        第三方类型(QQ、微信、微博)
     * @param callback    网络回调
     * @return
     */
    public static Subscription unbindOpenId(int appId, String accessToken, String openid, String type, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);
        params.put("openid", openid);
        params.put("appid", type);

        return getRequest(appId,"v1/pass.authorize/unBind.html", params, callback);
    }

    /**
     * 根据appid 获取其他信息
     *
     * @param accessToken
     * @param callback
     * @return
     */
    public static Subscription getOtherInfo(int appId, String accessToken, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);

        return getRequest(appId,"v1/pass.other/info.html", params, callback);
    }

    /**
     * 保存其他信息
     *
     * @param accessToken
     * @param params
     * @param callback
     * @return
     */
    public static Subscription saveOtherInfo(int appId, String accessToken, Map<String, Object> params, ResultCallback<String> callback) {
        // The caller's map is changed: access_token, app_id and request_time are added to it.
        params.put("access_token", accessToken);

        return postSignedRequest(appId,"v1/pass.other/save.html", params, callback);
    }

    /**
     * 编辑用户信息
     *
     * @param accessToken token
     * @param params      请求参数
     * @param callback    网络回调
     * @return
     */
    public static Subscription editUserInfo(int appId, String accessToken, Map<String, Object> params, ResultCallback<String> callback) {
        // The caller's map is changed here too, so a reused map keeps these keys.
        params.put("access_token", accessToken);

        return postSignedRequest(appId,"v1/pass.user/edit.html", params, callback);
    }

    /**
     * 退出登录
     *
     * @param accessToken token
     * @param callback    网络回调
     * @return
     */
    public static Subscription logout(int appId, String accessToken, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", accessToken);

        return postSignedRequest(appId,"v1/pass.login/logout.html", params, callback);
    }

    /**
     * app_id is added as a String and overwrites any app_id already in the map.
     */
    public static Subscription getRequest(int appId, String url, Map<String, Object> params, ResultCallback callback) {
        params.put("app_id", String.valueOf(appId));
        return HttpClient.getInstance().getQuery(url, params, callback);
    }

    /**
     * app_id and request_time are sent in the form body and also in the query string. Both use the
     * same requestTime value, so the two copies always match.
     */
    public static Subscription postSignedRequest(int appId, String url, Map<String, Object> params, ResultCallback callback) {
        params.put("app_id", String.valueOf(appId));
        // Seconds, not milliseconds. For example, 1,700,000,000,123 ms becomes 1,700,000,000.
        long requestTime = System.currentTimeMillis() / 1000;
        params.put("request_time", String.valueOf(requestTime));
        StringBuilder urlBuilder = new StringBuilder();
        // The query is appended with "?", so url must not already contain a query string.
        urlBuilder.append(url).append("?").append("app_id=").append(appId).append("&request_time=").append(requestTime);
        return HttpClient.getInstance().postForm(urlBuilder.toString(), params, callback);
    }
}
