/*
 * Lets the user add or edit one work-experience entry of a resume and saves it to the server.
 * onCreate reads an optional WorkExperienceBean from the intent extra "data". Whether that bean is
 * present decides if the result code is the new or the edit constant. showViewData fills the form
 * from the bean. The date rows open a month picker, and each coded field opens
 * SingleChoiceActivity, whose result onActivityResult applies as a display text plus ID pair. When
 * onFunc runs, getData validates the form and copies it into the bean, and only then is the bean
 * posted and handed back to the caller.
 */
package com.bririvio.talent.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.Constant;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.bean.WorkExperienceBean;
import com.bririvio.talent.bean.WorkIdBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.TalentUtil;
import com.bririvio.talent.view.TitleLayout;

import org.joda.time.DateTime;

/**
 *<p>Description:编辑工作经验</p>
 */
public class WorkExperAct extends TalentBaseActivity implements View.OnClickListener {

    /**
     * Prefix for the request tag passed to the save call.
     */
    private static final String TAG = "** WorkExperAct ** ";
    private TextView tv_start_time;
    private TextView tv_end_time;
    private TextView tv_industry_kind;
    private TextView tv_com_scale;
    private TextView tv_com_property;
    private TextView tv_profession_name;
    private TextView tv_month_salary;
    private EditText et_com_part;
    private EditText et_com_name;
    private EditText et_work_des;
    private TitleLayout tl;
    /**
     * These hint strings also mark "nothing chosen": showViewData, setTextViewShow and getData
     * compare the visible text against them, so changing one changes what counts as empty.
     */
    private static final String Hint_tv_start_time = "请选择开始时间";
    private static final String Hint_tv_end_time = "请选择结束时间";
    private static final String Hint_tv_industry_kind = "请选择行业类别";
    private static final String Hint_tv_com_scale = "请选择公司规模";
    private static final String Hint_tv_com_property = "请选择公司性质";
    private static final String Hint_tv_profession_name = "请选择职位名称";
    private static final String Hint_tv_month_salary = "请选择职位月薪";
    /**
     * Request codes for SingleChoiceActivity; onActivityResult uses them to send each result to
     * the matching field.
     */
    private static final int INDUSTRY_KIND_CODE = 100;
    private static final int COM_SCALE_CODE = 200;
    private static final int COM_PROPERTY_CODE = 300;
    private static final int MONTH_SALARY_CODE = 400;
    private static final int PROFESSION_NAME_CODE = 500;
    /**
     * Display text last loaded or chosen for each coded field; getData copies it into the bean's
     * matching show property.
     */
    private String INDUSTRY_KIND_ID_TEXT;
    private String COM_SCALE_ID_TEXT;
    private String COM_PROPERTY_ID_TEXT;
    private String PROFESSION_NAME_ID_TEXT;
    private String MONTH_SALARY_ID_TEXT;
    /**
     * Server ID for each coded field. Null means not chosen and makes getData reject the form,
     * while any other value, even an empty one, passes.
     */
    private String INDUSTRY_KIND_ID;
    private String COM_SCALE_ID;
    private String COM_PROPERTY_ID;
    private String PROFESSION_NAME_ID;
    private String MONTH_SALARY_ID;
    private String defaultStartTime; // 日期选择器初始时间（秒级时间戳，"0" 表示当前时间）
    /**
     * Same convention as defaultStartTime, for the end-date picker.
     */
    private String defaultEndTime;
    private MyResumeBean bean;
    /**
     * The entry being edited, or a fresh bean for a new one. getData writes the form into it, and
     * after a save it is sent back to the caller.
     */
    private WorkExperienceBean workBean;
    private int data;
    /**
     * Either NEW_DATA or EDIT_DATA, used as the result code when a save succeeds.
     */
    private int type;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The content view and the intent extra are handled before super.onCreate, so workBean and
        // type are already set when the base class's onCreate runs.
        setContentView(R.layout.work_experience);
        workBean = (WorkExperienceBean) getIntent().getSerializableExtra("data");
        if (workBean == null)
            type = Constant.NEW_DATA;
        else
            type = Constant.EDIT_DATA;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        tl = (TitleLayout) findViewById(R.id.title);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_industry_kind = (TextView) findViewById(R.id.tv_industry_kind);
        tv_com_scale = (TextView) findViewById(R.id.tv_com_scale);
        tv_com_property = (TextView) findViewById(R.id.tv_com_property);
        tv_profession_name = (TextView) findViewById(R.id.tv_profession_name);
        tv_month_salary = (TextView) findViewById(R.id.tv_month_salary);
        et_com_part = (EditText) findViewById(R.id.et_com_part);
        et_com_name = (EditText) findViewById(R.id.et_com_name);
        et_work_des = (EditText) findViewById(R.id.et_work_des);
    }

    @Override
    protected void initData() {
        // A new entry gets an empty bean, so showViewData and getData always have a bean to read
        // and write.
        if (workBean == null)
            workBean = new WorkExperienceBean();
        showViewData();
    }

    @Override
    protected void setListener() {
        tl.setBackAndFunc(this);
    }

    /**
     * Date rows open a picker seeded with the stored default. Each choice row first stores its
     * current ID, or "" when there is none, under the shared key "single_choice" and then starts
     * SingleChoiceActivity. That key is overwritten on every opening, so it only holds the field
     * being edited.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.ll_start_time:
            showDate(tv_start_time, mContext, defaultStartTime);
            break;
        
        case R.id.ll_end_time:
            showDate(tv_end_time, mContext, defaultEndTime);
            break;
            
        case R.id.ll_month_salary:
            spUtil.putString("single_choice", TextUtils.isEmpty(MONTH_SALARY_ID) ? "" : TalentUtil.splitSring(MONTH_SALARY_ID));
            startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "MonthPay").putExtra("title", "职位月薪"), MONTH_SALARY_CODE); 
            break;
            
        case R.id.ll_industry_kind:
            spUtil.putString("single_choice", TextUtils.isEmpty(INDUSTRY_KIND_ID) ? "" : TalentUtil.splitSring(INDUSTRY_KIND_ID));
            startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "Industry").putExtra("title", "行业类别"), INDUSTRY_KIND_CODE); 
            break;
            
        case R.id.ll_com_scale:
            spUtil.putString("single_choice", TextUtils.isEmpty(COM_SCALE_ID) ? "" : TalentUtil.splitSring(COM_SCALE_ID));
            startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "CompanyScale").putExtra("title", "公司规模"), COM_SCALE_CODE);  
            break;
            
        case R.id.ll_com_property:
            spUtil.putString("single_choice", TextUtils.isEmpty(COM_PROPERTY_ID) ? "" : TalentUtil.splitSring(COM_PROPERTY_ID));
            startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "kind").putExtra("title", "公司性质"), COM_PROPERTY_CODE);  
            break;
            
        case R.id.ll_profession_name:
            spUtil.putString("single_choice", TextUtils.isEmpty(PROFESSION_NAME_ID) ? "" : TalentUtil.splitSring(PROFESSION_NAME_ID));
            startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type", "JobFunction").putExtra("title", "职位类别"), PROFESSION_NAME_CODE);
            break;

        default:
            break;
        }
    }

    /**
     * Nothing is sent unless getData accepts the whole form, and by then every value posted below
     * has been copied from the form into workBean.
     */
    @Override
    public void onFunc() {
        if (getData() != 0) {
            ParamsHashMap ps = new ParamsHashMap();
            ps.putParams("userid", mSPUtil.getCommonId());
            // The resume ID is looked up under a key built from "resume_id" plus the user ID, and
            // falls back to an empty string.
            ps.putParams("rid", spUtil.getString("resume_id" + mSPUtil.getCommonId(), ""));
            // An empty workid is sent for an entry the server has not yet given an ID.
            if (!TextUtils.isEmpty(workBean.getWorkid())) 
                ps.putParams("workid", workBean.getWorkid());
            else
                ps.putParams("workid", "");
            ps.putParams("company", workBean.getCompany());
            ps.putParams("starttime", workBean.getStarttime());
            ps.putParams("endtime", workBean.getEndtime());
            ps.putParams("industry", workBean.getIndustry());
            ps.putParams("property", workBean.getProperty());
            ps.putParams("sclae", workBean.getSclae());
            ps.putParams("department", workBean.getDepartment());
            ps.putParams("position", workBean.getPosition());
            ps.putParams("salary", workBean.getSalary());
            ps.putParams("description", workBean.getDescription());
            netRequest.Resume_Api_SaveWork(TAG + "保存工作经验", mContext, ps, true, new TalentNetRequest.HttpRequestCallback<WorkIdBean>() {
                @Override
                public void result(WorkIdBean workIdBean) {
                    if (workIdBean != null && !TextUtils.isEmpty(workIdBean.getWorkid())) 
                        workBean.setWorkid(workIdBean.getWorkid());
                    ToastAlone.show(mContext, "工作经验保存成功");
                    Intent intent=new Intent();  
                    intent.putExtra("data", workBean);
                    setResult(type, intent);  
                    finish();
                }

                @Override
                public void error() {
                    ToastAlone.show(mContext, "很抱歉，工作经验保存失败！");
                }
                
                @Override
                public void noData() {
                }
            });
        }
    }
    
    /**
     * Dates are stored as second timestamps, so "000" is appended to get milliseconds before
     * formatting as year-month. An empty time shows the hint and sets the picker default to "0".
     * Each coded field shows its display text or its hint, and its ID is kept only when display
     * text was present.
     */
    private void showViewData() {
        INDUSTRY_KIND_ID_TEXT = workBean.getIndustryshow();
        COM_SCALE_ID_TEXT = workBean.getSclaeshow();
        COM_PROPERTY_ID_TEXT = workBean.getPropertyshow();
        PROFESSION_NAME_ID_TEXT = workBean.getPositionshow();
        MONTH_SALARY_ID_TEXT = workBean.getSalaryshow();

        String temp = "";
        if (TextUtils.isEmpty(workBean.getStarttime())) {
            temp = Hint_tv_start_time;
        } else {
            temp = PublicUtil.timeStamp2DateFormatString(workBean.getStarttime() + "000", "yyyy-MM");
        }
        defaultStartTime = temp.equals(Hint_tv_start_time) ? "0" : workBean.getStarttime();
        tv_start_time.setText(temp);
        
        if (TextUtils.isEmpty(workBean.getEndtime())) {
            temp = Hint_tv_end_time;
        } else {
            temp = PublicUtil.timeStamp2DateFormatString(workBean.getEndtime() + "000", "yyyy-MM");
        }
        defaultEndTime = temp.equals(Hint_tv_end_time) ? "0" : workBean.getEndtime();
        tv_end_time.setText(temp);
        
        et_com_name.setText(workBean.getCompany());
        
        INDUSTRY_KIND_ID = setTextViewShow(tv_industry_kind, INDUSTRY_KIND_ID_TEXT, Hint_tv_industry_kind, workBean.getIndustry());
        
        COM_SCALE_ID = setTextViewShow(tv_com_scale, COM_SCALE_ID_TEXT, Hint_tv_com_scale, workBean.getSclae());
        
        COM_PROPERTY_ID = setTextViewShow(tv_com_property, COM_PROPERTY_ID_TEXT, Hint_tv_com_property, workBean.getProperty());
        
        et_com_part.setText(workBean.getDepartment());
        
        PROFESSION_NAME_ID = setTextViewShow(tv_profession_name, PROFESSION_NAME_ID_TEXT, Hint_tv_profession_name, workBean.getPosition());
        
        MONTH_SALARY_ID = setTextViewShow(tv_month_salary, MONTH_SALARY_ID_TEXT, Hint_tv_month_salary, workBean.getSalary());
        
        et_work_des.setText(workBean.getDescription());
    }
    
    /**
     * Returns null when showText is empty or equals the hint, so the field counts as not chosen;
     * otherwise it returns showID unchanged. For example, an empty industry display text with a
     * non-empty industry ID still yields null, and getData asks for the industry again.
     */
    private String setTextViewShow(TextView tvShow, String showText, String hintText, String showID) {
        String temp = TextUtils.isEmpty(showText) ? hintText : showText;
        tvShow.setText(temp);
        return temp.equals(hintText) ? null : showID;
    }

    /**
     * A stored second timestamp gets "000" appended and is parsed as milliseconds, while "0" opens
     * the picker at the current time. Joda months run 1 to 12 and DatePickerDialog uses 0 to 11,
     * hence the minus one here and the plus one in onDateSet.
     */
    private void showDate(final TextView tv, Context mContext, String time) {
        DateTime dateTime;
        if ("0".equals(time)) {
            dateTime = new DateTime();
        } else {
            dateTime = new DateTime(Long.parseLong(time + "000"));
        }
        int year = dateTime.getYear();
        int monthOfYear = dateTime.getMonthOfYear();
        int dayOfMonth = dateTime.getDayOfMonth();
        DatePickerDialog dg = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int y, int m, int d) {
                // Only year and month are shown, so the day picked here is dropped when getData
                // parses the text again. The picker default below keeps the full day in seconds;
                // for example, 1234567000 milliseconds become "1234567".
                DateTime dateTime = new DateTime(y, m + 1, d, 0, 0, 0);
                tv.setText(dateTime.toString("yyyy-MM"));
                // The picker opens again at the chosen date.
                if (tv == tv_start_time) {
                    defaultStartTime = String.valueOf(dateTime.getMillis() / 1000);
                } else {
                    defaultEndTime = String.valueOf(dateTime.getMillis() / 1000);
                }
            }
        }, year, monthOfYear - 1, dayOfMonth);
        dg.show();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == INDUSTRY_KIND_CODE && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                INDUSTRY_KIND_ID_TEXT = data.getStringExtra("showText");
                tv_industry_kind.setText(INDUSTRY_KIND_ID_TEXT);
                INDUSTRY_KIND_ID = data.getStringExtra("ID");
            }
        }
        
        if (requestCode == COM_SCALE_CODE && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                COM_SCALE_ID_TEXT = data.getStringExtra("showText");
                tv_com_scale.setText(COM_SCALE_ID_TEXT);
                COM_SCALE_ID = data.getStringExtra("ID");
            }
        }
        
        if (requestCode == COM_PROPERTY_CODE && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                COM_PROPERTY_ID_TEXT = data.getStringExtra("showText");
                tv_com_property.setText(COM_PROPERTY_ID_TEXT);
                COM_PROPERTY_ID = data.getStringExtra("ID");
            }
        }
        
        if (requestCode == MONTH_SALARY_CODE && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                MONTH_SALARY_ID_TEXT = data.getStringExtra("showText");
                tv_month_salary.setText(MONTH_SALARY_ID_TEXT);
                MONTH_SALARY_ID = data.getStringExtra("ID");
            }
        }
        
        if (requestCode == PROFESSION_NAME_CODE && resultCode == Activity.RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                PROFESSION_NAME_ID_TEXT = data.getStringExtra("showText");
                tv_profession_name.setText(PROFESSION_NAME_ID_TEXT);
                PROFESSION_NAME_ID = data.getStringExtra("ID");
            }
        }
    }

    /**
     * Checks the fields in screen order and returns 0 with a toast at the first failure, or 1 when
     * all pass. Values are written into workBean as each check passes, so a rejected form can
     * still have changed the bean's earlier fields.
     */
    public int getData(){
        if (tv_start_time.getText() != null) {
            // The hint text is the only marker for "not chosen".
            if (tv_start_time.getText().toString().equals(Hint_tv_start_time)) {
                ToastAlone.show(mContext, "开始时间未填写");
                return 0;
            } else {
                // The year-month text parses to midnight on the first of that month in the default
                // zone. Dropping the last three digits of the millisecond string turns it into
                // seconds; for example, 1234567000 becomes "1234567".
                DateTime select = DateTime.parse(tv_start_time.getText().toString());
                String temp = select.getMillis() + "";
                workBean.setStarttime(temp.substring(0, temp.length() - 3));
            }
        } else {
            return 0;
        }
        
        if (tv_end_time.getText() != null) {
            if (tv_end_time.getText().toString().equals(Hint_tv_end_time)) {
                ToastAlone.show(mContext, "结束时间未填写");
                return 0;
            } else {
                String temp = DateTime.parse(tv_end_time.getText().toString()).getMillis() + "";
                workBean.setEndtime(temp.substring(0, temp.length() - 3));
                // Both times are month starts, so a start and an end in the same month give equal
                // values and are rejected.
                if (Integer.valueOf(workBean.getStarttime()) >= Integer.valueOf(workBean.getEndtime())) {
                    ToastAlone.show(mContext, "开始时间不能大于或等于结束时间");
                    return 0;
                }
            }
        } else {
            return 0;
        }
        
        // Text fields are only checked for emptiness, so text of only spaces passes.
        if (et_com_name.getText() == null || TextUtils.isEmpty(et_com_name.getText().toString())) {
            ToastAlone.show(mContext, "公司名称未填写");
            return 0;
        } else {
            workBean.setCompany(et_com_name.getText().toString());
        }
        
        // A coded field passes only when its ID is non-null, and its display text is saved
        // alongside the ID.
        if (INDUSTRY_KIND_ID == null) {
            ToastAlone.show(mContext, "行业类别未填写");
            return 0;
        } else {
            workBean.setIndustry(INDUSTRY_KIND_ID);
            workBean.setIndustryshow(INDUSTRY_KIND_ID_TEXT);
        }
        
        if (COM_SCALE_ID == null) {
            ToastAlone.show(mContext, "公司规模未填写");
            return 0;
        } else {
            workBean.setSclae(COM_SCALE_ID);
            workBean.setSclaeshow(COM_SCALE_ID_TEXT);
        }
        
        if (COM_PROPERTY_ID == null) {
            ToastAlone.show(mContext, "公司性质未填写");
            return 0;
        } else {
            workBean.setProperty(COM_PROPERTY_ID);
            workBean.setPropertyshow(COM_PROPERTY_ID_TEXT);
        }
        
        if (et_com_part.getText() == null || TextUtils.isEmpty(et_com_part.getText().toString())) {
            ToastAlone.show(mContext, "所在部门未填写");
            return 0;
        } else {
            workBean.setDepartment(et_com_part.getText().toString());
        }
        
        if (PROFESSION_NAME_ID == null) {
            ToastAlone.show(mContext, "职位名称未填写");
            return 0;
        } else {
            workBean.setPosition(PROFESSION_NAME_ID);
            workBean.setPositionshow(PROFESSION_NAME_ID_TEXT);
        }
        
        if (MONTH_SALARY_ID == null) {
            ToastAlone.show(mContext, "职位月薪未填写");
            return 0;
        } else {
            workBean.setSalary(MONTH_SALARY_ID);
            workBean.setSalaryshow(MONTH_SALARY_ID_TEXT);
        }
        
        if (et_work_des.getText() == null || TextUtils.isEmpty(et_work_des.getText().toString())) {
            ToastAlone.show(mContext, "工作描述未填写");
            return 0;
        } else {
            workBean.setDescription(et_work_des.getText().toString());
        }

        return 1;
    }
}
