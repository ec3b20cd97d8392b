/*
 * Feeds a ViewPager with one image page per string in the url list, recycling page views through a
 * cache. instantiateItem takes a cached view when one exists or else inflates item_banner, then
 * loads the image either by URL through ImageLoadUtil or as a drawable resource id. destroyItem
 * removes the page and returns its view to the cache. Each image carries its page position as a
 * tag, which the click handler reads to report the tapped index to the listener.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;

import java.util.LinkedList;
import java.util.List;

public class BannerAdapter extends PagerAdapter {
    /**
     * Views removed by destroyItem wait here for reuse; each keeps its BannerHolder in its tag, so
     * the holder and its click listener survive reuse.
     */
    private LinkedList<View> cachedViews = null;
    private List<String> urls;
    private Context context;
    private LayoutInflater inflater;
    public ResultCallback listener;

    public BannerAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
        cachedViews = new LinkedList<>();
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Only swaps the list; pages already shown stay as they are until refresh is called.
     */
    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    /**
     * 图片地址变化后重新加载所有页面
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged destroy and rebuild all pages,
        // which is how refresh picks up new urls instead of keeping stale images.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return urls == null ? 0 : urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        BannerHolder holder;
        View view;
        if (cachedViews.size() == 0) {
            view = inflater.inflate(R.layout.item_banner, null);
            holder = new BannerHolder(view);
            view.setTag(holder);
        } else {
            view = cachedViews.removeFirst();
            holder = (BannerHolder) view.getTag();
        }
        ImageView image = holder.getImage();
        String url = urls.get(position);
        // Re-tagged on every instantiation, so a reused view reports its current page, not the
        // page it was first built for.
        image.setTag(R.id.itemView_tag, position);
        if(TextUtils.isEmpty(url)){
            ImageLoadUtil.loadImage(context, url, image);
        }else if(url.startsWith("http")){
            ImageLoadUtil.loadImage(context, url, image);
        }else {
            // non-URL entries hold a drawable resource id
            holder.getImage().setImageResource(Integer.valueOf(url));
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        cachedViews.add(view);
    }

    private class BannerHolder {
        private View root;

        private BannerHolder(View root) {
            this.root = root;
        }

        private ImageView image;

        ImageView getImage() {
            // The lookup and listener setup run once per holder; later calls return the same
            // ImageView.
            if (image == null) {
                image = (ImageView) root.findViewById(R.id.bootpage_banner);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null){
                            // The tag is read at click time, so a view first used for page 0 and
                            // reused for page 2 reports 2.
                            int tag = (Integer) view.getTag(R.id.itemView_tag);
                            listener.accept(tag);
                        }
                    }
                });
            }
            return image;
        }
    }
}
