/*
 * Static LitePal helpers for locally stored users, order info, order masters, payments, signatures
 * and cached JSON strings. User rows are grouped by uid: a real account uid, 0 and NULL are
 * queried as separate groups, and username then picks a row within a group. The save helpers look
 * up a row by a key, reuse its id and update it, or insert a new row when nothing matches. Many
 * update helpers build ContentValues and call updateAll with a where clause, so every matching row
 * changes. Every call runs its query on the calling thread.
 */
package com.tx.app.txapp.data;

import android.content.ContentValues;

import com.dh.commonutilslib.BeanCopyUtils;
import com.dh.commonutilslib.LogUtils;
import com.dh.commonutilslib.SpUtils;
import com.tx.app.txapp.MyApplication;
import com.tx.app.txapp.bean.AppBidData;
import com.tx.app.txapp.bean.OrderInfoSave;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.PayBean;
import com.tx.app.txapp.bean.SignatureBean;
import com.tx.app.txapp.bean.User;
import com.tx.loginmodule.session.UserSession;

import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

public class LocalDataStore {
    /**
     * Sorted newest first by createTime. Passing 0 selects rows stored with uid 0, not rows whose
     * uid is NULL.
     */
    public static List<User> findUsersByUid(int uid) {
        return DataSupport.where("uid=?", String.valueOf(uid)).order("createTime desc").find(User.class);
    }

    /**
     * Returns rows bound to no account; the query needs "is NULL" because "uid=?" never matches a
     * NULL column.
     */
    public static List<User> findUsersWithoutUid() {
        return DataSupport.where("uid is NULL").order("createTime desc").find(User.class);
    }

    /**
     * Returns null when no row has this id.
     */
    public static User findUserById(int id) {
        List<User> userList = DataSupport.where("id=?", String.valueOf(id)).find(User.class);
        return userList.size() > 0 ? userList.get(0) : null;
    }

    /**
     * Both uid and username must match. If there are duplicates the first returned row wins, and
     * null means no match.
     */
    public static User findUser(String username, int uid) {
        List<User> userList = DataSupport.where("uid=? and username=?", String.valueOf(uid), username).find(User.class);
        return userList.size() == 0 ? null : userList.get(0);
    }

    public static User findUserWithoutUid(String username) {
        List<User> userList = DataSupport.where("uid is NULL and username=?", username).find(User.class);
        return userList.size() == 0 ? null : userList.get(0);
    }

    /**
     * 清除用户的选中状态
     */
    public static void clearSelectedUsers() {
        // Rows with uid 0 are cleared in every case. Then either the logged-in account's rows are
        // cleared, or, when logged out, the last logged-in uid's rows plus the unbound rows.
        List<User> users = LocalDataStore.findUsersByUid(0);
        for (User itemUser : users) {
            // setToDefault is used because LitePal's update skips fields that hold Java default
            // values, so setting false alone would not be written.
            itemUser.setToDefault("isSelected");
            itemUser.update(itemUser.getId());
        }

        if (UserSession.getInstance().isLoggedIn()) {
            List<User> userList = LocalDataStore.findUsersByUid(UserSession.getInstance().getUserData().getUid());
            for (User user : userList) {
                user.setToDefault("isSelected");
                user.update(user.getId());
            }
        } else {
            int lastLoginUserUid = SpUtils.getInstance().getInt("lastLoginUserUid");
            // A stored value of 0 is skipped, since uid-0 rows were already cleared above.
            if (lastLoginUserUid != 0) {
                List<User> userList = LocalDataStore.findUsersByUid(lastLoginUserUid);
                for (User user : userList) {
                    user.setToDefault("isSelected");
                    user.update(user.getId());
                }
            }

            List<User> userList = LocalDataStore.findUsersWithoutUid();
            for (User user : userList) {
                user.setToDefault("isSelected");
                user.update(user.getId());
            }
        }
    }

    /**
     * Scopes the user to the logged-in uid, or 0 when logged out. It inserts when no row has that
     * uid and username, and otherwise overwrites the existing row.
     */
    public static User saveOrUpdateUser(User user) {
        int uidTmp = 0;
        if (UserSession.getInstance().isLoggedIn()) {
            uidTmp = UserSession.getInstance().getUserData().getUid();
        }

        User oldUser = findUser(user.getUsername(), uidTmp);
        if (oldUser == null) {
            user.save();
        } else {
            user.setId(oldUser.getId());
            user.update(oldUser.getId());
            // Re-reads after the update, so the caller gets the stored row rather than the object
            // passed in.
            user = findUser(user.getUsername(), uidTmp);
        }
        return user;
    }

    public static int deleteUser(String username, int uid) {
        return DataSupport.deleteAll(User.class, "username=? and uid=?", username, String.valueOf(uid));
    }

