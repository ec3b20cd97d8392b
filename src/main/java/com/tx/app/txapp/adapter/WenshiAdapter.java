/*
 * Feeds a RecyclerView with a fixed order of rows: position 0 is a banner row, position 1 a row of
 * paging notices, and every later position a teacher card. The setters store banners, notices,
 * teachers, the image tiles and a click callback, and onBindViewHolder fills each row from that
 * stored state. The banner row pairs an auto-scrolling pager with four image tiles, sized from the
 * screen width and the first tile's bitmap. Each tile carries its item in a view tag, so a click
 * routes it through UrlRouter. Teacher clicks go to the ResultCallback instead.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.NumberUtils;
import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.UiUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.mysharelib.callback.ResultCallback;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.BaseCSItem;
import com.tx.app.txapp.bean.TeacherBean;
import com.tx.app.txapp.bean.WenshiNotice;
import com.tx.app.txapp.data.UrlRouter;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.view.AutoScrollViewPager;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.viewpagerindicator.LinePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class WenshiAdapter extends RecyclerView.Adapter {

    /**
     * View type shared by all teacher rows; getItemViewType returns it for every position from 2
     * on.
     */
    private final int teacherViewType = 2;

    private final int bannerViewType = 0;
    private final int dynamicViewType = 1;
    /**
     * Number of fixed rows before the teachers. Subtracting it from a position gives the teacher
     * index, so position 2 maps to teachers.get(0).
     */
    private final int teacherViewTypeAlias = 2;

    /**
     * Image addresses taken from banners in the same order, so a pager page index also indexes
     * banners.
     */
    private List<String> imageUrls = null;
    private List<BaseCSItem> banners = null;
    /**
     * Set by setBanners and cleared only when an already wired banner pager is refreshed, so new
     * banner data reaches a holder that exists.
     */
    private boolean bannersChanged = false;

    private List<WenshiNotice> notices = null;

    private List<TeacherBean> teachers = null;

    /**
     * One list that setDynamicItems refills in place; adjustBannerLayout picks tiles from it by
     * image index.
     */
    private List<BaseCSItem> dynamicItems = new ArrayList<>();

    private ResultCallback listener;

    private Context context;
    private LayoutInflater inflater;



    /**
     * Starts with empty URL and notice lists, so a bind before the setters finds empty data;
     * teachers stays null until setTeachers runs.
     */
    public WenshiAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

        imageUrls = new ArrayList<>();

        notices = new ArrayList<>();
    }

    /**
     * Rebuilds imageUrls from the new banners, one URL per item in order, and marks the banner row
     * for a refresh on its next bind.
     */
    public void setBanners(List<BaseCSItem> banners) {
        bannersChanged = true;
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
        }
        this.banners = banners;
        imageUrls.clear();
        for (BaseCSItem item : banners) {
            imageUrls.add(item.getImage());
        }
    }

    /**
     * Stores the list itself; the notice row hands it to its pager adapter on the next bind.
     */
    public void setNotices(List<WenshiNotice> notices) {
        this.notices = notices;
    }

    public void setTeachers(List<TeacherBean> teachers) {
        this.teachers = teachers;
    }

    /**
     * Copies the given items into the existing list, so later changes to the caller's list do not
     * reach the adapter.
     */
    public void setDynamicItems(List<BaseCSItem> items) {
        this.dynamicItems.clear();
        this.dynamicItems.addAll(items);
    }

    /**
     * Receives the TeacherBean of a tapped teacher card.
     */
    public void setListener(ResultCallback listener) {
        this.listener = listener;
    }

    //创建View
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates that row type's layout; an unknown type falls through and returns
        // null.
        switch (viewType) {
            case bannerViewType:
            {
                final BannerViewHolder viewHolder = new BannerViewHolder(inflater.inflate(R.layout.item_wenshi_image, parent, false),context);

                // The four tiles share one handler, which reads the item stored in the clicked
                // view's tag.
                viewHolder.image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });

                viewHolder.image2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });

                viewHolder.image3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });

                viewHolder.image4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClick(v);
                    }
                });

                // When at least one banner URL exists, the first bitmap is loaded to set the
                // banner area's height from the screen width and that image's width and height.
                if (imageUrls.size() > 0) {
                    String url = imageUrls.get(0);
                    ImageLoadUtil.loadBitmap(context, url, new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                            Bitmap bitmap = (Bitmap)resource;
                            int height = UiUtil.getHeightByScreenWidth(context,bitmap.getWidth(), bitmap.getHeight());
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)viewHolder.bannerLayout.getLayoutParams();
                            layoutParams.height = height;
                            viewHolder.bannerLayout.setLayoutParams(layoutParams);
                        }
                    });
                }

                return viewHolder;
            }
            case dynamicViewType:
            {
                View view = inflater.inflate(R.layout.item_wenshi_dynamic, parent, false);
                return new DynamicViewHolder(view);
            }
            case teacherViewType:
            {
                View view = inflater.inflate(R.layout.item_wenshi_teacher, parent, false);
                return new TeacherViewHolder(view);
            }
        }
        return null;
    }

    /**
     * Reads the BaseCSItem that adjustBannerLayout placed on the tile and hands it to UrlRouter
     * with the context.
     */
    private void onItemClick(View view) {
        BaseCSItem item = (BaseCSItem)view.getTag(R.id.itemView_tag);
        UrlRouter.routeSchemeUrl(context, item);
    }

    //数据的绑定显示
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type comes from getItemViewType, so the cast in each case matches the holder
        // that onCreateViewHolder built for that type.
        switch (getItemViewType(position)) {
            case bannerViewType:
            {
                final BannerViewHolder viewHolder = (BannerViewHolder)holder;
                // The banner pager is wired once per holder. The first bind creates a
                // BannerAdapter over imageUrls, attaches the indicator and stores the adapter on
                // the holder; later binds refresh it only when setBanners has run since.
                if (viewHolder.getBannerAdapter() == null) {
                    BannerAdapter adapter = new BannerAdapter(context, imageUrls);
                    adapter.setListener(new ResultCallback<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            BaseCSItem item = banners.get(integer);
                            UrlRouter.routeSchemeUrl(context, item);
                        }
                    });
                    viewHolder.setBannerAdapter(adapter);

                    adapter.setListener(new ResultCallback<Integer>() {
                        @Override
                        public void accept(Integer integer) {
                            // A null index or an empty banner list ends the tap without routing;
                            // otherwise the page index selects the banner at the same position.
                            if(banners.size() == 0 || integer == null){
                                return;
                            }
                            BaseCSItem item = banners.get(integer);
                            UrlRouter.routeSchemeUrl(context,item);
                        }
                    });
                    viewHolder.viewPager.setAdapter(adapter);
                    viewHolder.indicator.setViewPager(viewHolder.viewPager);

                    // The line indicator shows only with two or more images; with one or none it
                    // is removed from the layout.
                    if (imageUrls.size() > 1) {
                        ViewVisibilityUtil.visible(viewHolder.indicator);
                    } else {
                        ViewVisibilityUtil.gone(viewHolder.indicator);
                    }


                } else if (bannersChanged) {
                    viewHolder.getBannerAdapter().refresh();

                    if (imageUrls.size() > 1) {
                        ViewVisibilityUtil.visible(viewHolder.indicator);
                    } else {
                        ViewVisibilityUtil.gone(viewHolder.indicator);
                    }
                    bannersChanged = false;
                }
                // Auto-scroll restarts on every bind, whether or not the adapter was just created.
                viewHolder.viewPager.startAutoScroll();

                // Tile sizes and images are recomputed from dynamicItems on each bind.
                adjustBannerLayout(viewHolder);
            }
            break;
            case dynamicViewType:
            {
                DynamicViewHolder viewHolder = (DynamicViewHolder)holder;
                // The notice pager adapter is created once; later binds give it the current
                // notices list and refresh it.
                if (viewHolder.pager.getAdapter() == null) {
                    WenshiNoticePagerAdapter adapter = new WenshiNoticePagerAdapter(context, notices);
                    viewHolder.pager.setAdapter(adapter);
                } else {
                    WenshiNoticePagerAdapter adapter = (WenshiNoticePagerAdapter)viewHolder.pager.getAdapter();
                    adapter.setNotices(notices);
                    adapter.refresh();
                }
                viewHolder.pager.startAutoScroll();
            }
            break;
            case teacherViewType:
            {
                TeacherViewHolder viewHolder = (TeacherViewHolder)holder;
                // Example: with three teachers getItemCount is 5, and positions 2, 3 and 4 bind
                // teachers 0, 1 and 2.
                TeacherBean teacher = teachers.get(position - teacherViewTypeAlias);

                // The last teacher hides its bottom line but keeps its space, and only the first
                // teacher shows the divider.
                if (position - teacherViewTypeAlias == teachers.size() - 1) {
                    ViewVisibilityUtil.invisible(viewHolder.bottomLine);
                } else {
                    ViewVisibilityUtil.visible(viewHolder.bottomLine);
                }

                if (position - teacherViewTypeAlias == 0) {
                    ViewVisibilityUtil.visible(viewHolder.divider);
                } else {
                    ViewVisibilityUtil.gone(viewHolder.divider);
                }


                // The teacher is stored in the row's tag so the click listener in
                // TeacherViewHolder can pass it to the callback.
                viewHolder.itemView.setTag(R.id.itemView_tag, teacher);
                viewHolder.nameText.setText(teacher.getName());
                viewHolder.serviceDescText.setText(teacher.getService_desc());
                viewHolder.answerText.setText("解答" + teacher.getViews());
                viewHolder.reviewText.setText("评价" + teacher.getReview_count());
                viewHolder.fansText.setText("粉丝" + teacher.getFans());
                viewHolder.priceText.setText(NumberUtils.formatPrice(teacher.getPrice()));
                // Only the market price gets the currency sign; the holder draws this text struck
                // through.
                viewHolder.originalPriceText.setText("￥" + NumberUtils.formatPrice(teacher.getMarket_price()));
                ImageLoadUtil.loadImage(context, teacher.getPic(), viewHolder.avatar);

                // At most three is passed as the count: five fields give a count of 3, two fields
                // a count of 2.
                List<String> fields = teacher.getFields_list();
                int count = fields.size();
                if (count > 3) {
                    count = 3;
                }
                ViewUtils.fillLimitRow(fields, count, viewHolder.fieldsLayout, new ViewProvider() {
                    @Override
                    public View createView(String name) {
                        TextView view = new TextView(context);
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(context, 18f)));
                        view.setBackgroundResource(R.drawable.shape_teacher_item);
                        view.setGravity(Gravity.CENTER);
                        view.setPadding(ScreenUtil.dpToPx(context, 5f), 0, ScreenUtil.dpToPx(context, 5f), 0);
                        view.setText(name);
                        view.setTextColor(context.getResources().getColor(R.color.common_titlebar_bg));
                        view.setTextSize(11f);
                        return view;
                    }
                });

            }
            break;
        }
    }

    /**
     * Sizes and fills the four banner tiles. The usable width is the screen width less twice 10dp
     * and once 5dp: at 1080 pixels with 3 pixels per dp, that is 1080 - 60 - 15 = 1005. The left
     * tile takes a fixed share of that width and the right side takes the rest. Only the first
     * item with image index 0 drives the work, because the loop breaks once its load has started.
     */
    private void adjustBannerLayout(final BannerViewHolder viewHolder) {
        int scrWidth = ScreenUtil.getScreenWidth(context);
        final float bannerWidth = scrWidth - ScreenUtil.dpToPxFloat(context, 10) * 2 - ScreenUtil.dpToPxFloat(context, 5);
        // the left image takes a fixed share of the banner width, the right images the rest
        final float leftImageWidth = bannerWidth * 0.46408045f;

        final float rightImageWidth = bannerWidth - leftImageWidth;
        for (final BaseCSItem item : dynamicItems) {
            if (item.getImgindex() == 0) {
                // The left image's load sets the row height, so the other tiles are sized and
                // filled only in the load callbacks.
                ImageLoadUtil.loadBitmap(context, item.getImage(), new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
                        Bitmap bitmap = (Bitmap)resource;
                        // The row height is derived from the left tile width and the bitmap's own
                        // width and height.
                        final int height = UiUtil.getHeightByWidth(leftImageWidth, bitmap.getWidth(), bitmap.getHeight());
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)viewHolder.imageLayout.getLayoutParams();
                        layoutParams.height = height;
                        viewHolder.imageLayout.setLayoutParams(layoutParams);

                        RelativeLayout.LayoutParams imageLayoutParams1 = (RelativeLayout.LayoutParams)viewHolder.image1.getLayoutParams();
                        imageLayoutParams1.width = (int)leftImageWidth;
                        viewHolder.image1.setLayoutParams(imageLayoutParams1);
                        viewHolder.image1.setImageBitmap(bitmap);

                        // Each right tile gets half of the height left after one 5dp amount. A
                        // 300-pixel row with 15 pixels taken off gives (300 - 15) / 2, or 142
                        // after truncation.
                        int rightHeight = (int)((height - ScreenUtil.dpToPxFloat(context, 5)) / 2f);
                        RelativeLayout.LayoutParams imageLayoutParams2 = (RelativeLayout.LayoutParams)viewHolder.image2.getLayoutParams();
                        imageLayoutParams2.width = (int)rightImageWidth;
                        imageLayoutParams2.height = rightHeight;
                        viewHolder.image2.setLayoutParams(imageLayoutParams2);

                        RelativeLayout.LayoutParams imageLayoutParams3 = (RelativeLayout.LayoutParams)viewHolder.image3.getLayoutParams();
                        // Tiles 3 and 4 split the right width after one 5dp amount: a right width
                        // of 539 less 15 pixels gives (539 - 15) / 2 = 262.
                        imageLayoutParams3.width = (int)((rightImageWidth - ScreenUtil.dpToPxFloat(context, 5)) / 2);
                        imageLayoutParams3.height = rightHeight;
                        viewHolder.image3.setLayoutParams(imageLayoutParams3);

                        RelativeLayout.LayoutParams imageLayoutParams4 = (RelativeLayout.LayoutParams)viewHolder.image4.getLayoutParams();
                        imageLayoutParams4.width = (int)((rightImageWidth - ScreenUtil.dpToPxFloat(context, 5)) / 2);
                        imageLayoutParams4.height = rightHeight;
                        viewHolder.image4.setLayoutParams(imageLayoutParams4);

                        // Image indexes 1, 2 and 3 select tiles 2, 3 and 4. Index 0 is skipped
                        // here because the left tile already shows the loaded bitmap.
                        for (BaseCSItem item : dynamicItems) {
                            if (item.getImgindex() == 1) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image2);
                                viewHolder.image2.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 2) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image3);
                                viewHolder.image3.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 3) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image4);
                                viewHolder.image4.setTag(R.id.itemView_tag, item);
                            }
                        }
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        final float leftImageWidth = bannerWidth * 0.46242774f;
                        final float rightImageWidth = bannerWidth - leftImageWidth;

                        RelativeLayout.LayoutParams imageLayoutParams1 = (RelativeLayout.LayoutParams)viewHolder.image1.getLayoutParams();
                        imageLayoutParams1.width = (int)leftImageWidth;
                        viewHolder.image1.setLayoutParams(imageLayoutParams1);

                        RelativeLayout.LayoutParams imageLayoutParams2 = (RelativeLayout.LayoutParams)viewHolder.image2.getLayoutParams();
                        imageLayoutParams2.width = (int)rightImageWidth;
                        viewHolder.image2.setLayoutParams(imageLayoutParams2);

                        RelativeLayout.LayoutParams imageLayoutParams3 = (RelativeLayout.LayoutParams)viewHolder.image3.getLayoutParams();
                        imageLayoutParams3.width = (int)((rightImageWidth - ScreenUtil.dpToPxFloat(context, 5)) / 2);
                        viewHolder.image3.setLayoutParams(imageLayoutParams3);

                        RelativeLayout.LayoutParams imageLayoutParams4 = (RelativeLayout.LayoutParams)viewHolder.image4.getLayoutParams();
                        imageLayoutParams4.width = (int)((rightImageWidth - ScreenUtil.dpToPxFloat(context, 5)) / 2);
                        viewHolder.image4.setLayoutParams(imageLayoutParams4);

                        for (BaseCSItem item : dynamicItems) {
                            if (item.getImgindex() == 0) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image1);
                                viewHolder.image1.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 1) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image2);
                                viewHolder.image2.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 2) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image3);
                                viewHolder.image3.setTag(R.id.itemView_tag, item);
                            } else if (item.getImgindex() == 3) {
                                ImageLoadUtil.loadImage(context, item.getImage(), viewHolder.image4);
                                viewHolder.image4.setTag(R.id.itemView_tag, item);
                            }
                        }
                    }
                });
                // The left tile's item is tagged at once, before the load finishes, so a click can
                // route it whether the load succeeds or fails.
                viewHolder.image1.setTag(R.id.itemView_tag, item);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are the fixed rows; every other position is a teacher.
        if (position == 0) {
            return bannerViewType;
        } else if (position == 1) {
            return dynamicViewType;
        } else {
            return teacherViewType;
        }
    }

    @Override
    public int getItemCount() {
        // Without a teacher list, only the banner and notice rows are counted.
        if (teachers == null) {
            return 2;
        }
        return 2 + teachers.size();
    }


    /**
     * Holds a teacher card's views; a row click hands the tagged TeacherBean to the adapter's
     * listener when one is set.
     */
    private class TeacherViewHolder extends RecyclerView.ViewHolder {
        private View itemView;

        private final ImageView avatar;
        private final TextView nameText;
        private final TextView answerText;
        private final TextView reviewText;
        private final TextView fansText;
        private final TextView priceText;
        private final TextView originalPriceText;
        private final ImageView background;

        private final TextView serviceDescText;
        private final MyViewGroupLimitRow fieldsLayout;
        private final View bottomLine;
        private final View divider;

        public TeacherViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            avatar = (ImageView)itemView.findViewById(R.id.iv_teacher_avatar);
            nameText = (TextView)itemView.findViewById(R.id.tv_teacher_name);

            answerText = (TextView) itemView.findViewById(R.id.tv_answer);
            reviewText = (TextView)itemView.findViewById(R.id.tv_review);
            fansText = (TextView)itemView.findViewById(R.id.tv_fans);

            priceText = (TextView)itemView.findViewById(R.id.tv_price);
            originalPriceText = (TextView)itemView.findViewById(R.id.tv_origin_price);
            // Sets the paint's flags to strike-through and replaces any flags it had before.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            serviceDescText = (TextView)itemView.findViewById(R.id.tv_teacher_service_desc);
            bottomLine = itemView.findViewById(R.id.view_bottom_line);
            divider = itemView.findViewById(R.id.view);
            fieldsLayout = (MyViewGroupLimitRow)itemView.findViewById(R.id.viewGroup_limitRow);

            background = (ImageView)itemView.findViewById(R.id.iv_bg);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        TeacherBean bean = (TeacherBean)v.getTag(R.id.itemView_tag);
                        listener.accept(bean);
                    }
                }
            });
        }
    }

    public static class DynamicViewHolder extends RecyclerView.ViewHolder {
        public AutoScrollViewPager pager;
        public DynamicViewHolder(View view) {
            super(view);
            pager = (AutoScrollViewPager)view.findViewById(R.id.autoScrollViewPager);
            pager.setCanScroll(false);
        }
    }

    /**
     * Holds the banner pager, its indicator, the four tiles and the two layouts whose sizes the
     * adapter sets. The BannerAdapter is kept here so later binds can tell whether the pager is
     * already wired.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public AutoScrollViewPager viewPager;
        private BannerAdapter bannerAdapter;
        public void setBannerAdapter(BannerAdapter adapter) {
            bannerAdapter = adapter;
        }
        public BannerAdapter getBannerAdapter() {
            return bannerAdapter;
        }

        private final LinePageIndicator indicator;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        ImageView image4;

        private final View bannerLayout;
        private final View imageLayout;

        public BannerViewHolder(View view,Context mContext) {
            super(view);
            viewPager = (AutoScrollViewPager)view.findViewById(R.id.viewPager);
            indicator = (LinePageIndicator)view.findViewById(R.id.indicator);
            image1 = (ImageView)view.findViewById(R.id.iv1);
            image2 = (ImageView)view.findViewById(R.id.iv2);
            image3 = (ImageView)view.findViewById(R.id.iv3);
            image4 = (ImageView)view.findViewById(R.id.iv4);
            bannerLayout = view.findViewById(R.id.layout_banner);
            imageLayout = view.findViewById(R.id.layout_image);
        }
    }
}
