/*
 * Holds id, buy_name, buy_birthday, buy_gender, is_no_edit and a user_spread object as plain
 * fields; setters store values without checks, so the ints read 0 and the strings and object read
 * null until set.
 */
package com.tx.app.txapp.bean;

public class UserTemp {

    private int id;
    private String buy_name;
    /**
     * buy_birthday is an int, not a date type; it holds whatever number the caller stores, and
     * nothing here converts it.
     */
    private int buy_birthday;
    private int buy_gender;
    private int is_no_edit;
    private UserSpreadBean user_spread;

    public void setIs_no_edit(int is_no_edit) {
        this.is_no_edit = is_no_edit;
    }

    public int getIs_no_edit() {
        return is_no_edit;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }


    public String getBuy_name() {
        return buy_name;
    }

    public void setBuy_name(String buy_name) {
        this.buy_name = buy_name;
    }

    public int getBuy_birthday() {
        return buy_birthday;
    }

    public void setBuy_birthday(int buy_birthday) {
        this.buy_birthday = buy_birthday;
    }

    public int getBuy_gender() {
        return buy_gender;
    }

    public void setBuy_gender(int buy_gender) {
        this.buy_gender = buy_gender;
    }

    public UserSpreadBean getUser_spread() {
        return user_spread;
    }

    public void setUser_spread(UserSpreadBean user_spread) {
        this.user_spread = user_spread;
    }
}
