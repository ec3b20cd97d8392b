package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dh.commonutilslib.ImageLoadUtil;
import com.dh.commonutilslib.NumberUtils;
import com.dh.commonutilslib.DateUtil;
import com.dh.commonutilslib.ScreenUtil;
import com.dh.commonutilslib.ViewVisibilityUtil;
import com.dh.commonutilslib.adapter.CommonAdapter;
import com.dh.commonutilslib.adapter.CommonViewHolder;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.bean.TeacherDetailData;
import com.tx.app.txapp.data.ViewUtils;
import com.tx.app.txapp.listener.ViewProvider;
import com.tx.app.txapp.view.MyViewGroupLimitRow;
import com.tx.app.txapp.view.OWebView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 老师详情content adapter
 *
 */
public class TeacherDetailAdapter extends RecyclerView.Adapter {
    private final int TYPE_BASE_INFO = 0;//基本信息
    private final int TYPE_INTRODUCE = 1;//个人简介
    private final int TYPE_EXPERIENCE = 2;//培训学习经历
    private final int TYPE_HONOR = 3;//协会资质或获奖
    private final int TYPE_SERVICE = 4;//服务案例
    private final int TYPE_COMMENT_TITLE = 5;//评价反馈标题
    private final int TYPE_COMMENT = 6;//评论
    private final int HEADER_COUNT = 6;//header count
    private Context context;
    private LayoutInflater inflater;
    private TeacherDetailData detail;
    private List<TeacherCommentBean> comments = null;
    private Calendar calendar;

