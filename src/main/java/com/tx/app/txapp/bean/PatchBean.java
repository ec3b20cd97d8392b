/*
 * Holds two version strings, handlepatchversion and patchversion, as plain fields; both stay null
 * until their setters run, and nothing here compares or parses them.
 */
package com.tx.app.txapp.bean;

public class PatchBean {

    private String handlepatchversion;

    /**
     * 补丁版本号
     */
    private String patchversion;

    public void setHandlepatchversion(String handlepatchversion) {
        this.handlepatchversion = handlepatchversion;
    }

    public String getHandlepatchversion() {
        return handlepatchversion;
    }

    public void setPatchversion(String patchversion) {
        this.patchversion = patchversion;
    }

    public String getPatchversion() {
        return patchversion;
    }
}
