package com.tx.app.txapp.bean;

import java.util.List;

public class TeacherDetailData {

    private int id;
    private String name;
    private String pic;
    private String description;
    private String service_desc;
    private int views;
    private int review_count;
    private int fans;
    private int job_year;
    private float avag_score;
    private List<String> banner;
    private List<String> honor;
    private List<String> job_tag_list;
    private List<String> fields_list;
    private List<VitaeBean> vitae;
    private AnliBean anli;
    private List<BuyServiceBean> item;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getDescription() {
        return description;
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

    public int getJob_year() {
        return job_year;
    }

    public float getAvag_score() {
        return avag_score;
    }

    public List<String> getBanner() {
        return banner;
    }

    public List<String> getHonor() {
        return honor;
    }

    public List<String> getJob_tag_list() {
        return job_tag_list;
    }

    public List<String> getFields_list() {
        return fields_list;
    }

    public List<VitaeBean> getVitae() {
        return vitae;
    }

    public AnliBean getAnli() {
        return anli;
    }

    public List<BuyServiceBean> getItem() {
        return item;
    }

    public static class VitaeBean {

        private String year;
        private String desc;

        public String getYear() {
            return year;
        }

        public String getDesc() {
            return desc;
        }
    }

    public static class AnliBean {

        private String people;
        private String desc;
        private List<String> company_list;

        public String getPeople() {
            return people;
        }

        public String getDesc() {
            return desc;
        }

        public List<String> getCompany_list() {
            return company_list;
        }
    }
}
