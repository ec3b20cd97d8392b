package com.tx.app.txapp.api;

import com.dh.commonlibrary.net.HttpClient;
import com.dh.commonlibrary.net.ResultCallback;
import com.tx.app.txapp.bean.User;
import com.tx.loginmodule.session.UserSession;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;

/**
 * 应用业务接口（数据块、问师、客户资料、八字、订单、支付）。
 * 读取用 GET（getQuery），提交用表单 POST（postForm）；每个请求带 app_id=25，已登录时带 access_token。
 * 回调 onSuccess 收到的是返回结果中 data 部分的文本。
 */
public class ApiService {

    private static final int APP_ID = 25;

    /**
     * 数据块列表（首页/问师 banner、入口、热门等）
     *
     * @param blockId 数据块id
     * @param count   条数
     */
    public static Subscription getDataBlocks(String blockId, String count, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("blockid", blockId);
        params.put("limit", count);
        return getRequest("v1/app.block/data.html", params, callback);
    }

    /**
     * 数据块列表（支付方式等），同 getDataBlocks
     */
    public static Subscription getDataBlocksByLimit(String blockId, String count, ResultCallback<String> callback) {
        return getDataBlocks(blockId, count, callback);
    }

    /**
     * 数据块列表（黄历页），同 getDataBlocks
     */
    public static Subscription getDataBlockListByLimit(String blockId, String count, ResultCallback<String> callback) {
        return getDataBlocks(blockId, count, callback);
    }

    /**
     * 问师动态公告
     */
    public static Subscription getWenshiNotice(ResultCallback<String> callback) {
        return getRequest("v1/app.tx/wenshiNotice.html", new HashMap<String, Object>(), callback);
    }

    /**
     * 搜索大师
     *
     * @param path     搜索接口路径（dashi / globals）
     * @param keyword  关键字，null 或空为不限
     * @param serverId 服务分类id，-1 为不限
     * @param gender   性别，-1 为不限
     * @param tag      标签，null 或空为不限
     * @param sortType 排序方式，-1 为默认
     * @param page     页码
     * @param pageSize 每页条数
     */
    public static Subscription searchDashi(String path, String keyword, int serverId, int gender, String tag,
                                           int sortType, int page, int pageSize, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        if (keyword != null && keyword.length() > 0) {
            params.put("keyword", keyword);
        }
        params.put("sid", serverId);
        params.put("gender", gender);
        if (tag != null && tag.length() > 0) {
            params.put("tag", tag);
        }
        params.put("sort", sortType);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return getRequest(path, params, callback);
    }

    /**
     * 服务分类列表
     */
    public static Subscription getServerList(ResultCallback<String> callback) {
        return getRequest("v1/app.tx/serverList.html", new HashMap<String, Object>(), callback);
    }

    /**
     * 服务分类名称
     *
     * @param sids 逗号分隔的服务分类id
     */
    public static Subscription getServerNames(String sids, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("sids", sids);
        return getRequest("v1/app.tx/serverNames.html", params, callback);
    }

    /**
     * 标签说明
     *
     * @param tag 标签名
     */
    public static Subscription getTagInfo(String tag, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tag", tag);
        return getRequest("v1/app.tx/tagInfo.html", params, callback);
    }

    /**
     * 大师详情
     *
     * @param masterId 大师id
     */
    public static Subscription getDashi(int masterId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", masterId);
        return getRequest("v1/app.tx/dashi.html", params, callback);
    }

    /**
     * 大师的评价列表
     */
    public static Subscription getReviewList(int masterId, int page, int pageSize, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", masterId);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return getRequest("v1/app.tx/reviewList.html", params, callback);
    }

    /**
     * 评价标签
     */
    public static Subscription getReviewTags(ResultCallback<String> callback) {
        return getRequest("v1/app.tx/reviewTags.html", new HashMap<String, Object>(), callback);
    }

    /**
     * 提交评价
     *
     * @param masterId  大师id
     * @param orderId   订单id
     * @param serversId 服务id
     * @param content   评价内容
     * @param rating    评分
     * @param tags      逗号分隔的标签id
     */
    public static Subscription sendReview(int masterId, int orderId, String serversId, String content,
                                          String rating, String tags, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("reid", masterId);
        params.put("order_id", orderId);
        params.put("servers_id", serversId);
        params.put("content", content);
        params.put("score", rating);
        params.put("tags", tags);
        return postRequest("v1/app.tx/sendReview.html", params, callback);
    }

