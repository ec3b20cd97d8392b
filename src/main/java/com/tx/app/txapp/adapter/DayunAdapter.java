/*
 * Fills a RecyclerView row of equal-width cells from one BaziJuheData.BaziBean, in one of two
 * modes chosen by setMode. In the default mode, each cell shows the first and second characters of
 * a chronlogy_year entry above its matching year number. Tapping a cell marks it selected, redraws
 * every cell and passes its index to the listener from setOnSelectListener. In the other mode, ten
 * cells show entries from the liu list at the fate's current index, with no click handling or
 * highlight. setBaziData and setMode must be called before cells are created, because cell sizes
 * and counts read both.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaziJuheData;

public class DayunAdapter extends RecyclerView.Adapter {

    private LayoutInflater inflater;
    private Context context;
    private BaziJuheData.BaziBean bazi;

    private static final int MODE_LIUNIAN = 1;
    private static final int MODE_DAYUN = 0;

    /**
     * setMode stores any int, and the branches below treat every value other than 1 as this
     * default mode.
     */
    private int mode = MODE_DAYUN;

    public DayunAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        DayunViewHolder holder = new DayunViewHolder(inflater.inflate(R.layout.item_dayun, parent, false));
        int screenWidth = ScreenUtil.getScreenWidth(context);
        float sidePadding = ScreenUtil.dp2px(context, 13.0F);
        // Cell width is the screen width minus 13dp padding on each side, divided by the cell
        // count. For example, on a 1080px screen at density 3 with 8 years, (1080 - 78) / 8 =
        // 125.25, which truncates to 125.
        int itemSize = 0;
        if (mode == MODE_LIUNIAN) {
            // liunian mode always lays out ten years
            itemSize = (int) ((screenWidth - sidePadding * 2.0F) / 10.0F);
        } else {
            // The listener is attached once per holder. It reads the position from the view tag
            // set in onBindViewHolder, because holders are reused for different positions.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int current = (Integer) v.getTag(R.id.itemView_tag);
                    selectedIndex = current;
                    // A full redraw is needed so the cell that was highlighted before loses its
                    // highlight.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.accept(current);
                    }
                }
            });
            // This needs bazi already set and a non-empty year list. The width is fixed when the
            // holder is created, so existing holders keep their old width if the count changes
            // later.
            itemSize = (int) ((screenWidth - sidePadding * 2.0F) / bazi.getFate().getEight().getYear().size());
        }
        ViewGroup.LayoutParams layoutParams = holder.layoutItem.getLayoutParams();
        // The block is four and a half cells tall, e.g. itemSize 125 gives 500 + 62 = 562.
        layoutParams.height = itemSize * 4 + itemSize / 2;
        holder.layoutItem.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParamsleft = (RelativeLayout.LayoutParams) holder.tvTg.getLayoutParams();
        // Each text cell is as tall as one cell is wide, so the width share sets both dimensions.
        layoutParamsleft.height = itemSize;
        holder.tvTg.setLayoutParams(layoutParamsleft);

        RelativeLayout.LayoutParams layoutParamsRight = (RelativeLayout.LayoutParams) holder.tvDz.getLayoutParams();
        layoutParamsRight.height = itemSize;
        holder.tvDz.setLayoutParams(layoutParamsRight);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DayunViewHolder dayunViewHolder = (DayunViewHolder) holder;
        // Only the first cell hides its left divider.
        if (position != 0) {
            ViewVisibilityUtil.setVisible(dayunViewHolder.lineLeft);
        } else {
            ViewVisibilityUtil.setGone(dayunViewHolder.lineLeft);
        }
        if (mode == MODE_LIUNIAN) {
            // The fate's current index picks the row and the position picks the year within it. gz
            // must hold at least two entries.
            BaziJuheData.BaziBean.FateBean.LiuBean liuBean = bazi.getFate().getLiu().get(bazi.getFate().getCurrent()).get(position);
            dayunViewHolder.tvTg.setText(liuBean.getGz().get(0));
            dayunViewHolder.tvDz.setText(liuBean.getGz().get(1));
            dayunViewHolder.tvTime.setText(String.valueOf(liuBean.getY()));
        } else {
            // This tag is what the click listener reads back as the tapped index.
            dayunViewHolder.itemView.setTag(R.id.itemView_tag, position);
            BaziJuheData.BaziBean.FateBean.EightBean eight = bazi.getFate().getEight();
            // Each chronlogy_year entry must have at least two characters, or substring throws.
            dayunViewHolder.tvTg.setText(eight.getChronlogy_year().get(position).substring(0, 1));
            dayunViewHolder.tvDz.setText(eight.getChronlogy_year().get(position).substring(1, 2));
            dayunViewHolder.tvTime.setText(String.valueOf(eight.getYear().get(position)));
            // The selected cell is filled with the title bar color and all its text turns white.
            if (selectedIndex == position) {
                dayunViewHolder.tvTg.setBackgroundColor(context.getResources().getColor(R.color.common_titlebar_bg));
                dayunViewHolder.tvDz.setBackgroundColor(context.getResources().getColor(R.color.common_titlebar_bg));
                dayunViewHolder.layoutItem.setBackgroundColor(context.getResources().getColor(R.color.common_titlebar_bg));
                dayunViewHolder.tvTg.setTextColor(0xffffffff);
                dayunViewHolder.tvDz.setTextColor(0xffffffff);
                dayunViewHolder.tvTime.setTextColor(0xffffffff);
                dayunViewHolder.tvYear.setTextColor(0xffffffff);

            } else {
                dayunViewHolder.tvTg.setBackgroundColor(context.getResources().getColor(R.color.c_transparent));
                dayunViewHolder.tvDz.setBackgroundColor(context.getResources().getColor(R.color.c_transparent));
                dayunViewHolder.layoutItem.setBackgroundColor(context.getResources().getColor(R.color.c_transparent));
                int color = context.getResources().getColor(R.color.c_global_textcolor);
                // When unselected, tvTg keeps the title bar color as its text color, while the
                // other texts use the global text color.
                dayunViewHolder.tvTg.setTextColor(context.getResources().getColor(R.color.common_titlebar_bg));
                dayunViewHolder.tvDz.setTextColor(color);
                dayunViewHolder.tvTime.setTextColor(color);
                dayunViewHolder.tvYear.setTextColor(color);
            }

        }
    }

    private static class DayunViewHolder extends RecyclerView.ViewHolder {

        private final View lineLeft;
        private final View lineRight;
        private final TextView tvTg;
        private final TextView tvDz;
        private final TextView tvTime;
        private final View layoutItem;
        private final TextView tvYear;

        public DayunViewHolder(View itemView) {
            super(itemView);
            lineLeft = itemView.findViewById(R.id.view_line_left);
            lineRight = itemView.findViewById(R.id.view_line_right);
            tvTg = (TextView) itemView.findViewById(R.id.tv_tg);
            tvDz = (TextView) itemView.findViewById(R.id.tv_dz);
            layoutItem = itemView.findViewById(R.id.layout_item_dayun);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvYear = (TextView) itemView.findViewById(R.id.tv_year);
        }
    }


    @Override
    public int getItemCount() {
        // The count is 0 without data. It is 10 in liu mode whenever the liu list exists, whatever
        // its length. Otherwise it is the size of the year list.
        int count = 0;
        if (bazi == null) {
            return count;
        } else {
            if (mode == MODE_LIUNIAN) {
                if (bazi.getFate().getLiu() != null) {
                    count = 10;
                }
            } else {
                if (bazi.getFate().getEight().getYear() != null) {
                    count = bazi.getFate().getEight().getYear().size();
                }
            }
        }
        return count;
    }

    private ResultCallback<Integer> listener;

    public void setOnSelectListener(ResultCallback<Integer> listener) {
        this.listener = listener;
    }

    /**
     * This starts at 0 and is replaced by the fate's current index in setBaziData, so that entry
     * is highlighted first.
     */
    private int selectedIndex = 0;

    /**
     * bazi must be non-null, since getFate is called on it here. Nothing is refreshed, so the
     * caller must notify the adapter afterwards.
     */
    public void setBaziData(BaziJuheData.BaziBean bazi) {
        this.bazi = bazi;
        selectedIndex = bazi.getFate().getCurrent();
    }

    /**
     * Holders that already exist keep the width and click handling from the mode that was active
     * when they were created.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
