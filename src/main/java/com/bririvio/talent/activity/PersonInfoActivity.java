/*
 * Edits the personal-information section of a resume. onCreate takes a MyResumeBean from the
 * launching Intent, initData picks its profile or a blank one, and showViewData fills the form and
 * sets the selected-code fields. Row taps open a sex or marital-status popup, a month picker, or
 * SingleChoiceActivity for city, work start time and ID type, whose replies come back through
 * onActivityResult. onFunc calls savePro, which runs getData to check the fields in a fixed order
 * and copy them into the profile, then posts the profile and keeps the returned resume id.
 */
package com.bririvio.talent.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.ProfileBean;
import com.bririvio.talent.bean.ResumeIdBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.TalentUtil;
import com.bririvio.talent.view.TitleLayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.joda.time.DateTime;

/**
 * 简历—个人信息
 */
public class PersonInfoActivity extends TalentBaseActivity implements View.OnClickListener {

	private TitleLayout tl;
	private TextView tv_sex, tv_birthday, tv_worktime, tv_workplace;
	private RelativeLayout ll_sex, ll_birthday, ll_worktime, ll_liveplace, ll_marrige, ll_card_type, ll_card_loc;
	private TextView tv_marrige, tv_card_type, tv_card_loc;
	private PopupWindow popWindow;
	private LayoutInflater inflater;
	private EditText et_name, et_card_num, et_mob_num, et_home_num, et_work_num;
	private View layoutView;
	/**
	 * Resume passed in through the "bean" extra; initData reads its profile unless isNull()
	 * reports it empty.
	 */
	private MyResumeBean bean;
	/**
	 * Profile shown and edited here; getData writes into it and savePro sends it.
	 */
	private ProfileBean profile;
	/**
	 * Selected codes sent to the server, kept apart from the display text. A null value means
	 * nothing is chosen, and getData treats null as a missing field. sex holds "1" or "2";
	 * marIndex holds "0", "1" or "2".
	 */
	private String sex, jobTimeID, LiveCityID, IdTypeID, idtypeIndex, LocationID, marIndex;
	/**
	 * Popup width in pixels, set in onWindowFocusChanged; it is zero until the first focus change.
	 */
	private int pupW;
	/**
	 * Request codes for startActivityForResult; onActivityResult uses them to tell which picker
	 * replied.
	 */
	private static final int LiveCity = 1, IdType = 2, Location = 3, jobTime = 4;
	private static final String TAG = "** PersonInfoActivity ** ";
	/**
	 * These hints also mark "nothing chosen": showViewData compares against them to decide whether
	 * to keep a code, and getData compares the birthday and work-time text with them.
	 */
	private static final String HINT_BIRTHDAY = "请选择出生日期";
	private static final String HINT_marrige = "请选择婚姻状况";
	private static final String HINT_SEX = "请选择性别";
	private static final String HINT_worktime = "请选择参加工作时间";
	private static final String HINT_workplace = "请选择现居住城市";
	private static final String HINT_card_type = "请选择证件类型";
	private static final String HINT_card_loc = "请选择户口所在地";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and bean are set before super.onCreate; initData dereferences bean, so it
		// must be assigned before initData runs.
		setContentView(R.layout.person_info);
		bean = (MyResumeBean) getIntent().getExtras().get("bean");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void initView() {
		tl = (TitleLayout) findViewById(R.id.title);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_worktime = (TextView) findViewById(R.id.tv_worktime);
		tv_workplace = (TextView) findViewById(R.id.tv_workplace);
		tv_marrige = (TextView) findViewById(R.id.tv_marrige);
		tv_card_type = (TextView) findViewById(R.id.tv_card_type);
		et_name = (EditText) findViewById(R.id.et_name);
		et_card_num = (EditText) findViewById(R.id.et_card_num);
		et_mob_num = (EditText) findViewById(R.id.et_mob_num);
		et_home_num = (EditText) findViewById(R.id.et_home_num);
		et_work_num = (EditText) findViewById(R.id.et_work_num);
		tv_card_loc = (TextView) findViewById(R.id.tv_card_loc);
		ll_sex = (RelativeLayout) findViewById(R.id.ll_sex);
		ll_birthday = (RelativeLayout) findViewById(R.id.ll_birthday);
		ll_worktime = (RelativeLayout) findViewById(R.id.ll_worktime);
		ll_liveplace = (RelativeLayout) findViewById(R.id.ll_liveplace);
		ll_marrige = (RelativeLayout) findViewById(R.id.ll_marrige);
		ll_card_type = (RelativeLayout) findViewById(R.id.ll_card_type);
		ll_card_loc = (RelativeLayout) findViewById(R.id.ll_card_loc);
	}

