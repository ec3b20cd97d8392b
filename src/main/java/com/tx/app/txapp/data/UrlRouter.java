package com.tx.app.txapp.data;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dh.commonutilslib.AppUtils;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MyBaziWuxingActivity;
import com.tx.app.txapp.activity.MyCsRecordListActivity;
import com.tx.app.txapp.activity.MyLiunianYunchnegActivity;
import com.tx.app.txapp.activity.MyMingpanActivity;
import com.tx.app.txapp.activity.MyOrderActivity;
import com.tx.app.txapp.activity.MyShinianActivity;
import com.tx.app.txapp.activity.SearchActivity;
import com.tx.app.txapp.activity.TeacherDetail2Activity;
import com.tx.app.txapp.activity.TeacherMainActivity;
import com.tx.app.txapp.activity.WebActivity;
import com.tx.app.txapp.activity.XinggeAnalysisActivity;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.enums.Status;
import com.tx.loginmodule.session.UserSession;

public class UrlRouter {

    private static String appendSpreadParam(Context context, String url) {
        String channelId = AppUtils.getMetaData(context, "BaiduMobAd_CHANNEL");
        if (!TextUtils.isEmpty(url)) {
            Uri uri =  Uri.parse(url);
            String spread = uri.getQueryParameter("spread");
            if (!TextUtils.isEmpty(spread)) {
                // replaceAll rewrites every "spread=..." match up to the next "&", so a URL
                // carrying the parameter more than once ends up with the channel value in each
                // place.
                url = url.replaceAll("(spread=[^&]*)", "spread="+channelId);
            } else {
                if (url.contains("?")) {
                    url = url + "&spread=" + channelId;
                }else {
                    url = url + "?spread=" + channelId;
                }
            }
        }
        return url;
    }

    /**
     * 打开网页
     */
    public static void openWebPage(Context context, String url, String imageUrl, String title, boolean showHeader, String headerTitle) {
        // The caller's title is shown as the subtitle, while the title extra is always the app
        // name; only the URL goes through appendSpreadParam.
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("jumpUrl", appendSpreadParam(context, url));
        intent.putExtra("isShowHeader", showHeader);
        intent.putExtra("shareImageUrl", imageUrl);
        intent.putExtra("headerTitle", headerTitle);
        intent.putExtra("title", context.getString(R.string.app_name));
        intent.putExtra("subtitle", title);
        context.startActivity(intent);
    }

    /**
     * Same extras as openWebPage, filled from the item, with the header always shown; a null item
     * does nothing.
     */
    public static void openWebItem(Context context, BaseCSItem item, String headerTitle) {
        if (item != null) {
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("jumpUrl", appendSpreadParam(context, item.getUrl()));
            intent.putExtra("isShowHeader", true);
            intent.putExtra("shareImageUrl", item.getImage());
            intent.putExtra("headerTitle", headerTitle);
            intent.putExtra("title", context.getString(R.string.app_name));
            intent.putExtra("subtitle", item.getTitle());
            context.startActivity(intent);
        }
    }

