/*
 * Binds its views through Injector from the @ResId fields, then wires the buttons and registers a
 * result observer. Login checks the phone field first and the password field only if the phone
 * passes. It then shows loading and sends a bind-login request; the callback gets this fragment
 * and both typed values. A successful login only switches the current user in AppState.
 */
package com.branelia.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.LoginApi;
import com.branelia.network.model.HDUserModel;
import com.branelia.utility.PhoneUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Login by phone and password, or through QQ, WeChat or Weibo. A login switches the user, and the
 * result event that switch posts closes the fragment.
 */
public class LoginFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleText;
	@ResId(R.id.inputphone)
	private EditText phoneInput;
	@ResId(R.id.inputpassword)
	private EditText passwordInput;
	@ResId(R.id.login_btn)
	private View loginButton;
	@ResId(R.id.forgot_pwd)
	private View forgotPwdView;
	@ResId(R.id.qq_login)
	private View qqLoginButton;
	@ResId(R.id.weibo_login)
	private View weiboLoginButton;
	@ResId(R.id.weixin_login)
	private View weixinLoginButton;

	/**
	 * Uses the injected fields, so it must run after Injector.inject; before injection every one
	 * of them is null.
	 */
	private void initViews() {
		titleText.setText(R.string.account_login);
		backButton.setOnClickListener(new LoginDismissClickListener(this));
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
		forgotPwdView.setOnClickListener(new OpenResetClickListener(this));
		qqLoginButton.setOnClickListener(new ThirdPartLoginOneClickListener(this));
		weiboLoginButton.setOnClickListener(new ThirdPartLoginTwoClickListener(this));
		weixinLoginButton.setOnClickListener(new ThirdPartLoginThreeClickListener(this));
	}

	/**
	 * Shows a toast and returns null for an empty, short or malformed number or a password under
	 * 6 characters.
	 */
	private String checkInput(EditText input, boolean phone) {
		String text = input.getText().toString();
		if (TextUtils.isEmpty(text)) {
			showToast(phone ? R.string.phone_cannot_be_empty : R.string.pwd_cannot_be_empty);
			return null;
		}
		// A phone must have at least 11 characters and pass PhoneUtils.isPhoneNumber; a password
		// needs at least 6 characters. For example, "12345" as a password fails and shows
		// error_pwd_format.
		if (phone ? text.length() < 11 || !PhoneUtils.isPhoneNumber(text) : text.length() < 6) {
			showToast(phone ? R.string.phone_error : R.string.error_pwd_format);
			return null;
		}
		return text;
	}

	final void login() {
		String phone = checkInput(phoneInput, true);
		// The password is checked only when the phone passed, so a single toast shows for the
		// first fault.
		String password = phone == null ? null : checkInput(passwordInput, false);
		if (password == null) {
			return;
		}
		// Loading is turned on before the request and is not turned off in this class.
		showLoading(true);
		// The callback keeps the phone and password that were just checked, not later edits to the
		// fields.
		LoginApi.bindLogin(2, 1, phone, password, null, null, new LoginCallback2(this, phone, password));
	}

	final void onLoginSuccess(HDUserModel user) {
		// The fragment does not close itself here; the result listener added in onViewCreated
		// receives what follows the switch.
		AppState.getInstance().switchUser(user);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_login, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection has to come before initViews, which reads the bound fields.
		Injector.inject(this, view);
		initViews();
		// The observer is added only after the views are wired, so its events reach a fully set-up
		// fragment.
		addAutoUnregisterObserver(new LoginResultListener(this));
	}
}
