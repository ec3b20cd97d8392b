/*
 * Backs a list of ServerNameBean rows, each showing its title and a selection icon. setList
 * supplies the rows and onItemSelected records the chosen index. getView reads both on every bind
 * and shows the icon only on the row whose index matches. Row views are reused through a holder
 * kept in the view's tag.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.ServerNameBean;

import java.util.List;

public class SearchCategoryAdapter extends SelectableAdapter {

    /**
     * Index of the row whose icon is shown; it starts at the first row.
     */
    private int selectedPosition = 0;

    class ItemViewHolder {
        TextView nameView;
        ImageView selectedIcon;
    }

    private LayoutInflater inflater;
    private List<ServerNameBean> items;

    public SearchCategoryAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Only the id "name" yields a value, the row's title; any other id gives an empty string.
     */
    @Override
    public String formatItem(int position, String id) {
        if (id.equals("name")) {
            return items.get(position).getTitle();
        }
        return "";
    }

    @Override
    public void onItemSelected(int position) {
        selectedPosition = position;
    }

    /**
     * Must run before the list is drawn, because getCount and getView read items directly.
     */
    public void setList(List<ServerNameBean> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ItemViewHolder viewHolder;
        // A new view is inflated once and its child lookups are cached in its tag; recycled views
        // reuse that holder.
        if (convertView == null) {
            viewHolder = new ItemViewHolder();
            convertView = inflater.inflate(R.layout.item_search_category, viewGroup, false);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
            viewHolder.selectedIcon = (ImageView) convertView.findViewById(R.id.iv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ItemViewHolder) convertView.getTag();
        }

        if (selectedPosition == i) {
            ViewVisibilityUtil.visible(viewHolder.selectedIcon);
        } else {
            ViewVisibilityUtil.gone(viewHolder.selectedIcon);
        }

        viewHolder.nameView.setText(items.get(i).getTitle());
        return convertView;
    }
}
