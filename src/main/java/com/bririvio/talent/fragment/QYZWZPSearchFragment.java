/*
 * Collects a keyword and an optional industry and opens ZWSearchResultActivity with them; at least
 * one of the two is required. The industry is picked in SingleChoiceActivity, started for a result
 * with request code hyCategory. The chosen id comes back through onActivityResult into hyID, which
 * both click handlers read.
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

public class QYZWZPSearchFragment extends TalentBaseFragment {

    private static final String TAG = "** QYZWZPSearchFragment ** ";

    private Button btnQuery;
    private RelativeLayout rlHYCategory;
    private TextView tvHY;
    private EditText etKeyName;

    private static final int hyCategory = 1000;     // 行业
    private static final int jobCategory = 2000;   // 职位

    /**
     * hyID is null until an industry is chosen, then holds whatever ID the picker last returned.
     */
    private String hyID;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {

        btnQuery = (Button) getView().findViewById(R.id.btnQuery);
        rlHYCategory = (RelativeLayout) getView().findViewById(R.id.rlHYCategory);
        tvHY = (TextView) getView().findViewById(R.id.tvHY);
        etKeyName = (EditText) getView().findViewById(R.id.etKeyName);
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void setListener() {

        //查询
        btnQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either a non-empty keyword or a chosen industry is enough, so hyID may be null
                // in the industry extra when only a keyword is given.
                if (!TextUtils.isEmpty(etKeyName.getText().toString()) || !TextUtils.isEmpty(hyID)) {
                    startActivity(new Intent(getActivity(), ZWSearchResultActivity.class)
                            .putExtra("type", "0")
                            .putExtra("key", etKeyName.getText().toString())
                            .putExtra("industry", hyID));

                } else {
                    ToastAlone.show(getActivity(), "请输入关键字/选择行业类别");
                }
            }
        });

        //行业选择
        rlHYCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String showText;
                // The current label is forwarded to the picker only when hyID is set; otherwise
                // the picker gets an empty text.
                if (TextUtils.isEmpty(hyID)) {
                    showText = "";
                } else {
                    showText = tvHY.getText().toString();
                }
                // The current id, passed through TalentUtil.splitSring, is also stored in shared
                // storage under single_choice, or an empty string when nothing is chosen.
                spUtil.putString("single_choice", TextUtils.isEmpty(hyID) ? "" : TalentUtil.splitSring(hyID));

                startActivityForResult(new Intent(getActivity(), SingleChoiceActivity.class)
                                .putExtra("type", "Industry")
                                .putExtra("title", "行业类别")
                                .putExtra("showID", hyID)
                                .putExtra("showText", showText)
                        , hyCategory);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The returned values are logged only when an Intent came back.
        if (null != data) {
            LogUtil.e(TAG + "onActivityResult data = " + data.getStringExtra("showText") + " -- " + data.getStringExtra("ID"));
        }

        // Only a successful reply to the industry request that carries a showText extra is
        // applied. An empty showText clears the label back to its hint, and hyID takes the
        // returned ID either way.
        if (requestCode == hyCategory && resultCode == Activity.RESULT_OK && null != data.getStringExtra("showText")) {
            if (TextUtils.isEmpty(data.getStringExtra("showText"))) {
                tvHY.setText(null);
                tvHY.setHint("请选择行业类别");
            } else {
                tvHY.setText(data.getStringExtra("showText"));
            }
            hyID = data.getStringExtra("ID");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fr_qyzwzp_search, container, false);
    }

    @Override
    public void refreshData() {

    }
}
