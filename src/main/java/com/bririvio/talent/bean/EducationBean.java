/*
 * Holds one education entry as strings: school, start and end times, major, degree and an overseas
 * flag. Major, degree and the overseas flag each pair a stored value with a ...show field holding
 * the text to display. eduid identifies the entry, the same id EduIdBean carries.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 教育经历集合
 */
public class EducationBean extends BaseBean<EducationBean> {
	
	private String eduid;                     //eduid	          记录id
	private String school;                    //school	      学校
	/**
	 * Start and end times are kept as raw strings; no format is checked here.
	 */
	private String starttime;                 //starttime	      开始时间
	private String endtime;                   //endtime	      结束时间
	private String profession;                //profession	   专业
	private String professionshow;            //professionshow 专业id对应的名称   
	private String degree;                    //degree	      学历
	private String degreeshow;                //degreeshow      学历id对应的名称
   
	/**
	 * isoverseas holds the value and isoverseasshow its display text. The setters keep no link
	 * between the two, so both must be set together.
	 */
	private String isoverseas;                 //海外经历
	private String isoverseasshow;             //是否是海外经历描述
	



	/**
	 * Accessors store and return values unchanged, null included, with no checks.
	 */
	public String getIsoverseas() {
		return isoverseas;
	}
	public void setIsoverseas(String isoverseas) {
		this.isoverseas = isoverseas;
	}
	public String getIsoverseasshow() {
		return isoverseasshow;
	}
	public void setIsoverseasshow(String isoverseasshow) {
		this.isoverseasshow = isoverseasshow;
	}
	public String getEduid() {
		return eduid;
	}
	public void setEduid(String eduid) {
		this.eduid = eduid;
	}
	public String getSchool() {
		return school;
	}
	public void setSchool(String school) {
		this.school = school;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	public String getProfession() {
		return profession;
	}
	public void setProfession(String profession) {
		this.profession = profession;
	}
	public String getProfessionshow() {
		return professionshow;
	}
	public void setProfessionshow(String professionshow) {
		this.professionshow = professionshow;
	}
	public String getDegree() {
		return degree;
	}
	public void setDegree(String degree) {
		this.degree = degree;
	}
	public String getDegreeshow() {
		return degreeshow;
	}
	public void setDegreeshow(String degreeshow) {
		this.degreeshow = degreeshow;
	}
	
	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public EducationBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public EducationBean values2Bean(ContentValues values) {
		return null;
	}
	@Override
	public String toString() {
		// Prints all ten fields in declaration order.
		return "EducationBean{" +
				"eduid='" + eduid + '\'' +
				", school='" + school + '\'' +
				", starttime='" + starttime + '\'' +
				", endtime='" + endtime + '\'' +
				", profession='" + profession + '\'' +
				", professionshow='" + professionshow + '\'' +
				", degree='" + degree + '\'' +
				", degreeshow='" + degreeshow + '\'' +
				", isoverseas='" + isoverseas + '\'' +
				", isoverseasshow='" + isoverseasshow + '\'' +
				'}';
	}
}
