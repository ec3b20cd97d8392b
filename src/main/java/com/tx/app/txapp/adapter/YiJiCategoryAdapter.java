/*
 * Lists categories, each row showing a title above a GridView of that category's detail entries.
 * getView reuses row views through a ButterKnife holder and gives each GridView a
 * CategoryItemAdapter on its first bind, later only swapping in the new detail list, so one inner
 * adapter lives per row view.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacCategoryData;

import java.util.List;

public class YiJiCategoryAdapter extends BaseAdapter {
    private List<AlmanacCategoryData.DataBean> items = null;
    private Context context;
    private boolean expanded = true;//默认展开
    public YiJiCategoryAdapter(Context context, List<AlmanacCategoryData.DataBean> items){
        this.items = items;
        this.context = context;
    }

    /**
     * Only stores the flag; nothing here redraws the list.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded(){
        return expanded;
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
        if(view == null){
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            holder = (ViewHolder)view.getTag();
        }
        holder.tvTitle.setText(items.get(i).getTitle());
        // First bind of this row view: the inner adapter is created once and stays attached to the
        // GridView.
        if(holder.recyclerView.getAdapter() == null){
            CategoryItemAdapter adapter = new CategoryItemAdapter(context, items.get(i).getDetail(), this);
            holder.recyclerView.setAdapter(adapter);
        }else {
            // A recycled row already has an inner adapter, so it is reused with the new detail
            // list instead of building another per bind.
            CategoryItemAdapter adapter = (CategoryItemAdapter) holder.recyclerView.getAdapter();
            adapter.setItems(items.get(i).getDetail());
        }
        return view;
    }

    /**
     * Static, so a holder keeps no reference to the outer adapter.
     */
    static class ViewHolder{
        @BindView(R.id.tv_category_title)
        TextView tvTitle;
        @BindView(R.id.recyclerView_category)
        GridView recyclerView;
        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }
}
