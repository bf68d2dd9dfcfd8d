/*
 * Displays a resume read-only, from a MyConditionBean passed in the intent's "bean" extra.
 * onCreate splits the bean into its profile, intention, education and work parts, or uses empty
 * beans and lists when no extra was sent. initData writes each field to its TextView through
 * checkString, which shows "未填写" for empty values. It builds the education and work sections by
 * inflating one view per entry, with divider lines between entries. Time fields arrive as second
 * counts and are shown as year and month.
 */
package com.bririvio.talent.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.EducationBean;
import com.bririvio.talent.bean.IntentionBean;
import com.bririvio.talent.bean.MyConditionBean;
import com.bririvio.talent.bean.ProfileBean;
import com.bririvio.talent.bean.WorkExperienceBean;
import com.bririvio.talent.view.TitleLayout;

import java.util.ArrayList;

public class ShowResumeActivity extends TalentBaseActivity {
	private TitleLayout titleLayout;
	private TextView resume_name, resume_sex, resume_birthday, resume_worktime,
			resume_marrige, resume_liveplace, resume_cardtype, resume_cardnum,
			resume_mobnum, resume_homenum, resume_worknum, resume_cardloc,
			resume_des, resume_workproperty, resume_workplace,
			resume_profession, resume_industry, resume_monthsalary;
	private LinearLayout resume_edu_ll, resume_work_ll;
	/**
	 * Bean read from the intent; it may be null, and then the four parts below are fresh empty
	 * objects.
	 */
	private MyConditionBean mybean;
	private ArrayList<WorkExperienceBean> workList;
	private ArrayList<EducationBean> eduList;
	private IntentionBean intension;
	private ProfileBean profile;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mybean = (MyConditionBean) getIntent()
				.getSerializableExtra("bean");
		// A missing extra gives empty beans and lists, so initData still has objects to read from.
		if(mybean == null){
			eduList = new ArrayList<EducationBean>();
			workList = new ArrayList<WorkExperienceBean>();
			intension = new IntentionBean();
			profile = new ProfileBean();
		}else {
			eduList = mybean.getEducation();
			workList = mybean.getWorkexperience();
			intension = mybean.getIntension();
			profile = mybean.getProfile();
		}
		setContentView(R.layout.ac_showresume);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		titleLayout = (TitleLayout) findViewById(R.id.title);
		resume_des = (TextView) findViewById(R.id.resume_des);
		resume_name = (TextView) findViewById(R.id.resume_name);
		resume_sex = (TextView) findViewById(R.id.resume_sex);
		resume_birthday = (TextView) findViewById(R.id.resume_birthday);
		resume_worktime = (TextView) findViewById(R.id.resume_worktime);
		resume_liveplace = (TextView) findViewById(R.id.resume_liveplace);

		resume_marrige = (TextView) findViewById(R.id.resume_marrige);
		resume_cardtype = (TextView) findViewById(R.id.resume_cardtype);
		resume_cardnum = (TextView) findViewById(R.id.resume_cardnum);
		resume_mobnum = (TextView) findViewById(R.id.resume_mobnum);
		resume_homenum = (TextView) findViewById(R.id.resume_homenum);
		resume_worknum = (TextView) findViewById(R.id.resume_worknum);
		resume_cardloc = (TextView) findViewById(R.id.resume_cardloc);

		resume_workproperty = (TextView) findViewById(R.id.resume_workproperty);
		resume_workplace = (TextView) findViewById(R.id.resume_workplace);
		resume_profession = (TextView) findViewById(R.id.resume_profession);
		resume_industry = (TextView) findViewById(R.id.resume_industry);
		resume_monthsalary = (TextView) findViewById(R.id.resume_monthsalary);

