/*
 * Shows a list of DayYunshiBean items, binding each one into a row with a day score ring, three
 * category scores with progress bars and info texts, kaiyun details and a weekly trend chart. The
 * context and dataList fields come from BaseHomeFragment, and init loads the typefaces that
 * convert applies later. Each row has four tab texts (all, ganqing, shiye, caiyun), each with an
 * underline view. Tapping a tab highlights it, thickens its underline, mutes the other tabs and
 * switches the chart and weekly average to that category's week data.
 */
package com.tx.app.txapp.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.DayYunshiBean;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.view.WeekYsTrendView;
import com.tx.app.txapp.view.YsRoundView;

public class DayYunshiFragment extends BaseHomeFragment<DayYunshiBean> {
    /**
     * Set in init and read through setTypefaces during binding, so init has to run before rows are
     * bound.
     */
    private Typeface typefaceMain;
    private Typeface typefaceAlt;

    @Override
    public int getLayoutId() {
        return R.layout.common_recyclerview;
    }

    @Override
    public RecyclerView.Adapter createAdapter() {
        // Each call returns a new CommonAdapter backed by the same dataList.
        return buildAdapter();
    }

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);
        // Both typefaces come from the FontManager singleton, using this fragment's context.
        typefaceMain = FontManager.getInstance().getMainTypeface(context);
        typefaceAlt = FontManager.getInstance().getAltTypeface(context);
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
    }

    /**
     * Gives every passed view the main typeface; varargs lets each tab handler pass its own set of
     * views.
     */
    private void setTypefaces(TextView... views){
        for (TextView view : views) {
            view.setTypeface(typefaceMain);
        }
    }

    /**
     * TextViews take c_dd4900 as their text color, and other views, such as the underlines, take
     * it as their background.
     */
    private void setAccentColor(View... views){
        for (View view : views) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.c_dd4900));
            }else {
                view.setBackgroundColor(getResources().getColor(R.color.c_dd4900));
            }
        }
    }

    /**
     * Unlike setAccentColor, muted text and muted bars use two different color resources.
     */
    private void setMutedColor(View... views){
        for (View view : views) {
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(getResources().getColor(R.color.c_a58454));
            }else {
                view.setBackgroundColor(getResources().getColor(R.color.c_d1ccc3));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public CommonAdapter<DayYunshiBean> buildAdapter() {
        CommonAdapter<DayYunshiBean> adapter = new CommonAdapter<DayYunshiBean>(
                context,R.layout.layout_day_yc_item,dataList) {
            @Override
            protected void convert(CommonViewHolder helper, final DayYunshiBean item, int position) {
                // A null entry returns early, so a reused row keeps whatever it showed before.
                if (item == null) return;
                final WeekYsTrendView weekYsTrend = (WeekYsTrendView) helper.getView(R.id.weekYsTrend);
                // Binding starts on the week's all category, the same data the all tab restores.
                weekYsTrend.setData(item.getWeek().getAll().getQushifen());
                final TextView averageScoreText = (TextView) helper.getView(R.id.tv_average_score);
                // %1$d takes the weekly average as an integer; a non-integral value would make
                // String.format throw.
                averageScoreText.setText(String.format("本周平均得分%1$d分",item.getWeek().getAll().getFen()));
                YsRoundView ysRoundView = (YsRoundView) helper.getView(R.id.roundView);
                ysRoundView.setScore(item.getDay().getFen());
                TextView caiyunScoreText = (TextView) helper.getView(R.id.tv_caiyun_score);
                TextView workScoreText = (TextView) helper.getView(R.id.tv_work_score);
                TextView loveScoreText = (TextView) helper.getView(R.id.tv_love_score);
                TextView caiweiText = (TextView) helper.getView(R.id.tv_caiwei);
                TextView taohuaweiText = (TextView) helper.getView(R.id.tv_taohuawei);
                TextView xingyunshuText = (TextView) helper.getView(R.id.tv_xingyunshu);
                TextView jixiangseText = (TextView) helper.getView(R.id.tv_jixiangse);
                TextView caiyunText = (TextView) helper.getView(R.id.tv_caiyun);
                TextView shiyeText = (TextView) helper.getView(R.id.tv_shiye);
                TextView ganqingText = (TextView) helper.getView(R.id.tv_ganqing);
                TextView weekYsTitle = (TextView) helper.getView(R.id.tv_week_ys_title);
                TextView tvExpire = (TextView) helper.getView(R.id.tv_expire);
                ProgressBar caiyunProgress = (ProgressBar) helper.getView(R.id.progressbar_caiyun);
                ProgressBar workProgress = (ProgressBar) helper.getView(R.id.progressbar_work);
                ProgressBar loveProgress = (ProgressBar) helper.getView(R.id.progressbar_love);

                // Each day score feeds both its label, suffixed with 分, and its progress bar
                // below.
                int caiyunScore = item.getDay().getCaiyun().getFen();
                int shiyeScore = item.getDay().getShiye().getFen();
                int ganqingScore = item.getDay().getGanqing().getFen();

                String caiyun = item.getDay().getCaiyun().getInfo();
                String shiye = item.getDay().getShiye().getInfo();
                String ganqing = item.getDay().getGanqing().getInfo();

                caiyunScoreText.setText(caiyunScore+"分");
                workScoreText.setText(shiyeScore+"分");
                loveScoreText.setText(ganqingScore+"分");

                caiweiText.setText(item.getKaiyun().getFanwei());
                taohuaweiText.setText(item.getKaiyun().getTaohua());
                // The lucky number is passed through String.valueOf because setText with an int
                // would treat it as a resource id.
                xingyunshuText.setText(String.valueOf(item.getKaiyun().getLuck().getNumber()));
                jixiangseText.setText(item.getKaiyun().getLuck().getColor());

                caiyunText.setText(caiyun);
                shiyeText.setText(shiye);
                ganqingText.setText(ganqing);

                tvExpire.setText("运程期限：" + item.getDay().getDay());

                caiyunProgress.setProgress(item.getDay().getCaiyun().getFen());
                workProgress.setProgress(item.getDay().getShiye().getFen());
                loveProgress.setProgress(item.getDay().getGanqing().getFen());


                final TextView allDajiText = (TextView) helper.getView(R.id.tv_all_daji);
                final TextView ganqingDajiText = (TextView) helper.getView(R.id.tv_ganqing_daji);
                final TextView shiyeDajiText = (TextView) helper.getView(R.id.tv_shiye_daji);
                final TextView caiyunDajiText = (TextView) helper.getView(R.id.tv_caiyun_daji);

                final View allView = helper.getView(R.id.view_all);
                final View ganqingView = helper.getView(R.id.view_ganqing);
                final View shiyeView = helper.getView(R.id.view_shiye);
                final View caiyunView = helper.getView(R.id.view_caiyun);

                // The tab texts and the weekly title start out in the main typeface.
                setTypefaces(allDajiText,ganqingDajiText,shiyeDajiText,caiyunDajiText,weekYsTitle);

                // Listeners are rebuilt on every bind and capture this item and these views, so a
                // recycled row's tabs act on the item that row now shows.
                allDajiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tab handler follows the same steps: accent the chosen text and
                        // underline, mute the rest, reapply the typeface, set the chosen underline
                        // to 1dp and the others to 0.5dp, then load that category's week data.
                        setAccentColor(allDajiText,allView);
                        setMutedColor(ganqingDajiText,ganqingView,shiyeDajiText,shiyeView,caiyunDajiText,caiyunView);
                        setTypefaces(allDajiText,ganqingDajiText,shiyeDajiText,caiyunDajiText);

                        // The cast requires each underline's parent to be a LinearLayout; calling
                        // setLayoutParams requests a new layout with the changed height.
                        LinearLayout.LayoutParams viewAllParams = (LinearLayout.LayoutParams) allView.getLayoutParams();
                        // dp2px scales by screen density; 1dp marks the selected tab.
                        viewAllParams.height = ScreenUtil.dp2px(mContext,1);
                        allView.setLayoutParams(viewAllParams);

                        LinearLayout.LayoutParams viewGanqingParams = (LinearLayout.LayoutParams) ganqingView.getLayoutParams();
                        // 0.5dp marks an unselected tab.
                        viewGanqingParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        ganqingView.setLayoutParams(viewGanqingParams);

                        LinearLayout.LayoutParams viewShiyeParams = (LinearLayout.LayoutParams) shiyeView.getLayoutParams();
                        viewShiyeParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        shiyeView.setLayoutParams(viewShiyeParams);

                        LinearLayout.LayoutParams viewCaiyunParams = (LinearLayout.LayoutParams) caiyunView.getLayoutParams();
                        viewCaiyunParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        caiyunView.setLayoutParams(viewCaiyunParams);

                        // Returns to the all data, matching what the row showed when first bound.
                        weekYsTrend.setData(item.getWeek().getAll().getQushifen());
                        averageScoreText.setText(String.format("本周平均得分%1$d分",item.getWeek().getAll().getFen()));
                    }
                });

                ganqingDajiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same steps as the all tab, with ganqing selected.
                        setAccentColor(ganqingDajiText,ganqingView);
                        setMutedColor(allDajiText,allView,shiyeDajiText,shiyeView,caiyunDajiText,caiyunView);
                        setTypefaces(ganqingDajiText,allDajiText,shiyeDajiText,caiyunDajiText);

                        LinearLayout.LayoutParams viewAllParams = (LinearLayout.LayoutParams) allView.getLayoutParams();
                        viewAllParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        allView.setLayoutParams(viewAllParams);

                        LinearLayout.LayoutParams viewGanqingParams = (LinearLayout.LayoutParams) ganqingView.getLayoutParams();
                        // The ganqing underline gets 1dp because it is now the selected tab.
                        viewGanqingParams.height = ScreenUtil.dp2px(mContext,1);
                        ganqingView.setLayoutParams(viewGanqingParams);

                        LinearLayout.LayoutParams viewShiyeParams = (LinearLayout.LayoutParams) shiyeView.getLayoutParams();
                        viewShiyeParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        shiyeView.setLayoutParams(viewShiyeParams);

                        LinearLayout.LayoutParams viewCaiyunParams = (LinearLayout.LayoutParams) caiyunView.getLayoutParams();
                        viewCaiyunParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        caiyunView.setLayoutParams(viewCaiyunParams);

                        // Switches the chart and the average to the week's ganqing data.
                        weekYsTrend.setData(item.getWeek().getGanqing().getQushifen());
                        averageScoreText.setText(String.format("本周平均得分%1$d分",item.getWeek().getGanqing().getFen()));
                    }
                });

                shiyeDajiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same steps again, with shiye selected.
                        setAccentColor(shiyeDajiText,shiyeView);
                        setMutedColor(ganqingDajiText,ganqingView,allDajiText,allView,caiyunDajiText,caiyunView);
                        setTypefaces(shiyeDajiText,ganqingDajiText,allDajiText,caiyunDajiText);

                        LinearLayout.LayoutParams viewAllParams = (LinearLayout.LayoutParams) allView.getLayoutParams();
                        viewAllParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        allView.setLayoutParams(viewAllParams);

                        LinearLayout.LayoutParams viewGanqingParams = (LinearLayout.LayoutParams) ganqingView.getLayoutParams();
                        viewGanqingParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        ganqingView.setLayoutParams(viewGanqingParams);

                        LinearLayout.LayoutParams viewShiyeParams = (LinearLayout.LayoutParams) shiyeView.getLayoutParams();
                        viewShiyeParams.height = ScreenUtil.dp2px(mContext,1);
                        shiyeView.setLayoutParams(viewShiyeParams);

                        LinearLayout.LayoutParams viewCaiyunParams = (LinearLayout.LayoutParams) caiyunView.getLayoutParams();
                        viewCaiyunParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        caiyunView.setLayoutParams(viewCaiyunParams);

                        // Switches the chart and the average to the week's shiye data.
                        weekYsTrend.setData(item.getWeek().getShiye().getQushifen());
                        averageScoreText.setText(String.format("本周平均得分%1$d分",item.getWeek().getShiye().getFen()));
                    }
                });

                caiyunDajiText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same steps again, with caiyun selected.
                        setAccentColor(caiyunDajiText,caiyunView);
                        setMutedColor(ganqingDajiText,ganqingView,shiyeDajiText,shiyeView,allDajiText,allView);
                        setTypefaces(caiyunDajiText,ganqingDajiText,shiyeDajiText,allDajiText);

                        LinearLayout.LayoutParams viewAllParams = (LinearLayout.LayoutParams) allView.getLayoutParams();
                        viewAllParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        allView.setLayoutParams(viewAllParams);

                        LinearLayout.LayoutParams viewGanqingParams = (LinearLayout.LayoutParams) ganqingView.getLayoutParams();
                        viewGanqingParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        ganqingView.setLayoutParams(viewGanqingParams);

                        LinearLayout.LayoutParams viewShiyeParams = (LinearLayout.LayoutParams) shiyeView.getLayoutParams();
                        viewShiyeParams.height = ScreenUtil.dp2px(mContext,0.5f);
                        shiyeView.setLayoutParams(viewShiyeParams);

                        LinearLayout.LayoutParams viewCaiyunParams = (LinearLayout.LayoutParams) caiyunView.getLayoutParams();
                        viewCaiyunParams.height = ScreenUtil.dp2px(mContext,1);
                        caiyunView.setLayoutParams(viewCaiyunParams);

                        // Switches the chart and the average to the week's caiyun data.
                        weekYsTrend.setData(item.getWeek().getCaiyun().getQushifen());
                        averageScoreText.setText(String.format("本周平均得分%1$d分",item.getWeek().getCaiyun().getFen()));
                    }
                });
            }
        };
        return adapter;
    }
}
