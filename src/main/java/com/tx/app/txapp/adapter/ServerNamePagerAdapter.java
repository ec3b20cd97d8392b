/*
 * Splits a list of server names into pages of nine for a ViewPager, each page a padded
 * three-column grid of titles. A click on a grid cell turns the grid's page tag and the cell
 * position back into an index in the full list and passes that bean to the listener. Pages are
 * built fresh in instantiateItem, and POSITION_NONE makes the pager rebuild them whenever the data
 * set changes.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.dh.commonutilslib.ScreenUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.ServerNameBean;
import com.tx.app.txapp.view.NoScrollGridView;

import java.util.List;

public class ServerNamePagerAdapter extends PagerAdapter{

    private List<ServerNameBean> serverNames;
    private Context context;
    private final int pageSize=9;
    public ResultCallback listener;

    public ServerNamePagerAdapter(Context context, List<ServerNameBean> serverNames) {
        this.serverNames = serverNames;
        this.context = context;
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Ceiling division: 20 names give (20 + 8) / 9 = 3 pages.
        return serverNames.size()==0?0:(serverNames.size()+pageSize-1)/pageSize;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view==o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Page bounds: for page 2 of 20 names, start is 18 and next is 27, clamped to end 20, so
        // the page shows two items.
        int next=(position+1)*pageSize;
        int end=next>serverNames.size()?serverNames.size():next;
        // subList is a view backed by serverNames, not a copy, so the grid reads the shared list.
        List<ServerNameBean> list=serverNames.subList(position*pageSize,end);

        RelativeLayout layout=new RelativeLayout(context);
        layout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setPadding(ScreenUtil.dpToPx(context,20),0,ScreenUtil.dpToPx(context,20),0);

        NoScrollGridView gridView=new NoScrollGridView(context);
        gridView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        gridView.setAdapter(new CommonAdapter<ServerNameBean>(context,list, R.layout.item_match_banner) {
            @Override
            public void convert(ViewHolder vh, ServerNameBean item, int i) {
                vh.setText(R.id.tv_match,item.getTitle());
            }
        });
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(ScreenUtil.dpToPx(context,32));
        gridView.setVerticalSpacing(ScreenUtil.dpToPx(context,15));
        gridView.setGravity(Gravity.CENTER);
        // The tag lets the click handler recover which page this grid belongs to.
        gridView.setTag(position);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
                // the grid's tag holds its page index
                int index=(int)adapterView.getTag()*pageSize+i;
                // Example: third page (tag 2), fifth cell (i 4) gives index 2 * 9 + 4 = 22.
                if (listener!=null){
                    listener.accept(serverNames.get(index));
                }
            }
        });

        layout.addView(gridView);
        container.addView(layout);

        // The returned layout is the key object that isViewFromObject compares against.
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }
}
