/*
 * One click handler serves all three buttons: cancel closes the dialog, and the other two first
 * require a valid number. The code button requests a verification code. The bind button checks the
 * code and password, then sends the bind request. On a successful bind the returned user is merged
 * into AppState's current user, app parameters are saved, the dialog closes and the callback runs.
 * Failed or unsuccessful responses are ignored and leave the dialog open.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.branelia.AppState;
import com.branelia.channelmobileteacher.R;
import com.branelia.network.api.BindLoginRequest;
import com.branelia.network.api.VerifyCodeApi;
import com.branelia.network.response.GyBaseResponse;
import com.branelia.network.response.HDLoginResponse;
import com.branelia.utility.PhoneUtils;
import com.cyrerex.lib.http.HttpCallback;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Binds a phone number, with its verification code and a password, to the signed-in account.
 */
public class BandPhoneDialog extends Dialog implements View.OnClickListener {

	public interface BandPhoneCallBack {
		void onBand();
	}

	/**
	 * These fields are filled by Injector.inject from the annotated ids, so they are null until
	 * the constructor has injected them.
	 */
	@ResId(R.id.inputphone)
	private EditText phoneInput;
	@ResId(R.id.inputvercode)
	private EditText vercodeInput;
	@ResId(R.id.inputpassword)
	private EditText passwordInput;
	@ResId(R.id.getvercode)
	private View getVercodeButton;
	@ResId(R.id.band_phone)
	private View bandButton;
	@ResId(R.id.cancel_button)
	private View cancelButton;

	private final BandPhoneCallBack callBack;

	public BandPhoneDialog(Context context, BandPhoneCallBack callBack) {
		super(context, R.style.Transparent_Dialog);
		this.callBack = callBack;
		// The layout is set first so that the annotated views exist before Injector.inject fills
		// the fields.
		setContentView(R.layout.dialog_band_phone);
		Injector.inject(this);
		getVercodeButton.setOnClickListener(this);
		bandButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	private void toast(int textId) {
		Toast.makeText(getContext(), textId, Toast.LENGTH_SHORT).show();
	}

	/** The typed number, or null after a toast when it is empty or malformed. */
	private String checkPhone() {
		String phone = phoneInput.getText().toString();
		// Empty and malformed numbers get different messages; "1380013800" (ten digits) passes
		// this check but fails the 11-digit pattern.
		if (TextUtils.isEmpty(phone)) {
			toast(R.string.phone_cannot_be_empty);
		} else if (!PhoneUtils.isPhoneNumber(phone)) {
			toast(R.string.phone_error);
		} else {
			return phone;
		}
		return null;
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismiss();
			return;
		}
		// Both the code button and the bind button need a valid number, so it is checked before
		// telling them apart.
		String phone = checkPhone();
		if (phone == null) {
			return;
		}
		if (v == getVercodeButton) {
			VerifyCodeApi.sendVercode(phone, "9", new HttpCallback<GyBaseResponse>() {
				@Override
				public void onSuccess(GyBaseResponse response) {
					if (response.isSuccess()) {
						// The code button is disabled only on a successful response, and nothing
						// in this class enables it again.
						getVercodeButton.setEnabled(false);
					}
				}

				@Override
				public void onFailed(GyBaseResponse response, Throwable error) {
				}
			});
			return;
		}
		String vercode = vercodeInput.getText().toString();
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(vercode)) {
			toast(R.string.vercode_cannot_be_empty);
		} else if (password.length() < 6) {
			toast(TextUtils.isEmpty(password) ? R.string.pwd_cannot_be_empty : R.string.error_pwd_format);
		} else {
			BindLoginRequest.bindLoginByPhone(phone, vercode, password, new HttpCallback<HDLoginResponse>() {
				@Override
				public void onSuccess(HDLoginResponse response) {
					if (response.isSuccess()) {
						// The user is updated and saved before dismiss and the callback, so the
						// callback already sees the bound account.
						AppState.getInstance().getCurrentUser().update(response.user);
						AppState.getInstance().saveAppParams();
						dismiss();
						// The callback may be null; the dialog still closes.
						if (callBack != null) {
							callBack.onBand();
						}
					}
				}

				@Override
				public void onFailed(HDLoginResponse response, Throwable error) {
				}
			});
		}
	}
}
