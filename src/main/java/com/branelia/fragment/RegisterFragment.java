/*
 * Checks the phone, then the verification code and password, and sends a bind-login request whose
 * callback holds the phone and password. On success the new user becomes current, this fragment
 * closes, and a profile-completion fragment goes into the same container. The phone check and the
 * code/password check are static so that ResetFragment can use them too. The code button's
 * countdown works through vercodeSendTime, countdownStopped and a runnable that holds this
 * fragment; onDestroyView raises the stop flag.
 */
package com.branelia.fragment;

import android.app.Activity;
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
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.model.HDUserModel;
import com.branelia.utility.PhoneUtils;
import com.cyrerex.lib.ui.BaseFragment;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Registers by phone, verification code and password, then opens the profile completion.
 */
public class RegisterFragment extends BaseFragment {
	@ResId(R.id.titlebar_back)
	private ImageView backButton;
	@ResId(R.id.titlebar_title)
	private TextView titleView;
	@ResId(R.id.inputphone)
	private EditText phoneInput;
	@ResId(R.id.inputvercode)
	private EditText vercodeInput;
	@ResId(R.id.inputpassword)
	private EditText passwordInput;
	@ResId(R.id.gologin)
	private View loginLink;
	@ResId(R.id.registerbtn)
	private View registerButton;
	@ResId(R.id.goprotocol)
	private TextView protocolLink;
	@ResId(R.id.getvercode)
	TextView vercodeButton;

	/**
	 * Starts at 0. Together with countdownStopped, this is the state the countdown runnable can
	 * reach through its fragment reference.
	 */
	long vercodeSendTime = 0;
	boolean countdownStopped = false;
	/**
	 * Each fragment instance builds its own countdown runnable when its fields are initialized,
	 * and the runnable keeps a reference to this fragment.
	 */
	Runnable countdownRunnable = new RegisterCountdownTask(this);

	private void initViews() {
		titleView.setText(R.string.register_title_by_phone);
		backButton.setOnClickListener(new RegisterCloseClickListener(this));
		loginLink.setOnClickListener(new RegisterLoginClickListener(this));
		registerButton.setOnClickListener(new RegisterSubmitClickListener(this));
		protocolLink.setOnClickListener(new RegisterAgreementListener(this));
		vercodeButton.setOnClickListener(new RegisterGetCodeListener(this));
	}

	/**
	 * The typed number, or null after a toast when it is empty, short or malformed.
	 */
	final String getPhoneNumber() {
		return checkPhone(this, phoneInput);
	}

	/**
	 * Takes the fragment and the field as parameters so another screen can pass its own. The toast
	 * is shown on that fragment. For example, "1234567890" has 10 characters and fails the length
	 * rule with phone_error.
	 */
	static String checkPhone(BaseFragment fragment, EditText phoneInput) {
		String text = phoneInput.getText().toString();
		if (TextUtils.isEmpty(text)) {
			fragment.showToast(R.string.phone_cannot_be_empty);
			return null;
		} else if (text.length() < 11 || !PhoneUtils.isPhoneNumber(text)) {
			fragment.showToast(R.string.phone_error);
			return null;
		}
		return text;
	}

	/** Whether the code and password may be sent; else a toast tells the first fault. */
	static boolean checkCodeAndPassword(BaseFragment fragment, String vercode, String password) {
		if (TextUtils.isEmpty(vercode)) {
			fragment.showToast(R.string.vercode_cannot_be_empty);
		} else if (TextUtils.isEmpty(password)) {
			fragment.showToast(R.string.pwd_cannot_be_empty);
		} else if (password.length() < 6) {
			fragment.showToast(R.string.error_pwd_format);
		} else {
			return true;
		}
		return false;
	}

	final void submit() {
		String phone = getPhoneNumber();
		// A failed check returns null, and isEmpty treats null as empty, so this return covers
		// every failed check.
		if (TextUtils.isEmpty(phone)) {
			return;
		}
		String vercode = vercodeInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (checkCodeAndPassword(this, vercode, password)) {
			showLoading(true);
			BindLoginRequest.bindLogin(1, phone, vercode, password, null, null,
					new RegisterLoginCallback(this, phone, password));
		}
	}

	/**
	 * The new user becomes current; this fragment closes before the profile completion is added,
	 * so that closing does not take the new fragment with it.
	 */
	final void onLoginSuccess(HDUserModel user) {
		AppState.getInstance().switchUser(user);
		// The activity is taken before closeSelf, which is what lets the new fragment be added
		// after this one has closed.
		BaseFragmentActivity activity = getParentActivity();
		closeSelf(Activity.RESULT_OK);
		if (activity != null) {
			activity.addFragment(new CompleteInfoFragment(), R.id.fragment_layout);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_register, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		Injector.inject(this, view);
		initViews();
	}

	@Override
	public void onDestroyView() {
		// The flag is raised before super.onDestroyView; it is the only signal the countdown gets
		// that the view is gone.
		countdownStopped = true;
		super.onDestroyView();
	}
}
