/*
 * Hosts five training-service fragments in R.id.flContent through a FragmentChangeManager, each
 * registered under one of the FR_TAG constants. Three of them share the rg_rcpx tab and are chosen
 * from a drop-down PopupWindow, while rg_rcpc and rg_zygh switch straight to their own fragment.
 * lastTag links the two paths: a drop-down pick records its tag, and checking rg_rcpx again
 * returns to it. The popup width comes from pupW, which onWindowFocusChanged derives from the
 * screen width and which is 0 until the first focus change.
 */
package com.bririvio.talent.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.fragment.OpenClassFragment;
import com.bririvio.talent.fragment.PXJGFragment;
import com.bririvio.talent.util.FragmentChangeManager;
import com.bririvio.talent.view.TitleLayout;

/**
 * Description:人力服务
 */
public class TalentServerActivity extends TalentBaseActivity implements
        View.OnClickListener {
    private static final String TAG = "** TalentServerActivity ** ";
    TitleLayout tl;
    private RadioGroup rg_tab1;
    private RadioButton rg_rcpx;
    LayoutInflater inflater;
    PopupWindow popWindow;
    View layoutView;
    /**
     * Basis for the popup width in pixels, 200/480 of the screen width; it is read only when the
     * popup is first built.
     */
    private int pupW;
    /**
     * Each tag names a fragment in the manager, and for the OpenClassFragment entries it is also
     * passed as the "type" argument, so one fragment class serves four listings.
     */
    public static final String FR_TAG_OpenClass = "gongkaike";
    public static final String FR_TAG_RCPC = "rcpc";
    public static final String FR_TAG_ZYZG = "zyzg";
    public static final String FR_TAG_PXJG = "pxjg";
    public static final String FR_TAG_ZYGH = "zygh";
    private FragmentChangeManager manager;
    /**
     * The drop-down's last pick, starting with the tag the screen opens on. Checking rg_rcpx
     * switches to whatever tag this holds.
     */
    private String lastTag = FR_TAG_OpenClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.talent_server);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        inflater = LayoutInflater.from(mContext);
        tl = (TitleLayout) findViewById(R.id.tl);
        rg_tab1 = (RadioGroup) findViewById(R.id.rg_tab1);
        rg_rcpx = (RadioButton) findViewById(R.id.rg_rcpx);

        manager = new FragmentChangeManager(this, R.id.flContent);
        Bundle bundle_1 = new Bundle();
        // The "type" value in each bundle is the same string as that fragment's tag.
        bundle_1.putString("type", FR_TAG_OpenClass);
        Bundle bundle_2 = new Bundle();
        bundle_2.putString("type", FR_TAG_ZYZG);

        Bundle bundle_3 = new Bundle();
        bundle_3.putString("type", FR_TAG_RCPC);
        Bundle bundle_4 = new Bundle();
        bundle_4.putString("type", FR_TAG_ZYGH);

        manager.addFragment(FR_TAG_OpenClass, OpenClassFragment.class,
                bundle_1);
        manager.addFragment(FR_TAG_ZYZG, OpenClassFragment.class, bundle_2);
        // PXJGFragment is the only entry registered with no arguments.
        manager.addFragment(FR_TAG_PXJG, PXJGFragment.class, null);

        manager.addFragment(FR_TAG_RCPC, OpenClassFragment.class, bundle_3);
        manager.addFragment(FR_TAG_ZYGH, OpenClassFragment.class, bundle_4);
        // Opens on the open-class fragment, which matches lastTag's starting value.
        manager.onFragmentChanged(FR_TAG_OpenClass);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {
        tl.setBackAndFunc(this);

        rg_rcpx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click opens the drop-down and also checks the button, so onCheckedChanged
                // switches to lastTag if rg_rcpx was not checked already.
                showDropDown(rg_rcpx);
            }
        });

        rg_tab1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkId) {
                switch (checkId) {
                    case R.id.rg_rcpx:
                        manager.onFragmentChanged(lastTag);
                        // The blue triangle marks the drop-down tab as active; choosing either of
                        // the other two tabs resets it to white.
                        rg_rcpx.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, getResources().getDrawable(
                                        R.drawable.t_triangle_blue), null);
                        break;
                    case R.id.rg_rcpc:
                        manager.onFragmentChanged(FR_TAG_RCPC);
                        rg_rcpx.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, getResources().getDrawable(
                                        R.drawable.t_triangle_white), null);
                        break;
                    case R.id.rg_zygh:
                        manager.onFragmentChanged(FR_TAG_ZYGH);
                        rg_rcpx.setCompoundDrawablesWithIntrinsicBounds(
                                null, null, getResources().getDrawable(
                                        R.drawable.t_triangle_white), null);
                        break;

                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            default:
                break;
        }
    }

    private void showDropDown(View parent) {
        // The popup is built once, so its width is fixed by the pupW in effect on the first click;
        // later focus changes do not resize it.
        if (popWindow == null) {
            layoutView = inflater.inflate(R.layout.option_match, null, true);
            popWindow = new PopupWindow(layoutView, pupW - 30,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        popWindow.setFocusable(true);
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        TextView tvPop1 = (TextView) layoutView.findViewById(R.id.tvPop1);
        TextView tvPop2 = (TextView) layoutView.findViewById(R.id.tvPop2);
        TextView tvPop3 = (TextView) layoutView.findViewById(R.id.tvPop3);

        ImageView view = (ImageView) layoutView.findViewById(R.id.imavPopLine2);

        tvPop1.setText("公开课程");
        tvPop2.setText("职业资格");
        tvPop3.setText("培训机构");
        // Listeners are set again on every call and replace the previous ones. Each pick switches
        // the fragment, stores lastTag, closes the popup and shows the choice on the tab after a
        // leading full-width space.
        tvPop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.onFragmentChanged(FR_TAG_OpenClass);
                lastTag = FR_TAG_OpenClass;
                popWindow.dismiss();
                rg_rcpx.setText("　公开课程");
            }
        });
        tvPop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.onFragmentChanged(FR_TAG_ZYZG);
                lastTag = FR_TAG_ZYZG;
                popWindow.dismiss();
                rg_rcpx.setText("　职业资格");
            }
        });
        tvPop3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.onFragmentChanged(FR_TAG_PXJG);
                lastTag = FR_TAG_PXJG;
                popWindow.dismiss();
                rg_rcpx.setText("　培训机构");
            }
        });

        // 设置PopupWindow的位置

        int offx = parent.getWidth() - popWindow.getWidth();
        popWindow.showAsDropDown(parent, offx, 0);
        popWindow.update();

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; // 宽度
        // E.g. a screen 720 px wide gives 300, so the popup is 270 px wide; this runs each time
        // the window gains or loses focus.
        pupW = width * 200 / 480;
        super.onWindowFocusChanged(hasFocus);
    }

}
