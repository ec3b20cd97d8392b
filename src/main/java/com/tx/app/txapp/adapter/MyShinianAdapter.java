/*
 * Drives a RecyclerView that renders one user's ten-year fortune report from a BaziJuheData
 * object, in one of two layouts chosen by the unlocked flag. getItemCount and getItemViewType map
 * each fixed list position to a view type, onCreateViewHolder inflates the matching row, and
 * onBindViewHolder sends the holder to a bind method that reads from the shared baziData and user
 * fields. In the preview layout there are six rows: a header, four promotional rows and a bottom
 * row, whose clicks are reported to the IndexListener. Otherwise 38 rows cover the chart, element
 * scores, luck-cycle grids, ten decade rows, twelve month rows and a closing suggestion. Nothing
 * is listed until setBaziData has supplied data.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.NumberUtils;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.listener.IndexListener;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.enums.TxModuleEnum;

import java.util.Calendar;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so every bind method casts the holder to the class that
 * onCreateViewHolder built for that position's view type; the cast only holds while both methods
 * agree on the position-to-type map.
 */
public class MyShinianAdapter extends RecyclerView.Adapter {

    /**
     * Built once from the constructor's context and reused for every inflate call, always with
     * attachToRoot false so RecyclerView attaches the row itself.
     */
    private LayoutInflater inflater;
    private Context context;

    /**
     * Null until setBaziData runs; getItemCount returns 0 while it is null, so no row is created
     * or bound before data arrives.
     */
    private BaziJuheData baziData;

    /**
     * Read by the header and chart rows for name, gender and birth time; it is stored together
     * with baziData in setBaziData.
     */
    private User user;

    /**
     * These values are only switch labels shared by getItemViewType, onCreateViewHolder and
     * onBindViewHolder; they are not positions, and they only need to differ from one another.
     */
    private final int headerViewType = 0;
    private final int lockTitleViewType = 1;
    private final int lockBottomViewType = 2;
    private final int baziViewType = 3;
    private final int wuxingViewType = 4;
    private final int dayunTitleViewType = 5;
    private final int dayunListViewType = 10;
    private final int decadeViewType = 6;
    private final int monthViewType = 7;
    private final int dashiViewType = 8;
    private final int wuxingTitleViewType = 9;
    private final int dividerViewType = 11;

    // While true, only the header and the locked preview items are shown
    private boolean unlocked = true;

    /**
     * Keeps the context for resources, colors and dp conversion, and builds the inflater from it
     * once.
     */
    public MyShinianAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Only stores the two references and does not refresh the list, so the caller must notify the
     * adapter afterward for the new item count and rows to appear.
     */
    public void setBaziData(User user, BaziJuheData baziData) {
        this.baziData = baziData;
        this.user = user;
    }

    /**
     * Indexed by position - 1 in bindLockTitle, so its four entries match preview positions 1 to 4
     * and must stay the same length as lockContents.
     */
    private String[] lockSubtitles = new String[]{
            "一眼看穿十年 提前安排妥当",
            "辞旧迎新，提前了解十年大运",
            "专属定制，精心研发全只为你",
            "图表展示，各个维度更加直观"
    };

    /**
     * Paired index by index with lockSubtitles; entry 0 is the body under subtitle 0, and so on.
     */
    private String[] lockContents = new String[]{"岁月流逝，星辰变换，每个阶段我们都有不同的生命主题，这一年你会发生什么，这一年会有哪些重点？它们会在何时发生，我们又该如何应对？跟随天象，看穿流年。",
            "2019年来临，提前了解新一年运是非常有必要的，通过了解运势，提早做好规划，才能把握机会，重塑人生。",
            "不同于网络上万人共享运势，天象的运势都是根据你的生辰专属定制，千人千面，只属于你。",
            "无论是运势的柱形图，还是曲线图，我们都让你更加能量化，更加直观的看出起伏变化。"};

    /**
     * Receives the module type when a preview row or the bottom lock image is clicked; while it is
     * null those clicks do nothing.
     */
    private IndexListener listener;

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    /**
     * Switching modes changes both the item count (6 or 38) and what each position means, so the
     * caller must fully refresh the adapter after calling this.
     */
    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

