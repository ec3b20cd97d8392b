/*
 * Shows a fixed fifteen-row chart page in a RecyclerView, built from one BaziJuheData object and
 * one User. getItemViewType maps each position to one of ten row kinds, onCreateViewHolder
 * inflates a layout for each kind, and onBindViewHolder fills the row directly or hands it to a
 * private bind method. The chart data and the user sit in fields and are read again on every bind,
 * so both must be set before the list is shown. Two rows host nested DayunAdapter grids. Two other
 * rows host buttons, and each click is routed by the adapter position stored in the button's tag.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.MyShinianActivity;
import com.tx.app.txapp.activity.SearchActivity;
import com.tx.app.txapp.bean.BaziJuheData;
import com.tx.app.txapp.bean.User;
import com.tx.app.txapp.bean.XinshenBean;
import com.tx.app.txapp.listener.IndexListener;
import com.tx.app.txapp.data.OrderDataUtils;
import com.tx.app.txapp.enums.TxModuleEnum;
import com.tx.app.txapp.view.YsRoundView;

import java.util.List;

public class MyMingpanAdapter extends RecyclerView.Adapter {
    /**
     * View-type ids returned by getItemViewType and switched on in both onCreateViewHolder and
     * onBindViewHolder; they are compile-time constants, which is why they can appear as case
     * labels even though they are instance fields.
     */
    private final int TYPE_BAZI = 0;
    private final int TYPE_DAYUN = 1;
    private final int TYPE_LIUNIAN = 2;
    private final int TYPE_XIYONGSHEN = 3;
    private final int TYPE_WUXING_POWER = 4;
    private final int TYPE_MINGGE = 5;
    private final int TYPE_CONTENT = 6;
    private final int TYPE_BUTTON = 7;
    private final int TYPE_XINGSHEN = 8;
    private final int TYPE_SHINIAN = 9;

    /**
     * Chart data read by every bind method; while it is null getItemCount reports zero rows, so no
     * holder is ever created or bound without it.
     */
    private BaziJuheData baziData;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Read when the header row and the position-14 button are bound, and again when that button is
     * clicked, so it must be non-null whenever baziData is.
     */
    private User user;
    /**
     * Optional; when it is null, a click on the locked future-fortune button does nothing.
     */
    private IndexListener listener;

    public MyMingpanAdapter(Context context){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListener(IndexListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores both values and does not notify RecyclerView, so the caller must call
     * notifyDataSetChanged (or a narrower notify) afterwards for the rows to show the new data.
     */
    public void setData(BaziJuheData baziData, User user){
        this.baziData = baziData;
        this.user = user;
    }

    /**
     * Swaps only the user and does not refresh; the pay flag on the new user is picked up by the
     * next bind of position 14 and by the next click on it, since the click handler reads this
     * field at click time.
     */
    public void setUser(User user){
        this.user = user;
    }

    /**
     * Builds one holder per view type. Types with a nested list also get their layout manager
     * here, once per holder, so those settings do not follow later data changes. An unknown type
     * falls through and returns null.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType){
            case TYPE_BAZI:
                viewHolder = new BaziViewHolder(inflater.inflate(R.layout.item_mybaziwuxing1, parent, false));
                break;
            case TYPE_DAYUN:
                DayunViewHolder dayunViewHolder = new DayunViewHolder(inflater.inflate(R.layout.item_mingpan_dayun, parent, false));
                // The 大运 grid gets one column per entry in the chart's year list. The span count
                // is fixed when the holder is created, so if setData later brings a list of a
                // different length, a holder that already exists keeps its old column count.
                // GridLayoutManager needs a span count of at least 1, so the list must not be
                // empty.
                dayunViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, baziData.getBazi().getFate().getEight().getYear().size()));

                // Height of the qidayun row equals the width of one column
                int width = (int)((ScreenUtil.getScreenWidth(context) - ScreenUtil.dp2px(context, 13.0F) * 2) / baziData.getBazi().getFate().getEight().getYear().size());
                // Example: with a 1080 px wide screen and 13 dp equal to 39 px, the usable width
                // is 1080 − 78 = 1002; with 8 columns, 1002 / 8 = 125.25, and the int cast gives a
                // row height of 125 px. This sets the row's LinearLayout height, so its parent in
                // item_mingpan_dayun is expected to be a LinearLayout, or the cast fails.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) dayunViewHolder.qidayunLayout.getLayoutParams();
                params.height = width;
                dayunViewHolder.qidayunLayout.setLayoutParams(params);

                viewHolder = dayunViewHolder;
                break;
            case TYPE_LIUNIAN:
                LiunianViewHolder liunianViewHolder = new LiunianViewHolder(inflater.inflate(R.layout.item_mingpan_liunian, parent, false));
                // The 流年 grid always has ten columns, whatever the data holds.
                liunianViewHolder.recyclerView.setLayoutManager(new GridLayoutManager(context, 10));
                viewHolder = liunianViewHolder;
                break;
            case TYPE_XIYONGSHEN:
                viewHolder = new XiyongshenViewHolder(inflater.inflate(R.layout.item_mingpan_xiyongshen, parent,false));
                break;
            case TYPE_WUXING_POWER:
                viewHolder = new WuxingPowerViewHolder(inflater.inflate(R.layout.item_mingpan_wuxing_power, parent, false));
                break;
            case TYPE_MINGGE:
                viewHolder = new MinggeViewHolder(inflater.inflate(R.layout.item_mingpan_my_mingge, parent,false));
                break;
            case TYPE_CONTENT:
                viewHolder = new ContentViewHolder(inflater.inflate(R.layout.item_mingpan_content, parent, false));
                break;
            case TYPE_BUTTON:
                ButtonViewHolder buttonViewHolder = new ButtonViewHolder(inflater.inflate(R.layout.item_mingpan_button, parent, false));
                // One listener is attached when the holder is created. A holder can be rebound to
                // position 10 or 14, so the listener does not capture a position; it reads the
                // position that onBindViewHolder stores in the view's tag on every bind.
                buttonViewHolder.lockBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tag holds the adapter position of the button
                        int pos = (int) view.getTag();
                        // Position 10 is the "book a teacher" button. It opens SearchActivity with
                        // the integer extra "from" set to 1.
                        if( pos == 10 ){
                            Intent intent = new Intent(context, SearchActivity.class);
                            intent.putExtra("from",1);
                            context.startActivity(intent);
                        }else if( pos == 14 ){
                            // Position 14 is the future-fortune button. A user whose pay flag is 1
                            // goes straight to MyShinianActivity with the User object and
                            // isLock=false. Any other flag value asks the listener to switch to
                            // the SHINIANDAYUN module instead.
                            if( user.getIs_pay() == 1 ){
                                Intent intent = new Intent(context, MyShinianActivity.class);
                                intent.putExtra("user", user);
                                intent.putExtra("isLock", false);
                                context.startActivity(intent);
                            }else {
                                if( listener != null ){
                                    listener.onIndexChanged(TxModuleEnum.SHINIANDAYUN.getType());
                                }
                            }
                        }
                    }
                });
                viewHolder = buttonViewHolder;
                break;
            case TYPE_XINGSHEN:
                XingshenViewHolder xingshenViewHolder = new XingshenViewHolder(inflater.inflate(R.layout.item_mingpan_xingshen, parent,false));
                // The 星神 rows list their entries vertically, one per line.
                xingshenViewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                viewHolder = xingshenViewHolder;
                break;
            case TYPE_SHINIAN:
                viewHolder = new ShinianViewHolder(inflater.inflate(R.layout.item_mingpan_shinian,parent,false));
                break;
        }
        return viewHolder;
    }

    /**
     * Dispatches on the same position-to-type mapping as getItemViewType. Rows that share a type
     * (6–9, 10 and 14, 11 and 12) are told apart by position, so reordering rows means changing
     * getItemViewType, the position checks here, and the click handler together.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)){
            case TYPE_BAZI:
                bindBase(holder, position);
                break;
            case TYPE_DAYUN:
                bindDayun(holder, position);
                break;
            case TYPE_LIUNIAN:
                bindLiunian(holder, position);
                break;
            case TYPE_XIYONGSHEN:
                bindXiyongshen(holder, position);
                break;
            case TYPE_XINGSHEN:
                XingshenViewHolder xingshenViewHolder = (XingshenViewHolder) holder;
                // Positions 11 and 12 share the XingshenViewHolder type, so a holder last bound to
                // one can be recycled into the other. The RecyclerView's tag records which list
                // its current adapter was built on.
                if( position == 11 ){
                    xingshenViewHolder.title.setText("有利星神");

                    final List<XinshenBean.YouBean> mData = baziData.getBazi().getXinshen().getYou();
                    // The != is a reference comparison. A new CommonAdapter is built when the
                    // holder has no adapter yet, when it was last showing the other 星神 list, or
                    // when setData has replaced the list object. Otherwise the existing adapter is
                    // only refreshed.
                    if( xingshenViewHolder.recyclerView.getAdapter() == null || xingshenViewHolder.recyclerView.getTag() != mData ){
                        CommonAdapter<XinshenBean.YouBean> adapter = new CommonAdapter<XinshenBean.YouBean>(context,R.layout.item_xingshen,mData){
                            @Override
                            protected void convert(CommonViewHolder holder, XinshenBean.YouBean xinshenBean, int position) {
                                TextView title = (TextView) holder.getView(R.id.tv_xingshen_title);
                                TextView content = (TextView) holder.getView(R.id.tv_xingshen_content);

                                title.setText(xinshenBean.getTitle());
                                content.setText(xinshenBean.getInfo());

                                View view = holder.getView(R.id.view1);
                                // Each entry's divider (view1) is hidden for the last item only.
                                // For example, with three entries, items 0 and 1 show a divider
                                // and item 2 does not. mData is final so this inner class can read
                                // its size.
                                if( position == mData.size()-1  ){
                                    ViewVisibilityUtil.hide(view);
                                }else {
                                    ViewVisibilityUtil.show(view);
                                }
                            }
                        };
                        xingshenViewHolder.recyclerView.setAdapter(adapter);
                        xingshenViewHolder.recyclerView.setTag(mData);

                    }else {
                        // The cast is sound because the tag matched, which means this adapter was
                        // built over a list of the same element type.
                        CommonAdapter<XinshenBean.YouBean> adapter = (CommonAdapter<XinshenBean.YouBean>) xingshenViewHolder.recyclerView.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                }else if( position == 12 ){
                    // Same build-or-refresh logic as position 11, applied to the unfavourable 星神
                    // list.
                    xingshenViewHolder.title.setText("不利星神");

                    final List<XinshenBean.BuBean> mData = baziData.getBazi().getXinshen().getBu();
                    if( xingshenViewHolder.recyclerView.getAdapter() == null || xingshenViewHolder.recyclerView.getTag() != mData ){
                        CommonAdapter<XinshenBean.BuBean> adapter = new CommonAdapter<XinshenBean.BuBean>(context,R.layout.item_xingshen,mData){
                            @Override
                            protected void convert(CommonViewHolder holder, XinshenBean.BuBean xinshenBean, int position) {
                                TextView title = (TextView) holder.getView(R.id.tv_xingshen_title);
                                TextView content = (TextView) holder.getView(R.id.tv_xingshen_content);

                                View view = holder.getView(R.id.view1);
                                if( position == mData.size()-1  ){
                                    ViewVisibilityUtil.hide(view);
                                }else {
                                    ViewVisibilityUtil.show(view);
                                }

                                title.setText(xinshenBean.getTitle());
                                content.setText(xinshenBean.getInfo());
                            }
                        };
                        xingshenViewHolder.recyclerView.setAdapter(adapter);
                        xingshenViewHolder.recyclerView.setTag(mData);

                    }else {
                        CommonAdapter<XinshenBean.BuBean> adapter = (CommonAdapter<XinshenBean.BuBean>) xingshenViewHolder.recyclerView.getAdapter();
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case TYPE_WUXING_POWER:
                bindWuxingPower(holder, position);
                break;
            case TYPE_CONTENT:
                ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
                // Positions 6 to 9 share one layout. Each position picks its own title and a
                // different text field from the chart's mingge info.
                if( position == 6 ){
                    contentViewHolder.title.setText("事业");
                    contentViewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.c_gray));
                    contentViewHolder.content.setText(baziData.getBazi().getMingge().getInfo().getShiye());
                }else if( position == 7 ){
                    contentViewHolder.title.setText("人际");
                    contentViewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.c_gray));
                    contentViewHolder.content.setText(baziData.getBazi().getMingge().getInfo().getFriend());
                }else if( position == 8 ){
                    contentViewHolder.title.setText("爱情");
                    contentViewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.c_gray));
                    contentViewHolder.content.setText(baziData.getBazi().getMingge().getInfo().getLove());
                }else if( position == 9 ){
                    contentViewHolder.title.setText("温馨提示");
                    // Only position 9 sets the title's text colour and a different background.
                    contentViewHolder.title.setTextColor(Color.WHITE);
                    contentViewHolder.title.setBackgroundColor(context.getResources().getColor(R.color.common_titlebar_bg));
                    contentViewHolder.content.setText(baziData.getBazi().getMingge().getInfo().getQue());
                }
                break;
            case TYPE_BUTTON:
                ButtonViewHolder buttonViewHolder = (ButtonViewHolder) holder;
                // Position 10's button never shows the lock icon. Position 14 shows it only while
                // the user's pay flag is not 1, matching the branch the click handler takes.
                if( position == 10 ){
                    buttonViewHolder.buttonText.setText("立即预约老师进行专业解读");
                    ViewVisibilityUtil.hide(buttonViewHolder.lockIcon);
                }else if( position == 14 ){
                    if( user.getIs_pay() == 1 ){
                        buttonViewHolder.buttonText.setText("立即查看");
                        ViewVisibilityUtil.hide(buttonViewHolder.lockIcon);
                    }else {
                        buttonViewHolder.buttonText.setText("解锁未来运势");
                        ViewVisibilityUtil.show(buttonViewHolder.lockIcon);
                    }
                }
                // Stored on every bind so the click listener, attached once at creation, knows
                // which row it is in.
                buttonViewHolder.lockBackground.setTag(position);
                break;
            case TYPE_MINGGE:
                MinggeViewHolder minggeViewHolder = (MinggeViewHolder) holder;
                minggeViewHolder.title.setText("我的命格");
                // Three spaces separate the mingge title from the word 命格. For example, a title of
                // X is shown as "X   命格".
                minggeViewHolder.mingge.setText(baziData.getBazi().getMingge().getTitle()+"   命格");
                minggeViewHolder.keyword.setText("关键字：" + baziData.getBazi().getMingge().getKeyword());
                minggeViewHolder.summary.setText(baziData.getBazi().getMingge().getInfo().getTitle());
                break;
            case TYPE_SHINIAN:
                ShinianViewHolder shinianViewHolder = (ShinianViewHolder) holder;
                shinianViewHolder.title.setText("十年运势");
                break;
        }
    }

    /**
     * Fills the five-element row: one YsRoundView per element, then the favourable colour, numbers
     * and directions from the youli section.
     */
    private void bindWuxingPower(RecyclerView.ViewHolder holder, int position) {
        WuxingPowerViewHolder powerViewHolder = (WuxingPowerViewHolder) holder;
        powerViewHolder.title.setText("五行力量");

        List<BaziJuheData.BaziBean.WxBeanX> listWx = baziData.getBazi().getWx();
        // Each entry is matched by its title against the five element characters and sent, with
        // its score and a "%" unit, to the matching round view. An entry with any other title is
        // skipped. If an element is missing, its view keeps whatever it showed before, which may
        // come from an earlier bind of a recycled holder.
        for(BaziJuheData.BaziBean.WxBeanX wx : listWx ){
            if( "金".equals(wx.getTitle()) ){
                powerViewHolder.goldView.setValue(wx.getFen(), wx.getTitle(), "%");
            }else if( "木".equals(wx.getTitle()) ){
                powerViewHolder.woodView.setValue(wx.getFen(), wx.getTitle(), "%");
            }else if( "水".equals(wx.getTitle()) ){
                powerViewHolder.waterView.setValue(wx.getFen(), wx.getTitle(), "%");
            }else if( "火".equals(wx.getTitle()) ){
                powerViewHolder.fireView.setValue(wx.getFen(), wx.getTitle(), "%");
            }else if( "土".equals(wx.getTitle()) ){
                powerViewHolder.earthView.setValue(wx.getFen(), wx.getTitle(), "%");
            }
        }

        // The colour text is set as given, with no formatting.
        powerViewHolder.colorText.setText(baziData.getBazi().getYouli().getColor());

        BaziJuheData.BaziBean.YouliBean youliBean = baziData.getBazi().getYouli();
        StringBuilder builderNumber = new StringBuilder();
        List<Integer> numbers = youliBean.getNum();
        // Joins the numbers with the ideographic comma and no trailing separator. For example, [1,
        // 6, 8] becomes "1、6、8", [3] becomes "3", and an empty list becomes "".
        for( int i = 0; i < numbers.size(); i++ ){
            builderNumber.append(numbers.get(i));
            if( i != numbers.size() - 1 ){
                builderNumber.append("、");
            }
        }

        powerViewHolder.numberText.setText(builderNumber.toString());


        StringBuilder builderPosition = new StringBuilder();

        // Same joining rule as the numbers, applied to the favourable directions.
        List<String> positions = youliBean.getPos();
        for( int i = 0; i < positions.size(); i++ ){
            builderPosition.append(positions.get(i));
            if( i != positions.size() - 1 ){
                builderPosition.append("、");
            }
        }

        powerViewHolder.positionText.setText(builderPosition.toString());
    }

    /**
     * Fills the six-field row. The three list-valued fields are flattened to one string each
     * through OrderDataUtils.concatStrings; the others are plain strings set as they are.
     */
    private void bindXiyongshen(RecyclerView.ViewHolder holder, int position) {
        XiyongshenViewHolder xiyongshenViewHolder = (XiyongshenViewHolder) holder;

        String wx = OrderDataUtils.concatStrings(baziData.getBazi().getWxxqs());
        xiyongshenViewHolder.wangxiang.setText(wx);
        xiyongshenViewHolder.dayMasterStrength.setText(baziData.getBazi().getWangruo());
        xiyongshenViewHolder.likeGod.setText(baziData.getBazi().getLike_god());
        xiyongshenViewHolder.taiyuan.setText(baziData.getBazi().getFetus());

        String minggong = OrderDataUtils.concatStrings(baziData.getBazi().getMinggong());
        xiyongshenViewHolder.minggong.setText(minggong);

        String riKong = OrderDataUtils.concatStrings(baziData.getBazi().getDay_empty());
        xiyongshenViewHolder.riKong.setText(riKong);
    }

    /**
     * Reuses the holder's DayunAdapter when it has one, and creates one only on the first bind.
     * Either way it hands over the current bazi object and mode 1, so a refresh picks up any
     * change made by a selection in the 大运 grid.
     */
    private void bindLiunian(RecyclerView.ViewHolder holder, int position) {
        LiunianViewHolder liunianViewHolder = (LiunianViewHolder) holder;
        liunianViewHolder.title.setText("流年");
        if( liunianViewHolder.recyclerView.getAdapter() == null ){
            DayunAdapter dayunAdapter = new DayunAdapter(context);
            dayunAdapter.setBaziData(baziData.getBazi());
            dayunAdapter.setMode(1);
            liunianViewHolder.recyclerView.setAdapter(dayunAdapter);
        }else {
            DayunAdapter dayunAdapter = (DayunAdapter) liunianViewHolder.recyclerView.getAdapter();
            dayunAdapter.setBaziData(baziData.getBazi());
            dayunAdapter.setMode(1); //0，大运；1，流年
            dayunAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the 大运 row: the age at which the first period starts, and a DayunAdapter in mode 0
     * over the same bazi object as the 流年 row.
     */
    private void bindDayun(RecyclerView.ViewHolder holder, int position){
        DayunViewHolder dayunViewHolder = (DayunViewHolder) holder;
        dayunViewHolder.title.setText("大运");
        // For example, an age of 3 years and 5 months gives "起大运：出生后3年5月起大运". The %d conversions
        // need integer values.
        dayunViewHolder.qidayunText.setText(String.format("起大运：出生后%1$d年%2$d月起大运", baziData.getBazi().getFate().getAge().getYear(), baziData.getBazi().getFate().getAge().getMonth()));

        if( dayunViewHolder.recyclerView.getAdapter() == null ){
            DayunAdapter dayunAdapter = new DayunAdapter(context);
            // The selection listener is attached only when the nested adapter is first created. It
            // reads the outer field baziData each time it runs, so it still writes into the newest
            // chart data after a later setData.
            dayunAdapter.setOnSelectListener(new ResultCallback<Integer>() {
                @Override
                public void accept(Integer integer) {
                    // The selected index is stored in the shared chart data. The 流年 row reads that
                    // same object when it is bound.
                    baziData.getBazi().getFate().setCurrent(integer);

                    // Refreshes every row of this adapter, not only the 大运 row, so the 流年 row is
                    // rebound and passes the updated bazi object to its own DayunAdapter.
                    notifyDataSetChanged();
                }
            });
            dayunAdapter.setBaziData(baziData.getBazi());
            dayunAdapter.setMode(0);
            dayunViewHolder.recyclerView.setAdapter(dayunAdapter);
        }else {
            DayunAdapter dayunAdapter = (DayunAdapter) dayunViewHolder.recyclerView.getAdapter();
            dayunAdapter.setBaziData(baziData.getBazi());
            dayunAdapter.setMode(0); //0，大运；1，流年
            dayunAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the header chart: solar and lunar dates, then the year, month, day and hour columns
     * for each chart row, then the user's name and avatar.
     */
    private void bindBase(RecyclerView.ViewHolder holder, int position){
        BaziJuheData.BaseBean baseBean = baziData.getBase();
        BaziViewHolder baziViewHolder = (BaziViewHolder) holder;
        baziViewHolder.solarYear.setText(String.format("%1$s年", baseBean.getTime().getY()));
        baziViewHolder.solarMonth.setText(String.format("%1s月", baseBean.getTime().getM()));
        baziViewHolder.solarDay.setText(String.format("%1$s日", baseBean.getTime().getD()));
        baziViewHolder.solarHour.setText(String.format("%1$s", baseBean.getTime().getH()));

        // The lunar year is read from get_nongli() and suffixed with 年. Month, day and hour are
        // read from getNongli(), and only the hour gets a suffix (时).
        baziViewHolder.lunarYear.setText(baseBean.get_nongli().getY()+"年");
        baziViewHolder.lunarMonth.setText(baseBean.getNongli().getM());
        baziViewHolder.lunarDay.setText(baseBean.getNongli().getD());
        baziViewHolder.lunarHour.setText(baseBean.getNongli().getH()+"时");



        BaziJuheData.BaziBean baziBean = baziData.getBazi();
        baziViewHolder.godYear.setText(baziBean.getGod().getYear());
        baziViewHolder.godMonth.setText(baziBean.getGod().getMonth());
        baziViewHolder.godDay.setText(baziBean.getGod().getDay());
        baziViewHolder.godHour.setText(baziBean.getGod().getHour());

        // Each pillar is rendered through OrderDataUtils.joinWithMode with its flag set to true,
        // and the same call is used for all four columns.
        baziViewHolder.pillarYear.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getY(), true));
        baziViewHolder.pillarMonth.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getM(), true));
        baziViewHolder.pillarDay.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getD(), true));
        baziViewHolder.pillarHour.setText(OrderDataUtils.joinWithMode(baseBean.getJinian().getH(), true));

        baziViewHolder.wuxingYear.setText(OrderDataUtils.concatStrings(baseBean.getWx().getY()));
        baziViewHolder.wuxingMonth.setText(OrderDataUtils.concatStrings(baseBean.getWx().getM()));
        baziViewHolder.wuxingDay.setText(OrderDataUtils.concatStrings(baseBean.getWx().getD()));
        baziViewHolder.wuxingHour.setText(OrderDataUtils.concatStrings(baseBean.getWx().getH()));

        // For each column, the hidden-stem list and its matching god list are passed as a pair to
        // OrderDataUtils.joinPairedLines, so the two lists for one column belong together. The
        // same four-step pattern repeats for month, day and hour.
        List<String> yHide = baziBean.get_god().getYear().getHide();
        List<String> yGod = baziBean.get_god().getYear().getGod();
        String hidYear = OrderDataUtils.joinPairedLines(yHide,yGod);
        baziViewHolder.hiddenYear.setText(hidYear);
        List<String> mHide = baziBean.get_god().getMonth().getHide();
        List<String> mGod = baziBean.get_god().getMonth().getGod();

        String hidMonth = OrderDataUtils.joinPairedLines(mHide, mGod);
        baziViewHolder.hiddenMonth.setText(hidMonth);
        List<String> dHide = baziBean.get_god().getDay().getHide();
        List<String> dGod = baziBean.get_god().getDay().getGod();
        String hidDay = OrderDataUtils.joinPairedLines(dHide,dGod);
        baziViewHolder.hiddenDay.setText(hidDay);
        List<String> hHide = baziBean.get_god().getHour().getHide();
        List<String> hGod = baziBean.get_god().getHour().getGod();
        String hidHour = OrderDataUtils.joinPairedLines(hHide,hGod);
        baziViewHolder.hiddenHour.setText(hidHour);

        baziViewHolder.nayinYear.setText(baziBean.getNayin().getYear());
        baziViewHolder.nayinMonth.setText(baziBean.getNayin().getMonth());
        baziViewHolder.nayinDay.setText(baziBean.getNayin().getDay());
        baziViewHolder.nayinHour.setText(baziBean.getNayin().getHour());

        baziViewHolder.strengthYear.setText(baziBean.getTerrain().getYear());
        baziViewHolder.strengthMonth.setText(baziBean.getTerrain().getMonth());
        baziViewHolder.strengthDay.setText(baziBean.getTerrain().getDay());
        baziViewHolder.strengthHour.setText(baziBean.getTerrain().getHour());


        // The name comes from the user field, not from the chart data, so setUser changes it on
        // the next bind.
        baziViewHolder.username.setText(user.getUsername());

        // Gender 1 shows the male image and 2 the female one. Any other value leaves the avatar as
        // it was, which for a recycled or fresh holder is whatever the layout or an earlier bind
        // set.
        int gender = user.getGender();
        if( gender == 1 ){
            baziViewHolder.avatar.setImageResource(R.mipmap.male);
        }else if( gender == 2 ){
            baziViewHolder.avatar.setImageResource(R.mipmap.female);
        }
    }

    /**
     * Either nothing or all fifteen rows. There is no partial list, because every row reads from
     * baziData.
     */
    @Override
    public int getItemCount() {
        return baziData == null ? 0 : 15;
    }

    /**
     * Maps the fixed row order to view types: 0 header, 1 大运, 2 流年, 3 喜用神, 4 五行力量, 5 命格, 6–9 text
     * sections, 10 and 14 buttons, 11 and 12 星神 lists, 13 十年运势 title.
     */
    @Override
    public int getItemViewType(int position) {
        int itemViewType;
        switch (position){
            case 0:
                itemViewType = TYPE_BAZI;
                break;
            case 1:
                itemViewType = TYPE_DAYUN;
                break;
            case 2:
                itemViewType = TYPE_LIUNIAN;
                break;
            case 3:
                itemViewType = TYPE_XIYONGSHEN;
                break;
            case 4:
                itemViewType = TYPE_WUXING_POWER;
                break;
            case 5:
                itemViewType = TYPE_MINGGE;
                break;
            case 6:
            case 7:
            case 8:
            case 9:
                itemViewType = TYPE_CONTENT;
                break;
            case 10:
            case 14:
                itemViewType = TYPE_BUTTON;
                break;
            case 11:
            case 12:
                itemViewType = TYPE_XINGSHEN;
                break;
            case 13:
                itemViewType = TYPE_SHINIAN;
                break;
            default:
                // Unreachable while getItemCount returns 15. RecyclerView.Adapter's default
                // returns 0, which equals TYPE_BAZI.
                itemViewType = super.getItemViewType(position);
                break;
        }
        return itemViewType;
    }

    /**
     * Holds the header chart's views, with four columns (year, month, day, hour) for each chart
     * row.
     */
    private static class BaziViewHolder extends RecyclerView.ViewHolder {
        private final ImageView avatar;
        private final TextView username;
        private final TextView solarYear;
        private final TextView solarMonth;
        private final TextView solarDay;
        private final TextView solarHour;
        private final TextView lunarYear;
        private final TextView lunarMonth;
        private final TextView lunarDay;
        private final TextView lunarHour;
        private final TextView godYear;
        private final TextView godMonth;
        private final TextView godDay;
        private final TextView godHour;
        private final TextView pillarYear;
        private final TextView pillarMonth;
        private final TextView pillarDay;
        private final TextView pillarHour;
        private final TextView wuxingYear;
        private final TextView wuxingMonth;
        private final TextView wuxingDay;
        private final TextView wuxingHour;
        private final TextView hiddenYear;
        private final TextView hiddenMonth;
        private final TextView hiddenDay;
        private final TextView hiddenHour;
        private final TextView strengthYear;
        private final TextView strengthMonth;
        private final TextView strengthDay;
        private final TextView strengthHour;
        private final TextView nayinYear;
        private final TextView nayinMonth;
        private final TextView nayinDay;
        private final TextView nayinHour;

        public BaziViewHolder(View itemView) {
            super(itemView);

            // Makes the strength block, its separator line and the nayin block visible, because
            // this list fills the strengthX and nayinX fields on every bind.
            View s1 = itemView.findViewById(R.id.layout_wangshuai);
            View s2 = itemView.findViewById(R.id.viewline_wangshuai);
            View s3 = itemView.findViewById(R.id.layout_nayin);
            ViewVisibilityUtil.show(s1,s2,s3);

            avatar = (ImageView) itemView.findViewById(R.id.iv_avatar);
            username = (TextView) itemView.findViewById(R.id.tv_username);

            solarYear = (TextView) itemView.findViewById(R.id.tv_gongli_year);
            solarMonth = (TextView) itemView.findViewById(R.id.tv_gongli_month);
            solarDay = (TextView) itemView.findViewById(R.id.tv_gongli_day);
            solarHour = (TextView) itemView.findViewById(R.id.tv_gongli_hour);

            lunarYear = (TextView) itemView.findViewById(R.id.tv_nongli_year);
            lunarMonth = (TextView) itemView.findViewById(R.id.tv_nongli_month);
            lunarDay = (TextView) itemView.findViewById(R.id.tv_nongli_day);
            lunarHour = (TextView) itemView.findViewById(R.id.tv_nongli_hour);

            godYear = (TextView) itemView.findViewById(R.id.tv_shishen1);
            godMonth = (TextView) itemView.findViewById(R.id.tv_shishen2);
            godDay = (TextView) itemView.findViewById(R.id.tv_shishen3);
            godHour = (TextView) itemView.findViewById(R.id.tv_shishen4);

            pillarYear = (TextView) itemView.findViewById(R.id.tv_bazi1);
            pillarMonth = (TextView) itemView.findViewById(R.id.tv_bazi2);
            pillarDay = (TextView) itemView.findViewById(R.id.tv_bazi3);
            pillarHour = (TextView) itemView.findViewById(R.id.tv_bazi4);

            wuxingYear = (TextView) itemView.findViewById(R.id.tv_wuxing1);
            wuxingMonth = (TextView) itemView.findViewById(R.id.tv_wuxing2);
            wuxingDay = (TextView) itemView.findViewById(R.id.tv_wuxing3);
            wuxingHour = (TextView) itemView.findViewById(R.id.tv_wuxing4);

            hiddenYear = (TextView) itemView.findViewById(R.id.tv_canggan1);
            hiddenMonth = (TextView) itemView.findViewById(R.id.tv_canggan2);
            hiddenDay = (TextView) itemView.findViewById(R.id.tv_canggan3);
            hiddenHour = (TextView) itemView.findViewById(R.id.tv_canggan4);

            strengthYear = (TextView) itemView.findViewById(R.id.tv_wangshuai1);
            strengthMonth = (TextView) itemView.findViewById(R.id.tv_wangshuai2);
            strengthDay = (TextView) itemView.findViewById(R.id.tv_wangshuai3);
            strengthHour = (TextView) itemView.findViewById(R.id.tv_wangshuai4);

            nayinYear = (TextView) itemView.findViewById(R.id.tv_nayinwuxing1);
            nayinMonth = (TextView) itemView.findViewById(R.id.tv_nayinwuxing2);
            nayinDay = (TextView) itemView.findViewById(R.id.tv_nayinwuxing3);
            nayinHour = (TextView) itemView.findViewById(R.id.tv_nayinwuxing4);
        }
    }

    /**
     * Adds to the title the nested 大运 grid, the row whose height onCreateViewHolder sets to one
     * column width, and the start-age text.
     */
    public static class DayunViewHolder extends TitleViewHolder {
        public final RecyclerView recyclerView;
        public final View qidayunLayout;
        public final TextView qidayunText;

        public DayunViewHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            qidayunLayout = itemView.findViewById(R.id.layout_qidayun);
            qidayunText = (TextView) itemView.findViewById(R.id.tv_qidayun);
        }
    }


    /**
     * Adds only the nested 流年 grid to the title.
     */
    public static class LiunianViewHolder extends TitleViewHolder {
        public final RecyclerView recyclerView;

        public LiunianViewHolder(View itemView) {
            super(itemView);

            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }


    /**
     * No title field here; the row's labels come from its layout, and only the six values are set
     * at bind time.
     */
    private static class XiyongshenViewHolder extends RecyclerView.ViewHolder {
        private final TextView wangxiang;
        private final TextView dayMasterStrength;
        private final TextView likeGod;
        private final TextView taiyuan;
        private final TextView minggong;
        private final TextView riKong;

        public XiyongshenViewHolder(View itemView) {
            super(itemView);
            wangxiang = (TextView) itemView.findViewById(R.id.tv_wangxiangxiuqiusi);
            dayMasterStrength = (TextView) itemView.findViewById(R.id.tv_rizhuwangruo);
            likeGod = (TextView) itemView.findViewById(R.id.tv_xiyongshen);
            taiyuan = (TextView) itemView.findViewById(R.id.tv_taiyuan);
            minggong = (TextView) itemView.findViewById(R.id.tv_minggong);
            riKong = (TextView) itemView.findViewById(R.id.tv_rikong);
        }
    }

    /**
     * One round view per element, plus the three favourable-item texts filled by bindWuxingPower.
     */
    private static class WuxingPowerViewHolder extends TitleViewHolder {
        YsRoundView goldView;
        YsRoundView woodView;
        YsRoundView waterView;
        YsRoundView fireView;
        YsRoundView earthView;
        private final TextView colorText;
        private final TextView numberText;
        private final TextView positionText;

        public WuxingPowerViewHolder(View itemView) {
            super(itemView);
            goldView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_gold);
            woodView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_wood);
            waterView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_water);
            fireView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_fire);
            earthView = (YsRoundView) itemView.findViewById(R.id.ysRoundView_earth);

            colorText = (TextView) itemView.findViewById(R.id.tv_color);
            numberText = (TextView) itemView.findViewById(R.id.tv_number);
            positionText = (TextView) itemView.findViewById(R.id.tv_position);
        }
    }

    private static class MinggeViewHolder extends TitleViewHolder {
        private final TextView mingge;
        private final TextView keyword;
        private final TextView summary;

        public MinggeViewHolder(View itemView) {
            super(itemView);
            mingge = (TextView) itemView.findViewById(R.id.tv_mingge);
            keyword = (TextView) itemView.findViewById(R.id.tv_mingge_key);
            summary = (TextView) itemView.findViewById(R.id.tv_mingge_content);
        }
    }

    /**
     * Does not extend TitleViewHolder, so its title keeps the layout's text size. Its background
     * and colour are set per position at bind time.
     */
    private static class ContentViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;

        public ContentViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            content = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    private static class XingshenViewHolder extends TitleViewHolder {
        private final RecyclerView recyclerView;

        public XingshenViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        }
    }

    /**
     * Base for every row with a section title. Every layout these holders inflate must contain
     * tv_title, or the setTextSize call fails with a null view.
     */
    private static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public TitleViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            // TextView.setTextSize(float) uses scaled-pixel units, so every section title is 15sp
            // whatever the layout says.
            title.setTextSize(15.f);
        }
    }

    /**
     * The clickable part is lockBackground: it carries the position tag and the click listener,
     * and buttonText and lockIcon are set per position at bind time.
     */
    private static class ButtonViewHolder extends RecyclerView.ViewHolder{
        TextView buttonText;
        ImageView lockIcon;
        private final ImageView lockBackground;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            buttonText = (TextView) itemView.findViewById(R.id.tv_btn_text);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
            lockBackground = (ImageView) itemView.findViewById(R.id.iv_lock_bg);
        }
    }

    /**
     * Only a title, which onBindViewHolder sets. The row has no data of its own.
     */
    private static class ShinianViewHolder extends TitleViewHolder {
        public ShinianViewHolder(View itemView) {
            super(itemView);
        }
    }
}
