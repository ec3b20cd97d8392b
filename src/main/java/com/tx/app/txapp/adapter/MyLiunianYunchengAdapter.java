/*
 * Renders one person's birth chart and year fortune from a single BaziJuheData record, in one of
 * two fixed layouts chosen by baziMode: a 9-row chart summary or a 47-row detailed year report.
 * Each row's type and content are picked only by its adapter position, so getItemViewType,
 * onCreateViewHolder, onBindViewHolder and the position switches in the bind helpers must all
 * follow the same numbering. Call setBaziMode before setData, because setData expands the first
 * monthly entry only when the detailed layout is already selected. No rows appear until setData
 * runs, since getItemCount reports zero while baziData is null and view creation reads it
 * directly. The monthly rows, the chart-mode major-period grid and the cards write state back into
 * baziData or call out through IndexListener, and then refresh the whole list.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.wj.android.colorcardview.CardView;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.DayunBean;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.listener.IndexListener;
import com.tx.app.txapp.data.CalendarUtils;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.enums.TxModuleEnum;
import com.tx.app.txapp.view.ColumnarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so every bind path casts the generic holder to the
 * concrete class created for that position's type. A cast fails if the numbering in
 * getItemViewType and the bind switches fall out of step.
 */
public class MyLiunianYunchengAdapter extends RecyclerView.Adapter {
    /**
     * View type ids. Types 0 to 3 are created only in chart mode, 5 to 17 only in detailed mode,
     * and 4 (section title) in both. They are constant variables, so they can serve as switch case
     * labels and must stay distinct.
     */
    private final int typeBaziHeader = 0;
    private final int typeMingpanDayun = 1;
    private final int typeMingpanLiunian = 2;
    private final int typeDianping = 3;
    private final int typeTitle = 4;
    private final int typeTable = 5;
    private final int typeDayunAge = 6;
    private final int typeDianpingDayun = 7;
    private final int typeTextLine = 8;
    private final int typeZhuxing = 9;
    private final int typeZongyunshi = 10;
    private final int typeTextLine2 = 11;
    private final int typeImage = 12;
    private final int typeLiuyue = 13;
    private final int typeLicai = 14;
    private final int typeGanqing=15;
    private final int typeBlank = 16;
    private final int typeUnlockHeader = 17;

    private Context context;
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * The one data source for every row. It is read when holders are created, since grid span
     * counts come from its list sizes, as well as when they are bound. Month expand flags and the
     * current major period are written back into it.
     */
    private BaziJuheData baziData;
    /**
     * Supplies the username and gender. Gender 1 picks the male image or title and 2 the female
     * one. Any other value leaves whatever a recycled holder already showed.
     */
    private User user;
    /**
     * May be null, in which case taps on the chart-mode cards do nothing.
     */
    private IndexListener clickListener;

    /**
     * Read by getItemCount, getItemViewType, onCreateViewHolder and onBindViewHolder, so it
     * selects the entire row scheme. It starts in chart mode.
     */
    private boolean baziMode = true;//是否八字命盘

    public void setClickListener(IndexListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stores the record and user without notifying the list, so the caller must trigger a refresh.
     * Because the first month's flag is set here, in detailed mode that month opens expanded on
     * first display.
     */
    public void setData(User user, BaziJuheData baziData) {

        this.baziData = baziData;
        // Runs only in detailed mode, so switching modes after setData does not apply this step.
        // It assumes getLiunian() and its month list are non-null; an empty list is skipped by the
        // size check.
        if (!baziMode) {
            if (this.baziData.getLiunian().getLiuyue().size() > 0) {
                this.baziData.getLiunian().getLiuyue().get(0).setShow(true);
            }
        }
        this.user = user;
    }


    /**
     * Only stores the flag. It neither refreshes the list nor reapplies the month expansion done
     * in setData.
     */
    public void setBaziMode(boolean baziMode) {
        this.baziMode = baziMode;
    }

    public MyLiunianYunchengAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chart mode creates five holder types: header, major-period grid, flow-year grid, section
        // title and promotional card.
        if (baziMode) {
            switch (viewType) {
                case typeMingpanDayun: {
                    MyMingpanAdapter.DayunViewHolder dayunViewHolder = new MyMingpanAdapter.DayunViewHolder(inflater.inflate(R.layout.item_mingpan_dayun, parent, false));
                    // One grid column per entry in the eight-period year list. If that list were
                    // empty, the span would be 0, which GridLayoutManager rejects with an
                    // exception.
                    dayunViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, baziData.getBazi().getFate().getEight().getYear().size()));
                    // Turns off nested scrolling so the inner grid does not take scroll gestures
                    // from the outer list.
                    dayunViewHolder.recyclerView.setNestedScrollingEnabled(false);

                    // Height equals the screen width less 13dp on each side, divided by the column
                    // count. For example, a 1080px screen at density 3 gives 13dp = 39px, so (1080
                    // - 78) / 8 columns = 125.25, stored as 125px.
                    float h=(ScreenUtil.getScreenWidth(context)-2.0F*ScreenUtil.dpToPxFloat(context,13.0F))/ baziData.getBazi().getFate().getEight().getYear().size();
                    // The cast requires qidayunLayout's parent to be a LinearLayout; any other
                    // parent makes it throw ClassCastException.
                    LinearLayout.LayoutParams params= (LinearLayout.LayoutParams) dayunViewHolder.qidayunLayout.getLayoutParams();
                    params.height=(int) h;
                    dayunViewHolder.qidayunLayout.setLayoutParams(params);

                    return dayunViewHolder;
                }
                case typeMingpanLiunian: {
                    MyMingpanAdapter.LiunianViewHolder liunianViewHolder = new MyMingpanAdapter.LiunianViewHolder(inflater.inflate(R.layout.item_mingpan_liunian, parent, false));
                    // The flow-year grid always uses 10 columns, whatever the data holds.
                    liunianViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 10));
                    liunianViewHolder.recyclerView.setNestedScrollingEnabled(false);

