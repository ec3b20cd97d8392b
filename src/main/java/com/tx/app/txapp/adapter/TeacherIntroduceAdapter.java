/*
 * Fills a RecyclerView with a teacher's details: an intro row that renders an HTML description
 * with remote images, one row per vitae entry, and a footer row. Every row is derived from the
 * bean given to setDetail. getItemCount and getItemViewType both read its vitae list, so position
 * 0 is the intro, 1..n are vitae and n+1 is the footer. Each HTML image starts as an empty
 * BitmapHolderDrawable, and the load callback fills it and re-sets the text.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherDetailBean;
import com.tx.app.txapp.util.FontManager;

import java.lang.ref.WeakReference;

public class TeacherIntroduceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;
    private TeacherDetailBean detail;
    /**
     * Final with literal values, so these are compile-time constants and can serve as case labels
     * in both switches below.
     */
    private final int viewTypeIntro = 0;
    private final int viewTypeVitae = 1;
    private final int viewTypeFooter = 2;
    private Context context;

    public TeacherIntroduceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Only stores the bean; the rows change once the adapter is notified of a change.
     */
    public void setDetail(TeacherDetailBean detail) {
        this.detail = detail;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case viewTypeIntro:
                holder = new IntroViewHolder(inflater.inflate(R.layout.item_introduce1, parent, false), context);
                break;
            case viewTypeVitae:
                holder = new VitaeViewHolder(inflater.inflate(R.layout.item_introduce2, parent, false));
                break;
            case viewTypeFooter:
                holder = new FooterViewHolder(inflater.inflate(R.layout.item_introduce3, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has no case here, so its inflated layout is shown as is.
        switch (getItemViewType(position)){
            case viewTypeIntro:
                IntroViewHolder introViewHolder = (IntroViewHolder) holder;
                // A new getter per bind, tied to this holder's TextView so loaded images redraw
                // that view.
                HtmlImageGetter imageGetter = new HtmlImageGetter(introViewHolder.introText);
                // fromHtml calls getDrawable once for each img source; no custom tag handler is
                // given.
                introViewHolder.introText.setText(Html.fromHtml(detail.getDescription(),imageGetter,null));
                break;
            case viewTypeVitae:
                VitaeViewHolder vitaeViewHolder = (VitaeViewHolder) holder;

                // Vitae rows start at position 1, so position - 1 is the list index; with 3
                // entries, positions 1 to 3 read indexes 0 to 2.
                vitaeViewHolder.vitaeText.setText(detail.getVitae().get(position-1));
                // The divider is hidden on the last vitae row (position 3 of 3) and shown
                // elsewhere, because reused holders keep their last visibility.
                if (position == detail.getVitae().size()){
                    ViewVisibilityUtil.hide(vitaeViewHolder.vitaeView);
                }else {
                    ViewVisibilityUtil.show(vitaeViewHolder.vitaeView);
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, which is 0 while detail is null, so detail
        // is set here; with 3 entries, position 4 is the footer.
        return position == 0 ? viewTypeIntro : (position == detail.getVitae().size()+1? viewTypeFooter : viewTypeVitae);
    }

    @Override
    public int getItemCount() {
        // An intro row and a footer row wrap the vitae entries: 3 entries give 5 rows.
        return detail==null ? 0 : detail.getVitae().size()+2;
    }

    private class IntroViewHolder extends RecyclerView.ViewHolder {

        TextView introText;
        private WeakReference<Context> contextRef = null;

        /**
         * Gives both this row's intro title and its tv_title2 heading the main typeface.
         */
        public IntroViewHolder(View itemView, Context context) {
            super(itemView);
            contextRef = new WeakReference<>(context);
            introText = (TextView) itemView.findViewById(R.id.tv_introduce);
            TextView introTitle = (TextView) itemView.findViewById(R.id.tv_title);

            Typeface typeface = FontManager.getInstance().getMainTypeface(contextRef.get());
            introTitle.setTypeface(typeface);

            TextView vitaeTitle = (TextView) itemView.findViewById(R.id.tv_title2);
            vitaeTitle.setTypeface(typeface);
        }
    }

    private class VitaeViewHolder extends RecyclerView.ViewHolder {
        private final View vitaeView;
        private final TextView vitaeText;

        public VitaeViewHolder(View itemView) {
            super(itemView);
            vitaeView = itemView.findViewById(R.id.view_vitae);
            vitaeText = (TextView) itemView.findViewById(R.id.tv_vitae
            );
        }
    }

    private class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    // Drawable returned at once to Html; its bitmap is filled in when loading finishes.
    public class BitmapHolderDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        /**
         * Draws nothing until the load callback sets bitmap, then draws it at the canvas origin
         * with this drawable's paint.
         */
        @Override
        public void draw(Canvas canvas) {
            if(bitmap!= null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    public class HtmlImageGetter implements Html.ImageGetter {

        TextView textView;

        public HtmlImageGetter(TextView textView) {
            this.textView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            // Returned before loading ends, so fromHtml finishes at once; the callback below fills
            // it in later.
            final BitmapHolderDrawable holder = new BitmapHolderDrawable();
            ImageLoadUtil.load(context, source, new SimpleTarget() {
                @Override
                public void onResourceReady(Object o, GlideAnimation glideAnimation) {
                    Bitmap bitmap = (Bitmap) o;
                    setBitmap(bitmap, glideAnimation);
                }

                public void setBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation){
                    holder.bitmap = bitmap;
                    // Until now the placeholder's bounds are empty and take no room, so sizing it
                    // to the bitmap's pixels gives it space when the text is laid out again.
                    holder.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    textView.invalidate();
                    // Setting the text again makes the TextView lay out the loaded image.
                    textView.setText(textView.getText());
                }
            });
            return holder;
        }
    }
}
