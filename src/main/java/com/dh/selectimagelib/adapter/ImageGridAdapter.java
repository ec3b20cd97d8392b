/*
 * Grid adapter over the activity's imageItems list that draws each image's thumbnail and, when its
 * isSelected flag is set, adds a tick and a dark overlay. It keeps a plain selection counter that
 * the activity raises and lowers around each tap and that the adapter never changes itself.
 * toggleSelection restyles only the tapped tile and reports the change back to
 * TakePictureActivity.updateSelection.
 */
package com.dh.selectimagelib.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.callback.ItemViewCallback;
import com.dh.selectimagelib.R;
import com.dh.selectimagelib.activity.TakePictureActivity;
import com.dh.selectimagelib.bean.ImageItem;

import java.util.ArrayList;

public class ImageGridAdapter extends BaseAdapter {

    private ArrayList<ImageItem> imageItems;
    private Activity activity;
    private int selectedCount = 0;

    /**
     * The list is kept by reference, so changes the activity makes show up after
     * notifyDataSetChanged; the third argument seeds the selection counter.
     */
    public ImageGridAdapter(Activity context, ArrayList<ImageItem> imageItems, int selectedCount) {
        this.imageItems = imageItems;
        this.activity = context;
        this.selectedCount = selectedCount;
    }

    public void decreaseSelectedCount() {
        selectedCount--;
    }

    public void increaseSelectedCount() {
        selectedCount++;
    }

    public int getSelectedCount() {
        return selectedCount;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled tile brings its ViewHolder in its tag; new tiles are inflated without a
        // parent.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.thumb_show_item, null);

            holder.thumbnail = (ImageView) convertView.findViewById(R.id.thumb_show_item_icon);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.iv_icon_data_selected);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ImageItem item = imageItems.get(position);
        // Selection styling is set on every bind, because a recycled view still carries the
        // previous item's tick and overlay.
        if (item.isSelected) {
            holder.checkIcon.setVisibility(View.VISIBLE);
            holder.thumbnail.setColorFilter(Color.parseColor("#77000000"));
        } else {
            holder.checkIcon.setVisibility(View.GONE);
            holder.thumbnail.clearColorFilter();
        }

        // Loads the full image from its local path as a file URI; thumbnailPath is not used here.
        ImageLoadUtil.loadImage(activity, "file:///" + item.imagePath,
            holder.thumbnail);

        return convertView;
    }

    @Override
    public int getCount() {
        return imageItems == null ? 0 : imageItems.size();
    }

    @Override
    public Object getItem(int position) {
        return imageItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    /**
     * Passes the parent and position to ViewVisibilityUtil and restyles the child handed to
     * onItemView from the item's already flipped flag, which avoids refreshing the whole grid.
     * updateSelection is reached only when that child carries a ViewHolder tag.
     */
    public void toggleSelection(ViewGroup parent, int position, final ImageItem item) {
        ViewVisibilityUtil.updateItemView(parent, position, -1, new ItemViewCallback() {
            @Override
            public void onItemView(View childView, int position) {
                if (childView.getTag() instanceof ViewHolder) {
                    ViewHolder holder = (ViewHolder) childView.getTag();
                    if (item.isSelected) {
                        if (activity != null && activity instanceof TakePictureActivity) {
                            ((TakePictureActivity) activity).updateSelection(item);
                        }
                        holder.checkIcon.setVisibility(View.VISIBLE);
                        holder.thumbnail.setColorFilter(Color.parseColor("#77000000"));

                    } else {
                        if (activity != null && activity instanceof TakePictureActivity) {
                            ((TakePictureActivity) activity).updateSelection(item);
                        }
                        holder.checkIcon.setVisibility(View.GONE);
                        holder.thumbnail.clearColorFilter();
                    }
                }
            }

            @Override
            public void onOtherItemView(View childView, int position) {

            }
        });
    }


    public class ViewHolder {
        public ImageView checkIcon;
        public ImageView thumbnail;
    }
}
