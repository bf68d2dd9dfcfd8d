/*
 * Holds seventeen String fields of a basic profile, each with a plain getter and setter, and
 * toString prints them all in declaration order. Five fields have a same-named companion ending in
 * show: jobtime, livecity, married, idtype and location. Each pair is stored and set
 * independently, so nothing here keeps the two in step. isNull is the only method with logic, and
 * it judges the whole profile by the name field alone.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 基本资料交互bean对象
 */

public class ProfileBean extends BaseBean<ProfileBean> {
    /**
     * This is the only field isNull looks at; every other field is ignored when deciding whether
     * the profile is empty.
     */
    private String nanme;
    private String sex;
    private String birthday;
    private String jobtime;
    private String jobtimeshow;


    public String getJobtimeshow() {
        return jobtimeshow;
    }

    public void setJobtimeshow(String jobtimeshow) {
        this.jobtimeshow = jobtimeshow;
    }

    private String livecity;
    private String livecityshow;
    private String married;
    private String marriedshow;
    private String idtype;
    private String idtypeshow;
    private String idnumber;
    private String mobile;
    private String hometel;
    private String worktel;
    private String location;

    public String getLocationshow() {
        return locationshow;
    }

    public void setLocationshow(String locationshow) {
        this.locationshow = locationshow;
    }

    /**
     * Declared after its accessors, which Java allows. toString lists it last, right after
     * location.
     */
    private String locationshow;

    public String getNanme() {
        return nanme;
    }

    public void setNanme(String nanme) {
        this.nanme = nanme;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getJobtime() {
        return jobtime;
    }

    public void setJobtime(String jobtime) {
        this.jobtime = jobtime;
    }

    public String getLivecity() {
        return livecity;
    }

    public void setLivecity(String livecity) {
        this.livecity = livecity;
    }

    public String getLivecityshow() {
        return livecityshow;
    }

    public void setLivecityshow(String livecityshow) {
        this.livecityshow = livecityshow;
    }

    public String getMarried() {
        return married;
    }

    public void setMarried(String married) {
        this.married = married;
    }

    public String getMarriedshow() {
        return marriedshow;
    }

    public void setMarriedshow(String marriedshow) {
        this.marriedshow = marriedshow;
    }

    public String getIdtype() {
        return idtype;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public String getIdtypeshow() {
        return idtypeshow;
    }

    public void setIdtypeshow(String idtypeshow) {
        this.idtypeshow = idtypeshow;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHometel() {
        return hometel;
    }

    public void setHometel(String hometel) {
        this.hometel = hometel;
    }

    public String getWorktel() {
        return worktel;
    }

    public void setWorktel(String worktel) {
        this.worktel = worktel;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public ProfileBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public ProfileBean values2Bean(ContentValues values) {
        return null;
    }

    /**
     * Each value is wrapped in single quotes, so a null field prints as 'null' and an empty one as
     * ''. This lets a log tell apart the two cases that isNull treats differently.
     */
    @Override
    public String toString() {
        return "ProfileBean{" +
                "nanme='" + nanme + '\'' +
                ", sex='" + sex + '\'' +
                ", birthday='" + birthday + '\'' +
                ", jobtime='" + jobtime + '\'' +
                ", jobtimeshow='" + jobtimeshow + '\'' +
                ", livecity='" + livecity + '\'' +
                ", livecityshow='" + livecityshow + '\'' +
                ", married='" + married + '\'' +
                ", marriedshow='" + marriedshow + '\'' +
                ", idtype='" + idtype + '\'' +
                ", idtypeshow='" + idtypeshow + '\'' +
                ", idnumber='" + idnumber + '\'' +
                ", mobile='" + mobile + '\'' +
                ", hometel='" + hometel + '\'' +
                ", worktel='" + worktel + '\'' +
                ", location='" + location + '\'' +
                ", locationshow='" + locationshow + '\'' +
                '}';
    }

    /**
     * 判断对象内容是否为空（姓名为空字符串）
     */
    public boolean isNull() {
        // Writing "".equals(nanme) instead of nanme.equals("") keeps a null name from throwing,
        // but a null name then yields false. For example, nanme = "" gives true, nanme = null
        // gives false, and nanme = " " gives false because no trimming is done. A profile with an
        // empty name and a filled mobile still counts as empty.
        if ("".equals(nanme)) {
            return true;
        }
        return false;
    }
}
