/*
 * Feeds a ListView with teacher comments followed by one load-more row. getCount adds that extra
 * row to the comment list, getItemViewType marks the last position as load-more, and getView
 * inflates or reuses a holder for each kind. The loading flag only decides which text the
 * load-more row shows.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dh.commonutilslib.DateUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.util.FontManager;
import com.tx.app.txapp.widget.OnLoadMoreListener;

import java.util.Calendar;
import java.util.List;

public class TeacherComment2Adapter extends BaseAdapter {
    private final int TYPE_COMMENT = 0;
    private final int TYPE_LOAD_MORE = 1;

    private LayoutInflater inflater;
    private Context context;
    private List<TeacherCommentBean> comments;
    private final Typeface typeface;
    private Calendar calendar;
    /**
     * True shows the tap-to-load prompt on the last row; false shows the loading-in-progress text.
     */
    private boolean loading = true;
    private OnLoadMoreListener listener;

    public TeacherComment2Adapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        typeface = FontManager.getInstance().getTypeface(this.context);
        calendar = Calendar.getInstance();
    }

    public void setListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setComments(List<TeacherCommentBean> comments) {
        this.comments = comments;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        int type = getItemViewType(position);
        ViewHolder holder;
        // A recycled view carries its holder as its tag; the ListView only hands back a view of
        // the same type, so the cast matches the layout.
        if (view == null) {
            holder = new ViewHolder();
            if (type == TYPE_COMMENT) {
                view = inflater.inflate(R.layout.item_teacher_comment, null);
                holder.commentNameView = (TextView) view.findViewById(R.id.tv_comment_name);
                holder.commentTimeView = (TextView) view.findViewById(R.id.tv_comment_time);
                holder.commentContentView = (TextView) view.findViewById(R.id.tv_comment_content);
            } else if (type == TYPE_LOAD_MORE) {
                view = inflater.inflate(R.layout.item_comment_load_more, null);
                holder.loadMoreView = (TextView) view.findViewById(R.id.tv_load_more);
            }
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (type == TYPE_COMMENT) {
            holder.commentNameView.setText(comments.get(position).getReview_name());
            holder.commentContentView.setText(comments.get(position).getReview_info());
            // Seconds are turned into milliseconds for the shared Calendar, which each bind
            // overwrites before formatting to a year-month-day date.
            calendar.setTimeInMillis(comments.get(position).getCreate_time() * 1000L);
            holder.commentTimeView.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd"));
        } else if (type == TYPE_LOAD_MORE) {
            if (loading) {
                holder.loadMoreView.setText("点击加载更多评论");
            } else {
                holder.loadMoreView.setText("评论加载中...");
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
        // With comments set, one row is added for load-more: 5 comments give 6 rows, the last at
        // position 5. A null list gives no rows at all.
        return comments == null ? 0 : comments.size() + 1;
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
        // The position equal to the list size is the row after the last comment.
        if (comments == null || position == comments.size())
            return TYPE_LOAD_MORE;
        else
            return TYPE_COMMENT;
    }

    private class ViewHolder {
        TextView commentNameView, commentTimeView, commentContentView;
        TextView loadMoreView;
    }
}