    /**
     * 客户资料列表
     */
    public static Subscription getUserDataList(int page, int pageSize, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pagesize", pageSize);
        return getRequest("v1/app.tx/userDataList.html", params, callback);
    }

    /**
     * 单个客户资料
     *
     * @param serverUserId 客户资料id
     */
    public static Subscription getUserData(int serverUserId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", serverUserId);
        return getRequest("v1/app.tx/userData.html", params, callback);
    }

    /**
     * 新增客户资料，成功返回新资料id
     *
     * @param time 出生时间 yyyy-MM-dd HH:mm
     */
    public static Subscription addUserData(String username, String time, int gender, String homeplace,
                                           String domicile, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        putUserData(params, username, time, gender, homeplace, domicile);
        return postRequest("v1/app.tx/addUserData.html", params, callback);
    }

    /**
     * 修改客户资料
     */
    public static Subscription editUserData(int id, String username, String time, int gender, String homeplace,
                                            String domicile, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        putUserData(params, username, time, gender, homeplace, domicile);
        return postRequest("v1/app.tx/editUserData.html", params, callback);
    }

    /**
     * 删除客户资料
     */
    public static Subscription deleteUserData(int id, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        return postRequest("v1/app.tx/deleteUserData.html", params, callback);
    }

    /**
     * 上传旧版本的本地客户资料，返回 {本地用户名: 资料id}
     */
    public static Subscription mergeUserData(List<User> users, ResultCallback<String> callback) {
        JSONArray array = new JSONArray();
        try {
            for (User user : users) {
                JSONObject object = new JSONObject();
                object.put("username", user.getUsername());
                object.put("time", user.getTime() / 1000L);
                object.put("gender", user.getGender());
                object.put("homeplace", user.getHomeplace());
                object.put("domicile", user.getDomicile());
                array.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("data", array.toString());
        return postRequest("v1/app.tx/mergeUserData.html", params, callback);
    }

    /**
     * 把旧版本的本地订单归到当前账号
     *
     * @param orderSns 逗号分隔的订单号
     */
    public static Subscription updateUserDataIndex(String orderSns, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSns);
        return postRequest("v1/app.tx/updateUserDataIndex.html", params, callback);
    }

    /**
     * 八字命盘与运势
     *
     * @param birthSeconds 出生时间（秒）
     * @param sex          性别
     * @param today        当天 yyyy-MM-dd
     * @param sections     逗号分隔的内容（base,bazi,xingge,yunshiday,yunshiyue,liunian,shiniandy）
     */
    public static Subscription getBaziFortune(String birthSeconds, String sex, String today, String sections,
                                              ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("time", birthSeconds);
        params.put("sex", sex);
        params.put("date", today);
        params.put("type", sections == null ? "" : sections);
        return getRequest("v1/app.tx/baziFortune.html", params, callback);
    }

    /**
     * 是否已购买该客户资料的八字服务
     */
    public static Subscription checkTxAccess(int serverUserId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("tx_uid", serverUserId);
        return getRequest("v1/app.tx/checkAccess.html", params, callback);
    }

    /**
     * 创建八字服务订单
     *
     * @param birth     出生时间 yyyy-MM-dd HH:mm
     * @param bid       业务类型
     * @param serversId 服务id
     */
    public static Subscription createOrderWithBuyer(String buyName, int gender, String birth, int bid, int serversId,
                                                    ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("buy_name", buyName);
        params.put("buy_gender", gender);
        params.put("buy_birthday", birth);
        params.put("bid", bid);
        params.put("servers_id", serversId);
        return postRequest("v1/app.tx/createOrder.html", params, callback);
    }

    /**
     * 创建问师订单
     *
     * @param masterId  大师id
     * @param serviceId 服务项id
     */
    public static Subscription createOrder(int bid, int masterId, int serviceId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("bid", bid);
        params.put("reid", masterId);
        params.put("servers_id", serviceId);
        return postRequest("v1/app.tx/createOrder.html", params, callback);
    }

    /**
     * 订单详情
     */
    public static Subscription getUserOrder(String orderSn, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSn);
        return getRequest("v1/app.tx/order.html", params, callback);
    }

