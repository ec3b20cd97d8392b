/*
 * Flat Serializable holder of five strings: tgName and tgValue, dzName and dzValue, plus tvText.
 * All are null until set, and it has no reference to the Pengzu beans in AlmanacLocalData.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;

public class AlmanacPengzuData implements Serializable {
    /**
     * Changing this id makes copies serialized earlier fail to read with InvalidClassException.
     */
    private static final long serialVersionUID = -3060075541519959046L;
    private String tgName;
    private String dzName;
    private String tgValue;
    private String dzValue;
    private String tvText;

    public String getTvText() {
        return this.tvText;
    }

    public void setTvText(String tvText) {
        this.tvText = tvText;
    }

    public String getTgName() {
        return this.tgName;
    }

    public void setTgName(String tgName) {
        this.tgName = tgName;
    }

    public String getTgValue() {
        return this.tgValue;
    }

    public void setTgValue(String tgValue) {
        this.tgValue = tgValue;
    }

    public String getDzName() {
        return this.dzName;
    }

    public void setDzName(String dzName) {
        this.dzName = dzName;
    }

    public String getDzValue() {
        return this.dzValue;
    }

    public void setDzValue(String dzValue) {
        this.dzValue = dzValue;
    }


}
