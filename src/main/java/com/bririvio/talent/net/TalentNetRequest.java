/*
 * Wraps each server endpoint in one method that posts form parameters asynchronously, decodes the
 * JSON reply with Gson and reports one of three outcomes through HttpRequestCallback. Every method
 * follows the same path: pick the endpoint address, log it with its parameters, post through the
 * one shared AsyncHttpClient, and hand the reply to a SimpleAsyncHttpResponseHandler2 whose
 * success and failure hooks the method fills in. Empty bodies, the literal text null and transport
 * failures become error(). A parsed reply succeeds only if its result code is the string "1" and,
 * for list endpoints, its list is non-empty; otherwise it becomes noData(). The handler also shows
 * and hides an optional loading dialog around each request.
 */
package com.bririvio.talent.net;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.itotem.android.utils.LogUtil;
import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.talent.bean.ADBean;
import com.bririvio.talent.bean.BaseDataBean;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.CheckUpdateBean;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.HotEnterpriseBean;
import com.bririvio.talent.bean.InitUserInfoBean;
import com.bririvio.talent.bean.JAndCIntroduceBean;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.bean.ManagetLetterBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.MyResumeInfo;
import com.bririvio.talent.bean.NewsBean;
import com.bririvio.talent.bean.NullBean;
import com.bririvio.talent.bean.PositionBean;
import com.bririvio.talent.bean.ResumeIdBean;
import com.bririvio.talent.bean.TalentListBean;
import com.bririvio.talent.bean.TalentRecruitMonthBean;
import com.bririvio.talent.bean.WhoSeeResumeBean;
import com.bririvio.talent.bean.WorkIdBean;
import com.bririvio.talent.view.LoadingDialog;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class TalentNetRequest {

	/**
	 * One client per TalentNetRequest instance, shared by every request method, so requests from
	 * the same instance go through the same client settings.
	 */
	private AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	/**
	 * 职位搜索
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_Search(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<JobListBean>> callback) {

		// The endpoint address comes from NI; the caller's parameter map becomes the POST body.
		String url = NI.Job_Api_Search;
		// Adds the stored common id under "userid" to the caller's own map before it is logged and
		// sent, so the logged query shows it and the map still holds the entry if the caller
		// reuses it. Whether an existing "userid" entry is overwritten depends on putParams.
		paramsHashMap.putParams("userid", UserInfoSharedPreferences.getInstance(context).getCommonId());
		// Logging happens before posting, so the address and parameters appear in the log even if
		// the request later fails.
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		// post returns at once. The anonymous handler's success or failure runs later, when the
		// reply arrives. When isShowDialog is true, its constructor has already built the loading
		// dialog.
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				// The raw body is logged before any check, so a reply that fails to parse can
				// still be read in the log.
				printJsonData(TAG, response);
				// An empty body or the four-character text null is reported as error() rather than
				// noData(), so callers treat it like a network failure.
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					// Starting from a fresh bean instead of null means a JsonSyntaxException below
					// leaves a non-null object. The checks that follow then run on that empty
					// bean.
					BaseDataBean<BaseListDataBean<JobListBean>> result = new BaseDataBean<BaseListDataBean<JobListBean>>();

					try {
						// The anonymous TypeToken subclass keeps the full nested generic type at
						// run time, so Gson builds BaseListDataBean<JobListBean> inside the data
						// field instead of a plain map.
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<JobListBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						// Only Gson syntax errors are caught here. The trace is printed and
						// control falls through to the checks with whatever result holds.
						e.printStackTrace();
					}
					// Passes only when the code is "1" and the data holds a non-empty list. For
					// example, code "1" with three jobs reaches result(), while code "1" with zero
					// jobs, or code "0", both end in noData().
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						// Only the inner list wrapper is handed over; the outer envelope with its
						// result code stays here.
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				// Transport failure. The handler drops the Throwable, so only the tag is logged
				// and callers get error() with no cause attached.
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 提交反馈
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Member_Api_Feedback(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<EduIdBean> callback) {

		// Posts to a literal address instead of an NI constant, so values held in NI do not affect
		// where feedback goes.
		String url = "http://app.talent.example:88/index.php?m=system&c=api&a=feedback";
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					// This bean's data field is typed as EduIdBean, a type several write endpoints
					// here reuse for their data field.
					BaseDataBean<EduIdBean> result = new BaseDataBean<EduIdBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<EduIdBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Only the result code decides the outcome; the data field is not checked
					// before it is passed on. Any other code reaches callers as noData(), not
					// error().
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 其他职位列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_OtherPosition(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<JobListBean>> callback) {

		// Same list flow as the job search, but no user id is added, so the caller's map is sent
		// exactly as given.
		String url = NI.Job_Api_OtherPosition;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<JobListBean>> result = new BaseDataBean<BaseListDataBean<JobListBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<JobListBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// An empty list of other positions is reported as noData(), which lets a
					// screen show an empty state that differs from a network error.
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 删除收藏
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_Delecollection(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<EduIdBean> callback) {

		// Removing a collected item only needs the outcome. The EduIdBean data type is reused
		// here, and the payload is handed to result() unchecked.
		String url = NI.Job_Api_Delecollection;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<EduIdBean> result = new BaseDataBean<EduIdBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<EduIdBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Code "1" alone means the deletion was accepted; any other code gives
					// noData().
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 我收藏的职位列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_Collect_List(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<PositionBean>> callback) {

		// List items decode as PositionBean, the same element type the applied-positions list
		// below uses.
		String url = NI.Resume_Api_Collect_List;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<PositionBean>> result = new BaseDataBean<BaseListDataBean<PositionBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<PositionBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// The list check is needed before getData().getList() can be relied on by
					// callers; it guarantees a non-null, non-empty list when result() fires.
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 我申请的职位列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_Application(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<PositionBean>> callback) {

		// Same PositionBean list handling as the collected-positions request; only the NI address
		// differs.
		String url = NI.Resume_Api_Application;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<PositionBean>> result = new BaseDataBean<BaseListDataBean<PositionBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<PositionBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	  
	/**
	 * 谁看过我的简历列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api__Resume_looked(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<WhoSeeResumeBean>> callback) {

		// Entries decode as WhoSeeResumeBean. As with the other lists, an empty list ends in
		// noData() rather than result() with zero items.
		String url = NI.Resume_Api__Resume_looked;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<WhoSeeResumeBean>> result = new BaseDataBean<BaseListDataBean<WhoSeeResumeBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<WhoSeeResumeBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 将新增的谁看过我简历的企业标记为已看过
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_UpdateResumeLooked(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<EduIdBean> callback) {

		// Posts to the same NI address as Resume_Api_Resume_Looked_Update further down, but judges
		// the reply differently. Here code "1" alone succeeds and data is read as EduIdBean. The
		// other method also requires non-null data and reads it as MyResumeInfo.
		String url = NI.Resume_Api_Resume_Looked_Update;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<EduIdBean> result = new BaseDataBean<EduIdBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<EduIdBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// No data check, so result() fires on code "1" even if the reply carries no
					// data object.
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	/**
	 * 我收到的信列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_Hr_Msglist(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<ManagetLetterBean>> callback) {

		// Letters decode as ManagetLetterBean items inside the list envelope.
		String url = NI.Resume_Api_Hr_Msglist;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<ManagetLetterBean>> result = new BaseDataBean<BaseListDataBean<ManagetLetterBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<ManagetLetterBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// A mailbox with no letters gives noData(); the list is never passed on empty.
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	/**
	 * 添加自我评价
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_SaveSelfCom(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<WorkIdBean> callback) {

		// The reply is decoded flat onto WorkIdBean, without the BaseDataBean envelope, so
		// getResult() is read from that bean itself.
		String url = NI.Resume_Api_SaveSelfCom;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					// The bean is pre-built so a parse exception still leaves an object whose
					// result code can be tested.
					WorkIdBean result = new WorkIdBean();

					try {
						result = new Gson().fromJson(response, WorkIdBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						// The whole bean, result code included, goes to the callback, not an inner
						// data field.
						callback.result(result);
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	/**
	 * 修改或添加工作经历
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_SaveWork(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<WorkIdBean> callback) {

		// Same flat WorkIdBean decoding and whole-bean hand-off as Resume_Api_SaveSelfCom; only
		// the NI address differs.
		String url = NI.Resume_Api_SaveWork;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					WorkIdBean result = new WorkIdBean();

					try {
						result = new Gson().fromJson(response, WorkIdBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						callback.result(result);
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	/**
	 * 删除传入的简历信息
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Talent_Api_DeleteData(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<EduIdBean> callback) {

		// Uses the enveloped BaseDataBean<EduIdBean> form. Resume_Api_SaveEducation instead
		// decodes EduIdBean flat, so the two are not interchangeable if EduIdBean changes shape.
		String url = NI.Talent_Api_DeleteData;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<EduIdBean> result = new BaseDataBean<EduIdBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<EduIdBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Success is decided by the code alone; the data passed to result() may carry
					// nothing the caller needs.
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 添加教育经历
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_SaveEducation(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<EduIdBean> callback) {

		// The education save uses flat decoding: the reply itself is mapped onto EduIdBean.
		String url = NI.Resume_Api_SaveEducation;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					EduIdBean result = new EduIdBean();

					try {
						// A Class argument is enough here because EduIdBean is not generic, so no
						// TypeToken is needed.
						result = new Gson().fromJson(response, EduIdBean.class);
					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						// The decoded bean itself, not a data field, is what callers receive.
						callback.result(result);
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 热门企业列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void TalentService_Api_SelectHotenterpriseList(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<HotEnterpriseBean>> callback) {

		// Hot enterprise entries decode as HotEnterpriseBean within the list envelope.
		String url = NI.TalentService_Api_SelectHotenterpriseList;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<HotEnterpriseBean>> result = new BaseDataBean<BaseListDataBean<HotEnterpriseBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<HotEnterpriseBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 人才服务广告栏
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void TalentService_Api_SelectTalentAd(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<ADBean>> callback) {

		// Banner entries decode as ADBean. An empty banner list gives noData(), so a caller can
		// hide the banner area on that outcome.
		String url = NI.TalentService_Api_SelectTalentAd;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<ADBean>> result = new BaseDataBean<BaseListDataBean<ADBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<ADBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 人才招聘列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void talent_Api_talentList(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<TalentListBean>> callback) {

		// Recruitment entries decode as TalentListBean items.
		String url = NI.talent_Api_talentList;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<TalentListBean>> result = new BaseDataBean<BaseListDataBean<TalentListBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<TalentListBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 人才招聘月份信息
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void talent_Api_Lasttalenttime(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<TalentRecruitMonthBean> callback) {

		// This reply is a single object rather than a list, so the list check is not used.
		String url = NI.talent_Api_Lasttalenttime;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<TalentRecruitMonthBean> result = new BaseDataBean<TalentRecruitMonthBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<TalentRecruitMonthBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Only the code is checked before the TalentRecruitMonthBean data is passed
					// on; a missing data object is not filtered out here.
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 更新 或者添加 个人用户信息
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_Userinfo(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<InitUserInfoBean> callback) {

		// The reply's data is read as InitUserInfoBean and passed on whenever the code is "1".
		String url = NI.Job_Api_Userinfo;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<InitUserInfoBean> result = new BaseDataBean<InitUserInfoBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<InitUserInfoBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**收藏或撤回 职位
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_Collect_position(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<NullBean> callback) {

		// NullBean is the data type for an endpoint whose data the caller does not use. result()
		// still fires on code "1", which tells the caller the request was accepted.
		String url = NI.Job_Api_Collect_position;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<NullBean> result = new BaseDataBean<NullBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<NullBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 申请职位
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_Apply_position(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<NullBean> callback) {

		// Same NullBean handling as the collect request; only the NI address differs.
		String url = NI.Job_Api_Apply_position;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<NullBean> result = new BaseDataBean<NullBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<NullBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 人才订制列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_Headhunters(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<JobListBean>> callback) {

		String url = NI.Job_Api_Headhunters;
		
		// As in the job search, the stored common id is put into the caller's map under "userid"
		// before logging and posting.
		paramsHashMap.putParams("userid", UserInfoSharedPreferences.getInstance(context).getCommonId());
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<JobListBean>> result = new BaseDataBean<BaseListDataBean<JobListBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<JobListBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 猎头详细信息
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Job_Api_HuntPositionInfo(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<JAndCIntroduceBean> callback) {

		// Detail reply read as a single JAndCIntroduceBean object.
		String url = NI.Job_Api_HuntPositionInfo;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<JAndCIntroduceBean> result = new BaseDataBean<JAndCIntroduceBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<JAndCIntroduceBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Single-object test: code "1" and non-null data. For example, code "1" with
					// no data object ends in noData().
					if (checkNullActionSingle(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	
	/**
	 * 公告
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Talent_Api_Announcement(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<NewsBean>> callback) {

		// Announcements decode as NewsBean items, the same element type the service-type list
		// below uses.
		String url = NI.Talent_Api_Announcement;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<NewsBean>> result = new BaseDataBean<BaseListDataBean<NewsBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<NewsBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	
	/**
	 * 返回图片列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void TalentService_api_SelectPxImage(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<HotEnterpriseBean>> callback) {

		// Image entries decode as HotEnterpriseBean, sharing the element type of the hot
		// enterprise list.
		String url = NI.TalentService_api_SelectPxImage;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<HotEnterpriseBean>> result = new BaseDataBean<BaseListDataBean<HotEnterpriseBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<HotEnterpriseBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 获取人才服务类型列表
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void TalentService_Api_SelectServiceList(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<BaseListDataBean<NewsBean>> callback) {

		// Service types decode as NewsBean items inside the list envelope.
		String url = NI.TalentService_Api_SelectServiceList;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<BaseListDataBean<NewsBean>> result = new BaseDataBean<BaseListDataBean<NewsBean>>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<BaseListDataBean<NewsBean>>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionList(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 求职意向信息添加
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_SaveIntension(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<MyResumeBean> callback) {

		// Reply data is read as MyResumeBean. Unlike most methods here, a bad code is reported
		// differently.
		String url = NI.Resume_Api_SaveIntension;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<MyResumeBean> result = new BaseDataBean<MyResumeBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<MyResumeBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						// A code other than "1" is reported through error(), not noData(). Callers
						// therefore see a rejected save and a network failure as the same outcome.
						callback.error();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}
	
	/**
	 * 修改个人简历信息
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_SaveProfile(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<ResumeIdBean> callback) {

		// Reply data is read as ResumeIdBean.
		String url = NI.Resume_Api_SaveProfile;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<ResumeIdBean> result = new BaseDataBean<ResumeIdBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<ResumeIdBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if ("1".equals(result.getResult())) {
						callback.result(result.getData());
					} else {
						// As in Resume_Api_SaveIntension, a code other than "1" goes to error()
						// instead of noData().
						callback.error();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 完善简历请求
	 * 
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_Finish_Resume(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<MyResumeBean> callback) {

		// Same MyResumeBean data type as the intention save, but judged with the single-object
		// check.
		String url = NI.Resume_Api_Finish_Resume;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<MyResumeBean> result = new BaseDataBean<MyResumeBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<MyResumeBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Requires non-null data as well as code "1". A code of "1" with no data
					// object therefore ends in noData(), not result().
					if (checkNullActionSingle(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 更新HR信件状态，返回结果码
	 * 
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void hr_msgUpdate(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<Integer> callback) {

		// The callback is typed Integer because only the result code is handed back, not the
		// decoded data.
		String url = NI.hr_msgUpdate_url;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					// Data is decoded as MyResumeBean only so the check below can require a
					// non-null data object; the data itself is never passed on.
					BaseDataBean<MyResumeBean> result = new BaseDataBean<MyResumeBean>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<MyResumeBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					// Requires code "1" and a non-null data object; failing either gives noData().
					if (checkNullActionSingle(result)) {
						printData2String(TAG, result);
						// checkNullActionSingle already required getResult() to equal "1", so
						// parseInt always yields 1 on this line. Any other code goes to noData()
						// and never reaches it.
						callback.result(Integer.parseInt(result.getResult()));
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 回复信息
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_Resume_Reply(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<MyResumeInfo> callback) {

		// Reply data is read as MyResumeInfo and must be non-null for result() to fire.
		String url = NI.Resume_Api_Resume_Reply;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<MyResumeInfo> result = new BaseDataBean<MyResumeInfo>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<MyResumeInfo>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionSingle(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * 标记已读
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void Resume_Api_Resume_Looked_Update(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<MyResumeInfo> callback) {

		// Shares its NI address with Job_Api_UpdateResumeLooked, but here code "1" alone is not
		// enough: non-null MyResumeInfo data is also required.
		String url = NI.Resume_Api_Resume_Looked_Update;
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					BaseDataBean<MyResumeInfo> result = new BaseDataBean<MyResumeInfo>();

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<MyResumeInfo>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionSingle(result)) {
						printData2String(TAG, result);
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	
	/**
	 * 版本更新
	 * @param paramsHashMap
	 * @param isShowDialog
	 *            是否显示加载框
	 * @param callback
	 *            请求结果返回
	 */
	public void System_Api_Check_version(final String TAG, Context context, ParamsHashMap paramsHashMap, boolean isShowDialog, final HttpRequestCallback<CheckUpdateBean> callback) {

		// A literal address with its query string built in; the map's parameters travel in the
		// POST body alongside it.
		String url = "http://app.talent.example:88/index.php?m=system&c=api&a=check_version&appid=11";
		printAddressAndParams(TAG, url, paramsHashMap.getParams());
		asyncHttpClient.post(context, url, paramsHashMap.getParams(), new SimpleAsyncHttpResponseHandler2(context, isShowDialog) {
			@Override
			public void success(String response) {

				printJsonData(TAG, response);
				if (TextUtils.isEmpty(response) || "null".equals(response)) {
					callback.error();
				} else {
					// Starts as null, unlike the other methods, so a JsonSyntaxException leaves it
					// null. checkNullActionSingle tests for null first, so that case ends in
					// noData().
					BaseDataBean<CheckUpdateBean> result = null;

					try {
						result = new Gson().fromJson(response, new TypeToken<BaseDataBean<CheckUpdateBean>>() {
						}.getType());

					} catch (JsonSyntaxException e) {
						e.printStackTrace();
					}
					if (checkNullActionSingle(result)) {
						printData2String(TAG, result);
						// The CheckUpdateBean is passed on only after code "1" and non-null data
						// are confirmed.
						callback.result(result.getData());
					} else {
						callback.noData();
					}
				}
			}

			@Override
			public void failure() {
				LogUtil.e(TAG + "接口http请求错误");
				callback.error();
			}
		});

	}

	/**
	 * Adapts the library's callbacks to two abstract hooks and owns the optional loading dialog.
	 * Each request method creates a fresh instance, so one request's dialog is never shown or
	 * dismissed by another.
	 */
	private abstract class SimpleAsyncHttpResponseHandler2 extends AsyncHttpResponseHandler {

		/**
		 * Built only when isShowDialog is true and stays null otherwise; every use below tests
		 * isShowDialog first.
		 */
		private LoadingDialog loadingDialog;
		private boolean isShowDialog;

		/**
		 * Builds the dialog at construction, before the request is posted, from the context the
		 * request method passes in.
		 */
		protected SimpleAsyncHttpResponseHandler2(Context mContext, boolean isShowDialog) {
			this.isShowDialog = isShowDialog;
			if (isShowDialog) {
				loadingDialog = new LoadingDialog(mContext);
			}
		}

		/**
		 * The library calls onStart before sending. isShowDialog being true means the constructor
		 * built the dialog, and the isShowing test avoids showing it twice.
		 */
		@Override
		public void onStart() {
			// 开始执行前
			if (isShowDialog && !loadingDialog.isShowing()) {
				loadingDialog.show();
			}
		}

		/**
		 * The library calls onFinish after onSuccess or onFailure, so the dialog closes whichever
		 * way the request ends.
		 */
		@Override
		public void onFinish() {
			// 执行后
			if (isShowDialog && loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
		}

		/**
		 * Only the String overload is overridden, so the body reaches success() as text for the
		 * Gson decoding in each request method.
		 */
		@Override
		public void onSuccess(String content) {
			success(content);
		}

		/**
		 * The Throwable is not forwarded; failure() takes no arguments, so request methods cannot
		 * see the cause.
		 */
		@Override
		public void onFailure(Throwable error) {
			failure();
		}

		/**
		 * Receives the raw body text; each request method's version does the empty check, decoding
		 * and callback choice.
		 */
		public abstract void success(String result);

		/**
		 * Called on any transport failure; every request method's version logs the tag and calls
		 * error().
		 */
		public abstract void failure();
	}

	/**
	 * The log text comes from the bean's toString(), so what appears depends on how BaseDataBean
	 * implements it.
	 */
	private <T> void printData2String(String TAG, BaseDataBean<T> result) {
		LogUtil.e(TAG + " --> toString -- " + result.toString());
	}

	/**
	 * Logs the unparsed body at error level under the caller's tag.
	 */
	private void printJsonData(String TAG, String json) {
		LogUtil.e(TAG + " --> json -- " + json);
	}

	/**
	 * Each request ends in exactly one of these: result() with decoded data, noData() when a
	 * parsed reply fails the code or content check, or error() for an empty reply or transport
	 * failure. Resume_Api_SaveIntension and Resume_Api_SaveProfile also use error() for a code
	 * other than "1".
	 */
	public interface HttpRequestCallback<T> {

		/**
		 * Parsed reply that failed the code or content check, such as an empty list.
		 */
		public void noData();

		/**
		 * Receives the decoded data, or for some methods the whole bean or the result code as an
		 * Integer.
		 */
		public void result(T t);

		/**
		 * Empty body, literal null body or transport failure.
		 */
		public void error();
	}

	/**
	 * Evaluated left to right with short-circuiting, so each getter runs only on a non-null
	 * parent. A null bean, a code other than "1", null data, a null list or an empty list all give
	 * false. Example: code "1" with 2 items gives true, and the same reply with 0 items gives
	 * false.
	 */
	private <T> boolean checkNullActionList(BaseDataBean<BaseListDataBean<T>> result) {
		return result != null && "1".equals(result.getResult()) && result.getData() != null && result.getData().getList() != null && result.getData().getList().size() != 0 ? true : false;
	}

	private enum ReturnDataType {
		S, L
	};


	/**
	 * 接口地址及参数返回
	 * 
	 * @param url
	 * @param params
	 */
	private void printAddressAndParams(String TAG, String url, RequestParams params) {

		// 接口地址及参数返回
		LogUtil.e(TAG + " --> 接口地址及参数 -- " + AsyncHttpClient.getUrlWithQueryString(url, params));
	}

	/**
	 * Single-object test: the bean must be non-null, its code "1" and its data non-null, with the
	 * toString() comparison ending the chain. Example: code "1" with a data object gives true, and
	 * code "0" gives false whatever the data.
	 */
	private <T> boolean checkNullActionSingle(BaseDataBean<T> result) {
		return result != null && "1".equals(result.getResult()) && result.getData() != null && result.getData().toString() != null ? true : false;
	}
}
