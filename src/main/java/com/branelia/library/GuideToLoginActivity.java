/*
 * Drives an onboarding screen where the user either registers with phone, verification code and
 * password, or logs in with phone and password, plus a password-reset panel and third-party login
 * buttons. Every button routes through onClick, which either switches the visible form via
 * updateModeView and showResetPanel, or validates the fields and calls a network API with a
 * callback object. Each validator shows a toast and returns null on bad input, so callers test for
 * empty results before re-reading the values. isRegisterMode is the shared state that decides
 * whether the register and login buttons submit or only switch forms.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.branelia.activity.WebPageActivity;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.DownloadStatusObserver;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.api.LoginApi;
import com.branelia.network.api.TouristApi;
import com.branelia.network.api.UserInfoRequest;
import com.branelia.network.api.VerifyCodeApi;
import com.branelia.thirdpart.ThirdPartActivity;
import com.branelia.utility.PhoneUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.SharedPreferencesUtils;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class GuideToLoginActivity extends BaseFragmentActivity implements View.OnClickListener {

	@ResId(R.id.pre_btn)
	private Button preBtn;
	
	@ResId(R.id.jump_btn)
	private Button jumpBtn;
	
	@ResId(R.id.edit_regist_layout)
	private LinearLayout editRegistLayout;
	
	@ResId(R.id.noaccount_show_img)
	private ImageView noaccountShowImg;
	
	@ResId(R.id.go_regist_btn)
	private Button goRegistBtn;
	
	@ResId(R.id.inputphone_reg)
	private EditText inputPhoneReg;
	
	@ResId(R.id.inputvercode_reg)
	private EditText inputVercodeReg;
	
	@ResId(R.id.inputpassword_reg)
	private EditText inputPasswordReg;
	
	@ResId(R.id.getvercode)
	private TextView getVercodeView;

	@ResId(R.id.reg_protocol_layout)
	private LinearLayout regProtocolLayout;

	@ResId(R.id.goprotocol)
	private TextView goProtocolView;
	
	@ResId(R.id.edit_login_layout)
	private LinearLayout editLoginLayout;
	
	@ResId(R.id.haveaccount_show_img)
	private ImageView haveaccountShowImg;
	
	@ResId(R.id.inputphone_login)
	private EditText inputPhoneLogin;
	
	@ResId(R.id.inputpassword_login)
	private EditText inputPasswordLogin;
	
	@ResId(R.id.forgot_pwd)
	private TextView forgotPwdView;
	
	@ResId(R.id.login_btn)
	private Button loginBtn;
	
	@ResId(R.id.pre_login_btn)
	private Button preLoginBtn;
	
	@ResId(R.id.edit_reset_layout)
	private LinearLayout editResetLayout;
	
	@ResId(R.id.inputphone_reset)
	private EditText inputPhoneReset;
	
	@ResId(R.id.inputvercode_reset)
	private EditText inputVercodeReset;
	
	@ResId(R.id.inputpassword_reset)
	private EditText inputPasswordReset;
	
	@ResId(R.id.getvercode_reset)
	private TextView getVercodeResetView;
	
	@ResId(R.id.reset_btn)
	private Button resetBtn;
	
	@ResId(R.id.third_login_layout)
	private LinearLayout thirdLoginLayout;
	
	@ResId(R.id.qq_login)
	private Button qqLoginButton;
	
	@ResId(R.id.weibo_login)
	private Button weiboLoginButton;

	@ResId(R.id.weixin_login)
	private Button weixinLoginButton;
	
	/**
	 * Starts true, so the resetForm call in onCreate shows the registration form first; onClick
	 * flips it when the other mode's button is pressed.
	 */
	private boolean isRegisterMode = true;
	
	/**
	 * Returns the field text, or null after a toast when it is empty or fails the length and
	 * PhoneUtils check; for example, a 10-digit input is rejected by the length test before
	 * PhoneUtils is consulted.
	 */
	private String validatePhone(EditText editText) {
		String text = editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			showToast(R.string.phone_cannot_be_empty);
			return null;
		}
		if (text.length() < 11 ||!PhoneUtils.isPhoneNumber(text)) {
			showToast(R.string.phone_error);
			return null;
		}
		return text;
	}
	
	/**
	 * Only rejects an empty code; its length and content are not checked here.
	 */
	private String validateVercode(EditText editText) {
		String text = editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			showToast(R.string.vercode_cannot_be_empty);
			return null;
		}
		return text;
	}
	
	/**
	 * Rejects empty input and anything shorter than six characters; for example, a 5-character
	 * password shows the format toast and yields null.
	 */
	private String validatePassword(EditText editText) {
		String text = editText.getText().toString();
		if (TextUtils.isEmpty(text)) {
			showToast(R.string.pwd_cannot_be_empty);
			return null;
		}

		if (text.length() < 6) {
			showToast(R.string.error_pwd_format);
			return null;
		}
		return text;
	}
	
	/**
	 * Each show-image is visible exactly when its form is hidden. The reset panel is always hidden
	 * and the login button restored, which undoes whatever showResetPanel changed.
	 */
	private void updateModeView(boolean isRegistMode) {
		editRegistLayout.setVisibility(isRegistMode ? View.VISIBLE : View.GONE);
		noaccountShowImg.setVisibility(isRegistMode ? View.GONE : View.VISIBLE);
		regProtocolLayout.setVisibility(isRegistMode ? View.VISIBLE : View.GONE);
		
		editResetLayout.setVisibility(View.GONE);
		resetBtn.setVisibility(View.GONE);
		
		preLoginBtn.setVisibility(View.GONE);
		loginBtn.setVisibility(View.VISIBLE);
		editLoginLayout.setVisibility(isRegistMode ? View.GONE : View.VISIBLE);
		haveaccountShowImg.setVisibility(isRegistMode ? View.VISIBLE : View.GONE);
		thirdLoginLayout.setVisibility(isRegistMode ? View.GONE : View.VISIBLE);
	}
	
	/**
	 * Registered through addAutoUnregisterObserver in onCreate and also removed from EventBus in
	 * onDestroy.
	 */
	private ResultCallback statusListener = new GuideLoginListener(GuideToLoginActivity.this);
	
	/**
	 * resetForm runs first so the layout matches isRegisterMode before any click can arrive.
	 */
	private void setListeners() {
		resetForm();
		
		preBtn.setOnClickListener(this);
		jumpBtn.setOnClickListener(this);
		goRegistBtn.setOnClickListener(this);
		loginBtn.setOnClickListener(this);
		resetBtn.setOnClickListener(this);
		forgotPwdView.setOnClickListener(this);
		preLoginBtn.setOnClickListener(this);
		getVercodeResetView.setOnClickListener(this);
		getVercodeView.setOnClickListener(this);
		goProtocolView.setOnClickListener(this);
		
		qqLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
		weixinLoginButton.setOnClickListener(this);
	}
	
	/**
	 * Clears the register and login fields but leaves the reset-panel fields holding their text.
	 */
	private void resetForm() {
		updateModeView(isRegisterMode);
		
		inputPhoneReg.setText("");
		inputVercodeReg.setText("");
		inputPasswordReg.setText("");
		
		inputPhoneLogin.setText("");
		inputPasswordLogin.setText("");
	}
	
	/**
	 * The argument reads inverted: true shows the login form and hides the reset panel, while
	 * false shows the reset panel; onClick passes false for forgot-password and true for going
	 * back.
	 */
	private void showResetPanel(boolean showResetForm) {
		editLoginLayout.setVisibility(showResetForm ? View.VISIBLE : View.GONE);
		editResetLayout.setVisibility(showResetForm ? View.GONE : View.VISIBLE);
		thirdLoginLayout.setVisibility(showResetForm ? View.VISIBLE : View.GONE);
		
		preLoginBtn.setVisibility(showResetForm ? View.GONE : View.VISIBLE);
		loginBtn.setVisibility(showResetForm ? View.VISIBLE : View.GONE);
		resetBtn.setVisibility(showResetForm ? View.GONE : View.VISIBLE);
	}

	/**
	 * isLevelRequested guards against repeated calls; this method only ever sets it to true, so
	 * the request is sent at most once unless other code clears the flag.
	 */
	final void uploadUserProfile() {
		if (!isLevelRequested) {
			isLevelRequested = true;
			showLoading(true);
			// The stored level is incremented before sending: a saved 2 becomes 3, and a missing
			// entry defaults to 0 and sends 1.
			int profile_level = SharedPreferencesUtils.getInt("app_user_class_level", 0) + 1;
        	// Falls back to the localized boy string when no sex is stored.
        	String sex =  SharedPreferencesUtils.getString(
        			"app_user_sex", getString(R.string.boy));
        	TouristApi.touristMode(profile_level, sex, new TouristModeCallback(this));
		}
	}
	
	/**
	 * Validates the phone once to bail out and again to fetch the value; valid input shows no
	 * toast, so the second call is silent. The type string is passed through unchanged.
	 */
	private void sendVercode(EditText inputPhone, final TextView vercodeVew, String type) {
		if (TextUtils.isEmpty(validatePhone(inputPhone))) {
			return;
		}
		showLoading(true);
		VerifyCodeApi.sendVercode(validatePhone(inputPhone), type, new RecordDayAdapter(this, vercodeVew));
	}

	/**
	 * The || chain stops at the first failing field, so at most one toast appears. The validators
	 * are then rerun only to fetch the values, which pass again because the fields have not
	 * changed.
	 */
	private void doRegister() {
		if (TextUtils.isEmpty(validatePhone(inputPhoneReg))
				|| TextUtils.isEmpty(validateVercode(inputVercodeReg))
				|| TextUtils.isEmpty(validatePassword(inputPasswordReg))) {
			return;
		}
		final String phone = validatePhone(inputPhoneReg);
		final String vercode = validateVercode(inputVercodeReg);
		final String password = validatePassword(inputPasswordReg);
		showLoading(true);
		// The phone and password also go to GuideLoginCallback, so the callback receives the
		// credentials along with the response.
		BindLoginRequest.bindLogin(1, phone, vercode, password, null, null, 
				new GuideLoginCallback(this, phone, password));
	}

	/**
	 * Follows the same validate-then-reread pattern as doRegister, but without a verification
	 * code, and it is sent through LoginApi with GuideLoginRetryCallback.
	 */
	private void doLogin() {
		if (TextUtils.isEmpty(validatePhone(inputPhoneLogin))
				|| TextUtils.isEmpty(validatePassword(inputPasswordLogin))) {
			return;
		}
		final String phone = validatePhone(inputPhoneLogin);
		final String password = validatePassword(inputPasswordLogin);
		showLoading(true);
		LoginApi.bindLogin(2, 
				1, phone, password, null, null, 
				new GuideLoginRetryCallback(this, phone, password));
	}
	
	/**
	 * Uses the reset panel's own fields; the loading indicator appears only after all three fields
	 * pass.
	 */
	private void doResetPassword() {
		if (TextUtils.isEmpty(validatePhone(inputPhoneReset))
				|| TextUtils.isEmpty(validateVercode(inputVercodeReset))
				|| TextUtils.isEmpty(validatePassword(inputPasswordReset))) {
			return;
		}
		final String phone = validatePhone(inputPhoneReset);
		final String vercode = validateVercode(inputVercodeReset);
		final String password = validatePassword(inputPasswordReset);
		
		showLoading(true);
		UserInfoRequest.updateStuPassword(phone, vercode, password, new RecordDayCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		// The register and login buttons double as mode switches. Pressing the button for the
		// inactive mode only flips isRegisterMode and redraws through resetForm, and a second
		// press submits. For example, in register mode the first tap on loginBtn shows the login
		// form and the next tap calls doLogin.
		if (v == preBtn) {
			finish();
		} else if (v == jumpBtn) {
			// Skipping opens the main screen and posts true to DownloadStatusObserver before this
			// screen finishes.
			startActivity(NewMainActivity.class);
			EventBus.notifyObservers(DownloadStatusObserver.class, Boolean.valueOf(true));
			finish();
		} else if (v == goRegistBtn) {
			if (isRegisterMode) {
				doRegister();
			} else {
				isRegisterMode = true;
				resetForm();
			}
		} else if (v == loginBtn) {
			if (!isRegisterMode) {
				doLogin();
			} else {
				isRegisterMode = false;
				resetForm();
			}
		} else if (v == resetBtn) {
			doResetPassword();
		} else if (v == forgotPwdView) {
			showResetPanel(false);
		} else if (v == preLoginBtn) {
			showResetPanel(true);
		} else if (v == getVercodeResetView) {
			// The two verification-code links send different type strings, and each reads its own
			// phone field and updates its own TextView.
			sendVercode(inputPhoneReset, getVercodeResetView, "2");
		} else if (v == getVercodeView) {
			sendVercode(inputPhoneReg, getVercodeView, "9");
		} else if (v == goProtocolView) {
			WebPageActivity.start(this, "", "http://www.app-terms.example/terms/agreement.html");
		} else if (v == qqLoginButton) {
			// Each third-party button launches ThirdPartActivity with a different code and the
			// same request code.
			ThirdPartActivity.launch(GuideToLoginActivity.this, 2, 10000);
		} else if (v == weiboLoginButton) {
			ThirdPartActivity.launch(GuideToLoginActivity.this, 4, 10000);
		} else if (v == weixinLoginButton) {
			ThirdPartActivity.launch(GuideToLoginActivity.this, 3, 10000);
		}
	}

	boolean isPending = false;
	long timestamp = 0;
	
	boolean isLevelRequested = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Injector.inject must follow setContentView so the @ResId fields resolve against the
		// inflated layout, and setListeners must follow inject because it dereferences those
		// fields.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide2login);
		Injector.inject(this);
		
		setListeners();

		addAutoUnregisterObserver(statusListener);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.removeObserver(statusListener);
	}
}