                    return liunianViewHolder;
                }
                case typeDianping:{
                    DianpingCardViewHolder viewHolder = new DianpingCardViewHolder(inflater.inflate(R.layout.item_liunianyuncheng_dianping, parent, false));
                    // Attached once per holder. It ignores the position tag set in bindDianping,
                    // so all three cards report the same module type to the listener.
                    viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(clickListener!=null){
                                clickListener.onIndexChanged(TxModuleEnum.LIUNIANYUNCHENG.getType());
                            }
                        }
                    });
                    return viewHolder;
                }
                case typeTitle: {
                    // Borrows the title holder and layout from MyBaziWuxingAdapter. Detailed mode
                    // reuses the same class for its own titles.
                    return new MyBaziWuxingAdapter.TitleViewHolder(inflater.inflate(R.layout.item_baziwuxing_title, parent, false));
                }
                case typeBaziHeader: {
                    return new MyBaziWuxingAdapter.BaziViewHolder(inflater.inflate(R.layout.item_mybaziwuxing1, parent, false));
                }
            }
        } else {
            // Detailed mode: each case below matches a type returned by the second switch in
            // getItemViewType.
            switch (viewType) {
                case typeUnlockHeader: {
                    return new HeaderViewHolder(inflater.inflate(R.layout.item_liunianyuncheng_unlock_header, parent, false));
                }
                case typeTitle: {
                    return new MyBaziWuxingAdapter.TitleViewHolder(inflater.inflate(R.layout.item_baziwuxing_title, parent, false));
                }
                case typeTable: {
                    return new BaziViewHolder(inflater.inflate(R.layout.include_liunianyc_table, parent, false));
                }
                case typeDianpingDayun: {
                    return new DianpingViewHolder(inflater.inflate(R.layout.item_lnyc_dayun_dianping, parent, false));
                }
                case typeDayunAge: {
                    DayunViewHolder viewHolder = new DayunViewHolder(inflater.inflate(R.layout.item_liunianyc_dayun_age, parent, false));
                    // One column per age entry, which matches the one DayunBean per age that
                    // bindDayun builds for this grid.
                    viewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, baziData.getBazi().getFate().getEight().getAge().size()));
                    return viewHolder;
                }
                case typeLiuyue: {
                    return new LiuyueViewHolder(inflater.inflate(R.layout.item_liunian_ys, parent, false));
                }
                case typeTextLine: {
                    return new TextViewHolder(inflater.inflate(R.layout.item_lnyc_textview, parent, false));
                }
                case typeTextLine2: {
                    return new ExplainViewHolder(inflater.inflate(R.layout.item_lnyc_textview2, parent, false));
                }
                case typeZhuxing: {
                    return new YushiViewHolder(inflater.inflate(R.layout.item_lnyc_zhuxing_yushi, parent, false));
                }
                case typeZongyunshi:
                    return new ShenshaViewHolder(inflater.inflate(R.layout.item_liunianzongyunshi1, parent, false));
                case typeImage:
                    return new ImageViewHolder(inflater.inflate(R.layout.item_lnyc_image, parent, false));
                case typeLicai:
                    return new RatingViewHolder(inflater.inflate(R.layout.item_licai_zhishu, parent, false));
                case typeGanqing:
                    return new GanqingViewHolder(inflater.inflate(R.layout.item_lnyc_ganqingyun, parent, false));
                case typeBlank:
                    // The blank footer is a plain View built in code: full width (-1 is
                    // MATCH_PARENT), 50dp tall, with the common gray background.
                    View view = new View(context);
                    view.setLayoutParams(new ViewGroup.LayoutParams(-1, ScreenUtil.dpToPx(context,50.0F)));
                    view.setBackgroundColor(context.getResources().getColor(R.color.c_common_gray_bg));
                    return new EmptyViewHolder(view);
            }
        }

        // Reached only for a view type the current mode does not create.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type is recomputed from the position instead of read from the holder. Each cast
        // below therefore assumes baziMode and the numbering have not changed since the holder was
        // created.
        int viewType = getItemViewType(position);
        if (baziMode) {
            switch (viewType) {
                case typeBaziHeader:
                    bindHeader(holder, position);
                    break;
                case typeMingpanDayun:
                    bindDayun(holder, position);
                    break;
                case typeMingpanLiunian:
                    bindLiunianTitle(holder, position);
                    break;
                case typeDianping:
                    bindDianping(holder, position);
                    break;
                case typeTitle:
                    MyBaziWuxingAdapter.TitleViewHolder titleViewHolder=(MyBaziWuxingAdapter.TitleViewHolder)holder;
                    // Chart mode has three titles, at positions 3, 5 and 7, each above the card at
                    // the next position.
                    if(position==3){
                        titleViewHolder.title.setText("点评你的每月运势");
                    }else if(position==5){
                        titleViewHolder.title.setText("对未来的预测");
                    }else if(position==7){
                        titleViewHolder.title.setText("全方位分析您的现状");
                    }
                    break;
            }
        } else {
            switch (viewType) {
                case typeUnlockHeader:
                    bindHeader(holder, position);
                    break;
                case typeTitle:
                    bindTitle(holder, position);
                    break;
                case typeTable:
                    bindBaziInfo(holder, position);
                    break;
                case typeDianpingDayun:
                    DianpingViewHolder dianpingViewHolder = (DianpingViewHolder) holder;
                    dianpingViewHolder.yearText.setText(baziData.getLiunian().getDianping().getYear());
                    dianpingViewHolder.dianpingText.setText(baziData.getLiunian().getDianping().getInfo());

                    // Joins the couplet lines two at a time. An even index ends with "，" and an
                    // odd index ends with "。", and each pair after the first starts on a new line.
                    // For example, [a, b, c, d] becomes "a，b。\nc，d。". An odd-length list ends on
                    // "，".
                    List<String> shi = baziData.getLiunian().getDianping().getShi();
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < shi.size(); i++) {
                        if (i % 2 == 0) {
                            if (i == 0) {
                                builder.append(shi.get(i));
                                builder.append("，");
                            } else {
                                builder.append("\n");
                                builder.append(shi.get(i));
                                builder.append("，");
                            }
                        } else {
                            builder.append(shi.get(i));
                            builder.append("。");
                        }
                    }
                    dianpingViewHolder.koujueText.setText(builder.toString());
                    break;
                case typeDayunAge:
                    bindDayun(holder, position);
                    break;
                case typeTextLine:
                    bindTextField(holder, position);
                    break;
                case typeZhuxing:
                    YushiViewHolder yushiTableViewHolder = (YushiViewHolder) holder;
                    // The label "预示：" is prepended to the main star's forecast text.
                    String yu = baziData.getLiunian().getZhuxing().getYu();
                    yushiTableViewHolder.yushiText.setText("预示：" + yu);
                    break;
                case typeTextLine2:
                    bindExplain(holder, position);
                    break;
                case typeZongyunshi:
                    ShenshaViewHolder zongYunshiViewHolder= (ShenshaViewHolder) holder;
                    // The spirit-star text and the overall comment both come from the same shensha
                    // object.
                    zongYunshiViewHolder.shenshaText.setText(baziData.getLiunian().getShensha().getDetail().getY());
                    zongYunshiViewHolder.dianpingText.setText(baziData.getLiunian().getShensha().getJx());
                    break;
                case typeImage:
                    bindImage(holder,position);

                    break;
                case typeLicai:
                    bindRating(holder,position);
                    break;
                case typeGanqing:
                    GanqingViewHolder ganqingViewHolder= (GanqingViewHolder) holder;
                    ganqingViewHolder.ganqingText.setText(baziData.getLiunian().getGanqing());
                    break;
                case typeLiuyue:
                    LiuyueViewHolder liuyueViewHolder = (LiuyueViewHolder) holder;
                    // Month rows occupy positions 34 to 45, so position 34 maps to index 0 and
                    // position 45 to index 11. The month list must hold at least 12 entries, or
                    // the get throws.
                    int index = position - 34;
                    BaziJuheData.LiunianBean.LiuyueBean bean = baziData.getLiunian().getLiuyue().get(index);
                    // The bean goes on the header view so the click listener in LiuyueViewHolder
                    // can find and toggle it without knowing the position. It must be reset on
                    // every bind, because holders are recycled across months.
                    liuyueViewHolder.headLayout.setTag(bean);
                    // The expand flag decides whether the detail footer is shown and which arrow
                    // icon appears. It is toggled in LiuyueViewHolder and first set in setData.
                    if (bean.isShow()) {
                        ViewVisibilityUtil.setVisible(liuyueViewHolder.footerLayout);
                        liuyueViewHolder.arrowImage.setImageResource(R.mipmap.arrow_up);
                    } else {
                        ViewVisibilityUtil.setGone(liuyueViewHolder.footerLayout);
                        liuyueViewHolder.arrowImage.setImageResource(R.mipmap.arrow_down);
                    }
                    liuyueViewHolder.titleText.setText(bean.getMonth()+"运势");
                    liuyueViewHolder.caiyunText.setText(bean.getInfo().getCaiyun());
                    liuyueViewHolder.shiyeText.setText(bean.getInfo().getShiye());
                    liuyueViewHolder.ganqingText.setText(bean.getInfo().getGanqing());
                    liuyueViewHolder.renjiText.setText(bean.getInfo().getYouqing());
                    // Passes the four star ratings in the same order as the four text fields
                    // above: wealth, career, relationship, friendship.
                    liuyueViewHolder.columnarView.setValues(bean.getStar().getCaiyun(),bean.getStar().getShiye(),bean.getStar().getGanqing(),bean.getStar().getYouqing());
                    // The placeholder view appears only on the first month row, directly under the
                    // "每月运势完整解析" title.
                    if(index==0){
                        ViewVisibilityUtil.setVisible(liuyueViewHolder.placeholderView);
                    }else {
                        ViewVisibilityUtil.setGone(liuyueViewHolder.placeholderView);
                    }
                    break;
                // The blank footer was fully configured at creation, so it needs no binding.
                case typeBlank:break;
            }
        }
    }

    /**
     * Positions 17, 23, 26 and 29 each sit just before a text row of the same section. A position
     * not listed keeps whatever image the recycled holder had.
     */
    private void bindImage(RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageHolder= (ImageViewHolder) holder;
        switch (position){
            case 17:
                imageHolder.image.setImageResource(R.mipmap.image_shiyeyun);
                break;
            case 23:
                imageHolder.image.setImageResource(R.mipmap.image_renjiguanxi);
                break;
            case 26:
                imageHolder.image.setImageResource(R.mipmap.image_yundong);
                break;
            case 29:
                imageHolder.image.setImageResource(R.mipmap.image_xueye);
                break;
        }
    }

    /**
     * The rating bar shows the wealth star score from the caifu entry.
     */
    private void bindRating(RecyclerView.ViewHolder holder, int position) {
        RatingViewHolder ratingViewHolder= (RatingViewHolder) holder;
        ratingViewHolder.ratingBar.setRating(baziData.getLiunian().getCaifu().getStar());
    }

    /**
     * Three pairs of label/body rows: 10 and 11 (spirit stars), 14 and 15 (wealth), 18 and 19
     * (career). In each pair the spacer is hidden on the first row and shown on the second.
     */
    private void bindExplain(RecyclerView.ViewHolder holder, int position) {
        ExplainViewHolder explainHolder = (ExplainViewHolder) holder;
        switch (position) {
            case 10:
                explainHolder.labelText.setText("解析：");
                // The number of leading ideographic spaces matches the label's character count:
                // three for "解析：", and five for "注意事项：" below.
                explainHolder.bodyText.setText("　　　"+baziData.getLiunian().getShensha().getExplain());
                ViewVisibilityUtil.setGone(explainHolder.spacerView);
                break;
            case 11:
                explainHolder.labelText.setText("注意事项：");
                explainHolder.bodyText.setText("　　　　　"+baziData.getLiunian().getShensha().getNotice());
                ViewVisibilityUtil.setVisible(explainHolder.spacerView);
                break;
            case 14:
                explainHolder.labelText.setText("运势：");
                explainHolder.bodyText.setText("　　　"+baziData.getLiunian().getCaifu().getInfo());
                ViewVisibilityUtil.setGone(explainHolder.spacerView);
                break;
            case 15:
                explainHolder.labelText.setText("建议：");
                explainHolder.bodyText.setText("　　　"+baziData.getLiunian().getCaifu().getSuggest());
                ViewVisibilityUtil.setVisible(explainHolder.spacerView);
                break;
            case 18:
                explainHolder.labelText.setText("运势：");
                explainHolder.bodyText.setText("　　　"+baziData.getLiunian().getShiye().getInfo());
                ViewVisibilityUtil.setGone(explainHolder.spacerView);
                break;
            case 19:
                explainHolder.labelText.setText("建议：");
                // The career "建议" row takes its body from getZeroItem rather than a suggest field,
                // unlike the wealth pair.
                explainHolder.bodyText.setText("　　　"+baziData.getLiunian().getShiye().getZeroItem());
                ViewVisibilityUtil.setVisible(explainHolder.spacerView);
                break;
        }
    }

    /**
     * Single-text rows: position 6 is the main star text, and 24, 27, 30 and 32 are the
     * friendship, health, study and family sections. Each follows its title or image row in the
     * numbering.
     */
    private void bindTextField(RecyclerView.ViewHolder holder, int position) {
        TextViewHolder textViewHolder = (TextViewHolder) holder;
        switch (position) {
            case 6:
                textViewHolder.text.setText(baziData.getLiunian().getZhuxing().getYin());
                break;
            case 24:
                textViewHolder.text.setText(baziData.getLiunian().getYouqing());
                break;
            case 27:
                textViewHolder.text.setText(baziData.getLiunian().getJiankan());
                break;
            case 30:
                textViewHolder.text.setText(baziData.getLiunian().getXueye().getInfo());
                break;
            case 32:
                textViewHolder.text.setText(baziData.getLiunian().getJiating());
                break;
        }
    }

    /**
     * Fills the position-2 table, where each of the four columns is one pillar (year, month, day,
     * hour). Rows come from several lists: ten-god labels from getGod, pillars from jinian, hidden
     * stems and branch gods from get_god, and nayin from getNayin.
     */
    private void bindBaziInfo(RecyclerView.ViewHolder holder, int position) {
        BaziJuheData.BaseBean base = baziData.getBase();
        BaziViewHolder baziViewHolder = (BaziViewHolder) holder;
        BaziJuheData.BaziBean bazi = baziData.getBazi();
        baziViewHolder.shishenYear.setText(bazi.getGod().getYear());
        baziViewHolder.shishenMonth.setText(bazi.getGod().getMonth());
        baziViewHolder.shishenDay.setText(bazi.getGod().getDay());
        baziViewHolder.shishenHour.setText(bazi.getGod().getHour());

        // Each jinian entry is a list of strings turned into one cell by
        // OrderDataUtils.joinWithMode with the flag set to true. The same call builds the
        // chart-mode header pillars.
        baziViewHolder.baziYear.setText(OrderDataUtils.joinWithMode(base.getJinian().getY(), true));
        baziViewHolder.baziMonth.setText(OrderDataUtils.joinWithMode(base.getJinian().getM(), true));
        baziViewHolder.baziDay.setText(OrderDataUtils.joinWithMode(base.getJinian().getD(), true));
        baziViewHolder.baziHour.setText(OrderDataUtils.joinWithMode(base.getJinian().getH(), true));

        baziViewHolder.cangganYear.setText(OrderDataUtils.concatStrings(bazi.get_god().getYear().getHide()));
        baziViewHolder.cangganMonth.setText(OrderDataUtils.concatStrings(bazi.get_god().getMonth().getHide()));
        baziViewHolder.cangganDay.setText(OrderDataUtils.concatStrings(bazi.get_god().getDay().getHide()));
        baziViewHolder.cangganHour.setText(OrderDataUtils.concatStrings(bazi.get_god().getHour().getHide()));

        baziViewHolder.nayinYear.setText(bazi.getNayin().getYear());
        baziViewHolder.nayinMonth.setText(bazi.getNayin().getMonth());
        baziViewHolder.nayinDay.setText(bazi.getNayin().getDay());
        baziViewHolder.nayinHour.setText(bazi.getNayin().getHour());

        // %d requires the age year and month to be integer types; String.format throws
        // IllegalFormatConversionException for any other type.
        baziViewHolder.qidayun.setText(String.format("出生后%1$d年%2$d月起大运", baziData.getBazi().getFate().getAge().getYear(), baziData.getBazi().getFate().getAge().getMonth()));

        baziViewHolder.dizhiYear.setText(OrderDataUtils.joinLines(bazi.get_god().getYear().getGod()));
        baziViewHolder.dizhiMonth.setText(OrderDataUtils.joinLines(bazi.get_god().getMonth().getGod()));
        baziViewHolder.dizhiDay.setText(OrderDataUtils.joinLines(bazi.get_god().getDay().getGod()));
        baziViewHolder.dizhiHour.setText(OrderDataUtils.joinLines(bazi.get_god().getHour().getGod()));

        baziViewHolder.xiyongshen.setText(bazi.getLike_god());

        baziViewHolder.wangxiangxiuqiusi.setText(OrderDataUtils.concatStrings(baziData.getBazi().getWxxqs()));
        baziViewHolder.shengong.setText(baziData.getBazi().getShengong());
        baziViewHolder.xiyongshen.setText(baziData.getBazi().getLike_god());
        baziViewHolder.taiyuan.setText(baziData.getBazi().getFetus());
        baziViewHolder.minggong.setText(OrderDataUtils.concatStrings(baziData.getBazi().getMinggong()));
        baziViewHolder.rikong.setText(OrderDataUtils.concatStrings(baziData.getBazi().getDay_empty()));
        // The table title is set only for gender 1 or 2. Any other value leaves the layout's
        // default text.
        int gender = user.getGender();
        if (gender == 1) {
            baziViewHolder.baziTitle.setText("乾造");
        } else if (gender == 2) {
            baziViewHolder.baziTitle.setText("坤造");
        }

    }

    /**
     * Detailed-mode titles. The positions here must match the typeTitle cases in getItemViewType,
     * and each introduces the rows up to the next title.
     */
    private void bindTitle(RecyclerView.ViewHolder holder, int position) {
        MyBaziWuxingAdapter.TitleViewHolder titleViewHolder = (MyBaziWuxingAdapter.TitleViewHolder) holder;
        switch (position) {
            case 1:
                titleViewHolder.title.setText("我的八字排盘");
                break;
            case 5:
                titleViewHolder.title.setText("主星对我的影响和示意");
                break;
            case 8:
                titleViewHolder.title.setText("我的流年总运势");
                break;
            case 12:
                titleViewHolder.title.setText("我的财富运详情");
                break;
            case 16:
                titleViewHolder.title.setText("我的事业运详情");
                break;
            case 20:
                titleViewHolder.title.setText("我的感情运详情");
                break;
            case 22:
                titleViewHolder.title.setText("我的人际关系详情");
                break;
            case 25:
                titleViewHolder.title.setText("我的健康运详情");
                break;
            case 28:
                titleViewHolder.title.setText("我的学业运详情");
                break;
            case 31:
                titleViewHolder.title.setText("我的家庭事项详情");
                break;
            case 33:
                titleViewHolder.title.setText("每月运势完整解析");
                break;
            case 48:
                titleViewHolder.title.setText("开运秘籍");
                break;
        }
    }

    /**
     * The cards sit at positions 4, 6 and 8. The position is stored as the card's tag, but the
     * click listener set at creation does not read it.
     */
    private void bindDianping(RecyclerView.ViewHolder holder, int position) {
        DianpingCardViewHolder viewHolder=(DianpingCardViewHolder)holder;
        viewHolder.cardView.setTag(position);
        switch (position){
            case 4:
                viewHolder.bgImage.setImageResource(R.mipmap.liunianyunchneg1);
                viewHolder.titleText.setText(R.string.s_liunian_hint1);
                ViewVisibilityUtil.setVisible(viewHolder.text1);
                viewHolder.text1.setText(R.string.s_liunian_hint11);
                viewHolder.btnText.setText(R.string.s_liunian_hint12);
                break;
            case 6:
                viewHolder.bgImage.setImageResource(R.mipmap.liunianyuncheng2);
                viewHolder.titleText.setText(R.string.s_liunian_hint2);
                ViewVisibilityUtil.setVisible(viewHolder.text1);
                viewHolder.text1.setText(R.string.s_liunian_hint22);
                viewHolder.btnText.setText(R.string.s_liunian_hint23);
                break;
            case 8:
                viewHolder.bgImage.setImageResource(R.mipmap.liunianyuncheng3);
                viewHolder.titleText.setText(R.string.s_liunian_hint3);
                // The third card hides text1 with INVISIBLE rather than GONE, so its space stays
                // in the layout. The first two cards set it visible again in case the holder is
                // recycled from this card.
                ViewVisibilityUtil.setInvisible(viewHolder.text1);
                viewHolder.btnText.setText(R.string.s_liunian_hint33);
                break;
        }

    }

    /**
     * Binds the header row in both modes. The mode decides which holder class the row was created
     * with, and so which branch must run.
     */
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        if (!baziMode) {
            HeaderViewHolder headerViewHolder=(HeaderViewHolder)holder;
            headerViewHolder.usernameText.setText(user.getUsername());
            int gender = user.getGender();
            if (gender == 1) {
                headerViewHolder.avatar.setImageResource(R.mipmap.male);
            } else if (gender == 2) {
                headerViewHolder.avatar.setImageResource(R.mipmap.female);
            }
            // Gregorian date line built from the four base time fields, for example "Y年M月D日 H".
            headerViewHolder.solarText.setText(String.format("%1$s年%2$s月%3$s日 %4$s", baziData.getBase().getTime().getY(), baziData.getBase().getTime().getM(), baziData.getBase().getTime().getD(), baziData.getBase().getTime().getH()));
            headerViewHolder.lunarText.setText(String.format("(农历%1$s%2$s)", baziData.getBase().getNongli().getM(), baziData.getBase().getNongli().getD()));

            // Concatenates all strings in each jinian list, then adds its unit, giving "YY年 MM月
            // DD日 H时". For the hour, only the second entry is used.
            StringBuilder builder=new StringBuilder();
            BaziJuheData.BaseBean.JinianBean jinian = baziData.getBase().getJinian();
            for (String y:jinian.getY()){
                builder.append(y);
            }
            builder.append("年");
            builder.append(" ");
            for (String m:jinian.getM()){
                builder.append(m);
            }
            builder.append("月");
            builder.append(" ");
            for (String d:jinian.getD()){
                builder.append(d);
            }
            // The hour list must have at least two entries, or get(1) throws.
            builder.append("日").append(" ").append(jinian.getH().get(1)).append("时");
            headerViewHolder.jinianText.setText(builder.toString());
        }else {
            BaziJuheData.BaseBean base = baziData.getBase();

            MyBaziWuxingAdapter.BaziViewHolder baziViewHolder = (MyBaziWuxingAdapter.BaziViewHolder) holder;
            baziViewHolder.gongliYear.setText(String.format("%1$s年", base.getTime().getY()));
            baziViewHolder.gongliMonth.setText(String.format("%1s月", base.getTime().getM()));
            baziViewHolder.gongliDay.setText(String.format("%1$s日", base.getTime().getD()));
            baziViewHolder.gongliHour.setText(String.format("%1$s", base.getTime().getH()));
            // The lunar year comes from get_nongli, while month, day and hour come from getNongli.
            // These are two separate beans on the base object.
            baziViewHolder.nongliYear.setText(base.get_nongli().getY() + "年");
            baziViewHolder.nongliMonth.setText(base.getNongli().getM());
            baziViewHolder.nongliDay.setText(base.getNongli().getD());
            baziViewHolder.nongliHour.setText(base.getNongli().getH() + "时");
            BaziJuheData.BaziBean bazi = baziData.getBazi();
            baziViewHolder.shiShen1.setText(bazi.getGod().getYear());
            baziViewHolder.shiShen2.setText(bazi.getGod().getMonth());
            baziViewHolder.shiShen3.setText(bazi.getGod().getDay());
            baziViewHolder.shiShen4.setText(bazi.getGod().getHour());

            baziViewHolder.baZi1.setText(OrderDataUtils.joinWithMode(base.getJinian().getY(), true));
            baziViewHolder.baZi2.setText(OrderDataUtils.joinWithMode(base.getJinian().getM(), true));
            baziViewHolder.baZi3.setText(OrderDataUtils.joinWithMode(base.getJinian().getD(), true));
            baziViewHolder.baZi4.setText(OrderDataUtils.joinWithMode(base.getJinian().getH(), true));

            baziViewHolder.wuXing1.setText(OrderDataUtils.concatStrings(base.getWx().getY()));
            baziViewHolder.wuXing2.setText(OrderDataUtils.concatStrings(base.getWx().getM()));
            baziViewHolder.wuXing3.setText(OrderDataUtils.concatStrings(base.getWx().getD()));
            baziViewHolder.wuXing4.setText(OrderDataUtils.concatStrings(base.getWx().getH()));

            // Each hidden-stem cell combines the pillar's hide list and god list through
            // OrderDataUtils.joinPairedLines.
            baziViewHolder.cangGan1.setText(OrderDataUtils.joinPairedLines(bazi.get_god().getYear().getHide(), bazi.get_god().getYear().getGod()));
            baziViewHolder.cangGan2.setText(OrderDataUtils.joinPairedLines(bazi.get_god().getMonth().getHide(), bazi.get_god().getMonth().getGod()));
            baziViewHolder.cangGan3.setText(OrderDataUtils.joinPairedLines(bazi.get_god().getDay().getHide(), bazi.get_god().getDay().getGod()));
            baziViewHolder.cangGan4.setText(OrderDataUtils.joinPairedLines(bazi.get_god().getHour().getHide(), bazi.get_god().getHour().getGod()));
            baziViewHolder.username.setText(user.getUsername());
            int gender = user.getGender();
            if (gender == 1) {
                baziViewHolder.avatar.setImageResource(R.mipmap.male);
            } else if (gender == 2) {
                baziViewHolder.avatar.setImageResource(R.mipmap.female);
            }
        }
    }

    /**
     * Binds the major-period grid in both modes. Chart mode reuses the inner DayunAdapter and only
     * refreshes it. Detailed mode builds a new inner adapter on every bind.
     */
    private void bindDayun(RecyclerView.ViewHolder holder, int position) {
        if (baziMode) {
            MyMingpanAdapter.DayunViewHolder viewHolder = (MyMingpanAdapter.DayunViewHolder) holder;
            viewHolder.title.setText("大运");
            viewHolder.qidayunText.setText(String.format("起大运：出生后%1$d年%2$d月起大运", baziData.getBazi().getFate().getAge().getYear(), baziData.getBazi().getFate().getAge().getMonth()));
            // A recycled holder keeps its inner adapter, so the null check tells a first bind from
            // a rebind.
            if (viewHolder.recyclerView.getAdapter() == null) {//第一次显示
                DayunAdapter dayunAdapter = new DayunAdapter(context);
                // Selecting a period stores its index as the fate's current value, then refreshes
                // the whole outer list. Every row, including the flow-year grid at position 2, is
                // then rebound from the updated bazi data.
                dayunAdapter.setOnSelectListener(new ResultCallback<Integer>() {
                    @Override
                    public void accept(Integer integer) {
                        baziData.getBazi().getFate().setCurrent(integer);
                        notifyDataSetChanged();
                    }
                });
                dayunAdapter.setBaziData(baziData.getBazi());
                // Mode 0 makes the shared DayunAdapter show major periods. bindLiunianTitle uses
                // mode 1 on the same data.
                dayunAdapter.setMode(0);
                viewHolder.recyclerView.setAdapter(dayunAdapter);
            } else {//再一次显示，刷新数据
                DayunAdapter adapter = (DayunAdapter) viewHolder.recyclerView.getAdapter();
                adapter.setBaziData(baziData.getBazi());
                adapter.setMode(0);
                adapter.notifyDataSetChanged();
            }

        } else {
            DayunViewHolder viewHolder = (DayunViewHolder) holder;
            // Three parallel lists for the same periods: entry i of ages, years and gods describes
            // one cell.
            List<Integer> ages = baziData.getBazi().getFate().getEight().getAge();
            List<Integer> years = baziData.getBazi().getFate().getEight().getYear();
            List<String> gods = baziData.getBazi().getFate().getEight().get_god();

            List<DayunBean> datas = new ArrayList<>();
            // The loop length is set by ages, so years and gods must have at least as many
            // entries. Extra entries in them are ignored.
            for (int i = 0; i < ages.size(); i++) {
                DayunBean dayunBean = new DayunBean();

                dayunBean.setAge(ages.get(i));
                dayunBean.setYear(years.get(i));
                dayunBean.setGod(gods.get(i));
                datas.add(dayunBean);
            }

            if (viewHolder.recyclerView.getAdapter() == null) {//第一次显示
                CommonAdapter adapter = new CommonAdapter<DayunBean>(context, R.layout.item_dayun2, datas) {
                    @Override
                    protected void convert(CommonViewHolder holder, DayunBean itemData, final int position) {
                        TextView yearText = (TextView) holder.getView(R.id.tv_year);
                        TextView tgText = (TextView) holder.getView(R.id.tv_tg);
                        TextView dzText = (TextView) holder.getView(R.id.tv_dz);

                        // The cell ids do not match the fields they show: tv_tg gets the age,
                        // tv_dz gets the branch CalendarUtils computes from the year, and tv_year
                        // gets the god label.
                        tgText.setText(String.valueOf(itemData.getAge()));
                        dzText.setText(CalendarUtils.getDizhi(itemData.getYear()));
                        yearText.setText(itemData.getGod());

                    }
                };

                viewHolder.recyclerView.setAdapter(adapter);
            } else {//再一次显示
                // Clearing the adapter and calling itself again makes the second call take the
                // first branch. The recursion is therefore one level deep, and the grid is rebuilt
                // from fresh DayunBeans.
                viewHolder.recyclerView.setAdapter(null);
                bindDayun(holder, position);
            }
        }
    }


    /**
     * Binds the chart-mode flow-year grid with a DayunAdapter in mode 1. On a rebind it reuses the
     * existing adapter, passes the current bazi data again and refreshes.
     */
    private void bindLiunianTitle(RecyclerView.ViewHolder holder, int position) {
        MyMingpanAdapter.LiunianViewHolder viewHolder = (MyMingpanAdapter.LiunianViewHolder) holder;
        viewHolder.title.setText("流年");

        if (viewHolder.recyclerView.getAdapter() == null) {//第一次显示
            DayunAdapter dayunAdapter = new DayunAdapter(context);
            dayunAdapter.setBaziData(baziData.getBazi());
            dayunAdapter.setMode(1);

            viewHolder.recyclerView.setAdapter(dayunAdapter);
        } else {//再一次显示，刷新数据
            DayunAdapter adapter = (DayunAdapter) viewHolder.recyclerView.getAdapter();
            adapter.setBaziData(baziData.getBazi());
            adapter.setMode(1);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Row counts are fixed per mode: 9 in chart mode and 47 in detailed mode. Zero while no record
     * is set keeps RecyclerView from creating or binding any row.
     */
    @Override
    public int getItemCount() {
        if (baziData == null) {
            return 0;
        }
        if (baziMode) {
            return 9;
        }
        return 47;
    }

    /**
     * Maps every position to a type. Chart mode covers 0 to 8. Detailed mode covers 0 to 33
     * explicitly, 34 to 45 as months and 46 as the blank footer.
     */
    @Override
    public int getItemViewType(int position) {
        if (baziMode) {
            switch (position) {
                case 0:
                    return typeBaziHeader;
                case 1:
                    return typeMingpanDayun;
                case 2:
                    return typeMingpanLiunian;
                case 3:
                case 5:
                case 7:
                    return typeTitle;
                case 4:
                case 6:
                case 8:
                    return typeDianping;
            }
        }else {
            switch (position) {
                case 0:
                    return typeUnlockHeader;
                case 1:
                case 5:
                case 8:
                case 12:
                case 16:
                case 20:
                case 22:
                case 25:
                case 28:
                case 31:
                case 33:
                    return typeTitle;
                case 2:
                    return typeTable;
                case 3:
                    return typeDayunAge;
                case 4:
                    return typeDianpingDayun;
                case 6:
                case 24:
                case 27:
                case 30:
                case 32:
                    return typeTextLine;
                case 7:
                    return typeZhuxing;
                case 9:
                    return typeZongyunshi;
                case 10:
                case 11:
                case 14:
                case 15:
                case 18:
                case 19:
                    return typeTextLine2;
                case 13:
                    return typeLicai;
                case 17:
                case 23:
                case 26:
                case 29:
                    return typeImage;
                case 21:
                    return typeGanqing;
                case 46:
                    return typeBlank;
                default:
                    // Positions 34 to 45 are the twelve month rows. The bind step converts them to
                    // list indexes 0 to 11.
                    if (position > 33 && position < 46) return typeLiuyue;
            }
        }
        // Every position below getItemCount is matched in either mode. This fallback, which
        // returns 0, is reached only for positions beyond the count.
        return super.getItemViewType(position);
    }

    /**
     * Holder for the detailed-mode position-2 table of four pillars plus single-value fields. It
     * is a separate class from MyBaziWuxingAdapter.BaziViewHolder, which the chart-mode header
     * uses.
     */
    private static class BaziViewHolder extends RecyclerView.ViewHolder {
        private final TextView baziTitle,shishenYear, shishenMonth, shishenDay, shishenHour, baziYear, baziMonth, baziDay, baziHour,
                cangganYear, cangganMonth, cangganDay, cangganHour, dizhiYear, dizhiMonth, dizhiDay, dizhiHour,
                nayinYear, nayinMonth, nayinDay, nayinHour, qidayun, xiyongshen, wangxiangxiuqiusi, taiyuan, shengong, minggong, rikong;

        public BaziViewHolder(View itemView) {
            super(itemView);
            shishenYear = (TextView) itemView.findViewById(R.id.tv_shishen1);
            shishenMonth = (TextView) itemView.findViewById(R.id.tv_shishen2);
            shishenDay = (TextView) itemView.findViewById(R.id.tv_shishen3);
            shishenHour = (TextView) itemView.findViewById(R.id.tv_shishen4);

            baziYear = (TextView) itemView.findViewById(R.id.tv_bazi1);
            baziMonth = (TextView) itemView.findViewById(R.id.tv_bazi2);
            baziDay = (TextView) itemView.findViewById(R.id.tv_bazi3);
            baziHour = (TextView) itemView.findViewById(R.id.tv_bazi4);

            cangganYear = (TextView) itemView.findViewById(R.id.tv_canggan1);
            cangganMonth = (TextView) itemView.findViewById(R.id.tv_canggan2);
            cangganDay = (TextView) itemView.findViewById(R.id.tv_canggan3);
            cangganHour = (TextView) itemView.findViewById(R.id.tv_canggan4);

            dizhiYear = (TextView) itemView.findViewById(R.id.tv_dizhi1);
            dizhiMonth = (TextView) itemView.findViewById(R.id.tv_dizhi2);
            dizhiDay = (TextView) itemView.findViewById(R.id.tv_dizhi3);
            dizhiHour = (TextView) itemView.findViewById(R.id.tv_dizhi4);

            nayinYear = (TextView) itemView.findViewById(R.id.tv_nayinwuxing1);
            nayinMonth = (TextView) itemView.findViewById(R.id.tv_nayinwuxing2);
            nayinDay = (TextView) itemView.findViewById(R.id.tv_nayinwuxing3);
            nayinHour = (TextView) itemView.findViewById(R.id.tv_nayinwuxing4);

            xiyongshen = (TextView) itemView.findViewById(R.id.tv_xiyongshen);
            rikong = (TextView) itemView.findViewById(R.id.tv_rikong);
            shengong = (TextView) itemView.findViewById(R.id.tv_shengong);
            taiyuan = (TextView) itemView.findViewById(R.id.tv_taiyuan);
            minggong = (TextView) itemView.findViewById(R.id.tv_minggong);
            qidayun = (TextView) itemView.findViewById(R.id.tv_qidayun);
            wangxiangxiuqiusi = (TextView) itemView.findViewById(R.id.tv_wangxiangxiuqiusi);
            baziTitle=(TextView) itemView.findViewById(R.id.tv_bazi_title);
        }
    }

    /**
     * Holder for the position-4 major-period comment: year, comment text and the couplet built in
     * onBindViewHolder.
     */
    private static class DianpingViewHolder extends RecyclerView.ViewHolder {
        private final TextView yearText,dianpingText,koujueText;

        public DianpingViewHolder(View itemView) {
            super(itemView);
            yearText = (TextView) itemView.findViewById(R.id.tv_dianping_year);
            dianpingText = (TextView) itemView.findViewById(R.id.tv_dianping);
            koujueText = (TextView) itemView.findViewById(R.id.tv_koujue);
        }
    }

    /**
     * Holder for the detailed-mode age grid. Its span count is set at creation and its adapter is
     * replaced on each bind.
     */
    private static class DayunViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;

        public DayunViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Declared as a non-static inner class because its click listener calls notifyDataSetChanged
     * on the enclosing adapter.
     */
    private class LiuyueViewHolder extends RecyclerView.ViewHolder {
        View headLayout, footerLayout;
        private final TextView titleText,caiyunText,shiyeText,ganqingText,renjiText;
        private final ImageView arrowImage;
        private final ColumnarView columnarView;
        private final View placeholderView;

        public LiuyueViewHolder(View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.layout_head);
            footerLayout = itemView.findViewById(R.id.layout_footer);
            // Flips the expand flag of the bean tagged in onBindViewHolder, then refreshes every
            // row so this month rebinds with its footer and arrow changed. The flag lives in
            // baziData, so it survives recycling.
            headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaziJuheData.LiunianBean.LiuyueBean bean = (BaziJuheData.LiunianBean.LiuyueBean)v.getTag();
                    bean.setShow(!bean.isShow());
                    notifyDataSetChanged();
                }
            });
            titleText= (TextView) itemView.findViewById(R.id.tv_liuyue_title);

            caiyunText= (TextView) itemView.findViewById(R.id.tv_caiyun_info);
            shiyeText= (TextView) itemView.findViewById(R.id.tv_shiye_info);
            ganqingText= (TextView) itemView.findViewById(R.id.tv_ganqing_info);
            renjiText= (TextView) itemView.findViewById(R.id.tv_renji_info);
            columnarView= (ColumnarView) itemView.findViewById(R.id.columnarView);
            arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);

            placeholderView= itemView.findViewById(R.id.view_placeholder);
        }
    }

    /**
     * Holder for a single-text row filled by bindTextField.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        private final TextView text;

        public TextViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.tv_lnyc_textview);
        }
    }

    /**
     * Holder for the position-9 overall-fortune row: spirit-star detail and comment.
     */
    private static class ShenshaViewHolder extends RecyclerView.ViewHolder {
        private final TextView shenshaText,dianpingText;

        public ShenshaViewHolder(View itemView) {
            super(itemView);
            shenshaText = (TextView) itemView.findViewById(R.id.tv_shengsha);
            dianpingText = (TextView) itemView.findViewById(R.id.tv_dianping_zonghe);
        }
    }

    /**
     * Holder for the position-7 forecast line prefixed with "预示：".
     */
    private static class YushiViewHolder extends RecyclerView.ViewHolder {
        private final TextView yushiText;

        public YushiViewHolder(View itemView) {
            super(itemView);
            yushiText = (TextView) itemView.findViewById(R.id.tv_yushi);
        }
    }

    /**
     * Holder for label/body rows filled by bindExplain. Only the spacer's visibility changes
     * between rows.
     */
    private static class ExplainViewHolder extends RecyclerView.ViewHolder {
        private final TextView labelText,bodyText;
        private final View contentLayout,spacerView;

        public ExplainViewHolder(View itemView) {
            super(itemView);
            labelText = (TextView) itemView.findViewById(R.id.tv_lnyc_left_tv);
            bodyText = (TextView) itemView.findViewById(R.id.tv_lnyc_right_tv);

            contentLayout= itemView.findViewById(R.id.layout_lnyc_content);
            spacerView = itemView.findViewById(R.id.view_20dp);
        }
    }

    /**
     * Holder for the chart-mode promotional cards. bindDianping sets the image and text, and
     * onCreateViewHolder attaches the click handler.
     */
    private static class DianpingCardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView bgImage;
        private final TextView titleText,text1,btnText;
        private final CardView cardView;

        public DianpingCardViewHolder(View itemView) {
            super(itemView);
            bgImage = (ImageView) itemView.findViewById(R.id.iv_bg);
            titleText = (TextView) itemView.findViewById(R.id.tv_title);
            text1 = (TextView) itemView.findViewById(R.id.tv1);
            btnText = (TextView) itemView.findViewById(R.id.tv_btn_text);
            cardView = (CardView) itemView.findViewById(R.id.cardView_login);
        }
    }

    /**
     * Holder for the section images chosen by position in bindImage.
     */
    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        private final ImageView image;

        public ImageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    /**
     * Holder for the position-13 wealth rating bar.
     */
    private static class RatingViewHolder extends RecyclerView.ViewHolder {
        private final RatingBar ratingBar;

        public RatingViewHolder(View itemView) {
            super(itemView);
            ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
        }
    }

    /**
     * Holder for the position-21 relationship text.
     */
    private static class GanqingViewHolder extends RecyclerView.ViewHolder {
        private final TextView ganqingText;

        public GanqingViewHolder(View itemView) {
            super(itemView);
            ganqingText = (TextView) itemView.findViewById(R.id.tv_ganqingyun);
        }
    }

    /**
     * Holder for the detailed-mode header at position 0: avatar, name, Gregorian and lunar dates,
     * and the jinian line.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView usernameText,solarText,lunarText,jinianText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar= (ImageView) itemView.findViewById(R.id.iv_avatar);
            usernameText= (TextView) itemView.findViewById(R.id.tv_username);
            solarText= (TextView) itemView.findViewById(R.id.tv_solar);
            lunarText= (TextView) itemView.findViewById(R.id.tv_lunar);
            jinianText= (TextView) itemView.findViewById(R.id.tv_jinian);
        }
    }

    /**
     * Wraps the blank footer view built in onCreateViewHolder; it holds no child references.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {
        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