    public static void updateUserPayStatus(int uid, int payStatus) {
        ContentValues values = new ContentValues();
        values.put("is_pay", payStatus);
        DataSupport.updateAll(User.class, values, "id=?", String.valueOf(uid));
    }

    public static void updateUser(User user) {
        user.update(user.getId());
    }

    public static void updateUserSelected(String username, int uid, boolean isSelected) {
        ContentValues values = new ContentValues();
        // Every row with this username and uid changes, so duplicates stay in step.
        values.put("isSelected", isSelected);
        DataSupport.updateAll(User.class, values, "username=? and uid=?", username, String.valueOf(uid));
    }

    public static void updateUnboundUserSelected(String username, boolean isSelected) {
        ContentValues values = new ContentValues();
        values.put("isSelected", isSelected);
        DataSupport.updateAll(User.class, values, "username=? and uid is NULL", username);
    }

    public static void updateUserFlags(String username, int uid, int is_no_edit, int is_pay) {
        ContentValues values = new ContentValues();
        values.put("is_no_edit", is_no_edit);
        values.put("is_pay", is_pay);
        DataSupport.updateAll(User.class, values, "username=? and uid=?", username, String.valueOf(uid));
    }

    /**
     * Every value is stored as a string, and a log line is appended to a file before the update.
     * Returns the number of rows updated, or 0 when nothing matched.
     */
    public static int updateUserWithMap(String username, int uid, Map<String, String> data) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            cv.put(entry.getKey(), entry.getValue());
        }
        LogUtils.logToFile(MyApplication.getAppContext(), "上传user列表成功 updateUserWithMap", "test1234.txt", true);
        return DataSupport.updateAll(User.class, cv, "uid=? and username=?", String.valueOf(uid), username);
    }

    /**
     * Same as updateUserWithMap but limited to rows whose uid is NULL.
     */
    public static int updateUnboundUserWithMap(String username, Map<String, String> data) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            cv.put(entry.getKey(), entry.getValue());
        }
        LogUtils.logToFile(MyApplication.getAppContext(), "上传user列表成功 updateUserUidIsNullWithMap", "test1234.txt", true);
        return DataSupport.updateAll(User.class, cv, "uid is NULL and username=?", username);
    }

    public static void updateUserByIdWithMap(int id, Map<String, String> data) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            cv.put(entry.getKey(), entry.getValue());
        }
        DataSupport.updateAll(User.class, cv, "id=?", String.valueOf(id));
    }

    public static void updateUserByUidWithMap(int uid, Map<String, String> data) {
        ContentValues cv = new ContentValues();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            cv.put(entry.getKey(), entry.getValue());
        }
        DataSupport.updateAll(User.class, cv, "uid=?", String.valueOf(uid));
    }

    /**
     * An order info row is keyed by uid, serverUserId and serversId together. Returns null when no
     * row has that key.
     */
    public static OrderInfoSave findOrderInfo(int uid, int serverUserId, String serversId) {
        List<OrderInfoSave> list = DataSupport.where("serverUserId=? and uid=? and serversId=?",
                String.valueOf(serverUserId), String.valueOf(uid), serversId).find(OrderInfoSave.class);
        return list.size() == 0 ? null : list.get(0);
    }

    /**
     * Uses the same three-field key as findOrderInfo. On a match, the incoming values are copied
     * onto the stored row object through BeanCopyUtils. That row is then updated and returned in
     * place of the argument.
     */
    public static OrderInfoSave saveOrUpdateOrderInfo(OrderInfoSave orderInfoSave) {
        List<OrderInfoSave> list = DataSupport.where("serverUserId=? and uid=? and serversId=?",
                String.valueOf(orderInfoSave.getServerUserId()), String.valueOf(orderInfoSave.getUid()), orderInfoSave.getServersId()).find(OrderInfoSave.class);
        if (list.size() == 0) {
            orderInfoSave.save();
        } else {
            OrderInfoSave old = list.get(0);
            int id = old.getId();
            BeanCopyUtils.copyProperties(orderInfoSave, old);
            // The id is restored after the copy so the update targets the existing row.
            old.setId(id);
            old.update(old.getId());
            orderInfoSave = old;
        }
        return orderInfoSave;
    }

    public static int deleteOrderInfo(int uid, int serverUserId, String serversId) {
        return DataSupport.deleteAll(OrderInfoSave.class, "uid=? and serverUserId=? and serversId=?",
                String.valueOf(uid), String.valueOf(serverUserId), serversId);
    }

    public static void deleteAllOrders() {
        DataSupport.deleteAll(OrderMaster.class);
    }

    public static List<OrderMaster> findAllOrders() {
        return DataSupport.findAll(OrderMaster.class);
    }

    public static void savePayBean(PayBean payBean) {
        // Keeps one row per orderSn: a matching row's id is taken over and that row is
        // overwritten; otherwise a new row is inserted.
        List<PayBean> payBeans = DataSupport.where("orderSn=?", payBean.getOrderSn()).find(PayBean.class);
        if (payBeans.size() > 0) {
            PayBean payBeanOld = payBeans.get(0);
            payBean.setId(payBeanOld.getId());
            payBean.update(payBeanOld.getId());
        } else {
            payBean.save();
        }
    }

    public static PayBean findLatestPay() {
        // Loads every PayBean newest first by createTime and keeps the first. Returns null when
        // the table is empty.
        List<PayBean> payBeans = DataSupport.order("createTime desc").find(PayBean.class);
        return payBeans.size() > 0 ? payBeans.get(0) : null;
    }

    public static void deletePay(String orderSn) {
        DataSupport.deleteAll(PayBean.class, "orderSn=?", orderSn);
    }

    //签名
    public static void saveSignature(SignatureBean signatureBean) {
        // Saving twice for the same uid overwrites the first row instead of adding another.
        List<SignatureBean> signatureBeans = DataSupport.where("uid=?", String.valueOf(signatureBean.getUid())).find(SignatureBean.class);
        if (signatureBeans.size() == 0) {
            signatureBean.save();
        } else {
            SignatureBean signatureBeanOld = signatureBeans.get(0);
            signatureBean.setId(signatureBeanOld.getId());
            signatureBean.update(signatureBean.getId());
        }
    }

    public static String findSignature(int uid) {
        List<SignatureBean> signatureBeans = DataSupport.where("uid=?", String.valueOf(uid)).find(SignatureBean.class);
        // Falls back to a fixed default text when this uid has no saved signature.
        return signatureBeans.size() > 0 ? signatureBeans.get(0).getSignature() : "上天象 测未来";
    }

    /**
     * AppBidData acts as a single-row cache: each save method writes one JSON column into the
     * first row, creating it if the table is empty. The save methods are synchronized on the
     * class, so two first-time saves cannot both insert a row.
     */
    public static synchronized void saveHomeBanner(String list) {
        {
            final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
            if (userList.size() == 0) {
                AppBidData newtime = new AppBidData();
                newtime.setHomeBannerJson(list);
                newtime.save();
            } else {
                // Only this column is set on the loaded row, so the other cached JSON columns keep
                // their stored values.
                AppBidData temp = userList.get(0);
                temp.setHomeBannerJson(list);
                temp.update(temp.getId());
            }
        }
    }

    public static synchronized void saveHomeBottom(String list) {
        {
            final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
            if (userList.size() == 0) {
                AppBidData newtime = new AppBidData();
                newtime.setHomeBottomJson(list);
                newtime.save();
            } else {
                AppBidData temp = userList.get(0);
                temp.setHomeBottomJson(list);
                temp.update(temp.getId());
            }
        }
    }

    public static synchronized void saveWenshiBanner(String list) {
        {
            final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
            if (userList.size() == 0) {
                AppBidData newtime = new AppBidData();
                newtime.setWenshiBannerJson(list);
                newtime.save();
            } else {
                AppBidData temp = userList.get(0);
                temp.setWenshiBannerJson(list);
                temp.update(temp.getId());
            }
        }
    }

    public static synchronized void saveWenshiIndex(String list) {
        {
            final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
            if (userList.size() == 0) {
                AppBidData newtime = new AppBidData();
                newtime.setWenshiIndexJson(list);
                newtime.save();
            } else {
                AppBidData temp = userList.get(0);
                temp.setWenshiIndexJson(list);
                temp.update(temp.getId());
            }
        }
    }

    public static synchronized void saveMyBid(String list) {
        {
            final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
            if (userList.size() == 0) {
                AppBidData newtime = new AppBidData();
                newtime.setMyBidJson(list);
                newtime.save();
            } else {
                AppBidData temp = userList.get(0);
                temp.setMyBidJson(list);
                temp.update(temp.getId());
            }
        }
    }

    /**
     * Returns null when the table has no row yet, which is the case until one of the save methods
     * above has run.
     */
    public static String getHomeBanner() {
        final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
        return userList.size() == 0 ? null : userList.get(0).getHomeBannerJson();
    }

    public static String getHomeBottom() {
        final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
        return userList.size() == 0 ? null : userList.get(0).getHomeBottomJson();
    }

    public static String getWenshiBanner() {
        final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
        return userList.size() == 0 ? null : userList.get(0).getWenshiBannerJson();
    }

    public static String getWenshiIndex() {
        final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
        return userList.size() == 0 ? null : userList.get(0).getWenshiIndexJson();
    }

    public static String getMyBid() {
        final List<AppBidData> userList = DataSupport.findAll(AppBidData.class);
        return userList.size() == 0 ? null : userList.get(0).getMyBidJson();
    }
}
