package com.tx.app.txapp.bean;

import java.util.List;

public class TeacherDetailBean {

    private List<String> banner;
    private String name;
    private List<String> honor;
    private String description;
    private List<String> vitae;

    public List<String> getBanner() {
        return banner;
    }

    public String getName() {
        return name;
    }

    public List<String> getHonor() {
        return honor;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getVitae() {
        return vitae;
    }
}
