/*
 * Edits the job-seeking intention part of a resume: work type, work place, position, industry and
 * monthly salary. onCreate takes the resume from the "bean" extra, and initData uses its
 * intention, or a blank one, which showViewData puts on screen while setting the id fields. The
 * work type comes from a popup list, and position, industry and salary come back from
 * SingleChoiceActivity through onActivityResult. The title's function button runs savePro, which
 * copies the id fields into the intention through getData, posts them, and on success marks the
 * resume as having an intention and closes.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.PublicUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.bean.IntentionBean;
import com.bririvio.talent.bean.MyResumeBean;
import com.bririvio.talent.net.ParamsHashMap;
import com.bririvio.talent.net.TalentNetRequest;
import com.bririvio.talent.util.TalentUtil;
import com.bririvio.talent.view.TitleLayout;

public class IntentionActivity extends TalentBaseActivity implements View.OnClickListener{

    /**
     * Prefixes log lines and network request tags.
     */
    private static final String TAG = "** IntentionActivity ** ";
    
    /**职能*/
    private static final int PROFESSION = 100;
    /**行业*/
    private static final int INDUSTRY = 200;
    /**月薪*/
    private static final int MONTH_SALARY = 300;
    
    /**
     * Resume passed in by the caller; null or isNull() means editing starts from a blank
     * intention.
     */
    private MyResumeBean bean;
    
    private TitleLayout tl;
    /**工作性质指示*/
    private String indexPosition;
    /**职能id*/
    private String professionID;
    /**行业id*/
    private String industryID;
    /**月薪id*/
    private String monthSalaryID;
    private TextView et_work_place;
    private TextView tv_profession;
    private TextView tv_industry;
    private TextView tv_month_salary;
    private TextView tv_work_property;
    private IntentionBean intension;
    
    /**
     * The hint texts double as markers: showViewData compares the shown text with them to decide
     * whether an id is kept or set to null.
     */
    private static final String HINT_work_property = "请选择期望工作性质";
    private static final String HINT_profession = "请选择期望从事职位";
    private static final String HINT_industry = "请选择期望从事行业";
    private static final String HINT_month_salary = "请选择期望月薪";
    
    LayoutInflater inflater;
    View layoutView;
    PopupWindow popWindow;
    /**
     * Popup width in pixels, recomputed in onWindowFocusChanged.
     */
    private int pupW;// 下拉框宽度
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras, since getExtras() returns null otherwise and
        // this line throws; a bundle without "bean" only leaves bean null.
        bean = (MyResumeBean) getIntent().getExtras().get("bean");
        setContentView(R.layout.intention);
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected void initView() {
        tl = (TitleLayout) findViewById(R.id.title);
        inflater = LayoutInflater.from(mContext);
        tv_work_property = (TextView)findViewById(R.id.tv_work_property);
        et_work_place = (TextView)findViewById(R.id.et_workplace);
        tv_profession = (TextView)findViewById(R.id.tv_profession);
        tv_industry = (TextView)findViewById(R.id.tv_industry);
        tv_month_salary = (TextView)findViewById(R.id.tv_month_salary);
    }

    @Override
    protected void initData() {
        if (bean != null && !bean.isNull()) {
            intension = bean.getList().getIntension();
        } else {
            intension = new IntentionBean();
        }
        showViewData();
    }

    @Override
    protected void setListener() {
        tl.setBackAndFunc(this);
        tv_work_property.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_work_property://工作性质容器
                showDropDownProperty(tv_work_property);
                break;
            case R.id.tv_work_property:
                showDropDownProperty(tv_work_property);
                break;
            case R.id.ll_profession://期望从事职业容器
                // The current id, passed through TalentUtil.splitSring, or an empty string is
                // stored under the shared key "single_choice" before the chooser opens; the
                // request code sends the reply to the matching branch of onActivityResult.
                spUtil.putString("single_choice", TextUtils.isEmpty(professionID) ? ""
                        : TalentUtil.splitSring(professionID));
                startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type",
                        "JobFunction").putExtra("title", "期望从事职业"), PROFESSION);
                break;
            case R.id.ll_industry://期望从事行业容器
                spUtil.putString("single_choice", TextUtils.isEmpty(industryID) ? ""
                        : TalentUtil.splitSring(industryID));
                startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type",
                        "Industry").putExtra("title", "期望从事行业"), INDUSTRY);
                break;
            case R.id.ll_month_salary://期望月薪容器
                spUtil.putString("single_choice", TextUtils.isEmpty(monthSalaryID) ? ""
                        : TalentUtil.splitSring(monthSalaryID));
                startActivityForResult(new Intent(mContext, SingleChoiceActivity.class).putExtra("type",
                        "MonthPay").putExtra("title", "期望月薪"), MONTH_SALARY);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFunc() {
        savePro();
    }
    
    private void showViewData(){
        LogUtil.e(TAG + "显示的数据 == " + intension.toString());
        //工作性质显示
        String property;
        // The label comes from the stored code, not from propertyshow, so propertyshow "全职" with
        // property "5" still shows the hint.
        if (TextUtils.isEmpty(intension.getPropertyshow())) {
            property = HINT_work_property;
        } else {
            property = judgeProperty(intension.getProperty());
        }
        // The code is kept only when it maps to a known label; in the example above indexPosition
        // becomes null and the user must pick again.
        if (!property.equals(HINT_work_property)) {
            indexPosition = intension.getProperty();
        } else {
            indexPosition = null;
        }
        tv_work_property.setText(property);
        //期望工作地点显示
        et_work_place.setText(intension.getPlace());
        //期望从事职业显示
        String profession;
        // Unlike the work type, the saved display text is shown as it is, and the id is kept
        // whenever that text is present.
        if (TextUtils.isEmpty(intension.getPositionshow())) {
            profession = HINT_profession;
        } else {
            profession = intension.getPositionshow();
        }
        if (!profession.equals(HINT_profession)) {
            professionID = intension.getPosition();
        } else {
            professionID = null;
        }
        tv_profession.setText(profession);
        //期望从事行业显示
        String industry;
        if (TextUtils.isEmpty(intension.getIndustryshow())) {
            industry = HINT_industry;
        } else {
            industry = intension.getIndustryshow();
        }
        // Same rule as for the position: no display text means no id.
        industryID = industry.equals(HINT_industry) ? null : intension.getIndustry();
        tv_industry.setText(industry);
        //期望月薪显示
        String monthSalary;
        if (TextUtils.isEmpty(intension.getSalaryshow())) {
            monthSalary = HINT_month_salary;
        } else {
            monthSalary = intension.getSalaryshow();
        }
        monthSalaryID = monthSalary.equals(HINT_month_salary) ? null : intension.getSalary();
        tv_month_salary.setText(monthSalary);
    }
    
    /**
     * 点下拉框选择项
     * 
     * @param parent
     */
    private void showDropDownProperty(final TextView parent) {
        // 解析布局文件
        if(popWindow==null){
            // The popup is built once and reused, so its width is pupW at the first tap and later
            // changes to pupW don't resize it.
            layoutView = inflater.inflate(R.layout.option_match, null, true);
            popWindow = new PopupWindow(layoutView, pupW, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Focusable and outside-touchable with a background drawable, so a tap outside the popup
        // closes it.
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView tvPop1 = (TextView) layoutView.findViewById(R.id.tvPop1);
        TextView tvPop2 = (TextView) layoutView.findViewById(R.id.tvPop2);
        TextView tvPop3 = (TextView) layoutView.findViewById(R.id.tvPop3);
        ImageView imavPopLine2 = (ImageView) layoutView.findViewById(R.id.imavPopLine2);

        tvPop1.setText("全职");
        tvPop2.setText("兼职");
        tvPop3.setText("实习");

        // Listeners are set again on each show; each writes the label into the field and the code
        // that judgeProperty maps back to that label.
        tvPop1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parent.setText("全职");
                indexPosition = "3";
                popWindow.dismiss();
            }
        });
        tvPop2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parent.setText("兼职");
                indexPosition = "2";
                popWindow.dismiss();
            }
        });
        tvPop3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                parent.setText("实习");
                indexPosition = "4";
                popWindow.dismiss();
            }
        });

        tvPop3.setVisibility(View.VISIBLE);
        imavPopLine2.setVisibility(View.VISIBLE);
        // Aligns the popup's right edge with the field's right edge; a 600 px field with a 400 px
        // popup gives an x offset of 200.
        int offx = parent.getWidth() - popWindow.getWidth();
        popWindow.showAsDropDown(parent, offx, 0);
        popWindow.update();
    }
    
    /**
     * Turns a stored work property code into its label. Empty, null or any other code returns
     * the hint, so that the user picks a value.
     */
    private String judgeProperty(String indexPoString) {
        if (indexPoString != null && !"".equals(indexPoString)) {
            if (indexPoString.equals("3")) {
                return "全职";
            } else if (indexPoString.equals("2")) {
                return "兼职";
            } else if (indexPoString.equals("4")) {
                return "实习";
            }
        }
        return HINT_work_property;
    }
    
    /**
     * 保存
     */
    private void savePro(){
        // With no network the method returns without saving.
        if(!PublicUtil.isNetworkAvailable(this))
            return;
        // getData both checks and copies fields; on a missing field it has already shown a toast,
        // and fields checked before it are already written into intension.
        if(getData() == 0)
            return;
        LogUtil.e(TAG + "保存的数据 == " + intension.toString());
        ParamsHashMap ps = new ParamsHashMap();
        ps.putParams("userid", mSPUtil.getCommonId());
        // The resume id is read from shared preferences under "resume_id" plus the user id,
        // defaulting to an empty string.
        ps.putParams("rid",spUtil.getString("resume_id"+mSPUtil.getCommonId(), ""));
        ps.putParams("property",intension.getProperty());
        ps.putParams("place",intension.getPlace());
        ps.putParams("position",intension.getPosition());
        ps.putParams("indid",intension.getIndustry());
        ps.putParams("salary",intension.getSalary());
        netRequest.Resume_Api_SaveIntension(TAG + "求职意向保存", mContext,
                ps, true, new TalentNetRequest.HttpRequestCallback<MyResumeBean>() {
                    @Override
                    public void result(MyResumeBean mybean) {
                        // Per-user flag "is_have_intention" plus user id is set to "1" before the
                        // screen closes.
                        spUtil.putString("is_have_intention" + mSPUtil.getCommonId(), "1");
                        ToastAlone.show(mContext, "求职意向保存成功");
                        finish();
                    }

                    @Override
                    public void error() {
                        ToastAlone.show(mContext, "很抱歉，求职意向保存失败！");
                    }

                    // An empty reply shows nothing and leaves the screen open.
                    @Override
                    public void noData() {
                    }
                });
    }
    
    /**
     * 非空判断
     * @return
     */
    private int getData(){
        // Fields are checked in screen order: work type, place, position, industry, salary; the
        // first missing one stops the check and returns 0.
        if (indexPosition != null) {
            //期望工作性质
            intension.setProperty(indexPosition);
        } else {
            ToastAlone.show(mContext, "请选择期望工作性质");
            return 0;
        }
        // The place is read from the text view itself, so what is on screen is what gets saved.
        if (!TextUtils.isEmpty(et_work_place.getText())) {
            //工作地点
            intension.setPlace(et_work_place.getText().toString());
        } else {
            ToastAlone.show(mContext, "请输入期望工作地点");
            return 0;
        }
        if (professionID != null) {
            //期望从事职位
            intension.setPosition(professionID);
        } else {
            ToastAlone.show(mContext, "请选择期望从事职位");
            return 0;
        }
        if (industryID != null) {
            //期望从事行业
            intension.setIndustry(industryID);
        } else {
            ToastAlone.show(mContext, "请选择期望从事行业");
            return 0;
        }
        if (monthSalaryID != null) {
            //月薪
            intension.setSalary(monthSalaryID);
        } else {
            ToastAlone.show(mContext, "请选择期望月薪");
            return 0;
        }
        return 1;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK reply with non-empty "showText" updates both the label and the id; a
        // cancelled choice keeps the earlier values.
        if (requestCode == PROFESSION && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                // 期望从事职业
                tv_profession.setText(data.getStringExtra("showText"));
                professionID = data.getStringExtra("ID");
            }
        }
        if (requestCode == INDUSTRY && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                // 期望从事行业
                tv_industry.setText(data.getStringExtra("showText"));
                industryID = data.getStringExtra("ID");
            }
        }
        if (requestCode == MONTH_SALARY && resultCode == RESULT_OK) {
            if (!TextUtils.isEmpty(data.getStringExtra("showText"))) {
                // 期望月薪
                tv_month_salary.setText(data.getStringExtra("showText"));
                monthSalaryID = data.getStringExtra("ID");
            }
        }
        
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        DisplayMetrics metric = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(metric); 
        int width = metric.widthPixels;// 屏幕宽度（像素）
        // Integer multiply before divide keeps precision: a 1080 px wide screen gives 1080 * 200 /
        // 480 = 450.
        pupW = width * 200/480;
        super.onWindowFocusChanged(hasFocus);
    }

}
