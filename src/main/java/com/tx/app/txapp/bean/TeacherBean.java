package com.tx.app.txapp.bean;

import java.io.Serializable;
import java.util.List;

public class TeacherBean implements Serializable {

    private int id;
    private String name;
    private String pic;
    private String service_desc;
    private int views;
    private int review_count;
    private int fans;
    private String price;
    private String market_price;
    private List<String> fields_list;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getService_desc() {
        return service_desc;
    }

    public int getViews() {
        return views;
    }

    public int getReview_count() {
        return review_count;
    }

    public int getFans() {
        return fans;
    }

    public String getPrice() {
        return price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public List<String> getFields_list() {
        return fields_list;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