    /**
     * The two switch blocks know only the view types of their own mode, so the type passed in must
     * come from getItemViewType under the same unlocked value; cases that return early skip the
     * shared holder variable.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // Preview layout: the header, the promotional rows and the bottom lock row are the only
        // types created here.
        if (unlocked) {
            switch (viewType) {
                case headerViewType:
                    return new MyLiunianYunchengAdapter.HeaderViewHolder(inflater.inflate(R.layout.item_liunianyuncheng_unlock_header, parent, false));
                case lockTitleViewType:
                    LockViewHolder lockViewHolder = new LockViewHolder(inflater.inflate(R.layout.item_shinian_lock, parent, false));
                    holder = lockViewHolder;
                    // The whole container of each promotional row is clickable and reports the
                    // ten-year module type to the listener.
                    lockViewHolder.containerView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onIndexChanged(TxModuleEnum.SHINIANDAYUN.getType());
                            }
                        }
                    });
                    break;
                case lockBottomViewType:
                    LockBottomViewHolder lockBottomViewHolder = new LockBottomViewHolder(inflater.inflate(R.layout.item_shinian_lock_bottom, parent, false));
                    holder = lockBottomViewHolder;

                    // The bottom row's lock image sends the same module type as the promotional
                    // rows, so both lead to one place.
                    lockBottomViewHolder.lockBackgroundView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onIndexChanged(TxModuleEnum.SHINIANDAYUN.getType());
                            }
                        }
                    });
                    break;
            }
        } else {
            switch (viewType) {
                case dividerViewType:
                    // The divider has no layout file; it is a plain view built in code, 50dp tall
                    // and full width, with the gray background color.
                    View emptyView = new View(context);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(context, 50.0F)));
                    emptyView.setBackgroundColor(context.getResources().getColor(R.color.c_common_gray_bg));
                    return new MyLiunianYunchengAdapter.EmptyViewHolder(emptyView);
                case headerViewType:
                    return new MyLiunianYunchengAdapter.HeaderViewHolder(inflater.inflate(R.layout.item_liunianyuncheng_unlock_header, parent, false));
                case wuxingViewType:
                    return new WuxingViewHolder(inflater.inflate(R.layout.item_shinian_wuxing, parent, false));
                case baziViewType:
                    return new BaziViewHolder(inflater.inflate(R.layout.item_shinian_bazi, parent, false));
                case wuxingTitleViewType:
                    return new MyBaziWuxingAdapter.TitleViewHolder(inflater.inflate(R.layout.item_baziwuxing_title, parent, false));
                case dayunTitleViewType:
                    return new QiDayunViewHolder(inflater.inflate(R.layout.item_shinian_dayun, parent, false));
                case decadeViewType:
                    return new DecadeViewHolder(inflater.inflate(R.layout.item_shinian_detail, parent, false));
                case monthViewType:
                    return new MonthViewHolder(inflater.inflate(R.layout.item_shinian_liuyue_detail, parent, false));
                case dashiViewType:
                    return new DashiViewHolder(inflater.inflate(R.layout.item_shinian_dashi_suggest, parent, false));
                case dayunListViewType:
                    DayunListViewHolder dayunListViewHolder = new DayunListViewHolder(inflater.inflate(R.layout.item_shinian_dayun_item, parent, false));
                    // The inner grid gets one column per entry of the age list, so a list of that
                    // length fills exactly one row. Example: with 8 ages the span count is 8 and
                    // each of the four luck-cycle rows shows 8 cells side by side. This reads
                    // baziData without a null check, so these rows must only be created once data
                    // is set.
                    dayunListViewHolder.dayunRecyclerView.setLayoutManager(new GridLayoutManager(context, baziData.getBazi().getFate().getEight().getAge().size()));
                    // Nested scrolling is turned off so the inner grid does not scroll by itself
                    // and gestures scroll the outer list.
                    dayunListViewHolder.dayunRecyclerView.setNestedScrollingEnabled(false);
                    holder = dayunListViewHolder;
                    break;
            }
        }

        // Reached by the two cases that break out of the switch; a type unknown to the current
        // mode also lands here with holder still null.
        return holder;
    }

    /**
     * Dispatches on the position's view type; each bind method relies on that position to choose
     * which slice of the data to show.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder u, int i) {

        // Recomputes the type from the position under the current unlocked value instead of
        // reading it from the holder, so the mode must not change between creation and binding
        // without a refresh.
        int viewType = getItemViewType(i);
        if (unlocked) {
            switch (viewType) {
                case headerViewType:
                    bindHeader(u, i);
                    break;
                case lockTitleViewType:
                    bindLockTitle(u, i);
                    break;
                // The bottom lock row is static; its click handler was attached when it was
                // created. The divider row likewise has no bind case.
                case lockBottomViewType:
                    break;
            }
        } else {
            switch (viewType) {
                case wuxingViewType:
                    bindWuxing(u, i);
                    break;
                case headerViewType:
                    bindHeader(u, i);
                    break;
                case baziViewType:
                    bindBazi(u, i);
                    break;
                case wuxingTitleViewType:
                    bindWuxingTitle(u, i);
                    break;
                case dayunTitleViewType:
                    bindQiDayun(u, i);
                    break;
                case decadeViewType:
                    bindDecade(u, i);
                    break;
                case monthViewType:
                    bindMonth(u, i);
                    break;
                case dashiViewType:
                    bindDashi(u, i);
                    break;
                case dayunListViewType:
                    bindDayunList(u, i);
                    break;
            }
        }
    }

    /**
     * Fills the closing suggestion row from the Dashi bean: the first text gets a fixed label
     * followed by likegod, and the other three take job, position and name as they are.
     */
    private void bindDashi(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            DashiViewHolder viewHolder = (DashiViewHolder) holder;
            viewHolder.jishenText.setText("您的吉神为：" + baziData.getShiniandy().getDashi().getLikegod());
            viewHolder.zhenyanText.setText(baziData.getShiniandy().getDashi().getJob());
            viewHolder.jixiangText.setText(baziData.getShiniandy().getDashi().getPosition());
            viewHolder.xiongxiangText.setText(baziData.getShiniandy().getDashi().getName());
        }
    }

    /**
     * Positions 7 to 10 share one holder type, and each position picks a different list from the
     * eight-part fate data for the inner grid, with its own row title.
     */
    private void bindDayunList(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            DayunListViewHolder viewHolder = (DayunListViewHolder) holder;
            // Holders are recycled between positions 7 to 10, so the previous adapter is cleared
            // first; the check below then installs an adapter for this position's own list.
            viewHolder.dayunRecyclerView.setAdapter(null);
            // Position 7 lists years, 8 lists year names, 9 lists ages and 10 lists the gods;
            // other positions do nothing.
            switch (position) {
                case 7:
                    viewHolder.titleText.setText("大运年份");
                    List<Integer> years = baziData.getBazi().getFate().getEight().getYear();
                    if (viewHolder.dayunRecyclerView.getAdapter() == null) {
                        // Each cell uses item_dayun3 and shows one list entry as text, an Integer
                        // turned into text with String.valueOf.
                        CommonAdapter<Integer> commonAdapter = new CommonAdapter<Integer>(context, R.layout.item_dayun3, years) {
                            @Override
                            protected void convert(CommonViewHolder holder, Integer o, int i) {
                                TextView tgView = holder.getView(R.id.tv_tg);
                                View lineView = holder.getView(R.id.view_line_left);
                                tgView.setText(String.valueOf(o));
                                // The left separator is hidden for the first cell and shown for
                                // all others, so lines appear only between cells. Example: with 8
                                // cells there are 7 separators.
                                if (i != 0) {
                                    ViewVisibilityUtil.show(lineView);
                                } else {
                                    ViewVisibilityUtil.hide(lineView);
                                }
                            }
                        };
                        viewHolder.dayunRecyclerView.setAdapter(commonAdapter);
                    } else {
                        ((CommonAdapter) viewHolder.dayunRecyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    break;
                case 8:
                    viewHolder.titleText.setText("大运年甲子");
                    // Same grid as the years row, but the entries are already strings and are
                    // shown as they are.
                    List<String> chronologyYears = baziData.getBazi().getFate().getEight().getChronlogy_year();
                    if (viewHolder.dayunRecyclerView.getAdapter() == null) {
                        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.item_dayun3, chronologyYears) {
                            @Override
                            protected void convert(CommonViewHolder holder, String o, int i) {
                                TextView tgView = holder.getView(R.id.tv_tg);
                                View lineView = holder.getView(R.id.view_line_left);
                                tgView.setText(o);
                                if (i != 0) {
                                    ViewVisibilityUtil.show(lineView);
                                } else {
                                    ViewVisibilityUtil.hide(lineView);
                                }
                            }
                        };
                        viewHolder.dayunRecyclerView.setAdapter(commonAdapter);
                    } else {
                        ((CommonAdapter) viewHolder.dayunRecyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    break;
                case 9:
                    viewHolder.titleText.setText("大运年岁数");
                    // The age list is the same one whose size set the grid's span count in
                    // onCreateViewHolder.
                    List<Integer> ages = baziData.getBazi().getFate().getEight().getAge();
                    if (viewHolder.dayunRecyclerView.getAdapter() == null) {
                        CommonAdapter<Integer> commonAdapter = new CommonAdapter<Integer>(context, R.layout.item_dayun3, ages) {
                            @Override
                            protected void convert(CommonViewHolder holder, Integer o, int i) {
                                TextView tgView = holder.getView(R.id.tv_tg);
                                View lineView = holder.getView(R.id.view_line_left);
                                tgView.setText(String.valueOf(o));
                                if (i != 0) {
                                    ViewVisibilityUtil.show(lineView);
                                } else {
                                    ViewVisibilityUtil.hide(lineView);
                                }
                            }
                        };
                        viewHolder.dayunRecyclerView.setAdapter(commonAdapter);
                    } else {
                        ((CommonAdapter) viewHolder.dayunRecyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    break;
                case 10:
                    viewHolder.titleText.setText("大运十神");
                    // The god list uses the same cell layout and separator rule as the other three
                    // rows.
                    List<String> godList = baziData.getBazi().getFate().getEight().get_god();
                    if (viewHolder.dayunRecyclerView.getAdapter() == null) {
                        CommonAdapter<String> commonAdapter = new CommonAdapter<String>(context, R.layout.item_dayun3, godList) {
                            @Override
                            protected void convert(CommonViewHolder holder, String o, int i) {
                                TextView tgView = holder.getView(R.id.tv_tg);
                                View lineView = holder.getView(R.id.view_line_left);
                                tgView.setText(o);
                                if (i != 0) {
                                    ViewVisibilityUtil.show(lineView);
                                } else {
                                    ViewVisibilityUtil.hide(lineView);
                                }
                            }
                        };
                        viewHolder.dayunRecyclerView.setAdapter(commonAdapter);
                    } else {
                        ((CommonAdapter) viewHolder.dayunRecyclerView.getAdapter()).notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    /**
     * Binds positions 23 to 34 to the twelve entries of month12, one row per month.
     */
    private void bindMonth(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            MonthViewHolder viewHolder = (MonthViewHolder) holder;

            // Subtracting 23 turns the first month position into index 0. Example: position 23
            // reads entry 0 and position 34 reads entry 11, so month12 needs at least twelve
            // entries.
            BaziJuheData.ShiniandyBean.Month12Bean month12Bean = baziData.getShiniandy().getMonth12().get(position - 23);
            // The month field is read as a pair: element 0 is the year, shown with a year suffix,
            // and element 1 is the month text, shown as is.
            viewHolder.yearText.setText(month12Bean.getMonth().get(0) + "年");
            viewHolder.monthText.setText(month12Bean.getMonth().get(1));
            // Title and keyword share one text view, separated by a newline.
            viewHolder.zhenyanText.setText(month12Bean.getTitle() + "\n" + month12Bean.getKeyword());
            viewHolder.jixiangText.setText(month12Bean.getLuck());
            viewHolder.xiongxiangText.setText(month12Bean.getBad());
        }
    }

    /**
     * Binds positions 12 to 21 to the ten entries of year10, one row per decade.
     */
    private void bindDecade(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            DecadeViewHolder viewHolder = (DecadeViewHolder) holder;
            // Subtracting 12 maps the first decade position to index 0. Example: position 15 reads
            // entry 3, and position 21 reads entry 9, so year10 needs ten entries.
            BaziJuheData.ShiniandyBean.Year10Bean year10Bean = baziData.getShiniandy().getYear10().get(position - 12);
            // The year pair forms a two-line label: element 0, then a connector and a line break,
            // then element 1 followed by the cycle suffix.
            viewHolder.timeText.setText(year10Bean.getYear().get(0) + " 至\n" + year10Bean.getYear().get(1) + " 大运");
            viewHolder.zhenyanText.setText(year10Bean.getTitle() + "\n" + year10Bean.getKeyword());
            viewHolder.jixiangText.setText(year10Bean.getLuck());
            viewHolder.xiongxiangText.setText(year10Bean.getBad());
        }
    }

    /**
     * Shows the age at which the first luck cycle starts, as years, months and days after birth.
     */
    private void bindQiDayun(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            QiDayunViewHolder viewHolder = (QiDayunViewHolder) holder;
            BaziJuheData.BaziBean.FateBean.AgeBean age = baziData.getBazi().getFate().getAge();
            // Each %d conversion needs an integer-typed value from the age bean; a value of any
            // other type would make String.format throw.
            viewHolder.qidayunText.setText(String.format("出生后从%1$d岁%2$d月%3$d天上运", age.getYear(), age.getMonth(), age.getDay()));
        }
    }

    /**
     * Fills the element-score row: counts per element, the two group scores with their element
     * names, the difference score, and a hint built from likegod.
     */
    private void bindWuxing(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            WuxingViewHolder viewHolder = (WuxingViewHolder) holder;
            List<BaziJuheData.BaziBean.WxBeanX> wxBeanXS = baziData.getBazi().getWx();
            // Each entry's title is matched to one of five fixed characters, one per text view;
            // titles that match none are ignored, and an element missing from the list leaves its
            // view's text unchanged.
            for (BaziJuheData.BaziBean.WxBeanX bean : wxBeanXS) {
                if ("金".equals(bean.getTitle())) {
                    viewHolder.goldText.setText(String.valueOf(bean.getNum()));
                } else if ("木".equals(bean.getTitle())) {
                    viewHolder.woodText.setText(String.valueOf(bean.getNum()));
                } else if ("水".equals(bean.getTitle())) {
                    viewHolder.waterText.setText(String.valueOf(bean.getNum()));
                } else if ("火".equals(bean.getTitle())) {
                    viewHolder.fireText.setText(String.valueOf(bean.getNum()));
                } else if ("土".equals(bean.getTitle())) {
                    viewHolder.earthText.setText(String.valueOf(bean.getNum()));
                }
            }

            // Element names are joined with plus signs between them and none after the last.
            // Example: a list of two names yields "name1+name2" inside the label, and an empty
            // list leaves the brackets empty.
            List<String> tonglei = baziData.getShiniandy().getKing().getWx();
            StringBuilder titleSb = new StringBuilder();
            titleSb.append("同类得分（");
            for (int j = 0; j < tonglei.size(); j++) {
                String wx = tonglei.get(j);
                titleSb.append(wx);
                if (j != tonglei.size() - 1) {
                    titleSb.append("+");
                }
            }
            titleSb.append(")：");
            viewHolder.tongleiTitleText.setText(titleSb.toString());
            viewHolder.tongleiScoreText.setText(NumberUtils.format(baziData.getShiniandy().getKing().getFen()));

            // Built exactly like the first group label, from the second group's element list, with
            // its score formatted by NumberUtils.
            List<String> yilei = baziData.getShiniandy().getUnking().getWx();
            StringBuilder ysb = new StringBuilder();
            ysb.append("异类得分（");
            for (int j = 0; j < yilei.size(); j++) {
                String wx = yilei.get(j);
                ysb.append(wx);
                if (j != yilei.size() - 1) {
                    ysb.append("+");
                }
            }
            ysb.append(")：");
            viewHolder.yileiTitleText.setText(ysb.toString());
            viewHolder.yileiScoreText.setText(NumberUtils.format(baziData.getShiniandy().getUnking().getFen()));

            // The difference score comes from abs_differ on the ten-year data and uses the same
            // number format as the two group scores.
            viewHolder.wangshuaiScoreText.setText(NumberUtils.format(baziData.getShiniandy().getAbs_differ()));

            // The hint is a string resource whose placeholder is filled with the same likegod
            // value that the suggestion row shows.
            viewHolder.hintText.setText(context.getString(R.string.s_shinian_wuxing_hint, baziData.getShiniandy().getDashi().getLikegod()));
        }
    }

    /**
     * Fills the full chart row: four pillar columns (year, month, day, hour) for gods, pillar
     * text, hidden parts and branch gods, plus user details and extra chart attributes.
     */
    private void bindBazi(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            BaziJuheData.BaseBean base = baziData.getBase();
            BaziViewHolder baziViewHolder = (BaziViewHolder) holder;
            BaziJuheData.BaziBean bazi = baziData.getBazi();
            baziViewHolder.shishen1Text.setText(bazi.getGod().getYear());
            baziViewHolder.shishen2Text.setText(bazi.getGod().getMonth());
            baziViewHolder.shishen3Text.setText(bazi.getGod().getDay());
            baziViewHolder.shishen4Text.setText(bazi.getGod().getHour());
            // Pillar text comes from the jinian arrays; the hidden and branch-god rows come from
            // the per-pillar _god beans, each formatted by OrderDataUtils.
            baziViewHolder.bazi1Text.setText(OrderDataUtils.joinWithMode(base.getJinian().getY(), true));
            baziViewHolder.bazi2Text.setText(OrderDataUtils.joinWithMode(base.getJinian().getM(), true));
            baziViewHolder.bazi3Text.setText(OrderDataUtils.joinWithMode(base.getJinian().getD(), true));
            baziViewHolder.bazi4Text.setText(OrderDataUtils.joinWithMode(base.getJinian().getH(), true));
            baziViewHolder.canggan1Text.setText(OrderDataUtils.concatStrings(bazi.get_god().getYear().getHide()));
            baziViewHolder.canggan2Text.setText(OrderDataUtils.concatStrings(bazi.get_god().getMonth().getHide()));
            baziViewHolder.canggan3Text.setText(OrderDataUtils.concatStrings(bazi.get_god().getDay().getHide()));
            baziViewHolder.canggan4Text.setText(OrderDataUtils.concatStrings(bazi.get_god().getHour().getHide()));
            baziViewHolder.dizhi1Text.setText(OrderDataUtils.joinLines(bazi.get_god().getYear().getGod()));
            baziViewHolder.dizhi2Text.setText(OrderDataUtils.joinLines(bazi.get_god().getMonth().getGod()));
            baziViewHolder.dizhi3Text.setText(OrderDataUtils.joinLines(bazi.get_god().getDay().getGod()));
            baziViewHolder.dizhi4Text.setText(OrderDataUtils.joinLines(bazi.get_god().getHour().getGod()));
            // The name label reads user, which setBaziData stores together with baziData.
            baziViewHolder.usernameText.setText("姓名：" + user.getUsername());
            // Only the first ecology entry is shown, so that list must not be empty.
            baziViewHolder.shengtaiText.setText(bazi.getEcology().get(0));
            baziViewHolder.xingxiuText.setText(bazi.getXinsu());
            baziViewHolder.riyunText.setText(bazi.getDay_attr());
            baziViewHolder.guaxiangText.setText(bazi.getGuaming().getFate() + "卦");
            // Shows the same month value from getGod() that the second god column shows.
            baziViewHolder.gejuText.setText(bazi.getGod().getMonth());
            // Gender 1 and 2 pick the two label pairs; any other value leaves both labels with
            // their previous text.
            int gender = user.getGender();
            if (gender == 1) {
                baziViewHolder.qianzhaoText.setText("乾造");
                baziViewHolder.genderText.setText("性别：男");
            } else if (gender == 2) {
                baziViewHolder.qianzhaoText.setText("坤造");
                baziViewHolder.genderText.setText("性别：女");
            }
            // The stored birth time is epoch milliseconds; Calendar turns it into a Date in the
            // device's default time zone before it is formatted down to the hour.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(user.getTime());
            baziViewHolder.birthdayText.setText("出生日期：公历" + DateUtil.format(c.getTime(), "yyyy年MM月dd日HH时"));
            // The lunar year comes from get_nongli() and is formatted with %d, so it must be an
            // integer type, while month and day come from getNongli() as strings.
            baziViewHolder.lunarText.setText(String.format("农历%1$d年%2$s%3$s", base.get_nongli().getY(), base.getNongli().getM(), base.getNongli().getD()));
            baziViewHolder.wuxingScoreText.setText(baziData.getShiniandy().getDiffer_title());
        }
    }

    /**
     * Only sets the title text, so it needs no data; the positions here must match the ones that
     * getItemViewType maps to the title type (1, 3, 5, 11, 22, 35). Any other position leaves the
     * previous title in place.
     */
    private void bindWuxingTitle(RecyclerView.ViewHolder holder, int position) {
        MyBaziWuxingAdapter.TitleViewHolder viewHolder = (MyBaziWuxingAdapter.TitleViewHolder) holder;
        switch (position) {
            case 1:
                viewHolder.title.setText("我的八字排盘");
                break;
            case 3:
                viewHolder.title.setText("五行衰旺及八字喜用神");
                break;
            case 5:
                viewHolder.title.setText("我的十年大运排盘");
                break;
            case 11:
                viewHolder.title.setText("十年大运详解");
                break;
            case 22:
                viewHolder.title.setText("流月运势详解");
                break;
            case 35:
                viewHolder.title.setText("老师建议");
                break;
        }
    }

    /**
     * Fills one of the four promotional rows at positions 1 to 4.
     */
    private void bindLockTitle(RecyclerView.ViewHolder holder, int position) {
        LockViewHolder viewHolder = (LockViewHolder) holder;
        // Position 1 maps to index 0. Example: position 4 gives index 3, the last entry of both
        // arrays. Position 0 is the header and 5 is the bottom row, so neither reaches here.
        int pos = position - 1;
        if (pos == 0) {
            ViewVisibilityUtil.hide(viewHolder.lineView);
        } else {
            ViewVisibilityUtil.show(viewHolder.lineView);
        }
        viewHolder.titleText.setText(lockSubtitles[pos]);
        viewHolder.contentText.setText(lockContents[pos]);
    }

    /**
     * Binds the shared header row used by both layouts: name, gender avatar, solar and lunar birth
     * date, and the four pillars.
     */
    public void bindHeader(RecyclerView.ViewHolder holder, int position) {
        if (baziData != null) {
            MyLiunianYunchengAdapter.HeaderViewHolder viewHolder = (MyLiunianYunchengAdapter.HeaderViewHolder) holder;
            viewHolder.usernameText.setText(user.getUsername());
            int gender = user.getGender();
            if (gender == 1) {
                viewHolder.avatar.setImageResource(R.mipmap.male);
            } else if (gender == 2) {
                viewHolder.avatar.setImageResource(R.mipmap.female);
            }
            // Solar date parts are inserted with %s as they come from the time bean, so they may
            // be strings or numbers.
            viewHolder.solarText.setText(String.format("%1$s年%2$s月%3$s日 %4$s", baziData.getBase().getTime().getY(), baziData.getBase().getTime().getM(), baziData.getBase().getTime().getD(), baziData.getBase().getTime().getH()));
            viewHolder.lunarText.setText(String.format("(农历%1$s%2$s)", baziData.getBase().getNongli().getM(), baziData.getBase().getNongli().getD()));
            StringBuilder sb = new StringBuilder();
            // Year, month and day pillars are built by joining all their parts and adding a unit
            // character. Example: a year part list of two items becomes both items joined, then
            // the year unit and a space.
            BaziJuheData.BaseBean.JinianBean jinianBean = baziData.getBase().getJinian();
            for (String part : jinianBean.getY()) {
                sb.append(part);
            }
            sb.append("年").append(" ");
            for (String part : jinianBean.getM()) {
                sb.append(part);
            }
            sb.append("月").append(" ");
            for (String part : jinianBean.getD()) {
                sb.append(part);
            }
            sb.append("日").append(" ");
            // Only the branch of the hour pillar is shown
            sb.append(jinianBean.getH().get(1));
            sb.append("时");
            viewHolder.jinianText.setText(sb.toString());
        }
    }

    /**
     * Returns 0 until data is set, 6 in the preview layout (header, four promotional rows, bottom
     * row), and 38 otherwise, covering positions 0 to 37.
     */
    @Override
    public int getItemCount() {
        return baziData == null ? 0 : unlocked ? 6 : 38;
    }

    /**
     * The single source of the position layout. Changing the count or order of rows means updating
     * this map, getItemCount, the offsets in bindMonth and bindDecade, the cases in bindDayunList,
     * and the title positions in bindWuxingTitle.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if (unlocked) {
            switch (position) {
                // Preview map: 0 is the header, 5 is the bottom lock, and every other position (1
                // to 4 within the count of 6) is a promotional row.
                case 0:
                    type = headerViewType;
                    break;
                case 5:
                    type = lockBottomViewType;
                    break;
                default:
                    type = lockTitleViewType;
                    break;
            }
        } else {
            // Full map: header 0, titles 1, 3, 5, 11, 22 and 35, chart 2, element scores 4, start
            // age 6, grids 7 to 10, decades 12 to 21, months 23 to 34, suggestion 36, divider 37.
            switch (position) {
                case 0:
                    type = headerViewType;
                    break;
                case 37:
                    type = dividerViewType;
                    break;
                case 2:
                    type = baziViewType;
                    break;
                case 1:
                case 3:
                case 5:
                case 11:
                case 22:
                case 35:
                    type = wuxingTitleViewType;
                    break;
                case 4:
                    type = wuxingViewType;
                    break;
                case 6:
                    type = dayunTitleViewType;
                    break;
                case 7:
                case 8:
                case 9:
                case 10:
                    type = dayunListViewType;
                    break;
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                    type = decadeViewType;
                    break;
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31:
                case 32:
                case 33:
                case 34:
                    type = monthViewType;
                    break;
                case 36:
                    type = dashiViewType;
                    break;
                // Every position from 0 to 37 is listed above, so this branch is only hit for
                // positions outside the item count; the base adapter returns 0 there.
                default:
                    type = super.getItemViewType(position);
                    break;
            }
        }
        return type;
    }

    /**
     * Holds a promotional row: the container is the click target, and the line view is the
     * separator hidden on the first row.
     */
    private static class LockViewHolder extends RecyclerView.ViewHolder {
        private final View containerView;
        private final TextView contentText;
        private final TextView titleText;
        private final View lineView;

        public LockViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_title);
            contentText = itemView.findViewById(R.id.tv_content);
            lineView = itemView.findViewById(R.id.view);
            containerView = itemView.findViewById(R.id.layout);
        }
    }

    /**
     * Holds the bottom preview row; its background image is the only view that is looked up, and
     * it serves as the click target.
     */
    private static class LockBottomViewHolder extends RecyclerView.ViewHolder {
        private final ImageView lockBackgroundView;

        public LockBottomViewHolder(View view) {
            super(view);
            lockBackgroundView = view.findViewById(R.id.iv_lock_bg);
        }
    }

    /**
     * Caches the score views of the element row so bindWuxing can reach them without repeated
     * lookups.
     */
    private static class WuxingViewHolder extends RecyclerView.ViewHolder {

        private final TextView goldText;
        private final TextView woodText;
        private final TextView waterText;
        private final TextView fireText;
        private final TextView earthText;
        private final TextView tongleiTitleText;
        private final TextView tongleiScoreText;
        private final TextView yileiTitleText;
        private final TextView yileiScoreText;
        private final TextView wangshuaiTitleText;
        private final TextView wangshuaiScoreText;
        private final TextView hintText;

        public WuxingViewHolder(View view) {
            super(view);
            goldText = view.findViewById(R.id.tv_gold);
            woodText = view.findViewById(R.id.tv_wood);
            waterText = view.findViewById(R.id.tv_water);
            fireText = view.findViewById(R.id.tv_fire);
            earthText = view.findViewById(R.id.tv_earth);
            tongleiTitleText = view.findViewById(R.id.tv_tonglei_title);
            tongleiScoreText = view.findViewById(R.id.tv_tonglei_score);
            yileiTitleText = view.findViewById(R.id.tv_yilei_title);
            yileiScoreText = view.findViewById(R.id.tv_yilei_score);
            wangshuaiTitleText = view.findViewById(R.id.tv_wuxingwangshuai_title);
            wangshuaiScoreText = view.findViewById(R.id.tv_wuxingwangshuai_score);
            hintText = view.findViewById(R.id.tv_shinian_wuxing_hint);
        }
    }

    /**
     * Caches the chart views; the numbered fields 1 to 4 are the year, month, day and hour
     * columns, in the order bindBazi fills them.
     */
    private static class BaziViewHolder extends RecyclerView.ViewHolder {
        private final TextView qianzhaoText;
        private final TextView usernameText;
        private final TextView genderText;
        private final TextView birthdayText;
        private final TextView lunarText;
        private final TextView wuxingScoreText;
        private final TextView shishen1Text;
        private final TextView shishen2Text;
        private final TextView shishen3Text;
        private final TextView shishen4Text;
        private final TextView bazi1Text;
        private final TextView bazi2Text;
        private final TextView bazi3Text;
        private final TextView bazi4Text;
        private final TextView canggan1Text;
        private final TextView canggan2Text;
        private final TextView canggan3Text;
        private final TextView canggan4Text;
        private final TextView dizhi1Text;
        private final TextView dizhi2Text;
        private final TextView dizhi3Text;
        private final TextView dizhi4Text;
        private final TextView shengtaiText;
        private final TextView guaxiangText;
        private final TextView gejuText;
        private final TextView xingxiuText;
        private final TextView riyunText;

        public BaziViewHolder(View view) {
            super(view);
            qianzhaoText = view.findViewById(R.id.tv_qianzhao);
            usernameText = view.findViewById(R.id.tv_username);
            genderText = view.findViewById(R.id.tv_gender);
            birthdayText = view.findViewById(R.id.tv_birthday);
            lunarText = view.findViewById(R.id.tv_lunar);
            wuxingScoreText = view.findViewById(R.id.tv_wuxing_score);
            shishen1Text = view.findViewById(R.id.tv_shishen1);
            shishen2Text = view.findViewById(R.id.tv_shishen2);
            shishen3Text = view.findViewById(R.id.tv_shishen3);
            shishen4Text = view.findViewById(R.id.tv_shishen4);
            bazi1Text = view.findViewById(R.id.tv_bazi1);
            bazi2Text = view.findViewById(R.id.tv_bazi2);
            bazi3Text = view.findViewById(R.id.tv_bazi3);
            bazi4Text = view.findViewById(R.id.tv_bazi4);
            canggan1Text = view.findViewById(R.id.tv_canggan1);
            canggan2Text = view.findViewById(R.id.tv_canggan2);
            canggan3Text = view.findViewById(R.id.tv_canggan3);
            canggan4Text = view.findViewById(R.id.tv_canggan4);
            dizhi1Text = view.findViewById(R.id.tv_dizhi1);
            dizhi2Text = view.findViewById(R.id.tv_dizhi2);
            dizhi3Text = view.findViewById(R.id.tv_dizhi3);
            dizhi4Text = view.findViewById(R.id.tv_dizhi4);
            shengtaiText = view.findViewById(R.id.tv_shengtai);
            guaxiangText = view.findViewById(R.id.tv_guaxiang);
            gejuText = view.findViewById(R.id.tv_geju);
            xingxiuText = view.findViewById(R.id.tv_xingxiu);
            riyunText = view.findViewById(R.id.tv_riyun);
        }
    }

    /**
     * Holds the single text that shows the luck-cycle start age.
     */
    private static class QiDayunViewHolder extends RecyclerView.ViewHolder {
        private final TextView qidayunText;

        public QiDayunViewHolder(View view) {
            super(view);
            qidayunText = view.findViewById(R.id.tv_qidayun);
        }
    }

    /**
     * Holds one decade row: the date range label plus the three text blocks filled from a year10
     * entry.
     */
    private static class DecadeViewHolder extends RecyclerView.ViewHolder {
        private final TextView timeText;
        private final TextView zhenyanText;
        private final TextView jixiangText;
        private final TextView xiongxiangText;

        public DecadeViewHolder(View view) {
            super(view);
            timeText = view.findViewById(R.id.tv_time);
            zhenyanText = view.findViewById(R.id.tv_zhenyan);
            jixiangText = view.findViewById(R.id.tv_jixiang);
            xiongxiangText = view.findViewById(R.id.tv_xiongxiang);
        }
    }

    /**
     * Holds one month row; it has separate year and month labels, which bindMonth fills from the
     * two elements of the month pair.
     */
    private static class MonthViewHolder extends RecyclerView.ViewHolder {
        private final TextView monthText;
        private final TextView yearText;
        private final TextView zhenyanText;
        private final TextView jixiangText;
        private final TextView xiongxiangText;

        public MonthViewHolder(View view) {
            super(view);
            monthText = view.findViewById(R.id.tv_month);
            yearText = view.findViewById(R.id.tv_year);
            zhenyanText = view.findViewById(R.id.tv_zhenyan);
            jixiangText = view.findViewById(R.id.tv_jixiang);
            xiongxiangText = view.findViewById(R.id.tv_xiongxiang);
        }
    }

    /**
     * Holds the suggestion row; three of its views share ids with the decade and month rows but
     * live in a different layout.
     */
    private static class DashiViewHolder extends RecyclerView.ViewHolder {
        private final TextView jishenText;
        private final TextView zhenyanText;
        private final TextView jixiangText;
        private final TextView xiongxiangText;

        public DashiViewHolder(View view) {
            super(view);
            jishenText = view.findViewById(R.id.tv_dashi_suggest_jishen);
            zhenyanText = view.findViewById(R.id.tv_zhenyan);
            jixiangText = view.findViewById(R.id.tv_jixiang);
            xiongxiangText = view.findViewById(R.id.tv_xiongxiang);
        }
    }

    /**
     * Holds one luck-cycle row: a title and the inner grid, whose layout manager is set once at
     * creation and whose adapter is replaced on each bind.
     */
    private static class DayunListViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView dayunRecyclerView;
        private final TextView titleText;
        private final View placeholderView;

        public DayunListViewHolder(View view) {
            super(view);
            dayunRecyclerView = view.findViewById(R.id.recyclerView);
            titleText = view.findViewById(R.id.tv_title);
            placeholderView = view.findViewById(R.id.view_placeholder);
        }
    }

}
