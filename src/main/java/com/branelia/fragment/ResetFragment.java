/*
 * Uses RegisterFragment's static phone check and code/password check, then shows loading and calls
 * UserInfoRequest.updateStuPassword with the phone, code and new password; ResetPasswordCallback
 * receives the result. Like the register screen, it keeps countdown state for the code button in
 * vercodeSendTime, countdownStopped and a runnable holding this fragment, and raises the stop flag
 * when its view is destroyed.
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

import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.UserInfoRequest;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Sets a new password for a phone number, proved by a verification code.
 */
public class ResetFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.inputphone_reset)
	private EditText phoneInput;
	@ResId(R.id.inputvercode_reset)
	private EditText vercodeInput;
	@ResId(R.id.inputpassword_reset)
	private EditText passwordInput;
	@ResId(R.id.reset_btn)
	private View submitButton;
	@ResId(R.id.getvercode_reset)
	TextView vercodeButton;

	long vercodeSendTime = 0;
	boolean countdownStopped = false;
	Runnable countdownRunnable = new ResetCountdownTask(this);

	/**
	 * The typed number, or null after a toast when it is empty, short or malformed.
	 */
	final String getPhoneNumber() {
		// The rules match the register screen: the number must not be empty, must have at least 11
		// characters, and must pass PhoneUtils.isPhoneNumber.
		return RegisterFragment.checkPhone(this, phoneInput);
	}

	final void submit() {
		String phone = getPhoneNumber();
		// The check returns null on failure, and isEmpty counts null as empty.
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		String vercode = vercodeInput.getText().toString();
		String password = passwordInput.getText().toString();
		// The code is checked before the password, and the password must have at least 6
		// characters; only the first fault is shown.
		if (RegisterFragment.checkCodeAndPassword(this, vercode, password)) {
			showLoading(true);
			UserInfoRequest.updateStuPassword(phone, vercode, password, new ResetPasswordCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_reset, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Injection fills the fields that the lines below use, so it must come first.
		Injector.inject(this, view);
		titleView.setText(R.string.account_reset_title);
		backButton.setOnClickListener(new ResetCloseListener(this));
		vercodeButton.setOnClickListener(new ResetGetCodeListener(this));
		submitButton.setOnClickListener(new ResetSubmitListener(this));
	}

	@Override
	public void onDestroyView() {
		// Raised before super.onDestroyView so the countdown can tell that the view is gone.
		countdownStopped = true;
		super.onDestroyView();
	}
}
