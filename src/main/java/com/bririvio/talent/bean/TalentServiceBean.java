/*
 * Declares four private String fields (id, title, sendtime and url) but defines no getters,
 * setters or toString for them. Its three conversion overrides return null.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class TalentServiceBean extends BaseBean<TalentServiceBean> {

    private String id;

    private String title;

    private String sendtime;

    private String url;

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public TalentServiceBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public TalentServiceBean values2Bean(ContentValues values) {
        return null;
    }
}
