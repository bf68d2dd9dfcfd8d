/*
 * The name is trimmed and checked before the password, which keeps its spaces. The id is
 * name.hashCode() & MAX_VALUE; for example, a hash of -5 gives 2147483643.
 */
package com.bririvio.personal.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.bririvio.personal.db.UserInfoSharedPreferences;
import com.bririvio.personal.util.MD5Util;
import com.bririvio.talent.R;
import com.itotem.android.utils.ToastAlone;

/**
 * Plain stand-in for the personal centre's sign-in, whose server is not to be had: it asks a user
 * name and password, checks nothing against a server, and stores that user through
 * UserInfoSharedPreferences (member id and common id made from the name, key its MD5).
 */
public class LoginActivity extends Activity implements View.OnClickListener {
	private EditText account;
	private EditText password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_login);
		account = (EditText) findViewById(R.id.account);
		password = (EditText) findViewById(R.id.password);
		findViewById(R.id.login_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String name = account.getText().toString().trim();
		String pwd = password.getText().toString();
		if (TextUtils.isEmpty(name)) {
			ToastAlone.show(this, getString(R.string.msg_account_null));
		} else if (TextUtils.isEmpty(pwd)) {
			ToastAlone.show(this, getString(R.string.msg_password_null));
		} else {
			String id = String.valueOf(name.hashCode() & Integer.MAX_VALUE);
			UserInfoSharedPreferences.getInstance(this).saveUser(id, id, name, pwd, MD5Util.getMD5Str(name));
			ToastAlone.show(this, getString(R.string.msg_login_success));
			finish();
		}
	}
}