		resume_edu_ll = (LinearLayout) findViewById(R.id.resume_edu_ll);
		resume_work_ll = (LinearLayout) findViewById(R.id.resume_work_ll);

	}

	/**
	 * The suppression covers setTextAppearance(Context, int), which is deprecated on newer API
	 * levels.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void initData() {
		// self_comment lives on the top-level bean, so it needs its own null check; with no bean
		// it shows "未填写".
		String self_comment = null;
		if(mybean != null){
			self_comment = mybean.getSelf_comment();
		}
		resume_des.setText(checkString(self_comment));
		resume_name.setText(checkString(profile.getNanme()));
		// An empty sex shows "未填写", "1" shows 男, and any other non-empty value shows 女.
		resume_sex.setText(TextUtils.isEmpty(profile.getSex()) ? "未填写"
				: "1".equals(profile.getSex()) ? "男" : "女");
		// birthday is a timestamp string in seconds; appending "000" turns it into milliseconds
		// before it is formatted as yyyy-MM.
		resume_birthday.setText(TextUtils.isEmpty(profile.getBirthday()) ? "未填写"
				: PublicUtil.timeStamp2DateFormatString(profile.getBirthday()
						+ "000", "yyyy-MM"));
		resume_worktime.setText(checkString(profile.getJobtimeshow()));
		resume_liveplace.setText(checkString(profile.getLivecityshow()));

		resume_marrige.setText(checkString(profile.getMarriedshow()));
		resume_cardtype.setText(checkString(profile.getIdtypeshow()));
		resume_cardnum.setText(checkString(profile.getIdnumber()));
		resume_mobnum.setText(checkString(profile.getMobile()));
		resume_homenum.setText(checkString(profile.getHometel()));
		resume_worknum.setText(checkString(profile.getWorktel()));
		resume_cardloc.setText(checkString(profile.getLocationshow()));

		resume_workproperty.setText(checkString(intension
				.getPropertyshow()));
		resume_workplace.setText(checkString(intension.getPlace()));
		resume_profession.setText(checkString(intension.getPositionshow()));
		resume_industry.setText(checkString(intension.getIndustryshow()));
		resume_monthsalary.setText(checkString(intension.getSalaryshow()));

		// A null list and an empty list both get one placeholder text, with 10 dp padding on the
		// container, in place of entries.
		if (eduList == null || eduList.size() == 0) {
			TextView nodata = new TextView(this);
			nodata.setTextAppearance(this, R.style.resume_show_item);
			nodata.setText("未填写");
			int pixel = Dp2Px(this, 10);
			resume_edu_ll.setPadding(pixel, pixel, pixel, pixel);
			resume_edu_ll.addView(nodata);
		} else {
			for (int i = 0; i < eduList.size(); i++) {
				resume_edu_ll.addView(getEduView(eduList.get(i)));
				// Dividers go only between entries, not after the last one, so three entries give
				// three item views and two pairs of line views.
				if (i < eduList.size() - 1) {
					View v = new View(this);
					v.setBackgroundResource(R.color.item_line);
					// The height of 2 is in pixels, not dp, so the line gets thinner relative to
					// the screen as density rises.
					resume_edu_ll.addView(v, LayoutParams.MATCH_PARENT, 2);
					View v2 = new View(this);
					v2.setBackgroundResource(R.color.item_line);
					resume_edu_ll.addView(v2, LayoutParams.MATCH_PARENT, 2);
				}
			}

		}

		// Same placeholder-or-entries rule as the education section, applied to work experience.
		if (workList == null || workList.size() == 0) {
			TextView nodata = new TextView(this);
			nodata.setTextAppearance(this, R.style.resume_show_item);
			nodata.setText("未填写");
			int pixel = Dp2Px(this, 10);
			resume_work_ll.setPadding(pixel, pixel, pixel, pixel);
			resume_work_ll.addView(nodata);
		} else {
			for (int i = 0; i < workList.size(); i++) {
				resume_work_ll.addView(getWorkView(workList.get(i)));
				if (i < workList.size() - 1) {
					View v = new View(this);
					v.setBackgroundResource(R.color.item_line);
					resume_work_ll.addView(v, LayoutParams.MATCH_PARENT, 2);
					View v2 = new View(this);
					v2.setBackgroundResource(R.color.item_line);
					resume_work_ll.addView(v2, LayoutParams.MATCH_PARENT, 2);
				}
			}

		}
	}

	/**
	 * Converts dp to pixels by the screen density and rounds to the nearest value: 10 dp at
	 * density 2.75 gives 27.5, plus 0.5 is 28.
	 */
	public int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	@SuppressWarnings("deprecation")
	private View getEduView(EducationBean bean) {
		// Inflated without a parent, so the item root's own layout attributes are not applied;
		// initData adds the view to resume_edu_ll.
		View v = LayoutInflater.from(this)
				.inflate(R.layout.showresume_edu_item, null);
		TextView resume_edu_starttime = (TextView) v.findViewById(R.id.resume_edu_starttime);
		TextView resume_edu_endtime = (TextView) v.findViewById(R.id.resume_edu_endtime);
		TextView resume_edu_schoolname = (TextView) v.findViewById(R.id.resume_edu_schoolname);
		TextView resume_edu_special = (TextView) v.findViewById(R.id.resume_edu_special);
		TextView resume_edu_background = (TextView) v.findViewById(R.id.resume_edu_background);
		TextView resume_edu_overseas = (TextView) v.findViewById(R.id.resume_edu_overseas);

		// Start and end times follow the birthday rule: an empty value shows "未填写", otherwise the
		// seconds get "000" appended and are formatted as yyyy-MM.
		resume_edu_starttime.setText(TextUtils.isEmpty(bean.getStarttime()) ? "未填写"
				: PublicUtil.timeStamp2DateFormatString(bean.getStarttime()
						+ "000", "yyyy-MM"));
		resume_edu_endtime.setText(TextUtils.isEmpty(bean.getEndtime()) ? "未填写"
				: PublicUtil.timeStamp2DateFormatString(bean.getEndtime()
						+ "000", "yyyy-MM"));
		resume_edu_schoolname.setText(checkString(bean.getSchool()));
		resume_edu_special.setText(checkString(bean.getProfessionshow()));
		resume_edu_background.setText(checkString(bean.getDegreeshow()));
		resume_edu_overseas.setText(checkString(bean.getIsoverseasshow()));
		return v;

	}

	@SuppressWarnings("deprecation")
	private View getWorkView(WorkExperienceBean bean) {
		// Builds a work entry the same way as getEduView; initData attaches it to resume_work_ll.
		View v = LayoutInflater.from(this)
				.inflate(R.layout.showresume_work_item, null);
		TextView resume_work_starttime = (TextView) v.findViewById(R.id.resume_work_starttime);
		TextView resume_work_endtime = (TextView) v.findViewById(R.id.resume_work_endtime);
		TextView resume_work_comname = (TextView) v.findViewById(R.id.resume_work_comname);
		TextView resume_work_industry = (TextView) v.findViewById(R.id.resume_work_industry);
		TextView resume_work_comscale = (TextView) v.findViewById(R.id.resume_work_comscale);
		TextView resume_work_comproperty = (TextView) v.findViewById(R.id.resume_work_comproperty);
		TextView resume_work_compart = (TextView) v.findViewById(R.id.resume_work_compart);
		TextView resume_work_profession = (TextView) v.findViewById(R.id.resume_work_profession);
		TextView resume_work_monthsalary = (TextView) v.findViewById(R.id.resume_work_monthsalary);
		TextView resume_work_des = (TextView) v.findViewById(R.id.resume_work_des);

		resume_work_starttime.setText(TextUtils.isEmpty(bean.getStarttime()) ? "未填写"
				: PublicUtil.timeStamp2DateFormatString(bean.getStarttime()
						+ "000", "yyyy-MM"));
		resume_work_endtime.setText(TextUtils.isEmpty(bean.getEndtime()) ? "未填写"
				: PublicUtil.timeStamp2DateFormatString(bean.getEndtime()
						+ "000", "yyyy-MM"));
		resume_work_comname.setText(checkString(bean.getCompany()));
		resume_work_industry.setText(checkString(bean.getIndustryshow()));
		resume_work_comscale.setText(checkString(bean.getSclaeshow()));
		resume_work_comproperty.setText(checkString(bean.getPropertyshow()));
		resume_work_compart.setText(checkString(bean.getDepartment()));
		resume_work_profession.setText(checkString(bean.getPositionshow()));
		resume_work_monthsalary.setText(checkString(bean.getSalaryshow()));
		resume_work_des.setText(checkString(bean.getDescription()));
		return v;

	}
	
	
	/**
	 * TextUtils.isEmpty treats null and "" alike, so every field without a value shows "未填写".
	 */
	private String checkString(String str){
		return (TextUtils.isEmpty(str))?"未填写":str;
	}

	@Override
	protected void setListener() {
		titleLayout.setBackAndFunc(this);
	}

	@Override
	public void onClick(View arg0) {

	}

}
