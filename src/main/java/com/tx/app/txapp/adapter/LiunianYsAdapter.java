/*
 * Builds the yearly-fortune screen as a RecyclerView list driven by one LiunianYsBean. The screen
 * either shows a single locked row with a pay button or, when the bean's status is 1, nine fixed
 * text sections, then one expandable row per month, then a bottom row. getItemCount and
 * getItemViewType turn positions into these three row kinds, and onBindViewHolder fills each
 * holder from the matching part of the bean. Month rows keep their expanded state inside their own
 * bean, and a tap on a month header flips that state and redraws the whole list. The bottom row
 * posts an EventBus event, and the pay button calls the listener.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.CommonBean;
import com.tx.app.txapp.bean.LiunianYsBean;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.view.ColumnarView;
import com.tx.app.txapp.widget.LiunianYsListener;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

public class LiunianYsAdapter extends RecyclerView.Adapter {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder; each id picks one layout and one holder class.
     */
    private final int TYPE_TEXT = 0;
    private final int TYPE_LIUYUE = 1;
    private final int TYPE_BOTTOM = 2;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null until setData is called; a null bean is treated the same as a bean whose status is not
     * 1, so the list shows only the locked row.
     */
    private LiunianYsBean data = null;
    private LiunianYsListener listener;

    public LiunianYsAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setListener(LiunianYsListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the reference; the RecyclerView redraws with the new bean only after the adapter
     * is notified, for example with notifyDataSetChanged.
     */
    public void setData(LiunianYsBean data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any viewType other than the three constants falls through and returns null;
        // getItemViewType only produces these three.
        switch (viewType) {
            case TYPE_TEXT:
                holder = new TextViewHolder(inflater.inflate(R.layout.item_liunian_ys_text, parent, false), context);
                break;
            case TYPE_LIUYUE:
                holder = new LiuyueViewHolder(inflater.inflate(R.layout.item_liunian_ys, parent, false));
                break;
            case TYPE_BOTTOM:
                holder = new BottomViewHolder(inflater.inflate(R.layout.item_liunian_bottom, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_TEXT:
                TextViewHolder holder = (TextViewHolder) viewHolder;
                // With no bean, or a status other than 1, getItemCount is 1, so this locked branch
                // is only reached for position 0.
                if (data == null || data.getStatus() != 1) {
                    //锁定
                    ViewVisibilityUtil.hide(holder.textLayout);
                    ViewVisibilityUtil.show(holder.lockLayout);
                    // The click listener is set again on every bind, so a listener swapped in
                    // later through setListener is still the one read when the button is pressed.
                    holder.payView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (listener != null) {
                                listener.onPayClick();
                            }
                        }
                    });
                } else {
                    ViewVisibilityUtil.show(holder.textLayout);
                    // Text holders are recycled between positions, so every bind first resets to
                    // the plain layout: the lock view and the two extra blocks are hidden, and
                    // only position 2 shows the extra blocks again.
                    ViewVisibilityUtil.hide(holder.lockLayout, holder.shenshaLayout, holder.zongheLayout);
                    // Positions 0 to 8 map one to one onto fixed sections of the bean; each case
                    // sets its own title and joins the bean's strings into contentView.
                    switch (position) {
                        case 0:
                            holder.titleView.setText("大运总评");
                            ViewVisibilityUtil.show(holder.contentView);
                            holder.contentView.setText(data.getDianping().getInfo());
                            break;
                        case 1:
                            holder.titleView.setText("主星的影响和预示");
                            ViewVisibilityUtil.show(holder.contentView);
                            String yin = data.getZhuxing().getYin();
                            String yu = data.getZhuxing().getYu();
                            holder.contentView.setText(yin + "\n预示：" + yu);
                            break;
                        case 2:
                            holder.titleView.setText("今年整体运势走向");
                            ViewVisibilityUtil.show(holder.contentView);
                            String explain = data.getShensha().getExplain();
                            String notice = data.getShensha().getNotice();
                            holder.contentView.setText("解析：" + explain + "\n注意事项：" + notice);
                            // Only this section fills the shensha and overall-rating blocks, which
                            // every other position has just hidden.
                            ViewVisibilityUtil.show(holder.shenshaLayout, holder.zongheLayout);
                            holder.liunianShenshaView.setText(data.getShensha().getDetail().getY());
                            holder.zongheView.setText(data.getShensha().getJx());
                            break;
                        case 3:
                            holder.titleView.setText("今年财富运势");
                            ViewVisibilityUtil.show(holder.contentView);
                            String info = data.getCaifu().getInfo();
                            String suggest = data.getCaifu().getSuggest();
                            holder.contentView.setText("运势：" + info + "\n建议：" + suggest);
                            break;
                        case 4:
                            holder.titleView.setText("今年事业运势");
                            ViewVisibilityUtil.show(holder.contentView);
                            info = data.getShiye().getInfo();
                            suggest = data.getShiye().getZeroItem();
                            holder.contentView.setText("运势：" + info + "\n建议：" + suggest);
                            break;
                        case 5:
                            holder.titleView.setText("今年感情状态");
                            ViewVisibilityUtil.show(holder.contentView);
                            holder.contentView.setText(data.getGanqing());
                            break;
                        case 6:
                            holder.titleView.setText("我的人际关系");
                            ViewVisibilityUtil.show(holder.contentView);
                            holder.contentView.setText(data.getYouqing());
                            break;
                        case 7:
                            holder.titleView.setText("我的健康状态");
                            ViewVisibilityUtil.show(holder.contentView);
                            holder.contentView.setText(data.getJiankan());
                            break;
                        case 8:
                            holder.titleView.setText("流月运势");
                            // Position 8 is the heading above the month rows, so it shows a title
                            // with no body; contentView is hidden here and shown again by cases 0
                            // to 7 when the holder is reused.
                            ViewVisibilityUtil.hide(holder.contentView);
                            break;
                    }
                }
                break;
            case TYPE_LIUYUE:
                LiuyueViewHolder holder1 = (LiuyueViewHolder) viewHolder;
                // Month rows start right after the nine text rows, so the list index is position
                // minus 9; with 12 months, positions 9 to 20 read indexes 0 to 11.
                LiunianYsBean.LiuyueBean bean = data.getLiuyue().get(position - 9);
                // The header's tag holds the bean of the month now bound, so the click listener
                // set once in the holder constructor always toggles the right month even after
                // recycling.
                holder1.headLayout.setTag(bean);
                // isShow is the expanded flag kept on the bean; it chooses footer visibility,
                // arrow icon and title colour, so the state survives scrolling and rebinding.
                if (bean.isShow()) {
                    ViewVisibilityUtil.show(holder1.footerLayout);
                    holder1.arrowView.setImageResource(R.mipmap.icon_arrow_up);
                    holder1.titleView.setTextColor(context.getResources().getColor(R.color.c_dd4900));
                } else {
                    ViewVisibilityUtil.hide(holder1.footerLayout);
                    holder1.arrowView.setImageResource(R.mipmap.icon_arrow_down);
                    holder1.titleView.setTextColor(context.getResources().getColor(R.color.c_global_textcolor));
                }
                holder1.titleView.setText(bean.getMonth() + "运势");
                holder1.caiyunView.setText(bean.getInfo().getCaiyun());
                holder1.shiyeView.setText(bean.getInfo().getShiye());
                holder1.ganqingView.setText(bean.getInfo().getGanqing());
                holder1.renjiView.setText(bean.getInfo().getYouqing());
                // Passes the four star values to the chart view in the order caiyun, shiye,
                // ganqing, youqing.
                holder1.columnarView.a(bean.getStar().getCaiyun(), bean.getStar().getShiye(), bean.getStar().getGanqing(), bean.getStar().getYouqing());
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Any position below 9 and every position in the locked state is a text row; the row right
        // after the last month is the bottom row. With 12 months: 0 to 8 are text, 9 to 20 are
        // months and 21 is the bottom row.
        if (data == null || data.getStatus() != 1 || position < 9)
            return TYPE_TEXT;
        else if (position == data.getLiuyue().size() + 9)
            return TYPE_BOTTOM;
        else
            return TYPE_LIUYUE;
    }

    @Override
    public int getItemCount() {
        if (data != null && data.getStatus() == 1) {
            // Nine text sections, one row per month and one bottom row; with 12 months this gives
            // 22 rows.
            return 9 + data.getLiuyue().size() + 1;
        }
        return 1;
    }

    /**
     * Static holder for the text layout, which has both the locked view and the unlocked section
     * views, so one holder type serves both states.
     */
    private static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView titleView, contentView;
        private final TextView payView;
        private View lockLayout, textLayout;
        private WeakReference<Context> contextRef = null;
        private final View shenshaLayout;
        private final View zongheLayout;
        private final TextView liunianShenshaView;
        private final TextView zongheView;

        public TextViewHolder(View itemView, Context context) {
            super(itemView);
            contextRef = new WeakReference<Context>(context);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            contentView = (TextView) itemView.findViewById(R.id.tv_content);
            payView = (TextView) itemView.findViewById(R.id.tv_to_pay);
            lockLayout = itemView.findViewById(R.id.layout_lock);
            textLayout = itemView.findViewById(R.id.layout_text);
            shenshaLayout = itemView.findViewById(R.id.layout_shensha);
            zongheLayout = itemView.findViewById(R.id.layout_zonghe_pingjia);
            liunianShenshaView = (TextView) itemView.findViewById(R.id.tv_liunian_shensha);
            zongheView = (TextView) itemView.findViewById(R.id.tv_zonghe_pingjia);
            TextView lockHint1 = (TextView) itemView.findViewById(R.id.tv_liunian_lock_hint1);
            // The context is read only here, to apply the custom typeface to the lock hint text
            // once, when the holder is created.
            Typeface typeface = FontManager.getInstance().getTypeface(contextRef.get());
            lockHint1.setTypeface(typeface);
        }
    }

    /**
     * Non-static so the header click can call the adapter's notifyDataSetChanged.
     */
    private class LiuyueViewHolder extends RecyclerView.ViewHolder {
        private final TextView titleView;
        private final ImageView arrowView;
        private final TextView caiyunView;
        private final TextView shiyeView;
        private final TextView ganqingView;
        private final TextView renjiView;
        private final ColumnarView columnarView;
        View headLayout, footerLayout;

        public LiuyueViewHolder(View itemView) {
            super(itemView);
            headLayout = itemView.findViewById(R.id.layout_head);
            footerLayout = itemView.findViewById(R.id.layout_footer);
            headLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the bean stored on the header by the last bind and flips its expanded
                    // flag.
                    LiunianYsBean.LiuyueBean bean = (LiunianYsBean.LiuyueBean) view.getTag();
                    bean.setShow(!bean.isShow());
                    // Rebinding every row lets onBindViewHolder apply the new footer visibility,
                    // arrow and colour to the tapped month.
                    notifyDataSetChanged();
                }
            });

            titleView = (TextView) itemView.findViewById(R.id.tv_liuyue_title);
            arrowView = (ImageView) itemView.findViewById(R.id.iv_arrow);
            caiyunView = (TextView) itemView.findViewById(R.id.tv_caiyun_info);
            shiyeView = (TextView) itemView.findViewById(R.id.tv_shiye_info);
            ganqingView = (TextView) itemView.findViewById(R.id.tv_ganqing_info);
            renjiView = (TextView) itemView.findViewById(R.id.tv_renji_info);
            columnarView = (ColumnarView) itemView.findViewById(R.id.columnarView);
        }
    }

    private class BottomViewHolder extends RecyclerView.ViewHolder {
        public BottomViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.tv_to_teacher_list).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bottom button does no work itself; it posts a CommonBean built with 18
                    // on the default EventBus for subscribers to handle.
                    EventBus.getDefault().post(new CommonBean(18));
                }
            });
        }
    }
}
