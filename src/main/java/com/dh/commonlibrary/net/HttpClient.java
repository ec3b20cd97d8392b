package com.dh.commonlibrary.net;

import android.content.Context;
import android.content.Intent;

import com.dh.commonlibrary.BaseApplication;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 访问应用后台的 HTTP 客户端。
 * 请求在 io 线程执行，结果在主线程回调；返回的 Subscription 取消订阅时同时取消请求。
 * 后台地址来自字符串资源 api_base_url，请求路径（如 "v1/pass.user/info.html"）相对于它。
 */
public class HttpClient {
    private static final String BASE_URL_RES_NAME = "api_base_url";
    private static final String DATA_BLOCK_PATH = "v1/app.block/data.html";
    private static final int SESSION_EXPIRED_CODE = -2;
    private static final String SESSION_EXPIRE_ACTION_SUFFIX = ".session_expire";
    private static final String SESSION_EXPIRE_PERMISSION_SUFFIX = ".permission.SESSION_EXPIRE";
    private static final String ACCESS_TOKEN = "access_token";

    private static volatile HttpClient instance;

    private final OkHttpClient mOkHttpClient;
    private String mExpiredToken;

    private HttpClient() {
        mOkHttpClient = new OkHttpClient();
    }

    public static HttpClient getInstance() {
        if (instance == null) {
            synchronized (HttpClient.class) {
                if (instance == null) {
                    instance = new HttpClient();
                }
            }
        }
        return instance;
    }

    /**
     * GET 请求，params 作为查询参数；回调收到信封中的 data
     */
    public Subscription getQuery(String path, Map<String, Object> params, ResultCallback<String> callback) {
        HttpUrl.Builder urlBuilder = resolve(path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    urlBuilder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = new Request.Builder().url(urlBuilder.build()).get().build();
        return enqueue(request, true, callback);
    }

    /**
     * POST 表单请求，路径可带查询串；回调收到信封中的 data
     */
    public Subscription postForm(String pathWithQuery, Map<String, Object> params, ResultCallback<String> callback) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    formBuilder.add(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        Request request = new Request.Builder().url(resolve(pathWithQuery)).post(formBuilder.build()).build();
        return enqueue(request, true, callback);
    }

    /**
     * 取数据块 blockId（应用 appId）；回调收到完整的响应文本
     */
    public Subscription fetchDataBlock(int blockId, String appId, ResultCallback<String> callback) {
        HttpUrl url = resolve(DATA_BLOCK_PATH).newBuilder()
                .addQueryParameter("blockid", String.valueOf(blockId))
                .addQueryParameter("app_id", appId)
                .build();
        Request request = new Request.Builder().url(url).get().build();
        return enqueue(request, false, callback);
    }

    private HttpUrl resolve(String path) {
        Context context = BaseApplication.getAppContext();
        int resId = context.getResources().getIdentifier(BASE_URL_RES_NAME, "string", context.getPackageName());
        String baseUrl = context.getString(resId);
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null) {
            throw new IllegalStateException("api_base_url is not a valid http url: " + baseUrl);
        }
        HttpUrl url = base.resolve(path);
        if (url == null) {
            throw new IllegalArgumentException("bad request path: " + path);
        }
        return url;
    }

    private Subscription enqueue(final Request request, final boolean unwrap, final ResultCallback<String> callback) {
        final Call call = mOkHttpClient.newCall(request);
        return Observable.fromCallable(new Callable<Reply>() {
            @Override
            public Reply call() {
                return execute(call, unwrap);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnUnsubscribe(new Action0() {
                    @Override
                    public void call() {
                        call.cancel();
                    }
                })
                .subscribe(new Action1<Reply>() {
                    @Override
                    public void call(Reply reply) {
                        if (reply.success) {
                            callback.onSuccess(reply.data);
                            callback.onComplete();
                        } else {
                            String token = tokenOf(request);
                            if (reply.code == SESSION_EXPIRED_CODE && token != null && !token.equals(mExpiredToken)) {
                                // 同一个失效的登录只通知一次（启动时的几个请求会同时遇到）
                                mExpiredToken = token;
                                notifySessionExpired(reply.msg);
                            }
                            callback.onError(reply.code, reply.msg);
                        }
                    }
                });
    }

    /**
     * 带 access_token 的请求被后台告知登录失效时，发出 <包名>.session_expire 广播（extra "msg"，仅持有 <包名>.permission.SESSION_EXPIRE 的接收者收到）
     */
    private static void notifySessionExpired(String msg) {
        Context context = BaseApplication.getAppContext();
        Intent intent = new Intent(context.getPackageName() + SESSION_EXPIRE_ACTION_SUFFIX);
        intent.setPackage(context.getPackageName());
        intent.putExtra("msg", msg);
        context.sendBroadcast(intent, context.getPackageName() + SESSION_EXPIRE_PERMISSION_SUFFIX);
    }

    private static String tokenOf(Request request) {
        String token = request.url().queryParameter(ACCESS_TOKEN);
        if (token != null) {
            return token;
        }
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                if (ACCESS_TOKEN.equals(body.name(i))) {
                    return body.value(i);
                }
            }
        }
        return null;
    }

    private static Reply execute(Call call, boolean unwrap) {
        String body;
        Response response = null;
        try {
            response = call.execute();
            if (!response.isSuccessful()) {
                return Reply.error(response.code(), "HTTP " + response.code() + " " + response.message());
            }
            body = response.body().string();
        } catch (IOException e) {
            return Reply.error(-1, e.getMessage() != null ? e.getMessage() : e.toString());
        } finally {
            if (response != null) {
                response.close();
            }
        }
        if (!unwrap) {
            return Reply.success(body);
        }
        try {
            JSONObject envelope = new JSONObject(body);
            int status = envelope.getInt("status");
            if (status == 1) {
                Object data = envelope.opt("data");
                return Reply.success(data == null ? String.valueOf(JSONObject.NULL) : String.valueOf(data));
            }
            int code = envelope.has("error_code") ? envelope.getInt("error_code") : status;
            return Reply.error(code, envelope.optString("msg"));
        } catch (JSONException e) {
            return Reply.error(-1, "数据解析失败");
        }
    }

    private static final class Reply {
        final boolean success;
        final String data;
        final int code;
        final String msg;

        private Reply(boolean success, String data, int code, String msg) {
            this.success = success;
            this.data = data;
            this.code = code;
            this.msg = msg;
        }

        static Reply success(String data) {
            return new Reply(true, data, 0, null);
        }

        static Reply error(int code, String msg) {
            return new Reply(false, null, code, msg);
        }
    }
}
