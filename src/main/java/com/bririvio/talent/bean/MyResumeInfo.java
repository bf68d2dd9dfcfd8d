/*
 * Holds three counts as strings (total, hr_num and looked_num). Each is read and written through a
 * plain getter and setter, and toString prints all three on one bracketed line.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class MyResumeInfo extends BaseBean<MyResumeInfo> {
    /**
     * The counts are kept as String, not numbers, so no parsing or range check happens here. A
     * caller doing arithmetic must parse them and handle null or non-numeric text.
     */
    private  String total;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getHr_num() {
        return hr_num;
    }

    public void setHr_num(String hr_num) {
        this.hr_num = hr_num;
    }

    public String getLooked_num() {
        return looked_num;
    }

    public void setLooked_num(String looked_num) {
        this.looked_num = looked_num;
    }

    private String hr_num;
    private  String looked_num;

    @Override
    public String toString() {
        return "MyResumeInfo [total=" + total + ", hr_num=" + hr_num + ", looked_num=" + looked_num + "]";
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public MyResumeInfo cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public MyResumeInfo values2Bean(ContentValues values) {
        return null;
    }
}
