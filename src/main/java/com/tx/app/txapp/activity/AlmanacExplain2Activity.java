/*
 * Shows a long-form explanation of one day's almanac, using an AlmanacData passed in the intent.
 * initData reads the "pos" and "almanacData" extras and measures the title bar and status bar
 * heights. initView calls bindData, which parses several JSON arrays with Gson into YiBean lists
 * for the list sections, fills each section's title and subtitle, builds a two-row pengzu list by
 * hand, and then picks a section from pos. scrollToView waits 500 ms before measuring, then
 * scrolls so the chosen section sits just below the header.
 */
package com.tx.app.txapp.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.dh.commonlibrary.utils.LoadingDialogUtil;
import com.dh.commonutilslib.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tx.app.txapp.R;
import com.tx.app.txapp.adapter.ItemAdapter2;
import com.tx.app.txapp.bean.AlmanacData;
import com.tx.app.txapp.bean.AlmanacPengzuData;
import com.tx.app.txapp.bean.DetailBean;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.presenter.SimpleView;
import com.tx.app.txapp.view.NoScrollListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AlmanacExplain2Activity extends BaseActivity implements SimpleView {
    @BindView(R.id.recyclerView_yi)
    NoScrollListView rcYi;
    @BindView(R.id.recyclerView_ji)
    NoScrollListView rcJi;
    @BindView(R.id.tv_shengxiao_title)
    TextView tvShengxiaoTitle;
    @BindView(R.id.tv_shengxiao_sub_title)
    TextView tvShengxiaoSubtitle;
    @BindView(R.id.layout_shengxiao)
    View mLayoutShengxiao;
    @BindView(R.id.tv_chongsha_title)
    TextView tvChongshaTitle;
    @BindView(R.id.tv_chongsha_sub_title)
    TextView tvChongshaSubtitle;
    @BindView(R.id.layout_chongsha)
    View mLayoutChongsha;
    @BindView(R.id.tv_zhishen_title)
    TextView tvZhishenTitle;
    @BindView(R.id.tv_zhishen_sub_title)
    TextView tvZhishenSubtitle;
    @BindView(R.id.layout_zhishen)
    View mLayoutZhishen;
    @BindView(R.id.tv_wuxing_title)
    TextView tvWuxingTitle;
    @BindView(R.id.tv_wuxing_sub_title)
    TextView tvWuxingSubtitle;
    @BindView(R.id.layout_wuxing)
    View mLayoutWuxing;
    @BindView(R.id.tv_jianchu_title)
    TextView tvJianchuTitle;
    @BindView(R.id.tv_jianchu_sub_title)
    TextView tvJianchuSubtitle;
    @BindView(R.id.layout_jianchu)
    View mLayoutJianChu;
    @BindView(R.id.layout_ji)
    View mLayoutJI;
    @BindView(R.id.layout_jishen)
    View mLayoutJIshen;
    @BindView(R.id.recyclerView_jishen)
    NoScrollListView rcJiShen;
    @BindView(R.id.layout_xiongshen)
    View mLayoutXiongshen;
    @BindView(R.id.recyclerView_xiongshen)
    NoScrollListView rcXiongshen;
    @BindView(R.id.layout_taishen)
    View mLayoutTaishen;
    @BindView(R.id.tv_taishen_title)
    TextView tvTaishenTitle;
    @BindView(R.id.tv_taishen_sub_title)
    TextView tvTaishenSubtitle;
    @BindView(R.id.layout_pengzu)
    View mLayoutPengzu;
    @BindView(R.id.recyclerView_pengzu)
    NoScrollListView rcPengzu;
    @BindView(R.id.tv_xingsu_title)
    TextView tvXingsuTitle;
    @BindView(R.id.tv_xingsu_sub_title)
    TextView tvXingsuSubtitle;
    @BindView(R.id.tv_xingsu_sub_title2)
    TextView tvXingsuSubtitle2;
    @BindView(R.id.layout_xingsu)
    View mLayoutXingsu;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Chooses the section to scroll to; values 1 to 11 each match a section, and any other value,
     * including the default 0, leaves the view at the top.
     */
    private int position;
    private AlmanacData almanacData;
    /**
     * Created when the activity is constructed on the main thread, so its delayed runnables run on
     * the UI thread and may touch views.
     */
    private Handler handler = new Handler();

    @Override
    public int getLayoutId() {
        return R.layout.activity_almanac_explain2;
    }

    /**
     * Both heights are subtracted from a section's window position in scrollToView.
     */
    private int titleBarHeight = 0;
    private int statusBarHeight = 0;

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBarHeight = getResources().getDimensionPixelSize(R.dimen.d_title_bar);
        statusBarHeight = ViewUtils.getStatusBarHeight(this);

        position = getIntent().getIntExtra("pos", 0);
        // bindData uses this without a null check, so the extra must be present and hold an
        // AlmanacData.
        almanacData = (AlmanacData) getIntent().getSerializableExtra("almanacData");
    }

    @Override
    public void initView() {
        mTvTitle.setText("黄历现代文");
        // bindData does not read its argument, so null is enough here.
        bindData(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The anonymous TypeToken subclass keeps the generic type, so Gson builds one YiBean for each
     * element of the JSON array.
     */
    private List<DetailBean.YiBean> parseJsonList(String json) {
        Gson g = new Gson();
        List<DetailBean.YiBean> cnvs = g.fromJson(json, new TypeToken<List<DetailBean.YiBean>>() {
        }.getType());
        return cnvs;
    }

    public void bindData(DetailBean bean) {
        // Closes any loading dialog, since the data is already in the intent and needs no request.
        LoadingDialogUtil.dismiss();

        // Each list section turns an array into its string form, parses it again, and wraps the
        // result in its own ItemAdapter2.
        ItemAdapter2 adapter = new ItemAdapter2(this, parseJsonList(almanacData.getYiJsonArr().toString()));
        rcYi.setAdapter(adapter);

        ItemAdapter2 adapterJi = new ItemAdapter2(this, parseJsonList(almanacData.getJiJsonArr().toString()));
        rcJi.setAdapter(adapterJi);

        tvShengxiaoTitle.setText("六合生肖："+almanacData.getLuckyLiuhe());
        tvShengxiaoSubtitle.setText(getString(R.string.s_shengxiao, almanacData.getLuckyLiuhe(), almanacData.getLuckyDizhi()));
        tvChongshaTitle.setText(almanacData.getChongShaData().getName());
        // shafang is passed twice because the format string s_chongsha1 takes it in two places.
        tvChongshaSubtitle.setText(getString(R.string.s_chongsha1, almanacData.getChongShaData().getXiangchong(), almanacData.getChongShaData().getShafang(), almanacData.getChongShaData().getShafang()));
        tvZhishenTitle.setText(almanacData.getZhishenBean().getName());
        tvZhishenSubtitle.setText(almanacData.getZhishenBean().getExplain());
        tvWuxingTitle.setText(almanacData.getWuxingBeanData().getNayin());
        tvWuxingSubtitle.setText(almanacData.getWuxingBeanData().getExplain());
        tvJianchuTitle.setText(almanacData.getJianchuName());
        tvJianchuSubtitle.setText(almanacData.getJianchuExplain());
        tvTaishenTitle.setText(almanacData.getTaishenName());
        tvTaishenSubtitle.setText(almanacData.getTaishenExplain());
        tvXingsuTitle.setText(almanacData.getXingsuName());

        // one sentence per line
        String[] split = almanacData.getXingsuShiju().split("。");
        StringBuilder stringBuilder = new StringBuilder();
        // A "。" is added back after each piece and a newline between pieces: "甲。乙。" splits to
        // ["甲","乙"] (split drops trailing empty strings) and becomes "甲。\n乙。"; text without a
        // final "。" still gets one.
        for(int i=0;i<split.length;i++){
            stringBuilder.append(split[i]+"。");
            if(i!=split.length-1){
                stringBuilder.append("\n");
            }
        }
        tvXingsuSubtitle.setText(stringBuilder.toString());
        tvXingsuSubtitle2.setText(almanacData.getXingsuExplain());


        ItemAdapter2 adapterJiShen = new ItemAdapter2(this, parseJsonList(almanacData.getJiShenJsonArr().toString()));
        rcJiShen.setAdapter(adapterJiShen);
        ItemAdapter2 adapterXiongshen = new ItemAdapter2(this, parseJsonList(almanacData.getXiongShenJsonArr().toString()));
        rcXiongshen.setAdapter(adapterXiongshen);

        // The pengzu section has no JSON array, so two YiBeans are built by hand, the tg row first
        // and then the dz row.
        AlmanacPengzuData pengzuData = almanacData.getPengzuData();

        List<DetailBean.YiBean> list = new ArrayList<>();
        DetailBean.YiBean committed = new DetailBean.YiBean();
        committed.setName(pengzuData.getTgName());
        committed.setValue(pengzuData.getTgValue());
        list.add(committed);
        DetailBean.YiBean committed2 = new DetailBean.YiBean();
        committed2.setName(pengzuData.getDzName());
        committed2.setValue(pengzuData.getDzValue());
        list.add(committed2);

        ItemAdapter2 pengzuAdapter = new ItemAdapter2(this, list);
        rcPengzu.setAdapter(pengzuAdapter);

        // Runs after every adapter is set, so the target sections already hold their content when
        // the delayed scroll measures them.
        switch (position) {
            case 1:
                scrollToView(mLayoutJI);
                break;
            case 2:
                scrollToView(mLayoutShengxiao);
                break;
            case 3:
                scrollToView(mLayoutChongsha);
                break;
            case 4:
                scrollToView(mLayoutZhishen);
                break;
            case 5:
                scrollToView(mLayoutWuxing);
                break;
            case 6:
                scrollToView(mLayoutJIshen);
                break;
            case 7:
                scrollToView(mLayoutXiongshen);
                break;
            case 8:
                scrollToView(mLayoutTaishen);
                break;
            case 9:
                scrollToView(mLayoutPengzu);
                break;
            case 10:
                scrollToView(mLayoutJianChu);
                break;
            case 11:
                scrollToView(mLayoutXingsu);
                break;
        }
    }

    /**
     * The 500 ms delay lets the newly filled lists finish layout before the position is read;
     * measuring sooner could give a stale offset.
     */
    private void scrollToView(View view) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationInWindow(location);
                LogUtils.log("dh", "location:" + Arrays.toString(location));
                // With the scroll still at 0, the window position includes the status bar and
                // title bar, so subtracting them gives the content offset: y 1400 with title 132
                // and status 72 scrolls to 1196.
                scrollView.smoothScrollTo(0, location[1] - titleBarHeight - statusBarHeight);
            }
        }, 500);
    }

    /**
     * Required by SimpleView; this screen has nothing to refresh when the detail changes.
     */
    @Override
    public void onDetailChanged(String time, String weekText) {

    }
}
