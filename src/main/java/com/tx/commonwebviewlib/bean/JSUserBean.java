package com.tx.commonwebviewlib.bean;

public class JSUserBean {

    private String avatar;
    private long birthday;
    private String current_login_ip;
    private long current_login_time;
    private int gender;
    private String nickname;
    private int uid;
    private String username;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setCurrent_login_ip(String current_login_ip) {
        this.current_login_ip = current_login_ip;
    }

    public void setCurrent_login_time(long current_login_time) {
        this.current_login_time = current_login_time;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
