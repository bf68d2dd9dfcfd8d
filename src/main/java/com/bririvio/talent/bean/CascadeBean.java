/*
 * Holds one node of a cascading choice list: id, parent id, code, display name, value and sort
 * number as strings, plus child nodes and a selection flag. SingleChoiceAdapter shows Di_Name and
 * treats a node with a non-empty Di_list as one that opens another level. For the other nodes it
 * matches Di_value against the stored single choice.
 */
package com.bririvio.talent.bean;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * 联动数据
 */
public class CascadeBean extends BaseBean<CascadeBean> {

	
	private String Di_id;
	private String Di_Pid;
	private String Di_Code;
	private String Di_Name;
	private String Di_value;
	private String Di_SortNum;
	/**
	 * Child nodes of the same type; when null or empty, SingleChoiceAdapter shows the node with a
	 * selection dot instead of an arrow.
	 */
	private ArrayList<CascadeBean> Di_list;
	/**
	 * Selection state kept on the bean; SingleChoiceAdapter reads the stored preference instead of
	 * this flag.
	 */
	private boolean isSelect;
	
	
	public ArrayList<CascadeBean> getDi_list() {
		return Di_list;
	}

	public void setDi_list(ArrayList<CascadeBean> di_list) {
		Di_list = di_list;
	}

	public String getDi_id() {
		return Di_id;
	}

	public void setDi_id(String di_id) {
		Di_id = di_id;
	}

	public String getDi_Pid() {
		return Di_Pid;
	}

	public void setDi_Pid(String di_Pid) {
		Di_Pid = di_Pid;
	}

	public String getDi_Code() {
		return Di_Code;
	}

	public void setDi_Code(String di_Code) {
		Di_Code = di_Code;
	}

	public String getDi_Name() {
		return Di_Name;
	}

	public void setDi_Name(String di_Name) {
		Di_Name = di_Name;
	}

	public String getDi_value() {
		return Di_value;
	}

	public void setDi_value(String di_value) {
		Di_value = di_value;
	}

	public String getDi_SortNum() {
		return Di_SortNum;
	}

	public void setDi_SortNum(String di_SortNum) {
		Di_SortNum = di_SortNum;
	}

	
	public boolean isSelect() {
		return isSelect;
	}

	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}

	@Override
	public String toString() {
		// Di_list is printed with the list's own toString, so each child node prints its full
		// contents in turn.
		return "CascadeBean{" +
				"Di_id='" + Di_id + '\'' +
				", Di_Pid='" + Di_Pid + '\'' +
				", Di_Code='" + Di_Code + '\'' +
				", Di_Name='" + Di_Name + '\'' +
				", Di_value='" + Di_value + '\'' +
				", Di_SortNum='" + Di_SortNum + '\'' +
				", Di_list=" + Di_list +
				", isSelect=" + isSelect +
				'}';
	}

	@Override
	public CascadeBean cursorToBean(Cursor cursor) {
		return null;
	}

	@Override
	public ContentValues beanToValues() {
		return null;
	}

	@Override
	public CascadeBean values2Bean(ContentValues values) {
		return null;
	}

}
