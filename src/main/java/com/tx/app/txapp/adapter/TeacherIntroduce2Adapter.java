/*
 * Feeds a ListView for a teacher introduction, with the HTML description as the first row and one
 * vitae entry per following row. getCount and getItemViewType split positions into these two
 * kinds, and getView inflates or reuses a matching holder. HtmlImageGetter returns placeholder
 * drawables for images in the description, loads the bitmaps through Glide, and re-sets the
 * TextView text when each bitmap arrives so the image is laid out and drawn by
 * BitmapHolderDrawable.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherDetailBean;
import com.tx.app.txapp.util.FontManager;

public class TeacherIntroduce2Adapter extends BaseAdapter {
    private final int TYPE_INTRODUCE1 = 0;
    private final int TYPE_INTRODUCE2 = 1;

    private LayoutInflater inflater;
    private Context context;
    private TeacherDetailBean detail;
    /**
     * Loaded once in the constructor and applied to both title views of the description row when
     * it is inflated.
     */
    private final Typeface typeface;

    public TeacherIntroduce2Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        typeface = FontManager.getInstance().getTypeface(this.context);
    }

    public void setDetail(TeacherDetailBean detail) {
        this.detail = detail;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // Views are inflated only when the ListView has none to recycle; otherwise the holder
        // stored as the tag is reused, and only its content is rebound below.
        if (view == null) {
            holder = new ViewHolder();
            if (type == TYPE_INTRODUCE1) {
                view = inflater.inflate(R.layout.item_introduce1, null);
                holder.introduceView = (TextView) view.findViewById(R.id.tv_introduce);
                holder.titleView = (TextView) view.findViewById(R.id.tv_title);
                holder.title2View = (TextView) view.findViewById(R.id.tv_title2);
                holder.titleView.setTypeface(typeface);
                holder.title2View.setTypeface(typeface);
            } else if (type == TYPE_INTRODUCE2) {
                view = inflater.inflate(R.layout.item_introduce2, null);
                holder.vitaeLayout = view.findViewById(R.id.view_vitae);
                holder.vitaeView = (TextView) view.findViewById(R.id.tv_vitae);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (type == TYPE_INTRODUCE1) {
            // A fresh getter per bind means each bind starts its own image loads for the
            // description.
            Html.ImageGetter imageGetter = new HtmlImageGetter(holder.introduceView);
            Spanned spanned = Html.fromHtml(detail.getDescription(), imageGetter, null);
            holder.introduceView.setText(spanned);
        } else if (type == TYPE_INTRODUCE2) {
            // Vitae entries begin at position 1, so position minus 1 is the list index.
            holder.vitaeView.setText(detail.getVitae().get(position - 1));
            // Only the final entry hides vitaeLayout: with 4 entries, position 4 hides it and
            // positions 1 to 3 show it.
            if (position == detail.getVitae().size()) {
                ViewVisibilityUtil.hide(holder.vitaeLayout);
            } else {
                ViewVisibilityUtil.show(holder.vitaeLayout);
            }
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public int getCount() {
        // One row for the description plus one per vitae entry, for example 4 entries give 5 rows;
        // with no detail the list is empty.
        return detail == null ? 0 : detail.getVitae().size() + 1;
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
    public int getItemViewType(int position) {
        // Only two types are produced: position 0 is the description and every other position is a
        // vitae entry.
        return position == 0 ? TYPE_INTRODUCE1 : TYPE_INTRODUCE2;
    }

    private class ViewHolder {
        TextView introduceView, titleView, title2View, vitaeView;
        View vitaeLayout;
    }

    /**
     * 异步加载HTML中的图片，加载完成后刷新TextView
     */
    public class HtmlImageGetter implements Html.ImageGetter {
        TextView textView;

        public HtmlImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String url) {
            // Html.fromHtml needs a Drawable at once, so this empty one is returned and filled in
            // when Glide's callback arrives.
            final BitmapHolderDrawable drawable = new BitmapHolderDrawable();
            ImageLoadUtil.load(context, url, new SimpleTarget() {
                // 当Glide完成了Bitmap的加载以后会回调到这个方法，
                // 在这个方法中我们调用了applyBitmap来处理刚加载完的Bitmap
                @Override
                public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                    applyBitmap((Bitmap) resource, glideAnimation);
                }

                /**
                 * 将Glide加载好的Bitmap设置给BitmapHolderDrawable，然后重新对TextView进行赋值
                 * @param resource 加载完成的图片
                 * @param glideAnimation 动画
                 */
                public void applyBitmap(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    // 将加载好的Bitmap保存到BitmapHolderDrawable中
                    drawable.bitmap = resource;
                    // The drawable's bounds start empty, so the image takes no room until they are
                    // set here to the bitmap's size.
                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                    // 重新对TextView进行赋值，使图片生效
                    textView.invalidate();
                    textView.setText(textView.getText());
                }
            });
            return drawable;
        }

    }

    /**
     * 用于保存绘制在TextView上的图片Bitmap的Drawable
     */
    public class BitmapHolderDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            // 重写绘制方法，在其中再重新绘制TextView中的图片。
            if (bitmap != null) {
                // Draws nothing until the bitmap has arrived, then draws it unscaled from the
                // top-left of its bounds.
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
