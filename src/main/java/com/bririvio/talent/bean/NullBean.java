/*
 * A BaseBean subtype with no fields of its own. Each of its three conversion overrides returns
 * null, so it carries no data.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class NullBean extends BaseBean<NullBean> {
    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public NullBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public NullBean values2Bean(ContentValues values) {
        return null;
    }
}
