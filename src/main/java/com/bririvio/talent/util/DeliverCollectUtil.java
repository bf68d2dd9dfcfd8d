/*
 * Sends the user's selected positions to the server as applications or favourites, and at startup
 * loads the user's resume data and the lists of positions already collected and applied.
 * initUserInfo asks the server for user info only while the resume id or intention flag is still
 * "0", then caches the resume and calls searchCollection. searchCollection clears the
 * IsFavManagerUtil store, marks each collected position, then calls searchApply, which marks each
 * applied one and fires onSearchSuc. deliver and collect read those marks to skip positions
 * already sent or collected. Each method reassigns the shared static mSPUtil, which the network
 * callbacks then read.
 */
package com.bririvio.talent.util;

import static com.bririvio.talent.util.SPKey.IS_HAVE_INTENTION;
import static com.bririvio.talent.util.SPKey.IS_USER_INIT;
import static com.bririvio.talent.util.SPKey.RESUME_ID;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.itotem.android.utils.SPUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.talent.activity.IndexActivity;
import com.bririvio.talent.bean.BaseListDataBean;
import com.bririvio.talent.bean.InitUserInfoBean;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.NullBean;
import com.bririvio.talent.bean.PositionBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 投递简历与收藏
 * 
 */
public class DeliverCollectUtil {

	/**
	 * Prefix for the request labels passed to netRequest, followed by a short description of each
	 * call.
	 */
	private static final String TAG = "** DeliverCollectUtil ** ";

	private static TalentNetRequest netRequest = new TalentNetRequest();

	private static SPUtil spUtil = SPUtil.getInstance();
	private static UserInfoSharedPreferences mSPUtil;

	/**
	 * Counts consecutive failed user-info requests; error() retries while it is not 10 and
	 * result() resets it to 0.
	 */
	private static int initCount;

	/**
	 * Called only after the server accepts an apply or collect request, not on error or no-data.
	 */
	public interface DeliverCollect {
		public void onSuccess();
	}

	/**
	 * onSuccess fires once the resume id is settled, and onSearchSuc once the collected and
	 * applied lists have been handled, including on failure or when no credentials are stored.
	 */
	public interface InitUserCallBack {
		public void onSuccess();

		public void onSearchSuc();
	}

	/**
	 * 投递简历
	 * 
	 * @param ctx
	 * @param data
	 *            当前页全部的数据
	 * @param deliverCollect
	 * @param type
	 */
	public static void deliver(final Context ctx,
			final ArrayList<JobListBean> data,
			final DeliverCollect deliverCollect, String type) {
		mSPUtil = UserInfoSharedPreferences.getInstance(ctx);
		// A member id of "0" means nobody is logged in, so the user is sent to login and nothing
		// is submitted.
		if ("0".equals(mSPUtil.getMemberId())) {
			ToastAlone.show(ctx, "很抱歉，请先在个人中心进行登录！");
			IndexActivity.turn2Login(ctx);
		} else {

			// Applying needs both a stored resume id and an intention flag under this user's
			// common id; either one still at its default "0" stops here with a toast.
			if ("0".equals(SPUtil.getInstance().getString(RESUME_ID + mSPUtil.getCommonId(), "0"))) {
				ToastAlone.show(ctx, "很抱歉，请先完善简历！");
			} else if ("0".equals(SPUtil.getInstance().getString(IS_HAVE_INTENTION + mSPUtil.getCommonId(), "0"))) {
				ToastAlone.show(ctx, "很抱歉，请先完善求职意向");
			} else {

				if (data != null) {
					String ids = "";
					boolean haveFlag = false;
					// Joins the ids of selected positions not yet marked as sent; haveFlag notes
					// that anything was selected, so an empty result can tell all duplicates apart
					// from no selection.
					for (JobListBean b : data) {
						if (b.isSelect()) {
							haveFlag = true;
							if (!IsFavManagerUtil.isFaV(IsFavManagerUtil.IS_SEND_FLAG
									+ b.getPositionid())) {
								ids = ids + b.getPositionid() + ",";
							}
						}
					}
					if (TextUtils.isEmpty(ids)) {
						if (haveFlag) {
							ToastAlone.show(ctx, "请不要选择重复的职位");
							return;
						} else {
							ToastAlone.show(ctx, "请选择职位");
							return;
						}
					}
					// Drops the trailing comma: selections 12 and 34 with 34 already sent give
					// "12," and then "12".
					ids = ids.substring(0, ids.length() - 1);
					ParamsHashMap ps = new ParamsHashMap();
					ps.putParams("userid", UserInfoSharedPreferences
							.getInstance(ctx).getCommonId());
					ps.putParams("rid", 
							SPUtil.getInstance().getString(
									RESUME_ID + mSPUtil.getCommonId(), ""));
					ps.putParams("pid", ids);
					ps.putParams("type", type);
					// On result this shows a toast and notifies deliverCollect; error only shows a
					// toast, and noData does nothing.
					netRequest.Job_Api_Apply_position(TAG + "简历投递", ctx, ps,
							true,
							new TalentNetRequest.HttpRequestCallback<NullBean>() {

								@Override
								public void result(NullBean nullBean) {
									ToastAlone.show(ctx, "简历投递成功");
									deliverCollect.onSuccess();
								}

								@Override
								public void error() {
									ToastAlone.show(ctx, "很抱歉！投递简历失败");
								}

								@Override
								public void noData() {
								}
							});
				} else {
					ToastAlone.show(ctx, "请选择职位");
				}
			}
		}
	}

