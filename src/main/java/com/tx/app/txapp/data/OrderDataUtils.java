/*
 * Holds stateless helpers that format order-related data for display and parse order JSON. They
 * cover masking phone numbers, joining string lists with different separators, and a fixed table
 * of percentage splits. They also turn name arrays into beans and parse order JSON, where Gson
 * builds the object and a second pass with org.json patches two nested fields. No state is shared
 * between the methods.
 */
package com.tx.app.txapp.data;

import com.google.gson.Gson;
import com.tx.app.txapp.bean.OrderInfoDetail;
import com.tx.app.txapp.bean.ServerNameBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDataUtils {

    /**
     * 隐藏手机号的中间4位
     */
    public static String maskPhoneNumber(String phone) {
        // The first three and last length-minus-seven characters are kept: "12345678901" becomes
        // "123****8901". A null value, or one shorter than seven characters, makes substring
        // throw, and the input is then returned unchanged. A length of exactly seven gives the
        // head followed by "****" and nothing else.
        try {
            String head = phone.substring(0, 3);
            String tail = phone.substring(7, phone.length());
            return head + "****" + tail;
        } catch (Exception e) {
            return phone;
        }
    }

    /**
     * The separator goes only between elements, so ["a","b","c"] with isOnePerLine false gives
     * "a、b、c", with true gives "a\nb\nc", and an empty list gives "".
     */
    public static String joinWithMode(List<String> list, boolean isOnePerLine) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
            if (i != list.size() -1) {
                // one per line or connected with "、"
                if (isOnePerLine) {
                    builder.append("\n");
                } else {
                    builder.append("、");
                }
            }
        }
        return builder.toString();
    }

    /**
     * Plain concatenation with no separator; ["a","b"] gives "ab", and an empty list gives "".
     */
    public static String concatStrings(List<String> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i));
        }
        return builder.toString();
    }

    /**
     * Each line is title immediately followed by value with no space, so ["Name:","Age:"] and
     * ["Li","3"] give "Name:Li\nAge:3". Values is indexed by the titles' size, so a shorter values
     * list throws IndexOutOfBoundsException.
     */
    public static String joinPairedLines(List<String> titles, List<String> values) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);
            String value = values.get(i);

            builder.append(title);
            builder.append(value);

            if (i != titles.size() - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Same layout as joinPairedLines with titles only; no trailing newline after the last line.
     */
    public static String joinLines(List<String> titles) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < titles.size(); i++) {
            String title = titles.get(i);

            builder.append(title);

            if (i != titles.size() - 1) {
                builder.append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * 分割百分比
     */
    public static int[] getSplitPercents(int size) {

        // For sizes 1 to 10 the entries are non-increasing and always sum to 100; size 3, for
        // example, gives 70, 20, 10. Size 0 returns an empty array, sizes above 10 hit default and
        // return an array of zeros, and a negative size throws NegativeArraySizeException when the
        // array is created.
        int splitPercents[] = new int[size];
        switch (size) {
            case 1:
                splitPercents[0] = 100;
                break;
            case 2:
                splitPercents[0] = 60;
                splitPercents[1] = 40;
                break;
            case 3:
                splitPercents[0] = 70;
                splitPercents[1] = 20;
                splitPercents[2] = 10;
                break;
            case 4:
                splitPercents[0] = 50;
                splitPercents[1] = 30;
                splitPercents[2] = 10;
                splitPercents[3] = 10;
                break;
            case 5:
                splitPercents[0] = 40;
                splitPercents[1] = 20;
                splitPercents[2] = 15;
                splitPercents[3] = 15;
                splitPercents[4] = 10;
                break;
            case 6:
                splitPercents[0] = 30;
                splitPercents[1] = 20;
                splitPercents[2] = 20;
                splitPercents[3] = 10;
                splitPercents[4] = 10;
                splitPercents[5] = 10;
                break;
            case 7:
                splitPercents[0] = 25;
                splitPercents[1] = 20;
                splitPercents[2] = 20;
                splitPercents[3] = 10;
                splitPercents[4] = 10;
                splitPercents[5] = 10;
                splitPercents[6] = 5;
                break;
            case 8:
                splitPercents[0] = 20;
                splitPercents[1] = 20;
                splitPercents[2] = 10;
                splitPercents[3] = 10;
                splitPercents[4] = 10;
                splitPercents[5] = 10;
                splitPercents[6] = 10;
                splitPercents[7] = 10;
                break;
            case 9:
                splitPercents[0] = 20;
                splitPercents[1] = 15;
                splitPercents[2] = 10;
                splitPercents[3] = 10;
                splitPercents[4] = 10;
                splitPercents[5] = 10;
                splitPercents[6] = 10;
                splitPercents[7] = 10;
                splitPercents[8] = 5;
                break;
            case 10:
                splitPercents[0] = 20;
                splitPercents[1] = 10;
                splitPercents[2] = 10;
                splitPercents[3] = 10;
                splitPercents[4] = 10;
                splitPercents[5] = 10;
                splitPercents[6] = 10;
                splitPercents[7] = 10;
                splitPercents[8] = 5;
                splitPercents[9] = 5;
                break;
            default:
                break;

        }
        return splitPercents;
    }

    /**
     * Creates one bean per name, in array order, with only the title set; a null array throws on
     * iteration.
     */
    public static List<ServerNameBean> toServerNameBeans(String serverNames[]) {
        List<ServerNameBean> serverNameBeanList = new ArrayList<ServerNameBean>();
        for (String str : serverNames) {
            ServerNameBean bean = new ServerNameBean();
            bean.setTitle(str);
            serverNameBeanList.add(bean);
        }
        return serverNameBeanList;
    }

    /**
     * 解析订单信息
     */
    public static OrderInfoDetail parseOrderInfo(String chargeString) {
        // A Gson syntax error is not caught here and propagates to the caller; only the org.json
        // pass below is guarded.
        OrderInfoDetail pingppPayParams = new Gson().fromJson(chargeString, OrderInfoDetail.class);

        try {
            // This second pass reads the raw text again so that servers_id and tx_uid inside
            // order_info.order_info override whatever Gson bound for them.
            JSONObject json = new JSONObject(chargeString);
            if (json.has("order_info")) {
                JSONObject orderInfoJson = json.getJSONObject("order_info");
                if (orderInfoJson.has("order_info")) {
                    Object orderInfo = orderInfoJson.get("order_info");
                    // The patch applies only when the inner order_info is a JSON object; a string,
                    // array or null there leaves the Gson result as it is.
                    if (orderInfo instanceof JSONObject) {
                        JSONObject serversJson = (JSONObject) orderInfo;
                        if (serversJson.has("servers_id")) {
                            String serversId = serversJson.getString("servers_id");
                            // The nested bean is created when Gson left it null, so the setters
                            // below have a target.
                            if (pingppPayParams.getOrder_info().getOrderInfo() == null) {
                                pingppPayParams.getOrder_info().setOrderInfo(new OrderInfoDetail.OrderInfoBean.OrderInfoX());
                            }

                            // tx_uid is written before servers_id. If getInt throws because the
                            // value cannot be read as an int, the catch skips the servers_id
                            // assignment too.
                            if (serversJson.has("tx_uid")) {
                                int txUid = serversJson.getInt("tx_uid");
                                pingppPayParams.getOrder_info().getOrderInfo().setTx_uid(txUid);
                            }

                            pingppPayParams.getOrder_info().getOrderInfo().setServers_id(serversId);
                        }
                    }
                }
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        return pingppPayParams;
    }
}
