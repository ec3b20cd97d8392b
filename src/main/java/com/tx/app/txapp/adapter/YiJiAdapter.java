/*
 * Fills one row per YiJiBean.DetailBean with date fields, text built from the jinian arrays and
 * the remaining-day count. getView reuses a row view when given one, keeping its views in a
 * ViewHolder that ButterKnife fills through the matching ViewBinding class. Every text and colour
 * is then set from the bean at that index, so nothing from a recycled row's earlier item remains.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.YiJiBean;

import java.util.List;

public class YiJiAdapter extends BaseAdapter {

    private List<YiJiBean.DetailBean> items;
    private Context context;
    public YiJiAdapter(Context context, List<YiJiBean.DetailBean> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A new row is inflated and bound once; recycled rows carry their holder in the tag.
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_yiji, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        // Saturday and both spellings of Sunday get the red colour on the three date views; all
        // other days get c_yiji_1. Both branches set a colour because a recycled row keeps the
        // colour of its previous day.
        if(items.get(i).getWeek().equals("星期六") || items.get(i).getWeek().equals("星期日") || items.get(i).getWeek().equals("星期天")){
            holder.tvXinliYear.setTextColor(context.getResources().getColor(R.color.c_red_btn));
            holder.tvXinliDay.setTextColor(context.getResources().getColor(R.color.c_red_btn));
            holder.tvXinliWeek.setTextColor(context.getResources().getColor(R.color.c_red_btn));
        }else {
            holder.tvXinliYear.setTextColor(context.getResources().getColor(R.color.c_yiji_1));
            holder.tvXinliDay.setTextColor(context.getResources().getColor(R.color.c_yiji_1));
            holder.tvXinliWeek.setTextColor(context.getResources().getColor(R.color.c_yiji_1));
        }
        // Year and month are joined with a dot, e.g. Y "2020" and M "5" give "2020.5"; the day
        // view gets D alone.
        holder.tvXinliYear.setText(items.get(i).getTime().getY()+"."+items.get(i).getTime().getM());
        holder.tvXinliDay.setText(items.get(i).getTime().getD());
        holder.tvXinliWeek.setText(items.get(i).getWeek());
        holder.tvNongliMonthday.setText(items.get(i).getNongli().getM() + items.get(i).getNongli().getD());
        YiJiBean.DetailBean.JinianBean jinian = items.get(i).getJinian();
        // Joins each of the y, m and d string arrays without separators and closes each with 年, 月
        // or 日, spaced apart: y ["A","B"], m ["C"], d ["D"] give "AB年 C月 D日".
        StringBuilder builder = new StringBuilder();
        for (String s : jinian.getY()) {
            builder.append(s);
        }
        builder.append("年");
        builder.append(" ");
        for (String s : jinian.getM()) {
            builder.append(s);
        }
        builder.append("月");
        builder.append(" ");
        for (String s : jinian.getD()) {
            builder.append(s);
        }
        builder.append("日");
        holder.tvJiyuan.setText(builder.toString());
        holder.tvZhishen.setText(items.get(i).getZhi_ri().getShen_sha());
        holder.tvShiershen.setText(items.get(i).getJian_chu()+"日");
        holder.tvXingsu.setText(items.get(i).getXing_su()+"星");
        // The count is turned into a string and inserted into the s_left_day format resource.
        holder.tvLeftDay.setText(context.getString(R.string.s_left_day, String.valueOf(items.get(i).getTian())));
        return view;
    }

    /**
     * Fields stay non-private because ButterKnife assigns them directly from the binding class.
     */
    class ViewHolder {
        @BindView(R.id.tv_xinli_year)
        TextView tvXinliYear;
        @BindView(R.id.tv_xinli_day)
        TextView tvXinliDay;
        @BindView(R.id.tv_xinli_week)
        TextView tvXinliWeek;
        @BindView(R.id.tv_nongli_month_day)
        TextView tvNongliMonthday;
        @BindView(R.id.tv_jiyuan)
        TextView tvJiyuan;
        @BindView(R.id.tv_zhishen)
        TextView tvZhishen;
        @BindView(R.id.tv_shiershen)
        TextView tvShiershen;
        @BindView(R.id.tv_xingsu)
        TextView tvXingsu;
        @BindView(R.id.tv_left_day)
        TextView tvLeftDay;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