	/**
	 * 收藏
	 * 
	 * @param ctx
	 * @param data
	 * @param deliverCollect
	 * @param type
	 */

	public static void collect(final Context ctx,
			final ArrayList<JobListBean> data,
			final DeliverCollect deliverCollect, String type) {
		mSPUtil = UserInfoSharedPreferences.getInstance(ctx);
		if ("0".equals(mSPUtil.getMemberId())) {
			ToastAlone.show(ctx, "很抱歉，请先在个人中心进行登录！");
			IndexActivity.turn2Login(ctx);
		} else {
			// Same flow as deliver, but without the resume and intention checks or the rid
			// parameter, and it checks IS_FAV_FLAG marks instead of IS_SEND_FLAG.
			if (data != null) {
				String ids = "";
				boolean haveFlag = false;
				for (JobListBean b : data) {
					if (b.isSelect()) {
						haveFlag = true;
						if (!IsFavManagerUtil.isFaV(IsFavManagerUtil.IS_FAV_FLAG
								+ b.getPositionid())) {
							ids = ids + b.getPositionid() + ",";
						}
					}
				}
				if (TextUtils.isEmpty(ids)) {
					if (haveFlag) {
						ToastAlone.show(ctx, "请不要选择重复的职位");
						return;
					} else {
						ToastAlone.show(ctx, "请选择职位");
						return;
					}
				}
				ids = ids.substring(0, ids.length() - 1);
				ParamsHashMap ps = new ParamsHashMap();
				ps.putParams("userid", UserInfoSharedPreferences
						.getInstance(ctx).getCommonId());
				ps.putParams("pid", ids);
				ps.putParams("type", type);
				netRequest.Job_Api_Collect_position(TAG + "收藏职位", ctx, ps,
						true, new TalentNetRequest.HttpRequestCallback<NullBean>() {

							@Override
							public void result(NullBean nullBean) {
								ToastAlone.show(ctx, "收藏职位成功");
								deliverCollect.onSuccess();
							}

							@Override
							public void error() {
								ToastAlone.show(ctx, "很抱歉！收藏职位失败");
							}

							@Override
							public void noData() {
							}
						});
			} else {
				ToastAlone.show(ctx, "请选择职位");
			}
		}
	}

