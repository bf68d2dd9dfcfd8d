/*
 * Hosts a multi-choice form picker. It takes type and title from the intent and passes them to a
 * MoreChoiceFragment. The earlier selection arrives as comma-separated showID and showText, which
 * are split into the public lists selectItemIDs and selectItemTexts. When Back is pressed with an
 * empty fragment back stack, the current contents of both lists are joined with commas and
 * returned as RESULT_OK under SHOW_TEXT and SHOW_TEXT_ID.
 */
package com.bririvio.talent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.bririvio.talent.R;
import com.bririvio.talent.TalentBaseActivity;
import com.bririvio.talent.fragment.MoreChoiceFragment;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 功能描述: 表单选择多种
 */
public class MoreChoiceActivity extends TalentBaseActivity {

    private static final String TAG = "** MoreChoiceActivity ** ";

    /**
     * Result extra keys the caller reads the joined texts and ids from.
     */
    public static final String SHOW_TEXT = "showText";
    public static final String SHOW_TEXT_ID = "ID";

    private String showID;
    private String showText;

    private String type;
    private String title;
    /**
     * IDs and texts are kept in two parallel lists; nothing here checks that they have the same
     * length.
     */
    public ArrayList<String> selectItemIDs;
    public ArrayList<String> selectItemTexts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.ac_more_choice);
        type = getIntent().getStringExtra("type");
        title = getIntent().getStringExtra("title");

        showID = getIntent().getStringExtra("showID");
        showText = getIntent().getStringExtra("showText");

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        selectItemIDs = new ArrayList<>();
        selectItemTexts = new ArrayList<>();

        // For example, "3,7" becomes ["3","7"]. A null or empty extra leaves the list empty.
        // String.split drops trailing empty pieces, so "3,7," also gives two items.
        if (!TextUtils.isEmpty(showID)) {
            String[] ss = showID.split(",");
            Collections.addAll(selectItemIDs, ss);
        }
        if (!TextUtils.isEmpty(showText)) {
            String[] ss = showText.split(",");
            Collections.addAll(selectItemTexts, ss);

        }
        MoreChoiceFragment fragment = new MoreChoiceFragment();
        Bundle b = new Bundle();
        b.putString("type", type);
        b.putString("title", title);
        fragment.setArguments(b);
        // The first fragment is not added to the back stack, so the stack count is zero at the
        // root and Back there returns the result.
        showFragment(fragment, false);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 加载fragment
     *
     * @param f        需要加载的fragment
     * @param addToBak 是否添加到bakstack中
     */
    public void showFragment(Fragment f, boolean addToBak) {
        // Pushed fragments go on the back stack with animations, so Back pops to the previous
        // fragment instead of finishing.
        if (addToBak) {
            getSupportFragmentManager().beginTransaction().addToBackStack(null).setCustomAnimations(R.anim.fr_enter, R.anim.fr_exit, R.anim.fr_pop_enter, R.anim.fr_pop_exit).replace(R.id.flContent, f).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.flContent, f).commit();

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While fragments remain on the stack, nothing is returned and the super call lets
                // Back pop the fragment.
                if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                    String text = "";
                    for (String s : selectItemTexts) {
                        text += s + ",";
                    }
                    if (!TextUtils.isEmpty(text)) {
                        // Strips the trailing comma. For example, ["a","b"] builds "a,b," and
                        // becomes "a,b". An empty list stays "".
                        text = text.substring(0, text.length() - 1);
                    }

                    String id = "";

                    for (String s : selectItemIDs) {
                        id += s + ",";
                    }

                    if (!TextUtils.isEmpty(id)) {
                        id = id.substring(0, id.length() - 1);
                    }

                    Intent intent = new Intent();
                    intent.putExtra(SHOW_TEXT, text);
                    intent.putExtra(SHOW_TEXT_ID,id);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }

        // Still called after finish() at the root, so the default Back handling also runs.
        return super.onKeyDown(keyCode, event);
    }


}