	@Override
	protected void initData() {
		// An empty resume gets a blank ProfileBean, so the form shows only hints.
		if (bean.isNull())
			profile = new ProfileBean();
		else
			profile = bean.getList().getProfile();
		LogUtil.e(TAG + "个人信息显示的数据 == " + profile.toString());
		showViewData();
	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);
		ll_sex.setOnClickListener(this);
		tv_sex.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
		ll_birthday.setOnClickListener(this);
		tv_worktime.setOnClickListener(this);
		ll_worktime.setOnClickListener(this);
		tv_workplace.setOnClickListener(this);
		ll_liveplace.setOnClickListener(this);
		tv_marrige.setOnClickListener(this);
		ll_marrige.setOnClickListener(this);
		ll_card_type.setOnClickListener(this);
		tv_card_type.setOnClickListener(this);
		tv_card_loc.setOnClickListener(this);
		ll_card_loc.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Each row and its text view lead to the same action. Before SingleChoiceActivity opens,
		// the current code is stored under "single_choice", passed through TalentUtil.splitSring,
		// or "" when nothing is chosen.
		switch (v.getId()) {
		case R.id.tv_workplace: {
			spUtil.putString("single_choice",TextUtils.isEmpty(LiveCityID) ? "" : TalentUtil.splitSring(LiveCityID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "country").putExtra("title", "现居住城市"), LiveCity);
		}
			break;
		case R.id.ll_sex:
			showDropDownSex(tv_sex);
			break;
		case R.id.tv_sex:
			showDropDownSex(tv_sex);
			break;
		case R.id.ll_birthday:
			showDate(tv_birthday, mContext);
			break;
		case R.id.tv_birthday:
			showDate(tv_birthday, mContext);
			break;
		case R.id.ll_worktime: {
			spUtil.putString("single_choice",TextUtils.isEmpty(jobTimeID) ? "" : TalentUtil.splitSring(jobTimeID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "job_time").putExtra("title", "参加工作时间"), jobTime);
		}
			break;
		case R.id.tv_worktime: {
			spUtil.putString("single_choice",TextUtils.isEmpty(jobTimeID) ? "" : TalentUtil.splitSring(jobTimeID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "job_time").putExtra("title", "参加工作时间"), jobTime);
		}
			break;
		case R.id.ll_liveplace: {
			spUtil.putString("single_choice",TextUtils.isEmpty(LiveCityID) ? "" : TalentUtil.splitSring(LiveCityID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "country").putExtra("title", "现居住城市"), LiveCity);
		}
			break;
		case R.id.ll_marrige:
			showDropDownMarrige(tv_marrige);
			break;
		case R.id.tv_marrige:
			showDropDownMarrige(tv_marrige);
			break;
		case R.id.ll_card_type: {
			spUtil.putString("single_choice",TextUtils.isEmpty(IdTypeID) ? "" : TalentUtil.splitSring(IdTypeID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "certificate").putExtra("title", "证件类型"), IdType);
		}
			break;
		case R.id.tv_card_type: {
			spUtil.putString("single_choice",TextUtils.isEmpty(IdTypeID) ? "" : TalentUtil.splitSring(IdTypeID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "certificate").putExtra("title", "证件类型"), IdType);
		}
			break;
		case R.id.ll_card_loc: {
			spUtil.putString("single_choice",TextUtils.isEmpty(LocationID) ? "" : TalentUtil.splitSring(LocationID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "country").putExtra("title", "户口所在地"), Location);
		}
			break;
		case R.id.tv_card_loc: {
			spUtil.putString("single_choice",TextUtils.isEmpty(LocationID) ? "" : TalentUtil.splitSring(LocationID));
			startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "country").putExtra("title", "户口所在地"), Location);
		}
			break;
		default:
			break;
		}
	}

	@Override
	public void onFunc() {
		// The title bar's function button saves the profile.
		savePro();
	}

	private void showViewData() {
		// The inflater is created here and used by both popups, so showViewData must run before
		// any popup opens.
		inflater = LayoutInflater.from(mContext);
		String temp = null;

		// An empty name is passed as null, which leaves the EditText empty.
		temp = TextUtils.isEmpty(profile.getNanme()) ? null : profile.getNanme();
		et_name.setText(temp);

		// judgeSex gives null for a missing code, so the hint is shown and sex stays null until
		// the user picks one.
		temp = TextUtils.isEmpty(judgeSex(profile.getSex())) ? HINT_SEX : judgeSex(profile.getSex());
		if (!HINT_SEX.equals(temp))
			sex = profile.getSex();
		else
			sex = null;
		tv_sex.setText(temp);

		// The stored birthday is padded with three zeros, the reverse of getPhpTimeStamp dropping
		// three digits, and then shown as yyyy-MM.
		temp = TextUtils.isEmpty(profile.getBirthday()) ? HINT_BIRTHDAY : PublicUtil.timeStamp2DateFormatString(profile.getBirthday() + "000", "yyyy-MM");
		tv_birthday.setText(temp);

		// The display text and the code come from separate getters; the code is kept only when
		// display text exists. This pattern repeats for each picker field below.
		temp = TextUtils.isEmpty(profile.getJobtimeshow()) ? HINT_worktime : profile.getJobtimeshow();
		if (!HINT_worktime.equals(temp))
			jobTimeID = profile.getJobtime();
		else
			jobTimeID = null;
		tv_worktime.setText(temp);

		temp = TextUtils.isEmpty(profile.getLivecityshow()) ? HINT_workplace : profile.getLivecityshow();
		if (!HINT_workplace.equals(temp))
			LiveCityID = profile.getLivecity();
		else
			LiveCityID = null;
		tv_workplace.setText(temp);

		temp = TextUtils.isEmpty(judgeMarrige(profile.getMarried())) ? HINT_marrige : judgeMarrige(profile.getMarried());
		if (!HINT_marrige.equals(temp))
			marIndex = profile.getMarried();
		else
			marIndex = null;
		tv_marrige.setText(temp);

		temp = TextUtils.isEmpty(profile.getIdtypeshow()) ? HINT_card_type : profile.getIdtypeshow();
		if (!HINT_card_type.equals(temp))
			IdTypeID = profile.getIdtype();
		else
			IdTypeID = null;
		tv_card_type.setText(temp);

		temp = TextUtils.isEmpty(profile.getIdnumber()) ? "" : profile.getIdnumber();
		et_card_num.setText(temp);

		temp = TextUtils.isEmpty(profile.getMobile()) ? "" : profile.getMobile();
		et_mob_num.setText(temp);

		temp = TextUtils.isEmpty(profile.getHometel()) ? "" : profile.getHometel();
		et_home_num.setText(temp);

		temp = TextUtils.isEmpty(profile.getWorktel()) ? "" : profile.getWorktel();
		et_work_num.setText(temp);

		temp = TextUtils.isEmpty(profile.getLocationshow()) ? HINT_card_loc : profile.getLocationshow();
		if (!HINT_card_loc.equals(temp))
			LocationID = profile.getLocation();
		else
			LocationID = null;
		tv_card_loc.setText(temp);
	}

	private void showDropDownSex(final TextView parent) {
		// One PopupWindow and one inflated view are shared by the sex and marital-status pickers,
		// so each call rewrites the labels, listeners and row visibility.
		if (popWindow == null) {
			layoutView = inflater.inflate(R.layout.option_match, null, true);
			// The width is taken from pupW only when the popup is first built; a later pupW does
			// not resize it.
			popWindow = new PopupWindow(layoutView, pupW, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		// A background drawable is set together with outside-touchable so that a touch outside the
		// popup can dismiss it.
		popWindow.setBackgroundDrawable(new BitmapDrawable());

		TextView tvPop1 = (TextView) layoutView.findViewById(R.id.tvPop1);
		TextView tvPop2 = (TextView) layoutView.findViewById(R.id.tvPop2);
		TextView tvPop3 = (TextView) layoutView.findViewById(R.id.tvPop3);
		ImageView imavPopLine2 = (ImageView) layoutView.findViewById(R.id.imavPopLine2);

		tvPop1.setText("男");
		tvPop2.setText("女");

		tvPop1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.setText("男");
				sex = "1";
				popWindow.dismiss();
			}
		});

		tvPop2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.setText("女");
				sex = "2";
				popWindow.dismiss();
			}
		});

		// The third row and its divider are hidden because the shared view may still show them
		// from the marital popup.
		tvPop3.setVisibility(View.GONE);
		imavPopLine2.setVisibility(View.GONE);

		// The offset lines up the popup's right edge with the parent's and then moves it 20 px
		// right. Example: parent 600 px and popup 450 px give offx 150 and a shown x of 170.
		int offx = parent.getWidth() - popWindow.getWidth();
		popWindow.showAsDropDown(parent, offx + 20, 0);
		popWindow.update();
	}

	private void showDropDownMarrige(final TextView parent) {
		if (popWindow == null) {
			layoutView = inflater.inflate(R.layout.option_match, null, true);
			popWindow = new PopupWindow(layoutView, pupW, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());

		TextView tvPop1 = (TextView) layoutView.findViewById(R.id.tvPop1);
		TextView tvPop2 = (TextView) layoutView.findViewById(R.id.tvPop2);
		TextView tvPop3 = (TextView) layoutView.findViewById(R.id.tvPop3);
		ImageView imavPopLine2 = (ImageView) layoutView.findViewById(R.id.imavPopLine2);

		// Labels map to codes 2, 1 and 0, the same mapping judgeMarrige reads back.
		tvPop1.setText("保密");
		tvPop2.setText("已婚");
		tvPop3.setText("未婚");

		tvPop1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.setText("保密");
				marIndex = "2";
				popWindow.dismiss();
			}
		});

		tvPop2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.setText("已婚");
				marIndex = "1";
				popWindow.dismiss();
			}
		});

		tvPop3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				parent.setText("未婚");
				marIndex = "0";
				popWindow.dismiss();
			}
		});

		// These are shown again because the sex popup hides them on the shared view.
		tvPop3.setVisibility(View.VISIBLE);
		imavPopLine2.setVisibility(View.VISIBLE);

		int offx = parent.getWidth() - popWindow.getWidth();
		popWindow.showAsDropDown(parent, offx + 10, 0);
		popWindow.update();
	}

	/**
	 * Checks twelve fields in nesting order: name, sex, birthday, work time, city, marital status,
	 * ID type, ID number, mobile, home and work phone, and location. The first missing field
	 * raises a toast and stops the checks. Fields before it have already been written into profile
	 * even when 0 is returned. The method returns 1 only when all twelve pass.
	 */
	private int getData() {
		String temp;

		// 将数据放进实体数据准备保存
		boolean filled = false;
		if (et_name != null && et_name.getText() != null && !TextUtils.isEmpty(et_name.getText().toString().trim())) {
			profile.setNanme(et_name.getText().toString().trim());
			if (sex != null) {
				profile.setSex(sex);
				if (!HINT_BIRTHDAY.equals(tv_birthday.getText()) && (tv_birthday.getText() != null)) {
					temp = getPhpTimeStamp(tv_birthday.getText().toString());
					profile.setBirthday(temp);
					// Only the visible text is checked here; the stored value is jobTimeID, set by
					// showViewData or onActivityResult.
					if (!HINT_worktime.equals(tv_worktime.getText()) && tv_worktime.getText() != null) {
						profile.setJobtime(jobTimeID);
						if (LiveCityID != null) {
							profile.setLivecity(LiveCityID);
							if (marIndex != null) {
								profile.setMarried(marIndex);
								if (IdTypeID != null) {
									profile.setIdtype(IdTypeID);
									if (et_card_num.getText() != null && !TextUtils.isEmpty(et_card_num.getText().toString().trim())) {
										// Text is upper-cased before it is stored, so an ID number
										// ending in "x" is saved with "X"; the phone fields get
										// the same treatment.
										profile.setIdnumber(et_card_num.getText().toString().trim().toUpperCase());
										if (et_mob_num.getText() != null && !TextUtils.isEmpty(et_mob_num.getText().toString().trim())) {
											profile.setMobile(et_mob_num.getText().toString().trim().toUpperCase());
											if (et_home_num.getText() != null && !TextUtils.isEmpty(et_home_num.getText().toString().trim())) {
												profile.setHometel(et_home_num.getText().toString().trim().toUpperCase());
												if (et_work_num.getText() != null && !TextUtils.isEmpty(et_work_num.getText().toString().trim())) {
													profile.setWorktel(et_work_num.getText().toString().trim().toUpperCase());
													if (LocationID != null) {
														profile.setLocation(LocationID);
														filled = true;
													} else {
														ToastAlone.show(mContext, "请选择户口所在地");
													}
												} else {
													ToastAlone.show(mContext, "请输入工作电话");
												}
											} else {
												ToastAlone.show(mContext, "请输入家庭电话");
											}
										} else {
											ToastAlone.show(mContext, "请输入移动电话");
										}
									} else {
										ToastAlone.show(mContext, "请输入证件号码");
									}
								} else {
									ToastAlone.show(mContext, "请选择证件类型");
								}
							} else {
								ToastAlone.show(mContext, "请选择婚姻状况");
							}
						} else {
							ToastAlone.show(mContext, "请选择现居住城市");
						}
					} else {
						ToastAlone.show(mContext, "请选择参加工作时间");
					}
				} else {
					ToastAlone.show(mContext, "请选择出生日期");
				}
			} else {
				ToastAlone.show(mContext, "请选择性别");
			}
		} else {
			ToastAlone.show(mContext, "请输入姓名");
		}
		return filled ? 1 : 0;
	}

	private void showDate(final TextView tv, Context mContext) {
		// The picker opens on today's date. The same Calendar then takes the picked date, and only
		// year and month are shown, so the day is dropped.
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog dg = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				calendar.set(view.getYear(), view.getMonth(), view.getDayOfMonth());
				SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
				tv.setText(format.format(calendar.getTime()));
			}
		}, year, monthOfYear, dayOfMonth);
		dg.show();
	}

	private void savePro() {
		// Without a network nothing happens and no message is shown; with one, the request is sent
		// only if getData returned 1.
		if (PublicUtil.isNetworkAvailable(this))
			if (getData() != 0) {
				LogUtil.e(TAG + "要保存的数据 == " + "data = " + profile.toString());
				ParamsHashMap ps = new ParamsHashMap();
				ps.putParams("userid", mSPUtil.getCommonId());
				ps.putParams("nanme", profile.getNanme());
				ps.putParams("sex", profile.getSex());
				ps.putParams("birthday", profile.getBirthday());
				ps.putParams("jobtime", profile.getJobtime());
				ps.putParams("livecity", profile.getLivecity());
				ps.putParams("married", profile.getMarried());
				ps.putParams("idtype", profile.getIdtype());
				ps.putParams("idnumber", profile.getIdnumber());
				ps.putParams("mobile", profile.getMobile());
				ps.putParams("hometel", profile.getHometel());
				ps.putParams("worktel", profile.getWorktel());
				ps.putParams("location", profile.getLocation());
				// The resume id is read from a preference keyed by "resume_id" plus the user id,
				// or "" when none is stored yet.
				ps.putParams("rid", spUtil.getString("resume_id" + mSPUtil.getCommonId(), ""));
				netRequest.Resume_Api_SaveProfile(TAG + "个人信息接口保存", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<ResumeIdBean>() {
					@Override
					public void result(ResumeIdBean bean) {
						ToastAlone.show(mContext, "个人信息保存成功");
						// The returned rid is stored under the same key, so the next save uses
						// that resume id; the activity then closes.
						if (bean != null)
							spUtil.putString("resume_id" + mSPUtil.getCommonId(), bean.getRid());
						finish();
					}

					@Override
					public void error() {
						ToastAlone.show(mContext, "很抱歉，个人信息保存失败！");
					}

					@Override
					public void noData() {
					}
				});
			}
	}

	/**
	 * Parses the "yyyy-MM" text with Joda in the default time zone, takes epoch milliseconds and
	 * drops the last three digits to get seconds. Example: "2000-01" in UTC gives "946684800000",
	 * which becomes "946684800".
	 */
	private String getPhpTimeStamp(String birthday) {
		String temp = String.valueOf(DateTime.parse(birthday).getMillis());
		return temp.substring(0, temp.length() - 3);
	}

	/**
	 * "1" maps to 男 and any other non-empty code to 女; null or empty gives null, which
	 * showViewData turns into the hint.
	 */
	private String judgeSex(String sex) {
		if (sex != null && !"".equals(sex))
			return sex.equals("1") ? "男" : "女";
		return null;
	}

	/**
	 * Codes other than "0", "1" or "2" also give null, so an unknown value shows the hint.
	 */
	private String judgeMarrige(String marrige) {
		if (marrige != null && !"".equals(marrige)) {
			if (marrige.equals("2"))
				return "保密";
			else if (marrige.equals("1"))
				return "已婚";
			else if (marrige.equals("0"))
				return "未婚";
		}
		return null;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Each picker updates its text and code only on RESULT_OK with a non-empty "showText"; a
		// cancelled pick keeps the earlier choice.
		if (requestCode == LiveCity && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("showText"))) {
			tv_workplace.setText(data.getStringExtra("showText"));
			LiveCityID = data.getStringExtra("ID");
		}
		if (requestCode == IdType && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("showText"))) {
			tv_card_type.setText(data.getStringExtra("showText"));
			IdTypeID = data.getStringExtra("ID");
		}
		if (requestCode == Location && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("showText"))) {
			tv_card_loc.setText(data.getStringExtra("showText"));
			LocationID = data.getStringExtra("ID");
		}
		if (requestCode == jobTime && resultCode == RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("showText"))) {
			tv_worktime.setText(data.getStringExtra("showText"));
			jobTimeID = data.getStringExtra("ID");
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		DisplayMetrics metric = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metric);
		int width = metric.widthPixels;
		// The width is scaled by 200/480. Example: a 1080 px wide screen gives 1080*200/480 = 450.
		// This runs on every focus change, but only a popup built later uses the new value.
		pupW = width * 200 / 480;
		super.onWindowFocusChanged(hasFocus);
	}
}
