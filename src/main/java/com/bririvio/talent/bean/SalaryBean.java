/*
 * Holds ten salary-related String values in two groups of five: low, midlow, mid, midhigth and
 * higth, and then y1 through y5. Each has a plain getter and setter, and toString prints all ten
 * in declaration order. Nothing here compares, orders or parses them, so any numeric use is left
 * to the code that reads them.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 薪资
 */

public class SalaryBean extends BaseBean<SalaryBean> {

    /**
     * Accessor names follow these field names exactly (getMidhigth, setHigth and so on), so
     * callers must use the same spellings.
     */
    private String low;
    private String midlow;
    private String mid;
    private String midhigth;
    private String higth;


    /**
     * y1 to y5 form a separate set from the five fields above. No code here links the two groups,
     * so setting one never changes the other.
     */
    private String y1;
    private String y2;
    private String y3;
    private String y4;
    private String y5;

    public String getLow() {
        return low;
    }

    public void setLow(String low) {
        this.low = low;
    }

    public String getMidlow() {
        return midlow;
    }

    public void setMidlow(String midlow) {
        this.midlow = midlow;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMidhigth() {
        return midhigth;
    }

    public void setMidhigth(String midhigth) {
        this.midhigth = midhigth;
    }

    public String getHigth() {
        return higth;
    }

    public void setHigth(String higth) {
        this.higth = higth;
    }

    public String getY1() {
        return y1;
    }

    public void setY1(String y1) {
        this.y1 = y1;
    }

    public String getY2() {
        return y2;
    }

    public void setY2(String y2) {
        this.y2 = y2;
    }

    public String getY3() {
        return y3;
    }

    public void setY3(String y3) {
        this.y3 = y3;
    }

    public String getY4() {
        return y4;
    }

    public void setY4(String y4) {
        this.y4 = y4;
    }

    public String getY5() {
        return y5;
    }

    public void setY5(String y5) {
        this.y5 = y5;
    }

    @Override
    public String toString() {
        return "SalaryBean{" +
                "low='" + low + '\'' +
                ", midlow='" + midlow + '\'' +
                ", mid='" + mid + '\'' +
                ", midhigth='" + midhigth + '\'' +
                ", higth='" + higth + '\'' +
                ", y1='" + y1 + '\'' +
                ", y2='" + y2 + '\'' +
                ", y3='" + y3 + '\'' +
                ", y4='" + y4 + '\'' +
                ", y5='" + y5 + '\'' +
                '}';
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public SalaryBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public SalaryBean values2Bean(ContentValues values) {
        return null;
    }
}
