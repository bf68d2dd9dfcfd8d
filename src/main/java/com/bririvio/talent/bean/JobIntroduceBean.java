/*
 * Holds a job posting's details as strings: title, posting time, city, experience, head count,
 * work nature, degree, salary and description. Nature, degree and salary each pair a value with a
 * ...show display text. JAndCIntroduceBean nests this bean next to the company profile.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 职位简介
 */
public class JobIntroduceBean extends BaseBean<JobIntroduceBean>{

	private String positionname;// 职位名称
	/**
	 * sendtime is raw text; no date format is checked here.
	 */
	private String sendtime;//     发表时间
	private String city;//        城市
	private String experience;//   经验
	/**
	 * Head count is a string, so it must be parsed before any arithmetic.
	 */
	private String person;//       招聘人数
	private String property;//     工作性质
	/**
	 * Each ...show field is independent of its value field; setting one does not update the other.
	 */
	private String propertyshow;//  是否为兼职或者全职
	private String degree;//       学历
	private String degreeshow;//    学历描述
	private String salary;//       薪水
	private String salaryshow;//    薪水描述
	private String description;//  描述


	/**
	 * Accessors store and return values unchanged, null included.
	 */
	public String getPositionname() {
		return positionname;
	}


	public void setPositionname(String positionname) {
		this.positionname = positionname;
	}


	public String getSendtime() {
		return sendtime;
	}


	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}


	public String getCity() {
		return city;
	}


	public void setCity(String city) {
		this.city = city;
	}


	public String getExperience() {
		return experience;
	}


	public void setExperience(String experience) {
		this.experience = experience;
	}


	public String getPerson() {
		return person;
	}


	public void setPerson(String person) {
		this.person = person;
	}


	public String getProperty() {
		return property;
	}


	public void setProperty(String property) {
		this.property = property;
	}


	public String getPropertyshow() {
		return propertyshow;
	}


	public void setPropertyshow(String propertyshow) {
		this.propertyshow = propertyshow;
	}


	public String getSalaryshow() {
		return salaryshow;
	}


	public void setSalaryshow(String salaryshow) {
		this.salaryshow = salaryshow;
	}


	public String getSalary() {
		return salary;
	}


	public void setSalary(String salary) {
		this.salary = salary;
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


	public String getDescription() {
		return description;
	}


	public void setDescription(String description) {
		this.description = description;
	}


	@Override
	public String toString() {
		// Prints all twelve fields, with salaryshow before salary, following the accessor order
		// rather than the field order.
		return "JobIntroduceBean{" +
				"positionname='" + positionname + '\'' +
				", sendtime='" + sendtime + '\'' +
				", city='" + city + '\'' +
				", experience='" + experience + '\'' +
				", person='" + person + '\'' +
				", property='" + property + '\'' +
				", propertyshow='" + propertyshow + '\'' +
				", salaryshow='" + salaryshow + '\'' +
				", salary='" + salary + '\'' +
				", degree='" + degree + '\'' +
				", degreeshow='" + degreeshow + '\'' +
				", description='" + description + '\'' +
				'}';
	}

	@Override
	public JobIntroduceBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public JobIntroduceBean values2Bean(ContentValues values) {
		return null;
	}
}
