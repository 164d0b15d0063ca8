/*
 * Holds one calendar day as a string, with no date parsing.
 */
package com.dalbenix.smartkeyphone.bean;

public class SignCalendar {
    private String day;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

}
