/*
 * Runs one API entry received from TestInterfaceActivity and shows the result: the title, the
 * address text, the parameters as query text, and then the raw response body or an error message.
 * initData does all the work, sending the post as soon as the views are filled; setListener and
 * onClick have nothing to handle.
 */
package com.bririvio.talent.test.interface_;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.util.SimpleAsyncHttpResponseHandler;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

/**
 * 用于测试单个接口
 */

public class TestInterfaceSingleActivity extends TalentBaseActivity{
	private TextView tvName, tvAddress, tvParam, tvResult;
	private TestInterfaceBean data;
	private static final String TAG = "** TestInterfaceSingleActivity ** ";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_test_interface_single);
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		tvName = (TextView) findViewById(R.id.tvName);
		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvParam = (TextView) findViewById(R.id.tvParam);
		tvResult = (TextView) findViewById(R.id.tvResult);
	}

	@Override
	protected void initData() {
		data = (TestInterfaceBean) getIntent().getSerializableExtra("data");
		tvName.setText(data.getTitle());
		// Every occurrence of "/index.php?" is removed from the address text before it is
		// displayed.
		tvAddress.setText(data.getContent().replace("/index.php?", ""));
		RequestParams requestParams = data.getRequestParams();
		// With no stored parameters, an empty RequestParams is created so the put below and the
		// post still have an object to use.
		if(requestParams == null){
			tvParam.setText("无");
			requestParams = new RequestParams();
		}else{
			// An empty base URL makes getUrlWithQueryString return only the text built from the
			// parameters.
			tvParam.setText(AsyncHttpClient.getUrlWithQueryString("", requestParams));
		}
		tvResult.setText("稍等。。。");
		// Added after tvParam is filled, so "ds" is posted but not shown in the parameter text.
		requestParams.put("ds", "dfasfdsa");
		asyncHttpClient.post(data.getNIAddress(), requestParams,new SimpleAsyncHttpResponseHandler(mContext) {
			
			@Override
			public void returnDataError() { 
			}
			
			@Override
			public void success(String json) {
				LogUtil.e(TAG+"success json = "+json);
				tvResult.setText(json);
				
			}
			
			@Override
			public void failure(Throwable error, String content) { 
				tvResult.setText("数据请求错误");
			}
		});
	}

	@Override
	protected void setListener() { 

	}

	@Override
	public void onClick(View v) { 

	}

}
