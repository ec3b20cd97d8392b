/*
 * Shows a list of selectable yi entries as text cells, where tapping an unselected cell makes it
 * the single selected one. getView binds each row and stores the row index in the TextView's tag.
 * The click handler reads that tag, marks the bean selected, reports it to the listener, clears
 * every other bean and calls notifyDataSetChanged so all rows restyle. Selection state lives in
 * the beans of the list passed in, which the adapter shares with its caller.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.AlmanacSelectedResult;

import java.util.List;

public class AlmanacYiAdapter extends BaseAdapter {

    private List<AlmanacSelectedResult.YiBean> yiList;
    private ResultCallback listener;
    private Context context;
    /**
     * Any value other than "red" gives the green selected background.
     */
    private String themeColor="green";

    public AlmanacYiAdapter(Context context, List<AlmanacSelectedResult.YiBean> yiList,String theme) {
        this.yiList = yiList;
        this.context = context;
        this.themeColor=theme;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields no rows.
        return yiList == null ? 0 :yiList.size();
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        YiViewHolder viewHolder;
        if (view == null) {
            viewHolder = new YiViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_yj, null);
            viewHolder.textView = (TextView) view.findViewById(R.id.tv_yj);
            // The listener is attached once per new view, and views are recycled across positions,
            // so it reads the current index from the tag rather than capturing i.
            viewHolder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int index = (int) view.getTag();
                    AlmanacSelectedResult.YiBean yi = yiList.get(index);
                    // Tapping the already selected item does nothing; there is no way to deselect.
                    if (!yi.isSelected()) {
                        yi.setSelected(true);
                        // The listener runs before the other beans are cleared, so during the
                        // callback a previously selected bean can still report selected.
                        if (listener != null)
                            listener.accept(yi);

                        for (int j = 0; j < yiList.size(); j++) {
                            if (index != j) {
                                AlmanacSelectedResult.YiBean other = yiList.get(j);
                                other.setSelected(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            view.setTag(viewHolder);
        } else {
            viewHolder = (YiViewHolder) view.getTag();
        }

        // Set on every bind so a recycled view's click handler points at its new row.
        viewHolder.textView.setTag(i);
        viewHolder.textView.setText(yiList.get(i).getName());
        // Background and text colour are set in both branches so a recycled view never keeps the
        // previous row's style.
        if (yiList.get(i).isSelected()) {
            if ("red".equals(themeColor)){
                viewHolder.textView.setBackgroundResource(R.drawable.shape_dialog_yj_selected);
            }else {
                viewHolder.textView.setBackgroundResource(R.drawable.shape_dialog_yj_selected_green);
            }
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c_white));
        } else {
            viewHolder.textView.setBackgroundResource(R.drawable.shape_dialog_yj_unselected);
            viewHolder.textView.setTextColor(context.getResources().getColor(R.color.c_common));
        }

        return view;
    }


    class YiViewHolder {
        TextView textView;
    }

}
