package com.tx.app.txapp.bean;

import java.util.List;

public class ExtendUserInfo {
    private List<ExtendItem> title;

    public List<ExtendItem> getTitle() {
        return title;
    }
}