	/**
	 * 初始化
	 * 
	 * @param ctx
	 * @param callback
	 */
	public static void initUserInfo(final Context ctx,
			final InitUserCallBack callback) {
		// Empties the collected and applied marks first; searchCollection refills them later in
		// both branches.
		IsFavManagerUtil.clearAllItem();
		mSPUtil = UserInfoSharedPreferences.getInstance(ctx);
		// All four stored credentials must be non-empty; otherwise the method returns without
		// calling either callback.
		if (!TextUtils.isEmpty(mSPUtil.getName())
				&& !TextUtils.isEmpty(mSPUtil.getTalentUsePassword())
				&& !TextUtils.isEmpty(mSPUtil.getCommonId())
				&& !TextUtils.isEmpty(mSPUtil.getKey())) {
			// The server is asked only while the resume id or intention flag is still "0"; once
			// both are set, only the lists are reloaded.
			if ("0".equals(SPUtil.getInstance().getString(
					RESUME_ID + mSPUtil.getCommonId(), "0"))
					|| "0".equals(SPUtil.getInstance().getString(
							IS_HAVE_INTENTION + mSPUtil.getCommonId(), "0"))) {
				ParamsHashMap ps = new ParamsHashMap();
				ps.putParams("username", mSPUtil.getName());
				ps.putParams("password", mSPUtil.getTalentUsePassword());
				ps.putParams("AppID", mSPUtil.getCommonId());
				ps.putParams("pkey", mSPUtil.getKey());

				netRequest
						.Job_Api_Userinfo(
								TAG + "用户信息初始化",
								ctx,
								ps,
								false,
								new TalentNetRequest.HttpRequestCallback<InitUserInfoBean>() {

									@Override
									public void result(
											InitUserInfoBean initUserInfoBean) {

										// 完成初始化操作
										spUtil.putBoolean(IS_USER_INIT + mSPUtil.getCommonId(),
												true);

										// The resume id is stored only when the response carries a
										// non-empty rid; otherwise the earlier value stays.
										if (initUserInfoBean != null
												&& !TextUtils
														.isEmpty(initUserInfoBean
																.getRid())) {
											spUtil.putString(
													RESUME_ID + mSPUtil.getCommonId(),
													initUserInfoBean.getRid());
										}
										// onSuccess fires before cacheResume and searchCollection
										// start, so the lists are not loaded yet; onSearchSuc
										// signals that.
										if (callback != null) {
											callback.onSuccess();
										}
										cacheResume(ctx);
										searchCollection(ctx, callback);
										initCount = 0;
									}

									@Override
									public void error() {
										// 失败后重试，最多10次
										if (10 != initCount) {
											// Retries by re-running the whole method, then
											// increments initCount; once it reaches 10, errors
											// stop retrying until a success resets it.
											initUserInfo(ctx, callback);
											initCount++;
										}
									}

									@Override
									public void noData() {

									}

								});

			} else {
				// 已经完成了简历初始化
				if (callback != null) {
					callback.onSuccess();
				}
				searchCollection(ctx, callback);
			}
		}
	}

