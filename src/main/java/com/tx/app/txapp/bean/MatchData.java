/*
 * Holds one item's state as plain fields: content and selectedContent strings, a selection flag, a
 * chosen ServerNameBean, a long time, int layoutType and position values, and a list of
 * MatchResultItem. Setters store values unchecked and getters return them as is, so the numbers
 * read 0, isSelected reads false and objects read null until set.
 */
package com.tx.app.txapp.bean;

import java.util.List;

public class MatchData {
    private String content;
    private boolean isSelected;
    private String selectedContent;
    private ServerNameBean selectServerName;
    private long time;
    private int layoutType;
    private int position;
    /**
     * Stored and returned by reference, so changes made through the setter's argument or the
     * getter's result show up here.
     */
    private List<MatchResultItem> resultList;

    public void setResultList(List<MatchResultItem> resultList) {
        this.resultList = resultList;
    }

    public List<MatchResultItem> getResultList() {
        return resultList;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public void setLayoutType(int layoutType) {

        this.layoutType = layoutType;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setSelectServerName(ServerNameBean selectServerName) {
        this.selectServerName = selectServerName;
    }

    public ServerNameBean getSelectServerName() {
        return selectServerName;
    }

    public void setSelectedContent(String selectedContent) {
        this.selectedContent = selectedContent;
    }

    public String getSelectedContent() {
        return selectedContent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
