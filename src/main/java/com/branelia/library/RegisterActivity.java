/*
 * Registers a new account by phone number, verification code and password. Each field is checked
 * by its own method, which toasts a message and returns null on bad input. doRegister runs all
 * three checks, then sends one request whose LoginCallback gets the phone and password. On success
 * onRegisterSuccess makes the returned user current, posts true to ResultCallback listeners and
 * adds the info-completion fragment.
 */
package com.branelia.library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.event.EventBus;
import com.branelia.event.ResultCallback;
import com.branelia.fragment.CompleteInfoFragment;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.model.HDUserModel;
import com.branelia.utility.PhoneUtils;
import com.cyrerex.lib.ui.BaseFragmentActivity;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

public class RegisterActivity extends BaseFragmentActivity {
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
	private ImageView registerButton;
	
	@ResId(R.id.goprotocol)
	private TextView protocolLink;
	
	@ResId(R.id.getvercode)
	TextView getVercodeButton;
	
	
	long lastSendTime = 0;
	boolean busy = false;
	
	
	Runnable pendingTask = new CountdownTask(this);
		

	private void initViews(){
		titleView.setText(R.string.register_title_by_phone);
		
		backButton.setOnClickListener(new RegisterCloseListener(this));
		loginLink.setOnClickListener(new RegisterLoginSwitchListener(this));
		registerButton.setOnClickListener(new RegisterStepListener(this));
		protocolLink.setOnClickListener(new AgreementClickListener(this));
		getVercodeButton.setOnClickListener(new GetVerifyCodeListener(this));
	}

	final String checkPhone(){
		String text = phoneInput.getText().toString();
		// Empty input and malformed input get different toast messages.
		if(TextUtils.isEmpty(text)){
			showToast(R.string.phone_cannot_be_empty);
			return null;
		}else if(text.length()<11 || ! PhoneUtils.isPhoneNumber(text)){	// 手机号验证失败
			showToast(R.string.phone_error);
			return null;
		}
		return text;
	}
	private String checkVercode(){
		String text = vercodeInput.getText().toString();
		if(TextUtils.isEmpty(text)){
			showToast(R.string.vercode_cannot_be_empty);
			return null;
		}
		return text;
	}
	private String checkPassword(){
		String text = passwordInput.getText().toString();
		if(TextUtils.isEmpty(text)){
			showToast(R.string.pwd_cannot_be_empty);
			return null;
		}else if(text.length()<6){
			showToast(R.string.error_pwd_format);
			return null;
		}
		return text;
	}
	
	
	
	final void doRegister(){
		
			// The || chain stops at the first empty result, so only that field's toast is shown.
			// Once all three pass, the second round of calls reads the same text again without
			// toasting.
			if(TextUtils.isEmpty(checkPhone()) || TextUtils.isEmpty(checkVercode())
				|| TextUtils.isEmpty(checkPassword())){
				return;
			}
			String phone = checkPhone();
			String verCode = checkVercode();
			String password =  checkPassword();
			// The loading indicator is raised before the request and left for LoginCallback to
			// handle.
			showLoading(true);
			BindLoginRequest.bindLogin(1, phone, verCode, password, null, null,
					new LoginCallback(this,phone,password));	
	}
	
	
	public void onRegisterSuccess(HDUserModel user){
		// The user is switched before the event is posted, so the current user is already set when
		// listeners run.
		AppState.getInstance().switchUser(user);
		EventBus.post(ResultCallback.class, Boolean.valueOf(true));
		// The completion form is added into fragment_layout of this activity's layout.
		addFragment(new CompleteInfoFragment(), R.id.fragment_layout);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_register);
		Injector.inject(this);
		initViews();
	}
}
