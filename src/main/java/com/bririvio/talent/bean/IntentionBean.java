/*
 * Holds a job seeker's intention as strings: work nature, place, wanted position, industry, salary
 * and status. Nature, position, industry and salary each pair a value with a ...show display text.
 * isNull treats the bean as unset when property is the empty string.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * 求职意向集合
 */
public class IntentionBean extends BaseBean<IntentionBean> {
	
	private String property;//      工作性质
	private String propertyshow;//  工作性质显示
	/**
	 * place has no display pair, unlike the other choice fields.
	 */
	private String place;//		工作地点
	private String position;//      期望职位
	private String positionshow;//  期望职位显示
	private String industry;//      期望行业
	private String industryshow;//  期望行业显示
	private String salary;//        期望薪资
	private String salaryshow;//    期望薪资显示
	/**
	 * status has no display pair either.
	 */
	private String status;//        求职状态
	
	/**
	 * Accessors store and return values unchanged, null included.
	 */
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
	public String getPlace() {
		return place;
	}
	public void setPlace(String place) {
		this.place = place;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getPositionshow() {
		return positionshow;
	}
	public void setPositionshow(String positionshow) {
		this.positionshow = positionshow;
	}
	public String getIndustry() {
		return industry;
	}
	public void setIndustry(String industry) {
		this.industry = industry;
	}
	public String getIndustryshow() {
		return industryshow;
	}
	public void setIndustryshow(String industryshow) {
		this.industryshow = industryshow;
	}
	public String getSalary() {
		return salary;
	}
	public void setSalary(String salary) {
		this.salary = salary;
	}
	public String getSalaryshow() {
		return salaryshow;
	}
	public void setSalaryshow(String salaryshow) {
		this.salaryshow = salaryshow;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	
	@Override
	public ContentValues beanToValues() {
		return null;
	}
	@Override
	public IntentionBean cursorToBean(Cursor cursor) {
		return null;
	}
	@Override
	public IntentionBean values2Bean(ContentValues values) {
		return null;
	}
	
	@Override
	public String toString() {
		// Prints all ten fields in declaration order.
		return "IntentionBean{" +
				"property='" + property + '\'' +
				", propertyshow='" + propertyshow + '\'' +
				", place='" + place + '\'' +
				", position='" + position + '\'' +
				", positionshow='" + positionshow + '\'' +
				", industry='" + industry + '\'' +
				", industryshow='" + industryshow + '\'' +
				", salary='" + salary + '\'' +
				", salaryshow='" + salaryshow + '\'' +
				", status='" + status + '\'' +
				'}';
	}

	/**
	 * Only property is checked. It returns true for "" and false for null or any other value, so a
	 * bean whose property is null still counts as set.
	 */
	public boolean isNull(){
		return "".equals(property);
	}
}
