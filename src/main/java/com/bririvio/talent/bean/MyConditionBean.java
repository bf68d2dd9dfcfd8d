/*
 * Gathers one résumé's parts into a single object: two plain strings (self_comment, video_url)
 * plus an IntentionBean, a ProfileBean and lists of WorkExperienceBean and EducationBean. Each
 * setter stores the reference it is given, and each getter returns that same reference. A list
 * obtained from getWorkexperience or getEducation is therefore the one held here, and changes made
 * through it show up in this bean. toString joins every field, using each nested bean's own
 * toString and the ArrayList's element-by-element form.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

public class MyConditionBean extends BaseBean<MyConditionBean> {
    private  String self_comment;

    public String getSelf_comment() {
        return self_comment;
    }

    public void setSelf_comment(String self_comment) {
        this.self_comment = self_comment;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    private String video_url;
    /**
     * These four fields have package-private access, so other classes in com.bririvio.talent.bean
     * can read them directly as well as through the getters. All of them stay null until set.
     */
    IntentionBean intension;
    ProfileBean profile;
    ArrayList<WorkExperienceBean> workexperience;
    ArrayList<EducationBean> education;

    public IntentionBean getIntension() {
        return intension;
    }

    public void setIntension(IntentionBean intension) {
        this.intension = intension;
    }

    public ProfileBean getProfile() {
        return profile;
    }

    public void setProfile(ProfileBean profile) {
        this.profile = profile;
    }

    public ArrayList<WorkExperienceBean> getWorkexperience() {
        return workexperience;
    }

    public void setWorkexperience(ArrayList<WorkExperienceBean> workexperience) {
        this.workexperience = workexperience;
    }

    public ArrayList<EducationBean> getEducation() {
        return education;
    }

    public void setEducation(ArrayList<EducationBean> education) {
        this.education = education;
    }

    @Override
    public String toString() {
        return "MyConditionBean [self_comment=" + self_comment + ", video_url=" + video_url + ", intension="
                + intension + ", profile=" + profile + ", workexperience=" + workexperience + ", education="
                + education + "]";
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public MyConditionBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public MyConditionBean values2Bean(ContentValues values) {
        return null;
    }
}