    /**
     * 根据txapp协议地址跳转到对应页面，其他地址用网页打开
     */
    public static void routeSchemeUrl(Context context,  BaseCSItem item) {
        // A null item, an empty URL or a URL with no scheme returns without navigating.
        if (item == null) {
            return;
        }

        if (TextUtils.isEmpty(item.getUrl())) {
            return;
        }

        Uri uri =  Uri.parse(item.getUrl());
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return;
        }
        // The scheme comparison is case-sensitive, so only lower-case "txapp" is dispatched here;
        // any other scheme, including http and https, falls through to the web page at the end.
        if (scheme.equals("txapp")) {
            String host = uri.getHost();
            String path = uri.getPath();
            if ("public".equals(host)) {
                if (path != null && path.equals("/go/")) {
                    // The target address comes from the url query parameter and overwrites the
                    // caller's item URL before the page opens. A /go/ link without that parameter
                    // leaves the item with a null URL.
                    String url = uri.getQueryParameter("url");
                    item.setUrl(url);
                    openWebItem(context, item, "测算");
                }
            } else if ("tx".equals(host)) {
                if (path != null) {
                    // Paths must match exactly, trailing slash included, so "/mymingpan" opens
                    // nothing. The from extra differs per page: 0, 1, 2, 3 and 5.
                    if (path.equals("/mymingpan/")) {
                        Intent intentMingpan = new Intent(context, MyMingpanActivity.class);
                        intentMingpan.putExtra("from", 0);
                        context.startActivity(intentMingpan);
                    } else if (path.equals("/myxingge/")) {
                        Intent zhanbieIntent = new Intent(context, XinggeAnalysisActivity.class);
                        zhanbieIntent.putExtra("from", 1);
                        context.startActivity(zhanbieIntent);
                    } else if (path.equals("/myliunian/")) {
                        Intent liunianIntent = new Intent(context, MyLiunianYunchnegActivity.class);
                        liunianIntent.putExtra("from", 2);
                        context.startActivity(liunianIntent);
                    } else if (path.equals("/mydayun/")) {
                        Intent shiNianIntent = new Intent(context, MyShinianActivity.class);
                        shiNianIntent.putExtra("from", 3);
                        context.startActivity(shiNianIntent);
                    } else if (path.equals("/mybzwx/")) {
                        Intent bzwxIntent = new Intent(context, MyBaziWuxingActivity.class);
                        bzwxIntent.putExtra("from", 5);
                        context.startActivity(bzwxIntent);
                    }

                }

            } else if ("ws".equals(host)) {
                if (path != null) {
                    if (path.equals("/teacher/home/")) {
                        // A missing or non-numeric id makes Integer.valueOf throw, and the empty
                        // catch swallows it, so the link silently opens nothing.
                        try {
                            // txapp://ws/teacher/home/?id=1
                            String idStr = uri.getQueryParameter("id");
                            Intent intent = new Intent(context, TeacherDetail2Activity.class);
                            intent.putExtra("id", Integer.valueOf(idStr));
                            context.startActivity(intent);

                        } catch (Exception e) {}

                    } else if (path.equals("/teacher/guide/")) {
                        try {
                            // teacherGuide
                            // txapp://ws/teacher/guide/?id=1
                            String idStr = uri.getQueryParameter("id");
                            Intent intent = new Intent(context, TeacherMainActivity.class);
                            intent.putExtra("id", Integer.valueOf(idStr));
                            context.startActivity(intent);
                        } catch (Exception e) {}
                    } else if (path.equals("/teacher/list/")) {
                        // sid is passed through as read and may be null when the query lacks it.
                        Intent intent = new Intent(context, SearchActivity.class);
                        String sid = uri.getQueryParameter("sid");
                        intent.putExtra("sid", sid);
                        intent.putExtra("from", 2);
                        context.startActivity(intent);
                    }
                }
            } else if ("user".equals(host)) {
                if (path != null) {
                    if (path.equals("/ffsmorder/list/")) {
                        // Without a session the login screen opens instead, and the original
                        // target is not opened after login.
                        if (UserSession.getInstance().isLoggedIn()) {
                            Intent intent = new Intent(context, MyCsRecordListActivity.class);
                            context.startActivity(intent);
                        } else {
                            Intent i = new Intent(context, LoginActivity.class);
                            context.startActivity(i);
                        }
                    } else if (path.equals("/order/list/")) {
                        if (UserSession.getInstance().isLoggedIn()) {
                            // 进入订单列表
                            String status = uri.getQueryParameter("status");
                            // The status query value is matched against the numeric codes of the
                            // Status enum to choose an order-list tab. UN_FINISH gives tab 0,
                            // PROCESSING tab 1 and FINISHED tab 2. A missing or unknown status
                            // gives tab 3.
                            if (String.valueOf(Status.UN_FINISH.getStatus()).equals(status)) {
                                openOrderList(context, 0);
                            } else if (String.valueOf(Status.FINISHED.getStatus()).equals(status)) {
                                openOrderList(context, 2);
                            } else if (String.valueOf(Status.PROCESSING.getStatus()).equals(status)){
                                openOrderList(context, 1);
                            } else {
                                openOrderList(context, 3);
                            }

                        } else {
                            Intent i = new Intent(context, LoginActivity.class);
                            context.startActivity(i);
                        }

                    }
                }
            }
        } else {
            // Any non-txapp scheme opens the item as a web page with the "测算" header.
            openWebItem(context, item, "测算");
        }
    }

    /**
     * 打开订单列表
     */
    private static void openOrderList(Context context, int position) {
        // position is read by MyOrderActivity as the initial tab index chosen in routeSchemeUrl.
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }
}