    /**
     * 订单列表
     *
     * @param payStatus 支付状态，0 未支付，-1 不限
     * @param status    订单状态，-2 不限
     */
    public static Subscription getUserOrderList(int payStatus, int status, int page, int pageSize,
                                                ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pay_status", payStatus);
        params.put("status", status);
        params.put("page", page);
        params.put("pagesize", pageSize);
        return getRequest("v1/app.tx/orderList.html", params, callback);
    }

    /**
     * 删除订单
     */
    public static Subscription deleteOperateOrder(String orderSn, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSn);
        return postRequest("v1/app.tx/deleteOrder.html", params, callback);
    }

    /**
     * 发起支付：微信返回 {"payinfo":{...}}，支付宝返回订单串
     *
     * @param title     订单标题
     * @param payType   支付方式
     * @param business  业务类型
     * @param relation  订单关联id
     * @param money     金额
     * @param price     原价
     * @param returnUrl 支付完成后返回的页面
     */
    public static Subscription launchPayment(String title, String payType, int business, String relation, float money,
                                             float price, String returnUrl, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("paytype", payType);
        params.put("business", business);
        params.put("relation", relation);
        params.put("money", money);
        params.put("price", price);
        params.put("return_url", returnUrl);
        return postRequest("v1/app.tx/pay.html", params, callback);
    }

    /**
     * 把订单关联到当前账号
     *
     * @param orderSns 逗号分隔的订单号
     */
    public static Subscription bindOrder(String orderSns, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSns);
        return postRequest("v1/app.tx/bindOrder.html", params, callback);
    }

    /**
     * 完善订单资料
     *
     * @param orderSn  订单号
     * @param buyName  姓名
     * @param birth    出生时间 yyyy-MM-dd HH:mm
     * @param gender   性别
     * @param question 所问的事
     */
    public static Subscription perfectOrder(String orderSn, String buyName, String birth, int gender, String question,
                                            ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderSn);
        params.put("buy_name", buyName);
        params.put("buy_birthday", birth);
        params.put("buy_gender", gender);
        params.put("question", question);
        return postRequest("v1/app.tx/perfectOrder.html", params, callback);
    }

    /**
     * 我的服务记录
     *
     * @param kind   记录类别
     * @param status 状态，-1 不限
     */
    public static Subscription getMyFfsm(int kind, int status, int page, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("kind", kind);
        params.put("status", status);
        params.put("page", page);
        return getRequest("v1/app.tx/myFfsm.html", params, callback);
    }

    /**
     * 订单的支付信息
     */
    public static Subscription getPayInfo(String orderNo, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderNo);
        return getRequest("v1/app.tx/payInfo.html", params, callback);
    }

    /**
     * 服务记录对应的订单详情
     */
    public static Subscription getFfsmOrderInfo(String orderNo, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", orderNo);
        return getRequest("v1/app.tx/ffsmOrder.html", params, callback);
    }

    /**
     * 删除服务记录
     */
    public static Subscription deleteFfsmUser(String dataId, ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("order_sn", dataId);
        return postRequest("v1/app.tx/deleteFfsm.html", params, callback);
    }

    /**
     * 意见反馈
     */
    public static Subscription pushFormMessage(int title, int content, String reason, String modelName,
                                               ResultCallback<String> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("content", content);
        params.put("reason", reason);
        params.put("model", modelName);
        return postRequest("v1/app.tx/feedback.html", params, callback);
    }

    private static void putUserData(Map<String, Object> params, String username, String time, int gender,
                                    String homeplace, String domicile) {
        params.put("buy_name", username);
        params.put("buy_birthday", time);
        params.put("buy_gender", gender);
        params.put("homeplace", homeplace == null ? "" : homeplace);
        params.put("domicile", domicile == null ? "" : domicile);
    }

    private static void putCommonParams(Map<String, Object> params) {
        params.put("app_id", String.valueOf(APP_ID));
        String token = UserSession.getInstance().getToken();
        if (token != null && token.length() > 0) {
            params.put("access_token", token);
        }
    }

    private static Subscription getRequest(String path, Map<String, Object> params, ResultCallback<String> callback) {
        putCommonParams(params);
        return HttpClient.getInstance().getQuery(path, params, callback);
    }

    private static Subscription postRequest(String path, Map<String, Object> params, ResultCallback<String> callback) {
        putCommonParams(params);
        long requestTime = System.currentTimeMillis() / 1000;
        params.put("request_time", String.valueOf(requestTime));
        return HttpClient.getInstance().postForm(path + "?app_id=" + APP_ID + "&request_time=" + requestTime, params, callback);
    }
}
