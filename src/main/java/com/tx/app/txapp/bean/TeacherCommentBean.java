package com.tx.app.txapp.bean;

import java.util.List;

public class TeacherCommentBean {

    private int id;
    private String review_name;
    private String review_info;
    private long create_time;
    private String server_title;
    private String reply_content;
    private List<String> tagslist;

    public void setId(int id) {
        this.id = id;
    }

    public String getReview_name() {
        return review_name;
    }

    public void setReview_name(String review_name) {
        this.review_name = review_name;
    }

    public String getReview_info() {
        return review_info;
    }

    public void setReview_info(String review_info) {
        this.review_info = review_info;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getServer_title() {
        return server_title;
    }

    public String getReply_content() {
        return reply_content;
    }

    public List<String> getTagslist() {
        return tagslist;
    }
}
