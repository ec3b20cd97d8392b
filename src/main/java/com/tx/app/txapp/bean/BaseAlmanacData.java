/*
 * Serializable pair of an AlmanacData object and an int updateType, which reads 0 until set.
 * Serializing it also writes almanacData, which must then be serializable itself.
 */
package com.tx.app.txapp.bean;

import java.io.Serializable;

public class BaseAlmanacData implements Serializable {

    private static final long serialVersionUID = 8955283204572009547L;
    private AlmanacData almanacData;
    private int updateType;

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setAlmanacData(AlmanacData almanacData) {
        this.almanacData = almanacData;
    }

    public AlmanacData getAlmanacData() {
        return almanacData;
    }
}
