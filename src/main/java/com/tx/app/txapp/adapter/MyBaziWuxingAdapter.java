/*
 * Shows a person's Bazi chart, five-element shares and monthly fortune scores as one RecyclerView
 * list, and hides most of the fortune content until the user logs in. The adapter holds three
 * pieces of state: the chart data and user passed to setData, and a login flag. It reads that flag
 * from UserSession when the adapter is built and changes it only through setLoggedOut.
 * getItemCount and getItemViewType turn a fixed position table into one of seven row types.
 * onBindViewHolder sends each row to a bind method that reads from baziData, and several of those
 * methods also pick their text by absolute position. Neither setter refreshes the list, so the
 * caller has to request a full refresh after calling either one.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.wj.android.colorcardview.CardView;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.LoginActivity;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.view.YsRoundView;
import com.tx.loginmodule.session.UserSession;

import java.util.List;

/**
 * 我的八字命盘/我的五行
 */
public class MyBaziWuxingAdapter extends RecyclerView.Adapter {
    /**
     * The seven view-type codes run from 0 to 6. onBindViewHolder switches on the same literal
     * numbers rather than on these fields, so changing a value here means changing the matching
     * case there too.
     */
    private final int viewTypeBasic = 0;
    private final int viewTypeWuxing = 1;
    private final int viewTypeOverview = 2;
    private final int viewTypeDetail = 3;
    private final int viewTypeTitle = 4;
    private final int viewTypeProgress = 5;
    private final int viewTypeSpacer = 6;
    /**
     * The context is used to start LoginActivity, to look up the divider colour and to convert dp
     * sizes through ScreenUtil.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * While this is null, getItemCount returns 0, so no bind method runs and none of them needs
     * its own null check on it.
     */
    private BaziJuheData baziData;
    /**
     * Only bindBasicInfo reads this, for the name and the avatar, so it must be non-null whenever
     * the chart row is bound.
     */
    private User user;
    /**
     * This one flag picks between the 8-row locked list and the 27-row full list. It also chooses
     * the lock or data layouts in the overview and detail rows, and the height of the bottom
     * spacer.
     */
    private boolean loggedOut;  //未登录

