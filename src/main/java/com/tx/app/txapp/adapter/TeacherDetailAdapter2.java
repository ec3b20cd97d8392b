/*
 * Feeds a RecyclerView the teacher detail screen. Position 0 is a header with name, counts, job
 * tags, specialty tags, banner pager and HTML description; position 1 is a comment-section title;
 * every later position is one comment, read from the list at position minus two. The header and
 * title read teacherDetail, which setTeacherDetail stores without notifying, so callers set it and
 * then notify to rebind; until then the header binds nothing and the title shows no count. One
 * Calendar instance is reused to format comment times on each bind.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.tx.app.txapp.view.OWebView;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

public class TeacherDetailAdapter2 extends RecyclerView.Adapter {

    /**
     * View-type ids; getItemViewType maps positions to them and onCreateViewHolder switches on
     * them.
     */
    private final int TYPE_HEADER = 0;
    private final int TYPE_TITLE = 1;
    private final int TYPE_COMMENT = 2;
    private LayoutInflater inflater;
    /**
     * May be null, which getItemCount treats as no comments.
     */
    private List<TeacherCommentBean> comments = null;
    private Context context;
    private TeacherDetailData teacherDetail;
    /**
     * Shared across binds and overwritten on each comment bind, so its value is meaningful only
     * inside a single bind.
     */
    private Calendar calendar;

    public TeacherDetailAdapter2(Context context, List<TeacherCommentBean> comments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        calendar = Calendar.getInstance();
    }

    /**
     * Only stores the data; nothing is redrawn until the caller notifies the adapter.
     */
    public void setTeacherDetail(TeacherDetailData teacherDetail) {
        this.teacherDetail = teacherDetail;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the total number of items in the data set hold by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // Two fixed rows plus the comments: with 5 comments there are 7 items, and comment k sits
        // at position k + 2. A null list leaves just the header and title.
        return comments == null ? 2 : comments.size() + 2;
    }

    /**
     * Called when RecyclerView needs a new {@link RecyclerView.ViewHolder} of the given type to represent
     * an item.
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType yields only the three types below, so the switch covers every case it
        // can receive.
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEADER:
                holder = new TeacherHeaderViewHolder(inflater.inflate(R.layout.item_teacher_main, parent, false),context);
                TeacherHeaderViewHolder headerViewHolder = (TeacherHeaderViewHolder) holder;
                // Returning true consumes the long press, so the web view's own long-press
                // handling does not run.
                headerViewHolder.webView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        return true;
                    }
                });
                break;

            case TYPE_TITLE:
                holder = new CommentTitleViewHolder(inflater.inflate(R.layout.item_detail_comment_title, parent, false),context);
                break;

            case TYPE_COMMENT:
                holder = new CommentViewHolder(inflater.inflate(R.layout.item_detail_comment, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link RecyclerView.ViewHolder#itemView} to reflect the item at the given
     * position.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the same position-to-type mapping used when the holder was created, so
        // each cast below matches the holder's class.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEADER:
                // Without detail data the header view is left as inflated or as last bound.
                if (teacherDetail != null) {
                    TeacherHeaderViewHolder headerViewHolder = (TeacherHeaderViewHolder) holder;
                    headerViewHolder.teacherName.setText(teacherDetail.getName());
                    // Counts go through String.valueOf, since passing an int to setText would be
                    // read as a string resource id.
                    headerViewHolder.answerCount.setText(String.valueOf(teacherDetail.getViews()));
                    headerViewHolder.commentCount.setText(String.valueOf(teacherDetail.getReview_count()));
                    headerViewHolder.fansCount.setText(String.valueOf(teacherDetail.getFans()));

                    // Cleared first because a rebound header would otherwise append a second copy
                    // of the tags.
                    headerViewHolder.limitRow.removeAllViews();
                    for (String tag : teacherDetail.getJob_tag_list()) {
                        View view = inflater.inflate(R.layout.item_job_tag, null);
                        TextView textView1 = (TextView) view.findViewById(R.id.tv_job_tag);
                        textView1.setText(tag);
                        headerViewHolder.limitRow.addView(view);
                    }

                    headerViewHolder.goodAtLimitRow.removeAllViews();
                    // Specialty tags are built in code as padded TextViews with the good-at
                    // background, rather than inflated like the job tags above.
                    for (String field : teacherDetail.getFields_list()) {
                        TextView textView = new TextView(context);
                        textView.setBackgroundResource(R.drawable.shape_teacher_goodat);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(ScreenUtil.dpToPx(context, 15), ScreenUtil.dpToPx(context, 5), ScreenUtil.dpToPx(context, 15), ScreenUtil.dpToPx(context, 5));

                        textView.setText(field);
                        textView.setTextColor(context.getResources().getColor(R.color.c_global_textcolor));
                        textView.setTextSize(13);
                        headerViewHolder.goodAtLimitRow.addView(textView);
                    }

                    // The first bind creates the banner adapter and attaches the indicator; later
                    // binds reuse that adapter, swap its URLs and refresh, so the indicator stays
                    // attached to the same pager.
                    if (headerViewHolder.viewPager.getAdapter() == null) {
                        BannerAdapter adapter = new BannerAdapter(context, teacherDetail.getBanner());
                        headerViewHolder.viewPager.setAdapter(adapter);
                        headerViewHolder.indicator.setViewPager(headerViewHolder.viewPager);
                    } else {
                        BannerAdapter adapter = (BannerAdapter) headerViewHolder.viewPager.getAdapter();
                        adapter.setUrls(teacherDetail.getBanner());
                        adapter.refresh();
                    }
                    // Page dots appear only when there is more than one banner to swipe through.
                    if (teacherDetail.getBanner().size() > 1) {
                        ViewVisibilityUtil.show(headerViewHolder.indicator);
                    } else {
                        ViewVisibilityUtil.hide(headerViewHolder.indicator);
                    }

                    // turn escaped gitee script embeds into real script tags
                    String description=teacherDetail.getDescription();
                    // Matches an optional pre wrapper (the empty alternative makes it optional), a
                    // code element holding an HTML-escaped script tag whose src is a
                    // protocol-relative gitee.com path captured as group 2, optional whitespace
                    // and the closing tags. The replacement unescapes the script tag, prefixes
                    // group 2 with https: and drops the pre wrapper.
                    String reg="(|<pre>)<code>&lt;script src='(//gitee.com/[^>]+)'&gt;&lt;/script&gt;\\s*</code>(|</pre>)";
                    description=description.replaceAll(reg,"<code><script src='https:$2'></script></code>");
                    // The completion callback passed to loadHtml does nothing.
                    headerViewHolder.webView.loadHtml(description, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                break;

            case TYPE_TITLE:
                CommentTitleViewHolder titleHolder = (CommentTitleViewHolder) holder;
                // Plain title first so a holder never keeps old text; with detail data loaded and
                // a review count of 12 it becomes 评价反馈（12）.
                titleHolder.titleView.setText("评价反馈");
                if (teacherDetail != null)
                    titleHolder.titleView.setText("评价反馈（" + teacherDetail.getReview_count() + "）");
                break;

            case TYPE_COMMENT:
                CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                // Subtract the header and title rows: position 2 is the first comment.
                TeacherCommentBean data = comments.get(position - 2);
                commentViewHolder.mobile.setText(data.getReview_name());
                // An empty server title sets blank text explicitly so a recycled row does not show
                // the previous comment's purchase.
                if (TextUtils.isEmpty(data.getServer_title())) {
                    commentViewHolder.buyService.setText("");
                } else {
                    commentViewHolder.buyService.setText("已购买：" + data.getServer_title());
                }
                commentViewHolder.content.setText(data.getReview_info());
                // create_time is in seconds; multiplying by the long 1000L makes the product long,
                // so 3,000,000 seconds gives 3,000,000,000 ms without overflowing int.
                calendar.setTimeInMillis(data.getCreate_time() * 1000L);
                commentViewHolder.time.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm"));

                // The arrow and reply box are hidden or shown on every bind, since a recycled row
                // may have held a reply before.
                if (TextUtils.isEmpty(data.getReply_content())) {
                    ViewVisibilityUtil.hide(commentViewHolder.arrowImage,commentViewHolder.reviewLayout);
                }else {
                    ViewVisibilityUtil.show(commentViewHolder.arrowImage,commentViewHolder.reviewLayout);
                    // The label is the teacher name followed by a fixed suffix; its length drives
                    // the indent below.
                    String replyTeacherName=teacherDetail.getName()+"老师回复：";
                    commentViewHolder.replyTeacherName.setText(replyTeacherName);
                    // indent the reply by one full-width space per character of the name label
                    StringBuilder replyContent=new StringBuilder();
                    // One full-width space (U+3000) per character of the label: a 2-character name
                    // plus the 5-character suffix gives 7 spaces before the reply text.
                    int wordCount=replyTeacherName.length();
                    for (int i=0;i<wordCount;i++){
                        replyContent.append("\u3000");
                    }
                    replyContent.append(data.getReply_content());

                    // The label sits in its own view, replyTeacherName, while this text carries
                    // the indent.
                    commentViewHolder.teacherReview.setText(replyContent.toString());
                }

                // ViewUtils.fillLimitRow receives the tags, their count and a provider that builds
                // a styled TextView from a given name.
                List<String> tags=data.getTagslist();
                ViewUtils.fillLimitRow(tags, tags.size(), commentViewHolder.limitRow, new ViewProvider() {
                    @Override
                    public View createView(String viewName) {

                        TextView textView = new TextView(context);
                        textView.setBackgroundResource(R.drawable.shape_teacher_goodat);
                        textView.setGravity(Gravity.CENTER);
                        textView.setPadding(ScreenUtil.dpToPx(context, 15), ScreenUtil.dpToPx(context, 5), ScreenUtil.dpToPx(context, 15), ScreenUtil.dpToPx(context, 5));

                        textView.setText(viewName);
                        textView.setTextColor(context.getResources().getColor(R.color.c_919191));
                        // A pixel size computed from 14sp equals setting 14sp directly; the
                        // header's specialty tags instead use 13sp via setTextSize(13).
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtil.spToPx(context, 14));

                        return textView;
                    }
                });

                break;
        }
    }

    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        // Type is fixed by position alone, so the header and title always occupy the first two
        // slots.
        if (position == 0)
            return TYPE_HEADER;
        if (position == 1)
            return TYPE_TITLE;
        return TYPE_COMMENT;
    }

    /**
     * Looks up the header's views once at creation; onBindViewHolder fills them.
     */
    private static class TeacherHeaderViewHolder extends RecyclerView.ViewHolder {


        private final OWebView webView;
        private TextView teacherName;
        private TextView answerCount;
        private TextView commentCount;
        private final TextView fansCount;
        private MyViewGroupLimitRow limitRow;
        private MyViewGroupLimitRow goodAtLimitRow;
        private final ViewPager viewPager;
        private final CirclePageIndicator indicator;
        private WeakReference<Context> contextRef = null;

        public TeacherHeaderViewHolder(View itemView,Context context) {
            super(itemView);
            contextRef = new WeakReference<>(context);

            webView = (OWebView) itemView.findViewById(R.id.webView);

            teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            answerCount = (TextView) itemView.findViewById(R.id.tv_answer_count);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            fansCount = (TextView) itemView.findViewById(R.id.tv_fans_count);
            limitRow = (MyViewGroupLimitRow) itemView.findViewById(R.id.myViewGroupLimitRow);
            goodAtLimitRow = (MyViewGroupLimitRow) itemView.findViewById(R.id.myViewGroupLimitRow_goodat);
            viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.circlePageIndicator);
        }
    }



    private static class CommentTitleViewHolder extends RecyclerView.ViewHolder {


        private final TextView titleView;

        public CommentTitleViewHolder(View itemView,Context context) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            // Text size is set once here in sp and not changed on bind.
            titleView.setTextSize(15);

        }
    }

    /**
     * Caches the views of one comment row so binding does no view lookups.
     */
    private static class CommentViewHolder extends RecyclerView.ViewHolder {

        MyViewGroupLimitRow limitRow;
        ImageView avatar;
        TextView mobile;
        TextView time;
        TextView content;
        TextView buyService;//已购买：情感专属服务
        private final TextView teacherReview;
        private final ImageView arrowImage;
        private final View reviewLayout;
        private final TextView replyTeacherName;

        public CommentViewHolder(View itemView) {
            super(itemView);

            limitRow = (MyViewGroupLimitRow) itemView.findViewById(R.id.viewGroup_limitRow_comment);
            avatar = (ImageView) itemView.findViewById(R.id.iv_comment_avatar);
            mobile = (TextView) itemView.findViewById(R.id.tv_comment_mobile);
            time = (TextView) itemView.findViewById(R.id.tv_comment_time);
            content = (TextView) itemView.findViewById(R.id.tv_comment_content);
            buyService = (TextView) itemView.findViewById(R.id.tv_comment_buyservice);
            teacherReview = (TextView) itemView.findViewById(R.id.tv_teacher_review);
            arrowImage=(ImageView)itemView.findViewById(R.id.iv_review_sanjiaoxing);
            reviewLayout=itemView.findViewById(R.id.layout_review);
            replyTeacherName=(TextView)itemView.findViewById(R.id.tv_reply_teacher_name);
        }
    }
}
