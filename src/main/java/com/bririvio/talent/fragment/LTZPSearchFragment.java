/*
 * Collects a keyword and an optional industry and opens the headhunter job search results with
 * them. The industry is chosen in SingleChoiceActivity, which is started for a result.
 * onActivityResult copies the returned label into tvHY and the returned id into hyID, and later
 * searches and later picker launches both read these. A search needs at least a keyword or an
 * industry.
 */
package com.bririvio.talent.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.itotem.android.utils.LogUtil;
import com.itotem.android.utils.ToastAlone;
import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseFragment;
import com.bririvio.talent.activity.SingleChoiceActivity;
import com.bririvio.talent.activity.ZWSearchResultActivity;
import com.bririvio.talent.util.TalentUtil;

public class LTZPSearchFragment extends TalentBaseFragment {
    private static final String TAG="** LTZPSearchFragment ** ";

    private RelativeLayout rlHYCategory;
    private Button btnQuery;
    private TextView tvHY;
    private EditText etKeyName;
    /**
     * Request code that identifies the industry picker's result in onActivityResult.
     */
    private static final int hyCategory=1000;//行业别

    private static final int jobCategory=2000;//职位名称
    /**
     * Id of the chosen industry; null or empty means none is chosen, which also opens the picker
     * with no preselection.
     */
    private String hyID;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_ltzp_search, container,false);
    }



    @Override
    public void refreshData() {

    }

    @Override
    protected void initView() {
        btnQuery=(Button) getView().findViewById(R.id.btnQuery);
        rlHYCategory=(RelativeLayout) getView().findViewById(R.id.rlHYCategory);
        tvHY=(TextView) getView().findViewById(R.id.tvHY);
        etKeyName=(EditText) getView().findViewById(R.id.etKeyName);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blocks the search only when both the keyword and the industry are empty. Either
                // one alone is enough, and the other is passed on as empty or null.
                if (TextUtils.isEmpty(etKeyName.getText().toString())&&TextUtils.isEmpty(hyID)) {
                    ToastAlone.show(getActivity(), "请输入关键字/选择行业类别");
                }else{
                    startActivity(new Intent(getActivity(), ZWSearchResultActivity.class)
                            .putExtra("type", "1")
                            .putExtra("key", etKeyName.getText().toString())
                            .putExtra("industry", hyID));
                }
            }
        });

        rlHYCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String showText;
                // The current label is sent to the picker as the preselected text only while an
                // industry id is held.
                if (TextUtils.isEmpty(hyID)) {
                    showText="";
                }else{
                    showText=tvHY.getText().toString();
                }
                // The preselection is also stored under "single_choice" in spUtil, as an empty
                // string when no industry is chosen.
                spUtil.putString("single_choice", TextUtils.isEmpty(hyID)?"":TalentUtil.splitSring(hyID));
                startActivityForResult(new Intent(getActivity(), SingleChoiceActivity.class)
                        .putExtra("type", "Industry")
                        .putExtra("title", "行业类别")
                        .putExtra("showID", hyID)
                        .putExtra("showText", showText), hyCategory);
            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data!=null) {
            LogUtil.e(TAG+"onActivityResult data = "+data.getStringExtra("showText")+" -- "+data.getStringExtra("ID"));
        }

        // Cancelling the picker or returning without "showText" leaves the current selection
        // unchanged.
        if (requestCode==hyCategory&&resultCode==Activity.RESULT_OK&&data.getStringExtra("showText")!=null) {
            // An empty returned label clears the text and restores the hint instead of showing a
            // blank value.
            if (TextUtils.isEmpty(data.getStringExtra("showText"))) {
                tvHY.setText(null);
                tvHY.setHint("请选择行业类别");
            }else{
                tvHY.setText(data.getStringExtra("showText"));
            }
            // hyID is replaced by the returned ID in both branches, which keeps it paired with the
            // label just shown.
            hyID=data.getStringExtra("ID");

        }

        super.onActivityResult(requestCode, resultCode, data);
    }
}
