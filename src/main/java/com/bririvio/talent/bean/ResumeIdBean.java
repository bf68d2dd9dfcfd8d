/*
 * Wraps a single résumé identifier, rid, as a String with a getter, setter and toString. No format
 * or emptiness check is applied, so null or any text is stored as given.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 简历ID
 */

public class ResumeIdBean extends BaseBean<ResumeIdBean> {
    private String rid;

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public ResumeIdBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ResumeIdBean values2Bean(ContentValues values) {
        return null;
    }

    @Override
    public String toString() {
        return "ResumeIdBean{" +
                "rid='" + rid + '\'' +
                '}';
    }
}
