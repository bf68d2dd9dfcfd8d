/*
 * Edits one education entry of a resume: it opens with an EducationBean from the "data" extra
 * (edit) or a new one (add), and showViewData fills the form from it. The user picks months with a
 * date picker, major and degree through SingleChoiceActivity results, and overseas study through a
 * popup. Picked values are held in the ID and text fields until onFunc calls getData, which
 * validates them and copies them into the bean, then posts it with Resume_Api_SaveEducation. On
 * success the bean, now carrying any returned eduid, goes back to the caller and the screen
 * closes. Times are kept as Unix-seconds strings throughout.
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
import android.view.ViewGroup.LayoutParams;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.Constant;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.EduIdBean;
import com.bririvio.talent.bean.EducationBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.TalentUtil;
import com.bririvio.talent.view.TitleLayout;

import org.joda.time.DateTime;

public class EduBaActivity extends TalentBaseActivity implements View.OnClickListener {
	private static final String TAG = "** EduBaActivity ** ";
	
	private TitleLayout tl;
	
	private TextView tv_start_time;
	
	private TextView tv_end_time;
	
	private EditText et_school_name;
	
	private TextView tv_special;
	
	private TextView tv_edu_background;
	
	private TextView tv_over_seas;
	
	/**
	 * Request code for the major picker; onActivityResult matches it to route the returned "ID"
	 * and "showText" into specialID and specialID_TEXT.
	 */
	private final static int SPECIAL = 100;
	private String specialID;// 保存选择专业ID
	private String specialID_TEXT;// 保存专业文字
	/**
	 * Request code for the degree picker, routed the same way into edu_backbroundID and its text.
	 */
	private final static int EDU_BACKGROUND = 200;
	private String edu_backbroundID;// 保存选择的学历背景ID
	private String edu_backbroundID_TEXT;// 保存选择的学历背景文字
	/**
	 * The hint texts double as "unset" markers: showViewData writes them when a value is missing,
	 * and both it and getData compare the displayed text against them to tell an empty field from
	 * a chosen one.
	 */
	private static final String Hint_tv_start_time = "请选择开始时间"; 
	private static final String Hint_tv_end_time = "请选择结束时间"; 
    private static final String Hint_et_school_name = "请填写学校名称"; 
	private static final String Hint_tv_special = "请选择专业名称"; 
	private static final String Hint_tv_edu_background = "请选择学历/学位"; 
	private static final String Hint_tv_over_seas = "请选择是否有海外学历经历"; 
	
	private LayoutInflater inflater;
	private View layoutView;
	private PopupWindow popWindow;
	/**
	 * "1" means yes and "0" means no, as set by the popup. showViewData replaces this initial "0"
	 * with null when the bean has no overseas text, so an unanswered new entry fails validation.
	 */
	private String isOverSeaID = "0";
	
	/**
	 * Unix seconds of the last known start month, or "0" for no value, in which case showDate
	 * opens the picker at the current date.
	 */
	private String defaultStartTime;
	private String defaultEndTime;
	//返回的结果码：10 添加，11 修改
	private int type;
	
	//教育背景数据
	private EducationBean education;
	private MyResumeBean bean;
	/**
	 * Popup width in pixels, set in onWindowFocusChanged.
	 */
	private int pupW;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.education_xml);
		// A null extra means a new entry; the type chosen here later becomes the result code
		// handed to setResult.
		education = (EducationBean)getIntent().getSerializableExtra("data");
		//添加教育背景，10 修改教育背景，11
		if(education ==  null){
			type = Constant.NEW_DATA;
		}else{
			type = Constant.EDIT_DATA;
		}
		super.onCreate(savedInstanceState);
	}
	@Override
	protected void initView() {
		tl = (TitleLayout)findViewById(R.id.title);
		tv_start_time = (TextView)findViewById(R.id.tv_start_time);
		tv_end_time = (TextView)findViewById(R.id.tv_end_time);
		et_school_name = (EditText)findViewById(R.id.et_school_name);
		tv_special = (TextView)findViewById(R.id.tv_special);
		tv_edu_background  = (TextView)findViewById(R.id.tv_edu_background);
		tv_over_seas = (TextView)findViewById(R.id.tv_over_seas);
	}

	@Override
	protected void initData() {
		if(education == null){
			// For a new entry an empty bean is created so showViewData and getData can read and
			// write it without null checks.
			education = new EducationBean();
		}
		inflater = LayoutInflater.from(mContext);
		showViewData();
	}

	@Override
	protected void setListener() {
		tl.setBackAndFunc(this);
		tv_start_time.setOnClickListener(this);
		tv_end_time.setOnClickListener(this);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the row container and its text view open the same picker, so a tap on either
		// reaches showDate with the current start value.
		case R.id.ll_start_time:
			showDate(tv_start_time, mContext,defaultStartTime);
			break;
		case R.id.tv_start_time:
			showDate(tv_start_time, mContext,defaultStartTime);
			break;
		case R.id.ll_end_time:
			showDate(tv_end_time, mContext,defaultEndTime);
			break;
		case R.id.tv_end_time:
			showDate(tv_end_time, mContext,defaultEndTime);
			break;
		case R.id.ll_special:
			// Before the picker is launched, the current major ID, passed through
			// TalentUtil.splitSring, is stored under "single_choice"; an empty string is stored
			// when none is chosen.
			spUtil.putString("single_choice", TextUtils.isEmpty(specialID) ? "" : TalentUtil.splitSring(specialID));
			startActivityForResult(new Intent(mContext,
					SingleChoiceActivity.class).putExtra("type", "Education").putExtra("title", "专业名称"),
					SPECIAL);
			break;
		case R.id.ll_edu_background:
			spUtil.putString("single_choice", TextUtils.isEmpty(edu_backbroundID) ? "" : TalentUtil.splitSring(edu_backbroundID));
			startActivityForResult(new Intent(mContext,
					SingleChoiceActivity.class).putExtra("type", "EduLevel").putExtra("title", "学历"),
					EDU_BACKGROUND);
			break;
		case R.id.ll_is_overseas:
			showDropDownOverseas(tv_over_seas);
			break; 
		default:
			break;
		}
	}
	@Override
	public void onFunc() {
		// getData returns 0 after showing a toast for the first missing or invalid field, so
		// nothing is sent unless every field passes.
		if(getData() != 0){
			LogUtil.e(TAG+"保存的数据 == "+education.toString());
			ParamsHashMap ps = new ParamsHashMap();
			ps.putParams("userid", mSPUtil.getCommonId());
			// The resume ID is read from a key built from "resume_id" plus the user's common ID.
			ps.putParams("rid",spUtil.getString("resume_id"+mSPUtil.getCommonId(), ""));
			
			// An empty eduid is sent for a new entry; the returned EduIdBean then supplies the ID.
			if(!TextUtils.isEmpty(education.getEduid())){
				ps.putParams("eduid", education.getEduid());
			}else{
				ps.putParams("eduid", "");
			}
			
			ps.putParams("school", education.getSchool());
			ps.putParams("starttime", education.getStarttime() );
			ps.putParams("endtime",  education.getEndtime());
			ps.putParams("professional", education.getProfession());
			ps.putParams("degree", education.getDegree());
			ps.putParams("isoverseas", education.getIsoverseas());
			
			netRequest.Resume_Api_SaveEducation(TAG + "教育背景保存", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<EduIdBean>() {
				@Override
				public void result(EduIdBean t) {
					// The server ID is copied only when present, so an edit keeps its existing
					// eduid if none comes back.
					if(t !=  null && !TextUtils.isEmpty(t.getEduid())){
						education.setEduid(t.getEduid());
					}
					ToastAlone.show(mContext, "教育背景保存成功");
					Intent intent = new Intent();
					intent.putExtra("data", education);
					// The bean is returned under "data", with NEW_DATA or EDIT_DATA as the result
					// code, so the caller can tell an added entry from an edited one.
					setResult(type, intent);
					finish();
				}

				@Override
				public void error() {
					ToastAlone.show(mContext, "很抱歉，教育背景保存失败！");
				}

				@Override
				public void noData() {
					
				}
			});
		}
	}
	
	
	   
	   private void showViewData(){
		   //初始化专业名字和ID
		   specialID_TEXT = education.getProfessionshow();
		   edu_backbroundID_TEXT = education.getDegreeshow();
		   
		   String temp;
		   if(TextUtils.isEmpty(education.getStarttime())){
			   temp = Hint_tv_start_time;
		   }else{ 
			   // Stored times are seconds; appending "000" turns them into milliseconds for
			   // formatting, e.g. "1234567" becomes "1234567000".
			   temp = PublicUtil.timeStamp2DateFormatString(education.getStarttime()+"000", "yyyy-MM");
		   }
		   // Only a real stored time becomes the picker default; a missing one gives "0".
		   defaultStartTime = temp.equals(Hint_tv_start_time) ? "0" : education.getStarttime();
		   tv_start_time.setText(temp);
		   
		   if(TextUtils.isEmpty(education.getEndtime())){
			   temp = Hint_tv_end_time;
		   }else{ 
			   temp = PublicUtil.timeStamp2DateFormatString(education.getEndtime()+"000", "yyyy-MM");
		   }
		   defaultEndTime = temp.equals(Hint_tv_end_time) ? "0" : education.getEndtime();
		   tv_end_time.setText(temp);
		   
		   et_school_name.setText(education.getSchool());
		   temp = TextUtils.isEmpty(education.getProfessionshow())? Hint_tv_special : education.getProfessionshow();
		   // The ID is kept only when a display text exists, so a bean with an ID but no text
		   // counts as unset and specialID stays null.
		   specialID = temp.equals(Hint_tv_special) ? null : education.getProfession();
		   tv_special.setText(temp);
		   
		   temp = TextUtils.isEmpty(education.getDegreeshow()) ? Hint_tv_edu_background : education.getDegreeshow();
		   edu_backbroundID = temp.equals(Hint_tv_edu_background) ? null : education.getDegree();
		   tv_edu_background.setText(temp);
		   
		   temp = TextUtils.isEmpty(education.getIsoverseasshow()) ? "请选择" : education.getIsoverseasshow();
		   // The same rule applies to overseas: no text leaves isOverSeaID null even though the
		   // field starts as "0".
		   isOverSeaID = temp.equals("请选择") ? null : education.getIsoverseas();
		   tv_over_seas.setText(temp);
		   
	   }
	   

	   /**
	    * 获取数据
	    * @return 数据完整返回 1，否则返回 0
	    */
	   private int getData(){
		    int state = 0;
			// Fields are checked in this order: start time, end time, the order of the two,
			// school, major, degree, overseas. Each passing field is written into education before
			// the next check, so a later failure leaves the earlier fields already updated in the
			// bean.
			if(!(tv_start_time.getText() == null) ){//开始时间
				if(tv_start_time.getText().toString().equals(Hint_tv_start_time)){
					ToastAlone.show(mContext, "开始时间未填写");
					return state;
				}else{
					// The shown "yyyy-MM" text parses to midnight on the first day of that month.
					// Dropping the last three digits of the millisecond string converts it to
					// seconds, e.g. "1234567000" becomes "1234567".
					String temp = String.valueOf(DateTime.parse(tv_start_time.getText().toString()).getMillis());
					education.setStarttime(temp.subSequence(0, temp.length()-3).toString());
				}
				
			}else{
				return state;
			}
			if(!(tv_end_time.getText() == null) ){//结束时间
				if(tv_end_time.getText().toString().equals(Hint_tv_end_time)){
					ToastAlone.show(mContext, "结束时间未填写");
					return state;
				}else{
					String temp = String.valueOf(DateTime.parse(tv_end_time.getText().toString()).getMillis());
					education.setEndtime(temp.subSequence(0, temp.length()-3).toString());
				}
			}else{
				return state;
			}
			// The comparison is on seconds, so picking the same month for both gives equal values
			// and is rejected.
			if(Integer.valueOf(education.getStarttime()) >= Integer.valueOf(education.getEndtime())){
				ToastAlone.show(mContext,"开始时间不能大于或等于结束时间");
				return state;
			}
			if(!(et_school_name.getText() == null || TextUtils.isEmpty(et_school_name.getText().toString()))){//学校名称
				education.setSchool(et_school_name.getText().toString());
			}else{
				ToastAlone.show(mContext, "学校名称未填写");
				return state;
			}
				
			if(specialID == null){//专业
				ToastAlone.show(mContext, "专业名称未填写");
				return state;
			}else{
				education.setProfession(specialID);
				education.setProfessionshow(specialID_TEXT);
			}
			
			if(edu_backbroundID == null){//学历/学位
				ToastAlone.show(mContext, "学历未填写");
				return state;
			}else{
				education.setDegree(edu_backbroundID);
				education.setDegreeshow(edu_backbroundID_TEXT);
			}
			
			if(isOverSeaID == null){//海外学习经历
				ToastAlone.show(mContext, "请选择是否有海外学习经历");
				return state;
			}else{
				education.setIsoverseas(isOverSeaID);
				// The display text is derived from the ID: "0" gives "否", anything else gives "是".
				education.setIsoverseasshow("0".equals(isOverSeaID) ? "否" : "是");
			}
			
		   state = 1;
		   
		   return state;
	   }
	   
	   /** 日期设置 */
	   private void showDate(final TextView tv ,Context mContext,String time){
		   int year;
		   int month;
		   int day;
		   DateTime dateTime;
		   // "0" is the no-value marker from showViewData; anything else is Unix seconds and gets
		   // "000" appended to build a millisecond DateTime.
		   if("0".equals(time)){
			   dateTime = new DateTime();
		   }else{
			   dateTime =  new DateTime(Long.parseLong(time + "000"));
		   }
		   year = dateTime.getYear();
		   month = dateTime.getMonthOfYear();
		   day = dateTime.getDayOfMonth();
       	   // Joda months run 1–12, while DatePickerDialog uses 0–11, hence month - 1 here and m +
       	   // 1 in the listener: Joda month 3 opens the picker at 2, and picking 2 yields 3.
       	   DatePickerDialog dg = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker view, int y,
						int m, int d) {
					DateTime dateTime = new DateTime(y,m+1,d,0,0,0);
					// Only year and month are shown, and getData later reparses this text, so the
					// chosen day affects only where the picker reopens.
					tv.setText(dateTime.toString("yyyy-MM"));
					// The picker opens again at the chosen date.
					if (tv == tv_start_time) {
						defaultStartTime = String.valueOf(dateTime.getMillis() / 1000);
					} else {
						defaultEndTime = String.valueOf(dateTime.getMillis() / 1000);
					}
				}
			}, year, month - 1, day);
       	    dg.show();
	   }
	   
	   
	   @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		   // Only an OK result with a non-empty "showText" replaces the selection; otherwise the
		   // previous choice stays.
		   if (requestCode == SPECIAL && resultCode == RESULT_OK
					&& !TextUtils.isEmpty(data.getStringExtra("showText"))) {
				specialID_TEXT = data.getStringExtra("showText");
				tv_special.setText(specialID_TEXT);
				specialID = data.getStringExtra("ID");
			}
	   
		   if (requestCode == EDU_BACKGROUND && resultCode == RESULT_OK
					&& !TextUtils.isEmpty(data.getStringExtra("showText"))) {
				   edu_backbroundID_TEXT = data.getStringExtra("showText");
				   tv_edu_background.setText(edu_backbroundID_TEXT);
				   edu_backbroundID = data.getStringExtra("ID");
			}
	}
	   /**
		 * 显示是否有海外学习经历下拉框
		 * 
		 * @param parent
		 *            下拉框显示的父控件
		 */
		private void showDropDownOverseas(final TextView parent) {
			// The popup and its layout are built once and reused on later taps; its width is
			// whatever pupW held at that first call.
			if (popWindow == null) {
				layoutView = inflater.inflate(R.layout.option_match, null, true);
				popWindow = new PopupWindow(layoutView, pupW,
						LayoutParams.WRAP_CONTENT);
			}
			popWindow.setFocusable(true);
			popWindow.setOutsideTouchable(true);
			popWindow.setBackgroundDrawable(new BitmapDrawable());
			// The shared option layout has three rows; only the first two are used here, for yes
			// and no, and the third row and its divider are hidden.
			TextView tvPop1 = (TextView) layoutView.findViewById(R.id.tvPop1);
			TextView tvPop2 = (TextView) layoutView.findViewById(R.id.tvPop2);
			TextView tvPop3 = (TextView) layoutView.findViewById(R.id.tvPop3);
			ImageView imavPopLine2 = (ImageView) layoutView
					.findViewById(R.id.imavPopLine2);
			tvPop1.setText("是");
			tvPop2.setText("否");

			tvPop1.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					parent.setText("是");
					isOverSeaID = "1";
					popWindow.dismiss();
				}
			});
			tvPop2.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					parent.setText("否");
					isOverSeaID = "0";
					popWindow.dismiss();
				}
			});
			tvPop3.setVisibility(View.GONE);
			imavPopLine2.setVisibility(View.GONE);

			// Aligns the popup's right edge with the parent's, then shifts it 20 px right, e.g. a
			// 600 px parent and a 450 px popup give an x offset of 170.
			int offx = parent.getWidth() - popWindow.getWidth();
			popWindow.showAsDropDown(parent, offx + 20, 0);

			popWindow.update();
		}
		/** 根据屏幕宽度计算下拉框宽度 */
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			DisplayMetrics metric = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metric);
			int width = metric.widthPixels;
			// The popup width is 200/480 of the screen width, using integer division, e.g. a 1080
			// px screen gives 450 px.
			pupW = (width * 200) / 480;
			super.onWindowFocusChanged(hasFocus);
		}
}
