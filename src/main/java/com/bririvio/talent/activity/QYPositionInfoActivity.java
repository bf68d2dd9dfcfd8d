/*
 * Shows one job posting, whose id arrives as the "pid" intent extra, in two tabs (job details and
 * company details), and lets the user send a résumé, collect or uncollect the post, share it, or
 * open the company's other posts. A one-item list holding that id as a selected item is the
 * payload for both sending and collecting. The posting request in initData fills `bean`, and every
 * action checks it first, showing a toast while it is still null. Collected and sent states are
 * kept through IsFavManagerUtil under keys built from "QAZMLP" plus the id; onResume re-reads the
 * collected flag to set the star icon.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;

import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.JAndCIntroduceBean;
import com.bririvio.talent.bean.JobListBean;
import com.bririvio.talent.fragment.CompanyIntroduceFragment;
import com.bririvio.talent.fragment.JobIntroduceFragment;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.DeliverCollectUtil;
import com.bririvio.talent.util.FragmentChangeManager;
import com.bririvio.talent.util.IsFavManagerUtil;
import com.bririvio.talent.view.SubmitResumeDialog;
import com.bririvio.talent.view.TitleLayout;

import java.util.ArrayList;

public class QYPositionInfoActivity extends TalentBaseActivity {
	private static final String TAG = "** QYPositionInfoActivity ** ";
	private static final String JOB = "job";
	private static final String COMPANY = "company";
	private String pid;
	private TitleLayout titleLayout;
	private ImageButton btnCollect;
	private RadioGroup rgTab;
	private SubmitResumeDialog btnDeliverDialog;
	private FragmentChangeManager manager;
	private JAndCIntroduceBean bean;
	private ArrayList<JobListBean> datas;
	private JobListBean data;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.ac_qy_position_info);
		// The layout is set and the one-item list is built before super.onCreate, so the base
		// class's onCreate runs with pid and datas already filled.
		pid = (String) getIntent().getSerializableExtra("pid");
		datas = new ArrayList<JobListBean>();
		data = new JobListBean();
		data.setPositionid(pid);
		data.setSelect(true);
		datas.add(data);
		super.onCreate(savedInstanceState);

	}

	@Override
	protected void onResume() {
		// 简历投递初始化数据
		DeliverCollectUtil.initUserInfo(this, new DeliverCollectUtil.InitUserCallBack() {

			@Override
			public void onSuccess() {

			}

			@Override
			public void onSearchSuc() {
				// The collected flag is read only after the user-info lookup reports success, so
				// the icon matches the local flag each time the screen resumes.
				if (IsFavManagerUtil.isFaV("QAZMLP" + pid)) {
					btnCollect.setImageResource(R.drawable.t_btn_collect_s);
				} else {
					btnCollect.setImageResource(R.drawable.t_btn_collect);
				}
			}
		});
		super.onResume();
	}

	@Override
	protected void initView() {
		rgTab = (RadioGroup) findViewById(R.id.rgTab);
		titleLayout = (TitleLayout) findViewById(R.id.title);
		btnCollect = (ImageButton) findViewById(R.id.btnCollect);
	}

	@Override
	protected void initData() {
		btnDeliverDialog = new SubmitResumeDialog(mContext, "您确定要向该企业发送简历吗？");
		manager = new FragmentChangeManager(this, R.id.flContent);
		manager.addFragment(JOB, JobIntroduceFragment.class, null);
		manager.addFragment(COMPANY, CompanyIntroduceFragment.class, null);
		// Switching to COMPANY and then JOB leaves the job tab showing; the result callback finds
		// both fragments by these same tags and skips any that is missing.
		manager.onFragmentChanged(COMPANY);
		manager.onFragmentChanged(JOB);
		ParamsHashMap ps = new ParamsHashMap();
		ps.putParams("pid", pid);
		ps.putParams("type", "0");
		netRequest.Job_Api_HuntPositionInfo(TAG, mContext, ps, true,
				new TalentNetRequest.HttpRequestCallback<JAndCIntroduceBean>() {

					@Override
					public void result(JAndCIntroduceBean jAndCIntroduceBean) {
						// Once stored, this response unlocks the deliver, collect, other-jobs and
						// share actions, which all check bean for null.
						bean = jAndCIntroduceBean;
						JobIntroduceFragment f1 = (JobIntroduceFragment) getSupportFragmentManager()
								.findFragmentByTag(JOB);
						if (f1 != null) {
							f1.changeData(bean.getPosition());
						}
						CompanyIntroduceFragment f2 = (CompanyIntroduceFragment) getSupportFragmentManager()
								.findFragmentByTag(COMPANY);
						if (f2 != null) {
							f2.changeData(bean.getCompany());
						}
					}

					@Override
					public void error() {
						ToastAlone.returnDataError(mContext);
					}

					@Override
					public void noData() {
						ToastAlone.noData(mContext);
					}
				});
	}

	@Override
	protected void setListener() {
		// Both tabs show the title's function (share) button.
		titleLayout.setBackAndFunc(this);
		rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.rbtnJob:
					manager.onFragmentChanged(JOB);
					titleLayout.setFuncShow(true);
					break;
				case R.id.rbtnCompany:
					manager.onFragmentChanged(COMPANY);
					titleLayout.setFuncShow(true);
					break;
				default:
					break;
				}
			}
		});
		btnDeliverDialog.setOKListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The dialog closes before sending; on success only the sent flag is stored under
				// "QAZMLP_SEND" plus the id, and the collected flag is left as it was.
				btnDeliverDialog.dismiss();
				DeliverCollectUtil.deliver(QYPositionInfoActivity.this, datas, new DeliverCollectUtil.DeliverCollect() {
					@Override
					public void onSuccess() {
						//将投递的信息存储(企业招职)
						IsFavManagerUtil.setFav("QAZMLP_SEND"+QYPositionInfoActivity.this.data.getPositionid());
					}

				}, "2");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnDeliver:
			if (bean == null) {
				ToastAlone.show(mContext, "无数据");
			} else {
				btnDeliverDialog.show();				
			}
			break;
		case R.id.btnCollect:
			if (bean == null) {
				ToastAlone.show(mContext, "无数据");
			} else {
				collectResume();
			}
			break;
		case R.id.btnJobs:
			// Opening other posts needs the company block, because its name and id are passed on
			// with the post id.
			if (bean == null) {
				ToastAlone.show(mContext, "无数据，无法查看其他职位");
			} else if (bean.getCompany() == null) {
				ToastAlone.show(mContext, "无数据，无法查看其他职位");
			} else {
				startActivity(new Intent(mContext, OtherPositionActivity.class)
						.putExtra("pid", pid)
						.putExtra("companyName",
								bean.getCompany().getCompanynname())
						.putExtra("cid", bean.getCompany().getCopid()));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFunc() {
		// getShareMsg reads both the position name and the description.
		if (bean == null || bean.getPosition() == null || TextUtils.isEmpty(bean.getPosition().getDescription())
				|| bean.getPosition().getPositionname() == null) {
			ToastAlone.show(mContext, "无数据");
			return;
		}
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, "昆山人才分享");
		shareIntent.putExtra(Intent.EXTRA_TEXT, getShareMsg(bean.getPosition()
				.getPositionname(), bean.getPosition().getDescription()));
		// The share text is sent as plain text through the system chooser, titled with the
		// activity title.
		startActivity(Intent.createChooser(shareIntent, getTitle()));
	}

	/**
	 * Html.fromHtml strips markup from the description before it is measured. Name plus
	 * description are held to 100 chars, plus the fixed head and tail. For example, a 12-char name
	 * leaves at most 88 description chars, and a name of 100 or more leaves none.
	 */
	private String getShareMsg(String inputString1, String inputString2) {
		String tag = "昆山人才客户端推荐：\n";
		String tail = "...具体详情查看昆山人才";
		int length = inputString1.length();
		String intput = Html.fromHtml(inputString2).toString().trim();
		// 职位名称和描述合计不超过100字
		if (intput.length() > 100 - length) {
			// Math.max keeps the end index at zero or above: with a 120-char name, 100 - 120 is
			// -20, so the description becomes empty instead of substring throwing.
			intput = intput.substring(0, Math.max(0, 100 - length));
		}
		return tag + inputString1 + "\n" + intput + tail;
	}

	/**
	 * 收藏或取消收藏职位
	 */
	private void collectResume() {
		// The local collected flag picks the action: if set, a delete request is sent and the flag
		// and icon are cleared only when it succeeds; if not set, the post is collected through
		// DeliverCollectUtil and the flag and icon are set on success.
		if (IsFavManagerUtil.isFaV("QAZMLP" + pid)) {
			ParamsHashMap ps = new ParamsHashMap();
			ps.putParams("pid", "1");
			ps.putParams("uid", mSPUtil.getCommonId());
			ps.putParams("postid", pid);
			ps.putParams("type", "2");
			netRequest.Job_Api_Delecollection(TAG + "收藏职位删除", mContext, ps,
					true, new TalentNetRequest.HttpRequestCallback<EduIdBean>() {

						@Override
						public void result(EduIdBean t) {
							IsFavManagerUtil.setUnFav("QAZMLP" + pid);
							btnCollect
									.setImageResource(R.drawable.t_btn_collect);
							ToastAlone.show(mContext, "已取消收藏");
						}

						@Override
						public void error() {
							// A failed delete leaves the flag and the filled star as they were, so
							// tapping again retries.
							ToastAlone.show(mContext, "取消收藏失败");
						}

						@Override
						public void noData() {
						}
					});
		} else {
			DeliverCollectUtil.collect(this, datas, new DeliverCollectUtil.DeliverCollect() {

				@Override
				public void onSuccess() {
					IsFavManagerUtil.setFav("QAZMLP"+data.getPositionid());
					btnCollect
							.setImageResource(R.drawable.t_btn_collect_s);
				}
			}, "0");
		}
	}

}
