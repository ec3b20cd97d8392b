package com.tx.app.txapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dh.commonlibrary.net.ResultCallback;
import com.dh.commonutilslib.FragmentUtils;
import com.tx.app.txapp.activity.CommentActivity;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.activity.MainActivity;
import com.tx.app.txapp.activity.MyCsRecordListActivity;
import com.tx.app.txapp.activity.MyLiunianYunchnegActivity;
import com.tx.app.txapp.activity.MyOrderActivity;
import com.tx.app.txapp.activity.PerfectInfoActivity;
import com.tx.app.txapp.activity.TeacherDetail2Activity;
import com.tx.app.txapp.api.ApiService;
import com.tx.app.txapp.bean.OrderMaster;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.dialog.HintDialog;
import com.tx.app.txapp.dialog.PayDialog;
import com.tx.app.txapp.fragment.MyOrderFragment;
import com.tx.backend.BackendStub;
import com.tx.loginmodule.session.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 9, 18, 31–34: paying, my orders, reviews, completing order info, binding web orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    static final String PHONE = "13800001111";
    static final int[] TABS = {R.id.tv_order_tab0, R.id.tv_order_tab1, R.id.tv_order_tab2, R.id.tv_order_tab3};
    static final ResultCallback<String> NONE = new ResultCallback<String>() {
        public void onSuccess(String result) { }
        public void onError(int code, String msg) { }
        public void onComplete() { }
    };

    BackendStub backend;

    @Before
    public void setUp() throws Exception {
        UserSession.getInstance().logout();
        backend = AppRunner.startBackend();
        backend.seedSample();
        AppRunner.grantPermissions();
    }

    @After
    public void tearDown() {
        PayTask.setNextResultStatus(null);
        UserSession.getInstance().logout();
        backend.stop();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void job18_lockedReadingUnlocksOnlyWhenPaid() {
        AppRunner.login(backend, PHONE);
        HomeJobsTest.addPerson("张三");
        RecyclerView rv = loaded(liunianFromHome());
        assertEquals(9, rv.getAdapter().getItemCount());
        PayDialog pay = unlock(rv);
        assertEquals(1, backend.orderSns(PHONE).size());
        click(pay.findViewById(R.id.tv_pay));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(9, rv.getAdapter().getItemCount());

        PayTask.setNextResultStatus(PayTask.STATUS_PAID);
        click(pay.findViewById(R.id.tv_pay));
        backend.markPaid(backend.orderSns(PHONE).get(0));
        AppRunner.pass(600);
        assertFalse(pay.isShowing());
        assertEquals(47, rv.getAdapter().getItemCount());
        // opened again after a new start, whose sync writes the person's local pay mark back to 0
        assertEquals(47, loaded(liunianFromHome()).getAdapter().getItemCount());
    }

    @Test
    public void job31_myOrdersByTabAndDelete() {
        AppRunner.login(backend, PHONE);
        String unpaid = newOrder(true);
        String asked = newOrder(false);
        backend.markPaid(asked);
        String read = newOrder(true);
        backend.markPaid(read);
        MyOrderActivity orders = openOrders(R.id.tv_wait_pay);
        assertEquals(listOf(unpaid), sns(tab(orders, 0)));
        assertEquals(listOf(asked), sns(tab(orders, 1)));
        assertEquals(listOf(read), sns(tab(orders, 2)));
        assertEquals(3, sns(tab(orders, 3)).size());

        ListView all = tab(orders, 3);
        int pos = sns(all).indexOf(unpaid);
        all.getOnItemLongClickListener().onItemLongClick(all, null, pos, pos);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertFalse(sns(all).contains(unpaid));
        assertFalse(backend.orderSns(PHONE).contains(unpaid));
        assertEquals(new ArrayList<String>(), sns(tab(orders, 0)));
    }

    @Test
    public void job32_reviewShowsOnTeacherPage() {
        AppRunner.login(backend, PHONE);
        String asked = newOrder(false);
        backend.markPaid(asked);
        ApiService.perfectOrder(asked, "李四", "1990-01-01 12:00", 1, "事业", NONE);
        AppRunner.settle();
        backend.finishOrder(asked);
        MyOrderActivity orders = openOrders(R.id.tv_order_finished);
        TextView handle = handle(tab(orders, 2), asked);
        assertEquals("立即评价", handle.getText().toString());
        click(handle);

        CommentActivity comment = AppRunner.start(started(orders, CommentActivity.class));
        RecyclerView tags = comment.findViewById(R.id.recyclerView);
        layout(tags);
        tags.getChildAt(0).findViewById(R.id.tv_tag).performClick();
        ((RatingBar) comment.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) comment.findViewById(R.id.et_content)).setText("老师讲得很准");
        click(comment.findViewById(R.id.tv_submit));
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());

        Activity teacher = AppRunner.start(new Intent(AppRunner.app(), TeacherDetail2Activity.class).putExtra("id", 1));
        layout((RecyclerView) teacher.findViewById(R.id.recyclerView));
        assertTrue(AppRunner.texts(teacher).contains("老师讲得很准"));
    }

    @Test
    public void job33_completingInfoMarksOrderPerfected() {
        AppRunner.login(backend, PHONE);
        String asked = newOrder(false);
        backend.markPaid(asked);
        MyOrderActivity orders = openOrders(R.id.tv_processing);
        TextView handle = handle(tab(orders, 1), asked);
        assertEquals("完善资料", handle.getText().toString());
        click(handle);

        PerfectInfoActivity perfect = AppRunner.start(started(orders, PerfectInfoActivity.class));
        fillPerfectInfo(perfect, "赵六");
        assertEquals("资料提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(perfect.isFinishing());
        handle = handle(tab(openOrders(R.id.tv_processing), 1), asked);
        assertEquals(View.INVISIBLE, handle.getVisibility());
    }

    @Test
    public void job8_qrLinkBindsWebOrdersAndOpensRecords() {
        String web = backend.addUnboundOrder(BackendStub.BID_WENSHI, 201, "网购一", 1, "1990-01-01 12:00");
        backend.markPaid(web);
        String path = backend.addScanCode(web);
        AppRunner.login(backend, PHONE);
        MainActivity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).setData(Uri.parse("txapp://" + path)));
        AppRunner.pass(700);
        assertEquals("关联成功1条订单", ShadowToast.getTextOfLatestToast());
        assertEquals(listOf(web), backend.orderSns(PHONE));
        MyCsRecordListActivity records = AppRunner.start(started(main, MyCsRecordListActivity.class));
        assertEquals(listOf(web), sns((ListView) records.findViewById(R.id.listView)));

        String unpaid = newOrder(true);
        records = AppRunner.start(MyCsRecordListActivity.class);
        ListView list = records.findViewById(R.id.listView);
        assertTrue(sns(list).contains(unpaid));
        click(handle(list, unpaid));
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        ((ListView) pay.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 1);
        click(pay.findViewById(R.id.tv_pay));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("立即支付", handle(list, unpaid).getText().toString());
        PayTask.setNextResultStatus(PayTask.STATUS_PAID);
        click(pay.findViewById(R.id.tv_pay));
        backend.markPaid(unpaid);
        AppRunner.pass(600);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, handle(list, unpaid).getVisibility());
    }

    @Test
    public void job9_reminderAfterBackTwiceExitOpensPerfectInfo() {
        AppRunner.login(backend, PHONE);
        String asked = newOrder(false);
        backend.markPaid(asked);
        AppRunner.start(new Intent(AppRunner.app(), PerfectInfoActivity.class).putExtra("orderSn", asked)).finish();
        MainActivity main = AppRunner.start(MainActivity.class);
        AppRunner.pass(1100);
        assertFalse(ShadowDialog.getLatestDialog() instanceof HintDialog);
        backTwice(main);
        assertTrue(main.isFinishing());

        MainActivity again = AppRunner.start(MainActivity.class);
        AppRunner.pass(1100);
        Dialog hint = ShadowDialog.getLatestDialog();
        assertEquals("您有已支付订单，用户资料没有完善，马上完善信息吗？", text(hint, R.id.tv_hint));
        click(hint.findViewById(R.id.tv_cancel));
        assertEquals(asked, started(again, PerfectInfoActivity.class).getStringExtra("orderSn"));
    }

    // ------------------------------------------------------------------ error branches

    @Test
    public void notLoggedIn_sendsToLoginAndReplaysQrLink() {
        MyLiunianYunchnegActivity reading = AppRunner.start(readingOf("张三"));
        RecyclerView rv = loaded(reading);
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cardView_login));
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(reading).getComponent().getClassName());

        String web = backend.addUnboundOrder(BackendStub.BID_TX, 100, "网购二", 2, "1991-02-02 08:00");
        backend.markPaid(web);
        MainActivity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class)
                .setData(Uri.parse("txapp://" + backend.addScanCode(web))));
        click(((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2));
        click(main.findViewById(R.id.tv_order_all));
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(main).getComponent().getClassName());
        AppRunner.pass(700);
        assertEquals("请登录APP以关联自己的订单", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), AppRunner.nextStarted(main).getComponent().getClassName());
        assertEquals(listOf(web), backend.orderSns(null));

        AppRunner.login(backend, PHONE);
        assertEquals(listOf(web), backend.orderSns(PHONE));
        started(main, MyCsRecordListActivity.class);
    }

    @Test
    public void payCancelledOrNotConfirmed_staysUnpaidUntilBackendPaid() {
        AppRunner.login(backend, PHONE);
        String unpaid = newOrder(true);
        MyOrderActivity orders = openOrders(R.id.tv_wait_pay);
        click(handle(tab(orders, 0), unpaid));
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        ((ListView) pay.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 1);
        click(pay.findViewById(R.id.tv_pay));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        PayTask.setNextResultStatus(PayTask.STATUS_PAID);
        click(pay.findViewById(R.id.tv_pay));
        for (int i = 0; i < 6; i++) {
            AppRunner.pass(600);
        }
        assertEquals("订单支付状态确认失败", ShadowToast.getTextOfLatestToast());
        assertNull(AppRunner.nextStarted(orders));
        assertEquals(listOf(unpaid), sns(tab(orders, 0)));

        PayTask.setNextResultStatus(PayTask.STATUS_PAID);
        click(pay.findViewById(R.id.tv_pay));
        backend.markPaid(unpaid);
        AppRunner.pass(600);
        assertEquals(MyLiunianYunchnegActivity.class.getName(), AppRunner.nextStarted(orders).getComponent().getClassName());
    }

    @Test
    public void orderNotFound_bindRefusedAndReminderSaysSo() {
        AppRunner.login(backend, PHONE);
        MainActivity main = AppRunner.start(new Intent(AppRunner.app(), MainActivity.class)
                .setData(Uri.parse("txapp://" + backend.addScanCode("20990101000000"))));
        AppRunner.pass(700);
        assertEquals("订单绑定失败", ShadowToast.getTextOfLatestToast());
        AppRunner.start(new Intent(AppRunner.app(), MainActivity.class).setData(Uri.parse("txapp://qr/nocode")));
        AppRunner.pass(700);
        assertEquals("二维码无效或已过期", ShadowToast.getTextOfLatestToast());
        assertEquals(new ArrayList<String>(), backend.orderSns(PHONE));

        String asked = newOrder(false);
        AppRunner.start(new Intent(AppRunner.app(), PerfectInfoActivity.class).putExtra("orderSn", asked)).finish();
        ApiService.deleteOperateOrder(asked, NONE);
        backTwice(main);
        MainActivity again = AppRunner.start(MainActivity.class);
        AppRunner.pass(1100);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ helpers

    /** The reading screen as the home tab opens it for its selected person (not paid). */
    static Intent readingOf(String name) {
        User person = new User();
        person.setUsername(name);
        person.setGender(1);
        person.setTime(631152000000L);
        return new Intent(AppRunner.app(), MyLiunianYunchnegActivity.class).putExtra("user", person);
    }

    /** MainActivity's home tab → 流年运程 → the reading screen it opens for the selected person. */
    static MyLiunianYunchnegActivity liunianFromHome() {
        MainActivity main = AppRunner.start(MainActivity.class);
        AppRunner.pass(600);
        HomeJobsTest.home(main).getView().findViewById(R.id.layout_liunian_yuncheng).performClick();
        return AppRunner.start(started(main, MyLiunianYunchnegActivity.class));
    }

    /** The reading's list once the backend's reading has arrived. */
    static RecyclerView loaded(Activity reading) {
        RecyclerView rv = reading.findViewById(R.id.recyclerView);
        for (int i = 0; i < 10 && rv.getAdapter().getItemCount() == 0; i++) {
            AppRunner.settle();
        }
        return rv;
    }

    /** Clicks the locked part of a reading and picks Alipay in the pay dialog that opens. */
    static PayDialog unlock(RecyclerView rv) {
        layout(rv);
        click(rv.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.cardView_login));
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        ((ListView) pay.findViewById(R.id.lv_paytype)).performItemClick(null, 1, 1);
        assertEquals("alipay", pay.getPayType());
        return pay;
    }

    /** Creates an order of the logged-in account through the app's own API, as the buy screens do. */
    String newOrder(boolean reading) {
        if (reading) {
            ApiService.createOrderWithBuyer("张三", 1, "1990-01-01 12:00", BackendStub.BID_TX, 100, NONE);
        } else {
            ApiService.createOrder(BackendStub.BID_WENSHI, 1, 201, NONE);
        }
        AppRunner.settle();
        List<String> sns = backend.orderSns(PHONE);
        return sns.get(sns.size() - 1);
    }

    /** MainActivity → "我的" tab → one of its order entries → the orders screen it opens. */
    static MyOrderActivity openOrders(int entry) {
        MainActivity main = AppRunner.start(MainActivity.class);
        click(((ViewGroup) main.findViewById(R.id.bbl)).getChildAt(2));
        click(main.findViewById(entry));
        return AppRunner.start(started(main, MyOrderActivity.class));
    }

    static ListView tab(MyOrderActivity orders, int position) {
        click(orders.findViewById(TABS[position]));
        MyOrderFragment f = (MyOrderFragment) FragmentUtils.findFragment(orders.getSupportFragmentManager(), R.id.viewPager, position);
        return f.getView().findViewById(R.id.listView);
    }

    static List<String> sns(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((OrderMaster) list.getAdapter().getItem(i)).getOrder_sn());
        }
        return out;
    }

    static TextView handle(ListView list, String sn) {
        return list.getAdapter().getView(sns(list).indexOf(sn), null, list).findViewById(R.id.tv_handle);
    }

    static void fillPerfectInfo(PerfectInfoActivity perfect, String name) {
        ((EditText) perfect.findViewById(R.id.et_name)).setText(name);
        click(perfect.findViewById(R.id.tv_gender_female));
        click(perfect.findViewById(R.id.tv_birthday));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete));
        ((EditText) perfect.findViewById(R.id.et_question)).setText("事业如何");
        click(perfect.findViewById(R.id.tv_submit));
    }

    static void backTwice(MainActivity main) {
        for (int i = 0; i < 2; i++) {
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** The last activity of this class started since the last look, failing if none. */
    static Intent started(Activity from, Class<?> cls) {
        Intent found = null;
        for (Intent next; (next = AppRunner.nextStarted(from)) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(cls.getName())) {
                found = next;
            }
        }
        assertTrue(cls.getSimpleName() + " not started", found != null);
        return found;
    }

    static void layout(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 100000);
    }

    static void click(View v) {
        v.performClick();
        AppRunner.settle();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static List<String> listOf(String... sns) {
        List<String> out = new ArrayList<>();
        for (String sn : sns) {
            out.add(sn);
        }
        return out;
    }
}
