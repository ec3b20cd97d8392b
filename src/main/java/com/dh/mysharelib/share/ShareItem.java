/*
 * Holds one share option's display name and drawable resource id, which ShareDialog builds and
 * binds to grid cells.
 */
package com.dh.mysharelib.share;

public class ShareItem {
    private String name;
    private int icon;


    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
