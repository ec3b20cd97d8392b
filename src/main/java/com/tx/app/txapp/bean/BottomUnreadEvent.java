package com.tx.app.txapp.bean;

public class BottomUnreadEvent {

    private int position;
    private int unread;

    public BottomUnreadEvent(int position, int unread) {
        this.position = position;
        this.unread = unread;
    }

    public int getPosition() {
        return position;
    }

    public int getUnread() {
        return unread;
    }
}
