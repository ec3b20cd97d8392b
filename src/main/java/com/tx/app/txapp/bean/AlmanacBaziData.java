package com.tx.app.txapp.bean;

import java.io.Serializable;

public class AlmanacBaziData implements Serializable {

    private int year;
    private int month;
    private int day;
    private String yearGanZhi;
    private String monthGanZhi;
    private String dayGanZhi;
    private String hourGanzhi;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getYearGanZhi() {
        return yearGanZhi;
    }

    public void setYearGanZhi(String yearGanZhi) {
        this.yearGanZhi = yearGanZhi;
    }

    public String getMonthGanZhi() {
        return monthGanZhi;
    }

    public void setMonthGanZhi(String monthGanZhi) {
        this.monthGanZhi = monthGanZhi;
    }

    public String getDayGanZhi() {
        return dayGanZhi;
    }

    public void setDayGanZhi(String dayGanZhi) {
        this.dayGanZhi = dayGanZhi;
    }

    public String getHourGanzhi() {
        return hourGanzhi;
    }

    public void setHourGanzhi(String hourGanzhi) {
        this.hourGanzhi = hourGanzhi;
    }
}
