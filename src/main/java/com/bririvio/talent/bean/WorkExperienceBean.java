/*
 * Holds one work-history entry as sixteen String fields, each with a plain getter and setter, and
 * toString prints them all in declaration order. Five fields (industry, property, sclae, position
 * and salary) each sit beside a same-named field ending in show. The two fields in each pair are
 * set independently, so nothing keeps them consistent. MyConditionBean keeps an ArrayList of these
 * entries.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

public class WorkExperienceBean extends BaseBean<WorkExperienceBean> {

    /**
     * Nothing in this class assigns workid, so a newly built entry has a null workid until
     * setWorkid is called. WorkIdBean carries a field of the same name.
     */
    private String workid;
    private String company;
    /**
     * Both times are plain Strings with no parsing and no check that starttime comes before
     * endtime. An end before a start, or an empty end, is stored as given.
     */
    private String starttime;
    private String endtime;
    private String industry;
    private String industryshow;
    private String property;
    private String propertyshow;
    private String sclae;
    private String sclaeshow;
    private String department;
    private String position;
    private String positionshow;
    /**
     * salary and salaryshow are text, not numbers, so no range or unit handling is applied here.
     */
    private String salary;
    private String salaryshow;
    /**
     * No length limit is applied. A long description is stored and printed in full by toString.
     */
    private String description;

    public String getWorkid() {
        return workid;
    }

    public void setWorkid(String workid) {
        this.workid = workid;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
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

    public String getSclae() {
        return sclae;
    }

    public void setSclae(String sclae) {
        this.sclae = sclae;
    }

    public String getSclaeshow() {
        return sclaeshow;
    }

    public void setSclaeshow(String sclaeshow) {
        this.sclaeshow = sclaeshow;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Each value is quoted, so null shows as 'null' and an empty string as ''. This keeps the two
     * cases apart in logs.
     */
    @Override
    public String toString() {
        return "WorkExperienceBean{" +
                "workid='" + workid + '\'' +
                ", company='" + company + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", industry='" + industry + '\'' +
                ", industryshow='" + industryshow + '\'' +
                ", property='" + property + '\'' +
                ", propertyshow='" + propertyshow + '\'' +
                ", sclae='" + sclae + '\'' +
                ", sclaeshow='" + sclaeshow + '\'' +
                ", department='" + department + '\'' +
                ", position='" + position + '\'' +
                ", positionshow='" + positionshow + '\'' +
                ", salary='" + salary + '\'' +
                ", salaryshow='" + salaryshow + '\'' +
                ", description='" + description + '\'' +
                '}';
    }

    @Override
    public ContentValues beanToValues() {
        return null;
    }

    @Override
    public WorkExperienceBean cursorToBean(Cursor cursor) {
        return null;
    }

    @Override
    public WorkExperienceBean values2Bean(ContentValues values) {
        return null;
    }
}