    public MyBaziWuxingAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The initial state is a snapshot of the session. If the session changes later, the
        // adapter does not notice unless setLoggedOut is called.
        loggedOut = !UserSession.getInstance().isLoggedIn();
    }

    /**
     * Stores both references and nothing else. The list only shows them after the caller triggers
     * a refresh, and getItemCount stays 0 until baziData is non-null.
     */
    public void setData(User user, BaziJuheData baziData) {
        this.baziData = baziData;
        this.user = user;
    }

    /**
     * Changing this flag changes the item count (8 versus 27) and can change the type of every
     * position past 7. That is why only a full data-set refresh keeps the RecyclerView consistent
     * after calling it.
     */
    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only produces the codes 0 to 6, and each has a branch below that assigns
        // the holder.
        RecyclerView.ViewHolder holder = null;

        if (viewType == viewTypeBasic) {  //八字


            View bazi = inflater.inflate(R.layout.item_mybaziwuxing1, parent, false);
            holder=new BaziViewHolder(bazi);

        } else if (viewType == viewTypeWuxing) { //五行

            View wuxing = inflater.inflate(R.layout.item_mybaziwuxing_wuxing, parent, false);
            holder=new WuxingViewHolder(wuxing);

        } else if (viewType == viewTypeOverview) {  //概况

            View overview = inflater.inflate(R.layout.item_baziwuxing_ys_gaikuang, parent, false);
            holder=new OverviewViewHolder(overview);

            // The login click listener is attached once, when the holder is created, rather than
            // on every bind. Recycled holders therefore keep exactly one listener, and it opens
            // the login screen from the locked overview card.
            OverviewViewHolder overviewViewHolder= (OverviewViewHolder) holder;
            overviewViewHolder.loginCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });
        } else if (viewType == viewTypeDetail) {  //详情

            View detail = inflater.inflate(R.layout.item_baziwuxing_ys_detail, parent, false);
            holder=new DetailViewHolder(detail);

            DetailViewHolder detailViewHolder= (DetailViewHolder) holder;
            // The detail card gets the same login shortcut as the overview card, also attached
            // only once per holder.
            detailViewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            });
        } else if (viewType == viewTypeTitle) {  //标题

            View title = inflater.inflate(R.layout.item_baziwuxing_title, parent, false);
            holder=new TitleViewHolder(title);

        } else if (viewType == viewTypeProgress) {  //进度条

            View progressBar = inflater.inflate(R.layout.item_baziwuxing_progressbar, parent, false);
            holder=new ProgressViewHolder(progressBar);

        } else if (viewType == viewTypeSpacer) {  //空白布局

            //空白布局，高度在绑定时按登录状态调整
            View view = new View(context);
            // The 65dp height set at creation matches the logged-in height. onBindViewHolder sets
            // the height again on every bind anyway, because a reused holder may have been sized
            // for the other login state.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 65)));
            view.setBackgroundColor(context.getResources().getColor(R.color.c_divider));

            holder=new SpacerViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch uses the numeric codes from the viewType fields, so each bind method receives a
        // holder of the class created for that code and can cast it directly.
        int viewType=getItemViewType(position);

        switch (viewType) {
            case 0:
                bindBasicInfo(holder, position);
                break;
            case 1:
                bindWuxing(holder, position);
                break;
            case 2:
                bindOverview(holder, position);
                break;
            case 3:
                bindDetail(holder, position);
                break;
            case 4:
                bindTitle(holder, position);
                break;
            case 5:
                bindProgress(holder, position);
                break;
            case 6:

                SpacerViewHolder spacerViewHolder = (SpacerViewHolder) holder;
                // Both branches write the height because a recycled spacer keeps whatever height
                // it was last given. For example, after logging in, a spacer first bound at 20dp
                // must grow back to 65dp.
                if (loggedOut) {

                    //未登录时底部间隙为20dp
                    ViewGroup.LayoutParams layoutParams=spacerViewHolder.itemView.getLayoutParams();
                    layoutParams.height=ScreenUtil.dpToPx(context,20);
                    spacerViewHolder.itemView.setLayoutParams(layoutParams);
                } else {

                    //已登录时底部间隙为65dp
                    ViewGroup.LayoutParams layoutParams=spacerViewHolder.itemView.getLayoutParams();
                    layoutParams.height=ScreenUtil.dpToPx(context,65);
                    spacerViewHolder.itemView.setLayoutParams(layoutParams);
                }

                break;
        }
    }

    public void bindBasicInfo(RecyclerView.ViewHolder holder, int position) {
        // Fills the top chart row, with four columns (year, month, day, hour) for each kind of
        // row. base and bazi come from baziData and must be non-null here.
        BaziJuheData.BaseBean baseBean = baziData.getBase();

        //公历
        BaziViewHolder baziViewHolder= (BaziViewHolder) holder;
        // The Gregorian parts get the suffixes 年, 月 and 日. The hour is shown with no suffix, while
        // the lunar hour below gets 时.
        baziViewHolder.gongliYear.setText(String.format("%1$s年", baseBean.getTime().getY()));
        baziViewHolder.gongliMonth.setText(String.format("%1s月", baseBean.getTime().getM()));
        baziViewHolder.gongliDay.setText(String.format("%1$s日", baseBean.getTime().getD()));
        baziViewHolder.gongliHour.setText(String.format("%1$s", baseBean.getTime().getH()));

        //农历
        baziViewHolder.nongliYear.setText(baseBean.get_nongli().getY() + "年");
        // The lunar year is read through get_nongli(), but month, day and hour are read through
        // getNongli(), which is a different getter on the same bean.
        baziViewHolder.nongliMonth.setText(baseBean.getNongli().getM());
        baziViewHolder.nongliDay.setText(baseBean.getNongli().getD());
        baziViewHolder.nongliHour.setText(baseBean.getNongli().getH() + "时");

        //十神
        BaziJuheData.BaziBean baziBean = baziData.getBazi();
        baziViewHolder.shiShen1.setText(baziBean.getGod().getYear());
        baziViewHolder.shiShen2.setText(baziBean.getGod().getMonth());
        baziViewHolder.shiShen3.setText(baziBean.getGod().getDay());
        baziViewHolder.shiShen4.setText(baziBean.getGod().getHour());

        //八字
        baziViewHolder.baZi1.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getY(), true));
        baziViewHolder.baZi2.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getM(), true));
        baziViewHolder.baZi3.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getD(), true));
        baziViewHolder.baZi4.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getH(), true));

        //五行 getWx()获取五行数据
        baziViewHolder.wuXing1.setText(OrderDataUtils.concatStrings(baseBean.getWx().getY()));
        baziViewHolder.wuXing2.setText(OrderDataUtils.concatStrings(baseBean.getWx().getM()));
        baziViewHolder.wuXing3.setText(OrderDataUtils.concatStrings(baseBean.getWx().getD()));
        baziViewHolder.wuXing4.setText(OrderDataUtils.concatStrings(baseBean.getWx().getH()));

        //藏干
        baziViewHolder.cangGan1.setText(OrderDataUtils.joinPairedLines(baziBean.get_god().getYear().getHide(), baziBean.get_god().getYear().getGod()));
        baziViewHolder.cangGan2.setText(OrderDataUtils.joinPairedLines(baziBean.get_god().getMonth().getHide(), baziBean.get_god().getMonth().getGod()));
        baziViewHolder.cangGan3.setText(OrderDataUtils.joinPairedLines(baziBean.get_god().getDay().getHide(), baziBean.get_god().getDay().getGod()));
        baziViewHolder.cangGan4.setText(OrderDataUtils.joinPairedLines(baziBean.get_god().getHour().getHide(), baziBean.get_god().getHour().getGod()));

        //姓名
        baziViewHolder.username.setText(user.getUsername());
        //头像
        int gender=user.getGender();
        if (gender==1){  //男
            baziViewHolder.avatar.setImageResource(R.mipmap.male);
        }else if (gender==2){  //女
            baziViewHolder.avatar.setImageResource(R.mipmap.female);
        }
    }

    /**
     * Caches the avatar, the name and six rows of four TextViews each, so bindBasicInfo can fill
     * the chart without looking views up again.
     */
    public static class BaziViewHolder extends RecyclerView.ViewHolder {
        public final ImageView avatar;
        public final TextView username;
        public final TextView gongliYear, gongliMonth, gongliDay, gongliHour;
        public final TextView nongliYear, nongliMonth, nongliDay, nongliHour;
        public final TextView shiShen1, shiShen2, shiShen3, shiShen4;
        public final TextView baZi1, baZi2, baZi3, baZi4;
        public final TextView wuXing1, wuXing2, wuXing3, wuXing4;
        public final TextView cangGan1, cangGan2, cangGan3, cangGan4;

        public BaziViewHolder(View itemView) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            username = (TextView) itemView.findViewById(R.id.tv_username);
            gongliYear = (TextView) itemView.findViewById(R.id.tv_gongli_year);
            gongliMonth = (TextView) itemView.findViewById(R.id.tv_gongli_month);
            gongliDay = (TextView) itemView.findViewById(R.id.tv_gongli_day);
            gongliHour = (TextView) itemView.findViewById(R.id.tv_gongli_hour);
            nongliYear = (TextView) itemView.findViewById(R.id.tv_nongli_year);
            nongliMonth = (TextView) itemView.findViewById(R.id.tv_nongli_month);
            nongliDay = (TextView) itemView.findViewById(R.id.tv_nongli_day);
            nongliHour = (TextView) itemView.findViewById(R.id.tv_nongli_hour);
            shiShen1 = (TextView) itemView.findViewById(R.id.tv_shishen1);
            shiShen2 = (TextView) itemView.findViewById(R.id.tv_shishen2);
            shiShen3 = (TextView) itemView.findViewById(R.id.tv_shishen3);
            shiShen4 = (TextView) itemView.findViewById(R.id.tv_shishen4);
            baZi1 = (TextView) itemView.findViewById(R.id.tv_bazi1);
            baZi2 = (TextView) itemView.findViewById(R.id.tv_bazi2);
            baZi3 = (TextView) itemView.findViewById(R.id.tv_bazi3);
            baZi4 = (TextView) itemView.findViewById(R.id.tv_bazi4);
            wuXing1 = (TextView) itemView.findViewById(R.id.tv_wuxing1);
            wuXing2 = (TextView) itemView.findViewById(R.id.tv_wuxing2);
            wuXing3 = (TextView) itemView.findViewById(R.id.tv_wuxing3);
            wuXing4 = (TextView) itemView.findViewById(R.id.tv_wuxing4);
            cangGan1 = (TextView) itemView.findViewById(R.id.tv_canggan1);
            cangGan2 = (TextView) itemView.findViewById(R.id.tv_canggan2);
            cangGan3 = (TextView) itemView.findViewById(R.id.tv_canggan3);
            cangGan4 = (TextView) itemView.findViewById(R.id.tv_canggan4);
        }

    }

    /**
     * Fills the five-element row, made of five round charts plus lucky colour, lucky numbers and
     * directions, all read from baziData.getBazi().
     */
    private void bindWuxing(RecyclerView.ViewHolder holder, int position) {
        WuxingViewHolder wuxingViewHolder= (WuxingViewHolder) holder;
        //五行
        for (BaziJuheData.BaziBean.WxBeanX item : baziData.getBazi().getWx()) {
            if ("金".equals(item.getTitle())) {
                wuxingViewHolder.goldView.setValue(item.getFen(), item.getTitle(), "%");
            } else if ("木".equals(item.getTitle())) {
                wuxingViewHolder.woodView.setValue(item.getFen(), item.getTitle(), "%");
            } else if ("水".equals(item.getTitle())) {
                wuxingViewHolder.waterView.setValue(item.getFen(), item.getTitle(), "%");
            } else if ("火".equals(item.getTitle())) {
                wuxingViewHolder.fireView.setValue(item.getFen(), item.getTitle(), "%");
            } else if ("土".equals(item.getTitle())) {
                wuxingViewHolder.earthView.setValue(item.getFen(), item.getTitle(), "%");
            }
        }

        //吉利颜色
        wuxingViewHolder.luckyColor.setText(baziData.getBazi().getYouli().getColor());

        //吉利数字
        BaziJuheData.BaziBean.YouliBean number = baziData.getBazi().getYouli();
        // The numbers are joined with the "、" separator. For example, [3, 8] becomes "3、8", a
        // single number gets no separator, and an empty list shows empty text.
        StringBuilder s1 = new StringBuilder();
        List<Integer> numList = number.getNum();
        for (int i = 0; i < numList.size(); i++) {
            s1.append(numList.get(i));
            //最后一个不添加、连接符
            if (i != numList.size() - 1) {
                s1.append("、");
            }
        }
        wuxingViewHolder.luckyNumber.setText(s1.toString());

        //方位
        StringBuilder s = new StringBuilder();
        // The directions come from the same youli bean as the numbers and are joined with the same
        // separator rule.
        List<String> strings = number.getPos();
        for (int i = 0; i < strings.size(); i++) {
            s.append(strings.get(i));
            if (i != strings.size() - 1) {
                s.append("、");
            }
        }
        wuxingViewHolder.direction.setText(s.toString());
    }

    /**
     * Five round charts, one per element, plus three text fields. All of them are looked up once
     * in the constructor.
     */
    private static class WuxingViewHolder extends RecyclerView.ViewHolder {
        private final YsRoundView goldView;
        private final YsRoundView woodView;
        private final YsRoundView waterView;
        private final YsRoundView fireView;
        private final YsRoundView earthView;

        private final TextView luckyColor;
        private final TextView luckyNumber;
        private final TextView direction;

        public WuxingViewHolder(View itemView) {
            super(itemView);

            goldView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_gold);
            woodView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_wood);
            waterView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_water);
            fireView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_fire);
            earthView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_earth);
            luckyColor = (TextView) itemView.findViewById(R.id.tv_lucky_color);
            luckyNumber = (TextView) itemView.findViewById(R.id.tv_lucky_number);
            direction = (TextView) itemView.findViewById(R.id.tv_fangwei);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }


    /**
     * Picks the section title from the absolute position, so these cases must match the title
     * positions in getItemViewType. Positions 1, 3 and 5 exist in both login states, and 7, 12,
     * 17, 22 and 24 only in the full list. Any other position leaves the text unchanged.
     */
    private void bindTitle(RecyclerView.ViewHolder holder, int position) {
        TitleViewHolder titleViewHolder= (TitleViewHolder) holder;
        switch (position) {
            case 1:
                titleViewHolder.title.setText("八字五行占比");
                break;
            case 3:
                titleViewHolder.title.setText("运势概况");
                break;
            case 5:
                titleViewHolder.title.setText("运势详情");
                break;
            case 7:
                titleViewHolder.title.setText("婚恋感情");
                break;
            case 12:
                titleViewHolder.title.setText("事业学业运");
                break;
            case 17:
                titleViewHolder.title.setText("财富运");
                break;
            case 22:
                titleViewHolder.title.setText("健康运势");
                break;
            case 24:
                titleViewHolder.title.setText("平安运势");
                break;
        }
    }

    /**
     * Holds one scored fortune row: a title, a percentage label, a bar, a description and a
     * divider. hiddenText is looked up but never written by this adapter.
     */
    private static class ProgressViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private final TextView score;
        private final TextView content;
        private final ProgressBar progressBar;
        private final TextView hiddenText;
        private final View divider;

        public ProgressViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_progress_title);
            score = (TextView) itemView.findViewById(R.id.tv_progress_score);
            content = (TextView) itemView.findViewById(R.id.tv_progress_content);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressbar_ys);
            hiddenText = (TextView) itemView.findViewById(R.id.tv_gone);
            divider = itemView.findViewById(R.id.view);
        }
    }

    /**
     * 标题宽度 = 字数 × 13 + 19；
     * score宽度 = 26 + 剩余宽度 × 进度 / 100
     */
    private void bindProgress(RecyclerView.ViewHolder holder, int position) {
        // Each progress position maps to one fortune item inside one of four groups. The divider
        // is shown only on the last row of a group (positions 11, 16, 21, 23 and 25) and hidden on
        // the others. Every branch sets it because holders are recycled between positions.
        ProgressViewHolder progressViewHolder= (ProgressViewHolder) holder;
        // If a position matches no case, the row is bound with an empty title, a score of 0 and
        // empty content.
        String title = "";
        int progress = 0;
        BaziJuheData.YunshiyueBean yunshi = baziData.getYunshiyue();
        String content = "";
        switch (position) {

            case 8:
                title = "感情融洽度";
                progress = yunshi.getGanqing().getFeel().getFen();
                content = yunshi.getGanqing().getFeel().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 9:
                title = "桃花旺衰运";
                progress = yunshi.getGanqing().getTaohua().getFen();
                content = yunshi.getGanqing().getTaohua().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 10:
                title = "告白成功率";
                progress = yunshi.getGanqing().getGaobai().getFen();
                content = yunshi.getGanqing().getGaobai().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 11:
                title = "旧情复燃率";
                progress = yunshi.getGanqing().getOld().getFen();
                content = yunshi.getGanqing().getOld().getInfo();
                ViewVisibilityUtil.show(progressViewHolder.divider);
                break;
            case 13:
                title = "工作事业";
                progress = yunshi.getShiye().getWork().getFen();
                content = yunshi.getShiye().getWork().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 14:
                title = "学业考试";
                progress = yunshi.getShiye().getStudy().getFen();
                content = yunshi.getShiye().getStudy().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 15:
                title = "求职面试";
                progress = yunshi.getShiye().getJob().getFen();
                content = yunshi.getShiye().getJob().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 16:
                title = "贵人帮扶";
                progress = yunshi.getShiye().getGui().getFen();
                content = yunshi.getShiye().getGui().getInfo();
                ViewVisibilityUtil.show(progressViewHolder.divider);
                break;
            case 18:
                title = "正财运";
                progress = yunshi.getCaifu().getZhengcai().getFen();
                content = yunshi.getCaifu().getZhengcai().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 19:
                title = "偏财运";
                progress = yunshi.getCaifu().getPiancai().getFen();
                content = yunshi.getCaifu().getPiancai().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 20:
                title = "投资运";
                progress = yunshi.getCaifu().getTouzi().getFen();
                content = yunshi.getCaifu().getTouzi().getInfo();
                ViewVisibilityUtil.hide(progressViewHolder.divider);
                break;
            case 21:
                title = "消费运";
                progress = yunshi.getCaifu().getXiaofei().getFen();
                content = yunshi.getCaifu().getXiaofei().getInfo();
                ViewVisibilityUtil.show(progressViewHolder.divider);
                break;
            case 23:
                title = "身体健康";
                progress = yunshi.getHealth().getHealth().getFen();
                content = yunshi.getHealth().getHealth().getInfo();
                ViewVisibilityUtil.show(progressViewHolder.divider);
                break;
            case 25:
                title = "家人平安";
                progress = yunshi.getHealth().getPingan().getFen();
                content = yunshi.getHealth().getPingan().getInfo();
                ViewVisibilityUtil.show(progressViewHolder.divider);
                break;
        }

        // Worked example, with all sizes in dp: the title 感情融洽度 has 5 characters, giving 5 × 13 +
        // 19 = 84. The title width depends only on character count, so it assumes each character
        // is about 13dp wide.
        float textWidth = title.length() * ScreenUtil.dpToPxF(context, 13);
        float titleWidth = textWidth + ScreenUtil.dpToPxF(context, 19);

        // The title view's layout params are cast to RelativeLayout.LayoutParams, so this TextView
        // must sit directly inside a RelativeLayout in item_baziwuxing_progressbar.
        RelativeLayout.LayoutParams tvParams = (RelativeLayout.LayoutParams) progressViewHolder.title.getLayoutParams();
        tvParams.width = (int) titleWidth;
        progressViewHolder.title.setLayoutParams(tvParams);

        // The space left for the score equals the screen width minus 17dp on each side, minus the
        // fixed 26dp, minus the title width. On a 360dp-wide screen with the 84dp title above,
        // that leaves 360 − 34 − 26 − 84 = 216.
        float width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPxF(context, 17) * 2 - ScreenUtil.dpToPxF(context, 26) - titleWidth;
        progressViewHolder.title.setText(title);
        progressViewHolder.progressBar.setProgress(progress);
        progressViewHolder.score.setText(progress + "%");

        // The score label grows with the progress, so its right edge follows the bar's fill.
        // Continuing the example with progress 50: 26 + 50 × 216 / 100 = 134. At 100 the label
        // reaches the full 242, which is the most the row allows.
        int scoreWidth = (int) (ScreenUtil.dpToPxF(context, 26) + progress * width / 100);
        //score的宽度不超过progressabr
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressViewHolder.score.getLayoutParams();
        // The score view's params are also cast to RelativeLayout.LayoutParams, so it shares that
        // parent requirement with the title.
        layoutParams.width = scoreWidth;
        progressViewHolder.score.setLayoutParams(layoutParams);
        progressViewHolder.content.setText(content);
    }

    /**
     * Holds both states of the overview card: the lock layout with the login card, and the data
     * layout with the title, text and round score.
     */
    private static class OverviewViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText;
        private final TextView titleText;
        private final TextView contentText;
        private final CardView loginCard;
        private final View lockLayout;
        private final View dataLayout;
        private final YsRoundView roundView;

        public OverviewViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) itemView.findViewById(R.id.tv_gaikuang_time);
            titleText = (TextView) itemView.findViewById(R.id.tv_gaikuang_title);
            contentText = (TextView) itemView.findViewById(R.id.tv_gaikuang_content);
            loginCard = (CardView) itemView.findViewById(R.id.cardView_login);
            lockLayout = itemView.findViewById(R.id.layout_lock);
            dataLayout = itemView.findViewById(R.id.layout_data);
            roundView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_gaikuang);
        }
    }

    private void bindOverview(RecyclerView.ViewHolder holder, int position) {
        OverviewViewHolder overviewViewHolder= (OverviewViewHolder) holder;
        // The time text joins the first two entries of the date list with "-", so the list must
        // hold at least two entries. It is set in both login states, so the period stays visible
        // when the card is locked.
        BaziJuheData.YunshiyueBean yunshi = baziData.getYunshiyue();
        overviewViewHolder.timeText.setText(yunshi.getDate().get(0) + "-" + yunshi.getDate().get(1));
        // Both layouts are toggled on every bind because a recycled holder may still show the
        // other state. The fortune text is only written in the logged-in branch.
        if (loggedOut) {
            ViewVisibilityUtil.show(overviewViewHolder.lockLayout);
            ViewVisibilityUtil.hide(overviewViewHolder.dataLayout);
        } else {
            ViewVisibilityUtil.show(overviewViewHolder.dataLayout);
            ViewVisibilityUtil.hide(overviewViewHolder.lockLayout);
            overviewViewHolder.titleText.setText(yunshi.getDetail().getTitle());
            overviewViewHolder.contentText.setText(yunshi.getDetail().getInfo());
            // The round view shows the month's overall score with the unit 分, whereas the element
            // charts use "%".
            overviewViewHolder.roundView.setValue(yunshi.getFen(), "分");
        }
    }

    /**
     * Caches seven bars and their score labels, plus the lock and progress layouts. The card view
     * is not final, unlike the other fields.
     */
    private static class DetailViewHolder extends RecyclerView.ViewHolder {
        private final View lockLayout;
        private final View progressLayout;
        private final ProgressBar marryBar;
        private final ProgressBar studyBar;
        private final ProgressBar workBar;
        private final ProgressBar wealthBar;
        private final ProgressBar healthBar;
        private final ProgressBar moodBar;
        private final ProgressBar familyBar;
        private final TextView marryScore;
        private final TextView studyScore;
        private final TextView workScore;
        private final TextView wealthScore;
        private final TextView healthScore;
        private final TextView moodScore;
        private final TextView familyScore;
        private CardView cardView;
        public DetailViewHolder(View itemView) {
            super(itemView);
            marryBar = (ProgressBar) itemView.findViewById(R.id.progressbar_marry);
            studyBar = (ProgressBar) itemView.findViewById(R.id.progressbar_study);
            workBar = (ProgressBar) itemView.findViewById(R.id.progressbar_work);
            wealthBar = (ProgressBar) itemView.findViewById(R.id.progressbar_caifu);
            healthBar = (ProgressBar) itemView.findViewById(R.id.progressbar_health);
            moodBar = (ProgressBar) itemView.findViewById(R.id.progressbar_mood);
            familyBar = (ProgressBar) itemView.findViewById(R.id.progressbar_family);

            marryScore = (TextView) itemView.findViewById(R.id.tv_score_marry);
            studyScore = (TextView) itemView.findViewById(R.id.tv_score_study);
            workScore = (TextView) itemView.findViewById(R.id.tv_score_work);
            wealthScore = (TextView) itemView.findViewById(R.id.tv_score_caifu);
            healthScore = (TextView) itemView.findViewById(R.id.tv_score_health);
            moodScore = (TextView) itemView.findViewById(R.id.tv_score_mood);
            familyScore = (TextView) itemView.findViewById(R.id.tv_score_family);

            cardView = (CardView) itemView.findViewById(R.id.cardView);
            progressLayout = itemView.findViewById(R.id.layout_progress);
            lockLayout = itemView.findViewById(R.id.layout_lock);
        }
    }
    /**
     * Shows seven summary bars that reuse scores also shown in the progress rows. The locked
     * branch only swaps layouts and leaves bars and labels as they were.
     */
    private void bindDetail(RecyclerView.ViewHolder holder, int position) {
        DetailViewHolder detailViewHolder= (DetailViewHolder) holder;
        if (loggedOut) {
            ViewVisibilityUtil.show(detailViewHolder.lockLayout);
            ViewVisibilityUtil.hide(detailViewHolder.progressLayout);
        } else {
            ViewVisibilityUtil.show(detailViewHolder.progressLayout);
            ViewVisibilityUtil.hide(detailViewHolder.lockLayout);
            BaziJuheData.YunshiyueBean yunshi = baziData.getYunshiyue();
            // Each bar and its label read the same getter, so they always agree. feel matches
            // position 8, study matches 14, zhengcai 18, pingan 25, work 13 and health 23.
            detailViewHolder.marryBar.setProgress(yunshi.getGanqing().getFeel().getFen());
            detailViewHolder.marryScore.setText(yunshi.getGanqing().getFeel().getFen() + "%");
            detailViewHolder.studyBar.setProgress(yunshi.getShiye().getStudy().getFen());
            detailViewHolder.studyScore.setText(yunshi.getShiye().getStudy().getFen() + "%");
            detailViewHolder.wealthBar.setProgress(yunshi.getCaifu().getZhengcai().getFen());
            detailViewHolder.wealthScore.setText(yunshi.getCaifu().getZhengcai().getFen() + "%");
            detailViewHolder.familyBar.setProgress(yunshi.getHealth().getPingan().getFen());
            detailViewHolder.familyScore.setText(yunshi.getHealth().getPingan().getFen() + "%");
            detailViewHolder.workBar.setProgress(yunshi.getShiye().getWork().getFen());
            detailViewHolder.workScore.setText(yunshi.getShiye().getWork().getFen() + "%");
            detailViewHolder.healthBar.setProgress(yunshi.getHealth().getHealth().getFen());
            detailViewHolder.healthScore.setText(yunshi.getHealth().getHealth().getFen() + "%");
            // The mood bar is fed from the gaobai score, the same value as the 告白成功率 row at
            // position 10.
            detailViewHolder.moodBar.setProgress(yunshi.getGanqing().getGaobai().getFen());
            detailViewHolder.moodScore.setText(yunshi.getGanqing().getGaobai().getFen() + "%");
        }
    }

    /**
     * The spacer holder has no child views. Its item view is the plain coloured View built in
     * onCreateViewHolder.
     */
    private static class SpacerViewHolder extends RecyclerView.ViewHolder {
        public SpacerViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Without chart data the list is empty, so nothing is bound before setData provides
        // non-null data.
        if (baziData == null) {
            return 0;
        } else {
            // 8 covers positions 0 to 7, and 27 covers positions 0 to 26, in the matching branch
            // of getItemViewType. Both numbers must change together with those tables.
            return loggedOut ? 8 : 27;
        }
    }

    /**
     * 按位置返回条目类型，未登录时只有前8个条目
     */
    @Override
    public int getItemViewType(int position) {
        // The locked list is chart, title, elements, title, overview, title, detail, spacer. Only
        // the first three titles exist, and no progress rows appear.
        if (loggedOut) {
            if (position == 0) {

                return viewTypeBasic;
            } else if (position == 1 || position == 3 || position == 5) {
                return viewTypeTitle;
            } else if (position == 2) {
                return viewTypeWuxing;
            } else if (position == 4) {
                return viewTypeOverview;
            } else if (position == 6) {
                return viewTypeDetail;
            } else if (position == 7) {
                return viewTypeSpacer;
            }

        } else {
            // The full list adds a title at positions 7, 12, 17 and 22, each followed by that
            // group's progress rows. Position 24 is a title above the single row at 25, and the
            // spacer sits at 26. Counting gives 1 + 8 + 1 + 1 + 1 + 14 + 1 = 27, which matches
            // getItemCount.
            if (position == 0) {
                return viewTypeBasic;
            } else if (position == 1 || position == 3 || position == 5 || position == 7 || position == 12 || position == 17 || position == 22 || position == 24) {
                return viewTypeTitle;
            } else if (position == 2) {
                return viewTypeWuxing;
            } else if (position == 4) {
                return viewTypeOverview;
            } else if (position == 6) {
                return viewTypeDetail;
            } else if (position == 8 || position == 9 || position == 10 || position == 11 || position == 13 || position == 14 || position == 15 || position == 16 || position == 18 || position == 19 || position == 20 || position == 21 || position == 23 || position == 25) {
                return viewTypeProgress;
            } else if (position == 26) {
                return viewTypeSpacer;
            }
        }

        // Only positions missing from both tables reach this line. RecyclerView.Adapter's default
        // returns 0, the same code as viewTypeBasic.
        return super.getItemViewType(position);
    }


}
