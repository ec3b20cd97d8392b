package com.tx.appversionmanagerlib.bean;

public class AppVersionData {

    private String channel;
    private String versioncodestart;
    private String versioncodenow;
    private String versionname;
    private String url;
    private String mdfive;

    public String getChannel() {
        return channel;
    }

    public String getVersioncodestart() {
        return versioncodestart;
    }

    public String getVersioncodenow() {
        return versioncodenow;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getUrl() {
        return url;
    }

    public String getMdfive() {
        return mdfive;
    }
}
