package com.tx.app.txapp.bean;

public class BaseCSItem {

    private String title;
    private String image;
    private String url;
    private int imgindex;
    private String paytype;
    private String isshow;
    private String versioncode;
    private boolean selected;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getImgindex() {
        return imgindex;
    }

    public String getPaytype() {
        return paytype;
    }

    public String getIsshow() {
        return isshow;
    }

    public String getVersioncode() {
        return versioncode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