	/**
	 * 缓存简历数据
	 * 
	 * @param ctx
	 */
	private static void cacheResume(Context ctx) {
		mSPUtil = UserInfoSharedPreferences.getInstance(ctx);
		// Runs only with a stored resume id; the resume is cached as myResume plus the common id
		// plus .json in the app cache directory.
		if (!TextUtils.isEmpty(spUtil.getString(
				RESUME_ID + mSPUtil.getCommonId(), ""))) {
			final File myResumeFile = new File(ctx.getCacheDir(), "myResume"
					+ mSPUtil.getCommonId() + ".json");

			ParamsHashMap ps = new ParamsHashMap();
			ps.putParams("userid", mSPUtil.getCommonId());
			ps.putParams("rid", spUtil.getString(RESUME_ID + mSPUtil.getCommonId(), ""));
			netRequest.Resume_Api_Finish_Resume(TAG + "我的简历", ctx, ps, false,
					new TalentNetRequest.HttpRequestCallback<MyResumeBean>() {

						@Override
						public void result(MyResumeBean myResumeBean) {
							// Overwrites the cache file with the resume as Gson JSON; write
							// failures are only printed.
							try (FileOutputStream fos = new FileOutputStream(
										myResumeFile)) {
								fos.write(new Gson().toJson(myResumeBean)
										.getBytes());
								fos.flush();
							} catch (FileNotFoundException e) {
								e.printStackTrace();
							} catch (IOException e) {
								e.printStackTrace();
							}
							// Sets the intention flag to "1" when the resume holds an intention
							// whose isNull() is false; any exception from the nested getters is
							// printed and leaves the flag unchanged.
							try {
								if (myResumeBean.getList().getIntension() != null
										&& !myResumeBean.getList()
												.getIntension().isNull()) {
									spUtil.putString(
											IS_HAVE_INTENTION
													+ mSPUtil.getCommonId(), "1");
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void error() {

						}

						@Override
						public void noData() {
						}
					});
		}
	}

	/**
	 * 查询已经申请的职位
	 * 
	 * @param ctx
	 * @param callback
	 */
	private static void searchApply(final Context ctx,
			final InitUserCallBack callback) {
		mSPUtil = UserInfoSharedPreferences.getInstance(ctx);
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("userid", mSPUtil.getCommonId());
		// Start 1 with limit 9999 requests the whole list as one page.
		ps.putParams("start", "1");
		ps.putParams("limit", "9999");

		netRequest.Resume_Api_Application(TAG, ctx, ps, false,
				new TalentNetRequest.HttpRequestCallback<BaseListDataBean<PositionBean>>() {

					@Override
					public void result(
							BaseListDataBean<PositionBean> positionBeanBaseListDataBean) {
						// Each returned position gets an IS_SEND_FLAG mark, so deliver later skips
						// it.
						List<PositionBean> beans = positionBeanBaseListDataBean
								.getList();
						if (beans != null && beans.size() > 0) {
							for (PositionBean bean : beans) {
								IsFavManagerUtil.setFav(IsFavManagerUtil.IS_SEND_FLAG
										+ bean.getPositionid());
							}
						}
						// onSearchSuc fires on result, error and noData alike, so the caller is
						// released however the request ends.
						if (callback != null) {
							callback.onSearchSuc();
						}
					}

					@Override
					public void error() {
						if (callback != null) {
							callback.onSearchSuc();
						}
					}

					@Override
					public void noData() {
						if (callback != null) {
							callback.onSearchSuc();
						}
					}
				});

	}

	/**
	 * 查询已经收藏职位，之后查询已经申请职位
	 * 
	 * @param ctx
	 * @param callback
	 */
	public static void searchCollection(final Context ctx,
			final InitUserCallBack callback) {
		// Clears the marks before refilling them; the credential check reads mSPUtil as set by an
		// earlier call.
		IsFavManagerUtil.clearAllItem();
		if (!TextUtils.isEmpty(mSPUtil.getName())
				&& !TextUtils.isEmpty(mSPUtil.getTalentUsePassword())
				&& !TextUtils.isEmpty(mSPUtil.getCommonId())
				&& !TextUtils.isEmpty(mSPUtil.getKey())) {
			mSPUtil = UserInfoSharedPreferences.getInstance(ctx);
			ParamsHashMap ps = new ParamsHashMap();
			ps.putParams("userid", mSPUtil.getCommonId());
			ps.putParams("start", "1");
			ps.putParams("limit", "9999");

			netRequest.Resume_Api_Collect_List(
					TAG + "我收藏的职位",
					ctx,
					ps,
					false,
					new TalentNetRequest.HttpRequestCallback<BaseListDataBean<PositionBean>>() {

						@Override
						public void result(
								BaseListDataBean<PositionBean> positionBeanBaseListDataBean) {
							List<PositionBean> beans = positionBeanBaseListDataBean
									.getList();
							if (beans != null && beans.size() > 0) {
								for (PositionBean bean : beans) {
									IsFavManagerUtil
											.setFav(IsFavManagerUtil.IS_FAV_FLAG
													+ bean.getPositionid());
								}

							}
							// Applied positions are loaded after collected ones however this
							// request ends, so the chain always finishes in searchApply.
							searchApply(ctx, callback);
						}

						@Override
						public void error() {
							searchApply(ctx, callback);
						}

						@Override
						public void noData() {
							searchApply(ctx, callback);
						}
					});
		} else {
			// Without stored credentials no lists are fetched, and the caller is released at once.
			if (callback != null) {
				callback.onSearchSuc();
			}
		}
	}

}
