/*
 * Binds each TestInterfaceBean to a list row: a colour swatch for its test state, its row number,
 * its title and its address text. Rows are recycled through a ViewHolder stored in the view's tag,
 * so findViewById runs only when a row is first inflated.
 */
package com.bririvio.talent.test.interface_;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseAdapter;

import java.util.ArrayList;

/**
 * 接口测试列表Adapter：名称、地址和测试状态
 */
class TestInterfaceAdapter extends TalentBaseAdapter<TestInterfaceBean> {

	/**
	 * 状态颜色：0 未测试 灰，1 测试中 黄，2 成功 绿，3 失败 红
	 */
	private static final int[] STATE_COLORS = {0xFFCCCCCC, 0xFFFFC107, 0xFF4CAF50, 0xFFF44336};

	TestInterfaceAdapter(Context context, ArrayList<TestInterfaceBean> data) {
		super(context, data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Inflating with a null parent means the list does not supply layout parameters to the
			// row's root.
			convertView = mInflater.inflate(R.layout.lv_item_test_interface, null);
			viewHolder = new ViewHolder();
			viewHolder.imavFlag = (ImageView) convertView.findViewById(R.id.imavFlag);
			viewHolder.tvNum = (TextView) convertView.findViewById(R.id.tvNum);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tvAddress);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// getState() indexes STATE_COLORS directly, so it must be 0 to 3; state 2 picks the third
		// colour, and any other value throws ArrayIndexOutOfBoundsException.
		viewHolder.imavFlag.setBackgroundColor(STATE_COLORS[getItem(position).getState()]);
		// Positions are 0-based, so the first row shows 1.
		viewHolder.tvNum.setText(String.valueOf(position + 1));
		viewHolder.tvName.setText(getItem(position).getTitle());
		viewHolder.tvAddress.setText(getItem(position).getContent());
		return convertView;
	}

	class ViewHolder {
		ImageView imavFlag;
		TextView tvNum;
		TextView tvName;
		TextView tvAddress;
	}

}
