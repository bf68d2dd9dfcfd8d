/*
 * Pairs a result string with a workid, each with a plain getter and setter, and toString prints
 * both. Both values are stored as given, with no check that either is non-null or that they agree
 * with each other. Its three conversion overrides return null.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 工作经历的结果及workid
 */

public class WorkIdBean extends BaseBean<WorkIdBean> {
    private String result;
    private String workid;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    @Override
    public String toString() {
        return "WorkIdBean{" +
                "result='" + result + '\'' +
                ", workid='" + workid + '\'' +
                '}';
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public WorkIdBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public WorkIdBean values2Bean(ContentValues values) {
        return null;
    }
}
