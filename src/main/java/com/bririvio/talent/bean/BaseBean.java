/*
 * Common base for the data beans: it makes them Serializable and turns any subclass into JSON with
 * Gson, which writes the runtime class's fields. It also declares Cursor and ContentValues
 * conversions that each subclass implements.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 封装的bean
 */
public abstract class BaseBean <T> implements Serializable{
    private static final long serialVersionUID = -1L;

    // bean转json
    public String toJSON(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    // 游标 --> bean
    public abstract T cursorToBean(Cursor cursor);
    // bean --> values
    public abstract ContentValues beanToValues();
    // values --> bean
    public abstract T values2Bean(ContentValues values);

    @Override
    public String toString() {
        return "BaseBean";
    }
    
}
