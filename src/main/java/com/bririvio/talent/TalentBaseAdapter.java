/*
 * Shared base for the list adapters. It holds the context, one LayoutInflater made from it and the
 * data list, and it answers count, item and id from that list, so subclasses only build rows. A
 * list given to the constructor or setDatas is used directly, and addDatas appends into it.
 */
package com.bririvio.talent;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * @desc adapter的父类，子类只实现getView
 */
public abstract class TalentBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * 调用者的列表本身，不做拷贝：调用者改了列表后只需notifyDataSetChanged
	 */
	protected ArrayList<T> datas;

	public TalentBaseAdapter(Context context) {
		this(context, null);
	}

	public TalentBaseAdapter(Context context, ArrayList<T> datas) {
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.datas = datas;
	}

	public void setDatas(ArrayList<T> datas) {
		this.datas = datas;
		notifyDataSetChanged();
	}

	/**
	 * 追加到上次setDatas的同一个列表里，调用者按自己列表的大小翻页
	 */
	public void addDatas(ArrayList<T> more) {
		// The list must already be set, by the constructor or by setDatas, before more rows are
		// appended.
		datas.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, which the one-argument constructor leaves until setDatas is called, counts
		// as empty, so the list view shows no rows.
		return datas == null ? 0 : datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id changes whenever rows are inserted or
		// removed ahead of it.
		return position;
	}
}
