package com.tx.appversionmanagerlib.bean;

import java.util.List;

public class AppVersionParseData {

    private int status;
    private String message;
    private String channel;
    private List<AppVersionData> appVersionDataList;
    private List<String> channelList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public List<AppVersionData> getAppVersionDataList() {
        return appVersionDataList;
    }

    public void setAppVersionDataList(List<AppVersionData> appVersionDataList) {
        this.appVersionDataList = appVersionDataList;
    }

    public List<String> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<String> channelList) {
        this.channelList = channelList;
    }
}
