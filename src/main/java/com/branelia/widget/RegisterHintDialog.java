/*
 * A transparent-style dialog whose two buttons share one click handler. Both close the dialog;
 * only the register button then calls atOnceRegister, so cancelling tells the caller nothing. A
 * null callback is allowed and then the register tap only closes.
 */
package com.branelia.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.branelia.channelmobileteacher.R;
import com.cyrerex.lib.utils.inject.Injector;
import com.cyrerex.lib.utils.inject.ResId;

/**
 * Tells a visitor that the feature needs an account; "register now" closes it and hands on to the
 * caller.
 */
public class RegisterHintDialog extends Dialog implements View.OnClickListener {

	public interface RegisterCallBack {
		void atOnceRegister();
	}

	@ResId(R.id.register_now)
	private View registerButton;
	@ResId(R.id.register_cancel)
	private View cancelButton;

	private final RegisterCallBack callBack;

	public RegisterHintDialog(Context context, RegisterCallBack callBack) {
		super(context, R.style.Transparent_Dialog);
		this.callBack = callBack;
		setContentView(R.layout.dialog_register_hint);
		Injector.inject(this);
		registerButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dismissed before the callback, so the caller's handler runs with the dialog already
		// closing.
		dismiss();
		if (v == registerButton && callBack != null) {
			callBack.atOnceRegister();
		}
	}
}
