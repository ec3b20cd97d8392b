/*
 * Binds a list of BaseCSItem to rows showing an image and a title, reusing row views through an
 * ItemHolder kept in each view's tag.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.ImageLoadUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaseCSItem;

import java.util.List;

public class BottomItemAdapter extends BaseAdapter {
    private List<BaseCSItem> items;
    private Context context;

    public BottomItemAdapter(Context context, List<BaseCSItem> items){
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every index, and getItemId returns 0, so row data is reachable only
        // through the list given to the constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ItemHolder holder = null;
        // A null view means there is no row to recycle: item_bottom is inflated once and its two
        // children cached in the holder, so later binds skip findViewById.
        if(view == null){
            holder = new ItemHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_bottom, null);
            holder.icon = (ImageView)view.findViewById(R.id.iv_bottom_img);
            holder.title = (TextView)view.findViewById(R.id.tv_bottom_title);
            view.setTag(holder);
        }else {
            holder = (ItemHolder)view.getTag();
        }
        // Title and image are both set on every bind, overwriting whatever a recycled row showed
        // before.
        holder.title.setText(items.get(i).getTitle());
        ImageLoadUtil.loadImage(context, items.get(i).getImage(), holder.icon);
        return view;
    }

    class ItemHolder{
        ImageView icon;
        TextView title;
    }
}
