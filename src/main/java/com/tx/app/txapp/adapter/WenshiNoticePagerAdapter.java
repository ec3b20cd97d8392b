/*
 * Drives a notice banner ViewPager that pages without end through a list of notices, each page
 * showing phone, teacher, service and time. Positions wrap with modulo over the list size. Pages
 * are recycled: destroyItem detaches a view and queues it, and instantiateItem takes the first
 * queued view and rebinds it before inflating a new one. setNotices followed by refresh swaps the
 * data, and POSITION_NONE makes the pager rebuild every page through the pool.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.WenshiNotice;

import java.util.LinkedList;
import java.util.List;

public class WenshiNoticePagerAdapter extends PagerAdapter {

    private List<WenshiNotice> notices;
    private LayoutInflater inflater;
    /**
     * Pool of detached page views, each carrying its NoticeViewHolder as its tag.
     */
    private LinkedList<View> recycledViews=null;



    private class NoticeViewHolder{
        TextView phoneView;
        TextView teacherView;
        TextView serviceView;
        TextView timeView;
    }

    public WenshiNoticePagerAdapter(Context context,List<WenshiNotice> notices) {
        recycledViews=new LinkedList<>();

        this.notices = notices;
        inflater=LayoutInflater.from(context);
    }

    public void setNotices(List<WenshiNotice> notices) {
        this.notices = notices;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Returning zero for a null or empty list keeps instantiateItem from running on an empty list,
     * where its modulo would divide by zero.
     */
    @Override
    public int getCount() {
        // effectively endless paging; positions wrap around the notice list
        return notices==null||notices.size()==0?0:Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        NoticeViewHolder viewHolder;
        View item;

        if (recycledViews.size()==0){
            viewHolder=new NoticeViewHolder();
            item=inflater.inflate(R.layout.item_wenshi_dynamic_banner,null,false);
            viewHolder.phoneView=(TextView)item.findViewById(R.id.tv_mobile);
            viewHolder.teacherView=(TextView)item.findViewById(R.id.tv_teacher);
            viewHolder.serviceView=(TextView)item.findViewById(R.id.tv_service);
            viewHolder.timeView=(TextView)item.findViewById(R.id.tv_time);
            item.setTag(viewHolder);
        }else{
            // A pooled view is reused with its holder, then every field is overwritten below.
            item=recycledViews.removeFirst();
            viewHolder=(NoticeViewHolder)item.getTag();
        }

        // With 3 notices, position 7 maps to notice 1.
        int index=position%notices.size();
        WenshiNotice notice=notices.get(index);

        viewHolder.phoneView.setText(notice.getPhone());
        viewHolder.teacherView.setText(notice.getDashi_name()+"的");
            viewHolder.serviceView.setText(notice.getServer_title()+"服务");
        viewHolder.timeView.setText(notice.getTime());
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view=(View)object;
        container.removeView(view);
        // Queued rather than discarded so the next instantiateItem can rebind it.
        recycledViews.add(view);
    }

}