    public TeacherDetailAdapter(Context context, List<TeacherCommentBean> comments) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        calendar = Calendar.getInstance();
    }

    public void setDetail(TeacherDetailData detail) {
        this.detail = detail;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (comments == null) return HEADER_COUNT;
        return comments.size() + HEADER_COUNT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        View view;
        switch (viewType) {
            case TYPE_BASE_INFO:
                view = inflater.inflate(R.layout.layout_detail_base_info, parent, false);
                vh = new BaseInfoViewHolder(view, context);
                break;
            case TYPE_INTRODUCE:
                view = inflater.inflate(R.layout.include_detail_introduce, parent, false);
                IntroduceViewHolder holder = new IntroduceViewHolder(view, context);
                holder.webView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
                vh = holder;
                break;
            case TYPE_EXPERIENCE:
                view = inflater.inflate(R.layout.item_detail_experience, parent, false);
                vh = new ExperienceViewHolder(view, context);
                break;
            case TYPE_HONOR:
                view = inflater.inflate(R.layout.item_detail_ward, parent, false);
                vh = new HonorViewHolder(view);
                break;
            case TYPE_SERVICE:
                view = inflater.inflate(R.layout.item_detail_service_ex, parent, false);
                vh = new ServiceCaseViewHolder(view, context);
                break;
            case TYPE_COMMENT_TITLE:
                view = inflater.inflate(R.layout.item_detail_comment_title, parent, false);
                vh = new CommentTitleViewHolder(view, context);
                break;
            case TYPE_COMMENT:
                view = inflater.inflate(R.layout.item_detail_comment, parent, false);
                vh = new CommentViewHolder(view);
                break;

        }

        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case TYPE_BASE_INFO:
                if (detail == null) break;
                BaseInfoViewHolder bvh = (BaseInfoViewHolder) holder;
                ImageLoadUtil.loadImage(context, detail.getPic(), bvh.avatar);
                bvh.name.setText(detail.getName());
                bvh.answerCount.setText(String.valueOf(detail.getViews()));
                bvh.commentCount.setText(String.valueOf(detail.getReview_count()));
                bvh.serviceScore.setText(NumberUtils.format((float) detail.getAvag_score(), 1) + "分");
                bvh.jobAge.setText(detail.getJob_year() + "年");
                bvh.limitRow.removeAllViews();
                for (String s : detail.getJob_tag_list()) {
                    View v = inflater.inflate(R.layout.item_job_tag, null);
                    ((TextView) v.findViewById(R.id.tv_job_tag)).setText(s);
                    bvh.limitRow.addView(v);
                }
                bvh.goodAtLimitRow.removeAllViews();
                for (String s : detail.getFields_list()) {
                    TextView tv = new TextView(context);
                    tv.setBackgroundResource(R.drawable.shape_teacher_goodat);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(ScreenUtil.dpToPx(context, 15), ScreenUtil
                            .dpToPx(context, 5), ScreenUtil.dpToPx(context, 15), ScreenUtil
                            .dpToPx(context, 5));
                    tv.setText(s);
                    tv.setTextColor(context.getResources().getColor(R.color.c_global_textcolor));
                    tv.setTextSize(13);
                    bvh.goodAtLimitRow.addView(tv);
                }
                break;
            case TYPE_INTRODUCE:
                if (detail == null) break;
                IntroduceViewHolder ivh = (IntroduceViewHolder) holder;
                ivh.title.setText("个人简介");
                String html = detail.getDescription();
                // turn escaped gitee script snippets back into real script tags
                ivh.webView.loadHtml(html.replaceAll("(|<pre>)<code>&lt;script " +
                                "src='(//gitee.com/[^>]+)'" +
                                "&gt;&lt;/script&gt;\\s*</code>(|</pre>)",
                        "<code><script src='https:$2'></script></code>"),
                        () -> {
                        });
                break;
            case TYPE_EXPERIENCE:
                ExperienceViewHolder ev = (ExperienceViewHolder) holder;
                ev.title.setText("培训学习经历");
                if (detail == null) break;
                List<TeacherDetailData.VitaeBean> vitaeList = detail.getVitae();
                if (vitaeList == null) {
                    vitaeList = new ArrayList<>();
                }
                if (ev.recyclerView.getAdapter() == null || ev.recyclerView.getTag() != vitaeList) {
                    final List<TeacherDetailData.VitaeBean> finalVitaeList = vitaeList;
                    ev.recyclerView.setTag(vitaeList);
                    ev.recyclerView.setAdapter(new CommonAdapter<TeacherDetailData.VitaeBean>(context, R.layout.item_vatie1, vitaeList) {
                        @Override
                        protected void convert(CommonViewHolder holder, TeacherDetailData.VitaeBean bean, int position) {
                            TextView tvYear = (TextView) holder.getView(R.id.tv_vitae_year);
                            TextView tvDesc = (TextView) holder.getView(R.id.tv_vitae);
                            View lineView = holder.getView(R.id.view_vitae);
                            if (position == finalVitaeList.size() - 1) {
                                ViewVisibilityUtil.hide(lineView);
                            } else {
                                ViewVisibilityUtil.show(lineView);
                            }
                            tvYear.setText(bean.getYear());
                            tvDesc.setText(bean.getDesc());
                        }
                    });
                }
                break;
            case TYPE_HONOR:
                HonorViewHolder hv = (HonorViewHolder) holder;
                hv.title.setText("协会资质或获奖");
                if (detail == null) break;
                StringBuilder sb1 = new StringBuilder();
                List<String> honors = detail.getHonor();
                for (int i = 0; i < honors.size(); i++) {
                    sb1.append(honors.get(i));
                    if (i != honors.size() - 1) {
                        sb1.append("\n");
                    }
                }
                ((HonorViewHolder) holder).zizhi.setText(sb1.toString());
                break;
            case TYPE_SERVICE:
                ServiceCaseViewHolder sv = ((ServiceCaseViewHolder) holder);
                sv.title.setText("服务案例");
                if (detail == null || detail.getAnli() == null) break;
                sv.serviceCount.setText(detail.getAnli().getPeople());
                sv.exDesc.setText(detail.getAnli().getDesc());
                List<String> companyList = detail.getAnli().getCompany_list();
                if (companyList == null || companyList.size() == 0) {
                    ViewVisibilityUtil.invisible(sv.exLayout);
                    break;
                }
                ViewVisibilityUtil.show(sv.exLayout);
                ViewUtils.fillLimitRow(companyList, companyList.size(), sv.limitRow, new ViewProvider() {
                    @Override
                    public View createView(String entity) {
                        View view = inflater.inflate(R.layout.item_anli, null);
                        ((TextView) view.findViewById(R.id.tv_item_anli)).setText(entity);
                        return view;
                    }
                });
                break;
            case TYPE_COMMENT_TITLE:
                CommentTitleViewHolder ctvh = (CommentTitleViewHolder) holder;
                ctvh.title.setText("评价反馈");
                if (detail == null) break;
                ctvh.title.setText("评价反馈（" + detail.getReview_count() + "）");
                break;
            case TYPE_COMMENT:
                final CommentViewHolder cvh = (CommentViewHolder) holder;
                TeacherCommentBean comment = comments.get(position - HEADER_COUNT);
                cvh.mobile.setText(comment.getReview_name());
                if (TextUtils.isEmpty(comment.getServer_title())) {
                    cvh.buyService.setText("");
                } else {
                    cvh.buyService.setText("已购买：" + comment.getServer_title());
                }
                cvh.content.setText(comment.getReview_info());
                calendar.setTimeInMillis(comment.getCreate_time() * 1000L);
                cvh.time.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd HH:mm"));

                if (TextUtils.isEmpty(comment.getReply_content())) {
                    ViewVisibilityUtil.hide(cvh.triangleIcon, cvh.reviewLayout);
                } else {
                    ViewVisibilityUtil.show(cvh.triangleIcon, cvh.reviewLayout);
                    String teacherName = detail.getName();
                    String append = teacherName + "老师回复：";
                    cvh.replyTeacherName.setText(append);
                    StringBuilder sb = new StringBuilder();
                    int len = append.length();
                    // indent the reply by the width of the teacher name label
                    for (int i = 0; i < len; i++) {
                        sb.append("　");
                    }
                    sb.append(comment.getReply_content());
                    cvh.teacherReview.setText(sb.toString());
                }

                List<String> tagList = comment.getTagslist();
                ViewUtils.fillLimitRow(tagList, tagList.size(), cvh.limitRow, new ViewProvider() {
                    @Override
                    public View createView(String entity) {
                        TextView tv = new TextView(context);
                        tv.setBackgroundResource(R.drawable.shape_teacher_goodat);
                        tv.setGravity(Gravity.CENTER);
                        tv.setPadding(ScreenUtil.dpToPx(context, 15), ScreenUtil
                                .dpToPx(context, 5), ScreenUtil.dpToPx(context, 15), ScreenUtil
                                .dpToPx(context, 5));
                        tv.setText(entity);
                        tv.setTextColor(context.getResources().getColor(R.color.c_global_textcolor));
                        tv.setTextSize(11);
                        return tv;
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_BASE_INFO;
        } else if (position == 1) {
            return TYPE_INTRODUCE;
        } else if (position == 2) {
            return TYPE_EXPERIENCE;
        } else if (position == 3) {
            return TYPE_HONOR;
        } else if (position == 4) {
            return TYPE_SERVICE;
        } else if (position == 5) {
            return TYPE_COMMENT_TITLE;
        }
        return TYPE_COMMENT;
    }

    private static class BaseInfoViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatar;
        private TextView name;
        private TextView answerCount;
        private TextView commentCount;
        private TextView serviceScore;
        private TextView jobAge;
        private MyViewGroupLimitRow limitRow;
        private MyViewGroupLimitRow goodAtLimitRow;

        public BaseInfoViewHolder(View itemView, Context context) {
            super(itemView);
            avatar = (ImageView) itemView.findViewById(R.id.iv_teacher_avatar);
            name = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            answerCount = (TextView) itemView.findViewById(R.id.tv_answer_count);
            commentCount = (TextView) itemView.findViewById(R.id.tv_comment_count);
            serviceScore = (TextView) itemView.findViewById(R.id.tv_service_score);
            jobAge = (TextView) itemView.findViewById(R.id.tv_job_age);
            limitRow = (MyViewGroupLimitRow) itemView.findViewById(R.id.myViewGroupLimitRow);
            goodAtLimitRow = (MyViewGroupLimitRow) itemView.findViewById(R.id.myViewGroupLimitRow_goodat);

            TextView tvTitle1 = (TextView) itemView.findViewById(R.id.tv_title1);
            TextView tvTitle2 = (TextView) itemView.findViewById(R.id.tv_title2);
        }
    }

    private static class IntroduceViewHolder extends RecyclerView.ViewHolder {
        TextView title = (TextView) itemView.findViewById(R.id.tv_title);
        private final OWebView webView;

        public IntroduceViewHolder(View itemView, Context context) {
            super(itemView);
            title.setTextSize(15);
            webView = (OWebView) itemView.findViewById(R.id.webView);
        }
    }

    private static class ExperienceViewHolder extends RecyclerView.ViewHolder {
        private final TextView title;
        private WeakReference<Context> contextRef = null;
        private RecyclerView recyclerView;

        public ExperienceViewHolder(View itemView, Context context) {
            super(itemView);
            contextRef = new WeakReference<>(context);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(contextRef.get()));
            recyclerView.setNestedScrollingEnabled(false);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            title.setTextSize(15);
        }
    }

    private static class HonorViewHolder extends RecyclerView.ViewHolder {
        private TextView zizhi;
        TextView title;

        public HonorViewHolder(View itemView) {
            super(itemView);
            zizhi = (TextView) itemView.findViewById(R.id.tv_teacher_zizhi);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            title.setTextSize(15);
        }
    }

    private static class ServiceCaseViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        private final TextView title8;
        View exLayout;
        TextView serviceCount;
        TextView exDesc;
        MyViewGroupLimitRow limitRow;

        public ServiceCaseViewHolder(View itemView, Context context) {
            super(itemView);
            title8 = (TextView) itemView.findViewById(R.id.tv_title8);
            exLayout = itemView.findViewById(R.id.layout_ex2);
            serviceCount = (TextView) itemView.findViewById(R.id.tv_service_count);
            exDesc = (TextView) itemView.findViewById(R.id.tv_ex_desc);
            limitRow = (MyViewGroupLimitRow) itemView.findViewById(R.id.myViewGroupLimitRow_ex);
            serviceCount = (TextView) itemView.findViewById(R.id.tv_service_count);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            title.setTextSize(15);
        }

    }

    private static class CommentTitleViewHolder extends RecyclerView.ViewHolder {

        TextView title;

        public CommentTitleViewHolder(View itemView, Context context) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            title.setTextSize(15);
        }
    }

    private static class CommentViewHolder extends RecyclerView.ViewHolder {
        MyViewGroupLimitRow limitRow;
        ImageView avatar;
        TextView mobile;
        TextView time;
        TextView content;
        TextView buyService;
        private final TextView teacherReview;
        private final ImageView triangleIcon;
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
            triangleIcon = (ImageView) itemView.findViewById(R.id.iv_review_sanjiaoxing);
            reviewLayout = itemView.findViewById(R.id.layout_review);
            replyTeacherName = (TextView) itemView.findViewById(R.id.tv_reply_teacher_name);
        }
    }
}
