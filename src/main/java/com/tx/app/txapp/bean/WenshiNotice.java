/*
 * Holds four strings, phone, dashi_name, server_title and time, with plain getters and setters and
 * no checks.
 */
package com.tx.app.txapp.bean;

public class WenshiNotice {


    private String phone;
    private String dashi_name;
    private String server_title;
    /**
     * time is kept as a String, so ordering or arithmetic on it needs parsing by the caller; phone
     * is likewise stored as given, with no format check.
     */
    private String time;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDashi_name() {
        return dashi_name;
    }

    public void setDashi_name(String dashi_name) {
        this.dashi_name = dashi_name;
    }

    public String getServer_title() {
        return server_title;
    }

    public void setServer_title(String server_title) {
        this.server_title = server_title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
