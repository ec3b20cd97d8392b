/*
 * Shows teacher comments in a RecyclerView followed by a single load-more footer row. getItemCount
 * adds one slot after the comments, getItemViewType marks that last slot as the footer, and
 * onCreateViewHolder and onBindViewHolder pick layout and text from that type. Tapping the footer
 * clears canLoadMore, shows the loading text and calls loadMoreListener. setCanLoadMore lets the
 * caller turn the flag back on, which appears on the footer only at its next bind.
 */
package com.tx.app.txapp.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dh.commonutilslib.DateUtil;
import com.tx.app.txapp.R;
import com.tx.app.txapp.bean.TeacherCommentBean;
import com.tx.app.txapp.listener.ActionListener;

import java.util.Calendar;
import java.util.List;

public class TeacherCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<TeacherCommentBean> comments = null;
    private LayoutInflater inflater;
    private final int TYPE_ITEM = 0, TYPE_LOAD_MORE = 1;
    /**
     * One Calendar is shared by all binds; each bind overwrites its time before formatting, so no
     * bind depends on an earlier one.
     */
    private Calendar calendar;
    private ActionListener loadMoreListener;
    /**
     * True makes the footer invite a tap; false makes it show the loading text.
     */
    private boolean canLoadMore = true;

    public TeacherCommentAdapter(Context context, List<TeacherCommentBean> comments) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        calendar = Calendar.getInstance();
    }

    public void setLoadMoreListener(ActionListener listener) {
        this.loadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Only the two types returned by getItemViewType arrive here; any other value would leave
        // holder null.
        switch (viewType) {
            case TYPE_ITEM:
                holder = new CommentHolder(inflater.inflate(R.layout.item_teacher_comment, parent, false));
                break;
            case TYPE_LOAD_MORE:
                holder = new LoadMoreHolder(inflater.inflate(R.layout.item_comment_load_more, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                CommentHolder commentHolder = (CommentHolder) holder;
                commentHolder.nameText.setText(comments.get(position).getReview_name());
                commentHolder.contentText.setText(comments.get(position).getReview_info());
                // create_time is in seconds, e.g. 1500000000 becomes 1500000000000 ms; the L
                // suffix makes the product long so it cannot overflow int.
                calendar.setTimeInMillis(comments.get(position).getCreate_time()*1000L);
                commentHolder.timeText.setText(DateUtil.format(calendar.getTime(), "yyyy-MM-dd"));
                break;
            case TYPE_LOAD_MORE:
                LoadMoreHolder loadMoreHolder = (LoadMoreHolder) holder;
                if (canLoadMore) {
                    loadMoreHolder.loadMoreText.setText("点击加载更多评论");
                } else {
                    loadMoreHolder.loadMoreText.setText("评论加载中...");
                }
                break;
        }
    }

    /**
     * With 3 comments, positions 0 to 2 are comment rows and position 3 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // the extra last position holds the load-more footer
        return position == comments.size() ? TYPE_LOAD_MORE : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows at all, not even the footer; an empty list yields the footer
        // alone.
        return comments == null ? 0 : comments.size() + 1;
    }

    private class CommentHolder extends RecyclerView.ViewHolder {

        private final TextView nameText;
        private final TextView timeText;
        private final TextView contentText;

        public CommentHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_comment_name);
            timeText = (TextView) itemView.findViewById(R.id.tv_comment_time);
            contentText = (TextView) itemView.findViewById(R.id.tv_comment_content);
        }
    }

    private class LoadMoreHolder extends RecyclerView.ViewHolder {
        private final TextView loadMoreText;

        public LoadMoreHolder(View itemView) {
            super(itemView);
            loadMoreText = (TextView) itemView.findViewById(R.id.tv_load_more);
            loadMoreText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is cleared before the listener runs, so a rebind during loading
                    // keeps showing the loading text.
                    canLoadMore = false;
                    loadMoreText.setText("评论加载中...");
                    if (loadMoreListener != null) {
                        loadMoreListener.onAction();
                    }
                }
            });
        }
    }
}
