/*
 * Shows a list of strings, one card per string, and starts YiJiActivity for a result when a card
 * is tapped. getView inflates and binds a row, attaching its click listener, only when no view is
 * recycled. Each call then stores the row's position in a keyed tag, so the listener opens the
 * string currently shown. The context must be an Activity, because the listener casts it to start
 * the screen.
 */
package com.tx.app.txapp.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tx.app.txapp.R;
import com.tx.app.txapp.activity.YiJiActivity;

import java.util.List;

public class CategoryItemAdapter extends BaseAdapter {
    private List<String> items = null;
    private Context context;
    private YiJiCategoryAdapter yiJiCategoryAdapter;

    /**
     * Replaces the list and redraws. Listeners read items at click time, so they use the new list.
     */
    public  void setItems(List<String> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public CategoryItemAdapter(Context context, List<String> items, YiJiCategoryAdapter yiJiCategoryAdapter ) {
        this.items = items;
        this.context = context;
        this.yiJiCategoryAdapter = yiJiCategoryAdapter;
    }

    @Override
    public int getCount() {
        // A null list shows as empty rather than failing.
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
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_item, null);
            holder = new ViewHolder(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads the position stored by the latest getView: a recycled view last bound
                    // at position 3 sends items.get(3).
                    int id = (int) view.getTag(R.id.itemView_tag);
                    Intent intent = new Intent(context, YiJiActivity.class);
                    intent.putExtra("keyword", items.get(id));
                    // yj is 0 while yiJiCategoryAdapter is expanded and 1 otherwise.
                    intent.putExtra("yj", yiJiCategoryAdapter.isExpanded()?0:1);
                    ((Activity) context).startActivityForResult(intent,51);
                }
            });
            // The untagged slot holds the holder; the position uses the separate itemView_tag key
            // so the two never overwrite each other.
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Runs for new and recycled views alike, keeping the position tag in step with the text
        // set next.
        view.setTag(R.id.itemView_tag,i);
        holder.tvSub.setText(items.get(i));
        return view;
    }

    static class ViewHolder{

        @BindView(R.id.tv_category_subtitle)
        TextView tvSub;
        @BindView(R.id.cv_card)
        CardView cardView;

        public ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
