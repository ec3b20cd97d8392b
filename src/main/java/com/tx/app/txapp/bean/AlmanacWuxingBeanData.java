/*
 * Serializable flat holder of six strings: wuxingTG, wuxingTG1, wuxingDZ, wuxingDZ1, explain and
 * nayin. It only stores and returns them, and each is null until set.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;

public class AlmanacWuxingBeanData implements Serializable{
    /**
     * 五行bean
     */
    private static final long serialVersionUID = 4566840006230595916L;

    private String wuxingTG;
    /**
     * A separate field beside wuxingTG, so setting one never changes the other. The same holds for
     * wuxingDZ1 beside wuxingDZ.
     */
    private String wuxingTG1;
    private String wuxingDZ;
    private String wuxingDZ1;
    private String explain;
    private String nayin;

    public String getNayin() {
        return this.nayin;
    }

    public void setNayin(String nayin) {
        this.nayin = nayin;
    }

    public String getWuxingTG() {
        return this.wuxingTG;
    }

    public void setWuxingTG(String wuxingTG) {
        this.wuxingTG = wuxingTG;
    }

    public String getWuxingTG1() {
        return this.wuxingTG1;
    }

    public void setWuxingTG1(String wuxingTG1) {
        this.wuxingTG1 = wuxingTG1;
    }

    public String getWuxingDZ() {
        return this.wuxingDZ;
    }

    public void setWuxingDZ(String wuxingDZ) {
        this.wuxingDZ = wuxingDZ;
    }

    public String getWuxingDZ1() {
        return this.wuxingDZ1;
    }

    public void setWuxingDZ1(String wuxingDZ1) {
        this.wuxingDZ1 = wuxingDZ1;
    }

    public String getExplain() {
        return this.explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
