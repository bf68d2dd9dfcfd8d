/*
 * Lists API entries from TestInterfaceData and lets a tester check them in one of two modes chosen
 * by a radio group. In single mode (isOne true), tapping a row opens TestInterfaceSingleActivity
 * with that row's TestInterfaceBean. In batch mode, the test button posts every row at once, and
 * each row's state is updated as its response arrives. The adapter draws rows from the same datas
 * list, so every state change is followed by notifyDataSetChanged. testNum, shared by all the
 * asynchronous callbacks, decides when the button may be used again.
 */
package com.bririvio.talent.test.interface_;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

/**
 * 用于测试接口
 */

public class TestInterfaceActivity extends TalentBaseActivity{

	private ListView lvInterfaces;
	private Button btnTest;
	private ArrayList<TestInterfaceBean> datas;
	private TestInterfaceAdapter adapter;
	private static final String TAG = "** TestInterfaceActivity ** ";
	private RadioGroup rgSelect;
	private RadioButton rbOne;
	private boolean isOne;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_test_interface); 
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		lvInterfaces = (ListView) findViewById(R.id.lvInterfaces);
		btnTest = (Button) findViewById(R.id.btnTest);
		rgSelect = (RadioGroup) findViewById(R.id.rgSelect);
		rbOne = (RadioButton) findViewById(R.id.rbOne);
	}

	@Override
	protected void initData() {
		datas = TestInterfaceData.getData();
		adapter = new TestInterfaceAdapter(TestInterfaceActivity.this, datas);
		lvInterfaces.setAdapter(adapter);
		btnTest.setVisibility(View.GONE);
		rbOne.setChecked(true);
		// isOne is set directly to match the radio button checked on the line above, rather than
		// being left to the change listener.
		isOne = true;
	}

	@Override
	protected void setListener() {
		rgSelect.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() { 
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) { 
				switch (checkedId) {
				case R.id.rbOne:
					btnTest.setVisibility(View.GONE);
					isOne = true;
					break;
				case R.id.rbMany:
					btnTest.setVisibility(View.VISIBLE);
					isOne = false;
					break;
				default:
					break;
				}
			}
		});
		
		lvInterfaces.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) { 
				// The bean is passed as a Serializable extra under the key "data", the same key
				// TestInterfaceSingleActivity reads, so both sides must change together.
				if(isOne){
					lvInterfaces.setClickable(true);
					startActivity(new Intent(mContext, TestInterfaceSingleActivity.class)
					.putExtra("data", datas.get(position)));
				}else{
					lvInterfaces.setClickable(false);
					ToastAlone.show(mContext, "多接口测试，直接修改listview");
				} 
			}
		});
	}
	private int testNum;// 实现测试用 有多少条数据就测试多少次
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTest:
			// The button is disabled before any request is sent, so a second tap cannot start a
			// new batch while testNum is still counting the current one.
			btnTest.setClickable(false);
			for(int ii = 0; ii < datas.size(); ii++){
				TestInterfaceBean bean = datas.get(ii);
				// 1: 测试中
				bean.setState(1);
				datas.set(ii, bean);
			}
			adapter.notifyDataSetChanged();
			for(int ii = 0; ii < datas.size(); ii++){ 
				// j is a final copy of the loop index so each anonymous handler updates its own
				// row; responses can come back in any order, so rows change state independently.
				final int j = ii;
				asyncHttpClient.post(datas.get(j).getNIAddress(), datas.get(j).getRequestParams(), new AsyncHttpResponseHandler(){
				    
					@Override
					public void onSuccess(String content) {
						TestInterfaceBean bean = datas.get(j);
						// 2: 请求成功
						bean.setState(2);
						LogUtil.v(TAG+"success 接口 -"+datas.get(j).getTitle()+"- 测试成功");
						datas.set(j, bean);
						adapter.notifyDataSetChanged();
					}
					@Override
					public void onFailure(Throwable error, String content) {
						super.onFailure(error, content);
						TestInterfaceBean bean = datas.get(j);
						// 3: 请求失败
						bean.setState(3);
						LogUtil.e(TAG+"failure 接口 -"+datas.get(j).getTitle()+"- 测试失败");
						datas.set(j, bean);
						adapter.notifyDataSetChanged(); 
					}

					@Override
					public void onFinish() {
						// onFinish follows either onSuccess or onFailure, so testNum counts
						// completed requests whatever the outcome. With 5 rows, the first four
						// calls leave the button disabled; the fifth makes testNum equal 5, resets
						// it to 0 and re-enables the button for the next batch.
						testNum++;
						btnTest.setClickable(false);
						if(testNum == datas.size()){
							testNum = 0;
							btnTest.setClickable(true);
						}
					}
				});
			}
			break;

		default:
			break;
		}
	}
}
